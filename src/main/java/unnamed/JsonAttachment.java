/*
 * Base for JSON-backed payloads. fromJson first fills the JsonField fields through JsonBinder and
 * then calls the parseJson hook, so overrides can read the bound values. By default a payload is
 * not notifiable and returns a stock notify string.
 */
package unnamed;

import android.content.Context;

import com.qiyukf.unicorn.R;

import org.json.JSONObject;

public abstract class JsonAttachment implements CommandResult {

    @Override
    public String getNotifyText(Context ctx) {
        return ctx.getString(R.string.ysf_msg_notify_custom_default);
    }

    @Override
    public boolean isNotifiable() {
        return false;
    }

    protected void parseJson(JSONObject json) {
    }

    public final void fromJson(JSONObject json) {
        JsonBinder.bindFields(this, json);
        parseJson(json);
    }
}
