package unnamed;

import com.qiyukf.unicorn.SdkCore;

/**
 * Takes the session state the service reports for a conversation.
 */
public final class SessionStatusHandler {

    public static final class Holder {
        public static final SessionStatusHandler INSTANCE = new SessionStatusHandler();
    }

    private long lastTime;

    public void handle(long time, String sessionKey, SessionStatusMessage message) {
        // A report older than the last one taken is stale.
        if (time < lastTime) {
            return;
        }
        lastTime = time;
        SessionState state = message.getStatus() == 1 ? SessionState.IN_SESSION
                : message.getStatus() == 2 ? SessionState.IN_QUEUE : SessionState.NONE;
        SdkCore.getSessionStates().setStatus(sessionKey, state);
    }
}
