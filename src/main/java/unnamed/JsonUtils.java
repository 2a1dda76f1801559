/*
 * Wraps org.json so callers get null or zero instead of exceptions. Parse methods return null for
 * null or malformed text. Getters return null or 0 for a null object. The put methods print a
 * JSONException instead of throwing it. The object and array getters also accept a value stored as
 * JSON text and parse it.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * org.json helpers that never throw: a missing key, bad text or null object gives a default.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static JSONObject parseObject(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONArray parseArray(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public static String getString(JSONObject json, String key) {
        // The isNull check comes first because optString turns a JSON null into the text "null";
        // with it, both a missing key and a null value give null.
        return json == null || json.isNull(key) ? null : json.optString(key, null);
    }

    public static int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key);
    }

    public static long getLong(JSONObject json, String key) {
        return json == null ? 0 : json.optLong(key);
    }

    public static double getDouble(JSONObject json, String key) {
        // The explicit 0 fallback matters because optDouble without one gives NaN for a missing
        // key.
        return json == null ? 0 : json.optDouble(key, 0);
    }

    /** Reads an object given either as an object or as the text of one. */
    public static JSONObject getJSONObject(JSONObject json, String key) {
        if (json == null) {
            return null;
        }
        Object value = json.opt(key);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        // Text such as {"b":1} under the key is parsed into an object; a number, a boolean or
        // unparsable text gives null.
        return value instanceof String ? parseObject((String) value) : null;
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        return getJSONObject(json, key);
    }

    /** Reads an array given either as an array or as the text of one. */
    public static JSONArray getJSONArray(JSONObject json, String key) {
        if (json == null) {
            return null;
        }
        Object value = json.opt(key);
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        return value instanceof String ? parseArray((String) value) : null;
    }

    public static JSONObject getJSONObjectAt(JSONArray array, int index) {
        // optJSONObject gives null for an index out of range or an element that is not an object.
        return array == null ? null : array.optJSONObject(index);
    }

    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void put(JSONObject json, String key, int value) {
        // Boxing selects the Object overload; passing the int as it is would pick this same method
        // and recurse.
        put(json, key, Integer.valueOf(value));
    }

    public static void put(JSONObject json, String key, long value) {
        put(json, key, Long.valueOf(value));
    }

    public static void putValue(JSONObject json, String key, Object value) {
        put(json, key, value);
    }

    public static void add(JSONArray array, Object value) {
        array.put(value);
    }
}
