/*
 * Robolectric tests of the login screen against the API replacement. They cover password login,
 * refused logins, SMS-code login with its countdown and wallet password, a first password login
 * that creates a wallet, the countdown shared with the reset screen, and WeChat login with phone
 * binding. Each test types into EditTexts and performs clicks, then calls ApiServer.await to run
 * the main looper until the server's reply has been handled. Outcomes are read from
 * UserInfoManger, SPUtil, the latest toast, the latest dialog's text, the server's last envelope
 * and the Application's queue of started activities.
 */
package com.torvenor.travel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvenor.travel.ApiServer;
import com.torvenor.travel.R;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.ui.activity.DisanfangLoginActivity;
import com.torvenor.travel.ui.activity.LoginActivity;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.ui.activity.ResetPwdActivity;
import com.torvenor.travel.ui.activity.login.ExportKeystoreActivity;
import com.torvenor.travel.utils.SHA256Util;
import com.torvenor.travel.utils.SPUtil;
import com.torvenor.travel.utils.UserInfoManger;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        ApiServer.start();
        // Clearing the saved user means the awaits that wait for a non-null user can only pass
        // after this test's own login.
        UserInfoManger.getInstance().clearUserInfo();
    }

    @Test
    public void passwordLoginSavesTheUserAndOpensMain() {
        // signIn registers the account and also saves the user, so the user is cleared again
        // before the screen is built.
        ApiServer.signIn("13900002001", "secret12");
        UserInfoManger.getInstance().clearUserInfo();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_user_name, "13900002001");
        type(a, R.id.login_user_pwd, "secret12");
        a.findViewById(R.id.btn_login).performClick();

        // The reply is handled on the main looper, so the saved user appears only after await has
        // idled it.
        ApiServer.await(() -> UserInfoManger.getInstance().getUserInfo() != null);
        assertNotNull(UserInfoManger.getInstance().getUserInfo().getToken());
        // only the SHA-256 of the typed password goes out
        assertEquals(SHA256Util.hash("secret12"),
                TravelServer.lastEnvelope("api/user/login").getAsJsonObject("data").get("password").getAsString());
        // The typed phone number is remembered under "userName".
        assertEquals("13900002001", SPUtil.getInstance().getString("userName"));
        // The screen finishes itself, and MainActivity is the next activity on the Application's
        // queue.
        assertTrue(a.isFinishing());
        assertStarted(MainActivity.class);
    }

    /** A refused login reaches LoginPresenter's view (showLoginMessage) with the server's message. */
    @Test
    public void refusedLoginsShowTheServersMessageOrTheScreensOwnCheck() {
        ApiServer.signIn("13900002002", "secret12");
        UserInfoManger.getInstance().clearUserInfo();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_user_name, "13900002002");
        // This is the last envelope from signIn's own login. assertSame below proves the click
        // with no password sent no new request.
        JsonObject lastSent = TravelServer.lastEnvelope("api/user/login");
        a.findViewById(R.id.btn_login).performClick();
        // With the password empty, the screen's own check shows a toast and stops before any
        // request.
        assertEquals("请输入密码!", ShadowToast.getTextOfLatestToast());
        assertSame(lastSent, TravelServer.lastEnvelope("api/user/login"));

        type(a, R.id.login_user_pwd, "wrongpass");
        a.findViewById(R.id.btn_login).performClick();
        // A wrong password brings the server's message up in a dialog. Nothing is saved and the
        // screen stays open.
        ApiServer.await(() -> dialogText().contains("密码错误"));
        assertNull(UserInfoManger.getInstance().getUserInfo());
        assertFalse(a.isFinishing());
    }

    @Test
    public void smsCodeLoginSendsACodeWithCountdownAndLogsIn() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_verify_user_name, "13900002003");
        a.findViewById(R.id.login_verify_tv).performClick();
        // Waits until the server has issued a code and the countdown has disabled the button.
        ApiServer.await(() -> TravelServer.lastSmsCode("13900002003") != null && !a.findViewById(R.id.login_verify_tv).isEnabled());
        // During the countdown the button shows digits followed by s.
        assertTrue(((TextView) a.findViewById(R.id.login_verify_tv)).getText().toString().matches("\\d+s"));
        // a first login asks for a wallet password
        assertEquals(View.VISIBLE, a.findViewById(R.id.wallet_pw_ll).getVisibility());

        // The chosen code always differs from the issued one: 111111 when the issued code is
        // 000000, otherwise 000000.
        type(a, R.id.login_verify_code, "000000".equals(TravelServer.lastSmsCode("13900002003")) ? "111111" : "000000");
        type(a, R.id.purse_cipher_et, "wallet123");
        a.findViewById(R.id.btn_login_verify).performClick();
        ApiServer.await(() -> dialogText().contains("验证码错误"));
        assertNull(UserInfoManger.getInstance().getUserInfo());

        // Only the code is retyped; the wallet password typed above stays in its field.
        type(a, R.id.login_verify_code, TravelServer.lastSmsCode("13900002003"));
        a.findViewById(R.id.btn_login_verify).performClick();
        ApiServer.await(() -> UserInfoManger.getInstance().getUserInfo() != null);
        assertNotNull(UserInfoManger.getInstance().getUserInfo().getToken());
        // A first SMS login with a wallet password returns a user whose wallet holds a keystore.
        assertNotNull(UserInfoManger.getInstance().getUserInfo().getUserWallet().getKeystore());
        assertEquals("13900002003", SPUtil.getInstance().getString("userName"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFirstPasswordLoginSendsTheWalletPasswordItAsksFor() {
        LoginActivity a = askForALoginCode("13900002009");
        // the account has no wallet yet, so its password is asked for
        ApiServer.await(() -> a.findViewById(R.id.wallet_pw_ll).getVisibility() == View.VISIBLE);
        type(a, R.id.login_user_name, "13900002009");
        type(a, R.id.login_user_pwd, "secret12");
        type(a, R.id.purse_cipher_et, "wallet123");
        // The password login carries the wallet password from the field that the code request made
        // visible.
        a.findViewById(R.id.btn_login).performClick();
        ApiServer.await(() -> UserInfoManger.getInstance().getUserInfo() != null);
        assertNotNull(UserInfoManger.getInstance().getUserInfo().getUserWallet());
    }

    @Test
    public void aCountdownOnTheResetScreenGivesTheLoginCodeButtonBack() {
        LoginActivity a = askForALoginCode("13900002006");
        // The login screen's own countdown is now running and its button is disabled.
        ApiServer.await(() -> TravelServer.lastSmsCode("13900002006") != null && !a.findViewById(R.id.login_verify_tv).isEnabled());

        // the reset screen starts its own countdown, then the user goes back to the login screen
        a.findViewById(R.id.login_reset_tv).performClick();
        // The reset screen is built from the intent that the reset link started.
        ActivityController<ResetPwdActivity> reset = Robolectric.buildActivity(ResetPwdActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        type(reset.get(), R.id.reset_user_name, "13900002006");
        reset.get().findViewById(R.id.reset_verify_tv).performClick();
        // The test expects that destroying the reset screen after it started a countdown leaves
        // the login screen's button enabled with the retry label.
        reset.pause().stop().destroy();

        TextView verify = a.findViewById(R.id.login_verify_tv);
        assertTrue(verify.isEnabled());
        assertEquals("重新获取", verify.getText().toString());
    }

    @Test
    public void weChatLoginBindsAPhoneOnceThenLogsInByUnionId() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Map<String, String> weChat = new HashMap<>();
        weChat.put("unionid", "wx-union-2004");
        weChat.put("name", "微信用户");
        weChat.put("gender", "男");
        // The map supplies the union id, name and gender for the next WeChat authorization.
        UMShareAPI.setNextAuthResult(weChat);
        a.findViewById(R.id.login_weixin_iv).performClick();

        // an unknown union id opens the phone binding screen
        Intent bind = awaitStarted(DisanfangLoginActivity.class);
        // An empty result means no dialog is showing: an unknown union id is not reported as an
        // error.
        assertEquals("", dialogText());
        DisanfangLoginActivity d = Robolectric.buildActivity(DisanfangLoginActivity.class, bind).setup().get();
        ((EditText) d.findViewById(R.id.login_phone)).setText("13900002004");
        d.findViewById(R.id.login_yanzheng_tv).performClick();
        // Waits for the issued code and for the wallet password row, which the binding screen
        // shows for a phone without a wallet.
        ApiServer.await(() -> TravelServer.lastSmsCode("13900002004") != null && d.findViewById(R.id.wallet_pw_ll).getVisibility() == View.VISIBLE);
        ((EditText) d.findViewById(R.id.login_code)).setText(TravelServer.lastSmsCode("13900002004"));
        ((EditText) d.findViewById(R.id.purse_cipher_et)).setText("wallet123");
        d.findViewById(R.id.btn_login).performClick();
        ApiServer.await(() -> UserInfoManger.getInstance().getUserInfo() != null);
        UserInfo bound = UserInfoManger.getInstance().getUserInfo();
        // The WeChat name becomes the nickname of the bound account.
        assertEquals("微信用户", bound.getNickName());
        // the new wallet's keystore is offered for export
        Intent export = awaitStarted(ExportKeystoreActivity.class);
        // The export screen receives the new wallet's keystore as its "keystore" extra.
        assertEquals(bound.getUserWallet().getKeystore(), export.getStringExtra("keystore"));

        // the union id is now bound: the next WeChat login goes straight in
        UserInfoManger.getInstance().clearUserInfo();
        // With the saved user cleared, a non-null user can only come from this second WeChat
        // login.
        UMShareAPI.setNextAuthResult(weChat);
        a.findViewById(R.id.login_weixin_iv).performClick();
        ApiServer.await(() -> UserInfoManger.getInstance().getUserInfo() != null);
        // The same id as the bound account shows that no second account was created.
        assertEquals(bound.getId(), UserInfoManger.getInstance().getUserInfo().getId());
        awaitStarted(MainActivity.class);
    }

    /** A registered, signed-out user asks the login screen for a code. */
    private static LoginActivity askForALoginCode(String mobile) {
        // Registered with a password and then signed out, so the screen starts empty.
        ApiServer.signIn(mobile, "secret12");
        UserInfoManger.getInstance().clearUserInfo();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_verify_user_name, mobile);
        a.findViewById(R.id.login_verify_tv).performClick();
        return a;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void assertStarted(Class<?> screen) {
        // The Application's queue collects activities started from any activity.
        // getNextStartedActivity pops, so each intent is asserted only once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** The next started activity of this class (others started on the way, such as by the IM login, are skipped). */
    private static Intent awaitStarted(Class<?> screen) {
        // A one-element array carries the found intent out of the lambda.
        final Intent[] found = new Intent[1];
        ApiServer.await(() -> {
            Intent next;
            // Intents of other classes are popped and dropped during the search, so later checks
            // no longer see them.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // No dialog, or a dismissed one, gives empty text, so a contains check keeps failing until
        // a dialog shows.
        return d == null || !d.isShowing() ? "" : text(d.getWindow().getDecorView());
    }

    private static String text(View v) {
        // A TextView, EditText included, returns only its own text. A group joins each child's
        // text with a newline, so a dialog's message and buttons come out on separate lines.
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s.append(text(((ViewGroup) v).getChildAt(i))).append('\n');
            }
        }
        return s.toString();
    }
}
