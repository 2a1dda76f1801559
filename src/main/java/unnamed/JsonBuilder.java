package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSON object key by key; toString gives its text.
 */
public final class JsonBuilder {

    private final JSONObject json = new JSONObject();

    public JsonBuilder put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
