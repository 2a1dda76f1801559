package unnamed;

import org.json.JSONObject;

import android.text.TextUtils;

/**
 * The service moved the conversation to a staff group (the session as such is closed); marked
 * evaluated once the session was evaluated, and reset when it is opened again.
 */
@MessageType(code = 90)
public class StaffGroupMessage extends BaseMessage {
    @JsonField(key = "iconurl")
    private String iconUrl;
    @JsonField(key = "shop")
    private String shopJson;
    @JsonField(key = "evaluated")
    private boolean evaluated;
    private ShopInfo shopInfo;

    @Override
    protected void parseJson(JSONObject json) {
        if (!TextUtils.isEmpty(shopJson)) {
            shopInfo = new ShopInfo();
            shopInfo.parse(shopJson);
        }
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final ShopInfo getShopInfo() {
        return shopInfo;
    }

    public final boolean isEvaluated() {
        return evaluated;
    }

    public final void reset() {
        evaluated = false;
    }
}
