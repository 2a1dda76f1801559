/*
 * Pays, invoices and books hotel orders against the server from ApiServer.start, whose handle
 * setUp keeps so post can call its notify endpoint directly. Tests that need an order sign in with
 * their own phone number, then saveOrder creates it through TravelApi and blocks for the answer,
 * and the payment or invoice screen is built from that order's id and total. Posting a
 * TRADE_SUCCESS notify marks the trade paid on the server, so it must come before the steps that
 * expect a paid order. Dates, stay extras, contact filling and dialog text come from
 * HotelJobsTest.
 */
package com.torvenor.travel.hotel;

import static com.torvenor.travel.hotel.HotelJobsTest.day;
import static com.torvenor.travel.hotel.HotelJobsTest.dialogText;
import static com.torvenor.travel.hotel.HotelJobsTest.fillContact;
import static com.torvenor.travel.hotel.HotelJobsTest.stay;
import static com.torvenor.travel.hotel.HotelJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.torvenor.travel.ApiServer;
import com.torvenor.travel.R;
import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.entity.HotelSaveOrderResp;
import com.torvenor.travel.entity.SaveOrderReq;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.ui.activity.PaymentActivity;
import com.torvenor.travel.ui.activity.PaymentWebActivity;
import com.torvenor.travel.ui.activity.hotel.HotelDetailActivity;
import com.torvenor.travel.ui.activity.hotel.HotelInputOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.TravelServer;

