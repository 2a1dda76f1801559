/*
 * Command 26 naming the session to quit; its notification text is a bracketed localized tip that
 * does not depend on the session id.
 */
package unnamed;

import android.content.Context;

import com.qiyukf.unicorn.R;

@MessageType(code = 26)
public class SessionQuitMessage extends BaseMessage {

    @JsonField(key = "sessionid")
    private long sessionId;

    @Override
    public String getNotifyText(Context context) {
        return "[" + context.getString(R.string.ysf_msg_quit_session_tips) + "]";
    }

    public final void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }
}
