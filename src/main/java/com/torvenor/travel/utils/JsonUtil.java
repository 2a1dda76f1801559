/*
 * Converts beans to and from JSON through a single shared Gson, and reads asset files on its own.
 * Its getJson differs from AssetUtils.readAsset: it takes the context first, and it answers an
 * unreadable asset with a log line and "" instead of an exception.
 */
package com.torvenor.travel.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenor.travel.entity.JsonBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * JSON to and from beans through one Gson, and JSON files from the app's assets.
 */
public class JsonUtil {

    /**
     * Gson instances are thread-safe, so one serves all callers.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * Takes a Type for generic targets such as lists, which a Class cannot name.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T parseArray(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * A JSON array of provinces (JsonBean).
     */
    public static ArrayList<JsonBean> parseData(String json) {
        // The anonymous TypeToken subclass keeps JsonBean as the element type at run time, so the
        // array becomes JsonBean objects rather than maps.
        return GSON.fromJson(json, new TypeToken<ArrayList<JsonBean>>() {
        }.getType());
    }

    /**
     * The UTF-8 text of an asset file.
     */
    public static String getJson(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                // The inner finally closes the stream even when reading fails, before the outer
                // catch turns the failure into "".
                in.close();
            }
        } catch (IOException e) {
            LogUtil.e("JsonUtil", e.getMessage());
            return "";
        }
    }
}
