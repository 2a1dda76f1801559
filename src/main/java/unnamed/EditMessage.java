/*
 * Command 58 describing an edit to session content, with its edit time, sending rate and message
 * type.
 */
package unnamed;

@MessageType(code = 58)
public class EditMessage extends BaseMessage {

    @JsonField(key = "sessionid")
    private long sessionId;

    @JsonField(key = "content")
    private String content;

    @JsonField(key = "editTime")
    private long editTime;

    @JsonField(key = "sendingRate")
    private String sendingRate;

    /**
     * Defaults to "text" and has no setter, so it is always sent as "text".
     */
    @JsonField(key = "msgType")
    private String msgType = "text";


    public final void setSendingRate(float sendingRate) {
        // Kept as text; for example, 1.5f becomes "1.5".
        this.sendingRate = String.valueOf(sendingRate);
    }

    public final void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setEditTime(long editTime) {
        this.editTime = editTime;
    }
}
