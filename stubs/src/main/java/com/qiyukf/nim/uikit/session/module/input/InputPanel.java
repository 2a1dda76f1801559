// Stand-in for the QiYu/NIM customer-service SDK InputPanel: the text box and send button under the message list, plus its quick entries.
package com.qiyukf.nim.uikit.session.module.input;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.session.IMMessageImpl;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionItem;
import unnamed.MessageFragmentArgs;
import unnamed.QuestionList;
import unnamed.SessionCustomization;

public class InputPanel {

    private MessageFragmentArgs args;
    private final View root;
    private final EditText editText;
    private final Button sendButton;
    private final ViewGroup quickEntries;
    private int mode;
    private boolean robotMode;
    private boolean leaveMessageMode;

    public InputPanel(MessageFragmentArgs args, View root, SessionCustomization customization) {
        this.args = args;
        this.root = root;
        Context context = root.getContext();
        // The row of quick entries and the text row are added under the message list.
        quickEntries = new LinearLayout(context);
        quickEntries.setVisibility(View.GONE);
        LinearLayout textRow = new LinearLayout(context);
        textRow.setOrientation(LinearLayout.HORIZONTAL);
        editText = new EditText(context);
        editText.setId(View.generateViewId());
        textRow.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setId(View.generateViewId());
        sendButton.setText("发送");
        textRow.addView(sendButton);
        ((ViewGroup) root).addView(quickEntries);
        ((ViewGroup) root).addView(textRow);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
    }

    /** Sends the typed text as a message of the session; the box is cleared once it is taken. */
    public boolean sendText() {
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return false;
        }
        IMMessageImpl message = new IMMessageImpl(args.account, args.sessionType, System.currentTimeMillis());
        message.setMsgType(MsgTypeEnum.text.getValue());
        message.setContent(text);
        message.setFromAccount(args.account);
        if (args.callback.sendMessage(message, false)) {
            editText.setText("");
            return true;
        }
        return false;
    }

    public void reload(MessageFragmentArgs args) {
        this.args = args;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /** Robot mode: the session is with a robot, so quick entries are offered. */
    public void setRobotMode(boolean robotMode) {
        this.robotMode = robotMode;
    }

    /** Leave-message mode: no staff is online, the text is left as a message. */
    public void setLeaveMessageMode(boolean leaveMessageMode) {
        this.leaveMessageMode = leaveMessageMode;
        editText.setHint(leaveMessageMode ? root.getContext().getString(R.string.ysf_no_staff_disabled) : null);
    }

    /** Shows each entry's text as a tap-to-fill button; null or empty hides the row. */
    public void setQuickEntries(List<?> entries) {
        quickEntries.removeAllViews();
        if (entries == null || entries.isEmpty()) {
            quickEntries.setVisibility(View.GONE);
            return;
        }
        quickEntries.setVisibility(View.VISIBLE);
        for (Object entry : entries) {
            final TextView item = new TextView(root.getContext());
            item.setText(entry instanceof ActionItem ? ((ActionItem) entry).getLabel() : String.valueOf(entry));
            item.setPadding(16, 8, 16, 8);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.setText(item.getText());
                }
            });
            quickEntries.addView(item);
        }
    }

    /** Offers the questions of a question list as quick entries. */
    public void showQuestions(QuestionList questions) {
        List<String> texts = new ArrayList<>();
        if (questions != null && questions.getQuestions() != null) {
            for (QuestionList.QuestionItem question : questions.getQuestions()) {
                if (question != null) {
                    texts.add(question.getValue());
                }
            }
        }
        setQuickEntries(texts);
    }

    public void collapse() {
        editText.clearFocus();
    }

    public boolean isRecording() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
