/*
 * Command 42 reporting the audit outcome of a sent message. After parsing, the client message id
 * is cut down to the part after its first '#', and isValid needs both a positive session id and
 * that id.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

@MessageType(code = 42)
public class AuditResultMessage extends BaseMessage {

    @JsonField(key = "sessionId")
    private long sessionId;

    @JsonField(key = "msgIdClient")
    private String msgIdClient;

    @JsonField(key = "trashWords")
    private transient JSONArray trashWords;

    @JsonField(key = "auditResult")
    private int auditResult;

    private String msgId;

    public final boolean isValid() {
        return sessionId > 0 && !TextUtils.isEmpty(msgId);
    }

    @Override
    protected void parseJson(JSONObject json) {
        // With "abc#123" this keeps "123"; without a '#', indexOf gives -1 and the whole id is
        // kept; a null msgIdClient throws, the exception is swallowed and msgId stays null.
        try {
            msgId = msgIdClient.substring(msgIdClient.indexOf('#') + 1);
        } catch (Exception e) {
        }
    }

    public final String getMsgId() {
        return msgId;
    }

    public final JSONArray getTrashWords() {
        return trashWords;
    }

    public final int getAuditResult() {
        return auditResult;
    }
}
