/*
 * Opens customer service from the main screen and checks that sending blank text stores nothing,
 * while a real text is stored once, shown on screen and recorded in the desk session. Message
 * counts come from NIMClient's local store for the device account. They are taken before sending,
 * so the test compares changes, not absolute numbers. find picks the first EditText and first
 * Button in the service screen. texts flattens every TextView's text for the display check.
 */
package com.torvenor.travel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.unicorn.ServiceDesk;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;
import com.torvenor.travel.ApiServer;
import com.torvenor.travel.R;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.ui.widget.TabsIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DeviceUtils;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @Test
    public void myTabOpensCustomerServiceWhereATextIsSentAndAnEmptyOneIsRefused() {
        ApiServer.signIn("13900005555", "secret12");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabsIndicator) main.findViewById(R.id.main_alphaIndicator)).setTabCurrenItem(4);
        // The condition is already true, so this call is used only for whatever await runs before
        // its first check, not to wait for a state.
        ApiServer.await(() -> true);
        main.findViewById(R.id.my_hudong_ll).performClick();
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so other started screens are
        // skipped. The service screen's intent is kept in a one-element array, which the lambda
        // can assign, unlike a local.
        ApiServer.await(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && ServiceMessageActivity.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        ServiceMessageActivity service = Robolectric.buildActivity(ServiceMessageActivity.class, started[0]).setup().get();
        ApiServer.await(() -> true);
        View root = service.getWindow().getDecorView();
        // The first EditText and first Button in tree order are taken as the input and send
        // controls.
        EditText input = find(root, EditText.class);
        Button send = find(root, Button.class);

        int stored = NIMClient.getLocalService().queryMessageList(DeviceUtils.getAccount(), SessionTypeEnum.Ysf).size();
        // Text of only spaces must leave the stored message count unchanged.
        input.setText("  ");
        send.performClick();
        ApiServer.await(() -> true);
        assertEquals(stored, NIMClient.getLocalService().queryMessageList(DeviceUtils.getAccount(), SessionTypeEnum.Ysf).size());

        input.setText("I want to change my flight");
        send.performClick();
        ApiServer.await(() -> texts(root).contains("I want to change my flight"));
        // Exactly one new stored message, and the desk session's transcript must contain the sent
        // text.
        assertEquals(stored + 1, NIMClient.getLocalService().queryMessageList(DeviceUtils.getAccount(), SessionTypeEnum.Ysf).size());
        assertTrue(ServiceDesk.get().getSession(DeviceUtils.getAccount()).transcript.toString().contains("I want to change my flight"));
    }

    /**
     * Joins every TextView's text in depth-first order, each followed by '|', whether or not the
     * view is shown.
     */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Checks the view itself first, then its children in order. Returns null if no view of that
     * type exists.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
