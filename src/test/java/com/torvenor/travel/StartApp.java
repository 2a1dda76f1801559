/*
 * start walks a chain of screens. Each activity is built and set up by Robolectric from the
 * previous screen's started intent, any permission request is granted, and then the main looper
 * runs until the activity starts another one. On the first screen, a timeout with a ViewPager
 * present switches to the guide's last page and clicks it. show prints the visible texts
 * depth-first and draws the decor view into a PNG. find and click are depth-first searches that
 * stop at the first match.
 */
package com.torvenor.travel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start (README: mvn -B test -Dtest=StartApp): starts the API replacement, launches the manifest's LAUNCHER
 * activity as Android would, and follows each started activity to the next screen, printing each screen's activity
 * and visible texts and saving a PNG of it under target/screens/. Where the first screen starts nothing by itself,
 * it does what a user does: pages the guide to its end and taps it; where a screen asks for permissions, the user
 * allows them. It stops at a screen that starts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer.start();
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // At most six screens are visited, so a chain that keeps starting activities still ends.
        // The loop also stops when a screen started nothing.
        for (int screen = 1; next != null && screen <= 6; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Only the latest permission request is read and answered.
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            if (asked != null) { // Android's permission dialog: the user allows all
                // Pops and discards one queued started intent, if any, so that the wait below
                // reads what the activity starts after the grant.
                shadowOf(activity).getNextStartedActivity();
                shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
                // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every requested
                // permission is reported as granted.
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            }
            // A one-element array lets the lambda hand out the intent, since lambdas capture only
            // effectively final locals.
            Intent[] started = new Intent[1];
            try {
                // The condition polls and consumes at once: the intent popped by
                // getNextStartedActivity is kept in started[0]. After 10 s the AssertionError
                // means this screen started nothing by itself.
                ApiServer.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null, 10000);
            } catch (AssertionError nothingStarted) {
                ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
                // Only the first screen gets the guide handling. On a later screen a timeout falls
                // through with started[0] null, so that screen is shown and the loop ends.
                if (pager != null && screen == 1) {
                    show(screen, activity, dir);
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                    // An already-true condition still idles the main looper once for 50 ms,
                    // letting the page change settle before the children are read.
                    ApiServer.await(() -> true);
                    View page = pager.getChildAt(pager.getChildCount() - 1);
                    click(page);
                    started[0] = shadowOf(activity).getNextStartedActivity();
                    // continue skips the second show call, because this screen was already saved
                    // before paging.
                    next = started[0];
                    continue;
                }
            }
            show(screen, activity, dir);
            next = started[0];
        }
    }

    private static void show(int screen, Activity activity, File dir) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("screen " + screen + ": " + activity.getClass().getName());
        System.out.println("  texts: " + texts);
        // Width and height are clamped to at least 1, because createBitmap rejects a zero size, as
        // for a root that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Screen number plus simple class name; for example, screen 2 showing an activity named
        // MainActivity is saved as 2-MainActivity.png.
        File png = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved: " + png.getPath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // An invisible or gone view is skipped together with all its children, so only texts a
        // user could see are listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // A view is checked before its children, so the first match in depth-first child order is
        // returned.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean click(View view) {
        // The first clickable view in depth-first order takes the click and its children are not
        // searched. false means nothing clickable was found, or performClick found no listener.
        if (view.isClickable()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
