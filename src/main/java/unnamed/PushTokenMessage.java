/*
 * Command 110 carrying a caller-set push token under the key push_token.
 */
package unnamed;

@MessageType(code = 110)
public class PushTokenMessage extends BaseMessage {

    @JsonField(key = "push_token")
    private String pushToken;

    public final void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
