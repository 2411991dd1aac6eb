/*
 * An AppCompatTextView subclass that adds nothing but the constructor used from code and the one
 * used when inflating with XML attributes.
 */
package ua.com.obderex.foldernotebook.customedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The heading TextView of the receive-text screens.
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
