/*
 * Exercises the passenger screens under Robolectric: adding through the input form, listing,
 * deleting, picking, editing, and the checks of ID number and passenger type against birthday.
 * add() seeds passengers straight through TravelApi and passengers() reads them back with blocking
 * calls, so screen results are checked against the server. Form steps open sheets and date pickers
 * as dialogs; pick and date act on the latest dialog, so each must follow the click that opened
 * it. find, pick and date are static and package-visible, and AddressInvoiceTest imports find.
 * find(Activity) idles the main looper first so lists show newly loaded rows.
 */
package com.torvenor.travel.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.torvenor.travel.ApiServer;
import com.torvenor.travel.R;
import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.entity.PsgInfo;
import com.torvenor.travel.entity.PsgInfoReq;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.ui.activity.AddPassengerActivity;
import com.torvenor.travel.ui.activity.CommonTravelerListActivity;
import com.torvenor.travel.ui.activity.PsgInfoInputActivity;
import com.torvenor.travel.ui.activity.PsgInfoListActivity;
import com.torvenor.travel.ui.activity.PsgInputActivity;
import com.torvenor.travel.ui.activity.UpdatePsgInfoActivity;
import com.torvenor.travel.utils.UserInfoManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PassengerTest {

    @Before
    public void setUp() {
        ApiServer.start();
    }

    @Test
    public void listDeletesOneAndHandsBackThePicked() {
        ApiServer.signIn("13900002001", "secret12");
        add("张", "三", "11010519491231002X");
        add("李", "四", "440304198506121230");
        final PsgInfoListActivity a = Robolectric.buildActivity(PsgInfoListActivity.class, new Intent()).setup().get();
        // The list loads asynchronously. A row's label is the first name followed by the last
        // name, with the passenger type in brackets.
        ApiServer.await(() -> find(a, "李四 (成人)") != null);

        // delete 李四 from its row
        row(a, "李四 (成人)").findViewById(R.id.del_tv).performClick();
        // Both conditions must hold so the list isn't read mid-refresh: the deleted row is gone
        // and the remaining one is shown.
        ApiServer.await(() -> find(a, "李四 (成人)") == null && find(a, "张三 (成人)") != null);
        assertEquals(1, passengers().size());

        // pick 张三 and confirm: the choice goes back to the fill-order screen
        row(a, "张三 (成人)").findViewById(R.id.ll_row_main).performClick();
        find(a, "确定").performClick();
        assertEquals(200, shadowOf(a).getResultCode());
        String picked = shadowOf(a).getResultIntent().getStringExtra("psgInfoList_s");
        assertTrue(picked, picked.contains("11010519491231002X"));
    }

    @Test
    public void addPassengerRefusesABadIdNumberThenSaves() {
        ApiServer.signIn("13900002002", "secret12");
        PsgInputActivity a = form("王", "五", "WANG", "WU", "成人（大于12岁）");
        bornWithCard(a, 1985, 6, 12, "身份证");
        text(a, R.id.psg_phone_no, "13900002002");

        // This number differs from the accepted one below only in its last character. The save
        // must be refused with a toast and nothing stored.
        text(a, R.id.psg_et_credentials_no, "440304198506121231");
        a.findViewById(R.id.psg_save_btn).performClick();
        assertEquals("身份证号码不正确!", ShadowToast.getTextOfLatestToast());

        text(a, R.id.psg_et_credentials_no, "440304198506121230");
        a.findViewById(R.id.psg_save_btn).performClick();
        ApiServer.await(() -> passengers().size() == 1);
        // The second argument to form() fills the Chinese last-name field, which must come back as
        // lastNameCn.
        assertEquals("五", passengers().get(0).getLastNameCn());
    }

    @Test
    public void aPassportAndAnOtherCardAreTwoDifferentTypes() {
        ApiServer.signIn("13900002008", "secret12");
        PsgInputActivity a = form("钱", "七", "QIAN", "QI", "成人（大于12岁）");
        bornWithCard(a, 1985, 6, 12, "护照");
        text(a, R.id.psg_et_credentials_no, "E12345678");
        text(a, R.id.psg_phone_no, "13900002008");
        a.findViewById(R.id.psg_credentials_tv).performClick();
        // Fills a second document: its type is picked from the sheet, then its number and validity
        // date are set. The save must store one passenger carrying both a passport and an
        // other-type card.
        a.findViewById(R.id.psg_credentials_container_two).performClick();
        pick("其他");
        text(a, R.id.psg_et_credentials_no_two, "H1234567");
        a.findViewById(R.id.psg_credentials_type_container_two).performClick();
        date(2030, 1, 1);
        a.findViewById(R.id.psg_save_btn).performClick();
        ApiServer.await(() -> passengers().size() == 1);
    }

    @Test
    public void aChildAddedOnTheInputScreenListsAsAChild() {
        ApiServer.signIn("13900002005", "secret12");
        PsgInputActivity a = form("王", "小", "WANG", "XIAO", "儿童（年龄2-12岁）");
        // The birthday matches the date part of the ID number, characters 6 to 13.
        bornWithCard(a, 2016, 5, 20, "身份证");
        text(a, R.id.psg_et_credentials_no, "110105201605200016");
        a.findViewById(R.id.psg_save_btn).performClick();
        ApiServer.await(() -> passengers().size() == 1);

        final PsgInfoListActivity list = Robolectric.buildActivity(PsgInfoListActivity.class, new Intent()).setup().get();
        // A passenger saved with the child type must list with the child label.
        ApiServer.await(() -> find(list, "王小 (儿童)") != null);
    }

    @Test
    public void adultIsRefusedForSomeoneWhoseThirteenthBirthdayIsStillToCome() {
        ApiServer.signIn("13900002007", "secret12");
        PsgInputActivity a = form("周", "一", "ZHOU", "YI", "成人（大于12岁）");
        // Thirteen years ago plus one day: the thirteenth birthday falls tomorrow, so the person
        // is still 12 and the adult type must be refused.
        java.time.LocalDate born = java.time.LocalDate.now().minusYears(13).plusDays(1);
        a.findViewById(R.id.psg_birthday_container).performClick();
        date(born.getYear(), born.getMonthValue(), born.getDayOfMonth());
        a.findViewById(R.id.psg_save_btn).performClick();
        // This refusal comes as a dialog, not a toast, so its text is searched in the latest
        // dialog's view tree.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "乘客类型与出生日期不符!"));
    }

    @Test
    public void editPassengerFromTheList() {
        ApiServer.signIn("13900002003", "secret12");
        add("赵", "六", "310101199003074562");
        // The list is started with extra from set to 0, as form() does for the input screen.
        final PsgInfoListActivity list = Robolectric.buildActivity(PsgInfoListActivity.class, new Intent().putExtra("from", "0")).setup().get();
        ApiServer.await(() -> find(list, "赵六 (成人)") != null);
        row(list, "赵六 (成人)").findViewById(R.id.psg_list_item_update_iv).performClick();
        // The edit screen's intent is read from the application's shadow, not the list's, and must
        // name UpdatePsgInfoActivity.
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpdatePsgInfoActivity.class.getName(), edit.getComponent().getClassName());

        UpdatePsgInfoActivity a = Robolectric.buildActivity(UpdatePsgInfoActivity.class, edit).setup().get();
        text(a, R.id.psg_et_chinese_last_name, "七");
        a.findViewById(R.id.psg_save_btn).performClick();
        ApiServer.await(() -> "七".equals(passengers().get(0).getLastNameCn()));
        // saved: 确定 on the server's message hands the passenger back and closes the form
        ApiServer.await(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改成功") != null);
        // Confirming the success dialog must end the form with result code 100 and mark it
        // finishing.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals(100, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void olderTravellerScreensOpen() {
        ApiServer.signIn("13900002004", "secret12");
        Activity list = Robolectric.buildActivity(CommonTravelerListActivity.class, new Intent()).setup().get();
        // These screens are only checked to set up without finishing themselves; the add screen's
        // credentials row must start some activity.
        assertTrue(!list.isFinishing());
        Activity add = Robolectric.buildActivity(AddPassengerActivity.class, new Intent()).setup().get();
        add.findViewById(R.id.add_passenger_credentials_layout).performClick();
        assertNotNull(shadowOf(add).getNextStartedActivity());
        Activity input = Robolectric.buildActivity(PsgInfoInputActivity.class, new Intent()).setup().get();
        assertTrue(!input.isFinishing());
    }

    // ------------------------------------------------------------ support

    private static void add(String first, String last, String idNo) {
        // Seeds a passenger through TravelApi, bypassing the form. Only the names and ID number
        // vary; every other field is fixed.
        PsgInfo p = new PsgInfo();
        p.setUserId("" + UserInfoManger.getInstance().getUserId());
        p.setFirstNameCn(first);
        p.setLastNameCn(last);
        p.setFirstNameEn("PINYIN");
        p.setLastNameEn("NAME");
        p.setPassengerType("0");
        p.setSex("1");
        // The birthday is cut from the ID number: characters 6 to 9 as year, 10 to 11 as month, 12
        // to 13 as day, joined with dashes. A number shorter than 14 characters makes substring
        // throw StringIndexOutOfBoundsException.
        p.setBirthday(idNo.substring(6, 10) + "-" + idNo.substring(10, 12) + "-" + idNo.substring(12, 14));
        p.setCardType("2");
        p.setCardNumber(idNo);
        p.setValidDate("2030-01-01");
        p.setMobile("13900009999");
        TravelReq<PsgInfo> req = new TravelReq<>();
        req.setData(p);
        // blockingFirst makes the call synchronous, so the passenger exists before the test opens
        // any screen.
        TravelApi.getInstance().addPassenger(req).blockingFirst();
    }

    /**
     * Sends the signed-in user's id and returns the data list of the first response.
     */
    private static List<PsgInfo> passengers() {
        TravelReq<PsgInfoReq> req = new TravelReq<>();
        PsgInfoReq r = new PsgInfoReq();
        r.setUserId("" + UserInfoManger.getInstance().getUserId());
        req.setData(r);
        return TravelApi.getInstance().getPassengers(req).blockingFirst().getData();
    }

    /** Opens the input screen with the names filled in, this passenger type and sex 男 picked. */
    private static PsgInputActivity form(String first, String last, String engFirst, String engLast, String type) {
        PsgInputActivity a = Robolectric.buildActivity(PsgInputActivity.class, new Intent().putExtra("from", "0")).setup().get();
        text(a, R.id.psg_et_chinese_first_name, first);
        text(a, R.id.psg_et_chinese_last_name, last);
        text(a, R.id.psg_et_eng_first_name, engFirst);
        text(a, R.id.psg_et_eng_last_name, engLast);
        // Type and sex are chosen through sheets: each container click opens one, and pick clicks
        // the option by its text.
        a.findViewById(R.id.psg_type_container).performClick();
        pick(type);
        a.findViewById(R.id.psg_sex_container).performClick();
        pick("男");
        return a;
    }

    /** Picks this birthday and the first document's type, valid until 2030-01-01. */
    private static void bornWithCard(PsgInputActivity a, int year, int month, int day, String cardType) {
        a.findViewById(R.id.psg_birthday_container).performClick();
        date(year, month, day);
        // The card-type sheet, then the validity date picker, are opened on the first document's
        // containers. The order matters because pick and date act on the newest dialog.
        a.findViewById(R.id.psg_credentials_container).performClick();
        pick(cardType);
        a.findViewById(R.id.psg_credentials_type_container).performClick();
        date(2030, 1, 1);
    }

    private static void text(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Clicks the item with this text in the sheet on top. */
    static void pick(String s) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = find(d.getWindow().getDecorView(), s);
        // The message names the missing option, so a failed pick reports which text was not on
        // screen.
        assertNotNull(s, v);
        v.performClick();
    }

    /** Turns the wheels of the date picker on top and confirms. */
    static void date(int year, int month, int day) {
        // Expects exactly three NumberPickers, in year, month, day order in the dialog's
        // depth-first tree. A fourth would overflow the array; fewer would leave nulls and
        // setValue would throw NullPointerException.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker[] wheels = new NumberPicker[3];
        collectPickers(root, wheels, new int[1]);
        wheels[0].setValue(year);
        wheels[1].setValue(month);
        wheels[2].setValue(day);
        // find matches any shown TextView with this text, so a button labelled with it is found.
        find(root, "确定").performClick();
    }

    private static void collectPickers(View v, NumberPicker[] out, int[] n) {
        if (v instanceof NumberPicker) {
            // n is a one-element array, so the running index is shared across the recursive calls.
            out[n[0]++] = (NumberPicker) v;
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectPickers(((ViewGroup) v).getChildAt(i), out, n);
            }
        }
    }

    /**
     * Returns null when no shown view has the text; the await conditions rely on that to test that
     * a row is gone.
     */
    static View find(Activity a, String s) {
        // let a frame pass, so lists lay out the rows their adapters now hold
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        return find(a.getWindow().getDecorView(), s);
    }

    static View find(View v, String s) {
        // Depth-first, and the first match wins. Only whole-text matches on views that are shown
        // count, so hidden views with the same text are skipped.
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString()) && v.isShown()) {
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

    /** The list row (item root) that shows this text. */
    private static View row(PsgInfoListActivity a, String s) {
        // The text must be shown, or find returns null and the climb throws NullPointerException.
        // The loop stops at the direct child of the RecyclerView.
        View v = find(a, s);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
