/*
 * Lets the user edit a group's name and returns it to the calling activity. onCreate prefills the
 * field from the launching intent and wires the cancel and save buttons. Save rejects empty text,
 * then either renames the group through the IM SDK and returns only on success, or, with no group
 * id, returns the name at once via returnGroupName.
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

public class GroupNameActivity extends Activity {

    /**
     * Never null after onCreate: a missing or empty "identify" extra becomes "", which the save
     * handler reads as no server update.
     */
    String m_groupIdentify;

    private EditText m_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_name);
        m_name = (EditText) findViewById(R.id.name);

        String idenify = getIntent().getStringExtra("identify");
        if (idenify != null && idenify.length() > 0) {
            m_groupIdentify = idenify;
        } else {
            m_groupIdentify = "";
        }

        String oldGroupName = getIntent().getStringExtra("oldGroupName");
        if (oldGroupName != null) {
            m_name.setText(oldGroupName);
        }

        // 取消
        RelativeLayout cancleButton = (RelativeLayout)this.findViewById(R.id.cancal);
        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setResult, so the caller gets the default cancelled result and
                // no name.
                finish();
            }
        });

        // 保存
        RelativeLayout saveButton = (RelativeLayout)this.findViewById(R.id.save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = m_name.getText().toString();
                if (value.length() == 0) {
                    Toast.makeText(GroupNameActivity.this, "请输入群聊名称.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // An id such as "g1" sends the rename to the server first; "" skips straight to
                // returning the text.
                if (m_groupIdentify.length() > 0) {
                    ModifyGroupInfoParam param = new ModifyGroupInfoParam(m_groupIdentify);
                    param.setGroupName(value);
                    TIMGroupManagerExt.getInstance().modifyGroupInfo(param, new TIMCallBack() {
                        @Override
                        public void onError(int code, String msg) {
                            // On failure the SDK message is shown and the screen stays open for a
                            // retry or cancel.
                            Toast.makeText(GroupNameActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess() {
                            returnGroupName();
                        }
                    });
                } else {
                    returnGroupName();
                }
            }
        });
    }

    protected void returnGroupName() {
        // Rereads the field rather than reusing the checked value, so after a server call it
        // returns the text as it stands when the callback arrives.
        String value = m_name.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("name", value);
        // Result code 1, which equals Activity.RESULT_FIRST_USER, carries the name under "name".
        setResult(1, intent);

        finish();
    }
}
