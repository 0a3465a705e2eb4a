/*
 * getFile does all the work and the other public methods only delegate to it, so a change there
 * affects every caller. For a content Uri it asks the provider for a display name, builds a cache
 * file from it and streams the bytes across in 8 KB chunks.
 */
package com.garbeza.upca.extras;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked or captured image Uri into a File: a file Uri is used as it is, a content Uri is
 * copied into the app's cache folder under its display name.
 */
public class FileUtils {

    public static File getFile(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        // Keeping only the last path component puts the copy directly in the cache folder; an
        // existing file of the same name is overwritten.
        String name = new File(displayName(context, uri)).getName();
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new FileNotFoundException(uri.toString());
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
        }
        return file;
    }

    public static File from(Context context, Uri uri) throws IOException {
        return getFile(context, uri);
    }

    public static File fromUri(Context context, Uri uri) throws IOException {
        return getFile(context, uri);
    }

    public static File getFileFromUri(Context context, Uri uri) throws IOException {
        return getFile(context, uri);
    }

    public static File copyUriToFile(Context context, Uri uri) throws IOException {
        return getFile(context, uri);
    }

    private static String displayName(Context context, Uri uri) {
        // A provider that rejects the query throws a RuntimeException, which is swallowed so the
        // fallback below still yields a name.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) return cursor.getString(0);
        } catch (RuntimeException e) {
            // not a queryable provider
        }
        String last = uri.getLastPathSegment();
        // A last segment without a dot, such as 42, is replaced by image_ plus the current time in
        // ms and .jpg.
        return last != null && last.contains(".") ? last : "image_" + System.currentTimeMillis() + ".jpg";
    }
}
