/*
 * Robolectric tests of the My tab inside MainActivity, run against the local server. myTab()
 * builds MainActivity, drains the activities it started on the way, and returns the view of its
 * MyFragment. Taps go through click(), which idles the main looper; every screen a tap opens is
 * then read with next() from the application's started-activity queue, which each read empties by
 * one. The tests check what the header shows signed in and signed out, the extras that the order
 * shortcuts, menu cells and icons pass on, and whether an invite request reaches the server.
 */
package com.torvenor.travel.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvenor.travel.ApiServer;
import com.torvenor.travel.R;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.ui.activity.FeedbackActivity;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.ui.activity.MyInfoActivity;
import com.torvenor.travel.ui.activity.MySettingsActivity;
import com.torvenor.travel.ui.activity.RealNameVerifiedActivity;
import com.torvenor.travel.ui.activity.SuperOrderListActivity;
import com.torvenor.travel.ui.activity.WebviewActivity;
import com.torvenor.travel.ui.fragment.MyFragment;
import com.torvenor.travel.utils.UserInfoManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Before
    public void setUp() {
        // Starts the local API server before each test.
        ApiServer.start();
    }

    @Test
    public void myTabShowsTheUserAndOpensOrdersMenuAndStarPages() {
        ApiServer.signIn("13900007001", "secret12");
        View my = myTab();
        TextView name = my.findViewById(R.id.my_name_tv);
        // The header shows the phone number with its middle four digits masked, and only once the
        // user data has arrived, hence the wait.
        ApiServer.await(() -> "139****7001".equals(name.getText().toString()));
        // the daily sign-in of the start earned one coin
        assertEquals("1", ((TextView) my.findViewById(R.id.xinglibi_tv)).getText().toString());

        // order shortcuts open the order list with their status
        click(my.findViewById(R.id.fragment_my_pay));
        Intent orders = next();
        assertEquals(SuperOrderListActivity.class.getName(), orders.getComponent().getClassName());
        // The pay shortcut opens the order list with status -1, the travel shortcut below with
        // status 3.
        assertEquals(-1, orders.getIntExtra("status", 0));
        click(my.findViewById(R.id.fragment_my_travel));
        assertEquals(3, next().getIntExtra("status", 0));

        // the menu grid, the avatar and the settings icon open their screens
        RecyclerView menu = my.findViewById(R.id.fragment_my_rv);
        // The RecyclerView gets no layout pass in the test, so it is measured and laid out at
        // 1080x2000 to create its cells; getChildAt then counts cells on screen, the fifth being
        // real-name and the eighth feedback.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 2000);
        menu.getChildAt(4).performClick();
        assertEquals(RealNameVerifiedActivity.class.getName(), next().getComponent().getClassName());
        menu.getChildAt(7).performClick();
        assertEquals(FeedbackActivity.class.getName(), next().getComponent().getClassName());
        click(my.findViewById(R.id.fragment_my_avatar));
        assertEquals(MyInfoActivity.class.getName(), next().getComponent().getClassName());
        click(my.findViewById(R.id.fragment_my_settle));
        assertEquals(MySettingsActivity.class.getName(), next().getComponent().getClassName());

        // the wallet opens its page
        click(my.findViewById(R.id.xinglibao_ques_tv));
        Intent wallet = next();
        assertEquals(WebviewActivity.class.getName(), wallet.getComponent().getClassName());
        // The wallet link opens the web screen on a url ending in /walletintro.html.
        assertTrue(wallet.getStringExtra("url").endsWith("/walletintro.html"));
    }

    @Test
    public void inviteFriendsOpensTheInvitePageWithTheShareCode() {
        UserInfo user = ApiServer.signIn("13900007002", "secret12");
        View my = myTab();
        click(my.findViewById(R.id.yaoqing_iv));
        // The invite page starts only after the server's answer, so the test waits for the started
        // activity instead of reading it at once.
        Intent invite = awaitNext();
        assertEquals(WebviewActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("邀请好友", invite.getStringExtra("title"));
        // The url carries a channelCode made of word characters, taken from the server's register
        // answer.
        assertTrue(invite.getStringExtra("url").matches(".*/h5/register\\?channelCode=\\w+"));
        // The register request is sent with the signed-in user's id.
        assertEquals(user.getId(), TravelServer.lastEnvelope("api/user/register/h5").get("userID").getAsInt());
    }

    @Test
    public void signedOutMyTabShowsPlaceholdersAndAsksToLogIn() {
        UserInfoManger.getInstance().clearUserInfo();
        View my = myTab();
        // Signed out, the header keeps its placeholder nickname.
        assertEquals("会员昵称", ((TextView) my.findViewById(R.id.my_name_tv)).getText().toString());
        click(my.findViewById(R.id.ll_yijian));
        assertEquals("com.torvenor.travel.ui.activity.LoginActivity", next().getComponent().getClassName());
        JsonObject lastInvite = TravelServer.lastEnvelope("api/user/register/h5");
        click(my.findViewById(R.id.yaoqing_iv));
        assertEquals("com.torvenor.travel.ui.activity.LoginActivity", next().getComponent().getClassName());
        // The same envelope object as before the tap proves the signed-out invite tap sent no
        // request.
        assertSame(lastInvite, TravelServer.lastEnvelope("api/user/register/h5"));
    }

    private static View myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Empties the started-activity queue, so later next() calls see only what the test's own
        // taps start.
        while (next() != null) {
            // screens the start opened on its way
        }
        // Returns the view of the first attached MyFragment, and fails the test if none is
        // attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no my tab");
    }

    /** A tap; ButterKnife takes the next tap only after the main looper ran. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next() {
        // Reads and removes the oldest activity start recorded for the application; null when
        // there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent awaitNext() {
        // The one-slot array keeps the intent that the condition took from the queue; calling
        // next() again afterwards would have lost it.
        final Intent[] found = new Intent[1];
        ApiServer.await(() -> (found[0] = next()) != null);
        return found[0];
    }
}
