package unnamed;

import android.support.v4.app.Fragment;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.session.IMMessageImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the evaluation of closed sessions: puts the invitation into the conversation and,
 * when asked to and the session screen is showing, opens the evaluation at once.
 */
public final class EvaluationHelper {

    private final Map<String, Long> pendingSessions = new HashMap<>();
    private Fragment fragment;
    private String account;
    private boolean paused;

    /** The last closed session of the key still waiting for an evaluation, 0 when none. */
    public long getPendingSessionId(String key) {
        Long sessionId = pendingSessions.get(key);
        return sessionId == null ? 0 : sessionId;
    }

    public void requestEvaluation(long time, String key, long sessionId, boolean autoPopup) {
        EvaluationMessage invite = new EvaluationMessage();
        invite.setEvaluation(-1);
        invite.setSessionId(sessionId);
        invite.setEvaluationSetting(DeviceUtils.getEvaluationSetting(key));
        IMMessageImpl message = MessageFactory.createAttachmentMessage(key, SessionTypeEnum.Ysf, invite);
        message.setTime(time);
        NIMClient.getService(MsgService.class).deliver(message, true);
        pendingSessions.put(key, sessionId);
        DeviceUtils.setEvaluationState(key, 1);
        if (autoPopup) {
            popup(key);
        }
    }

    public void showEvaluationPopup(String key, EvaluationPopup popup) {
        if (popup.getSessionId() > 0) {
            pendingSessions.put(key, popup.getSessionId());
        }
        if (popup.isAutoPopup()) {
            popup(key);
        }
    }

    private void popup(String key) {
        if (!paused && fragment instanceof ServiceSessionFragment && key.equals(account)) {
            ((ServiceSessionFragment) fragment).evaluator.evaluate();
        }
    }

    /** An evaluation result stored in a conversation ends the wait for it. */
    public static void onMessageChanged(IMMessage message) {
        if (message.getAttachment() instanceof EvaluationMessage
                && ((EvaluationMessage) message.getAttachment()).hasEvaluation()) {
            DeviceUtils.setEvaluationState(message.getSessionId(), 2);
        }
    }

    public void resume(Fragment fragment, String account) {
        this.fragment = fragment;
        this.account = account;
        this.paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void stop() {
        fragment = null;
        account = null;
    }
}
