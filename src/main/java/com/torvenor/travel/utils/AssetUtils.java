/*
 * Reads a bundled asset whole into one string and fails with an exception rather than returning
 * empty text. readAssetFile is the same call under another name.
 */
package com.torvenor.travel.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Text files bundled in assets.
 */
public class AssetUtils {

    /**
     * The whole file as UTF-8 text.
     */
    public static String readAsset(String fileName, Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Bytes are collected first and decoded once at the end, so a multi-byte UTF-8
            // character split across two 4096-byte reads still decodes correctly.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Wrapped as an unchecked exception, so callers need no try block and a missing asset
            // ends the caller with this exception.
            throw new IllegalStateException("Failed to read asset " + fileName, e);
        } finally {
            // The stream is closed on both paths. A failure while closing is dropped.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static String readAssetFile(String fileName, Context context) {
        return readAsset(fileName, context);
    }
}
