/*
 * Lets the user edit a group's announcement and returns the text to the calling activity. The
 * intent supplies the group id and the current announcement for prefilling. Save refuses empty
 * text, then either updates the notification through the IM SDK and returns only after success,
 * or, lacking a group id, returns the text immediately through returnGroupNotification.
 */
package com.torvenor.travel.timchat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torvenor.travel.timchat.R;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt.ModifyGroupInfoParam;

public class GroupNotificationActivity extends Activity {

    /**
     * Holds the "identify" extra, or "" when it is absent or empty, so the length test in the save
     * handler never meets null.
     */
    String m_groupIdentify;

    private EditText m_notification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notification);
        m_notification = (EditText) findViewById(R.id.notification);

        String idenify = getIntent().getStringExtra("identify");
        if (idenify != null && idenify.length() > 0) {
            m_groupIdentify = idenify;
        } else {
            m_groupIdentify = "";
        }

        String oldGroupNote = getIntent().getStringExtra("oldGroupNote");
        if (oldGroupNote != null) {
            // Without an "oldGroupNote" extra the field keeps its layout content.
            m_notification.setText(oldGroupNote);
        }

        // 取消
        RelativeLayout cancleButton = (RelativeLayout)this.findViewById(R.id.cancal);
        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling sets no result, so the caller sees the default cancelled code and no
                // notification extra.
                finish();
            }
        });

        // 保存
        RelativeLayout saveButton = (RelativeLayout)this.findViewById(R.id.save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = m_notification.getText().toString();
                if (value.length() == 0) {
                    Toast.makeText(GroupNotificationActivity.this, "请输入群公告.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only a non-empty id reaches modifyGroupInfo; with "" the entered text is handed
                // back without touching the server.
                if (m_groupIdentify.length() > 0) {
                    ModifyGroupInfoParam param = new ModifyGroupInfoParam(m_groupIdentify);
                    param.setNotification(value);
                    TIMGroupManagerExt.getInstance().modifyGroupInfo(param, new TIMCallBack() {
                        @Override
                        public void onError(int code, String msg) {
                            // Errors only show the SDK's message; nothing is returned and the
                            // activity remains open.
                            Toast.makeText(GroupNotificationActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess() {
                            returnGroupNotification();
                        }
                    });
                } else {
                    returnGroupNotification();
                }
            }
        });
    }

    protected void returnGroupNotification() {
        // Takes the text from the field at call time, which on the server path means when
        // onSuccess runs, not when save was tapped.
        String value = m_notification.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("notification", value);
        // Returns code 1 (Activity.RESULT_FIRST_USER) with the text in the "notification" extra.
        setResult(1, intent);

        finish();
    }
}
