package unnamed;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.model.RecentContact;

/**
 * Tells the observers about a changed recent contact or a command for a conversation.
 */
public final class MessageNotifier {

    private MessageNotifier() {
    }

    public static void notifyChanged(RecentContact contact) {
        NIMClient.getLocalService().updateRecentContact(contact);
    }

    /** Command observers first (the session manager), then the open session screen. */
    public static void notifyChanged(CommandNotification notification) {
        NIMClient.getLocalService().notifyCommand(notification);
        if (notification.getCommand() instanceof BaseMessage) {
            NIMClient.getLocalService().notifySessionEvent(new SessionEvent(notification.getSessionId(),
                    notification.getSessionType(), (BaseMessage) notification.getCommand()));
        }
    }
}
