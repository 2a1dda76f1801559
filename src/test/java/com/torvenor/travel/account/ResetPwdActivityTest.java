/*
 * Creates an account with one password, signs the app out, and resets the password from the login
 * screen's reset link. The SMS code is read from the test server. It then logs in twice through
 * TravelApi to show that the old password is refused and the new one accepted. The login helper
 * sends its request directly, not through a screen.
 */
package com.torvenor.travel.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.torvenor.travel.ApiServer;
import com.torvenor.travel.R;
import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.entity.Login;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.ui.activity.LoginActivity;
import com.torvenor.travel.ui.activity.ResetPwdActivity;
import com.torvenor.travel.utils.SHA256Util;
import com.torvenor.travel.utils.UserInfoManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class ResetPwdActivityTest {

    @Before
    public void setUp() {
        ApiServer.start();
    }

    @Test
    public void resetPasswordRetiresTheOldOne() {
        ApiServer.signIn("13900004001", "oldpass1");
        // signIn leaves the user saved, and clearing it puts the app in the signed-out state
        // before the login screen opens.
        UserInfoManger.getInstance().clearUserInfo();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_reset_tv).performClick();
        ResetPwdActivity a = Robolectric.buildActivity(ResetPwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();

        type(a, R.id.reset_user_name, "13900004001");
        a.findViewById(R.id.reset_verify_tv).performClick();
        // The code field can only be filled once the server holds a code for this number.
        ApiServer.await(() -> TravelServer.lastSmsCode("13900004001") != null);
        type(a, R.id.reset_verify_code, TravelServer.lastSmsCode("13900004001"));
        type(a, R.id.reset_user_pwd1, "newpass1");
        type(a, R.id.reset_user_pwd2, "newpass1");
        a.findViewById(R.id.btn_reset_verify).performClick();
        // Waits for two conditions together: the number no longer has a pending code, and a
        // resetpassword request was recorded. The logins below therefore run after the reset has
        // been handled.
        ApiServer.await(() -> TravelServer.lastSmsCode("13900004001") == null
                && TravelServer.lastEnvelope("api/user/resetpassword") != null);

        // The old password now gets "0004" rather than the success code "0000".
        assertEquals("0004", login("oldpass1"));
        assertEquals("0000", login("newpass1"));
    }

    private static void type(ResetPwdActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Hashes the password with SHA256Util before sending and returns only the response code, for
     * example "0000" for a valid pair.
     */
    private static String login(String password) {
        TravelReq<Login> req = new TravelReq<>();
        Login l = new Login();
        l.setMobile("13900004001");
        l.setPassword(SHA256Util.hash(password));
        req.setData(l);
        return TravelApi.getInstance().userLogin(req).blockingFirst().getCode();
    }
}
