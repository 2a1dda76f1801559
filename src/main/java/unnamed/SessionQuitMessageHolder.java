package unnamed;

import com.qiyukf.nim.uikit.session.viewholder.MsgViewHolderNotification;

/**
 * Shows the notice that the user left the session or the queue.
 */
public class SessionQuitMessageHolder extends MsgViewHolderNotification {
}
