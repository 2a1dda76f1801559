package com.torvenor.travel.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvenor.travel.ApiServer;
import com.torvenor.travel.R;
import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.entity.SmsCode;
import com.torvenor.travel.entity.SmsCodeLogin;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.ui.activity.LauncherActivity;
import com.torvenor.travel.ui.activity.login.ExportKeystoreActivity;
import com.torvenor.travel.utils.UserInfoManger;
import com.torvenor.travel.ui.activity.LoginActivity;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.ui.activity.SplashActivity;
import com.torvenor.travel.ui.widget.TabsIndicator;
import com.torvenor.travel.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Runs before every test. The launcher test calls ApiServer.start() again later and uses
        // the returned object's releaseAndroid to set the release the server offers.
        ApiServer.start();
    }

    @Test
    public void firstRunGuideLeadsToLauncherOnceAndIsSkippedAfter() {
        // setup() takes the activity through create, start and resume, so the guide is showing
        // when the test reads it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pager = splash.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Moving to the last page and idling the main looper runs the pending layout and posted
        // work. The test then treats the pager's last child as the third page's view.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.iv).performClick();
        // Tapping the last page's image stores "1" under isFirstLogin. That stored flag is what
        // makes the second SplashActivity below skip the guide.
        assertEquals("1", SPUtil.getInstance().getString("isFirstLogin"));
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Built with the flag already set, this splash finishes at once and starts
        // LauncherActivity directly.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launcherChecksTheVersionAndTheKeystoreBeforeTheMainScreen() {
        // a fresh install asks Android for the launcher's permissions (allowed); the same version as the app's: on to the main screen
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        // launch() grants every permission the launcher asked for through allow(). Because of
        // that, the application now reports CAMERA as granted.
        assertEquals(PackageManager.PERMISSION_GRANTED, RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.CAMERA));

        // a signed-in user goes through the keystore check: none on the server, on to the main screen; one not yet
        // exported, to the export screen
        String phone = "13900003333";
        // This user is signed in but has no keystore on the server, so the launcher goes straight
        // to MainActivity.
        ApiServer.signIn(phone, "secret12");
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        TravelReq<SmsCode> codeReq = new TravelReq<>();
        SmsCode smsCode = new SmsCode();
        smsCode.setMobile(phone);
        smsCode.setSmsType("login");
        codeReq.setData(smsCode);
        // blockingFirst waits for the observable's first emission. The server has therefore
        // created the SMS code before lastSmsCode reads it.
        TravelApi.getInstance().sendSmsCode(codeReq).blockingFirst();
        TravelReq<SmsCodeLogin> loginReq = new TravelReq<>();
        SmsCodeLogin login = new SmsCodeLogin();
        login.setMobile(phone);
        login.setSmsCode(TravelServer.lastSmsCode(phone));
        // In the server's smsCodeLogin, a non-empty cipher makes openWallet create a keystore for
        // a user who has none. After this login, the user has a keystore.
        login.setCipher("wallet12");
        loginReq.setData(login);
        // Storing the returned user data makes the app treat this user as signed in with a
        // keystore. That is why the next launch goes to ExportKeystoreActivity.
        UserInfoManger.getInstance().saveUserInfo(TravelApi.getInstance().smsCodeLogin(loginReq).blockingFirst().getData());
        assertEquals(ExportKeystoreActivity.class.getName(), launch().getComponent().getClassName());
        // Clearing the user info makes the update checks below run with no signed-in user.
        UserInfoManger.getInstance().clearUserInfo();

        // a newer one: the update dialog, with a skip action; a forced one offers no skip
        ApiServer.start().releaseAndroid("2.0", "1.0");
        // texts() joins every TextView's text with "|", so contains() finds a button label
        // anywhere in the dialog. The first release shows a 跳过 action; the second shows none.
        assertTrue(launchUntilUpdateOffered().contains("跳过"));
        ApiServer.start().releaseAndroid("2.1", "2.1");
        assertFalse(launchUntilUpdateOffered().contains("跳过"));
        // its 下载 fetches the offered file and hands it on
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载");
        // String.valueOf turns a missing toast into "null", so startsWith can be called safely
        // while polling.
        ApiServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("新版本已下载到"));
    }

    @Test
    public void mainScreenTabsNeedALoginForOrdersAndMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.main_vp_container);
        // The main pager holds five pages.
        assertEquals(5, pager.getAdapter().getCount());
        TabsIndicator tabs = main.findViewById(R.id.main_alphaIndicator);
        tabs.setTabCurrenItem(1);
        assertEquals(1, pager.getCurrentItem());
        // Without a signed-in user, tab 3 leaves the pager on page 1 and starts LoginActivity
        // instead.
        tabs.setTabCurrenItem(3);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ApiServer.signIn("13900002222", "secret12");
        // Once a user is signed in, tab 4 switches pages. getNextStartedActivity removes each
        // intent as it reads it, so null here means this switch started nothing new.
        tabs.setTabCurrenItem(4);
        assertEquals(4, pager.getCurrentItem());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aPushMessageShowsOnTheMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The message and extras travel as extras of a local broadcast carrying MainActivity's
        // action.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(MainActivity.MESSAGE_RECEIVED_ACTION)
                .putExtra(MainActivity.KEY_MESSAGE, "hello").putExtra(MainActivity.KEY_EXTRAS, "{}"));
        // Idling the main looper lets the receiver run and show its toast before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("message : hello\nextras : {}\n", ShadowToast.getTextOfLatestToast());
    }

    /** Answers Android's permission dialog, if the screen opened one, as a user who allows all. */
    private static void allow(Activity activity) {
        // A null result means the screen asked for no permissions, and nothing is answered.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked == null) {
            return;
        }
        // Robolectric records a permission request as a started activity with this action. Reading
        // it here also removes it, so launch() later sees the screen's real next activity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and PERMISSION_GRANTED is 0, so every permission is
        // reported as allowed.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }

    private Intent launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        allow(launcher);
        // A one-element array lets the lambda hand the intent back, since it cannot assign a local
        // variable.
        Intent[] next = new Intent[1];
        // Polls until the launcher has started its next screen, after its asynchronous checks.
        ApiServer.await(() -> (next[0] = shadowOf(launcher).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Launches LauncherActivity until a dialog offers the download; returns the dialog's texts. */
    private String launchUntilUpdateOffered() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        String[] shown = new String[1];
        ApiServer.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A missing or hidden dialog yields "", so the poll keeps waiting until a showing
            // dialog carries the 下载 label.
            shown[0] = dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
            return shown[0].contains("下载");
        });
        return shown[0];
    }

    /**
     * Searches depth-first for a TextView whose text equals the label and clicks it. performClick
     * returns false when no listener ran, so the search then continues with the remaining views.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each TextView (buttons included) adds its text plus "|" and is not searched further. A view
     * that is neither a TextView nor a ViewGroup adds nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
