/*
 * Takes an order booked through BookingTest.bookOne to the payment screen and tries three payment
 * methods on it in turn. All three use the order number read from the first payment request. The
 * first method must leave the screen where it is, and the second must open a web page carrying the
 * order. The third is completed by posting the paid notice to the test server and then delivering
 * a successful WeChat SDK response to the app's entry screen, which returns to the main screen.
 * notifyPaid posts JSON straight to the server over HttpURLConnection and returns its resultCode.
 */
package com.torvenor.travel.flight.domestic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import com.torvenor.travel.ApiServer;
import com.torvenor.travel.R;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.ui.activity.PaymentWebActivity;
import com.torvenor.travel.ui.activity.TicketPaymentActivity;
import com.torvenor.travel.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Before
    public void setUp() {
        ApiServer.start();
    }

    /** The payment provider's callback, as the test's own call: marks the order paid on the server. */
    private static String notifyPaid(String orderNo, String amount) throws Exception {
        // The path is appended directly to ApiServer.start().url(), the address of the test
        // server.
        HttpURLConnection c = (HttpURLConnection) new URL(ApiServer.start().url() + "api/pay/notify").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        // Closing the stream sends the body. getInputStream then reads the reply and throws an
        // IOException for an HTTP error status.
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"data\":{\"out_trade_no\":\"" + orderNo + "\",\"trade_status\":\"TRADE_SUCCESS\",\"total_amount\":\""
                    + amount + "\"}}").getBytes(StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = c.getInputStream()) {
            // readAllBytes reads the whole reply, which is parsed as JSON for its resultCode. The
            // test expects "0000" when the order is accepted as paid.
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("resultCode").getAsString();
        }
    }

    @Test
    public void alipayStaysUnpaidYeePayShowsItsPageWechatPaidMovesToTheOrders() throws Exception {
        ApiServer.signIn("13900002004", "secret12");
        final TicketPaymentActivity pay = Robolectric.buildActivity(TicketPaymentActivity.class,
                BookingTest.bookOne(FlightListTest.day(7))).setup().get();

        // Alipay: the order info comes from api/pay/aliPay; the SDK answers unpaid, the screen stays
        ((RadioButton) pay.findViewById(R.id.payment_rg_rb_alipay)).setChecked(true);
        pay.findViewById(R.id.payment_order_btn).performClick();
        ApiServer.await(() -> TravelServer.lastEnvelope("api/pay/alipay") != null);
        // This order number is reused for the web page check and for the paid notice below.
        String orderNo = TravelServer.lastEnvelope("api/pay/alipay").getAsJsonObject("data").get("orderNo").getAsString();
        // Gives the asynchronous payment result time to come back, so the null check below cannot
        // pass merely because nothing has happened yet.
        Thread.sleep(1500);
        ApiServer.await(() -> true);
        assertNull(shadowOf(pay).getNextStartedActivity());

        // YeePay: the cashier page from api/pay/yeePay opens in PaymentWebActivity
        ((RadioButton) pay.findViewById(R.id.payment_rg_rb_unionpay)).setChecked(true);
        pay.findViewById(R.id.payment_order_btn).performClick();
        final Intent[] web = new Intent[1];
        // The one-slot array keeps the intent that the lambda takes off the queue.
        ApiServer.await(() -> (web[0] = shadowOf(pay).getNextStartedActivity()) != null);
        assertEquals(PaymentWebActivity.class.getName(), web[0].getComponent().getClassName());
        // The cashier HTML must contain the order number from the first payment request.
        assertTrue(web[0].getStringExtra("web_html").contains(orderNo));
        Robolectric.buildActivity(PaymentWebActivity.class, web[0]).setup();

        // WeChat Pay: the order is paid by the test's own provider callback, then WeChat answers through WXPayEntryActivity
        ((RadioButton) pay.findViewById(R.id.payment_rg_rb_wxpay)).setChecked(true);
        pay.findViewById(R.id.payment_order_btn).performClick();
        ApiServer.await(() -> TravelServer.lastEnvelope("api/pay/wechatpay") != null);
        // The amount 1200 matches the order total from bookOne.
        assertEquals("0000", notifyPaid(orderNo, "1200"));
        PayResp paid = new PayResp();
        // ERR_OK marks the payment as successful, and toBundle writes the response into the bundle
        // sent to the entry screen.
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle answer = new Bundle();
        paid.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = pay.getPackageName();
        // Aims the message at the wxapi.WXPayEntryActivity class inside the app's own package.
        args.targetClassName = pay.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = answer;
        MMessageActV2.send(pay, args);
        // MMessageActV2.send started the entry screen from the payment screen, so its intent is
        // taken from pay's shadow.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(pay).getNextStartedActivity()).setup();
        final Intent[] main = new Intent[1];
        // The main screen's intent also shows up on the payment screen's queue, and the wait keeps
        // it in a one-slot array.
        ApiServer.await(() -> (main[0] = shadowOf(pay).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        // the orders tab opens
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().newIntent(main[0]).get();
        assertEquals(3, ((ViewPager) home.findViewById(R.id.main_vp_container)).getCurrentItem());
    }
}
