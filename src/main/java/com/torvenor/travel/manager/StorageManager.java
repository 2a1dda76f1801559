/*
 * Wraps ACache in a process-wide singleton that saves strings and Gson-serialized objects under
 * string keys. Every call finds the cache through getContext, which falls back to the application
 * when no context has been set.
 */
package com.torvenor.travel.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.torvenor.travel.TravelApplication;
import com.torvenor.travel.utils.ACache;

import unnamed.AppLogger;

public class StorageManager {
    private static StorageManager sInstance;

    private Context ctx;

    public Context getContext() {
        if (ctx == null) {
            return TravelApplication.getApplication();
        }
        return ctx;
    }

    /**
     * Passing null restores the fallback to the application context.
     */
    public void setContext(Context context) {
        ctx = context;
    }

    private StorageManager() {
        sInstance = this;
    }

    public static StorageManager getInstance() {
        if (null == sInstance) {
            synchronized (StorageManager.class) {
                if (null == sInstance) {
                    sInstance = new StorageManager();
                }
            }
        }

        return sInstance;
    }

    public void cacheString(String key, String s) {
        ACache.get(getContext()).put(key, s);
    }

    public String getString(String key) {
        return ACache.get(getContext()).getAsString(key);
    }


    /**
     * An object is stored as its JSON text, so it can be read back with restoreObjectOfType or
     * getString; a serialization failure is logged and nothing is written.
     */
    public void cacheObject(String key, Object data) {
        try {
            Gson gson = new Gson();
            String jsonString = gson.toJson(data);
            // Cache the data
            ACache.get(getContext()).put(key, jsonString);
        } catch (Exception e1) {
            AppLogger.error(e1, "Failed cacheData");
        }
    }

    /**
     * Reads through ACache's object accessor rather than its string accessor; any exception is
     * logged and gives null.
     */
    public Object restoreObject(String key) {
        try {
            Object data;
            data = ACache.get(getContext()).getAsObject(key);
            return data;
        } catch (Exception e) {
            AppLogger.error(e, "restoreData");
            return null;
        }
    }

    /**
     * Parses the stored text into the given class; any failure, such as text that does not fit the
     * type, is logged and gives null.
     */
    public Object restoreObjectOfType(String key, Class type) {
        try {
            Object data;
            String stripJson = ACache.get(getContext()).getAsString(key);
            Gson gson = new Gson();
            data = gson.fromJson(stripJson, type);
            return data;
        } catch (Exception e) {
            AppLogger.error(e, "restoreData");
            return null;
        }
    }
}
