package unnamed;

import org.json.JSONObject;

/**
 * The shop's session details: the session state as text ("1" is open).
 */
public final class ShopExtra {
    private String state;

    public void parse(String json) {
        JSONObject object = JsonUtils.parseObject(json);
        state = JsonUtils.getString(object, "state");
    }

    public String getState() {
        return state;
    }
}
