// Stand-in for adprogressbarlib's AdCircleProgress (not served): a plain indeterminate ProgressBar.
package com.app.adprogressbarlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AdCircleProgress extends ProgressBar {
    public AdCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
