package unnamed;

import com.qiyukf.nim.uikit.session.viewholder.MsgViewHolderNotification;

/**
 * Shows the notice that the conversation went to a staff group.
 */
public class StaffGroupMessageHolder extends MsgViewHolderNotification {
}
