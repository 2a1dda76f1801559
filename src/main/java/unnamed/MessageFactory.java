package unnamed;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.session.IMMessageImpl;

/**
 * Builds the messages of a service conversation.
 */
public final class MessageFactory {

    private MessageFactory() {
    }

    /** A message with nothing in it, at the given time (an anchor for queries, or a tip). */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new IMMessageImpl(sessionId, sessionType, time);
    }

    /** A received message carrying a service command as its attachment. */
    public static IMMessageImpl createAttachmentMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        IMMessageImpl message = new IMMessageImpl(sessionId, sessionType, System.currentTimeMillis());
        message.setDirection(MsgDirectionEnum.In);
        message.setMsgType(MsgTypeEnum.custom.getValue());
        message.setAttachment(attachment);
        return message;
    }

    /** A message the user sends, carrying the attachment. */
    public static IMMessage createMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        IMMessageImpl message = new IMMessageImpl(sessionId, sessionType, System.currentTimeMillis());
        message.setMsgType(MsgTypeEnum.custom.getValue());
        message.setFromAccount(sessionId);
        message.setAttachment(attachment);
        if (attachment instanceof CommandResult) {
            message.setContent(((CommandResult) attachment).serialize(false));
        }
        return message;
    }

    /** A notice in the conversation about a request the user made (quit the session or queue). */
    public static IMMessage createNotify(String sessionId, SessionTypeEnum sessionType, MsgAttachment request) {
        IMMessageImpl message = new IMMessageImpl(sessionId, sessionType, System.currentTimeMillis());
        message.setMsgType(MsgTypeEnum.notification.getValue());
        message.setAttachment(request);
        return message;
    }

    /** A command made on this side, as if the service had sent it to the key's conversation. */
    public static CommandNotification createLocalMessage(YsfAttachment command, String sessionKey) {
        return new CommandNotification(sessionKey, SessionTypeEnum.Ysf, command, System.currentTimeMillis());
    }
}