/** Paying and invoicing a hotel order, and the rules a booking rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HotelPaymentTest {

    /**
     * Set before each test; post builds its URLs from server.url().
     */
    private TravelServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
    }

    @Test
    public void payingByAlipayAsksTheServerAndStaysUnpaid() {
        ApiServer.signIn("13900010002", "secret12");
        final HotelSaveOrderResp order = saveOrder(30, 32);
        Intent i = new Intent().putExtra("orderId", order.getOrderID()).putExtra("amount", "1040").putExtra("order_type", 4)
                .putExtra("checkInDate", day(30)).putExtra("checkOutDate", day(32)).putExtra("roomCount", "1");
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, i).setup().get();
        ((RadioButton) pay.findViewById(R.id.payment_rg_rb_alipay)).setChecked(true);
        pay.findViewById(R.id.payment_order_btn).performClick();
        // The wait ends once the Alipay request names this order's id as orderNo.
        ApiServer.await(() -> TravelServer.lastEnvelope("api/pay/alipay") != null
                && order.getOrderID().equals(TravelServer.lastEnvelope("api/pay/alipay").getAsJsonObject("data").get("orderNo").getAsString()));
        // the Alipay stand-in answers unpaid: the user stays on the payment screen
        ApiServer.await(() -> true);
        // Nothing started and not finishing: the screen stayed as it was.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void yeePayOpensTheCashierAndWechatMovesOnOnlyWhenPaid() throws Exception {
        ApiServer.signIn("13900010005", "secret12");
        final HotelSaveOrderResp order = saveOrder(38, 39);
        // The amount is the saved order's own total, the same value the notify below reports.
        Intent i = new Intent().putExtra("orderId", order.getOrderID()).putExtra("amount", String.valueOf(order.getTotalAmount()))
                .putExtra("order_type", 4).putExtra("checkInDate", day(38)).putExtra("checkOutDate", day(39)).putExtra("roomCount", "1");
        final PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, i).setup().get();
        // YeePay: the hotel order's cashier page opens in PaymentWebActivity
        ((RadioButton) pay.findViewById(R.id.payment_rg_rb_unionpay)).setChecked(true);
        pay.findViewById(R.id.payment_order_btn).performClick();
        // A one-element array lets the lambda keep the intent it polls, since a lambda cannot
        // assign a local; getNextStartedActivity removes what it returns, so the first non-null
        // one must be kept.
        final Intent[] started = new Intent[1];
        ApiServer.await(() -> (started[0] = shadowOf(pay).getNextStartedActivity()) != null);
        assertEquals(PaymentWebActivity.class.getName(), started[0].getComponent().getClassName());
        // The cashier HTML passed as web_html must name the order id.
        assertTrue(started[0].getStringExtra("web_html").contains(order.getOrderID()));
        assertEquals("1", TravelServer.lastEnvelope("api/pay/yeepay").getAsJsonObject("data").get("orderType").getAsString());

        // WeChat Pay: a cancelled answer keeps the screen; once the provider reports the trade paid, WeChat's answer opens the orders
        ((RadioButton) pay.findViewById(R.id.payment_rg_rb_wxpay)).setChecked(true);
        pay.findViewById(R.id.payment_order_btn).performClick();
        ApiServer.await(() -> TravelServer.lastEnvelope("api/pay/wechatpay") != null && order.getOrderID().equals(
                TravelServer.lastEnvelope("api/pay/wechatpay").getAsJsonObject("data").get("orderNo").getAsString()));
        // the screen hands WeChat the answer's package (it logs the request it builds)
        ApiServer.await(() -> ShadowLog.getLogsForTag("devuser").stream().anyMatch(l -> l.msg.contains("package='Sign=WXPay'")));
        // The broadcast carries the reply the screen listens for under WxPayAction; with errCode
        // -2 nothing may start.
        pay.sendBroadcast(new Intent("WxPayAction").putExtra("errCode", -2));
        ApiServer.await(() -> true);
        assertNull(shadowOf(pay).getNextStartedActivity());
        // Posted before the errCode 0 broadcast, so the server already reports the order paid when
        // the screen checks it.
        post("api/pay/notify", "{\"out_trade_no\":\"" + order.getOrderID() + "\",\"trade_status\":\"TRADE_SUCCESS\",\"total_amount\":\""
                + order.getTotalAmount() + "\"}");
        pay.sendBroadcast(new Intent("WxPayAction").putExtra("errCode", 0));
        ApiServer.await(() -> (started[0] = shadowOf(pay).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        // orderListKey is read with default 0, so a missing extra fails the check.
        assertEquals(1, started[0].getIntExtra("orderListKey", 0));
    }

    @Test
    public void anInvoiceIsAskedForAPaidOrderOnly() throws Exception {
        ApiServer.signIn("13900010003", "secret12");
        HotelSaveOrderResp order = saveOrder(34, 36);
        // Built while the order is still unpaid, so the request is refused with the toast awaited
        // next.
        HotelFapiaoActivity unpaid = fapiao(order);
        fillInvoice(unpaid);
        unpaid.findViewById(R.id.require).performClick();
        ApiServer.await(() -> "订单支付后才能开具发票".equals(ShadowToast.getTextOfLatestToast()));

        // the payment provider reports the trade paid
        post("api/pay/notify", "{\"out_trade_no\":\"" + order.getOrderID() + "\",\"trade_status\":\"TRADE_SUCCESS\",\"total_amount\":\""
                + order.getTotalAmount() + "\"}");
        // A new invoice screen is built after the notify instead of reusing the unpaid one.
        final HotelFapiaoActivity paid = fapiao(order);
        paid.findViewById(R.id.require).performClick();
        // No await: the empty form is refused at once, before any request, with the
        // incomplete-info toast.
        assertEquals("请输入完整的发票信息", ShadowToast.getTextOfLatestToast());
        fillInvoice(paid);
        paid.findViewById(R.id.require).performClick();
        ApiServer.await(() -> paid.isFinishing());
        assertEquals("开票申请已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookingRefusesSoldOutRoomsBadDatesAndMissingGuests() {
        ApiServer.signIn("13900010004", "secret12");
        // check-out before check-in: the server refuses, the detail lists no rooms and says so
        HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class, stay("BJS", 22, 20)).setup().get();
        ApiServer.await(() -> dialogText().contains("请求发生了问题，请稍后重试！"));
        // getChildCount counts laid-out rows; zero means no room is shown.
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.hotel_list_rv)).getChildCount());

        // a sold-out rate: the order form says so and closes with the dialog
        Bundle soldOut = stay("SHA", 20, 21).getExtras();
        // Hotel H2001 with rate H2001-CT in SHA is the case the server answers as sold out.
        soldOut.putString("hotelID", "H2001");
        soldOut.putString("rateCode", "H2001-CT");
        Robolectric.buildActivity(HotelInputOrderActivity.class, new Intent().putExtras(soldOut)).setup();
        ApiServer.await(() -> dialogText().contains("该房型已满房"));

        // a wrong phone is caught on the form; a room without a guest name is refused by the server
        Bundle last = stay("BJS", 40, 41).getExtras();
        last.putString("rateCode", "H1001-TW");
        last.putString("roomCount", "1");
        final HotelInputOrderActivity form = Robolectric.buildActivity(HotelInputOrderActivity.class, new Intent().putExtras(last)).setup().get();
        ApiServer.await(() -> text(form, R.id.totalAmount).contains("760"));
        fillContact(form);
        ((EditText) form.findViewById(R.id.hotel_order_contact_details_et)).setText("12345");
        form.findViewById(R.id.hotel_input_order_btn).performClick();
        assertEquals("请输入正确的联系方式", ShadowToast.getTextOfLatestToast());
        // Restores a valid phone; the guest rows stay empty for the server to refuse.
        fillContact(form);
        ApiServer.await(() -> true); // butterknife takes one click a frame
        form.findViewById(R.id.hotel_input_order_btn).performClick();
        ApiServer.await(() -> dialogText().contains("请填写每间房的入住人姓名"));
        // No intent may start after the refusal.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    // ------------------------------------------------------------ helpers

    /** A saved order for one room of H1002-SK, made through the app's API as the order form makes it. */
    private static HotelSaveOrderResp saveOrder(int in, int out) {
        // Builds the body the order form sends: hotel H1002, rate H1002-SK, one room and one
        // guest.
        SaveOrderReq req = new SaveOrderReq();
        req.setHotelId("H1002");
        req.setRateCode("H1002-SK");
        req.setCheckInDate(day(in));
        req.setCheckOutDate(day(out));
        req.setRoomCount("1");
        req.setName("李四");
        req.setPhone("13900010009");
        // rooms holds one inner list per room listing its guests; one inner list matches roomCount
        // 1.
        List<List<SaveOrderReq.RoomsBean>> rooms = new ArrayList<>();
        rooms.add(Collections.singletonList(new SaveOrderReq.RoomsBean("四", "李")));
        req.setRooms(rooms);
        TravelReq<SaveOrderReq> r = new TravelReq<>();
        r.setData(req);
        // blockingFirst waits for the first answer and rethrows a failed call, so a refused save
        // fails the test here.
        return TravelApi.getInstance().saveHotelOrder(r).blockingFirst().getData();
    }

    private static HotelFapiaoActivity fapiao(HotelSaveOrderResp order) {
        // Both Id and orderCode carry the order id; payAmount is the order total as a string.
        Intent i = new Intent().putExtra("Id", order.getOrderID()).putExtra("orderCode", order.getOrderID())
                .putExtra("payAmount", String.valueOf(order.getTotalAmount()));
        return Robolectric.buildActivity(HotelFapiaoActivity.class, i).setup().get();
    }

    /**
     * Fills the invoice fields; with them empty the screen shows the incomplete-info toast seen in
     * anInvoiceIsAskedForAPaidOrderOnly.
     */
    private static void fillInvoice(HotelFapiaoActivity a) {
        ((EditText) a.findViewById(R.id.invoiceName)).setText("李四");
        ((EditText) a.findViewById(R.id.invoicePhone)).setText("13900010009");
        ((EditText) a.findViewById(R.id.invoiceAreas)).setText("北京市东城区");
        ((EditText) a.findViewById(R.id.invoiceAddress)).setText("王府井大街1号");
        ((EditText) a.findViewById(R.id.invoiceCompanyName)).setText("示例科技有限公司");
    }

    private void post(String path, String json) throws Exception {
        // A plain HTTP POST to the server outside the app's API client, as the payment provider's
        // report.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // try-with-resources closes the body stream before the response code is read.
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode waits for the answer; anything but 200 fails the test.
        assertEquals(200, c.getResponseCode());
        // Closing the input stream lets the connection be released.
        c.getInputStream().close();
    }
}
