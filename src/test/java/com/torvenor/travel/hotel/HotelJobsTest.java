/*
 * Drives the hotel screens under Robolectric against the server that ApiServer.start brings up
 * before each test, by clicking views, feeding activity results and reading the intents each
 * screen starts. Most tests build a screen from an intent, wait with ApiServer.await until server
 * data shows, then act and check the next intent or result intent. The static helpers at the
 * bottom build stay intents and dates, take started intents, walk view trees for text and advance
 * the main looper, and HotelPaymentTest imports several of them.
 */
package com.torvenor.travel.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.torvenor.travel.ApiServer;
import com.torvenor.travel.AppConfig;
import com.torvenor.travel.R;
import com.torvenor.travel.entity.HomeModel;
import com.torvenor.travel.ui.activity.OrderDetailActivity;
import com.torvenor.travel.ui.activity.PaymentActivity;
import com.torvenor.travel.ui.activity.SearchCityActivity;
import com.torvenor.travel.ui.activity.hotel.HotelActivity;
import com.torvenor.travel.ui.activity.hotel.HotelAroundActivity;
import com.torvenor.travel.ui.activity.hotel.HotelBookingMenuActivity;
import com.torvenor.travel.ui.activity.hotel.HotelCheckingCityActivity;
import com.torvenor.travel.ui.activity.hotel.HotelDetailActivity;
import com.torvenor.travel.ui.activity.hotel.HotelInputOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import server.TravelServer;

