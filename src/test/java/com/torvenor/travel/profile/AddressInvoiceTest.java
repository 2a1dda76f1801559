/*
 * Drives the address-book and invoice-title screens under Robolectric and checks each UI action by
 * reading the server's data back through TravelApi. Each test signs in with its own phone number,
 * performs clicks and text entry on real activities, then waits through ApiServer.await until the
 * server shows the expected result. List checks build a fresh list activity and call rows, which
 * both counts the adapter's data and lays the RecyclerView out. That layout is what lets first and
 * row reach the child views that hold each row's buttons.
 */
package com.torvenor.travel.profile;

import static com.torvenor.travel.profile.PassengerTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.torvenor.travel.ApiServer;
import com.torvenor.travel.R;
import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.entity.GetAddressReqEntity;
import com.torvenor.travel.entity.GetAddressRespEntity;
import com.torvenor.travel.entity.InvoiceTitleRespEntity;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.ui.activity.AddCommonAdsActivity;
import com.torvenor.travel.ui.activity.AddInvoiceActivity;
import com.torvenor.travel.ui.activity.CommonAdsListActivity;
import com.torvenor.travel.ui.activity.InvoiceDetailActivity;
import com.torvenor.travel.ui.activity.MyInvoiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddressInvoiceTest {

    @Before
    public void setUp() {
        ApiServer.start();
    }

    @Test
    public void addEditAndDeleteAnAddress() {
        ApiServer.signIn("13900003001", "secret12");
        // The list is built with an empty Intent. Its add button must start the add screen, and
        // that screen is built from the intent taken off the list's shadow.
        final CommonAdsListActivity list = Robolectric.buildActivity(CommonAdsListActivity.class, new Intent()).setup().get();
        list.findViewById(R.id.common_ads_add_btn).performClick();
        Activity add = Robolectric.buildActivity(AddCommonAdsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        text(add, R.id.add_common_ads_name_et, "张三");
        text(add, R.id.add_common_ads_phone_et, "13900003001");
        ((TextView) add.findViewById(R.id.add_common_area_tv)).setText("广东 深圳 南山区");
        text(add, R.id.add_common_ads_address_et, "科技园1号");
        text(add, R.id.add_common_ads_postcode_et, "518000");
        add.findViewById(R.id.add_common_ads_save_btn).performClick();
        // Saving is asynchronous, so the test polls the server through addresses() until exactly
        // one address exists, instead of asserting right after the click.
        ApiServer.await(() -> addresses().size() == 1);

        // the list shows it; edit it from its row
        final CommonAdsListActivity again = Robolectric.buildActivity(CommonAdsListActivity.class, new Intent()).setup().get();
        // The new list activity loads from the server. rows() returns the adapter's count and lays
        // the list out, which first() needs before getChildAt(0) returns a row.
        ApiServer.await(() -> rows(again, R.id.common_ads_list_rv) == 1);
        first(again).findViewById(R.id.ads_list_item_edit_tv).performClick();
        // The edit screen is built from the intent the row's edit button started. The asserts
        // check it shows the stored address and postcode before one field is changed.
        Activity edit = Robolectric.buildActivity(AddCommonAdsActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals("科技园1号", ((EditText) edit.findViewById(R.id.add_common_ads_address_et)).getText().toString());
        assertEquals("518000", ((EditText) edit.findViewById(R.id.add_common_ads_postcode_et)).getText().toString());
        text(edit, R.id.add_common_ads_address_et, "科技园2号");
        edit.findViewById(R.id.add_common_ads_save_btn).performClick();
        // Index 0 is the only stored address; the wait ends once the server returns the edited
        // text.
        ApiServer.await(() -> "科技园2号".equals(addresses().get(0).getAddress()));

        // delete it from the list
        final CommonAdsListActivity last = Robolectric.buildActivity(CommonAdsListActivity.class, new Intent()).setup().get();
        ApiServer.await(() -> rows(last, R.id.common_ads_list_rv) == 1);
        // The test clicks delete once and waits for the server's list to become empty.
        first(last).findViewById(R.id.ads_list_item_delete_tv).performClick();
        ApiServer.await(() -> addresses().isEmpty());
    }

    @Test
    public void invoiceTitlesAddSetDefaultAndDelete() {
        ApiServer.signIn("13900003002", "secret12");
        final MyInvoiceActivity mine = Robolectric.buildActivity(MyInvoiceActivity.class, new Intent()).setup().get();
        // Clicks the add entry on the invoice screen. The add screens below are built with empty
        // intents, not from what this click started.
        find(mine, "新增").performClick();
        for (String title : new String[]{"某某科技有限公司", "个人"}) {
            Activity add = Robolectric.buildActivity(AddInvoiceActivity.class, new Intent()).setup().get();
            text(add, R.id.add_invoice_title_et, title);
            text(add, R.id.add_invoice_num_et, "91440300MA5D000000");
            find(add, "保存").performClick();
            // n is the count expected after this save: 1 after the first title, 2 after the
            // second.
            final int n = "个人".equals(title) ? 2 : 1;
            ApiServer.await(() -> titles().size() == n);
        }
        // The first title saved must come back with isNormal 1, the value these checks treat as
        // the default.
        assertEquals(1, titles().get(0).getIsNormal());

        // the list shows both; make the second the default, then delete the first
        final MyInvoiceActivity list = Robolectric.buildActivity(MyInvoiceActivity.class, new Intent()).setup().get();
        ApiServer.await(() -> rows(list, R.id.my_invoice_rv) == 2);
        // only the default is ticked
        assertTrue(((CheckBox) row(list, "某某科技有限公司").findViewById(R.id.invoice_item_checkBox_cb)).isChecked());
        assertFalse(((CheckBox) row(list, "个人").findViewById(R.id.invoice_item_checkBox_cb)).isChecked());
        // Ticking the second row's checkbox must move the default. The wait ends when index 1 has
        // isNormal 1 and index 0 has 2, so one of the two titles remains default.
        row(list, "个人").findViewById(R.id.invoice_item_checkBox_cb).performClick();
        ApiServer.await(() -> titles().get(1).getIsNormal() == 1 && titles().get(0).getIsNormal() == 2);

        // editing the default title keeps it the default
        final MyInvoiceActivity again = Robolectric.buildActivity(MyInvoiceActivity.class, new Intent()).setup().get();
        ApiServer.await(() -> rows(again, R.id.my_invoice_rv) == 2);
        row(again, "个人").findViewById(R.id.invoice_item_edit_tv).performClick();
        // The edit screen is built from the intent the row's edit button started, so it edits that
        // stored title.
        Activity edit = Robolectric.buildActivity(AddInvoiceActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        text(edit, R.id.add_invoice_title_et, "张三");
        find(edit, "保存").performClick();
        ApiServer.await(() -> "张三".equals(titles().get(1).getTitle()));
        // Changing only the title text must leave isNormal at 1 on the edited entry.
        assertEquals(1, titles().get(1).getIsNormal());
        // Delete is clicked on the first title's row in list, the activity built before the
        // default moved. The server must end with one title.
        row(list, "某某科技有限公司").findViewById(R.id.invoice_item_delete_tv).performClick();
        ApiServer.await(() -> titles().size() == 1);

        // Only checks that the detail screen can be built and set up with an empty intent.
        assertNotNull(Robolectric.buildActivity(InvoiceDetailActivity.class, new Intent()).setup().get());
    }

    @Test
    public void aPersonalTitleIsSavedAsPersonal() {
        ApiServer.signIn("13900003003", "secret12");
        Activity add = Robolectric.buildActivity(AddInvoiceActivity.class, new Intent()).setup().get();
        // Picking the personal option before saving must store type 2 on the server. No tax number
        // is entered in this case.
        find(add, "个人").performClick();
        text(add, R.id.add_invoice_title_et, "张三");
        find(add, "保存").performClick();
        ApiServer.await(() -> titles().size() == 1);
        assertEquals(2, titles().get(0).getType());
    }

    /**
     * Fills an EditText; the cast throws ClassCastException if id names another kind of view.
     */
    private static void text(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The rows the list's adapter holds; lays the list out so they show. */
    private static int rows(Activity a, int id) {
        android.support.v7.widget.RecyclerView rv = a.findViewById(id);
        // Exact 1080 by 1920 specs give the RecyclerView a size, and layout then binds the visible
        // rows as child views. Without this, getChildAt and find would see no rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // The count comes from the BaseQuickAdapter's data list, so it includes items that are not
        // laid out on screen.
        return ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    private static View first(Activity a) {
        // Returns the first laid-out child, or null if the list has no children yet; callers run
        // rows() first.
        return ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.common_ads_list_rv)).getChildAt(0);
    }

    /**
     * Climbs from the shown TextView with text s up to the ancestor that is a direct child of a
     * RecyclerView, which is the row root. If s is not shown, find returns null and the loop
     * throws NullPointerException.
     */
    private static View row(Activity a, String s) {
        View v = find(a, s);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Wraps an empty GetAddressReqEntity; titles() sends this same kind of request to
     * getInvoiceTitles.
     */
    private static TravelReq<GetAddressReqEntity> page() {
        TravelReq<GetAddressReqEntity> req = new TravelReq<>();
        GetAddressReqEntity e = new GetAddressReqEntity();
        req.setData(e);
        return req;
    }

    private static List<GetAddressRespEntity> addresses() {
        // blockingFirst waits for the first response, so these helpers read server state
        // synchronously on the test thread.
        return TravelApi.getInstance().getAddress(page()).blockingFirst().getData();
    }

    private static List<InvoiceTitleRespEntity> titles() {
        return TravelApi.getInstance().getInvoiceTitles(page()).blockingFirst().getData();
    }
}
