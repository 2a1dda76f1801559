/*
 * Hosts the app's five-tab main screen: a view pager of fragments (home, nearby, conversation,
 * orders, profile) driven by a tab indicator, where tab index equals page index. onCreate builds
 * the pages and wires the tab listener, which sends logged-out users to login for tabs 3 and 4. It
 * also starts a one-shot location fix, registers a local broadcast receiver and the EventBus, and
 * fires background API calls whose disposables go into one shared CompositeDisposable. onStop
 * stops location updates; onDestroy unbinds views, clears the IM delegate, unregisters the
 * receivers and disposes pending requests. EventBus events and IM callbacks adjust the tab bar or
 * repeat server calls while the activity lives.
 */
package com.torvenor.travel.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.location.BDAbstractLocationListener;
import com.torvenor.travel.AppConfig;
import com.torvenor.travel.AppManager;
import com.torvenor.travel.R;
import com.torvenor.travel.TravelApplication;
import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.entity.DailyLanding;
import com.torvenor.travel.entity.RefreshEvent;
import com.torvenor.travel.entity.StartUp;
import com.torvenor.travel.entity.StartUpEvent;
import com.torvenor.travel.entity.TabVisibleMsg;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.entity.Verification;
import com.torvenor.travel.entity.VerificationEvent;
import com.torvenor.travel.entity.VerificationReq;
import com.torvenor.travel.hotel.HotelBuilder;
import com.torvenor.travel.module.jpush.ExampleUtil;
import com.torvenor.travel.module.map.LocationService;
import com.torvenor.travel.order.OrderMainFragment;
import com.torvenor.travel.service.TravelLocationService;
import com.torvenor.travel.timchat.ui.ConversationFragment;
import com.torvenor.travel.timchat.utils.IMSDKMgr;
import com.torvenor.travel.ui.activity.home.HomeFragment;
import com.torvenor.travel.ui.fragment.MyFragment;
import com.torvenor.travel.ui.fragment.NearbyFragment;
import com.torvenor.travel.ui.fragment.OrderListFragment;
import com.torvenor.travel.ui.widget.TabsIndicator;
import com.torvenor.travel.utils.AppUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.RxSchedulersHelper;
import com.torvenor.travel.utils.UserInfoManger;
import com.torvenor.travel.view.CustomViewPager;
import com.yinglan.alphatabs.OnTabChangedListner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.AppLogger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import unnamed.Params;

/**
 * Registered with ARouter under this path so other modules can open this screen by string.
 */
@Route(path = "/app/MainActivity")
public class MainActivity extends BaseActivity implements IMSDKMgr.IMSdkDeletegate {

    /**
     * The three views are filled by ButterKnife.bind in onCreate and set to null by
     * mUnbinder.unbind in onDestroy, so they are usable only between those two calls.
     */
    @BindView(R.id.main_alphaIndicator)
    TabsIndicator mainAlphaIndicator;
    @BindView(R.id.main_layout_container)
    LinearLayout mainLayoutContainer;
    @BindView(R.id.main_vp_container)
    CustomViewPager mainVpContainer;

    private Unbinder mUnbinder;

    /**
     * Static flag shared by all instances: true between onResume and onPause; nothing in this
     * class reads it.
     */
    public static boolean isForeground;
    private static final String kDemoLoginUser = "00000";
    private static final String kDemoLoginCode = "YOUR_USER_SIG";
    /**
     * Action and extra keys that MessageReceiver matches; a sender must broadcast through
     * LocalBroadcastManager with this action, the text under KEY_MESSAGE and optional extras under
     * KEY_EXTRAS.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.torvenor.travel.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    private MessageReceiver mMessageReceiver;

    /**
     * Reads the framework dimen through getIdentifier; returns 0 below KitKat or when the lookup
     * yields id 0, meaning the resource does not exist.
     */
    public int getStatusBarHeight() {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * Same lookup as getStatusBarHeight but without a version check; returns 0 when the framework
     * defines no such dimen.
     */
    public int getNavigationBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");

        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }

        return height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppManager.getInstance().setContext(this);
        // Binding must come right after setContentView and before any use of mainVpContainer or
        // mainAlphaIndicator, which are null until then.
        mUnbinder = ButterKnife.bind(this);

        mainVpContainer.setScanScroll(false);