/** The hotel jobs from their screens against the API replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HotelJobsTest {

    @Before
    public void setUp() {
        // Runs before every test; the returned server is not kept here, since these tests read
        // requests only through the static TravelServer.lastEnvelope.
        ApiServer.start();
    }

    @After
    public void tearDown() {
        // Puts the API version back to V1 after each test, so a test that switched to V2 does not
        // change the screens the next test sees.
        AppConfig.setApiVersion(AppConfig.ApiVersion.V1);
    }

    @Test
    public void searchV1PicksCityAndStarThenOpensTheList() {
        // setup() takes the activity through create, start and resume to visible, so views exist
        // and click listeners are bound before findViewById and performClick.
        HotelActivity search = Robolectric.buildActivity(HotelActivity.class).setup().get();
        search.findViewById(R.id.hotel_book_rl_location).performClick();
        // The same intent goes back to receiveResult, which delivers it to the screen as the
        // answer to that request.
        Intent pick = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(HotelCheckingCityActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(search).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("hotelLocation", "上海").putExtra("cityID", "SHA"));
        search.findViewById(R.id.hotel_star_ll).performClick();
        // Index 4 of the star picker gives the label checked next and the star value "5" in the
        // list intent.
        pickOption(4);
        assertEquals("五星/豪华", text(search, R.id.hotel_star_tv));

        search.findViewById(R.id.hotel_book_btn).performClick();
        Bundle list = started(search).getExtras();
        assertEquals("SHA", list.getString("cityID"));
        assertEquals("上海", list.getString("cityName"));
        assertEquals("5", list.getString("star"));
        // With no dates picked, check-in is today and check-out tomorrow, both as yyyy-MM-dd from
        // day.
        assertEquals(day(0), list.getString("checkInDate"));
        assertEquals(day(1), list.getString("checkOutDate"));
    }

    @Test
    public void searchV1BooksWithoutOpeningTheRoomsMenu() {
        // the form's own city (757, 佛山) is searched without picking one
        HotelActivity search = Robolectric.buildActivity(HotelActivity.class).setup().get();
        search.findViewById(R.id.hotel_book_btn).performClick();
        // The fully qualified name is the V1 list screen; the unqualified HotelListActivity in
        // this file resolves to the class of that name in this test's own package, which is the V2
        // list.
        com.torvenor.travel.ui.activity.hotel.HotelListActivity list = Robolectric.buildActivity(
                com.torvenor.travel.ui.activity.hotel.HotelListActivity.class, started(search)).setup().get();
        final RecyclerView rv = list.findViewById(R.id.hotel_list_rv);
        // Waits for an address from the form's own city before clicking, since the first row is
        // absent while the list is still empty.
        ApiServer.await(() -> texts(rv).contains("佛山市禅城区祖庙路21号"));
        rv.getChildAt(0).performClick();
        final HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class, started(list)).setup().get();
        final RecyclerView rooms = detail.findViewById(R.id.hotel_list_rv);
        ApiServer.await(() -> texts(rooms).contains("高级大床房"));
        rooms.getChildAt(0).performClick();
        // Waits until the order button exists inside the room rows after the click; find gives
        // null until then.
        ApiServer.await(() -> find(rooms, R.id.hotel_detail_order_btn) != null);
        find(rooms, R.id.hotel_detail_order_btn).performClick();
        // the counts the form starts with (1 room, 1 adult, 0 children) reach the order form: one guest row
        HotelInputOrderActivity order = Robolectric.buildActivity(HotelInputOrderActivity.class, started(detail)).setup().get();
        // fillGuests in the payment flow relies on this count of one row per room.
        assertEquals(1, ((ViewGroup) order.findViewById(R.id.room_number_ll)).getChildCount());
    }

    @Test
    public void searchV2ShowsCheapHotelsAndOpensTheV2List() {
        AppConfig.setApiVersion(AppConfig.ApiVersion.V2);
        // HotelSearchActivity is neither imported nor qualified, so it is the class in this test's
        // package.
        HotelSearchActivity search = Robolectric.buildActivity(HotelSearchActivity.class).setup().get();
        final RecyclerView offers = search.findViewById(R.id.hotel_list_rv);
        // the bundled offers are replaced by the server's cheap hotels
        ApiServer.await(() -> "低价酒店".equals(((HomeModel.Activitys) data(offers).get(0)).getActivity().getTitle()));
        assertEquals(6, ((HomeModel.Activitys) data(offers).get(0)).getActivity().getItems().get(0).getModels().size());
        ((EditText) search.findViewById(R.id.hotel_keyword_et)).setText("王府井");
        search.findViewById(R.id.hotel_book_btn).performClick();
        Intent list = started(search);
        assertEquals(HotelListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("王府井", list.getStringExtra("keyword"));
    }

    @Test
    public void citiesComeFromTheServerAndAKeywordSearchFindsOne() {
        final HotelCheckingCityActivity cities = Robolectric.buildActivity(HotelCheckingCityActivity.class).setup().get();
        final RecyclerView rv = cities.findViewById(R.id.checking_city_rv);
        // Six adapter items mark the city data as loaded; frame then lets the RecyclerView lay out
        // rows, without which getChildAt(1) could be null.
        ApiServer.await(() -> rv.getAdapter().getItemCount() == 6);
        frame();
        GridView grid = rv.getChildAt(1).findViewById(R.id.hotel_city_list_gv);
        // A null convertView makes the adapter build a fresh cell for position 0, outside the
        // grid's own layout.
        View beijing = grid.getAdapter().getView(0, null, grid);
        assertEquals("北京", ((TextView) beijing.findViewById(R.id.city_tv)).getText().toString());
        beijing.findViewById(R.id.city_tv).performClick();
        // Clicking a city finishes the picker with a result intent whose cityID is read next.
        assertTrue(cities.isFinishing());
        assertEquals("BJS", shadowOf(cities).getResultIntent().getStringExtra("cityID"));

        final SearchCityActivity search = Robolectric.buildActivity(SearchCityActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.search_city_et);
        keyword.setText("东京");
        // Sending IME_ACTION_DONE acts as the keyboard's done key, after which the result text is
        // awaited.
        keyword.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ApiServer.await(() -> "东京".equals(text(search, R.id.search_city_result_tv)));
        search.findViewById(R.id.search_city_result_tv).performClick();
        Intent back = started(search);
        assertEquals(HotelActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("TYO", back.getStringExtra("cityID"));
    }

    @Test
    public void aReusedCityCellReturnsTheCityItShows() {
        final HotelCheckingCityActivity cities = Robolectric.buildActivity(HotelCheckingCityActivity.class).setup().get();
        final RecyclerView rv = cities.findViewById(R.id.checking_city_rv);
        ApiServer.await(() -> rv.getAdapter().getItemCount() == 6);
        frame();
        GridView grid = rv.getChildAt(1).findViewById(R.id.hotel_city_list_gv);
        // The cell built for position 0 is passed back as convertView for position 1, as a
        // scrolling grid reuses cells; the reused cell must show and return position 1's city, not
        // 北京.
        View cell = grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid);
        String shown = ((TextView) cell.findViewById(R.id.city_tv)).getText().toString();
        assertTrue(!"北京".equals(shown));
        cell.findViewById(R.id.city_tv).performClick();
        assertEquals(shown, shadowOf(cities).getResultIntent().getStringExtra("cityName"));
    }

    @Test
    public void listV1ShowsTheCitysHotelsAndOpensADetail() {
        com.torvenor.travel.ui.activity.hotel.HotelListActivity list = Robolectric.buildActivity(
                com.torvenor.travel.ui.activity.hotel.HotelListActivity.class, stay("BJS", 20, 22)).setup().get();
        final RecyclerView rv = list.findViewById(R.id.hotel_list_rv);
        ApiServer.await(() -> texts(rv).contains("北京市东城区王府井大街88号"));
        // No text with 上海 may appear, so only hotels of the requested city BJS are listed.
        assertTrue(!texts(rv).contains("上海"));
        rv.getChildAt(0).performClick();
        Intent detail = started(list);
        assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getStringExtra("hotelID"));
        // day(20) is the check-in that stay put into the list's intent, passed on unchanged.
        assertEquals(day(20), detail.getStringExtra("checkInDate"));
    }

    @Test
    public void listV1ChangedGuestCountsReachTheDetail() {
        com.torvenor.travel.ui.activity.hotel.HotelListActivity list = Robolectric.buildActivity(
                com.torvenor.travel.ui.activity.hotel.HotelListActivity.class, stay("BJS", 20, 22)).setup().get();
        final RecyclerView rv = list.findViewById(R.id.hotel_list_rv);
        ApiServer.await(() -> texts(rv).contains("北京市东城区王府井大街88号"));
        list.findViewById(R.id.hotel_people_number_rl).performClick();
        Intent menu = shadowOf(list).getNextStartedActivityForResult().intent;
        shadowOf(list).receiveResult(menu, Activity.RESULT_OK,
                new Intent().putExtra("adultNumber", (CharSequence) "3").putExtra("childNumber", (CharSequence) "1"));
        // The wait runs again after the result, with a non-empty check, so the clicked row belongs
        // to the list shown for the new counts.
        ApiServer.await(() -> !data(rv).isEmpty() && texts(rv).contains("北京市东城区王府井大街88号"));
        rv.getChildAt(0).performClick();
        Intent detail = started(list);
        assertEquals("3", detail.getStringExtra("adult"));
        assertEquals("1", detail.getStringExtra("children"));
    }

    @Test
    public void listV2PagesOnLoadMoreAndFiltersByPrice() {
        HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class, stay("BJS", 20, 22)).setup().get();
        final RecyclerView rv = list.findViewById(R.id.hotel_list_rv);
        ApiServer.await(() -> data(rv).toString().contains("北京国贸商务酒店") && data(rv).toString().contains("北京王府井花园酒店"));
        assertTrue(data(rv).get(0).toString().contains("北京王府井花园酒店")); // best rated first
        // scrolling to the end asks the next page, which is empty: paging ends without repeating rows
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        ApiServer.await(() -> texts(rv).contains("没有更多数据"));
        // lastEnvelope gives the latest request body sent to that path; a pageNum of 2 shows the
        // scroll asked for the second page.
        assertEquals("2", TravelServer.lastEnvelope("api/hotel/searchlist").getAsJsonObject("data").get("pageNum").getAsString());
        // Still two rows: the empty second page added none and the first page was not appended
        // again.
        assertEquals(2, data(rv).size());
        ViewGroup menu = list.findViewById(R.id.hotel_drop_menu);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(1).performClick();
        // find matches the whole text exactly, so this option label must equal the string; the tap
        // above opened the menu that holds it.
        find(menu, "￥600以上").performClick();
        ApiServer.await(() -> !data(rv).toString().contains("北京国贸商务酒店") && data(rv).toString().contains("北京王府井花园酒店"));
        // The request made after choosing the option carries minPrice 600.
        assertEquals("600", TravelServer.lastEnvelope("api/hotel/searchlist").getAsJsonObject("data").get("minPrice").getAsString());
    }

    @Test
    public void bookingMenuCountsRoomsAndGuests() {
        Intent counts = new Intent().putExtra("roomNumber", "1").putExtra("adultNumber", "2").putExtra("childNumber", "0");
        HotelBookingMenuActivity menu = Robolectric.buildActivity(HotelBookingMenuActivity.class, counts).setup().get();
        // Clicks add-room, add-child, then confirm, in that order; confirm comes last because it
        // finishes the menu with the counts.
        for (int id : new int[]{R.id.hotel_room_number_add_tv, R.id.hotel_child_number_add_tv, R.id.hotel_booking_menu_btn}) {
            menu.findViewById(id).performClick();
            ApiServer.await(() -> true); // butterknife takes one click a frame
        }
        assertTrue(menu.isFinishing());
        Bundle chosen = shadowOf(menu).getResultIntent().getExtras();
        // Starting at 1 room, 2 adults and 0 children, one add each gives 2, 2 and 1; the result
        // holds them as CharSequence, not String.
        assertEquals("2", chosen.getCharSequence("roomNumber").toString());
        assertEquals("2", chosen.getCharSequence("adultNumber").toString());
        assertEquals("1", chosen.getCharSequence("childNumber").toString());
    }

    @Test
    public void detailShowsRoomsWithPricesAndBooksARate() {
        final HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class, stay("BJS", 20, 22)).setup().get();
        final RecyclerView rooms = detail.findViewById(R.id.hotel_list_rv);
        ApiServer.await(() -> texts(rooms).contains("豪华大床房"));
        assertEquals("北京王府井花园酒店", text(detail, R.id.hotel_detail_nameChn_tv));
        rooms.getChildAt(0).performClick();
        ApiServer.await(() -> texts(rooms).contains("¥1760"));
        find(rooms, R.id.hotel_detail_order_btn).performClick();
        Intent order = started(detail);
        assertEquals(HotelInputOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("H1001-DK", order.getStringExtra("rateCode"));
        // day(21) is the second night of the 20 to 22 stay, so the nightly prices cover more than
        // the first night.
        assertTrue(order.getStringExtra("nightlyPrices").contains(day(21)));
    }

    @Test
    public void anOrderWithGuestsIsSavedAndGoesToPayment() {
        // Signs in before the form is built; the order is saved after this.
        ApiServer.signIn("13900010001", "secret12");
        Bundle b = stay("BJS", 24, 26).getExtras();
        b.putString("rateCode", "H1001-DK");
        // roomCount 2 overrides stay's 1, so the form builds two guest rows and fillGuests fills
        // both.
        b.putString("roomCount", "2");
        final HotelInputOrderActivity order = Robolectric.buildActivity(HotelInputOrderActivity.class,
                new Intent().putExtras(b)).setup().get();
        // Waits for the total before filling, so the form has loaded and its guest rows exist.
        ApiServer.await(() -> "总价：¥3520".equals(text(order, R.id.totalAmount)));
        fillContact(order);
        fillGuests(order, "张", "三");
        order.findViewById(R.id.hotel_input_order_btn).performClick();
        ApiServer.await(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent pay = started(order);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The two replaces accept 3520, 3520.0 or 3520.00; ".00" goes first because
        // "3520.00".replace(".0", "") would give 35200.
        assertEquals("3520", pay.getStringExtra("amount").replace(".00", "").replace(".0", ""));
        JsonObject saved = TravelServer.lastEnvelope("api/hotel/saveorder").getAsJsonObject("data");
        // rooms holds one list of guests per room; index 1 is the second room, whose first guest's
        // last field is the surname fillGuests wrote.
        assertEquals("张", saved.getAsJsonArray("rooms").get(1).getAsJsonArray().get(0).getAsJsonObject().get("last").getAsString());
        assertNotNull(pay.getStringExtra("orderId"));

        // the order's detail shows the guests of each room and the breakfast
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderID", pay.getStringExtra("orderId"))).setup().get();
        ApiServer.await(() -> text(detail, R.id.order_detail_roomName_tv).length() > 0);
        // Each room prints 房间N:, the guest's surname and name and a space, hence the trailing
        // space.
        assertEquals("房间1: 张三 房间2: 张三 ", text(detail, R.id.order_detail_roomName_tv));
        assertEquals("2间|含2份早餐", text(detail, R.id.order_detail_breakfast_roomCount_tv));
    }

    @Test
    public void aroundShowsTheHotelAndItsTwoTabs() {
        HotelAroundActivity around = Robolectric.buildActivity(HotelAroundActivity.class).setup().get();
        String shown = texts(around.findViewById(android.R.id.content));
        // shown is the failure message, so the whole screen text is printed; the | that collect
        // adds after each label makes the tab names match up to their end.
        assertTrue(shown, shown.contains("莫泰168（上海高科山西路新国博览中心店）") && shown.contains("酒店设施|") && shown.contains("周边交通|"));
        // The first tab is selected when the screen opens.
        assertEquals(0, ((com.qmuiteam.qmui.widget.QMUITabSegment) around.findViewById(R.id.tabSegment)).getSelectedIndex());
    }

    // ------------------------------------------------------------ helpers

    static Intent stay(String city, int in, int out) {
        // Builds the extras the hotel screens read: hotel H1001, 1 room, 2 adults, 0 children and
        // empty city name, star and prices, with in and out as day offsets from today. Both
        // roomNumber and roomCount carry the room count; tests set roomCount and rateCode
        // themselves before building an order form.
        Bundle b = new Bundle();
        b.putString("cityID", city);
        b.putString("cityName", "");
        b.putString("checkInDate", day(in));
        b.putString("checkOutDate", day(out));
        b.putString("roomNumber", "1");
        b.putString("roomCount", "1");
        b.putString("adult", "2");
        b.putString("children", "0");
        b.putString("star", "");
        b.putString("minPrice", "");
        b.putString("maxPrice", "");
        b.putString("hotelID", "H1001");
        return new Intent().putExtras(b);
    }

    static String day(int fromToday) {
        // Calendar.add carries past month and year ends, so an offset beyond the month's last day
        // lands in the next month; Locale.US keeps the digits ASCII whatever the default locale.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /**
     * Fills contact name, phone and email with values the order form accepts; calling it again
     * restores a field a test changed.
     */
    static void fillContact(Activity order) {
        ((EditText) order.findViewById(R.id.hotel_order_contact_et)).setText("张三");
        ((EditText) order.findViewById(R.id.hotel_order_contact_details_et)).setText("13900010001");
        ((EditText) order.findViewById(R.id.hotel_order_email_et)).setText("zhang@example.com");
    }

    /**
     * Writes the same surname and name into every guest row of room_number_ll, so it must run
     * after the form has built one row per room.
     */
    static void fillGuests(Activity order, String surname, String name) {
        ViewGroup rooms = order.findViewById(R.id.room_number_ll);
        for (int i = 0; i < rooms.getChildCount(); i++) {
            ((EditText) rooms.getChildAt(i).findViewById(R.id.hotel_room_item_surname_et)).setText(surname);
            ((EditText) rooms.getChildAt(i).findViewById(R.id.hotel_room_item_name_et)).setText(name);
        }
    }

    /** The activity the screen started: through ARouter (application) or itself. */
    static Intent started(Activity a) {
        // getNextStartedActivity removes the intent it returns, so a second call on the same
        // screen gives the next one or fails the assertion.
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing started", i);
        return i;
    }

    static void pickOption(int index) {
        // Uses the most recently shown dialog, so the picker must be the last dialog opened; the
        // first NumberPicker found is set and the button whose text is exactly 确定 confirms.
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        ((NumberPicker) findType(root, NumberPicker.class)).setValue(index);
        find(root, "确定").performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String dialogText() {
        // Gives an empty string when no dialog has been shown, so await predicates can call
        // contains on it without a null check.
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    static List<?> data(RecyclerView rv) {
        // Throws ClassCastException if the list's adapter is not a BaseQuickAdapter; getData is
        // the adapter's item list, which includes rows not yet laid out.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** Lets a frame pass, so lists lay out the rows their adapters now hold. */
    static void frame() {
        // Advances the paused main looper's clock by 20 ms and runs the tasks due by then, such as
        // layout passes and posted callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static String texts(View v) {
        // A frame runs first so the text reflects rows the adapters hold now.
        frame();
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            // Buttons and edit texts are TextViews too; each adds its text and a | in depth-first
            // order, so a group holding A and B gives A|B|.
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    static View find(View v, String text) {
        // Only the whole text counts; the first match in depth-first order wins and null means
        // none.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static View find(View v, int id) {
        // findViewById also matches v itself and gives null when no view has the id, which the
        // await on the order button relies on.
        return v.findViewById(id);
    }

    private static View findType(View v, Class<?> type) {
        // Returns the first view of that type in depth-first order, or null when there is none.
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findType(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
