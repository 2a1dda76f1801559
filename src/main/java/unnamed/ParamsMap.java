package unnamed;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The entries of a Params and their typed reads. The reads sit in this non-generic class so that
 * they keep their own result type when a Params is used raw.
 * <p>
 * Values that came back through JSON (a routed argument) are maps and doubles; a read with a
 * class converts such a value to that class through Gson.
 */
public class ParamsMap {

    static final Gson GSON = new Gson();

    /**
     * Serialized by Gson as the field "params", next to the fields of a subclass.
     */
    Map<Object, Object> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(Object key) {
        return (T) params.get(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Object key, Class<T> cls) {
        Object value = params.get(key);
        if (value == null) {
            return null;
        }
        if (cls.isInstance(value)) {
            return (T) value;
        }
        return GSON.fromJson(GSON.toJsonTree(value), cls);
    }

    public <T> T getObject(String key, Class<T> cls) {
        return get(key, cls);
    }

    /**
     * A key with dots ("goFlight.airCompanyName") that is not itself a key reads through the
     * nested Params or maps.
     */
    public String getString(Object key) {
        Object value = params.containsKey(key) ? params.get(key) : getPath(String.valueOf(key));
        return value == null ? null : String.valueOf(value);
    }

    private Object getPath(String path) {
        Object current = this;
        for (String part : path.split("\\.")) {
            Map<?, ?> map = asMap(current);
            if (map == null) {
                return null;
            }
            current = map.get(part);
        }
        return current;
    }

    /**
     * A Params gives its entries; a Params that went through JSON is a map holding "params".
     */
    private static Map<?, ?> asMap(Object value) {
        if (value instanceof ParamsMap) {
            return ((ParamsMap) value).params;
        }
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (map.get("params") instanceof Map) {
                return (Map<?, ?>) map.get("params");
            }
            return map;
        }
        return null;
    }
}
