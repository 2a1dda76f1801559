/*
 * Command 701 holding an access token, exposed read-only through its getter.
 */
package unnamed;

@MessageType(code = 701)
public class AccessTokenMessage extends BaseMessage {

    @JsonField(key = "accessToken")
    private String accessToken;

    public final String getAccessToken() {
        return accessToken;
    }
}