        // Only indices 1, 3 and 4 are used, as arguments to the fragment factories; tab positions
        // are fixed by the order fragments are added below: 0 home, 1 nearby, 2 conversation, 3
        // orders, 4 profile.
        String[] tabNames = {"ic_home_n", "ic_nearby_n", "ic_companionship_n", "ic_order_n", "ic_my_n"};

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(NearbyFragment.newInstance(tabNames[1]));
        // The activity is both the static IM delegate and the conversation fragment's delegate, so
        // IM callbacks such as onSyncTime reach this instance; onDestroy clears the static one.
        IMSDKMgr.mDelegate = this;
        ConversationFragment conversationFragment = new ConversationFragment();
        conversationFragment.mDelegate = this;
        fragments.add(conversationFragment);
        // Page 3 holds OrderListFragment for API V1 and OrderMainFragment otherwise; either way it
        // stays at index 3 so the tab listener's login check and onNewIntent still line up.
        if (AppConfig.getApiVersion() == AppConfig.ApiVersion.V1) {
            fragments.add(OrderListFragment.newInstance(tabNames[3]));
        } else {
            fragments.add(OrderMainFragment.newInstance(tabNames[3]));
        }
        fragments.add(MyFragment.newInstance(tabNames[4]));
        final MainAdapter adapte = new MainAdapter(getSupportFragmentManager(), fragments);
        mainVpContainer.setAdapter(adapte);
        // With five pages, a limit of five keeps every fragment alive off screen, so switching
        // tabs never recreates them and the tag lookup in onActivityResult can find page 1.
        mainVpContainer.setOffscreenPageLimit(5);

        // Tabs 3 and 4 need a logged-in user: without one the login screen opens and the indicator
        // is reset to the previous index before returning, so the pager never shows those pages.
        mainAlphaIndicator.setOnTabChangedListner(new OnTabChangedListner() {
            @Override
            public void onTabSelected(int tabNum) {
                if (tabNum == 4) {
                    UserInfo userInfo = UserInfoManger.getInstance().getUserInfo();
                    if (userInfo == null) {
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        mainAlphaIndicator.setTabCurrenItem(mainAlphaIndicator.getPreviousIndex());
                        return;
                    }
                    // A logged-in user who still carries a non-empty keystore is sent to the
                    // export screen with it and the user id, and the tab switch then continues.
                    if (userInfo.getKeystoreResp() != null && !TextUtils.isEmpty(userInfo.getKeystoreResp().getKeystore())) {
                        ARouter.getInstance().build("/app/login/ExportKeystoreActivity").withString("keystore", userInfo.getKeystoreResp().getKeystore()).withString("userID", String.valueOf(userInfo.getId())).navigation();
                    }
                }
                if (tabNum == 3) {
                    if (UserInfoManger.getInstance().getUserInfo() == null) {
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        mainAlphaIndicator.setTabCurrenItem(mainAlphaIndicator.getPreviousIndex());
                        return;
                    }
                }

                // The previous index is stored only after a switch that passed the login checks,
                // so a later redirect restores the last page the user actually reached.
                if (tabNum <= adapte.getCount()) {
                    mainVpContainer.setCurrentItem(tabNum);
                }
                mainAlphaIndicator.setPreviousIndex(tabNum);
            }
        });

        // the location service saves the fix that every request carries
        startService(new Intent(this, TravelLocationService.class));
        // The application-wide location service may be null; the listener is removed after the
        // first network or GPS fix or in onStop and is not registered again on resume, so each
        // creation gets at most one fix.
        mLocationService = TravelApplication.getLocationService();
        if (null != mLocationService) {
            mLocationService.registerListener(mTravelBDLocationListener);
            mLocationService.start();
        }

        // All three callbacks are empty, so page changes trigger nothing here.
        mainVpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Both registrations are undone in onDestroy; EventBus.register needs the public
        // @Subscribe methods below.
        registerMessageReceiver();
        EventBus.getDefault().register(this);

