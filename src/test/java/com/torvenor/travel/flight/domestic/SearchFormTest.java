/*
 * Checks the domestic one-way search form. The tests cover swapping cities, taking a date from the
 * calendar result, the Intent and cached city codes of the list the form opens, the cabin choice
 * reaching the list's rows, and the refusals for a missing route and for equal cities. Screens are
 * built directly, their started Intents are read from each activity's shadow, and toasts are read
 * through ShadowToast.
 */
package com.torvenor.travel.flight.domestic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torvenor.travel.ApiServer;
import com.torvenor.travel.R;
import com.torvenor.travel.entity.FlightList;
import com.torvenor.travel.ui.activity.CalendarActivity;
import com.torvenor.travel.ui.activity.CityListActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketListActivity;
import com.torvenor.travel.utils.ACache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SearchFormTest {

    @Before
    public void setUp() {
        ApiServer.start();
    }

    @Test
    public void oneWaySearchSwapsCitiesTakesTheCalendarDateAndOpensTheList() {
        AirTicketActivity activity = Robolectric.buildActivity(AirTicketActivity.class).setup().get();
        TextView from = activity.findViewById(R.id.tv_fromCity);
        TextView to = activity.findViewById(R.id.tv_toCity);
        // The form starts with the cities the other way round, so one swap puts 北京 in from and 上海
        // in to.
        activity.findViewById(R.id.img_switch_flight_direction).performClick();
        assertEquals("北京", from.getText().toString());
        assertEquals("上海", to.getText().toString());

        activity.findViewById(R.id.air_ticket_time_tv).performClick();
        Intent calendar = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalendarActivity.class.getName(), calendar.getComponent().getClassName());
        // The calendar is not run. A date three days ahead is returned as if picked, and the
        // list's departureDate must be that day in yyyy-MM-dd.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        shadowOf(activity).receiveResult(calendar, Activity.RESULT_OK, new Intent().putExtra("date", day.getTime()));

        activity.findViewById(R.id.air_ticket_one_btn_search).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(AirTicketListActivity.class.getName(), list.getComponent().getClassName());
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        assertEquals(date, list.getStringExtra("departureDate"));
        // The codes of both cities are cached together, departure first and separated by a pipe,
        // in the order left by the swap.
        assertEquals("BJS|SHA", ACache.get(activity).getAsString("cityCode"));
    }

    @Test
    public void theBusinessOrFirstClassChoiceReachesTheList() {
        AirTicketActivity activity = Robolectric.buildActivity(AirTicketActivity.class).setup().get();
        activity.findViewById(R.id.img_switch_flight_direction).performClick();
        ((TextView) activity.findViewById(R.id.tv_cabin_rank)).setText("公务/头等舱");
        activity.findViewById(R.id.air_ticket_one_btn_search).performClick();
        final AirTicketListActivity list = Robolectric.buildActivity(AirTicketListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Three flights are awaited through FlightListTest.rows. Each row's cabin name must be one
        // of the two premium names, and the assertion prints the name on failure.
        ApiServer.await(() -> FlightListTest.rows(list).size() == 3);
        for (FlightList.FlightListBean row : FlightListTest.rows(list)) {
            assertTrue(row.getCabinName(), row.getCabinName().matches("商务舱|头等舱"));
        }
    }

    @Test
    public void theListOpenedWithoutARouteClosesWithItsMessage() {
        // An empty Intent carries no route, so the list shows its error toast and is finishing by
        // the end of setup.
        AirTicketListActivity list = Robolectric.buildActivity(AirTicketListActivity.class, new Intent()).setup().get();
        assertEquals("航班选择有误!", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
    }

    @Test
    public void theCityListScreenListsTheCities() {
        CityListActivity a = Robolectric.buildActivity(CityListActivity.class).setup().get();
        // A non-zero item count shows that the city data is bound by the end of setup.
        assertTrue(((RecyclerView) a.findViewById(R.id.cp_city_recyclerview)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void sameCitiesAreRefused() {
        AirTicketActivity activity = Robolectric.buildActivity(AirTicketActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.tv_toCity)).setText("上海");
        activity.findViewById(R.id.air_ticket_one_btn_search).performClick();
        assertEquals("出发地与目的地不能相同!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
