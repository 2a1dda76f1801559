package com.torvenor.travel.flight.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.torvenor.travel.ApiServer;
import com.torvenor.travel.AppConfig;
import com.torvenor.travel.AppManager;
import com.torvenor.travel.R;
import com.torvenor.travel.flight.FlightBuilder;
import com.torvenor.travel.flight.model.FlightTypes;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.flight.FlightListActivity;
import com.torvenor.travel.flight.FlightTypePickerActivity;
import com.torvenor.travel.flight.detail.FlightDetailActivity;
import com.torvenor.travel.flight.type.SingleWayFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class FlightV2Test {

    @Before
    public void setUp() {
        ApiServer.start();
        AppConfig.setApiVersion(AppConfig.ApiVersion.V2);
    }

    @After
    public void tearDown() {
        AppConfig.setApiVersion(AppConfig.ApiVersion.V1);
    }

    private static Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static RecyclerView lay(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    @Test
    public void typePickerSearchOpensTheV2ListAndARowOpensTheDetail() {
        // the home tab loads the home model; its flight menu opens the type picker when the API version is V2
        Robolectric.buildActivity(MainActivity.class).setup();
        ApiServer.await(() -> AppManager.getInstance().getHomeModel() != null);
        FlightBuilder.openTypePicker(FlightTypes.Single);
        Intent pickerIntent = nextStarted();
        assertEquals(FlightTypePickerActivity.class.getName(), pickerIntent.getComponent().getClassName());
        FlightTypePickerActivity picker = Robolectric.buildActivity(FlightTypePickerActivity.class, pickerIntent).setup().get();
        Fragment single = null;
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (f instanceof SingleWayFragment) {
                single = f;
            }
        }
        single.getView().findViewById(R.id.img_switch_flight_direction).performClick(); // 北京 - 上海
        ApiServer.await(() -> true);
        single.getView().findViewById(R.id.air_ticket_one_btn_search).performClick();
        Intent listIntent = nextStarted();
        assertEquals(FlightListActivity.class.getName(), listIntent.getComponent().getClassName());

        FlightListActivity list = Robolectric.buildActivity(FlightListActivity.class, listIntent).setup().get();
        ApiServer.await(() -> TravelServer.lastEnvelope("api/flight/search") != null);
        JsonObject sent = TravelServer.lastEnvelope("api/flight/search").getAsJsonObject("data");
        assertEquals("BJS", sent.get("fromCity").getAsString());
        assertEquals("SHA", sent.get("toCity").getAsString());

        final RecyclerView rv = list.findViewById(R.id.air_ticket_list_rv);
        ApiServer.await(() -> rv.getAdapter().getItemCount() > 1); // header + flights
        lay(rv).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detailIntent = nextStarted();
        assertEquals(FlightDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Robolectric.buildActivity(FlightDetailActivity.class, detailIntent).setup();
        ApiServer.await(() -> TravelServer.lastEnvelope("api/flight/detail") != null);
    }
}
