/*
 * Robolectric tests that drive the profile, settings, real-name, feedback, invitation and web
 * screens against a local server, then check both the screen and the last request envelope that
 * TravelServer recorded for an API path. Each test signs in with ApiServer.signIn (or clears the
 * user), builds an activity, taps through it with helpers that idle the main looper, and waits for
 * server answers with ApiServer.await. Across steps the tests share the signed-in user in
 * UserInfoManger and Robolectric's queue of started activities, latest dialog, popup window and
 * toast. The helpers find views by their shown text, collect every text of a view tree, and write
 * JPEG files into the cache directories so that gallery picks and camera results have real images
 * behind them.
 */
package com.torvenor.travel.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvenor.travel.ApiServer;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseWebviewActivity;
import com.torvenor.travel.ui.activity.FeedbackActivity;
import com.torvenor.travel.ui.activity.InvitationCodeActivity;
import com.torvenor.travel.ui.activity.LoginActivity;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.ui.activity.MessageActivity;
import com.torvenor.travel.ui.activity.MyActiveActivity;
import com.torvenor.travel.ui.activity.MyCollectionActivity;
import com.torvenor.travel.ui.activity.MyInfoActivity;
import com.torvenor.travel.ui.activity.MyPhotoActivity;
import com.torvenor.travel.ui.activity.MyReviewsActivity;
import com.torvenor.travel.ui.activity.MySettingsActivity;
import com.torvenor.travel.ui.activity.RealNameVerifiedActivity;
import com.torvenor.travel.ui.activity.TravelWebActivity;
import com.torvenor.travel.ui.activity.UploadIdCardActivity;
import com.torvenor.travel.ui.activity.VerifiedWithAliPayActivity;
import com.torvenor.travel.ui.activity.WebviewActivity;
import com.torvenor.travel.utils.UserInfoManger;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class MyPagesTest {

    /**
     * Runs before each test; the web test makes the same call again later to read the server's
     * base url from its result.
     */
    @Before
    public void setUp() {
        ApiServer.start();
    }

    @Test
    public void editProfileSendsNicknameSexBirthdayAndAvatar() throws Exception {
        ApiServer.signIn("13900008001", "secret12");
        MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // The opened screen sends a request on api/user/updateuserdata; waiting until the server
        // has recorded it means the edits below come after the screen's own load.
        ApiServer.await(() -> TravelServer.lastEnvelope("api/user/updateuserdata") != null);
        ((EditText) a.findViewById(R.id.my_info_nick_et)).setText("旅行家");
        // the screen sends the button's label (女 in the layout)
        ((TextView) a.findViewById(R.id.my_info_woman_rb)).setText("女");
        // Selects the woman radio button; the label set just above is the value the screen sends
        // as sex.
        a.findViewById(R.id.my_info_woman_rb).performClick();
        // click() idles the looper so the date dialog is showing before the next line looks up its
        // 确定 button in the latest dialog.
        click(a.findViewById(R.id.my_info_birthday_tv));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        String birthday = ((TextView) a.findViewById(R.id.my_info_birthday_tv)).getText().toString();
        // The confirmed date is written back in a yyyy-MM-dd shape, for example 2000-01-31; the
        // same text must then reach the server.
        assertTrue(birthday.matches("\\d{4}-\\d\\d-\\d\\d"));

        click(a.findViewById(R.id.avatar_iv));
        // The avatar tap starts a content pick for a result; its intent is answered below with a
        // file uri to a 64x48 JPEG made by photo().
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(a, "face.jpg"))));

        click(a.findViewById(R.id.my_info_update));
        // The screen finishes itself once the save is done, so isFinishing marks that the envelope
        // can be read.
        ApiServer.await(a::isFinishing);
        JsonObject sent = TravelServer.lastEnvelope("api/user/getuserdata");
        assertEquals("旅行家", sent.get("nickname").getAsString());
        assertEquals(((TextView) a.findViewById(R.id.my_info_woman_rb)).getText().toString(), sent.get("sex").getAsString());
        assertEquals(birthday, sent.get("birthday").getAsString());
        // A size above zero shows that the picked image went out with the profile.
        assertTrue(sent.get("portraitSize").getAsInt() > 0);

        // reopened, the screen shows the saved sex: read back from the server, then from the next login's user
        final MyInfoActivity again = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // A fresh screen must check the saved sex from the server's user data, which comes
        // asynchronously, hence the wait.
        ApiServer.await(() -> ((RadioButton) again.findViewById(R.id.my_info_woman_rb)).isChecked());
        ApiServer.signIn("13900008001", "secret12");
        MyInfoActivity relogged = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // After a new sign-in the radio is checked straight after setup with no wait, so the value
        // is taken from the signed-in user.
        assertTrue(((RadioButton) relogged.findViewById(R.id.my_info_woman_rb)).isChecked());
    }

    /**
     * The qualifiers give the window a real screen size, so laid-out views have positions and
     * sizes for tap() to aim at.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void sexIsSavedAndShownOnReopening() {
        ApiServer.signIn("13900008011", "secret12");
        final MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        ApiServer.await(() -> TravelServer.lastEnvelope("api/user/updateuserdata") != null);
        // A touch at the label's centre rather than performClick: whatever view is drawn there
        // receives the tap.
        tap(a, "女");
        click(a.findViewById(R.id.my_info_update));
        ApiServer.await(a::isFinishing);
        final MyInfoActivity again = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        ApiServer.await(() -> ((RadioButton) again.findViewById(R.id.my_info_woman_rb)).isChecked());
    }

    @Test
    public void settingsClearTheCache() throws Exception {
        MySettingsActivity a = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        // An empty file inside a subfolder of the cache; after clearing, the cache directory must
        // have no entries at all, so the subfolder has to go too.
        File cached = new File(new File(a.getCacheDir(), "image_manager_disk_cache"), "page.0");
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).close();
        a.findViewById(R.id.my_settings_clear).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // listFiles counts direct children, so a length of 0 means even the
        // image_manager_disk_cache folder was removed.
        assertEquals(0, a.getCacheDir().listFiles().length);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void realNameUploadsBothIdCardPhotos() throws Exception {
        ApiServer.signIn("13900008003", "secret12");
        RealNameVerifiedActivity chooser = Robolectric.buildActivity(RealNameVerifiedActivity.class).setup().get();
        tap(chooser, "支付宝认证");
        // The Alipay choice starts VerifiedWithAliPayActivity; the next line only checks that this
        // screen can be set up.
        assertEquals(VerifiedWithAliPayActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(VerifiedWithAliPayActivity.class).setup();
        tap(chooser, "身份证认证");
        // The ID-card choice's intent is reused below to build the upload screen as it would be
        // started.
        Intent upload = shadowOf(chooser).getNextStartedActivity();
        assertEquals(UploadIdCardActivity.class.getName(), upload.getComponent().getClassName());

        // CAMERA is granted before the screen is built, so its photo taps start the camera intent
        // instead of asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UploadIdCardActivity a = Robolectric.buildActivity(UploadIdCardActivity.class, upload).setup().get();
        takePhoto(a, R.id.take_photo_idcard_positive_iv);
        takePhoto(a, R.id.take_photo_idcard_back_iv);
        a.findViewById(R.id.upload_photo_btn).performClick();
        // Success shows up as a dialog, so the wait polls the showing dialog's texts.
        ApiServer.await(() -> dialogText().contains("认证成功"));
        JsonObject sent = TravelServer.lastEnvelope("api/user/certificates");
        // The envelope carries the signed-in user's id as a string.
        assertEquals(String.valueOf(UserInfoManger.getInstance().getUserId()), sent.get("userId").getAsString());
        // Both sizes above zero show that the front and back photos were each uploaded.
        assertTrue(sent.get("idFaceSize").getAsInt() > 0 && sent.get("idBackSize").getAsInt() > 0);
    }

    @Test
    public void uploadBeforeBothIdCardPhotosAreTakenAsksForThem() {
        ApiServer.signIn("13900008008", "secret12");
        UploadIdCardActivity a = Robolectric.buildActivity(UploadIdCardActivity.class).setup().get();
        a.findViewById(R.id.upload_photo_btn).performClick();
        // With no photos taken, the upload button only shows this toast.
        assertEquals("请先拍摄身份证正反面照片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackSendsTypeAndText() {
        ApiServer.signIn("13900008004", "secret12");
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(a.findViewById(R.id.feedback_problem_type_rl));
        // The problem type comes from a dialog list; tapping 机票 puts that text on the screen.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "机票");
        ((EditText) a.findViewById(R.id.feedback_content_et)).setText("改签页面打不开");
        ((EditText) a.findViewById(R.id.feedback_contact_et)).setText("张三");
        ((EditText) a.findViewById(R.id.feedback_mobile_et)).setText("13900008004");
        click(a.findViewById(R.id.feedback_confirm_btn));
        ApiServer.await(() -> dialogText().contains("提交成功"));
        // Unlike the profile envelope, the feedback fields sit under the envelope's data object.
        JsonObject sent = TravelServer.lastEnvelope("api/app/addproblem").getAsJsonObject("data");
        assertEquals("机票", sent.get("type").getAsString());
        assertEquals("改签页面打不开", sent.get("content").getAsString());
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Confirming the success dialog closes the feedback screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackWithAPhoneNumberAsContactIsSent() {
        ApiServer.signIn("13900008008", "secret12");
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.feedback_problem_type_tv)).setText("酒店");
        ((EditText) a.findViewById(R.id.feedback_content_et)).setText("发票没收到");
        ((EditText) a.findViewById(R.id.feedback_contact_et)).setText("13900008008");
        ((EditText) a.findViewById(R.id.feedback_mobile_et)).setText("13900008008");
        click(a.findViewById(R.id.feedback_confirm_btn));
        ApiServer.await(() -> dialogText().contains("提交成功"));
        // A contact given as a phone number still passes the checks, and the request reaches the
        // server.
        assertEquals("发票没收到", TravelServer.lastEnvelope("api/app/addproblem").getAsJsonObject("data").get("content").getAsString());
    }

    @Test
    public void feedbackWithoutTypeTextOrContactIsRefused() {
        ApiServer.signIn("13900008005", "secret12");
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The envelope recorded before any tap; the final assertSame proves that none of the
        // refused submits reached the server.
        JsonObject lastSent = TravelServer.lastEnvelope("api/app/addproblem");
        click(a.findViewById(R.id.feedback_confirm_btn));
        // The checks run in a fixed order (type, description, contact, phone length), and each
        // submit reports only the first one that fails.
        assertEquals("问题类型不能为为空!", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.feedback_problem_type_tv)).setText("酒店");
        click(a.findViewById(R.id.feedback_confirm_btn));
        assertEquals("问题描述不能为为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.feedback_content_et)).setText("发票没收到");
        click(a.findViewById(R.id.feedback_confirm_btn));
        assertEquals("联系人不能为为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.feedback_contact_et)).setText("张三");
        ((EditText) a.findViewById(R.id.feedback_mobile_et)).setText("1390000");
        click(a.findViewById(R.id.feedback_confirm_btn));
        // A seven-digit phone number is refused for its length.
        assertEquals("联系人电话长度不正确!", ShadowToast.getTextOfLatestToast());
        // assertSame compares references: an unchanged object means the server recorded no new
        // feedback request.
        assertSame(lastSent, TravelServer.lastEnvelope("api/app/addproblem"));
    }

    @Test
    public void reviewsAndTheScreensNothingOpensShowTheirPages() {
        ApiServer.signIn("13900008006", "secret12");
        MyReviewsActivity reviews = Robolectric.buildActivity(MyReviewsActivity.class).setup().get();
        // Each of these screens is only checked to set up and show its fixed title or empty-state
        // text somewhere in its view tree.
        assertTrue(texts(reviews.getWindow().getDecorView()).contains("暂无点评"));
        assertTrue(texts(Robolectric.buildActivity(MyPhotoActivity.class).setup().get().getWindow().getDecorView()).contains("我的相册"));
        assertTrue(texts(Robolectric.buildActivity(MyCollectionActivity.class).setup().get().getWindow().getDecorView()).contains("我的收藏"));
        assertTrue(texts(Robolectric.buildActivity(MyActiveActivity.class).setup().get().getWindow().getDecorView()).contains("我的活动"));
        assertTrue(texts(Robolectric.buildActivity(MessageActivity.class).setup().get().getWindow().getDecorView()).contains("消息中心"));
        InvitationCodeActivity invite = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        // The invitation screen first asks the server for its register page, then shows a QR
        // image; the two waits follow that order.
        ApiServer.await(() -> TravelServer.lastEnvelope("api/user/register/h5") != null);
        ApiServer.await(() -> ((ImageView) invite.findViewById(R.id.erweima_iv)).getDrawable() != null);
        click(invite.findViewById(R.id.fenxiang_btn));
        // The share button shows a popup window.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void webPagesLoadTheirUrlAndTheBridgeReachesLoginMainAndShare() throws Exception {
        UserInfoManger.getInstance().clearUserInfo();
        String page = ApiServer.start().url() + "h5/activity/summer";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).putExtra("url", page).putExtra("title", "活动");
        WebviewActivity signedOut = Robolectric.buildActivity(WebviewActivity.class, open).setup().get();
        // Signed out, the web screen starts the login screen instead of loading the page.
        assertEquals(LoginActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());

        ApiServer.signIn("13900008007", "secret12");
        WebviewActivity a = Robolectric.buildActivity(WebviewActivity.class, open).setup().get();
        WebView web = a.findViewById(R.id.webView);
        // Signed in, the user's id is appended as a query: a page ending in h5/activity/summer is
        // loaded as h5/activity/summer?userID= followed by the id.
        assertEquals(page + "?userID=" + UserInfoManger.getInstance().getUserId(), shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("nativeApp");
        // getMethod finds the six-string share method on the object registered as nativeApp;
        // setAccessible lets the call through whatever the bridge class's own access.
        Method share = bridge.getClass().getMethod("share", String.class, String.class, String.class, String.class, String.class, String.class);
        share.setAccessible(true);
        share.invoke(bridge, "", "夏季特惠", "机票低至三折", page, "", "");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // A url with type=2 is taken over by the app and opens MainActivity with orderListKey 4.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page + "?type=2");
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(4, main.getIntExtra("orderListKey", 0));
        // A tel: url is handed to an ACTION_VIEW intent instead of being loaded in the page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4001234567");
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
        UserInfoManger.getInstance().clearUserInfo();
        Method userId = bridge.getClass().getMethod("JsGetUserID");
        userId.setAccessible(true);
        // With the user cleared, the bridge's JsGetUserID returns an empty id and starts the login
        // screen.
        assertEquals("", userId.invoke(bridge));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // With the anonymous extra set, BaseWebviewActivity loads the url as given, without the
        // userID query.
        Intent base = new Intent(RuntimeEnvironment.getApplication(), BaseWebviewActivity.class).putExtra("url", page).putExtra("anonymous", "1");
        BaseWebviewActivity b = Robolectric.buildActivity(BaseWebviewActivity.class, base).setup().get();
        assertEquals(page, shadowOf((WebView) b.findViewById(R.id.webView)).getLastLoadedUrl());
        // TravelWebActivity reads other extra names (webUrl, showTitleBar, titleText) and shows
        // its page in its own WebView class.
        Intent travel = new Intent(RuntimeEnvironment.getApplication(), TravelWebActivity.class).putExtra("webUrl", page)
                .putExtra("showTitleBar", true).putExtra("titleText", "退改规则");
        TravelWebActivity t = Robolectric.buildActivity(TravelWebActivity.class, travel).setup().get();
        assertTrue(texts(t.getWindow().getDecorView()).contains("退改规则"));
        assertEquals(page, ((com.tencent.smtt.sdk.WebView) t.findViewById(R.id.webview)).getUrl());
    }

    // ------------------------------------------------------------ helpers

    /** A tap; ButterKnife takes the next tap only after the main looper ran. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the screen where the label is drawn, as a user does: what is there gets the tap. */
    private static void tap(Activity a, String label) {
        View v = find(a.getWindow().getDecorView(), label);
        assertNotNull("no " + label, v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre of the view in window coordinates: a view at (100, 200) sized 80x40 is
        // touched at (140, 220).
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a tap, and both go through the decor
        // view as a real touch would.
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text, v);
        click(v);
    }

    /**
     * Depth-first, parent before children in index order; returns the first TextView (buttons
     * included) whose whole text equals the given one, or null when none does.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Every TextView's text in the tree, each followed by a newline; callers only test it with
     * contains.
     */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Empty when no dialog has shown or the latest one is closed, so await conditions on
        // dialog text stay false until a dialog is up.
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    private static File photo(Activity a, String name) throws Exception {
        File f = new File(a.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(f);
        // A blank 64x48 bitmap saved as a quality-90 JPEG; an existing file of the same name is
        // overwritten.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return f;
    }

    /** The camera writes its photo where the screen asked, then the screen gets the result. */
    private static void takePhoto(UploadIdCardActivity a, int view) throws Exception {
        click(a.findViewById(view));
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names its output file; the photo is written under that uri's last path
        // segment.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File dir = new File(a.getExternalCacheDir(), "TravelSMRZ");
        // The file goes into TravelSMRZ under the external cache when that folder exists,
        // otherwise under the internal cache; if neither folder exists, opening the stream throws.
        FileOutputStream os = new FileOutputStream(new File(dir.exists() ? dir : new File(a.getCacheDir(), "TravelSMRZ"), out.getLastPathSegment()));
        Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        os.close();
        ImageView shown = a.findViewById(view);
        // The drawable shown before the result is kept, so the wait can tell when the screen has
        // replaced it with the taken photo.
        Drawable placeholder = shown.getDrawable();
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
        ApiServer.await(() -> shown.getDrawable() != placeholder);
    }
}
