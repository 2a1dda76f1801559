/*
 * Exercises the international flight screens: the search tab of the form, the one-way and
 * round-trip lists, the return list, single and round-trip details, the fill-order form, payment,
 * an endorse change and a multi-trip detail. Each test drives a screen, takes the Intent it
 * started from the application queue with nextStarted, and builds the next screen from it by hand.
 * rows waits until a list holds at least one flight and lays it out so rows are reachable by
 * position, and text reads one view of a row. Requests are checked through
 * TravelServer.lastEnvelope, while post talks to the server directly with a signed-in user's
 * token.
 */
package com.torvenor.travel.flight.intl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torvenor.travel.ApiServer;
import com.torvenor.travel.R;
import com.torvenor.travel.entity.AirTicketQueryInfo;
import com.torvenor.travel.ui.activity.CalendarActivity;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketINTBackListActivity;
import com.torvenor.travel.ui.activity.TicketPaymentActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketINTDetailActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketINTFillOrderActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketINTListActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketINTMultipleTripDetailActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketINTTripListActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketRoundTripINTDetailActivity;
import com.torvenor.travel.ui.fragment.AirTickTabINTFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import server.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class IntlFlightTest {

    @Before
    public void setUp() {
        // Starts the API server helper before each test; post later calls start() again to get its
        // URL.
        ApiServer.start();
    }

    /** The international tab of the search form (Shanghai - Singapore by default); a return date makes it a round trip. */
    private View searchTab(Integer returnInDays) {
        // air_ticket_rb3 switches the form to its international tab. The fragment is then found by
        // type in the activity's fragment manager, and the loop keeps the last match.
        AirTicketActivity form = Robolectric.buildActivity(AirTicketActivity.class).setup().get();
        form.findViewById(R.id.air_ticket_rb3).performClick();
        Fragment tab = null;
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof AirTickTabINTFragment) {
                tab = f;
            }
        }
        // With no AirTickTabINTFragment present, tab stays null and this line throws.
        View view = tab.getView();
        // A non-null returnInDays answers the calendar with a return date that many days from
        // today; null leaves the search one way.
        if (returnInDays != null) {
            view.findViewById(R.id.air_ticket_two_time_end).performClick();
            Intent calendar = shadowOf(form).getNextStartedActivity();
            assertEquals(CalendarActivity.class.getName(), calendar.getComponent().getClassName());
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, returnInDays);
            shadowOf(form).receiveResult(calendar, Activity.RESULT_OK, new Intent().putExtra("date", day.getTime()));
        }
        // The search is started from the tab's own button, and the started list is left in the
        // queue for the caller to take with nextStarted.
        view.findViewById(R.id.air_ticket_round_trip_btn).performClick();
        return view;
    }

    private static Intent nextStarted() {
        // Reads the application-level queue because the screens start activities through the
        // application. getNextStartedActivity consumes the Intent, and a missing start fails at
        // once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** Rows of a flight list once the search has answered (position 0 is the header). */
    private static RecyclerView rows(Activity list) {
        final RecyclerView rv = list.findViewById(R.id.air_ticket_list_rv);
        // More than one item is needed because position 0 is the header.
        ApiServer.await(() -> rv.getAdapter().getItemCount() > 1);
        return lay(rv);
    }

    private static RecyclerView lay(RecyclerView rv) {
        // Exact specs give a 1080 by 4000 viewport. It is called again after sorting or filtering
        // so that changed rows are rebound before text reads them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /**
     * Pre-order search by exact text over any TextView, EditText included, returning the first
     * match or null. Unlike the domestic find, it has no type filter.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(RecyclerView rv, int position, int id) {
        // Assumes the view holder at position exists and holds a TextView with that id; otherwise
        // the call throws.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void oneWayListFromTheInternationalTabSortsByPriceAndOpensTheDetail() {
        // Only the home screen's setup is needed here; its activity is not kept.
        Robolectric.buildActivity(MainActivity.class).setup(); // the search form is reached from home
        searchTab(null);
        Intent listIntent = nextStarted();
        assertEquals(AirTicketINTListActivity.class.getName(), listIntent.getComponent().getClassName());
        AirTicketINTListActivity list = Robolectric.buildActivity(AirTicketINTListActivity.class, listIntent).setup().get();
        RecyclerView rv = rows(list);

        // The last search request carries the tab's defaults: SHA to SIN in Economy.
        JsonObject sent = TravelServer.lastEnvelope("api/abroadflight/search").getAsJsonObject("data");
        assertEquals("SHA", sent.get("fromCity").getAsString());
        assertEquals("SIN", sent.get("toCity").getAsString());
        assertEquals("Economy", sent.get("cabinRank").getAsString());
        assertEquals(3, rv.getAdapter().getItemCount()); // header + MU545 + SQ833

        // Sorting reorders the rows already loaded, so lay runs again before the start times and
        // airline are read by position.
        list.findViewById(R.id.air_ticket_list_menu_level).performClick(); // cheapest first
        lay(rv);
        assertEquals("08:30", text(rv, 1, R.id.air_ticket_list_item_start_time));
        assertEquals("13:00", text(rv, 2, R.id.air_ticket_list_item_start_time));
        assertEquals("东方航空", text(rv, 1, R.id.airline_cnname));

        // the filter panel: only direct flights with tax hidden, applied to the loaded flights
        list.findViewById(R.id.air_ticket_list_menu_filter).performClick();
        // The filter panel is reached only as the latest dialog. Its confirm button has no id in
        // the test and is found by its label 确定.
        android.app.Dialog panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.ll_right).performClick();
        withText(panel.getWindow().getDecorView(), "确定").performClick();
        lay(rv);
        // After confirming, row 1 labels its price 不含税, showing that the tax choice was applied to
        // the loaded flights.
        assertEquals("不含税", text(rv, 1, R.id.withTaxTitle));

        // Tapping a one-way row opens the detail, and the departure city name travels as an extra.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(AirTicketINTDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("上海", detail.getStringExtra("departureCityName"));

        // the previous day of the 2nd of a month to come is the 1st, whatever day of the month today is
        Calendar second = Calendar.getInstance();
        // Two months ahead and the 2nd keeps both that day and the 1st after today.
        second.add(Calendar.MONTH, 2);
        second.set(Calendar.DAY_OF_MONTH, 2);
        list.findViewById(R.id.air_ticket_list_current_day_tv).performClick();
        // The calendar opened by the current-day label is answered with the 2nd. The new search
        // must carry that day as fromDate before the previous day is tapped; otherwise the step
        // back would start from the wrong day.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("date", second.getTime()));
        String picked = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(second.getTime());
        ApiServer.await(() -> picked.equals(TravelServer.lastEnvelope("api/abroadflight/search").getAsJsonObject("data").get("fromDate").getAsString()), 5000);
        list.findViewById(R.id.air_ticket_list_pre_day_tv).performClick();
        // The pattern's literal 01 gives the 1st of the 2nd's month and year, the day one step
        // back.
        String first = new SimpleDateFormat("yyyy-MM-01", Locale.CHINA).format(second.getTime());
        ApiServer.await(() -> first.equals(TravelServer.lastEnvelope("api/abroadflight/search").getAsJsonObject("data").get("fromDate").getAsString()), 5000);
    }

    @Test
    public void roundTripListLeadsToTheReturnListAndTheDetailsOfBoth() {
        ApiServer.signIn("13900008804", "secret12");
        // A return date five days out makes the search a round trip.
        searchTab(5);
        AirTicketINTListActivity list = Robolectric.buildActivity(AirTicketINTListActivity.class, nextStarted()).setup().get();
        RecyclerView rv = rows(list);
        JsonObject sent = TravelServer.lastEnvelope("api/abroadflight/search").getAsJsonObject("data");
        // reversal is 1 in the request of a round-trip search.
        assertEquals(1, sent.get("reversal").getAsInt());

        // On a round trip, a row tap opens the return list instead of the detail.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent backIntent = nextStarted();
        assertEquals(AirTicketINTBackListActivity.class.getName(), backIntent.getComponent().getClassName());
        AirTicketINTBackListActivity back = Robolectric.buildActivity(AirTicketINTBackListActivity.class, backIntent).setup().get();
        RecyclerView backRows = rows(back);
        assertEquals(2, backRows.getAdapter().getItemCount()); // header + SQ830
        assertEquals("15:00", text(backRows, 1, R.id.air_ticket_list_item_start_time));

        backRows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(AirTicketINTDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Once both legs are picked, the detail Intent carries the return leg as flightDetail2
        // next to the outbound flightDetail.
        assertNotNull(detail.getStringExtra("flightDetail2"));

        // the round-trip detail shows both legs and prices them together
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), AirTicketRoundTripINTDetailActivity.class)
                .putExtra("flightDetail1", detail.getStringExtra("flightDetail"))
                .putExtra("flightDetail2", detail.getStringExtra("flightDetail2"))
                .putExtra("cabinName", detail.getStringExtra("cabinName"))
                .putExtra("departureCityName", detail.getStringExtra("departureCityName"))
                .putExtra("destinationCityName", detail.getStringExtra("destinationCityName"));
        // The round-trip detail gets the outbound leg under flightDetail1, renamed from the
        // detail's flightDetail, plus the return leg and the names from the same Intent. Its
        // container holds one child per leg.
        AirTicketRoundTripINTDetailActivity roundTrip = Robolectric.buildActivity(AirTicketRoundTripINTDetailActivity.class, detailIntent).setup().get();
        assertEquals(2, ((android.view.ViewGroup) roundTrip.findViewById(R.id.air_ticket_round_trip_detail_container)).getChildCount());
        // The wait requires journey_1 in the body, so it ends only on a request that prices both
        // legs.
        ApiServer.await(() -> TravelServer.lastEnvelope("api/plane/precisepricing") != null
                && TravelServer.lastEnvelope("api/plane/precisepricing").toString().contains("journey_1"));
        JsonObject journeys = TravelServer.lastEnvelope("api/plane/precisepricing").getAsJsonObject("data").getAsJsonObject("pricing").getAsJsonObject("journeys");
        // journey_0 is the outbound leg, starting at PVG; journey_1 is the return leg and holds
        // SQ830.
        assertEquals("PVG", journeys.getAsJsonArray("journey_0").get(0).getAsJsonObject().get("departure").getAsString());
        assertEquals("SQ830", journeys.getAsJsonArray("journey_1").get(0).getAsJsonObject().get("flightNum").getAsString());
        ApiServer.await(() -> roundTrip.findViewById(R.id.air_ticket_round_trip_int_detail_container).getVisibility() == View.VISIBLE);
        // (4800 + 660) x 1.03 = 5623.8, shown as ￥5623, so the fraction is dropped, not rounded.
        assertEquals("￥5623", ((TextView) roundTrip.findViewById(R.id.air_ticket_detail_list_item_price)).getText().toString()); // (4800 + 2 x 330 tax) x 1.03

        // booked, both legs go on to the order form
        AirTicketINTDetailActivity both = Robolectric.buildActivity(AirTicketINTDetailActivity.class, detail).setup().get();
        // The tap sits inside the condition and is repeated until a start is recorded, which
        // covers booking not going through on the first tap. peekNextStartedActivity leaves the
        // Intent queued for nextStarted.
        ApiServer.await(() -> {
            both.findViewById(R.id.air_ticket_detail_list_item_num_book).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        AirTicketINTFillOrderActivity order = Robolectric.buildActivity(AirTicketINTFillOrderActivity.class, nextStarted()).setup().get();
        // The return section of the order form is shown, and it departs from 新加坡, the outbound
        // destination.
        assertEquals(View.VISIBLE, order.findViewById(R.id.back_ticket_container).getVisibility());
        assertEquals("新加坡", ((TextView) order.findViewById(R.id.departure_air_ticket_back_tv)).getText().toString());
    }

    /** One adult with passport data, as the passenger list hands it back. */
    private static final String PASSENGER = "[{\"psgType\":\"0\",\"gender\":\"0\",\"enFirstName\":\"SAN\",\"enLastName\":\"ZHANG\","
            + "\"birthday\":\"1990-01-01\",\"nationality\":\"CN\",\"passportIdType\":\"PP\",\"passportNo\":\"E12345678\",\"passportExpiry\":\"2030-01-01\"}]";

    @Test
    public void detailPricesPreciselyAndTheFilledOrderGoesToPayment() {
        // The signed-in user is kept because post needs its token and id.
        com.torvenor.travel.entity.UserInfo user = ApiServer.signIn("13900008801", "secret12");
        searchTab(null);
        RecyclerView rv = rows(Robolectric.buildActivity(AirTicketINTListActivity.class, nextStarted()).setup().get());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        AirTicketINTDetailActivity detail = Robolectric.buildActivity(AirTicketINTDetailActivity.class, nextStarted()).setup().get();
        // Booking waits until a precise-pricing request has been sent, and the tap is then retried
        // as in the round-trip test.
        ApiServer.await(() -> TravelServer.lastEnvelope("api/plane/precisepricing") != null);
        ApiServer.await(() -> {
            detail.findViewById(R.id.air_ticket_detail_list_item_num_book).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Intent orderIntent = nextStarted();
        assertEquals(AirTicketINTFillOrderActivity.class.getName(), orderIntent.getComponent().getClassName());

        AirTicketINTFillOrderActivity order = Robolectric.buildActivity(AirTicketINTFillOrderActivity.class, orderIntent).setup().get();
        order.findViewById(R.id.btn_add_psg).performClick();
        Intent picker = shadowOf(order).getNextStartedActivity();
        // The passenger picker is skipped, and PASSENGER is delivered as its result under
        // psgInfoList_s.
        shadowOf(order).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("psgInfoList_s", PASSENGER));
        ((TextView) order.findViewById(R.id.name_et)).setText("张三");
        ((TextView) order.findViewById(R.id.mobile_et)).setText("13900008801");
        ((TextView) order.findViewById(R.id.email_et)).setText("zs@example.com");
        order.findViewById(R.id.air_ticket_fill_order_btn).performClick();
        // The payment start is awaited rather than read at once, so creating the order may finish
        // later.
        ApiServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pay = nextStarted();
        assertEquals(TicketPaymentActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject sent = TravelServer.lastEnvelope("api/internationalplane/createorder").getAsJsonObject("data");
        // The passport number of PASSENGER reaches the createorder request as the first
        // passenger's cardNum.
        assertEquals("E12345678", sent.getAsJsonArray("passengers").get(0).getAsJsonObject().get("cardNum").getAsString());
        assertNotNull(pay.getStringExtra("orderId"));
        // the order is one way and holds what the app pays (fare and tax with its 3 %): the provider's report of that amount is taken
        assertEquals("2708.0", pay.getStringExtra("amount"));
        // A payment notice for the order is posted with the same total_amount the payment screen
        // got, and the server must answer with TravelServer.OK. The order is then read back and
        // must have tripType 1.
        assertEquals(TravelServer.OK, post(user, "api/pay/notify", "{\"out_trade_no\":\"" + pay.getStringExtra("orderId")
                + "\",\"trade_status\":\"TRADE_SUCCESS\",\"total_amount\":\"2708.0\"}").get("resultCode").getAsString());
        assertEquals("1", post(user, "api/order/getOrderNew", "{\"orderID\":\"" + pay.getStringExtra("orderId") + "\"}")
                .getAsJsonObject("data").get("tripType").getAsString());
    }

    /**
     * Wraps data in the envelope the API expects, with the user's token and id beside it, and
     * posts it as JSON to the server's URL plus path. Returns the parsed reply body. An
     * IOException becomes an AssertionError, so the calling test fails without needing a throws
     * clause.
     */
    private static JsonObject post(com.torvenor.travel.entity.UserInfo user, String path, String data) {
        // data is spliced in as raw JSON, so callers pass an object literal, not a quoted string.
        String body = "{\"token\":\"" + user.getToken() + "\",\"userID\":" + user.getId() + ",\"data\":" + data + "}";
        try {
            okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(ApiServer.start().url() + path)
                    .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), body)).build()).execute();
            return new com.google.gson.JsonParser().parse(r.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void changeOfARoundTripListsTheOutboundThenTheReturnFlightsOfTheCabin() {
        // The outbound date is 2 days from today and the return date 3 days after that, 5 days
        // from today, both in yyyy-MM-dd.
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        String go = ymd.format(day.getTime());
        day.add(Calendar.DAY_OF_MONTH, 3);
        // as the change screen of an order in first class ("2") opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirTicketINTTripListActivity.class)
                .putExtra("mAirTicketQueryInfo", new Gson().toJson(new AirTicketQueryInfo("上海", "新加坡", "SHA", "SIN", "2", "头等舱")))
                .putExtra("endorseTicket", 4)
                .putExtra("departureDate", (Serializable) go)
                .putExtra("returnDate", (Serializable) ymd.format(day.getTime()));
        // Both dates are cast to Serializable so putExtra stores them through its Serializable
        // overload rather than the String one. endorseTicket 4 marks the list as part of a change.
        RecyclerView rv = rows(Robolectric.buildActivity(AirTicketINTTripListActivity.class, intent).setup().get());
        assertEquals(2, rv.getAdapter().getItemCount()); // header + SQ833, the one flight with a first class
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent backIntent = nextStarted();
        assertEquals(AirTicketINTBackListActivity.class.getName(), backIntent.getComponent().getClassName());
        RecyclerView backRows = rows(Robolectric.buildActivity(AirTicketINTBackListActivity.class, backIntent).setup().get());
        assertEquals("15:00", text(backRows, 1, R.id.air_ticket_list_item_start_time)); // SQ830
        backRows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(4, detail.getIntExtra("endorseTicket", 0)); // the detail of both legs books the change
        // Building the detail from that Intent checks only that its setup does not throw.
        Robolectric.buildActivity(AirTicketINTDetailActivity.class, detail).setup();
    }

    @Test
    public void multipleTripDetailOpensTheOrderForm() {
        // Built with no Intent extras; tapping the order label must still start the fill-order
        // form.
        AirTicketINTMultipleTripDetailActivity detail = Robolectric.buildActivity(AirTicketINTMultipleTripDetailActivity.class).setup().get();
        detail.findViewById(R.id.air_ticket_international_multiple_trip_order_tv).performClick();
        assertEquals(AirTicketINTFillOrderActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchAndListRefuseWrongCitiesAndDates() {
        // The first search goes through with the default route and its start is consumed, so the
        // later assertNull sees only what the refused search started.
        View tab = searchTab(null);
        nextStarted(); // the list of the default route
        ((TextView) tab.findViewById(R.id.arrival_location_tv)).setText("上海");
        // The destination is set to the default departure so both cities match; the tap must toast
        // and start nothing.
        tab.findViewById(R.id.air_ticket_round_trip_btn).performClick();
        assertEquals("出发地与目的地不能相同!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the list of today's flights cannot go back a day
        searchTab(null);
        // A fresh form with no date picked opens the list on today, where the previous-day tap is
        // answered with a toast.
        AirTicketINTListActivity list = Robolectric.buildActivity(AirTicketINTListActivity.class, nextStarted()).setup().get();
        list.findViewById(R.id.air_ticket_list_pre_day_tv).performClick();
        assertEquals("不能选择小于今天的日期!", ShadowToast.getTextOfLatestToast());
    }
}
