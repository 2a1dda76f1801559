package unnamed;

import com.qiyukf.unicorn.SdkCore;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes the session state the service reports for a conversation.
 */
public final class SessionStatusHandler {

    public static final class Holder {
        public static final SessionStatusHandler INSTANCE = new SessionStatusHandler();
    }

    private final Map<String, Long> lastTimes = new HashMap<>();

    public void handle(long time, String sessionKey, SessionStatusMessage message) {
        // A report older than the last one taken for this conversation is stale.
        Long lastTime = lastTimes.get(sessionKey);
        if (lastTime != null && time < lastTime) {
            return;
        }
        lastTimes.put(sessionKey, time);
        SessionState state = message.getStatus() == 1 ? SessionState.IN_SESSION
                : message.getStatus() == 2 ? SessionState.IN_QUEUE : SessionState.NONE;
        SdkCore.getSessionStates().setStatus(sessionKey, state);
    }
}
