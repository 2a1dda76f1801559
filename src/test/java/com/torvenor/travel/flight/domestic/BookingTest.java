/*
 * Drives the booking of domestic flight MU5102 on a date some days ahead. The path runs from the
 * detail screen's cabin rows through the fill-order screen to the payment screen, checking what is
 * shown, what the test server received and which screen starts next. openDetail feeds row, and
 * both feed fillOrder. bookOne builds a complete one-adult order and returns the payment intent,
 * which PaymentTest hands to the payment screen. dialogText flattens the latest dialog's text so
 * waits can look for a message in it, and FlightListTest reuses it.
 */
package com.torvenor.travel.flight.domestic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvenor.travel.ApiServer;
import com.torvenor.travel.R;
import com.torvenor.travel.ui.activity.InternationalAreaCodeListActivity;
import com.torvenor.travel.ui.activity.TicketPaymentActivity;
import com.torvenor.travel.ui.activity.WebviewActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketDetailActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketFillOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /**
     * A one-element JSON array describing a single adult passenger. One test passes it whole, and
     * another strips the brackets to pass the lone object.
     */
    static final String PASSENGERS = "[{\"userId\":\"p1\",\"firstNameCn\":\"张\",\"lastNameCn\":\"三\",\"firstNameEn\":\"ZHANG\","
            + "\"lastNameEn\":\"SAN\",\"passengerType\":\"0\",\"cardType\":\"0\",\"cardNumber\":\"110101199001011234\","
            + "\"birthday\":\"1990-01-01\",\"sex\":\"1\",\"mobile\":\"13900003333\",\"nationality\":\"CN\"}]";

    @Before
    public void setUp() {
        ApiServer.start();
    }

    /** Opens the detail of MU5102 on a day ahead and waits for its cabin rows (Y, T sold out, C), laid out. */
    static AirTicketDetailActivity openDetail(String date) {
        // flightId is the flight number plus a dash and the date without dashes, for example
        // MU5102- followed by the yyyyMMdd form of the date.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirTicketDetailActivity.class)
                .putExtra("flightNum", "MU5102").putExtra("serialNo", "S1")
                .putExtra("flightId", "MU5102-" + date.replace("-", ""))
                .putExtra("fromCity", "北京").putExtra("toCity", "上海");
        final AirTicketDetailActivity activity = Robolectric.buildActivity(AirTicketDetailActivity.class, intent).setup().get();
        final RecyclerView rv = activity.findViewById(R.id.air_ticket_detail_rv);
        // Four adapter items are one leading non-fare item plus the three cabins, so the wait ends
        // once every fare has arrived.
        ApiServer.await(() -> rv.getAdapter().getItemCount() == 4);
        // The list is then rebound, measured and laid out on a tall 1080 by 5000 frame.
        // findViewHolderForAdapterPosition only finds holders for rows that have been laid out.
        rv.getAdapter().notifyDataSetChanged();
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return activity;
    }

    static View row(Activity activity, int fare) {
        RecyclerView rv = activity.findViewById(R.id.air_ticket_detail_rv);
        // The adapter position is fare + 1 because position 0 is not a fare. Fare 0 is the Y row
        // at position 1, and fare 1 is the sold-out T row at position 2.
        return rv.findViewHolderForAdapterPosition(fare + 1).itemView;
    }

    /** Books fare row n of the detail and opens the fill-order screen it starts. */
    static AirTicketFillOrderActivity fillOrder(String date, int fare) {
        AirTicketDetailActivity detail = openDetail(date);
        // Pressing the row's book button is what starts the fill-order screen.
        row(detail, fare).findViewById(R.id.air_ticket_detail_list_item_book).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(AirTicketFillOrderActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AirTicketFillOrderActivity.class, next).setup().get();
    }

    static String dialogText() {
        StringBuilder sb = new StringBuilder();
        // Throws a NullPointerException if no dialog has been shown yet, so callers check
        // getLatestDialog first.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /**
     * Walks the view tree depth first and appends the text of every TextView, one per line. Views
     * that are neither TextViews nor groups add nothing.
     */
    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    @Test
    public void detailShowsCabinsWithSeatsAndTheRefundRules() {
        ApiServer.signIn("13900002001", "secret12");
        AirTicketDetailActivity detail = openDetail(FlightListTest.day(4));
        // Fare 0 shows ￥1150, and fare 1 has no seats left.
        assertEquals("￥1150", ((TextView) row(detail, 0).findViewById(R.id.air_ticket_detail_list_item_price)).getText().toString());
        assertEquals("剩0张", ((TextView) row(detail, 1).findViewById(R.id.air_ticket_detail_list_item_num_tv)).getText().toString());
        // the screen puts the airline code before the flight number and 折 after the discount
        assertTrue(((TextView) detail.findViewById(R.id.flight_name_departure_date)).getText().toString().startsWith("东方航空MU5102 "));
        assertEquals("经济舱5.6折", ((TextView) row(detail, 1).findViewById(R.id.air_ticket_detail_list_item_discount)).getText().toString());
        row(detail, 0).findViewById(R.id.air_ticket_detail_list_item_refund_tv).performClick();
        Intent rules = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), rules.getComponent().getClassName());
        assertTrue(rules.getStringExtra("url").contains("refundChange.html?serialNumber=S1&flightID=MU5102-"));
        // The refund-rules page must not finish itself when it starts.
        assertFalse(Robolectric.buildActivity(WebviewActivity.class, rules).setup().get().isFinishing());
    }

    /** Fills the order of the Y fare of MU5102 (one adult, area code picked), checks what was sent and returns the payment screen's intent. */
    static Intent bookOne(String date) {
        final AirTicketFillOrderActivity fill = fillOrder(date, 0);
        final TextView total = fill.findViewById(R.id.hotel_order_pay_tv);
        // The total is filled in asynchronously, so the wait holds until a price line is shown,
        // before anyone is added.
        ApiServer.await(() -> total.getText().toString().startsWith("总价"));

        fill.findViewById(R.id.air_ticket_add_psg).performClick();
        Intent pick = shadowOf(fill).getNextStartedActivity();
        // Hands a result straight back to the fill-order screen, as if the passenger picker had
        // returned the one passenger.
        shadowOf(fill).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("psgInfoList_s", PASSENGERS));
        assertEquals("总价￥1200.0", total.getText().toString());

        fill.findViewById(R.id.air_ticket_fill_order_area_code).performClick();
        Intent area = shadowOf(fill).getNextStartedActivity();
        assertEquals(InternationalAreaCodeListActivity.class.getName(), area.getComponent().getClassName());
        InternationalAreaCodeListActivity codes = Robolectric.buildActivity(InternationalAreaCodeListActivity.class, area).setup().get();
        RecyclerView list = codes.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // Picking the first code makes the list screen set its result, which is then delivered to
        // the fill-order screen by hand.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(fill).receiveResult(area, shadowOf(codes).getResultCode(), shadowOf(codes).getResultIntent());
        assertEquals("+0244", ((TextView) fill.findViewById(R.id.air_ticket_fill_order_area_code)).getText().toString());

        Intent pay = submit(fill);
        JsonObject sent = TravelServer.lastEnvelope("api/plane/createorder").getAsJsonObject("data");
        // The passenger name is sent as the English first and last names joined by a slash, so
        // ZHANG and SAN give ZHANG/SAN.
        assertEquals("ZHANG/SAN", sent.getAsJsonArray("passengerList").get(0).getAsJsonObject().get("Name").getAsString());
        assertEquals("张三", sent.get("contact").getAsString());
        // The amount handed to payment matches the total shown on screen.
        assertEquals("1200.0", pay.getStringExtra("amount"));
        return pay;
    }

    /** Sends the order with 张三 as the contact and returns the payment screen's intent. */
    private static Intent submit(AirTicketFillOrderActivity fill) {
        ((TextView) fill.findViewById(R.id.air_ticket_fill_order_name_tv)).setText("张三");
        fill.findViewById(R.id.air_ticket_fill_order_btn).performClick();
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // A one-slot array lets the lambda keep the intent it takes. getNextStartedActivity
        // removes the intent from the queue, so a second call would miss it.
        final Intent[] pay = new Intent[1];
        ApiServer.await(() -> (pay[0] = app.getNextStartedActivity()) != null);
        assertEquals(TicketPaymentActivity.class.getName(), pay[0].getComponent().getClassName());
        return pay[0];
    }

    @Test
    public void passengerAddedFromTheListIsCountedInTheAmountPaid() {
        ApiServer.signIn("13900002007", "secret12");
        final AirTicketFillOrderActivity fill = fillOrder(FlightListTest.day(5), 0);
        final TextView total = fill.findViewById(R.id.hotel_order_pay_tv);
        ApiServer.await(() -> total.getText().toString().startsWith("总价"));
        fill.findViewById(R.id.air_ticket_fill_order_add).performClick();
        Intent pick = shadowOf(fill).getNextStartedActivity();
        shadowOf(fill).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("passenger_str", PASSENGERS.substring(1, PASSENGERS.length() - 1)));
        assertEquals("总价￥1200.0", total.getText().toString());
        assertEquals("1200.0", submit(fill).getStringExtra("amount"));
    }

    @Test
    public void soldOutFareAndMissingPassengerAreRefused() {
        ApiServer.signIn("13900002003", "secret12");
        fillOrder(FlightListTest.day(6), 1);
        // Booking fare 1, the sold-out T cabin, ends in a dialog saying it is sold out instead of
        // an order.
        ApiServer.await(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("已售完"));

        final AirTicketFillOrderActivity fill = fillOrder(FlightListTest.day(6), 0);
        final TextView total = fill.findViewById(R.id.hotel_order_pay_tv);
        ApiServer.await(() -> total.getText().toString().startsWith("总价"));
        // Submitting with no passenger added is refused with a toast.
        fill.findViewById(R.id.air_ticket_fill_order_btn).performClick();
        assertEquals("请添加乘机人!", ShadowToast.getTextOfLatestToast());
    }
}
