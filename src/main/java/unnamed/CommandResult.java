package unnamed;

import android.content.Context;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A parsed service command carried as a message attachment.
 */
public interface CommandResult extends MsgAttachment {

    String getNotifyText(Context context);

    boolean isNotifiable();

    /** The wire text; send is true when it goes to the service. */
    String serialize(boolean send);
}
