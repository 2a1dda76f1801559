package unnamed;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

/**
 * The latest stored message of a service conversation.
 */
public final class SessionMessageCache {

    private SessionMessageCache() {
    }

    public static IMMessage getLastMessage(String sessionId) {
        return MessageManager.queryLastMessage(sessionId, SessionTypeEnum.Ysf.getValue());
    }
}
