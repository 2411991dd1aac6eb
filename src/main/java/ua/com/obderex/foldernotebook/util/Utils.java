package ua.com.obderex.foldernotebook.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typefaces for the walkthrough's binding adapters. Roboto is the system sans-serif family, so
 * its faces come from the system fonts.
 */
public class Utils {

    public enum Fonts {
        ROBOTO,
        ROBOTO_MEDIUM,
        ROBOTO_LIGHT
    }

    public static Typeface getTypeFace(Context context, Fonts font) {
        switch (font) {
            case ROBOTO_MEDIUM:
                return Typeface.create("sans-serif-medium", Typeface.NORMAL);
            case ROBOTO_LIGHT:
                return Typeface.create("sans-serif-light", Typeface.NORMAL);
            default:
                return Typeface.create("sans-serif", Typeface.NORMAL);
        }
    }
}
