/*
 * Immutable record pairing a service command attachment with the session id and type it targets
 * and the time it arrived. All fields are set once in the constructor and only read afterwards.
 */
package unnamed;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * A command the service sent to one conversation, with the time it arrived.
 */
public final class CommandNotification {

    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final YsfAttachment command;
    private final long time;

    public CommandNotification(String sessionId, SessionTypeEnum sessionType, YsfAttachment command, long time) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.command = command;
        this.time = time;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public YsfAttachment getCommand() {
        return command;
    }

    public long getTime() {
        return time;
    }
}
