/*
 * A TextView that always draws its text in the Merriweather regular font resource.
 */
package ua.com.obderex.foldernotebook.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import ua.com.obderex.foldernotebook.R;

/**
 * A TextView set in Merriweather (R.font.merriweather_regular).
 */
public class MerriweatherTextView extends AppCompatTextView {

    public MerriweatherTextView(Context context) {
        super(context);
        init(context);
    }

    public MerriweatherTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Runs after super in both constructors, so it replaces any typeface set from XML
        // attributes; ResourcesCompat.getFont also serves older API levels.
        setTypeface(ResourcesCompat.getFont(context, R.font.merriweather_regular));
    }
}
