package unnamed;

import java.io.Serializable;

/**
 * What a login hands back: the connection's session id and the server time.
 */
public final class SessionData implements Serializable {
    public final String sessionId;
    public final long serverTime;

    public SessionData(String sessionId, long serverTime) {
        this.sessionId = sessionId;
        this.serverTime = serverTime;
    }
}
