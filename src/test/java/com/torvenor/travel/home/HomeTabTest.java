/*
 * Robolectric tests of the main screen against the local server: the home menu and banners, the
 * offers sections, the nearby web tab, and the saved menu used when the server is down. Each test
 * builds MainActivity, waits for the adapters the server fills, and lays views out so that their
 * children exist before it clicks them. The click's result is read from the next intent recorded
 * by the application.
 */
package com.torvenor.travel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvenor.travel.ApiServer;
import com.torvenor.travel.AppManager;
import com.torvenor.travel.R;
import com.torvenor.travel.entity.HomeModel;
import com.torvenor.travel.ui.activity.hotel.HotelActivity;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.ui.activity.WebviewActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketINTListActivity;
import com.torvenor.travel.ui.activity.home.adapter.CityAdapter;
import com.torvenor.travel.ui.fragment.NearbyFragment;
import com.torvenor.travel.utils.SPUtil;
import com.torvenor.travel.utils.UserInfoManger;
import com.torvenor.travel.view.mzbanner.MZBannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void setUp() {
        // ApiServer.start also returns the running server, which the saved-menu test stops and
        // restarts.
        ApiServer.start();
    }

    @Test
    public void homeMenuAndBannersFromTheServerOpenTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = main.findViewById(R.id.mainMenu);
        // Four menu items arrive from the server, and the last test depends on them having been
        // saved under homeData.
        ApiServer.await(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 4);
        // the menu is kept for the next start
        assertTrue(SPUtil.getInstance().getString("homeData").contains("火车票"));

        // Children exist only after layout, so getChildAt depends on this call.
        layout(menu);
        // the icons load from the server
        ImageView icon = menu.getChildAt(0).findViewById(R.id.home_menu_simpv);
        // The icon is fetched from the server asynchronously, so the test waits for a drawable.
        ApiServer.await(() -> icon.getDrawable() != null);
        menu.getChildAt(0).performClick();
        assertEquals(AirTicketActivity.class.getName(), next().getComponent().getClassName());
        menu.getChildAt(1).performClick();
        assertEquals(HotelActivity.class.getName(), next().getComponent().getClassName());
        menu.getChildAt(2).performClick();
        Intent web = next();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/h5/train"));
        assertEquals("火车票", web.getStringExtra("title"));

        // The banners are laid out too, and the first page of the banner's view pager is clicked.
        MZBannerView banners = main.findViewById(R.id.banners);
        layout(banners);
        banners.getViewPager().getChildAt(0).findViewById(R.id.home_banner_item_iv).performClick();
        web = next();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/h5/activity/summer"));
    }

    @Test
    public void cheapInternationalTicketsAndHotelShortcutsOpenTheirLists() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView sections = main.findViewById(R.id.home_menu_activities);
        // Three sections: index 1 holds the flight offers and index 2 the hotel offers.
        ApiServer.await(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() == 3);
        layout(sections);

        // flight offers: the international tab lists the cheap tickets abroad; a city opens the international list
        View air = sections.getChildAt(1);
        ((ViewGroup) ((ViewGroup) air.findViewById(R.id.home_special_tab)).getChildAt(0)).getChildAt(1).performClick();
        // Switching the tab changes the section's contents, so it is laid out again before its
        // lists are read.
        layout(sections);
        RecyclerView tickets = air.findViewById(R.id.special_ticket_rv);
        assertTrue(tickets.getAdapter().getItemCount() > 0);
        RecyclerView cities = air.findViewById(R.id.rv_airplane_citys);
        // the cities are destinations: the tab searches them from 上海 (cheapest first)
        assertEquals(2, cities.getAdapter().getItemCount());
        assertEquals("曼谷", ((TextView) cities.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("新加坡", ((TextView) cities.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        cities.getChildAt(0).performClick();
        Intent intl = next();
        assertEquals(AirTicketINTListActivity.class.getName(), intl.getComponent().getClassName());
        // The first city's code is kept to compare with the toCity of the international search
        // below.
        String code = ((HomeModel.Activitys.Activity.Items.Citys) ((CityAdapter) cities.getAdapter()).getItem(0)).getCode();

        // hotel offers: a hotel opens the hotel list of its city
        View hotel = sections.getChildAt(2);
        RecyclerView hotels = hotel.findViewById(R.id.special_hotel_rv);
        hotels.getChildAt(0).performClick();
        Intent list = next();
        assertEquals("com.torvenor.travel.ui.activity.hotel.HotelListActivity", list.getComponent().getClassName());
        // The hotel list receives a non-empty cityID extra.
        assertTrue(list.getStringExtra("cityID").length() > 0);

        // the international list searches from Shanghai to the tapped city
        Robolectric.buildActivity(AirTicketINTListActivity.class, intl).setup();
        JsonObject sent = TravelServer.lastEnvelope("api/abroadflight/search").getAsJsonObject("data");
        assertEquals("SHA", sent.get("fromCity").getAsString());
        assertEquals(code, sent.get("toCity").getAsString());
    }

    @Test
    public void cheapTicketsComingBeforeTheHomePageOfALaterStartWaitForItsList() {
        // The first start leaves a home model in AppManager, which the second start then uses.
        Robolectric.buildActivity(MainActivity.class).setup();
        ApiServer.await(() -> AppManager.getInstance().getHomeModel() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the cheap tickets' answer arrives first: merged into the page held from the first start
        AppManager.getInstance().mergeHomePageData();
        RecyclerView sections = main.findViewById(R.id.home_menu_activities);
        ApiServer.await(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() == 3);
        // Any EventBus log starting with "Could not dispatch" fails the test, with the log message
        // as the failure text.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("EventBus")) {
            assertFalse(log.msg, log.msg.startsWith("Could not dispatch"));
        }
    }

    @Test
    public void nearbyTabLoadsThePiazzaPageOfTheUser() {
        ApiServer.signIn("13900009001", "secret12");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NearbyFragment nearby = null;
        // The loop keeps the last NearbyFragment it finds, and that fragment's root view is the
        // WebView.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NearbyFragment) {
                nearby = (NearbyFragment) f;
            }
        }
        WebView web = (WebView) nearby.getView();
        ApiServer.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The loaded page carries the signed-in user's id as userID.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/h5/piazza?userID=" + UserInfoManger.getInstance().getUserId()));
    }

    @Test
    public void homeShowsTheSavedMenuWhenTheServerIsDown() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The first start has to save the menu under homeData before the server goes down.
        ApiServer.await(() -> !TextUtils.isEmpty(SPUtil.getInstance().getString("homeData")));
        // The port is kept so the server can come back on the same address.
        TravelServer server = ApiServer.start();
        int port = server.port();
        server.stop();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView menu = main.findViewById(R.id.mainMenu);
            // The service area becoming visible shows that a menu was displayed without the
            // server.
            ApiServer.await(() -> main.findViewById(R.id.ll_service).getVisibility() == View.VISIBLE);
            // the saved menu (its pages on the server), not the one bundled with the app
            layout(menu);
            menu.getChildAt(2).performClick();
            // The page URL comes from the saved menu and points at the stopped server's h5/train
            // page.
            assertEquals(server.url() + "h5/train", next().getStringExtra("url"));
        } finally {
            // The finally block restarts the server on its old port even when an assertion fails.
            TravelServer.start(port);
        }
    }

    private static Intent next() {
        // Unlike nextStarted in the flight tests, this returns null when nothing was started, so a
        // missing start fails where the intent is first used.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void layout(View v) {
        // A height of 6000 leaves room for every row of the long home sections to be laid out.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }
}
