/*
 * Walks the domestic round trip from the search form through the outbound list, outbound detail,
 * return list, return detail and the combined fill-order form to payment and the order screen. It
 * also checks that the previous-day button steps across a month boundary on every list. Each
 * screen is built by hand from the Intent the previous one started: started reads the
 * application-level queue, waits for it and asserts the class, and clickRow waits for a list to
 * fill before tapping a row. Server-side effects are checked through TravelServer.lastEnvelope,
 * the last request body recorded for an API path.
 */
package com.torvenor.travel.flight.domestic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvenor.travel.ApiServer;
import com.torvenor.travel.R;
import com.torvenor.travel.ui.activity.InternationalAreaCodeListActivity;
import com.torvenor.travel.ui.activity.TicketPaymentActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketBackDetailActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketBackListActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketOrderActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketRoundTripFillOrderActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketTripDetailActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketTripListActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import server.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class RoundTripTest {

    @Before
    public void setUp() {
        // Starts the API server helper before each test; signIn and await in the tests rely on it.
        ApiServer.start();
    }

    /** The screen the app started last (routes start from the application), checked by class. */
    static Intent started(Class<?> screen) {
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda keep the Intent it polls, since a lambda cannot
        // assign a local variable.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so each call consumes one start.
        // The wait ends on the first recorded start, and a start of any other class fails the
        // assertion.
        ApiServer.await(() -> (next[0] = app.getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Waits for the rows of the screen's list and clicks a view of row n (the header is row 0). */
    static void clickRow(Activity activity, int listId, int viewId, final int n) {
        final RecyclerView rv = activity.findViewById(listId);
        // Waits until the adapter holds row n; with the header at 0, n = 2 needs at least three
        // items.
        ApiServer.await(() -> rv.getAdapter().getItemCount() > n);
        // The data may have arrived after the last layout, so the adapter is told to rebind
        // everything before measuring. measure(0, 0) passes unspecified specs of size 0, and
        // layout then fixes the bounds at 1080 by 5000 so row n gets a view holder.
        rv.getAdapter().notifyDataSetChanged();
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        // viewId 0 means the whole row is tapped; otherwise the tap goes to the view with that id
        // inside the row, such as the book container of a detail row.
        android.view.View row = rv.findViewHolderForAdapterPosition(n).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    @Test
    public void roundTripGoesThroughBothLegsAndOrdersThemTogether() {
        // Placing an order needs a signed-in user, so the test signs in before building any
        // screen.
        ApiServer.signIn("13900002005", "secret12");
        AirTicketActivity search = Robolectric.buildActivity(AirTicketActivity.class).setup().get();
        search.findViewById(R.id.air_ticket_rb2).performClick();
        ((TextView) search.findViewById(R.id.departure_location_tv)).setText("北京");
        ((TextView) search.findViewById(R.id.arrival_location_tv)).setText("上海");
        // The search starts the outbound list, which started then picks up from the application
        // queue.
        search.findViewById(R.id.air_ticket_round_trip_btn).performClick();

        Activity tripList = Robolectric.buildActivity(AirTicketTripListActivity.class, started(AirTicketTripListActivity.class)).setup().get();
        clickRow(tripList, R.id.air_ticket_list_rv, 0, 2); // MU5102, so that the MU return flight is kept
        Activity tripDetail = Robolectric.buildActivity(AirTicketTripDetailActivity.class, started(AirTicketTripDetailActivity.class)).setup().get();
        // On the detail screens position 1 is the first fare row, and the tap goes to its
        // detail_book_container.
        clickRow(tripDetail, R.id.air_ticket_detail_rv, R.id.detail_book_container, 1);
        Activity backList = Robolectric.buildActivity(AirTicketBackListActivity.class, started(AirTicketBackListActivity.class)).setup().get();
        clickRow(backList, R.id.air_ticket_list_rv, 0, 1);
        Activity backDetail = Robolectric.buildActivity(AirTicketBackDetailActivity.class, started(AirTicketBackDetailActivity.class)).setup().get();
        clickRow(backDetail, R.id.air_ticket_detail_rv, R.id.detail_book_container, 1);

        final AirTicketRoundTripFillOrderActivity fill = Robolectric.buildActivity(AirTicketRoundTripFillOrderActivity.class,
                started(AirTicketRoundTripFillOrderActivity.class)).setup().get();
        fill.findViewById(R.id.btn_add_psg).performClick();
        // The passenger picker itself is not run. Its result is handed to the form directly, with
        // the passenger list from BookingTest under the psgInfoList_s key.
        Intent pick = shadowOf(fill).getNextStartedActivity();
        shadowOf(fill).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("psgInfoList_s", BookingTest.PASSENGERS));
        // the area-code picker: Afghanistan, +93
        fill.findViewById(R.id.air_ticket_fill_order_area_code).performClick();
        Intent area = shadowOf(fill).getNextStartedActivity();
        InternationalAreaCodeListActivity codes = Robolectric.buildActivity(InternationalAreaCodeListActivity.class, area).setup().get();
        RecyclerView list = codes.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The picker and the form are separate Robolectric activities, so the picker's result code
        // and Intent are delivered to the form by hand, together with the Intent that started the
        // picker.
        shadowOf(fill).receiveResult(area, shadowOf(codes).getResultCode(), shadowOf(codes).getResultIntent());
        assertEquals("+93", ((TextView) fill.findViewById(R.id.air_ticket_fill_order_area_code)).getText().toString());
        ((TextView) fill.findViewById(R.id.air_ticket_fill_order_name_tv)).setText("张三");
        // both legs priced together: MU5102 Y 1150 + MU5101 Y 1240, each with 50 airport tax
        final TextView total = fill.findViewById(R.id.air_ticket_round_trip_order_pay_tv);
        // 1150 + 50 + 1240 + 50 = 2490, shown as 总价￥2490.0. The label is awaited rather than read
        // once, so the test tolerates the total being filled in later.
        ApiServer.await(() -> "总价￥2490.0".equals(total.getText().toString()));
        fill.findViewById(R.id.air_ticket_fill_order_btn).performClick();
        // The order id reaches the payment screen as the orderId extra and is reused below to open
        // the order.
        String no = started(TicketPaymentActivity.class).getStringExtra("orderId");
        JsonObject sent = TravelServer.lastEnvelope("api/plane/createorder").getAsJsonObject("data");
        // Both legs go into one createorder request, so the flightIdList of its data holds two
        // ids.
        assertEquals(2, sent.getAsJsonArray("flightIdList").size());
        // the order screen shows the trip from the order's destination: the outbound leg's arrival
        final AirTicketOrderActivity order = Robolectric.buildActivity(AirTicketOrderActivity.class, new Intent().putExtra("orderID", no)).setup().get();
        final TextView back = order.findViewById(R.id.tv2);
        // Non-empty text in tv2 marks the point where the order has loaded and both route lines
        // can be read.
        ApiServer.await(() -> back.getText().length() > 0);
        assertEquals("北京 - 上海", ((TextView) order.findViewById(R.id.tv1)).getText().toString());
        assertEquals("上海 - 北京", back.getText().toString());
    }

    @Test
    public void previousDayStepsBackIntoTheMonthBefore() {
        ApiServer.signIn("13900002006", "secret12");
        // the 2nd of a month to come goes back to the 1st, whatever day of the month today is
        Calendar c = Calendar.getInstance();
        // Two months ahead keeps both the 2nd and the 1st after today, so stepping back is never
        // refused as a past date.
        c.add(Calendar.MONTH, 2);
        c.set(Calendar.DAY_OF_MONTH, 2);
        String second = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        // The yyyy-MM-dd string keeps its first 8 characters (year, month and both hyphens) and
        // gets 01 appended, which names the 1st of the same month.
        String first = second.substring(0, 8) + "01";
        // The one-way list is stepped back first; the same check then runs on the round trip's
        // outbound and return lists.
        stepBack(FlightListTest.openList(second), first);

        AirTicketActivity search = Robolectric.buildActivity(AirTicketActivity.class).setup().get();
        search.findViewById(R.id.air_ticket_rb2).performClick();
        ((TextView) search.findViewById(R.id.departure_location_tv)).setText("北京");
        ((TextView) search.findViewById(R.id.arrival_location_tv)).setText("上海");
        search.findViewById(R.id.air_ticket_round_trip_btn).performClick();
        // Both dates in the outbound list's Intent are replaced by the 2nd before the screen is
        // built, so it opens on that day instead of the form's date.
        Activity tripList = Robolectric.buildActivity(AirTicketTripListActivity.class, started(AirTicketTripListActivity.class)
                .putExtra("departureDate", second).putExtra("arrivalDate", second)).setup().get();
        stepBack(tripList, first);
        // Row 2 is picked after stepping back. The detail must then carry the 1st, so the list has
        // to hand on the day it moved to rather than the day it opened with.
        clickRow(tripList, R.id.air_ticket_list_rv, 0, 2);
        Intent detail = started(AirTicketTripDetailActivity.class);
        assertEquals(first, detail.getStringExtra("departureDate")); // the day stepped to
        Activity tripDetail = Robolectric.buildActivity(AirTicketTripDetailActivity.class, detail).setup().get();
        clickRow(tripDetail, R.id.air_ticket_detail_rv, R.id.detail_book_container, 1);
        // The return list is built from the start that booking on the detail issued, and it must
        // also step back to the 1st.
        stepBack(Robolectric.buildActivity(AirTicketBackListActivity.class, started(AirTicketBackListActivity.class)).setup().get(), first);
    }

    /** Waits for the list's flights, taps the previous day and waits for the search of that day. */
    private static void stepBack(Activity list, final String day) {
        final RecyclerView rv = list.findViewById(R.id.air_ticket_list_rv);
        // More than one item means at least one flight after the header, so the button is not
        // tapped before the first search has answered.
        ApiServer.await(() -> rv.getAdapter().getItemCount() > 1);
        list.findViewById(R.id.air_ticket_list_pre_day_tv).performClick();
        // Success is judged on the request: the departureDate of the first segment of the last
        // search sent must equal day. The screen's own label is not checked.
        ApiServer.await(() -> day.equals(TravelServer.lastEnvelope("api/plane/search").getAsJsonObject("data")
                .getAsJsonArray("segment").get(0).getAsJsonObject().get("departureDate").getAsString()), 5000);
    }
}
