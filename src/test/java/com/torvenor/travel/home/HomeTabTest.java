package com.torvenor.travel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torvenor.travel.ApiServer;
import com.torvenor.travel.R;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.ui.activity.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void setUp() {
        ApiServer.start();
    }

    @Test
    public void homeMenuFromServerOpensItsPage() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView menu = main.findViewById(R.id.mainMenu);
        ApiServer.await(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 4);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        menu.getChildAt(2).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
    }
}
