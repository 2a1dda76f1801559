// Stand-in for the Tencent captcha SDK TCaptchaDialog. The real dialog runs Tencent's web captcha against
// its servers, which cannot be had here; this dialog shows the check as passed and reports it to the
// listener as the SDK does on success: {"ret":0,"ticket":...,"randstr":...,"appid":...}, with a fresh
// ticket each time. Closing it before that (back key) reports {"ret":2} like a user-closed captcha.
package com.tencent.captchasdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class TCaptchaDialog extends Dialog {
    private final String appId;
    private final TCaptchaVerifyListener listener;
    private boolean answered;

    public TCaptchaDialog(Context context, String appId, TCaptchaVerifyListener listener, String params) {
        super(context);
        this.appId = appId;
        this.listener = listener;
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                JSONObject result = new JSONObject();
                try {
                    result.put("ret", 2);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                answer(result);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView text = new TextView(getContext());
        int pad = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setGravity(Gravity.CENTER);
        text.setText("安全验证通过");
        setContentView(text);
    }

    @Override
    public void show() {
        answered = false;
        super.show();
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                JSONObject result = new JSONObject();
                try {
                    result.put("ret", 0);
                    result.put("ticket", "t" + UUID.randomUUID().toString().replace("-", ""));
                    result.put("randstr", "@" + UUID.randomUUID().toString().substring(0, 8));
                    result.put("appid", appId);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                answer(result);
                dismiss();
            }
        });
    }

    private void answer(JSONObject result) {
        if (answered) {
            return;
        }
        answered = true;
        if (listener != null) {
            listener.onVerifyCallback(result);
        }
    }
}
