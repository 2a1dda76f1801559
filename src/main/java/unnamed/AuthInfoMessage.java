/*
 * Command 52 carrying a foreign id, auth token and user info, each filled through a setter.
 */
package unnamed;

import android.text.TextUtils;

@MessageType(code = 52)
public final class AuthInfoMessage extends BaseMessage {

    @JsonField(key = "foreignid")
    private String foreignId;

    @JsonField(key = "authToken")
    private String authToken;

    @JsonField(key = "userinfo")
    private String userInfo;

    public final void setForeignId(String foreignId) {
        this.foreignId = foreignId;
    }

    public final void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public final void setAuthToken(String authToken) {
        // Empty tokens become null, so serialization leaves the authToken key out entirely.
        this.authToken = TextUtils.isEmpty(authToken) ? null : authToken;
    }
}
