/*
 * Three names for one call to AssetUtils.readAsset, so all three share its UTF-8 reading and its
 * IllegalStateException when the asset cannot be read.
 */
package com.torvenor.travel.utils;

import android.content.Context;

/**
 * JSON files bundled in assets, read as text.
 */
public class JsonDataUtil {

    public static String getJson(String fileName, Context context) {
        return AssetUtils.readAsset(fileName, context);
    }

    public static String loadJson(String fileName, Context context) {
        return AssetUtils.readAsset(fileName, context);
    }

    public static String readAsset(String fileName, Context context) {
        return AssetUtils.readAsset(fileName, context);
    }
}
