/*
 * Acts as a process-wide singleton that tracks the application's live activities, so the newest
 * one can serve as the context for starting screens. It also caches the home page model. Passing
 * an activity to setContext registers lifecycle callbacks that add created activities to a shared
 * list and remove destroyed ones; until then nothing is tracked. requestHomePage loads the home
 * model off the main thread, merges the cheap tickets from FlightModel into it and reports on the
 * main thread. mergeHomePageData re-merges into the cached model later. openWeb starts the web
 * view screen from the current context.
 */
package com.torvenor.travel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvenor.sdk.service.FlightSpecialService;
import com.torvenor.sdk.service.flight.model.FlightSpecialOfferResponse;
import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.entity.HomeModel;
import com.torvenor.travel.entity.HomePageDataReq;
import com.torvenor.travel.entity.RefreshEvent;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.flight.model.FlightModel;
import com.torvenor.travel.flight.model.FlightSpecialOfferHelper;
import com.torvenor.travel.ui.activity.WebviewActivity;
import com.torvenor.travel.ui.activity.home.HomeFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import unnamed.ResultCallback;

/**
 * Keeps the running activities (the newest is the current screen) and the home page data.
 */
public class AppManager {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns the
     * same object.
     */
    private static final AppManager instance = new AppManager();

    /**
     * Fallback context, read only while no activity is tracked; it holds whatever was last passed
     * to setContext.
     */
    private Context context;
    /**
     * The application whose callbacks are registered. setContext compares against it to tell
     * whether tracking must start.
     */
    private Application application;
    /**
     * Activities in creation order; the last entry is treated as the current screen.
     */
    private final List<Activity> activities = new ArrayList<>();
    private HomeModel homeModel;

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * Takes the main screen, and from then on follows every activity of the application.
     */
    public void setContext(Context context) {
        // a new application (a new process) follows its own activities, none of the old one
        if (context instanceof Activity && ((Activity) context).getApplication() != application) {
            // Example: on the first call with an activity, application is null, so it records the
            // application, starts the list with that activity and registers tracking once. A later
            // call with an activity of the same application skips this block and only updates
            // context.
            application = ((Activity) context).getApplication();
            activities.clear();
            // Added by hand in case it was created before the callbacks were registered. If
            // onActivityCreated reports it anyway, the contains check there prevents a duplicate.
            activities.add((Activity) context);
            application.registerActivityLifecycleCallbacks(new ActivityTracking());
        }
        // A non-activity context only updates the fallback and never starts tracking.
        this.context = context;
    }

    /**
     * The current screen, or the context given to setContext when no activity is running.
     */
    public Context getContext() {
        // Destroyed activities are removed by the callbacks, so the last entry is the newest live
        // one.
        if (!activities.isEmpty()) {
            return activities.get(activities.size() - 1);
        }
        // May be null if setContext was never called.
        return context;
    }

    /**
     * The last home page loaded by requestHomePage, with the cheap tickets merged in; null before
     * the first successful load.
     */
    public HomeModel getHomeModel() {
        return homeModel;
    }

    public void requestHomePage(final ResultCallback<TravelResp<HomeModel>> callback) {
        TravelReq<HomePageDataReq> req = new TravelReq<>();
        HomePageDataReq data = new HomePageDataReq();
        // The same fixed version string is sent with every home page request.
        data.setVersion("20180929");
        req.setData(data);
        // Subscribes on an IO thread and observes on the main thread, so homeModel is updated and
        // the callback runs on the main thread.
        TravelApi.getInstance()
                .getHomeModel(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TravelResp<HomeModel>>() {
                    @Override
                    public void accept(TravelResp<HomeModel> resp) {
                        // Only a "0000" code with non-null data replaces the cached model. Any
                        // other response leaves the previous model in place.
                        if ("0000".equals(resp.getCode()) && resp.getData() != null) {
                            homeModel = FlightSpecialOfferHelper.applyCheapTickets(FlightModel.m_intCheapTicketInfos, resp.getData());
                        }
                        // Called for every response, whatever its code, so callers must check the
                        // code themselves.
                        callback.onSuccess(resp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors come here instead of onSuccess, and homeModel is left unchanged.
                        callback.onFailure(throwable);
                    }
                });
    }

    public void getFlightSpecialOffer(ResultCallback<FlightSpecialOfferResponse> callback) {
        // The city code comes from Resource.getCity, which returns the default city, so every call
        // queries the same city. Nothing from this call is cached here.
        FlightSpecialService.specialOffer(Resource.getCity().getCode(), 10, FlightSpecialOfferResponse.class)
                .execute(callback);
    }

    /**
     * Merges the cheap tickets held in FlightModel into the home page and tells the home screen
     * to show its activities again.
     */
    public void mergeHomePageData() {
        // Before the first successful load there is nothing to merge into, and no refresh event is
        // posted.
        if (homeModel == null) {
            return;
        }
        // Merges what FlightModel.m_intCheapTicketInfos holds now into the cached model, with no
        // network call.
        homeModel = FlightSpecialOfferHelper.applyCheapTickets(FlightModel.m_intCheapTicketInfos, homeModel);
        // Names HomeFragment in the event, so the home screen can pick up the merged model.
        EventBus.getDefault().post(new RefreshEvent(HomeFragment.class));
    }

    public static void openWeb(String url, String title) {
        // Uses the newest tracked activity, or else the fallback context; if both are missing, the
        // context is null and starting the screen fails.
        Context context = getInstance().getContext();
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openWebPage(String url, String title) {
        // Same behaviour as openWeb under another name.
        openWeb(url, title);
    }

    /**
     * Registered once per application by setContext, it keeps the activity list in step with the
     * lifecycle.
     */
    private class ActivityTracking implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The contains check keeps the list free of duplicates, such as the activity
            // setContext already added.
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }

        /**
         * The remaining lifecycle events leave the list unchanged.
         */
        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removal keeps getContext from returning a destroyed screen; an activity not in the
            // list is ignored.
            activities.remove(activity);
        }
    }
}
