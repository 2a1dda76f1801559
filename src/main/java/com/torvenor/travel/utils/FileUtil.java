/*
 * Turns a picked uri into a local file path by trying three ways in order. A file uri gives its
 * own path. A content uri gives the media store's DATA column when the provider fills it in.
 * Anything else is streamed into a fresh file in the cache directory. Null comes back only when
 * that copy fails with an IOException.
 */
package com.torvenor.travel.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files behind picked content.
 */
public class FileUtil {

    /**
     * The file path of a "file" uri, or of a "content" uri the media store knows; other content
     * is copied into the cache directory and that copy's path is returned.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // A null cursor falls through to copying.
        if (cursor != null) {
            try {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // column is -1 when the provider has no DATA column. That case, an empty cursor
                // and a null value all fall through to copying.
                if (column >= 0 && cursor.moveToFirst() && cursor.getString(column) != null) {
                    return cursor.getString(column);
                }
            } finally {
                // Closed in finally, so the early return above does not leave the cursor open.
                cursor.close();
            }
        }
        // The time stamp gives each copy its own file name, so a later pick does not overwrite an
        // earlier copy.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
