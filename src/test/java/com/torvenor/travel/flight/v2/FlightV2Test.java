/*
 * Robolectric tests that drive the flight screens against the local server started by ApiServer,
 * with the app switched to API V2 for each test and back to V1 afterwards. Each step clicks a
 * view, takes the intent the app recorded as started, and builds the next activity from that
 * intent, so one screen hands its extras to the next as the app would. The request bodies the
 * server received are read back through TravelServer.lastEnvelope and checked field by field.
 * Because searches answer asynchronously, each test waits with ApiServer.await before reading
 * adapters or envelopes. RecyclerViews are laid out with lay before any view holder is looked up.
 */
package com.torvenor.travel.flight.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torvenor.travel.ApiServer;
import com.torvenor.travel.AppConfig;
import com.torvenor.travel.AppManager;
import com.torvenor.travel.R;
import com.torvenor.travel.flight.FlightBuilder;
import com.torvenor.travel.flight.model.FlightTypes;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.entity.AirTicketQueryInfo;
import com.torvenor.travel.flight.FlightINTListActivity;
import com.torvenor.travel.flight.FlightListActivity;
import com.torvenor.travel.flight.FlightTypePickerActivity;
import com.torvenor.travel.flight.detail.FlightDetailActivity;
import com.torvenor.travel.flight.order.FlightOrderActivity;
import com.torvenor.travel.flight.order.OrderPaymentActivity;
import com.torvenor.travel.flight.adapter.FLightListAdapter;
import com.torvenor.travel.flight.model.FlightQueryArgument;
import com.torvenor.travel.flight.type.DoubleWayFragment;
import com.torvenor.travel.flight.type.InternationalFragment;
import com.torvenor.travel.flight.type.SingleWayFragment;
import com.torvenor.travel.home.model.AreaTypes;
import com.torvenor.travel.ui.activity.airticket.AirTicketINTListActivity;
import com.torvenor.travel.utils.DateUtil;

import org.junit.After;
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
public class FlightV2Test {

    @Before
    public void setUp() {
        // The API version is a static setting, so it is set here for every test and reset in
        // tearDown rather than left for later tests.
        ApiServer.start();
        AppConfig.setApiVersion(AppConfig.ApiVersion.V2);
    }

    @After
    public void tearDown() {
        AppConfig.setApiVersion(AppConfig.ApiVersion.V1);
    }

    /**
     * Each call consumes one recorded intent, so calls must follow the order in which the screens
     * started them; a missing start fails the test here instead of as a null pointer later.
     */
    private static Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /**
     * Measures and lays out the list at an exact 1080 by 4000 so that it binds its rows; without
     * this, findViewHolderForAdapterPosition finds no holder. It returns the same list so calls
     * can chain.
     */
    private static RecyclerView lay(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    @Test
    public void theInternationalV2ListSearchesWhatTheSearchFormHandsIt() {
        // the extras the international search form hands its list: the query as JSON, the day as text
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightINTListActivity.class)
                .putExtra("mAirTicketQueryInfo", new Gson().toJson(new AirTicketQueryInfo("上海", "新加坡", "SHA", "SIN", "0", "经济舱")))
                .putExtra("departureDate", (java.io.Serializable) "2030-01-02");
        // setup takes the activity through create, start and resume, and the search it sends is
        // what the assertions read.
        Robolectric.buildActivity(FlightINTListActivity.class, intent).setup();
        // The search may answer an earlier test's query first, so the wait also requires the
        // requested day to appear in the envelope.
        ApiServer.await(() -> TravelServer.lastEnvelope("api/plane/search") != null
                && TravelServer.lastEnvelope("api/plane/search").toString().contains("2030-01-02"));
        // The leg is the first entry of data.segmentList, and its codes must be the SHA and SIN
        // given to AirTicketQueryInfo, not the city names.
        JsonObject leg = TravelServer.lastEnvelope("api/plane/search").getAsJsonObject("data").getAsJsonArray("segmentList").get(0).getAsJsonObject();
        assertEquals("SHA", leg.get("departureCode").getAsString());
        assertEquals("SIN", leg.get("arrivalCode").getAsString());
    }

