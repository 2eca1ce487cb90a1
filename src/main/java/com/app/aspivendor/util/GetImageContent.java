package com.app.aspivendor.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Moves pictures between bitmaps, the media store and file paths.
 */
public class GetImageContent {

    /**
     * Stores the bitmap in the media store and gives its content Uri, or null.
     */
    public static Uri getImageUri(Bitmap bitmap, Context context) {
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return uri == null ? null : Uri.parse(uri);
    }

    /**
     * The file path behind the Uri: a plain path or a file Uri gives its own path, a media store
     * Uri the path of its picture.
     */
    public static String getRealPathFromURI(Uri uri, Context context) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
