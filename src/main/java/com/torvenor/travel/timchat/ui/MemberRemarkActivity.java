/*
 * Edits one group member's name card: the card from the intent fills the field, and Save sends the
 * field text to the IM SDK for the group and account given in the intent. Only a successful save
 * returns the new card to the caller; cancel finishes without setting a result.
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

/**
 * Edits a group member's remark (name card): extras "NameCard", "Member_Account" and "GroupId".
 * A saved remark returns under result code 1 in the "NameCard" extra.
 */
public class MemberRemarkActivity extends Activity {

    private EditText m_name;
    private String m_groupIdentify;
    private String m_account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_remark);
        m_name = (EditText) findViewById(R.id.name);
        // GroupId and Member_Account are used as received; neither is checked for null here.
        m_groupIdentify = getIntent().getStringExtra("GroupId");
        m_account = getIntent().getStringExtra("Member_Account");
        String nameCard = getIntent().getStringExtra("NameCard");
        // Without a "NameCard" extra the field starts empty.
        if (nameCard != null) {
            m_name.setText(nameCard);
        }

        RelativeLayout cancal = (RelativeLayout) findViewById(R.id.cancal);
        cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RelativeLayout save = (RelativeLayout) findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read once at click time and kept final, so the returned card is exactly the text
                // sent even if the field changes while the request runs; an empty field is sent as
                // an empty card.
                final String value = m_name.getText().toString();
                TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam(m_groupIdentify, m_account);
                param.setNameCard(value);
                TIMGroupManagerExt.getInstance().modifyMemberInfo(param, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        // On failure the activity stays open with the text intact for another try.
                        Toast.makeText(MemberRemarkActivity.this, desc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess() {
                        Toast.makeText(MemberRemarkActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("NameCard", value);
                        // Result code 1 marks a saved card; the caller finds the new value under
                        // "NameCard".
                        setResult(1, intent);
                        finish();
                    }
                });
            }
        });
    }
}
