// Stand-in for html-textview's HtmlResImageGetter (not served): <img src="name"> is the drawable
// "name" of the app's resources, sized to its intrinsic bounds; an unknown name shows no image.
package org.sufficientlysecure.htmltextview;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

public class HtmlResImageGetter implements Html.ImageGetter {
    private final TextView container;

    public HtmlResImageGetter(TextView container) {
        this.container = container;
    }

    @Override
    public Drawable getDrawable(String source) {
        int id = container.getResources().getIdentifier(source, "drawable", container.getContext().getPackageName());
        if (id == 0)
            return null;
        Drawable drawable = container.getContext().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
