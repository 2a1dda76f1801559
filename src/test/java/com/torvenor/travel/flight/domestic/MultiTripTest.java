/*
 * Covers flight screens beyond a single one-way booking. A multi-segment trip goes from its detail
 * to fill-order, flight detail and payment. A round trip is picked leg by leg from two flight
 * lists into its summary. Two screens are opened with no extras and must not close. next checks
 * each started intent's target and returns it, so the following screen is built from the intent
 * that was actually started.
 */
package com.torvenor.travel.flight.domestic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torvenor.travel.ApiServer;
import com.torvenor.travel.R;
import com.torvenor.travel.ui.activity.AirTicketMultipleDetailActivity;
import com.torvenor.travel.ui.activity.PaymentActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketListActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketMultipleFillOrderActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketMultipleTripDetailActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketPayActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketRoundTripDetailActivity;
import com.torvenor.travel.ui.activity.airticket.PsgInfoSubmitActivity;
import com.torvenor.travel.utils.ACache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiTripTest {

    @Before
    public void setUp() {
        ApiServer.start();
    }

    /**
     * Takes the next started intent off the queue, so a second call sees the one after it. If
     * nothing was started, i is null and the check fails with a NullPointerException.
     */
    private static Intent next(Activity a, Class<?> screen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void multiSegmentDetailLeadsToItsFillOrderFlightDetailAndPayment() {
        Activity detail = Robolectric.buildActivity(AirTicketMultipleTripDetailActivity.class).setup().get();
        RecyclerView rv = detail.findViewById(R.id.air_ticket_multiple_trip_detail_rv);
        // The list is laid out first because findViewHolderForAdapterPosition finds nothing for
        // rows that have not been laid out. The booking button is then pressed on the row at
        // position 2.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.air_ticket_round_trip_list_item_booking_tv).performClick();
        Activity fill = Robolectric.buildActivity(AirTicketMultipleFillOrderActivity.class,
                next(detail, AirTicketMultipleFillOrderActivity.class)).setup().get();
        fill.findViewById(R.id.air_ticket_multiple_date_list).performClick();
        // The flight detail opened from the date list only has to start up; nothing on it is
        // checked.
        Robolectric.buildActivity(AirTicketMultipleDetailActivity.class, next(fill, AirTicketMultipleDetailActivity.class)).setup();
        fill.findViewById(R.id.air_ticket_fill_order_btn).performClick();
        // getIntExtra falls back to 0, so a missing order_type fails just like a wrong one. The
        // multi-segment order must carry 2.
        assertEquals(2, next(fill, PaymentActivity.class).getIntExtra("order_type", 0));
    }

    @Test
    public void roundTripListPicksTheReturnLegThenShowsTheTripSummary() {
        // Two legs separated by "-", each written as from|to: out from Beijing to Shanghai and
        // back from Shanghai to Beijing. Both dates are cached as well.
        ACache.get(RuntimeEnvironment.getApplication()).put("city", "北京|上海-上海|北京");
        ACache.get(RuntimeEnvironment.getApplication()).put("cityCode", "BJS|SHA-SHA|BJS");
        ACache.get(RuntimeEnvironment.getApplication()).put("departureDate", FlightListTest.day(8));
        ACache.get(RuntimeEnvironment.getApplication()).put("arrivalDate", FlightListTest.day(9));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirTicketListActivity.class)
                .putExtra("type", 2).putExtra("index", 0).putExtra("departureDate", FlightListTest.day(8));
        AirTicketListActivity out = Robolectric.buildActivity(AirTicketListActivity.class, intent).setup().get();
        RoundTripTest.clickRow(out, R.id.air_ticket_list_rv, 0, 1);
        Intent back = next(out, AirTicketListActivity.class);
        // Picking an outbound flight reopens the list with index 1 for the return leg.
        assertEquals(1, back.getIntExtra("index", 0));
        AirTicketListActivity ret = Robolectric.buildActivity(AirTicketListActivity.class, back).setup().get();
        RoundTripTest.clickRow(ret, R.id.air_ticket_list_rv, 0, 1);
        Activity summary = Robolectric.buildActivity(AirTicketRoundTripDetailActivity.class,
                next(ret, AirTicketRoundTripDetailActivity.class)).setup().get();
        // The summary must hold a text naming the return leg with its cities and the cached return
        // date, spaced exactly as written.
        assertNotNull(PickersTest.find(summary.getWindow().getDecorView(), TextView.class,
                "返程  上海 → 北京  " + FlightListTest.day(9)));
    }

    @Test
    public void screensNothingOpensStillOpen() {
        // Both screens must stay open when started with no extras.
        assertFalse(Robolectric.buildActivity(AirTicketPayActivity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(PsgInfoSubmitActivity.class).setup().get().isFinishing());
    }
}
