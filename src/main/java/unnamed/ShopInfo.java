package unnamed;

import org.json.JSONObject;

/**
 * A shop (merchant) the service belongs to: id, name and logo.
 */
public final class ShopInfo {
    private String id;
    private String name;
    private String logo;

    public void parse(String json) {
        JSONObject object = JsonUtils.parseObject(json);
        id = JsonUtils.getString(object, "id");
        name = JsonUtils.getString(object, "name");
        logo = JsonUtils.getString(object, "logo");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
