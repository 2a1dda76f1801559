package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Key/value arguments: routed between screens (as JSON through the router's serialization
 * service), sent as request data, and used as the base of a few beans.
 */
public class Params<K, V> extends ParamsMap {

    /**
     * Keys and values in turn: of("name", name, "phone", phone).
     */
    public static Params<String, Object> of(Object... keysAndValues) {
        Params<String, Object> p = new Params<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            p.params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return p;
    }

    public static Params<String, Object> create(Object... keysAndValues) {
        return of(keysAndValues);
    }

    /**
     * Each value as a string; with urlEncode, URL-encoded in UTF-8. Null values are left out.
     */
    public static Params<String, String> encode(Map map, boolean urlEncode) {
        Params<String, String> p = new Params<>();
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (entry.getValue() == null) {
                continue;
            }
            String value = String.valueOf(entry.getValue());
            if (urlEncode) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            p.params.put(String.valueOf(entry.getKey()), value);
        }
        return p;
    }

    /**
     * Params keeps no shared state, so there is nothing to clear.
     */
    public static void clear() {
    }

    public V put(K key, V value) {
        @SuppressWarnings("unchecked")
        V old = (V) params.put(key, value);
        return old;
    }

    public Params<K, V> add(K key, V value) {
        params.put(key, value);
        return this;
    }

    /**
     * Extras of the beans that extend Params: stored as entries of this Params.
     */
    public void putExtra(Object key, Object value) {
        params.put(key, value);
    }

    public Object getExtra(Object key) {
        return params.get(key);
    }

    public String getExtraString(Object key) {
        return getString(key);
    }

    public Params<K, V> build() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public Map<K, V> getParams() {
        return (Map<K, V>) params;
    }

    public Map<K, V> toMap() {
        return new LinkedHashMap<>(getParams());
    }

    /**
     * Keys and values as strings; a null value stays null.
     */
    public Map<String, String> toParamMap() {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<Object, Object> entry : params.entrySet()) {
            map.put(String.valueOf(entry.getKey()), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        return map;
    }

    public String toJson() {
        return GSON.toJson(params);
    }
}
