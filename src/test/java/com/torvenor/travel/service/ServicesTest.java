/*
 * Starts each background service of the app directly and checks the request it sends, read back
 * through TravelServer.lastEnvelope. Most tests record the last envelope for a path before
 * starting the service. awaitNew then waits for a different object on that path and checks it
 * carries the signed-in user's token. The location test chains the main screen, the location
 * service and a later request. The banner test checks Glide's photo cache on disk.
 */
package com.torvenor.travel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.location.LocationManager;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.torvenor.travel.ApiServer;
import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.utils.UserInfoManger;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Before
    public void setUp() {
        ApiServer.start();
    }

    @Test
    public void startUpServiceReportsTheSignedInUsersStart() {
        UserInfo user = ApiServer.signIn("13900000101", "secret1");
        // Captured before the service runs, so a request left from an earlier test is not mistaken
        // for this one.
        JsonObject before = TravelServer.lastEnvelope("api/invite/startUp");
        // startCommand with flags 0 and start id 1 runs onStartCommand the way a started service
        // would be called.
        TravelStartUpService service = Robolectric.buildService(TravelStartUpService.class, new Intent()).create().startCommand(0, 1).get();
        awaitNew("api/invite/startUp", before, user);
        // Android 8 and later refuse a foreground notification without a channel
        assertNotNull(shadowOf(service).getLastForegroundNotification().getChannelId());
    }

    @Test
    public void startUpJobReportsTheSignedInUsersStart() {
        UserInfo user = ApiServer.signIn("13900000102", "secret1");
        JsonObject before = TravelServer.lastEnvelope("api/invite/startUp");
        TravelStartUpJobService service = Robolectric.buildService(TravelStartUpJobService.class).create().get();
        // onHandleWork is called directly on the test thread instead of enqueuing the work.
        service.onHandleWork(new Intent());
        awaitNew("api/invite/startUp", before, user);
    }

    @Test
    public void dailyLandingServiceSignsTheUserIn() {
        UserInfo user = ApiServer.signIn("13900000103", "secret1");
        JsonObject before = TravelServer.lastEnvelope("api/user/dailyLanding");
        Robolectric.buildService(TravelDailyLandingService.class, new Intent()).create().startCommand(0, 1);
        awaitNew("api/user/dailyLanding", before, user);
    }

    @Test
    public void verificationServiceSendsTheUserAndDevice() {
        UserInfo user = ApiServer.signIn("13900000104", "secret1");
        JsonObject before = TravelServer.lastEnvelope("api/user/verification");
        Robolectric.buildService(TravelVerificationService.class, new Intent()).create().startCommand(0, 1);
        awaitNew("api/user/verification", before, user);
    }

    @Test
    public void updateCityListServiceAsksForTheCities() {
        JsonObject before = TravelServer.lastEnvelope("api/hotel/getCity");
        TravelUpdateCityListService service = Robolectric.buildService(TravelUpdateCityListService.class).create().get();
        // onHandleIntent is called directly; no user is signed in, so only the arrival of a new
        // envelope is checked, not a token.
        service.onHandleIntent(new Intent());
        ApiServer.await(() -> TravelServer.lastEnvelope("api/hotel/getCity") != null
                && TravelServer.lastEnvelope("api/hotel/getCity") != before);
    }

    @Test
    public void theMainScreenStartsTheLocationServiceAndTheNextRequestCarriesTheFix() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9042);
        fix.setLongitude(116.4074);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The saved longitude is cleared so the later wait can tell when the location service has
        // stored a fresh value.
        UserInfoManger.getInstance().saveLongitude("");
        JsonObject before = TravelServer.lastEnvelope("api/user/dailyLanding");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiServer.await(() -> TravelServer.lastEnvelope("api/user/dailyLanding") != before); // its own request, sent without a fix
        // The main screen must have started TravelLocationService, which is then run by hand with
        // that intent.
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(TravelLocationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(TravelLocationService.class, started).create().startCommand(0, 1);
        ApiServer.await(() -> !"".equals(UserInfoManger.getInstance().getLongitude()));
        // A request made after the fix is saved must carry the converted coordinates in its
        // envelope.
        TravelApi.getInstance().getDailyLanding(new TravelReq<>()).blockingFirst();
        JsonObject env = TravelServer.lastEnvelope("api/user/dailyLanding");
        // bd09ll coordinates lie a little east and north of the device's WGS-84 fix
        assertEquals(116.42, env.get("longitude").getAsDouble(), 0.02);
        assertEquals(39.91, env.get("latitude").getAsDouble(), 0.02);
    }

    @Test
    public void downloadBannerServiceCachesTheBannersThroughGlide() throws Exception {
        Glide.tearDown(); // Glide keeps the Application of the test that first used it (the main screen's banners)
        File banner = File.createTempFile("banner", ".jpg");
        // Three arbitrary bytes; only that a file lands in the cache is checked.
        Files.write(banner.toPath(), new byte[]{1, 2, 3});
        File cache = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        ArrayList<String> urls = new ArrayList<>();
        // The banner is passed as a file URI in the banner_url list extra.
        urls.add(Uri.fromFile(banner).toString());
        Robolectric.buildService(TravelDownloadBannerService.class,
                new Intent().putStringArrayListExtra("banner_url", urls)).create().startCommand(0, 1);
        ApiServer.await(() -> cache.list() != null && cache.list().length > 1); // the journal and the banner
    }

    /**
     * Compares by identity, so a new request counts even if it looks equal to the old one. The
     * token field must then equal the token returned by signIn.
     */
    private static void awaitNew(String path, JsonObject before, UserInfo user) {
        ApiServer.await(() -> TravelServer.lastEnvelope(path) != null && TravelServer.lastEnvelope(path) != before);
        JsonObject env = TravelServer.lastEnvelope(path);
        assertNotSame(before, env);
        assertNotNull(env.get("token"));
        assertEquals(user.getToken(), env.get("token").getAsString());
    }
}
