/*
 * Opens the one-way flight list from Beijing to Shanghai on a chosen date. It checks that the list
 * loads the test server's three flights, sorts them by price, pages to the next day, labels fares
 * and opens a flight's detail. It also checks the layout at phone size and the message for an
 * empty day. The other flight tests share day and openList and pass their own day offsets. rows
 * reads the adapter's data rather than views, so price order can be checked without laying the
 * list out.
 */
package com.torvenor.travel.flight.domestic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenor.travel.ApiServer;
import com.torvenor.travel.R;
import com.torvenor.travel.entity.FlightList;
import com.torvenor.travel.ui.activity.airticket.AirTicketDetailActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketListActivity;
import com.torvenor.travel.utils.ACache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import server.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class FlightListTest {

    @Before
    public void setUp() {
        ApiServer.start();
    }

    /**
     * Gives today's date moved by plus days in yyyy-MM-dd form. For example, plus 4 from the 30th
     * of a 31-day month rolls into the 3rd of the next month. Negative values give past days, as
     * the empty-day test uses.
     */
    static String day(int plus) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plus);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static AirTicketListActivity openList(String date) {
        // The route comes from the cache, not the intent: a single leg written as from|to in both
        // the city names and the codes.
        ACache.get(RuntimeEnvironment.getApplication()).put("city", "北京|上海");
        ACache.get(RuntimeEnvironment.getApplication()).put("cityCode", "BJS|SHA");
        // Sends type 1 with index 0. The round-trip test sends type 2 and expects index 1 for its
        // second list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirTicketListActivity.class)
                .putExtra("type", 1).putExtra("index", 0).putExtra("departureDate", date);
        return Robolectric.buildActivity(AirTicketListActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static List<FlightList.FlightListBean> rows(AirTicketListActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.air_ticket_list_rv);
        // The unchecked cast assumes the list's adapter is a BaseQuickAdapter of FlightListBean
        // rows; any other adapter fails with a ClassCastException.
        return ((BaseQuickAdapter<FlightList.FlightListBean, ?>) rv.getAdapter()).getData();
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aFlightShowsInTheListAtPhoneSize() {
        final AirTicketListActivity activity = openList(day(2));
        ApiServer.await(() -> rows(activity).size() == 3);
        RecyclerView rv = activity.findViewById(R.id.air_ticket_list_rv);
        // position 0 is the list's header; the first flight row is laid out on screen below it
        ApiServer.await(() -> rv.findViewHolderForAdapterPosition(1) != null);
        Rect shown = new Rect();
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        // getGlobalVisibleRect must return true and the visible part must be as tall as the row,
        // so a row cut off by the screen edge fails.
        assertTrue(row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight());
    }

    @Test
    public void listSortsByPriceMovesToTheNextDayAndOpensTheDetail() {
        final AirTicketListActivity activity = openList(day(2));
        ApiServer.await(() -> rows(activity).size() == 3);
        ((CheckBox) activity.findViewById(R.id.air_ticket_list_filter_price_cb)).setChecked(true);
        assertEquals("890", rows(activity).get(0).getPrice());
        assertEquals("1150", rows(activity).get(2).getPrice());

        // The next-day button sends a new search, and the date it sent is read back from the
        // server's last search request.
        activity.findViewById(R.id.air_ticket_list_back_day_tv).performClick();
        ApiServer.await(() -> rows(activity).size() == 3);
        assertEquals(day(3), TravelServer.lastEnvelope("api/plane/search").getAsJsonObject("data")
                .getAsJsonArray("segment").get(0).getAsJsonObject().get("departureDate").getAsString());

        RecyclerView rv = activity.findViewById(R.id.air_ticket_list_rv);
        // The list is laid out on a tall frame so that the rows at positions 1 and 3 have view
        // holders.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        // the row puts the airline code before the flight number and shows a full fare as 全价
        View hu = rv.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("海南航空HU7605", ((TextView) hu.findViewById(R.id.airline_cnname)).getText().toString());
        assertEquals(" 经济舱 全价", ((TextView) hu.findViewById(R.id.air_ticket_list_item_cabin_discount)).getText().toString());
        assertEquals(" 经济舱 7.2折", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.air_ticket_list_item_cabin_discount)).getText().toString());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AirTicketDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail opens for the new day: flightId ends with that date without dashes, the same
        // form openDetail builds.
        assertTrue(detail.getStringExtra("flightId").endsWith(day(3).replace("-", "")));
    }

    @Test
    public void aDayWithoutFlightsSaysSo() {
        openList(day(-1));
        // A day before today has no flights and yields a dialog with the empty-data message, found
        // through BookingTest.dialogText.
        ApiServer.await(() -> ShadowDialog.getLatestDialog() != null && BookingTest.dialogText().contains("返回航班数据为空!"));
    }
}
