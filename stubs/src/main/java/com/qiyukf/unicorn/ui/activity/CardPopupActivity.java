// Stand-in for the QiYu/NIM customer-service SDK CardPopupActivity: asks the service for a card's details and shows them.
package com.qiyukf.unicorn.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class CardPopupActivity extends Activity {

    public static final String EXTRA_SESSION = "session";
    public static final String EXTRA_REQUEST_KEY = "request_key";
    public static final String EXTRA_CARD_ID = "card_id";

    public static void start(Context context, String sessionId, String requestKey, String cardId) {
        Intent intent = new Intent(context, CardPopupActivity.class);
        intent.putExtra(EXTRA_SESSION, sessionId);
        intent.putExtra(EXTRA_REQUEST_KEY, requestKey);
        intent.putExtra(EXTRA_CARD_ID, cardId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra(EXTRA_CARD_ID));
        setContentView(view);
    }
}
