package unnamed;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.RecentContact;

/**
 * Makes the recent-contact entry a message stands for.
 */
public final class RecentContactFactory {

    private RecentContactFactory() {
    }

    public static RecentContact fromMessage(IMMessage message) {
        return new RecentContact(message);
    }
}
