/*
 * Command 43 holding message content that passed audit, with its trash words and audit result; the
 * content is plain text, or a JSON wrapper around encrypted text when type is 1.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;

@MessageType(code = 43)
public class AuditedContentMessage extends BaseMessage {

    @JsonField(key = "content")
    private String content;

    @JsonField(key = "type")
    private int type;// 0-明文，1-加密

    @JsonField(key = "trashWords")
    private transient JSONArray trashWords;

    @JsonField(key = "auditResult")
    private int auditResult;

    @Override
    public String getNotifyText(Context context) {
        // Encrypted case: take the inner "content" field, decrypt it (an empty string when that
        // field is missing) and flatten newlines to spaces so the notification stays on one line.
        if (type == 1) {
            String content = JsonUtils.getString(JsonUtils.parseObject(this.content), "content");
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
            return ContentDecryptor.decrypt(content).replace("\n", " ");
        }

        return content;
    }

    public final void markEncrypted() {
        type = 1;
    }

    public final void setAuditResult(int auditResult) {
        this.auditResult = auditResult;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setTrashWords(JSONArray trashWords) {
        this.trashWords = trashWords;
    }
}
