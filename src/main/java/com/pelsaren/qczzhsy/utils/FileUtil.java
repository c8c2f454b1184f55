/*
 * Resolves a picked Uri to a readable path in up to three steps, each tried only when the one
 * before yields nothing. A plain file path passes straight through, then a data path reported by
 * the provider is used if it can be read, and otherwise the content is streamed into the cache
 * directory. The private query helper reads one column of the first row and turns every failure
 * into null, which is what lets the fallbacks run.
 */
package com.pelsaren.qczzhsy.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked image's Uri into a local file path that can be read and uploaded.
 */
public class FileUtil {

    /**
     * file:// gives its path. content:// gives the file the provider names, if it can be read, or
     * else a copy of the content in the app's cache. Returns null when nothing can be read.
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri with no scheme is taken as a bare file path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String data = query(context, uri, MediaStore.MediaColumns.DATA);
        if (data != null && new File(data).canRead()) {
            return data;
        }
        // The display name keeps the copy's original name and extension; without one, a
        // time-stamped .jpg name is made.
        String name = query(context, uri, OpenableColumns.DISPLAY_NAME);
        if (name == null) {
            name = "pick_" + System.currentTimeMillis() + ".jpg";
        }
        // Slashes are replaced so the name cannot point into a subdirectory; a cached file with
        // the same name is overwritten.
        File file = new File(context.getCacheDir(), name.replace('/', '_'));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null, which is reported as no path.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any failure while opening, reading or writing yields null.
            return null;
        }
    }

    /**
     * Returns the column's value from the first row, or null when the provider gives no cursor, no
     * rows or no such column, or throws.
     */
    private static String query(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
