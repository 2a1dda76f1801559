/*
 * Robolectric tests of the order screens: status lists (V1 and V2), the hotel order detail, ticket
 * order details, refunds and ticket changes, all run against the local server. Orders are created,
 * paid and read back straight over HTTP with post(), which wraps each body in an envelope with the
 * signed-in user's token and id, so every test first sets the user field through ApiServer.signIn.
 * pay() plays the payment provider's success callback for the amount the server reports, and
 * state() and amount() read the order back. Screens are then built from intents or from the
 * intents earlier screens started, their answers awaited with ApiServer.await, and their
 * RecyclerViews measured and laid out by hand so rows exist to read and tap.
 */
package com.torvenor.travel.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvenor.travel.ApiServer;
import com.torvenor.travel.AppConfig;
import com.torvenor.travel.R;
import com.torvenor.travel.entity.OrderListRespEntity;
import com.torvenor.travel.entity.OrderPsgInfo;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.ui.activity.MobileNoQueryListActivity;
import com.torvenor.travel.ui.activity.OrderDetailActivity;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.ui.activity.OrderListActivity;
import com.torvenor.travel.ui.widget.TabsIndicator;
import com.torvenor.travel.ui.activity.PaymentActivity;
import com.torvenor.travel.ui.activity.RefundOrderActivity;
import com.torvenor.travel.ui.activity.SuperOrderListActivity;
import com.torvenor.travel.ui.activity.TravelInfoActivity;
import com.torvenor.travel.ui.activity.TravelNoActivity;
import com.torvenor.travel.ui.activity.UnpaidOrderActivity;
import com.torvenor.travel.ui.activity.CalendarActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketDetailActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketEndorseInfoActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketINTDetailActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketINTEndorseInfoActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketINTListActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketOrderINTEndorseActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketListActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketOrderActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketOrderActivityV3;
import com.torvenor.travel.ui.activity.airticket.AirTicketOrderDetailInActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketOrderEndorseActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketOrderDetailOutActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketRefundActivity;
import com.torvenor.travel.ui.fragment.OrderListFragment;
import com.torvenor.travel.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * The signed-in user; post() reads its token and id, so each test sets it before creating any
     * order.
     */
    private UserInfo user;

    @Before
    public void setUp() {
        // Starts the local API server; post() calls the same method again to read the base url.
        ApiServer.start();
    }

    @Test
    public void myOrdersByStatus() {
        user = ApiServer.signIn("13900004001", "secret12");
        String unpaid = planeOrder();
        String hotel = hotelOrder();
        String paid = planeOrder();
        pay(paid);
        // all orders, the hotel one too, which opens the hotel order detail
        RecyclerView all = orders(0);
        // Status 0 lists all three orders, the hotel one included.
        assertEquals(3, ((BaseQuickAdapter) all.getAdapter()).getData().size());
        // With each ticket row as tall as the list, position 1 has to be scrolled to before layout
        // creates its view; measure(0, 0) measures with unspecified size.
        all.scrollToPosition(1); // a ticket row fills the list
        all.measure(0, 0);
        all.layout(0, 0, 1080, 5000);
        all.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The started activity is read from the list screen, the context of its RecyclerView.
        Intent hotelDetail = shadowOf((Activity) all.getContext()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), hotelDetail.getComponent().getClassName());
        assertEquals(hotel, hotelDetail.getStringExtra("orderID"));
        // unpaid: the unpaid ticket and the hotel order, not the paid ticket
        List<?> toPay = ((BaseQuickAdapter) orders(-1).getAdapter()).getData();
        List<String> ids = new java.util.ArrayList<>();
        for (Object row : toPay) {
            ids.add(((OrderListRespEntity) row).getId());
        }
        assertEquals(2, ids.size());
        assertTrue(ids.contains(unpaid) && !ids.contains(paid));
        // none refunded: the list ends empty
        SuperOrderListActivity refunded = Robolectric.buildActivity(SuperOrderListActivity.class, new Intent().putExtra("status", 1)).setup().get();
        final BaseQuickAdapter none = (BaseQuickAdapter) ((RecyclerView) refunded.findViewById(R.id.order_rv_list)).getAdapter();
        // The empty view's animation goes GONE once loading is over, which is the only sign the
        // refunded list has finished with no rows.
        ApiServer.await(() -> none.getEmptyView().findViewById(R.id.animation_view).getVisibility() == View.GONE);
        assertEquals(0, none.getData().size());
        RecyclerView travelling = orders(3);
        // Status 3 holds only the paid ticket; settledRows waits long enough for a second page to
        // arrive had there been one.
        assertEquals(1, settledRows(travelling)); // the next page adds nothing
        // the row shows the trip and opens the ticket's order
        View row = travelling.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("北京", ((TextView) row.findViewById(R.id.departure_city_name)).getText().toString());
        row.performClick();
        Intent detail = shadowOf((Activity) travelling.getContext()).getNextStartedActivity();
        // A ticket row opens AirTicketOrderActivity with the order's id under orderID.
        assertEquals(AirTicketOrderActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(paid, detail.getStringExtra("orderID"));
    }

    @Test
    public void oldOrderListLoadsAndLooksUpByMobile() {
        user = ApiServer.signIn("13900004012", "secret12");
        planeOrder();
        hotelOrder();
        OrderListActivity a = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        final BaseQuickAdapter list = (BaseQuickAdapter) ((RecyclerView) a.findViewById(R.id.order_rv_list)).getAdapter();
        // OrderListActivity lists the plane and the hotel order: two rows.
        ApiServer.await(() -> list.getData().size() == 2);
        // the type menu: its third entry (机票) keeps business type 1 (air tickets) only, the first all again
        ((View) a.findViewById(R.id.order_type_menu_title).getParent()).performClick();
        android.widget.GridView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.order_type_menu_rv);
        // Position 2 filters the list down to business type 1 and position 0 brings both rows
        // back, without a new wait, so the filter works on the loaded rows.
        types.performItemClick(null, 2, 2);
        assertEquals(1, list.getData().size());
        assertEquals(1, ((com.torvenor.travel.entity.OrderListResp) list.getData().get(0)).getBusinessType());
        types.performItemClick(null, 0, 0);
        assertEquals(2, list.getData().size());
        // The top bar's 手机查单 entry opens the mobile-number order lookup.
        click(a.findViewById(R.id.order_topBar), "手机查单");
        assertEquals(MobileNoQueryListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ordersTabV2LeadsToTheTicketOrderDetails() throws Exception {
        user = ApiServer.signIn("13900004011", "secret12");
        String done = planeOrder();
        pay(done);
        String intl = planeOrder("MU545");
        String dom = planeOrder();
        // under V2 the My tab's unpaid orders go through the route /app/order/list
        AppConfig.setApiVersion(AppConfig.ApiVersion.V2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabsIndicator) main.findViewById(R.id.main_alphaIndicator)).setTabCurrenItem(4);
        main.findViewById(R.id.fragment_my_pay).performClick();
        AppConfig.setApiVersion(AppConfig.ApiVersion.V1);
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The route leads to the OrderListActivity in this test's package, not the one under
        // ui.activity.
        assertEquals(com.torvenor.travel.order.OrderListActivity.class.getName(), route.getComponent().getClassName());
        FragmentActivity host = Robolectric.buildActivity(com.torvenor.travel.order.OrderListActivity.class, route).setup().get();
        OrderMainFragment v2 = (OrderMainFragment) host.getSupportFragmentManager().getFragments().get(0);
        // The route opens the order fragment on state "1", its unpaid tab.
        assertEquals("1", v2.getArgument().get("state"));
        final RecyclerView rv = v2.getView().findViewById(R.id.rv_order_list);
        // page 1 is asked once on opening: one row an order
        assertEquals(2, settledRows(rv));
        // each tab lists its own state: 已支付 the paid order, 待付款 the two others
        final BaseQuickAdapter rows = (BaseQuickAdapter) rv.getAdapter();
        // Tab 2 (已支付) lists only the paid order, and tab 1 (待付款) the two others; each switch loads
        // again, hence the waits.
        v2.order_states_tab.selectTab(2);
        ApiServer.await(() -> rows.getData().size() == 1);
        assertEquals(done, ((com.torvenor.sdk.service.order.model.OrderResponseData) rows.getItem(0)).getOrderCode());
        v2.order_states_tab.selectTab(1);
        ApiServer.await(() -> rows.getData().size() == 2);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        // newest first: the domestic ticket ("JP…") opens the V2 flight detail, the international one ("GJ…") the V3 one
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        final Activity flight = Robolectric.buildActivity(OrderFlightActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ApiServer.await(() -> text(flight, R.id.tv_contact_name).length() > 0);
        assertTrue(dom.startsWith("JP") && intl.startsWith("GJ"));
        assertEquals(1, ((ViewGroup) flight.findViewById(R.id.ticket_container)).getChildCount());

        // The international order at position 1 opens the V3 order screen, whose pay button shows
        // because the order is unpaid.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        final Activity v3 = Robolectric.buildActivity(AirTicketOrderActivityV3.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ApiServer.await(() -> text(v3, R.id.order_no).length() > 0);
        assertEquals(intl, text(v3, R.id.order_no));
        assertEquals(1, ((ViewGroup) v3.findViewById(R.id.ticket_container)).getChildCount());
        assertEquals(View.VISIBLE, v3.findViewById(R.id.pay_btn).getVisibility());
    }

    @Test
    public void ordersTabV2LoadsThePageAfterAFullOne() {
        user = ApiServer.signIn("13900004033", "secret12");
        // eleven orders: a full page of ten, then one more
        for (int d = 3; d < 14; d++) {
            post("api/plane/createOrder", "{\"cabinFareId\":\"CA1501-" + day(d) + "-Y\",\"contact\":\"张三\",\"mobile\":\"13900004000\","
                    + "\"passengerList\":[{\"Name\":\"张三\",\"IDNumber\":\"11010519491231002X\",\"PsgType\":\"0\"}]}");
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderMainFragment v2 = OrderMainFragment.newInstance("订单");
        // A plain FragmentActivity hosts the fragment; commitNow attaches it at once, so its view
        // exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, v2).commitNow();
        final RecyclerView rv = v2.getView().findViewById(R.id.rv_order_list);
        assertEquals(10, settledRows(rv));
        // scrolled to the end, the load-more row asks for page 2
        row(rv, 10);
        ApiServer.await(() -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 11);
    }

    @Test
    public void ordersTabV1LeadsToTheTicketDetail() {
        user = ApiServer.signIn("13900004006", "secret12");
        String hotel = hotelOrder();
        pay(planeOrder());
        String unpaid = planeOrder();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderListFragment v1 = OrderListFragment.newInstance("订单");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, v1).commitNow();
        final RecyclerView list1 = v1.getView().findViewById(R.id.order_rv_list);
        // Three rows: the hotel order, the paid ticket and the unpaid ticket.
        ApiServer.await(() -> ((BaseQuickAdapter) list1.getAdapter()).getData().size() == 3);
        // Runs main-looper tasks due within the next 20 ms before rows are laid out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        // newest first: the unpaid ticket's pay button opens payment with its amount
        View pay = row(list1, 0).findViewById(R.id.air_ticket_tab_rv_item_tv_pay);
        assertEquals(View.VISIBLE, pay.getVisibility());
        pay.performClick();
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(unpaid, payment.getIntent().getStringExtra("orderId"));
        // The shown total, without its first character, must equal the order amount from the
        // server within 0.001.
        assertEquals(Double.parseDouble(amount(unpaid)), Double.parseDouble(text(payment, R.id.payment_all_amount_tv).substring(1)), 0.001);
        // the hotel order has its row, which opens its order detail
        View hotelRow = row(list1, 2);
        assertEquals(hotel, ((TextView) hotelRow.findViewById(R.id.tv_order_id)).getText().toString());
        hotelRow.performClick();
        assertEquals(hotel, shadowOf(host).getNextStartedActivity().getStringExtra("orderID"));
        // the paid ticket opens its detail, which offers refund
        row(list1, 1).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(AirTicketOrderDetailOutActivity.class.getName(), detail.getComponent().getClassName());
        final Activity out = Robolectric.buildActivity(AirTicketOrderDetailOutActivity.class, detail).setup().get();
        ApiServer.await(() -> text(out, R.id.order_detail_out_amount).length() > 0);
        out.findViewById(R.id.air_ticket_detail_out_btn_refund).performClick();
        assertEquals(AirTicketRefundActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hotelOrderDetailPayThenCancel() {
        user = ApiServer.signIn("13900004002", "secret12");
        String no = hotelOrder();
        OrderDetailActivity unpaid = detail(no);
        assertEquals("待支付", text(unpaid, R.id.order_detail_statesText_tv));
        unpaid.findViewById(R.id.order_detail_pay_btn).performClick();
        Intent payment = shadowOf(unpaid).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(no, payment.getStringExtra("orderId"));

        // The order is paid on the server, and the detail is built anew to show the new state.
        pay(no);
        OrderDetailActivity paid = detail(no);
        assertEquals("支付完成", text(paid, R.id.order_detail_statesText_tv));
        // Cancelling takes three steps: the cancel button, the sure button on the screen, then 确定
        // in the dialog; the paid order ends in state "4".
        paid.findViewById(R.id.order_detail_cancelOrder_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        paid.findViewById(R.id.sure_cancel_btn).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ApiServer.await(() -> "4".equals(state(no)));
    }

    @Test
    public void ticketOrderShowsPassengersAndCancelsWhileUnpaid() {
        user = ApiServer.signIn("13900004007", "secret12");
        // as the fill-order screen sends them: the child (PsgType 1) in chdPassengerList
        String no = post("api/plane/createOrder", "{\"cabinFareId\":\"CA1501-" + day(3) + "-Y\",\"tripType\":\"1\",\"contact\":\"张三\","
                + "\"mobile\":\"13900004000\",\"passengerList\":[{\"Name\":\"张三\",\"IDNumber\":\"11010519491231002X\",\"PsgType\":\"0\"}],"
                + "\"chdPassengerList\":[{\"Name\":\"张小三\",\"IDNumber\":\"110105201501010016\",\"PsgType\":\"1\"}]}")
                .getAsJsonObject("data").get("orderNo").getAsString();
        final AirTicketOrderActivity a = Robolectric.buildActivity(AirTicketOrderActivity.class,
                new Intent().putExtra("orderID", no)).setup().get();
        ApiServer.await(() -> text(a, R.id.order_amount).length() > 1);
        // the passengers come decrypted from the order
        RecyclerView rows = a.findViewById(R.id.air_ticket_psginfo_list);
        List<?> passengers = ((BaseQuickAdapter) rows.getAdapter()).getData();
        assertEquals("11010519491231002X", ((OrderPsgInfo) passengers.get(0)).getIDNumber());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        // The rows are laid out in list order: the adult first shows 成人, the child second shows
        // 儿童.
        assertEquals("张三", ((TextView) rows.getChildAt(0).findViewById(R.id.psgName)).getText().toString());
        assertEquals("成人", ((TextView) rows.getChildAt(0).findViewById(R.id.psgType)).getText().toString());
        assertEquals("儿童", ((TextView) rows.getChildAt(1).findViewById(R.id.psgType)).getText().toString());
        a.findViewById(R.id.cancel_btn).performClick();
        // An unpaid ticket cancelled from its order screen moves to state "7".
        ApiServer.await(() -> "7".equals(state(no)));
    }

    @Test
    public void ticketOrderButtonsFollowItsState() {
        user = ApiServer.signIn("13900004031", "secret12");
        // a one-way order as the fill-order screen sends it (tripType "1")
        String no = post("api/plane/createOrder", "{\"cabinFareId\":\"CA1501-" + day(3) + "-Y\",\"tripType\":\"1\",\"contact\":\"张三\","
                + "\"mobile\":\"13900004000\",\"passengerList\":[{\"Name\":\"张三\",\"IDNumber\":\"11010519491231002X\",\"PsgType\":\"0\"}]}")
                .getAsJsonObject("data").get("orderNo").getAsString();
        Activity unpaid = ticketOrder(no);
        assertEquals("待支付", text(unpaid, R.id.ticketStatus));
        assertEquals("待支付", text(unpaid, R.id.air_ticket_status_tv)); // the flight card's state
        // isShown also checks every ancestor, so a button in a hidden container counts as not
        // shown.
        assertTrue(unpaid.findViewById(R.id.pay_btn).isShown() && unpaid.findViewById(R.id.cancel_btn).isShown());
        assertTrue(!unpaid.findViewById(R.id.refund_btn).isShown() && !unpaid.findViewById(R.id.endorse_btn).isShown());
        pay(no);
        Activity ticketed = ticketOrder(no);
        // After payment the order shows 已出票 and offers refund and change instead.
        assertEquals("已出票", text(ticketed, R.id.ticketStatus));
        assertTrue(ticketed.findViewById(R.id.refund_btn).isShown() && ticketed.findViewById(R.id.endorse_btn).isShown());
    }

    @Test
    public void internationalOrderListsEachPassengerWithItsType() {
        user = ApiServer.signIn("13900004032", "secret12");
        // as the V3 fill-order screen sends it: an adult (psgType 0) and a child (psgType 1)
        String no = post("api/internationalPlane/createOrder", "{\"segments\":[{\"journey\":[{\"flightNum\":\"MU545\",\"departureDate\":\""
                + day(3).replaceFirst("(\\d{4})(\\d{2})", "$1-$2-") + "\",\"bookingCode\":\"Y\"}]}],\"contactPersonName\":\"冯大\","
                + "\"contactPersonMobile\":\"13900004000\",\"passengers\":[{\"lastName\":\"FENG\",\"firstName\":\"DA\",\"cardNum\":\"E1234567\",\"psgType\":\"0\"},"
                + "{\"lastName\":\"FENG\",\"firstName\":\"XIAO\",\"cardNum\":\"E7654321\",\"psgType\":\"1\"}]}")
                .getAsJsonObject("data").get("orderNum").getAsString();
        Activity order = ticketOrder(no);
        assertEquals("成人", text(psgRow(order, 0), R.id.psgType));
        assertEquals("儿童", text(psgRow(order, 1), R.id.psgType));
        // the V3 order screen lists them too, each with its type
        final Activity v3 = Robolectric.buildActivity(AirTicketOrderActivityV3.class, new Intent().putExtra("orderId", no)).setup().get();
        ApiServer.await(() -> text(v3, R.id.order_no).length() > 0);
        assertEquals(2, ((RecyclerView) v3.findViewById(R.id.air_ticket_psginfo_list)).getAdapter().getItemCount());
        // The V3 screen shows each passenger as last name, slash, first name.
        assertEquals("FENG/XIAO", text(psgRow(v3, 1), R.id.psgName));
        assertEquals("儿童", text(psgRow(v3, 1), R.id.psgType));
    }

    private static View psgRow(Activity a, int position) {
        RecyclerView rows = a.findViewById(R.id.air_ticket_psginfo_list);
        // Lays the list out at 1080x2000; the child index matches the adapter position as long as
        // the list starts at its first row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        return rows.getChildAt(position);
    }

    private static Activity ticketOrder(String no) {
        final AirTicketOrderActivity a = Robolectric.buildActivity(AirTicketOrderActivity.class,
                new Intent().putExtra("orderID", no)).setup().get();
        // The order has loaded once its amount text is longer than one character.
        ApiServer.await(() -> text(a, R.id.order_amount).length() > 1);
        return a;
    }

    @Test
    public void refundIsRefusedWhileUnpaidThenRefundsThePaidTicket() {
        user = ApiServer.signIn("13900004003", "secret12");
        String no = planeOrder();
        // the server refuses to refund an unpaid order; the screen shows its answer and the order stays unpaid
        final android.app.Dialog reasons = refund(no);
        // The server's refusal shows as a new showing dialog, one that is not the reasons dialog;
        // the order stays in state "1".
        ApiServer.await(() -> ShadowDialog.getLatestDialog() != reasons && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1", state(no));
        pay(no);
        refund(no);
        // Once paid, the same refund request moves the order to state "4".
        ApiServer.await(() -> "4".equals(state(no)));
    }

    /** Opens the refund screen of the order, picks a reason and asks the refund; returns the reason dialog. */
    private static android.app.Dialog refund(String no) {
        final AirTicketRefundActivity a = Robolectric.buildActivity(AirTicketRefundActivity.class,
                new Intent().putExtra("orderID", no)).setup().get();
        // The refund button becomes visible once the order has loaded; tapping earlier could find
        // nothing to refund.
        ApiServer.await(() -> a.findViewById(R.id.air_ticket_refund_btn).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.air_ticket_refund_tv_selector).performClick();
        android.app.Dialog reasons = ShadowDialog.getLatestDialog();
        // Picks the 自愿取消 reason from the reasons dialog before asking for the refund.
        click(reasons.getWindow().getDecorView(), "自愿取消");
        a.findViewById(R.id.air_ticket_refund_btn).performClick();
        return reasons;
    }

    @Test
    public void changeFromTheOrderScreensThroughTheReSearch() {
        user = ApiServer.signIn("13900004009", "secret12");
        String no = planeOrder();
        pay(no);
        // Fare position 3 on the flight detail is the first-class fare.
        final Activity endorse = changeScreenOf(no, 3);
        endorse.findViewById(R.id.air_ticket_order_change_btn).performClick();
        // The change is recorded on the server as one endorsement; the wait polls the endorsement
        // detail until it appears.
        ApiServer.await(() -> post("api/plane/endorse/detail", "{\"orderId\":\"" + no + "\"}").getAsJsonObject("data")
                .getAsJsonArray("endorsements").size() == 1);
        // CA1501's first class (5260) for the paid 1240 + 50: no change fee, the make-up is the fare difference the change records
        ApiServer.await(() -> text(endorse, R.id.makeup_amount_tv).length() > 0);
        assertEquals("0", text(endorse, R.id.endorse_fee_tv));
        // Traced: 5260 minus the 1240 fare paid gives 4020.00; the 50 tax paid does not enter the
        // make-up.
        assertEquals("4020.00", text(endorse, R.id.makeup_amount_tv));
        assertEquals(4020, post("api/plane/endorse/detail", "{\"orderId\":\"" + no + "\"}").getAsJsonObject("data")
                .getAsJsonArray("endorsements").get(0).getAsJsonObject().get("priceDifference").getAsDouble(), 0.001);
    }

    @Test
    public void aChangeToTheFarePaidIsNotSentToARefund() {
        user = ApiServer.signIn("13900004016", "secret12");
        // Day 5 instead of the default day 3.
        String no = planeOrder("CA1501", 5); // the day 3 flight's economy seats go to the other tests' orders
        pay(no);
        // CA1501's economy fare, 1240 as paid: the paid total's 50 tax is no reason to advise a refund
        changeScreenOf(no, 1);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Either no dialog has shown at all or the latest one lacks the refund advice.
        assertTrue(d == null || find(d.getWindow().getDecorView(), "示例出行建议您先退票，重新购买机票!") == null);
    }

    @Test
    public void changeKeepsTheAdultPickedAfterAChildInTheList() {
        user = ApiServer.signIn("13900004014", "secret12");
        String no = planeOrder("MU545");
        pay(no);
        Intent start = new Intent().putExtra("orderID", no).putExtra("tripFlag", "1").putExtra("psgType", "0")
                .putExtra("psgInfoList", "[{\"name\":\"李小\",\"idNumber\":\"110105201501010011\",\"psgType\":1},"
                        + "{\"name\":\"张三\",\"idNumber\":\"11010519491231002X\",\"psgType\":0}]");
        final Activity info = Robolectric.buildActivity(AirTicketEndorseInfoActivity.class, start).setup().get();
        ApiServer.await(() -> text(info, R.id.change_start_dest_tv).length() > 0);
        info.findViewById(R.id.psg_name_selector).performClick();
        // The dialog lists each passenger as the name, three spaces and the ID number.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "张三   11010519491231002X");
        assertEquals("张三", text(info, R.id.psg_name));
        info.findViewById(R.id.air_ticket_order_change_btn).performClick();
        answerFourDaysOn(info, shadowOf(info).getNextStartedActivity());
        // The change flow saves the picked adult's ID number, not the child's, under idNumber.
        assertEquals("11010519491231002X", SPUtil.getInstance().getString("idNumber"));
    }

    @Test
    public void changeAnInternationalTicket() {
        user = ApiServer.signIn("13900004010", "secret12");
        final String no = planeOrder("MU545");
        pay(no);
        Activity info = intlChangeOf(no);
        Intent calendar = shadowOf(info).getNextStartedActivity();
        // The international change screen asks its calendar for a single date (DATE_TYPE 1).
        assertEquals(1, calendar.getIntExtra("DATE_TYPE", 0));
        answerFourDaysOn(info, calendar);
        // an international order re-searches in the international list, then its detail leads to the change
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AirTicketINTListActivity.class.getName(), search.getComponent().getClassName());
        // The re-search lists international flights; row 1 is opened.
        final RecyclerView rv = Robolectric.buildActivity(AirTicketINTListActivity.class, search).setup().get().findViewById(R.id.air_ticket_list_rv);
        ApiServer.await(() -> rv.getAdapter().getItemCount() > 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        final Activity detail = Robolectric.buildActivity(AirTicketINTDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The book button is tapped again on each poll until a start is recorded;
        // peekNextStartedActivity leaves it in the queue for the next line.
        ApiServer.await(() -> {
            detail.findViewById(R.id.air_ticket_detail_list_item_num_book).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Intent change = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AirTicketOrderINTEndorseActivity.class.getName(), change.getComponent().getClassName());
        Robolectric.buildActivity(AirTicketOrderINTEndorseActivity.class, change).setup().get()
                .findViewById(R.id.air_ticket_order_change_btn).performClick();
        // The change made on the international change screen is recorded as one endorsement.
        ApiServer.await(() -> post("api/plane/endorse/detail", "{\"orderId\":\"" + no + "\"}").getAsJsonObject("data")
                .getAsJsonArray("endorsements").size() == 1);
    }

    @Test
    public void aDomesticRouteChangedFromTheInternationalScreenKeepsItsPassengers() {
        user = ApiServer.signIn("13900004015", "secret12");
        // MU5102 is changed through the international screen, yet the re-search opens the domestic
        // list.
        final String no = planeOrder("MU5102");
        pay(no);
        Activity info = intlChangeOf(no);
        answerFourDaysOn(info, shadowOf(info).getNextStartedActivity());
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AirTicketListActivity.class.getName(), search.getComponent().getClassName());
        // The passenger's ID number is kept in the saved idNumberList for the domestic search.
        assertTrue(SPUtil.getInstance().getString("idNumberList").contains("11010519491231002X"));
    }

    @Test
    public void changeOfAnInternationalRoundTripSearchesItsOutboundRoute() {
        user = ApiServer.signIn("13900004013", "secret12");
        // A two-leg order from cabinFareIdList: MU545 on day 3 out, SQ830 on day 6 back.
        String no = post("api/plane/createOrder", "{\"cabinFareIdList\":[\"MU545-" + day(3) + "-Y\",\"SQ830-" + day(6) + "-Y\"],"
                + "\"contact\":\"张三\",\"mobile\":\"13900004000\",\"passengerList\":[{\"Name\":\"张三\",\"IDNumber\":\"E12345678\"}]}")
                .getAsJsonObject("data").get("orderNo").getAsString();
        pay(no);
        final Activity info = Robolectric.buildActivity(AirTicketINTEndorseInfoActivity.class, new Intent().putExtra("orderID", no)
                .putExtra("tripFlag", "1").putExtra("psgInfoList", "[]")).setup().get();
        ApiServer.await(() -> text(info, R.id.change_start_dest_tv).length() > 0);
        info.findViewById(R.id.air_ticket_order_change_btn).performClick();
        Intent calendar = shadowOf(info).getNextStartedActivity();
        // A round trip asks its calendar for a range (DATE_TYPE 2); the answer is a start four
        // days on and an end three days after that.
        assertEquals(2, calendar.getIntExtra("DATE_TYPE", 0));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 4);
        java.util.Date go = c.getTime();
        c.add(Calendar.DAY_OF_MONTH, 3);
        shadowOf(info).receiveResult(calendar, Activity.RESULT_OK, new Intent().putExtra("startDate", go).putExtra("endDate", c.getTime()));
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        com.torvenor.travel.entity.AirTicketQueryInfo query = new com.google.gson.Gson().fromJson(
                search.getStringExtra("mAirTicketQueryInfo"), com.torvenor.travel.entity.AirTicketQueryInfo.class);
        // The re-search query is the outbound leg, SHA to SIN.
        assertEquals("SHA", query.getDepartureCode());
        assertEquals("SIN", query.getDestinationCode());
    }

    @Test
    public void orderScreensWithoutCallersOpen() {
        user = ApiServer.signIn("13900004005", "secret12");
        // and the return-leg detail, a screen that shows no order data
        for (Class<? extends Activity> c : new Class[]{UnpaidOrderActivity.class, RefundOrderActivity.class,
                TravelInfoActivity.class, TravelNoActivity.class, AirTicketOrderDetailInActivity.class}) {
            // Each screen is built with an empty intent and must not finish itself.
            assertTrue(c.getName(), !Robolectric.buildActivity(c, new Intent()).setup().get().isFinishing());
        }
    }

    // ------------------------------------------------------------ support

    private RecyclerView orders(int status) {
        final SuperOrderListActivity a = Robolectric.buildActivity(SuperOrderListActivity.class,
                new Intent().putExtra("status", status)).setup().get();
        final RecyclerView rv = a.findViewById(R.id.order_rv_list);
        // Waits for the first rows, then lays the list out tall so rows exist to read and tap.
        ApiServer.await(() -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    /** The rows of an order list once its answers have come (and half a second more for any further one). */
    private static int settledRows(final RecyclerView rv) {
        ApiServer.await(() -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() > 0);
        // ApiServer.await serves here as a timed wait: its condition only turns true once 500 ms
        // have passed.
        final long end = System.currentTimeMillis() + 500;
        ApiServer.await(() -> System.currentTimeMillis() > end);
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    /** The row at the position, scrolled into view (each row fills the list). */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // Exact specs here, not measure(0, 0): the list is 1080x5000 so a scrolled-to row can be
        // laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static OrderDetailActivity detail(String no) {
        final OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderID", no)).setup().get();
        // The detail has loaded once its state text is no longer empty.
        ApiServer.await(() -> text(a, R.id.order_detail_statesText_tv).length() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void click(View v, String s) {
        View f = find(v, s);
        assertNotNull(s, f);
        // Unlike the other files' click, this one does not idle the main looper afterwards.
        f.performClick();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals s, parent before children;
     * null when none matches.
     */
    private static View find(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), s);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static String day(int plus) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plus);
        // Today plus the given days as yyyyMMdd; Locale.US keeps the digits ASCII, as the ids and
        // dates sent to the server need.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
    }

    /** The calendar this screen opened answers with the day four days on. */
    private static void answerFourDaysOn(Activity info, Intent calendar) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 4);
        // The calendar's answer carries the chosen day as a Date under date.
        shadowOf(info).receiveResult(calendar, Activity.RESULT_OK, new Intent().putExtra("date", c.getTime()));
    }

    /** The domestic change screen of this order for 张三, through the date, the list and the fare at this position. */
    private Activity changeScreenOf(String no, int fare) {
        Intent start = new Intent().putExtra("orderID", no).putExtra("tripFlag", "1").putExtra("psgType", "0")
                .putExtra("psgInfoList", "[{\"name\":\"张三\",\"idNumber\":\"11010519491231002X\",\"psgType\":0}]");
        final Activity info = Robolectric.buildActivity(AirTicketEndorseInfoActivity.class, start).setup().get();
        ApiServer.await(() -> text(info, R.id.change_start_dest_tv).length() > 0);
        info.findViewById(R.id.air_ticket_order_change_btn).performClick();
        Intent calendar = shadowOf(info).getNextStartedActivity();
        // The change button opens the calendar; the date answered then starts the domestic flight
        // list.
        assertEquals(CalendarActivity.class.getName(), calendar.getComponent().getClassName());
        answerFourDaysOn(info, calendar);
        Intent search = shadowOf(info).getNextStartedActivity();
        assertEquals(AirTicketListActivity.class.getName(), search.getComponent().getClassName());
        // The change flow has saved the order's id for the screens that follow.
        assertEquals(no, SPUtil.getInstance().getString("endorse_orderId"));

        final AirTicketListActivity list = Robolectric.buildActivity(AirTicketListActivity.class, search).setup().get();
        final RecyclerView rv = list.findViewById(R.id.air_ticket_list_rv);
        ApiServer.await(() -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        // Row 1 of the flight list opens the flight detail.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        // The flight detail is opened in change mode, marked by endorse_ticket 4.
        assertEquals(4, detail.getIntExtra("endorse_ticket", -1));
        final AirTicketDetailActivity flight = Robolectric.buildActivity(AirTicketDetailActivity.class, detail).setup().get();
        final RecyclerView fares = flight.findViewById(R.id.air_ticket_detail_rv);
        ApiServer.await(() -> fares.getAdapter().getItemCount() > 1);
        // Rebinds the fare rows before layout so the row at the given position is current.
        fares.getAdapter().notifyDataSetChanged();
        fares.measure(0, 0);
        fares.layout(0, 0, 1080, 5000);
        // Booking a fare on the detail opens the change order screen, whose built activity is
        // returned.
        fares.findViewHolderForAdapterPosition(fare).itemView.findViewById(R.id.air_ticket_detail_list_item_book).performClick();
        Intent change = shadowOf(flight).getNextStartedActivity();
        assertEquals(AirTicketOrderEndorseActivity.class.getName(), change.getComponent().getClassName());
        return Robolectric.buildActivity(AirTicketOrderEndorseActivity.class, change).setup().get();
    }

    /** The international change screen of this order for 张三, with 改签 tapped. */
    private Activity intlChangeOf(String no) {
        Intent start = new Intent().putExtra("orderID", no).putExtra("tripFlag", "1")
                .putExtra("psgInfoList", "[{\"fullName\":\"张三\",\"IDNumber\":\"11010519491231002X\",\"passengerType\":0}]");
        final Activity info = Robolectric.buildActivity(AirTicketINTEndorseInfoActivity.class, start).setup().get();
        ApiServer.await(() -> text(info, R.id.change_start_dest_tv).length() > 0);
        info.findViewById(R.id.air_ticket_order_change_btn).performClick();
        return info;
    }

    private String planeOrder() {
        // Defaults to CA1501, three days ahead.
        return planeOrder("CA1501");
    }

    private String planeOrder(String flight) {
        return planeOrder(flight, 3);
    }

    /** An economy order for 张三 on the flight this many days ahead. */
    private String planeOrder(String flight, int plus) {
        return post("api/plane/createOrder", "{\"cabinFareId\":\"" + flight + "-" + day(plus) + "-Y\",\"contact\":\"张三\",\"mobile\":\"13900004000\","
                + "\"passengerList\":[{\"Name\":\"张三\",\"IDNumber\":\"11010519491231002X\",\"PsgType\":\"0\"}]}")
                .getAsJsonObject("data").get("orderNo").getAsString();
    }

    private String hotelOrder() {
        // Check-in on day 3 and check-out on day 4, each turned into yyyy-MM-dd: one night in one
        // room.
        String in = day(3).substring(0, 4) + "-" + day(3).substring(4, 6) + "-" + day(3).substring(6);
        String out = day(4).substring(0, 4) + "-" + day(4).substring(4, 6) + "-" + day(4).substring(6);
        return post("api/hotel/saveOrder", "{\"hotelID\":\"H1001\",\"rateCode\":\"H1001-DK\",\"checkInDate\":\"" + in + "\",\"checkOutDate\":\"" + out
                + "\",\"roomCount\":1,\"name\":\"张三\",\"phone\":\"13900004000\",\"rooms\":[[{\"first\":\"三\",\"last\":\"张\"}]]}")
                .getAsJsonObject("data").get("orderID").getAsString();
    }

    private String state(String no) {
        // The order's status as a string; the tests compare it with "1", "4" and "7".
        return post("api/order/getOrderNew", "{\"orderID\":\"" + no + "\"}").getAsJsonObject("data").get("status").getAsString();
    }

    private String amount(String no) {
        return post("api/order/getOrderNew", "{\"orderID\":\"" + no + "\"}").getAsJsonObject("data").get("amount").getAsString();
    }

    /** The payment provider reports a successful trade of the order's amount. */
    private JsonObject notify(String no) {
        // The amount comes from the server, so the reported total matches the order exactly.
        String amount = amount(no);
        return post("api/pay/notify", "{\"out_trade_no\":\"" + no + "\",\"trade_status\":\"TRADE_SUCCESS\",\"total_amount\":\"" + amount + "\"}");
    }

    private void pay(String no) {
        // The server must answer the callback with TravelServer.OK.
        assertEquals(TravelServer.OK, notify(no).get("resultCode").getAsString());
    }

    private JsonObject post(String path, String data) {
        // The envelope puts the signed-in user's token and id beside the raw data, which is
        // spliced in as is and so must already be valid JSON.
        String body = "{\"token\":\"" + user.getToken() + "\",\"userID\":" + user.getId() + ",\"data\":" + data + "}";
        try {
            // A synchronous call on a new client; an IO failure fails the test, and the answer's
            // body must parse as a JSON object.
            okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(ApiServer.start().url() + path)
                    .post(RequestBody.create(MediaType.get("application/json"), body)).build()).execute();
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
