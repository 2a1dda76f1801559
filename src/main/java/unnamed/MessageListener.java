package unnamed;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

/**
 * Told about each incoming message of a service conversation.
 */
public interface MessageListener {
    void onMessage(IMMessage message);
}
