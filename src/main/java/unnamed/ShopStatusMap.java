/*
 * Message with type code 502, marked not cacheable, whose result field is a JSON array string;
 * parseJson turns it into a map from shop id to session status.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@MessageType(code = 502, cacheable = false)
public class ShopStatusMap extends BaseMessage {
    @JsonField(key = "result")
    private String result;

    private Map<String, Integer> statusMap;

    public final Map<String, Integer> getStatusMap() {
        return statusMap;
    }

    @Override
    protected void parseJson(JSONObject json) {
        super.parseJson(json);
        JSONArray resultArray = JsonUtils.parseArray(result);
        // When parseArray gives null or an empty array, statusMap stays null rather than empty, so
        // callers must check for null.
        if (resultArray != null && resultArray.length() > 0) {
            statusMap = new HashMap<>(resultArray.length());
            int len = resultArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject item = JsonUtils.getJSONObjectAt(resultArray, i);
                // Each entry reads shop.id and sessionStatus.status; a later entry with the same
                // shop id overwrites the earlier one.
                String shopId = JsonUtils.getString(JsonUtils.getJSONObject(item, "shop"), "id");
                int status = JsonUtils.getInt(JsonUtils.getJSONObject(item, "sessionStatus"), "status");
                statusMap.put(shopId, status);
            }
        }
    }
}
