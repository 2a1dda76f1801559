/*
 * Keeps strings and serialized objects as files, one per key, in the "ACache" folder of the app
 * cache dir. get hands out one shared instance per folder path from a static map, so all callers
 * share the same lock. put writes the UTF-8 bytes of a string, and a null value deletes the file.
 * getAsString and getAsObject both read the whole file through read and return null when it is
 * missing or unreadable.
 */
package com.torvenor.travel.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * A small disk cache: each key is one file under the app's cache dir ("ACache"), so values
 * survive until the system or the user clears the cache.
 */
public class ACache {

    /**
     * Keyed by absolute folder path. Guarded by synchronizing on the map itself.
     */
    private static final HashMap<String, ACache> sInstances = new HashMap<>();

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
    }

    public static ACache get(Context context) {
        // The folder is only named here. put creates it on its first write.
        File dir = new File(context.getCacheDir(), "ACache");
        synchronized (sInstances) {
            ACache cache = sInstances.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                sInstances.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    public static ACache getInstance(Context context) {
        return get(context);
    }

    private File fileOf(String key) {
        // The file name is the decimal hashCode of the key, for example "a" gives "97", so keys
        // with equal hash codes share one file.
        return new File(mDir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, String value) {
        if (!mDir.exists()) {
            // Made on demand because get does not create the folder.
            mDir.mkdirs();
        }
        File file = fileOf(key);
        if (value == null) {
            // A null value removes the entry, and reads then return null.
            file.delete();
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(value.getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // A failed write is only logged, and the caller is not told.
            LogUtil.e("ACache", e.getMessage());
        }
    }

    /**
     * Null when nothing is stored under the key.
     */
    public synchronized String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    /**
     * The Java-serialized object stored under the key; null when there is none or the data is
     * no serialized object.
     */
    public synchronized Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                // Any content that is not a serialized object, including text saved by put, ends
                // in an IOException and a null result.
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            LogUtil.e("ACache", e.getMessage());
            return null;
        }
    }

    /**
     * Not synchronized itself, but only called from the synchronized getters.
     */
    private byte[] read(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // Reads in 4096-byte chunks until end of file and collects them.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            LogUtil.e("ACache", e.getMessage());
            return null;
        }
    }
}
