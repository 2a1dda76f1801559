/*
 * Signs in, opens the main screen, then logs out from settings and follows the app back to the
 * main screen. It checks that the saved user is gone and that tabs 3 and 4 send a signed-out user
 * to the login screen instead of switching. The main controller is built before logging out, so
 * the intent the settings screen starts can be delivered to that same instance through newIntent.
 */
package com.torvenor.travel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torvenor.travel.ApiServer;
import com.torvenor.travel.R;
import com.torvenor.travel.ui.activity.LoginActivity;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.ui.activity.MySettingsActivity;
import com.torvenor.travel.ui.widget.TabsIndicator;
import com.torvenor.travel.utils.UserInfoManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MySettingsActivityTest {

    @Before
    public void setUp() {
        ApiServer.start();
    }

    @Test
    public void logOutClearsTheUserAndTabsThreeAndFourAskForALogin() {
        ApiServer.signIn("13900006001", "secret12");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MySettingsActivity settings = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_btn_logout).performClick();
        assertNull(UserInfoManger.getInstance().getUserInfo());
        assertTrue(settings.isFinishing());

        // back on the main screen, which opens the login screen
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Delivers the intent to the main screen that is already running, and that is what makes
        // it start the login screen checked just below.
        main.newIntent(back);
        assertLoginOpened(main.get());
        TabsIndicator tabs = main.get().findViewById(R.id.main_alphaIndicator);
        tabs.getTab(3).performClick();
        assertLoginOpened(main.get());
        tabs.getTab(4).performClick();
        assertLoginOpened(main.get());
        // Neither click switched tabs, so the indicator is still on index 0.
        assertEquals(0, tabs.getCurrentIndex());
    }

    /**
     * Consumes the next started intent. If none was started, null is compared against the login
     * class name, so the test fails on the assertion rather than with a NullPointerException.
     */
    private static void assertLoginOpened(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }
}
