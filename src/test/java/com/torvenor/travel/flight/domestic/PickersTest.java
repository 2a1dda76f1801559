/*
 * Drives the city picker and the calendar screen through Robolectric, finding views by class and
 * by visible text rather than by id. find walks a view tree depth first. layout forces the first
 * RecyclerView under a root to measure and lay out at a fixed size, so its rows exist as child
 * views that find can reach; each test calls layout again after any change before searching. The
 * tests check that the picked city reaches the form, that the city database is closed afterwards,
 * that a recreated activity drops the picker, and what the calendar returns for one day and for a
 * range.
 */
package com.torvenor.travel.flight.domestic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torvenor.travel.ApiServer;
import com.torvenor.travel.R;
import com.torvenor.travel.ui.activity.CalendarActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts with the API server helper up.
        ApiServer.start();
    }

    /**
     * Depth-first, pre-order search for the first view that is an instance of type and, when text
     * is non-null, shows exactly that text. Children are visited in index order, so of two matches
     * the earlier sibling subtree wins. Returns null when nothing matches, including for a root
     * that is neither a match nor a ViewGroup.
     */
    static <T extends View> T find(View v, Class<T> type, String text) {
        // EditText is itself a TextView, so it is ruled out whenever text is given. After the
        // search box is set to a city name, a lookup for that name must hit the result row, not
        // the box that holds the query.
        if (type.isInstance(v) && (text == null || (v instanceof TextView && !(v instanceof EditText) && text.equals(((TextView) v).getText().toString())))) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type, text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static void layout(View root) {
        // Only the first RecyclerView found is laid out; with no RecyclerView under root, rv is
        // null and measure throws.
        RecyclerView rv = find(root, RecyclerView.class, null);
        // EXACTLY specs give a 1080 by 6000 pixel viewport, tall enough that rows not yet bound
        // get bound before find searches them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
    }

    @Test
    public void cityPickerSearchesTheCityTableAndHandsThePickBack() {
        AirTicketActivity activity = Robolectric.buildActivity(AirTicketActivity.class).setup().get();
        activity.findViewById(R.id.fragment_tab_start_location_container).performClick();
        // Idles the main looper so the work the click posted, here showing the picker dialog, runs
        // before the fragment lookup.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = activity.getSupportFragmentManager().getFragments().get(0);
        // The picker lives in the tab's child fragment manager under the tag CityPicker, not in
        // the activity's own manager.
        DialogFragment picker = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("CityPicker");
        View root = picker.getDialog().getWindow().getDecorView();
        layout(root);
        assertNotNull(find(root, TextView.class, "杭州"));
        // Typing into the search box filters the list; layout runs again so the filtered rows are
        // rebound before the next lookup.
        find(root, EditText.class, null).setText("成都");
        layout(root);
        find(root, TextView.class, "成都").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("成都", ((TextView) activity.findViewById(R.id.tv_fromCity)).getText().toString());
        // the city table is not left open
        List<SQLiteDatabase> open = ReflectionHelpers.callStaticMethod(SQLiteDatabase.class, "getActiveDatabases");
        String path = activity.getDatabasePath("airport.db").getPath();
        // open comes from SQLiteDatabase's hidden static getActiveDatabases. The test passes only
        // if no entry has the path of airport.db, so the picker must have closed that database
        // once the pick is handed back.
        assertTrue(open.stream().noneMatch(db -> db.getPath().equals(path)));
    }

    @Test
    public void aPickerTheSystemRecreatesClosesInsteadOfDroppingThePick() {
        ActivityController<AirTicketActivity> controller = Robolectric.buildActivity(AirTicketActivity.class).setup();
        controller.get().findViewById(R.id.fragment_tab_start_location_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate tears the activity down and builds a new one as a configuration change would,
        // restoring saved fragments; the loop then requires every tab of the new activity to hold
        // no CityPicker.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment tab : controller.get().getSupportFragmentManager().getFragments()) {
            assertNull(tab.getChildFragmentManager().findFragmentByTag("CityPicker"));
        }
    }

    @Test
    public void calendarReturnsOneDayOrARange() {
        // DATE_TYPE 1 asks for one day and 2 for a range. The two halves of the test read
        // different results: date for the first, startDate and endDate for the second.
        Intent single = new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class).putExtra("DATE_TYPE", 1);
        CalendarActivity one = Robolectric.buildActivity(CalendarActivity.class, single).setup().get();
        layout(one.findViewById(R.id.mnCalendarVertical));
        // Tapping the cell labelled 今天 is enough to finish the single-day calendar with RESULT_OK.
        find(one.findViewById(R.id.mnCalendarVertical), TextView.class, "今天").performClick();
        assertTrue(one.isFinishing());
        Date today = (Date) shadowOf(one).getResultIntent().getSerializableExtra("date");
        assertEquals(Activity.RESULT_OK, shadowOf(one).getResultCode());
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), dayOfYear(today));

        Intent range = new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class).putExtra("DATE_TYPE", 2);
        CalendarActivity two = Robolectric.buildActivity(CalendarActivity.class, range).setup().get();
        View cal = two.findViewById(R.id.mnCalendarVertical);
        layout(cal);
        RecyclerView months = find(cal, RecyclerView.class, null);
        // Both days are taken from the month at adapter position 1. layout is rerun after the
        // first tap because that tap rebinds the cells.
        View nextMonth = months.findViewHolderForAdapterPosition(1).itemView;
        find(nextMonth, TextView.class, "3").performClick();
        layout(cal);
        find(months.findViewHolderForAdapterPosition(1).itemView, TextView.class, "6").performClick();
        Intent result = shadowOf(two).getResultIntent();
        Date start = (Date) result.getSerializableExtra("startDate");
        Date end = (Date) result.getSerializableExtra("endDate");
        // Days 3 and 6 are 3 x 24 x 3600 x 1000 = 259,200,000 ms apart; the 3,600,000 ms delta
        // allows for one daylight-saving hour between them.
        assertEquals(3L * 24 * 3600 * 1000, end.getTime() - start.getTime(), 3600 * 1000);
        // The range result is read first, and finishing is asserted only after one second of
        // main-looper time has been run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(two.isFinishing());
    }

    private static int dayOfYear(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c.get(Calendar.DAY_OF_YEAR);
    }
}
