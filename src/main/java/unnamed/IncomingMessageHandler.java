package unnamed;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.session.IMMessageImpl;

/**
 * Takes a message as received: it is stored in its conversation and the observers are told.
 */
public final class IncomingMessageHandler {

    private IncomingMessageHandler() {
    }

    public static void receive(IMMessageImpl message) {
        NIMClient.getService(MsgService.class).deliver(message, true);
    }
}
