package ua.com.obderex.foldernotebook.util;

import android.view.View;

/**
 * Fade-in animation for list rows.
 */
public class AnimationUtil {

    private static final long DURATION = 300;

    /**
     * Fades the view in from transparent. A position of 0 or more delays the start a little per
     * row, so rows appear one after another; -1 starts at once.
     */
    public static void animateFadeIn(View view, int position) {
        view.setAlpha(0f);
        view.animate()
                .alpha(1f)
                .setStartDelay(position < 0 ? 0 : Math.min(position, 8) * DURATION / 6)
                .setDuration(DURATION)
                .start();
    }
}
