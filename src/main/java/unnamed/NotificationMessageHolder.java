package unnamed;

import com.qiyukf.nim.uikit.session.viewholder.MsgViewHolderNotification;

/**
 * Shows a notice from the service.
 */
public class NotificationMessageHolder extends MsgViewHolderNotification {
}
