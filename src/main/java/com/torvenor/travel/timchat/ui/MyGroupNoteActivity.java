/*
 * Edits the current user's name card in one group and hands the new text back to the caller. The
 * group id, profile id and old note come from intent extras. Save rejects empty text; with a group
 * id it asks TIMGroupManagerExt to change the member's name card and returns the note only after
 * success, and without one it returns the note at once.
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
 * 本群成员备注.
 *
 */
public class MyGroupNoteActivity extends Activity {
    private EditText m_name;
    /**
     * Taken from the "identify" extra and set to an empty string when missing, so the later
     * length() check cannot hit null.
     */
    String m_groupIdentify;
    /**
     * Passed unchecked into the modify request, so it is null if the extra is absent.
     */
    String m_profileId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group_note);
        m_name = (EditText) findViewById(R.id.name);
        String groupIdentify = getIntent().getStringExtra("identify");
        if(groupIdentify != null && groupIdentify.length() > 0){
            m_groupIdentify = groupIdentify;
        }else{
            m_groupIdentify = "";
        }
        m_profileId = getIntent().getStringExtra("profileId");
        String oldMyNote = getIntent().getStringExtra("oldMyNote");
        // Prefills the field only when the caller sent a previous note.
        if(oldMyNote != null){
            m_name.setText(oldMyNote);
        }

        RelativeLayout cancal = (RelativeLayout)findViewById(R.id.cancal);
        cancal.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }

        });
        RelativeLayout save = (RelativeLayout)findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                final String name = m_name.getText().toString();
                // Empty input shows a toast, and nothing is sent or returned.
                if(name.length()  == 0){
                    Toast.makeText(MyGroupNoteActivity.this, "请输入我在本群的备注." , Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no group id the server call is skipped and the note is returned directly.
                if(m_groupIdentify.length()  > 0){
                    TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam(m_groupIdentify, m_profileId);
                    param.setNameCard(name);
                    TIMGroupManagerExt.getInstance().modifyMemberInfo(param, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            // On failure the SDK's description is shown and the screen stays open
                            // for another try.
                            Toast.makeText(MyGroupNoteActivity.this, desc, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess() {
                            returnNoteAndFinish();
                        }
                    });
                }else{
                    returnNoteAndFinish();
                }
            }

        });
    }

    /**
     * Reads the text field again and returns it under "note" with result code 1. The cancel path
     * finishes without setResult, so the caller gets the default result.
     */
    protected void returnNoteAndFinish(){
        String name = m_name.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("note", name);
        setResult(1, intent);
        finish();
    }
}
