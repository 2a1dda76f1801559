/*
 * A confirm/cancel dialog that remembers a request code and a payload and hands both to a
 * ConfirmButtonView on confirm, so one listener can tell several delete dialogs apart. Cancel only
 * dismisses.
 */
package com.torvenor.travel.timchat.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torvenor.travel.presentation.viewfeatures.ConfirmButtonView;
import com.torvenor.travel.timchat.R;

/**
 * Asks to confirm a deletion. Confirm hands requestCode and data back to the ConfirmButtonView:
 * the one set, else the context when it is one.
 */
public class DialogDelete extends Dialog {

    private int requestCode;
    private Object data;
    private ConfirmButtonView confirmButtonView;
    private TextView messageText;
    private TextView detailText;

    public DialogDelete(Context context, int requestCode, Object data) {
        super(context);
        this.requestCode = requestCode;
        this.data = data;
        // The context is the default listener; setConfirmButtonView later replaces it, and a null
        // there leaves confirm with no callback.
        if (context instanceof ConfirmButtonView) {
            confirmButtonView = (ConfirmButtonView) context;
        }
        setContentView(R.layout.dialog_delete);
        messageText = (TextView) findViewById(R.id.dialog_message);
        detailText = (TextView) findViewById(R.id.dialog_detail);
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback; with no listener, confirm just closes the dialog.
                dismiss();
                if (confirmButtonView != null) {
                    confirmButtonView.onConfirmClick(DialogDelete.this.requestCode, DialogDelete.this.data);
                }
            }
        });
    }

    public void setConfirmButtonView(ConfirmButtonView confirmButtonView) {
        this.confirmButtonView = confirmButtonView;
    }

    public void setMessageText(String text) {
        messageText.setText(text);
    }

    public void setDetailText(String text) {
        detailText.setText(text);
        // A null or empty detail hides the row so no blank line remains; any later text shows it
        // again.
        detailText.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
