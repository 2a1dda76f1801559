package com.torvenor.travel.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The resend countdown of an SMS code button: the button is disabled and shows the seconds left,
 * then reads 重新获取 again. One countdown runs at a time.
 */
public class CountDownUtil {

    private static final CountDownUtil instance = new CountDownUtil();

    private CountDownTimer timer;

    private TextView current;

    public static CountDownUtil getInstance() {
        return instance;
    }

    public void start(final TextView view, int seconds) {
        cancel();
        current = view;
        view.setEnabled(false);
        view.setText(seconds + "s");
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
                view.setText("重新获取");
                timer = null;
                current = null;
            }
        };
        timer.start();
    }

    public void startCountDown(TextView view, int seconds) {
        start(view, seconds);
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            // Cancelling skips onFinish, so the button is given back here.
            if (current != null) {
                current.setEnabled(true);
                current.setText("重新获取");
            }
        }
        current = null;
    }
}
