package unnamed;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

/**
 * Fragment实现的回调接口
 */
public interface MessageFragmentCallback {

    /**
     * 消息输入框发送消息
     *
     * @param message 消息
     */
    boolean sendMessage(IMMessage message, boolean firstMessage);

    /**
     * 检查输入权限。
     *
     * @return 是否拥有权限
     */
    boolean checkPermission(boolean fromLocal);

    /**
     * 隐藏输入窗口。
     */
    void hideInputPanel();

    /**
     * 判断输入窗口能否弹起。
     */
    boolean canShowInput();

}
