/*
 * Walks the sign-up path end to end. The login screen's register link opens the register screen,
 * and the agreement link opens the web screen. An SMS code is requested from the test server and
 * read back from it, and submitting leads to the main screen. The test then proves the account
 * exists by logging in straight through TravelApi, with the password hashed by SHA256Util.
 */
package com.torvenor.travel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.torvenor.travel.ApiServer;
import com.torvenor.travel.R;
import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.entity.Login;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.ui.activity.LoginActivity;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.ui.activity.RegisterActivity;
import com.torvenor.travel.ui.activity.TravelWebActivity;
import com.torvenor.travel.utils.SHA256Util;
import com.torvenor.travel.utils.UserInfoManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        ApiServer.start();
        // Each test starts with no saved user.
        UserInfoManger.getInstance().clearUserInfo();
    }

    @Test
    public void registerFromTheLoginScreenMakesAnAccountThatCanLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_register_tv).performClick();
        // The register screen is built from the exact intent the login screen started, so any
        // extras that intent carries reach it.
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();

        // the service agreement opens in the web screen
        a.findViewById(R.id.user_agreement_tv).performClick();
        // The agreement intent is read from the application's shadow rather than from the register
        // screen's shadow.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TravelWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webUrl").endsWith("/static/h5_tour/userRule.html"));

        ((EditText) a.findViewById(R.id.register_verify_user_name)).setText("13900003001");
        a.findViewById(R.id.login_verify_tv).performClick();
        ApiServer.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.register_verify_code)).setText(TravelServer.lastSmsCode("13900003001"));
        ((EditText) a.findViewById(R.id.register_user_pwd)).setText("secret12");
        a.findViewById(R.id.btn_register_verify).performClick();
        // Peeks rather than takes, so the intent is still queued for the assertion below.
        ApiServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // the new account logs in with its password
        TravelReq<Login> req = new TravelReq<>();
        Login l = new Login();
        l.setMobile("13900003001");
        l.setPassword(SHA256Util.hash("secret12"));
        req.setData(l);
        // "0000" is the success code, the same value the reset test expects for a valid password.
        assertEquals("0000", TravelApi.getInstance().userLogin(req).blockingFirst().getCode());
    }
}
