/*
 * Robolectric test of the keystore export screen. walletUser signs in a fresh number by SMS code
 * with a wallet password and saves the user. The test opens ExportKeystoreActivity with that
 * keystore and user id, and checks that copying is blocked until the checkbox is ticked and that a
 * copy puts the keystore on the clipboard. It then checks that two dialog confirmations remove the
 * wallet locally and on the server and lead to MainActivity. click finds a dialog button by its
 * exact text.
 */
package com.torvenor.travel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenor.travel.ApiServer;
import com.torvenor.travel.R;
import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.entity.SmsCode;
import com.torvenor.travel.entity.SmsCodeLogin;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.ui.activity.login.ExportKeystoreActivity;
import com.torvenor.travel.ui.widget.TabsIndicator;
import com.torvenor.travel.utils.UserInfoManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class ExportKeystoreActivityTest {

    @Before
    public void setUp() {
        // The server starts once per JVM; later calls only point ARouter's context at this test's
        // Application.
        ApiServer.start();
    }

    @Test
    public void exportShowsCopiesAndThenDeletesTheKeystore() {
        // The number differs from those used in LoginActivityTest, so this SMS login is a first
        // login that creates a wallet.
        UserInfo user = walletUser("13900005001", "wallet123");
        String keystore = user.getUserWallet().getKeystore();
        assertNotNull(keystore);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExportKeystoreActivity.class)
                .putExtra("keystore", keystore).putExtra("userID", String.valueOf(user.getId()));
        ExportKeystoreActivity a = Robolectric.buildActivity(ExportKeystoreActivity.class, intent).setup().get();
        assertEquals(keystore, ((TextView) a.findViewById(R.id.keystore_tv)).getText().toString());
        // The copy button starts disabled and is enabled only through the confirmation checkbox.
        assertFalse(a.findViewById(R.id.keystore_copy_btn).isEnabled());

        ((CheckBox) a.findViewById(R.id.keystore_cb)).setChecked(true);
        a.findViewById(R.id.keystore_copy_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(keystore, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // two confirmations, then the keystore is deleted on the server
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "记录好了");
        // Each click looks up the latest dialog again, because the first confirmation brings up a
        // second dialog.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "记录好了并去首页");
        // peek leaves the intent queued, so the assertion below can still pop it.
        ApiServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Deletion also clears the wallet from the locally saved user, not only from the server.
        assertNull(UserInfoManger.getInstance().getUserInfo().getUserWallet());
        // The server itself now reports no keystore for this user.
        assertNull(TravelApi.getInstance().queryKeystore(new TravelReq<>()).blockingFirst().getData().getKeyStore());
        // the My tab no longer opens the export screen for the deleted keystore
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabsIndicator) main.findViewById(R.id.main_alphaIndicator)).setTabCurrenItem(4);
        // Selecting that tab starts no activity once the saved user holds no wallet.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A user whose first SMS login opened a wallet, saved as the app saves it. */
    private static UserInfo walletUser(String phone, String cipher) {
        TravelReq<SmsCode> codeReq = new TravelReq<>();
        SmsCode code = new SmsCode();
        code.setMobile(phone);
        // The SMS type is "login" here, not the "register" that ApiServer.signIn uses, so the code
        // is valid for smsCodeLogin.
        code.setSmsType("login");
        codeReq.setData(code);
        TravelApi.getInstance().sendSmsCode(codeReq).blockingFirst();
        TravelReq<SmsCodeLogin> req = new TravelReq<>();
        SmsCodeLogin login = new SmsCodeLogin();
        login.setMobile(phone);
        // The issued code is read back from the server's record for this number.
        login.setSmsCode(TravelServer.lastSmsCode(phone));
        // The cipher is the wallet password; sending it on a first login is what gives the
        // returned user a wallet and keystore.
        login.setCipher(cipher);
        req.setData(login);
        UserInfo user = TravelApi.getInstance().smsCodeLogin(req).blockingFirst().getData();
        // Saved as the app saves it, so the export screen's deletion has a local wallet to clear.
        UserInfoManger.getInstance().saveUserInfo(user);
        return user;
    }

    private static boolean click(View v, String text) {
        // The whole text must match exactly. The first match in depth-first order is clicked, and
        // false means the dialog holds no such view.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
