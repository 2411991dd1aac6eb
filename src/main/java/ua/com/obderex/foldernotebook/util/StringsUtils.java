package ua.com.obderex.foldernotebook.util;

/**
 * String helpers.
 */
public class StringsUtils {

    /**
     * Upper-cases the first letter and leaves the rest as it is. A null or empty string is
     * returned unchanged.
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
