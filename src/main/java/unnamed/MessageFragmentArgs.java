/*
 * Bundles what the list and the input panel need from the fragment: the fragment, its activity
 * read once at construction, the session account, the type and the callback. Only account can
 * change after construction.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 由MsgFragment提供的参数
 */
public final class MessageFragmentArgs {

    public final Activity activity;
    public final Fragment fragment;

    /**
     * 会话相关
     */
    public String account;
    public final SessionTypeEnum sessionType;

    /**
     * MsgFragment的回调接口
     */
    public final MessageFragmentCallback callback;

    public MessageFragmentArgs(Fragment fragment, String sessionId, SessionTypeEnum sessionType, MessageFragmentCallback fragmentCallback) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.account = sessionId;
        this.sessionType = sessionType;
        this.callback = fragmentCallback;
    }

}