    /** The 2nd of the month after next, as yyyy-MM-dd, and the 1st of that month. */
    private static String[] secondAndFirstOfAComingMonth() {
        // Adding two months before setting the day keeps both dates in the future whatever today
        // is: from 15 March this gives 2 May and 1 May, and from 31 January it gives 31 March and
        // then 2 March.
        java.util.Calendar second = java.util.Calendar.getInstance();
        second.add(java.util.Calendar.MONTH, 2);
        second.set(java.util.Calendar.DAY_OF_MONTH, 2);
        return new String[]{DateUtil.formatDateWithPattern(second.getTime(), "yyyy-MM-dd"),
                DateUtil.formatDateWithPattern(second.getTime(), "yyyy-MM-01")};
    }

    @Test
    public void theInternationalV2ListGoesBackFromTheSecondToTheFirstOfAComingMonth() {
        final String[] days = secondAndFirstOfAComingMonth();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightINTListActivity.class)
                .putExtra("mAirTicketQueryInfo", new Gson().toJson(new AirTicketQueryInfo("上海", "新加坡", "SHA", "SIN", "0", "经济舱")))
                .putExtra("departureDate", (java.io.Serializable) days[0]);
        // get() keeps the activity so the previous-day button can be clicked once the first search
        // is recorded.
        FlightINTListActivity list = Robolectric.buildActivity(FlightINTListActivity.class, intent).setup().get();
        ApiServer.await(() -> TravelServer.lastEnvelope("api/plane/search") != null
                && TravelServer.lastEnvelope("api/plane/search").toString().contains(days[0]));
        // One step back from the 2nd must send a new search for the 1st, which the next wait looks
        // for; its second argument bounds how long it waits.
        list.findViewById(R.id.air_ticket_list_pre_day_tv).performClick();
        ApiServer.await(() -> TravelServer.lastEnvelope("api/plane/search").toString().contains(days[1]), 5000);
    }

    @Test
    public void theV2ListGoesBackFromTheSecondToTheFirstOfAComingMonth() {
        // MainActivity is built first, and dispatchQuery then starts the list through the
        // application, where nextStarted finds it.
        Robolectric.buildActivity(MainActivity.class).setup();
        final String[] days = secondAndFirstOfAComingMonth();
        FlightQueryArgument query = FlightBuilder.QueryParams.createDefaultQuery(); // from 北京
        query.setToCity("SHA");
        query.setToCityName("上海");
        // The 2nd of a coming month, so that the previous-day click below lands on the 1st of that
        // month.
        query.setFromDate(days[0]);
        FlightBuilder.dispatchQuery(AreaTypes.Inland, query);
        FlightListActivity list = Robolectric.buildActivity(FlightListActivity.class, nextStarted()).setup().get();
        // The fromDate field is compared exactly, instead of searching the envelope text, so the
        // 1st cannot match any other part of the request.
        ApiServer.await(() -> TravelServer.lastEnvelope("api/flight/search") != null
                && days[0].equals(TravelServer.lastEnvelope("api/flight/search").getAsJsonObject("data").get("fromDate").getAsString()));
        list.findViewById(R.id.air_ticket_list_pre_day_tv).performClick();
        ApiServer.await(() -> days[1].equals(TravelServer.lastEnvelope("api/flight/search").getAsJsonObject("data").get("fromDate").getAsString()), 5000);
    }

    /** One adult with an identity card, as the V2 passenger list hands it back. */
    private static final String PASSENGERS = "[{\"id\":\"p1\",\"surname\":\"张\",\"givenName\":\"三\",\"gender\":\"1\",\"birthday\":\"1990-01-01\","
            + "\"mobile\":\"13900003333\",\"nationality\":\"CN\",\"passengerType\":\"0\",\"identityType\":\"2\",\"identityNo\":\"110101199001011234\"}]";

    @Test
    public void typePickerSearchLeadsThroughTheDetailToAPaymentThatReadsTheOrderBack() {
        // The same phone number is typed as the contact phone on the order screen below.
        ApiServer.signIn("13900008802", "secret12");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The type picker is opened only after the home model has loaded.
        ApiServer.await(() -> AppManager.getInstance().getHomeModel() != null);
        FlightBuilder.openTypePicker(FlightTypes.Single);
        FlightTypePickerActivity picker = Robolectric.buildActivity(FlightTypePickerActivity.class, nextStarted()).setup().get();
        Fragment single = fragment(picker, SingleWayFragment.class);
        // Swapping the two cities is what makes the search below go from BJS to SHA.
        single.getView().findViewById(R.id.img_switch_flight_direction).performClick();
        ApiServer.await(() -> true);
        single.getView().findViewById(R.id.air_ticket_one_btn_search).performClick();
        FlightListActivity list = Robolectric.buildActivity(FlightListActivity.class, nextStarted()).setup().get();
        final RecyclerView rv = list.findViewById(R.id.air_ticket_list_rv);
        // Position 0 of the list is a header, so more than one item means at least one flight
        // arrived.
        ApiServer.await(() -> rv.getAdapter().getItemCount() > 1);
        JsonObject sent = TravelServer.lastEnvelope("api/flight/search").getAsJsonObject("data");
        assertEquals("BJS", sent.get("fromCity").getAsString()); // 北京 - 上海 after the switch
        assertEquals("SHA", sent.get("toCity").getAsString());
        // Adapter position 1 is the first flight below the header.
        lay(rv).findViewHolderForAdapterPosition(1).itemView.performClick();
        FlightDetailActivity detail = Robolectric.buildActivity(FlightDetailActivity.class, nextStarted()).setup().get();
        final RecyclerView cabins = detail.findViewById(R.id.air_ticket_detail_rv);
        ApiServer.await(() -> cabins.getAdapter().getItemCount() > 1); // header + cabins
        // CA1501's full economy fare, then its M fare of 890
        assertEquals("经济舱全价", ((TextView) lay(cabins).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.air_ticket_detail_list_item_discount)).getText().toString());
        assertEquals("经济舱7.2折", ((TextView) cabins.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.air_ticket_detail_list_item_discount)).getText().toString());
        // Books the first cabin row, the full economy fare, which opens the order screen directly
        // because this is a single trip.
        lay(cabins).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.air_ticket_detail_list_item_num_book).performClick();
        Intent orderIntent = nextStarted();
        assertEquals(FlightOrderActivity.class.getName(), orderIntent.getComponent().getClassName());

        FlightOrderActivity order = Robolectric.buildActivity(FlightOrderActivity.class, orderIntent).setup().get();
        // The order screen sends a price check on start, and the contact fields are filled only
        // after it has been recorded.
        ApiServer.await(() -> TravelServer.lastEnvelope("api/domesticplane/checkprice") != null);
        ((TextView) order.findViewById(R.id.tv_contact_name)).setText("张三");
        ((TextView) order.findViewById(R.id.air_ticket_fill_order_phone_tv)).setText("13900008802");
        // With no passenger chosen, the create button shows a toast instead of sending an order.
        order.findViewById(R.id.bt_create_order).performClick();
        assertEquals("请添加乘机人!", ShadowToast.getTextOfLatestToast()); // no passenger yet

        order.findViewById(R.id.bt_add_passenger).performClick();
        // The passenger picker itself is not run; its result is handed back directly with the
        // PASSENGERS JSON under the key psgInfoList_s.
        Intent pick = shadowOf(order).getNextStartedActivity();
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("psgInfoList_s", PASSENGERS));
        order.findViewById(R.id.bt_create_order).performClick();
        // peekNextStartedActivity does not consume the intent, so nextStarted can still take it on
        // the next line.
        ApiServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pay = nextStarted();
        assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
        // Identity type "2" from the passenger list goes out as cardType "NI", with the number
        // unchanged.
        JsonObject psg = TravelServer.lastEnvelope("api/domesticplane/createorder").getAsJsonObject("data").getAsJsonArray("passengers").get(0).getAsJsonObject();
        assertEquals("NI", psg.get("cardType").getAsString());
        assertEquals("110101199001011234", psg.get("cardNo").getAsString());

        // Alipay answers unpaid; back on the screen the order is read back and still waits for payment
        ActivityController<OrderPaymentActivity> payment = Robolectric.buildActivity(OrderPaymentActivity.class, pay).setup();
        ((RadioButton) payment.get().findViewById(R.id.payment_rg_rb_alipay)).setChecked(true);
        // await compares references with !=, so the wait ends once lastEnvelope returns an object
        // other than the one held before the click.
        final JsonObject before = TravelServer.lastEnvelope("api/pay/alipay");
        payment.get().findViewById(R.id.payment_order_btn).performClick();
        ApiServer.await(() -> TravelServer.lastEnvelope("api/pay/alipay") != before);
        String orderNo = TravelServer.lastEnvelope("api/pay/alipay").getAsJsonObject("data").get("orderNo").getAsString();
        // Pausing and resuming plays the return from the payment app; on resume the screen reads
        // the order back, and the dialog reports it as unpaid.
        payment.pause().resume();
        ApiServer.await(() -> dialogText().contains("订单尚未支付完成"));
        assertTrue(TravelServer.lastEnvelope("api/order/getplaneordernew").toString().contains(orderNo));
        // Going back while the order is unpaid shows a dialog and leaves the activity running.
        payment.get().onBackPressed();
        ApiServer.await(() -> dialogText().contains("订单已生成但尚未支付"));
        assertFalse(payment.get().isFinishing());
    }

    /**
     * Returns the first fragment of the given class from the picker's fragment manager, and fails
     * the test with the class's simple name when none is attached.
     */
    private static Fragment fragment(FlightTypePickerActivity picker, Class<? extends Fragment> type) {
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static String flightNo(RecyclerView list, int i) {
        // getItem counts flights without the header, so flightNo(rv, 0) is the flight shown at
        // adapter position 1.
        return ((FLightListAdapter) list.getAdapter()).getItem(i).getFlightNo();
    }

    /**
     * Waits for the cabins and then books the first cabin row, position 1 below the header.
     */
    private static void book(FlightDetailActivity detail) {
        final RecyclerView cabins = detail.findViewById(R.id.air_ticket_detail_rv);
        ApiServer.await(() -> cabins.getAdapter().getItemCount() > 1); // header + cabins
        lay(cabins).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.air_ticket_detail_list_item_num_book).performClick();
    }

    @Test
    public void aRoundTripOffersReturnsOfTheOutboundAirlineAndTheInternationalFormListsItsFlights() {
        Robolectric.buildActivity(MainActivity.class).setup(); // the home menu opens the module
        FlightBuilder.openTypePicker(FlightTypes.Double);
        FlightTypePickerActivity picker = Robolectric.buildActivity(FlightTypePickerActivity.class, nextStarted()).setup().get();
        // The Double fragment's search opens the outbound list.
        fragment(picker, DoubleWayFragment.class).getView().findViewById(R.id.air_ticket_round_trip_btn).performClick();
        FlightListActivity outbound = Robolectric.buildActivity(FlightListActivity.class, nextStarted()).setup().get();
        final RecyclerView rv = outbound.findViewById(R.id.air_ticket_list_rv);
        ApiServer.await(() -> rv.getAdapter().getItemCount() > 1);
        assertEquals("MU5101", flightNo(rv, 0)); // 上海 - 北京
        lay(rv).findViewHolderForAdapterPosition(1).itemView.performClick();
        // In a round trip, booking the outbound cabin opens the return list instead of the order
        // screen.
        book(Robolectric.buildActivity(FlightDetailActivity.class, nextStarted()).setup().get());

        // step 2: the return flights 北京 - 上海 of the outbound airline only (not CA1501 nor HU7605)
        FlightListActivity back = Robolectric.buildActivity(FlightListActivity.class, nextStarted()).setup().get();
        RecyclerView backRv = back.findViewById(R.id.air_ticket_list_rv);
        assertEquals(2, backRv.getAdapter().getItemCount()); // header + one flight
        assertEquals("MU5102", flightNo(backRv, 0));
        lay(backRv).findViewHolderForAdapterPosition(1).itemView.performClick();
        book(Robolectric.buildActivity(FlightDetailActivity.class, nextStarted()).setup().get());
        // The last detail request belongs to the return flight just booked.
        JsonObject asked = TravelServer.lastEnvelope("api/flight/detail").getAsJsonObject("data");
        assertEquals("MU5102", asked.get("flightNo").getAsString());
        assertEquals("BJS", asked.get("fromCity").getAsString());
        // The expected return day is today plus one day, formatted as yyyy-MM-dd.
        assertEquals(DateUtil.formatDateWithPattern(DateUtil.addDays(new java.util.Date(), 1), "yyyy-MM-dd"), asked.get("fromDate").getAsString()); // the return day
        Intent orderIntent = nextStarted();
        assertEquals(FlightOrderActivity.class.getName(), orderIntent.getComponent().getClassName());
        FlightOrderActivity order = Robolectric.buildActivity(FlightOrderActivity.class, orderIntent).setup().get();
        // texts ends every TextView with "|", so "去程：|" matches only a view whose whole text is
        // 去程：.
        assertTrue(texts(lay((RecyclerView) order.findViewById(R.id.rv_order_price))).contains("去程：|")); // each bar says its direction

        // The picker is still alive, and its international fragment's round-trip button opens
        // AirTicketINTListActivity.
        fragment(picker, InternationalFragment.class).getView().findViewById(R.id.air_ticket_round_trip_btn).performClick();
        Intent intl = nextStarted();
        assertEquals(AirTicketINTListActivity.class.getName(), intl.getComponent().getClassName());
        final RecyclerView intlRv = Robolectric.buildActivity(AirTicketINTListActivity.class, intl).setup().get().findViewById(R.id.air_ticket_list_rv);
        ApiServer.await(() -> intlRv.getAdapter().getItemCount() > 1); // header + CX715, 香港 - 新加坡
        // Row 1, the first flight below the header, must show its departure time.
        assertEquals("09:50", ((TextView) lay(intlRv).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.air_ticket_list_item_start_time)).getText().toString());
    }

    @Test
    public void theListSortsByPriceAndItsFilterPanelKeepsTheChosenAirline() {
        Robolectric.buildActivity(MainActivity.class).setup();
        FlightQueryArgument query = FlightBuilder.QueryParams.createDefaultQuery(); // from 北京, today
        query.setToCity("SHA");
        query.setToCityName("上海");
        FlightBuilder.dispatchQuery(AreaTypes.Inland, query);
        FlightListActivity list = Robolectric.buildActivity(FlightListActivity.class, nextStarted()).setup().get();
        final RecyclerView rv = list.findViewById(R.id.air_ticket_list_rv);
        // Four items are the header plus three flights, and the filter panel needs the
        // filter-conditions answer before it can open.
        ApiServer.await(() -> rv.getAdapter().getItemCount() == 4 && TravelServer.lastEnvelope("api/flight/flterconditions") != null);
        assertEquals("CA1501", flightNo(rv, 0)); // by departure time: 08:00, 12:30, 19:10

        // The price sort answers asynchronously, so the wait lasts until the cheapest flight comes
        // first.
        list.findViewById(R.id.air_ticket_list_menu_price).performClick();
        ApiServer.await(() -> "MU5102".equals(flightNo(rv, 0)));
        assertEquals("CA1501", flightNo(rv, 1)); // 640, 890, 980
        assertEquals("HU7605", flightNo(rv, 2));

        list.findViewById(R.id.air_ticket_list_menu_filter).performClick();
        // The filter panel is a dialog, and its views are searched from the window's decor view.
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        lay((RecyclerView) panel.findViewById(R.id.fliter_rv_left)).findViewHolderForAdapterPosition(4).itemView.performClick(); // 航空公司
        // The first row of the right-hand list holds a nested list of airline choices.
        RecyclerView companies = lay((RecyclerView) panel.findViewById(R.id.fliter_rv_right)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_selector);
        // Row 1 of the nested list must be 中国国航 before it is chosen.
        assertEquals("中国国航", ((TextView) lay(companies).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title)).getText().toString());
        companies.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(panel, "确定");
        // Two items are the header plus the one remaining flight.
        ApiServer.await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("CA1501", flightNo(rv, 0));
    }

    /**
     * Walks the tree depth first and clicks every TextView whose text equals the given text,
     * including children of one already clicked; nothing happens when no view matches.
     */
    private static void click(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            click(((ViewGroup) v).getChildAt(i), text);
        }
    }

    /**
     * Returns an empty string when no dialog has been shown yet, so a wait on contains simply
     * keeps waiting.
     */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    private static String texts(View v) {
        // Joins the texts in tree order, each followed by "|": a layout holding TextViews "A" and
        // "B" gives "A|B|", and other views add nothing.
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }
}