        // Requested on every creation regardless of login; response code "0000" means success,
        // other codes are only logged and a network error is dropped silently.
        Disposable d3 = TravelApi.getInstance().getDailyLanding(new TravelReq<>()).compose(RxSchedulersHelper.<TravelResp<DailyLanding>>getTransformer()).subscribe(new Consumer<TravelResp<DailyLanding>>() {
            @Override
            public void accept(TravelResp<DailyLanding> startUpTravelResp) {
                if (startUpTravelResp.getCode().equals("0000")) {
                    LogUtil.debug("travel_dev", "update dailyLanding success!");
                } else {
                    LogUtil.debug("travel_dev", "update dailyLanding failed");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        });
        // Added to the shared container so onDestroy can dispose it if the activity dies before
        // the response arrives.
        mCompositeDisposable.add(d3);

        // The startup call runs only for a logged-in user, id 0 meaning none; a StartUpEvent
        // repeats the same call later through startUp.
        if (UserInfoManger.getInstance().getUserId() != 0) {
            Disposable d1 = TravelApi.getInstance().startUp(new TravelReq<>()).compose(RxSchedulersHelper.<TravelResp<StartUp>>getTransformer()).subscribe(new Consumer<TravelResp<StartUp>>() {
                @Override
                public void accept(TravelResp<StartUp> startUpTravelResp) {
                    if (startUpTravelResp.getCode().equals("0000")) {
                        LogUtil.debug("travel_dev", "update success!");
                    } else {
                        LogUtil.debug("travel_dev", startUpTravelResp.getMessage());
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    LogUtil.debug("travel_dev", throwable.getMessage());
                }
            });
            mCompositeDisposable.add(d1);
        }
    }

    /**
     * Plain adapter over a fixed list; since getItemId is not overridden, each fragment's tag uses
     * its position, which getFragmentTag relies on.
     */
    private class MainAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        MainAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * Moves the pager directly without going through the tab listener, so its login checks and
     * setPreviousIndex are not applied.
     */
    public void selectPage(int index) {
        mainVpContainer.setCurrentItem(index);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Routing code in the "orderListKey" extra: 1 selects the orders tab, 2 closes this
        // screen, 3 opens login, 4 selects the nearby tab; a missing extra defaults to -1 and does
        // nothing.
        int intExtra = intent.getIntExtra("orderListKey", -1);
        if (intExtra == 1) {
            mainAlphaIndicator.setTabCurrenItem(3);
        } else if (intExtra == 2) {
            finish();
        } else if (intExtra == 3) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (intExtra == 4) {
            mainAlphaIndicator.setTabCurrenItem(1);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        // Every resume broadcasts a RefreshEvent, so subscribers reload each time this screen
        // comes back to the front.
        EventBus.getDefault().post(new RefreshEvent());

        // IM login is repeated on each resume for a logged-in user, with the mobile number as
        // identifier and the stored user signature.
        if (UserInfoManger.getInstance().getUserInfo() != null) {
            IMSDKMgr.login(this, UserInfoManger.getInstance().getUserInfo().getMobile(), UserInfoManger.getInstance().getUserInfo().getUserSig(), UserInfoManger.getInstance().getUserInfo().getNickName(), "");
        }

        registerEventBusSubscribers();
    }

    /**
     * Makes the status bar translucent and switches it to light mode each time onResume calls it.
     */
    private void registerEventBusSubscribers() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here ends location updates whenever the screen leaves view; onCreate is the
        // only place they start.
        if (null != mLocationService) {
            mLocationService.unregisterListener(mTravelBDLocationListener);
            mLocationService.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (null != mLocationService) {
            mLocationService.stop();
        }
        // Cleared only if it still points here, so a newer MainActivity that already set itself as
        // delegate stays connected.
        if (IMSDKMgr.mDelegate == this) {
            IMSDKMgr.mDelegate = null;
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        EventBus.getDefault().unregister(this);

        // clear disposes every pending request so no callback runs against a destroyed activity;
        // the container itself stays usable.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * Fragments post TabVisibleMsg to show or hide the bottom tab bar; the value goes straight to
     * setVisibility, so it must be a View visibility constant such as View.GONE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBottomTab(TabVisibleMsg visibleMsg) {
        LogUtil.debug("travel_dev", visibleMsg.isVisible + "");
        mainAlphaIndicator.setVisibility(visibleMsg.isVisible);
    }

    /**
     * Sends user name, mobile, device MAC and IMEI, app version and app id to the verify endpoint;
     * it reads the stored user info, so the event has to be posted only after login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void verification(VerificationEvent event) {
        TravelReq<VerificationReq> verificationReq = new TravelReq<>();
        VerificationReq req = new VerificationReq();
        req.setNickName(UserInfoManger.getInstance().getUserInfo().getUsername());
        req.setMobile(UserInfoManger.getInstance().getUserInfo().getMobile());
        req.setMacAddress(AppUtil.getMacAddress());
        req.setImei(AppUtil.getImei());
        req.setAppVersion(AppUtil.getAppVersion(TravelApplication.getApplication()));
        req.setAppId("YOUR_WECHAT_APP_ID");
        verificationReq.setData(req);
        Disposable d1 = TravelApi.getInstance().verify(verificationReq).compose(RxSchedulersHelper.<TravelResp<Verification>>getTransformer()).subscribe(new Consumer<TravelResp<Verification>>() {
            @Override
            public void accept(TravelResp<Verification> verificationTravelResp) {
                if (verificationTravelResp.getCode().equals("0000")) {
                    LogUtil.debug("travel_dev", "update verification success!");
                } else {
                    LogUtil.debug("travel_dev", "update verification failed!");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        });
        mCompositeDisposable.add(d1);
    }

    /**
     * Same startup request as in onCreate, run again on demand and skipped when no user is logged
     * in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startUp(StartUpEvent event) {
        if (UserInfoManger.getInstance().getUserId() != 0) {
            Disposable d1 = TravelApi.getInstance().startUp(new TravelReq<>()).compose(RxSchedulersHelper.<TravelResp<StartUp>>getTransformer()).subscribe(new Consumer<TravelResp<StartUp>>() {
                @Override
                public void accept(TravelResp<StartUp> startUpTravelResp) {
                    if (startUpTravelResp.getCode().equals("0000")) {
                        LogUtil.debug("travel_dev", "update success!");
                    } else {
                        LogUtil.debug("travel_dev", startUpTravelResp.getMessage());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    LogUtil.debug("travel_dev", throwable.getMessage());
                }
            });
            mCompositeDisposable.add(d1);
        }
    }

    /**
     * Login errors reported by the IM manager are ignored here.
     */
    @Override
    public void onLoginError(int errorCode, String errorMsg) {

    }

    /**
     * Shows the value as the badge count on tab 2, the conversation tab, narrowed from long to
     * int.
     */
    @Override
    public void onSyncTime(long time) {
        mainAlphaIndicator.getTab(2).setMessageCount((int) time);
    }


    /**
     * Asks the IM manager to retry on every error code.
     */
    @Override
    public Boolean shouldRetry(int errorCode) {
        return true;
    }

    private void logMessage(String message) {
        LogUtil.error("travel_dev", message);
    }

    /**
     * Called once from onCreate; the receiver is registered with LocalBroadcastManager, so only
     * broadcasts sent through it within this app reach it.
     */
    public void registerMessageReceiver() {
        Log.e("travel_dev", "-------------JPush--------------");
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Shows each matching broadcast as a short toast; for example message "hi" with no extras
     * gives "message : hi\n", and an extras line is added only when ExampleUtil.isEmpty rejects
     * it.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String message = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + message + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                    Toast.makeText(context, showMsg.toString(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any failure while reading the intent or showing the toast is logged instead of
                // crashing the receiver.
                Log.e("travel_dev", e.getMessage());
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is first forwarded to page 1, the nearby fragment, found by the pager's
        // tag; this needs that fragment to be attached, which the offscreen limit of five keeps
        // true once the pager has laid out.
        this.getSupportFragmentManager().findFragmentByTag(getFragmentTag(1)).onActivityResult(requestCode, resultCode, data);

        // A city-picker result then opens the hotel list, passing cityID and cityName as
        // alternating key/value strings; a result without data or extras opens nothing.
        if (HotelBuilder.isCheckingCityRequest(requestCode)) {
            if (data != null && data.getExtras() != null) {
                HotelBuilder.openHotelList(Params.of(new String[]{"cityID", data.getExtras().getString("cityID"), "cityName", data.getExtras().getString("cityName")}));
            }
        }


    }

    // Tag that FragmentPagerAdapter gives the fragment at the given page of the view pager
    private String getFragmentTag(int viewPagerId) {
        // For example, index 1 gives "android:switcher:" plus the pager id plus ":1", the tag of
        // the second page because MainAdapter keeps the default item id equal to the position.
        return "android:switcher:" + R.id.main_vp_container + ":" + viewPagerId;
    }




    /**
     * Shared location service taken from the application in onCreate; null there means no location
     * updates at all.
     */
    private LocationService mLocationService;
    /**
     * Created with the activity instance, so it exists before onCreate registers it; the same
     * object must be passed to unregisterListener.
     */
    private TravelBDLocationListener mTravelBDLocationListener = new TravelBDLocationListener();

    /**
     * Holds every request started here until onDestroy clears it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private class TravelBDLocationListener extends BDAbstractLocationListener {

        /**
         * Builds a readable report of the fix and logs it; only network and GPS fixes stop the
         * service, so offline or error results keep it running until the next callback or onStop.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            StringBuilder sb = new StringBuilder(256);

            if (null == location) {
                return;
            }

            // Location types not listed fall through the switch and log an empty report.
            switch (location.getLocType()) {
                case BDLocation.TypeNetWorkLocation:
                case BDLocation.TypeGpsLocation:
                    sb.append("time : ");
                    sb.append(location.getTime());
                    sb.append("\nlocType : ");
                    sb.append(location.getLocType());
                    sb.append("\nlocType description : ");
                    sb.append(location.getLocTypeDescription());
                    sb.append("\nlatitude : ");
                    sb.append(location.getLatitude());
                    sb.append("\nlontitude : ");
                    sb.append(location.getLongitude());
                    sb.append("\nradius : ");
                    sb.append(location.getRadius());
                    sb.append("\nCountryCode : ");
                    sb.append(location.getCountryCode());
                    sb.append("\nCountry : ");
                    sb.append(location.getCountry());
                    sb.append("\ncitycode : ");
                    sb.append(location.getCityCode());
                    sb.append("\ncity : ");
                    sb.append(location.getCity());
                    sb.append("\nDistrict : ");
                    sb.append(location.getDistrict());
                    sb.append("\nStreet : ");
                    sb.append(location.getStreet());
                    sb.append("\naddr : ");
                    sb.append(location.getAddrStr());
                    sb.append("\nUserIndoorState: ");
                    sb.append(location.getUserIndoorState());
                    sb.append("\nDirection(not all devices have value): ");
                    sb.append(location.getDirection());
                    sb.append("\nlocation_describe: ");
                    sb.append(location.getLocationDescribe());
                    sb.append("\nPoi: ");
                    // Appends each POI name followed by ";", e.g. two POIs A and B give "A;B;".
                    if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                        for (int i = 0; i < location.getPoiList().size(); i++) {
                            Poi poi = (Poi) location.getPoiList().get(i);
                            sb.append(poi.getName());
                            sb.append(";");
                        }
                    }
                    // GPS fixes add speed, satellite count, altitude and accuracy status; network
                    // fixes add altitude only when present, plus operator info.
                    if (location.getLocType() == BDLocation.TypeGpsLocation) {
                        sb.append("\nspeed : ");
                        sb.append(location.getSpeed());
                        sb.append("\nsatellite : ");
                        sb.append(location.getSatelliteNumber());
                        sb.append("\nheight : ");
                        sb.append(location.getAltitude());
                        sb.append("\ngps status : ");
                        sb.append(location.getGpsAccuracyStatus());
                        sb.append("\ndescribe : ");
                        sb.append("gps定位成功");
                    } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                        if (location.hasAltitude()) {
                            sb.append("\nheight : ");
                            sb.append(location.getAltitude());
                        }
                        sb.append("\noperationers : ");
                        sb.append(location.getOperators());
                        sb.append("\ndescribe : ");
                        sb.append("网络定位成功");
                    }
                    AppLogger.debugFormat("location %s, :%s", location, sb);
                    // Unregistering and stopping after the first usable fix makes location a
                    // one-shot request per creation.
                    mLocationService.unregisterListener(mTravelBDLocationListener);
                    mLocationService.stop();
                    break;
                case BDLocation.TypeOffLineLocation:
                    sb.append("\ndescribe : ");
                    sb.append("离线定位成功，离线定位结果也是有效的");
                    break;
                case BDLocation.TypeServerError:
                    sb.append("\ndescribe : ");
                    sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                    break;
                case BDLocation.TypeNetWorkException:
                    sb.append("\ndescribe : ");
                    sb.append("网络不同导致定位失败，请检查网络是否通畅");
                    break;
                case BDLocation.TypeCriteriaException:
                    sb.append("\ndescribe : ");
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                    break;
            }
            // Logged at error level for every callback, including the short reports of the failure
            // types.
            logMessage(sb.toString());
        }
    }


    /**
     * Back is consumed here so the default finish never runs and exitApp decides whether to leave;
     * other keys get the normal handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time of the last back press that showed the hint; it starts at 0, so the first press always
     * shows it.
     */
    private long exitTime = 0;

    // A second back press within two seconds closes the app
    public void exitApp() {
        // E.g. a second press 1000 ms after the hint is within 2000 ms and exits; one 2500 ms
        // after shows the hint again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // finish alone would leave the process running; System.exit ends it right after.
            System.exit(0);
        }
    }
}
