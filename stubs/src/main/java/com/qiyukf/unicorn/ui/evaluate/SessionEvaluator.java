// Stand-in for the QiYu/NIM customer-service SDK evaluator of the service session screen: offers the
// evaluation options of the session and sends the user's choice to the service.
package com.qiyukf.unicorn.ui.evaluate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.unicorn.SdkCore;

import java.util.List;

import unnamed.BotRequests;
import unnamed.DeviceUtils;
import unnamed.EvaluationConfig;
import unnamed.EvaluationMessage;
import unnamed.EvaluationOption;
import unnamed.MessageFactory;

public class SessionEvaluator {

    private final Fragment fragment;
    private String account;
    private boolean enabled;
    private boolean closedWithoutEvaluation;
    private AlertDialog dialog;

    public SessionEvaluator(Fragment fragment, String account) {
        this.fragment = fragment;
        this.account = account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /** Whether the session's state allows evaluating now. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled && !closedWithoutEvaluation;
    }

    /** Reads the stored evaluation state again: an evaluated session is not offered again. */
    public void refresh() {
        closedWithoutEvaluation = false;
        if (DeviceUtils.getRecordedState(account) == 2 && SdkCore.getSessionManager().getSessionId(account) == 0) {
            enabled = false;
        }
    }

    /** The session closed and the service asked for no evaluation. */
    public void onSessionClosed() {
        closedWithoutEvaluation = true;
    }

    /** The session the evaluation is for: the open one, else the one that closed last. */
    public long getSessionId() {
        long sessionId = SdkCore.getSessionManager().getSessionId(account);
        return sessionId > 0 ? sessionId : SdkCore.getSessionManager().getSender().getPendingSessionId(account);
    }

    /** Offers the options; the one chosen is sent. */
    public void evaluate() {
        if (fragment.getActivity() == null || getSessionId() <= 0) {
            return;
        }
        final EvaluationConfig config = DeviceUtils.getEvaluationSetting(account);
        final List<EvaluationOption> options = config.getOptions();
        CharSequence[] names = new CharSequence[options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = options.get(i).getName();
        }
        dialog = new AlertDialog.Builder(fragment.getActivity())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        submit(options.get(which).getValue(), config);
                    }
                }).create();
        dialog.show();
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    /** Sends the evaluation; once accepted the result shows in the conversation. */
    public void submit(int value, EvaluationConfig config) {
        final String target = account;
        final EvaluationMessage message = new EvaluationMessage();
        message.setEvaluation(value);
        message.setSessionId(getSessionId());
        message.setEvaluationSetting(config);
        message.setFromType("Android");
        BotRequests.send(message, target, false).setCallback(new RequestCallback() {
            @Override
            public void onResult(int code, Object result, Throwable exception) {
                if (code == 200) {
                    DeviceUtils.setEvaluationState(target, 2);
                    enabled = false;
                    NIMClient.getService(MsgService.class).deliver(
                            MessageFactory.createAttachmentMessage(target, SessionTypeEnum.Ysf, message), true);
                }
            }
        });
    }
}
