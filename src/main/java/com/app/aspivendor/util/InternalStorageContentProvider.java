/*
 * Serves one file, temp_photo.jpg in the app's files directory, for every Uri it is asked to open,
 * whatever the Uri's path. Every other provider operation does nothing: queries and inserts give
 * null, and deletes and updates give 0.
 */
package com.app.aspivendor.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Gives the camera the temporary photo file in the app's own storage when there is no external
 * storage.
 */
public class InternalStorageContentProvider extends ContentProvider {

    /**
     * The authority in this Uri must match the provider's declaration, or the system cannot route
     * the Uri here.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.app.aspivendor.internalstorage/");
    private static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File photo = new File(getContext().getFilesDir(), TEMP_PHOTO_FILE_NAME);
        // Opened read-write and created if absent, so a camera can write the photo and the app can
        // read it back through the same Uri.
        return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
