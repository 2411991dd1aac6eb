package ua.com.obderex.foldernotebook.tools;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/**
 * Looks up what the content resolver knows about a document Uri.
 */
public class MediaStoreQueries {

    /**
     * The document's size in bytes as text, or null when the resolver does not know it.
     */
    public static String getSize(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
