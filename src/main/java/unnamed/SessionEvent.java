/*
 * Carries one session-state command to the open session screen, together with the id and type of
 * its conversation.
 */
package unnamed;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * A session-state command (assignment, queue, close, questions, bots) for the open session screen.
 */
public final class SessionEvent {

    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final BaseMessage content;

    /**
     * No argument is checked, so nulls pass through unchanged. All three values are fixed at
     * construction.
     */
    public SessionEvent(String sessionId, SessionTypeEnum sessionType, BaseMessage content) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.content = content;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public BaseMessage getContent() {
        return content;
    }
}
