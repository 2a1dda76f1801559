/*
 * Shows the travel app's home screen: a banner carousel, a main menu grid, two four-column submenu
 * grids and a vertical activity list, all built from a HomeModel. onViewCreated hides the service
 * and activity sections and asks AppManager for the home page. A response with code "0000" goes
 * through applyHomeModelSafely, which also stores the model as JSON under "homeData" in SPUtil. A
 * failed request instead rebuilds the lists from that stored JSON or, when none is stored, from
 * the bundled homePage.json asset. A cheap-ticket request started in onCreate keeps its result in
 * FlightModel for merging into the home data, and an EventBus RefreshEvent aimed at this class
 * swaps in AppManager's current activities.
 */
package com.torvenor.travel.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.torvenor.sdk.core.ServiceEvent;
import com.torvenor.sdk.service.flight.model.FlightSpecialOfferResponse;
import com.torvenor.travel.AppConfig;
import com.torvenor.travel.AppManager;
import com.torvenor.travel.R;
import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BaseFragment;
import com.torvenor.travel.contract.CheapCheapAirTicketContractV3;
import com.torvenor.travel.contract.HomeContract;
import com.torvenor.travel.entity.CheapAirTicketV3;
import com.torvenor.travel.entity.HomPageDataEntity;
import com.torvenor.travel.entity.HomeModel;
import com.torvenor.travel.entity.HomePageDataReq;
import com.torvenor.travel.entity.RefreshEvent;
import com.torvenor.travel.entity.ShareCodeResp;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.flight.model.FlightModel;
import com.torvenor.travel.flight.model.FlightSpecialOfferHelper;
import com.torvenor.travel.presenter.CheapAirTicketPresenterV3;
import com.torvenor.travel.presenter.HomePresenter;
import com.torvenor.travel.ui.activity.LoginActivity;
import com.torvenor.travel.ui.activity.WebviewActivity;
import com.torvenor.travel.ui.activity.home.adapter.ActivityAdapter;
import com.torvenor.travel.ui.activity.home.adapter.MainMenuAdapter;
import com.torvenor.travel.ui.activity.home.adapter.SubMenuAdapter;
import com.torvenor.travel.utils.JsonDataUtil;
import com.torvenor.travel.utils.JsonUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.RxSchedulersHelper;
import com.torvenor.travel.utils.SPUtil;
import com.torvenor.travel.utils.UserInfoManger;
import com.torvenor.travel.view.mzbanner.MZBannerView;
import com.torvenor.travel.view.mzbanner.holder.MZHolderCreator;
import com.torvenor.travel.view.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.AppLogger;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import unnamed.PageStateUtil;
import unnamed.ResultCallback;

/**
 * Acts as the view for both the cheap-ticket contract and the home contract; both presenters
 * follow the fragment's onCreate/onDestroy lifetime rather than the view's.
 */
public class HomeFragment extends BaseFragment implements CheapCheapAirTicketContractV3.View, HomeContract.View {
    @BindView(R.id.banners)
    MZBannerView homeBanners;
    @BindView(R.id.mainMenu)
    RecyclerView mainMenu;
    @BindView(R.id.home_search_et)
    EditText homeSearchEt;
    @BindView(R.id.home_search_layout)
    LinearLayout homeSearchLayout;
    @BindView(R.id.home_submenu_list1)
    RecyclerView mHomeSubmenuList1;
    @BindView(R.id.home_submenu_list2)
    RecyclerView mHomeSubmenuList2;
    @BindView(R.id.home_menu_activities)
    RecyclerView home_menu_activities;

    private MainMenuAdapter mMainMenuAdapter;
    private SubMenuAdapter mSubMenuAdapter1;
    private SubMenuAdapter mSubMenuAdapter2;
    private ActivityAdapter mActivitysAdapter;

    /**
     * Set in onCreateView and released in onDestroyView; releasing it nulls all seven bound view
     * fields.
     */
    Unbinder unbinder;

    /**
     * Backing lists handed to the adapters; fillHomeLists clears and refills them on each load, so
     * after a load they hold that model's sections instead of growing.
     */
    private ArrayList<HomeModel.Banners> mBanners = new ArrayList<>();
    private ArrayList<HomeModel.MainMenu> mMainMenus = new ArrayList<>();
    private ArrayList<HomeModel.SubMenu> mSubMenus = new ArrayList<>();
    private ArrayList<HomeModel.Activitys> mActivitys = new ArrayList<>();

    /**
     * Holds the subscriptions made by fetchHomePage so onDestroyView can cancel them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public FragmentManager rootFm;

    private HomePresenter mHomePresenter;

    private CheapAirTicketPresenterV3 m_intCheapPresenter;

    private View mView;

    /**
     * Returns a fragment with an empty argument bundle.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        mView = inflater.inflate(R.layout.fragment_home_view_v1, container, false);
        // Binding fills the @BindView fields that every setup method below dereferences, so none
        // of them may run before this point.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        mHomePresenter = new HomePresenter();
        mHomePresenter.attachView(this);

        m_intCheapPresenter = new CheapAirTicketPresenterV3();
        m_intCheapPresenter.attachView(this);

        // Empty city name and city ID are sent as the search parameters for the cheap-ticket
        // request.
        HashMap<String, String> searchParams = new HashMap<>();

        searchParams.put("cityName", "");
        searchParams.put("cityID", "");

        m_intCheapPresenter.loadCheapAirTickets(searchParams, new ServiceEvent<CheapAirTicketV3>() {
            @Override
            public void onSuccess(TravelResp<CheapAirTicketV3> t) {
                // The result goes into a static field that loadFlightOfferData reads later, and
                // AppManager then merges the home page data; onError ignores failures, so the
                // previous static value stays in place.
                FlightModel.m_intCheapTicketInfos = t.getData();
                AppManager.getInstance().mergeHomePageData();
            }

            @Override
            public void onError(Throwable t) {
            }
        });

    }

    private void initConfig(){
        AppConfig.Runtime.isDebug();
    }

    /**
     * Builds the model from the cache or asset exactly as loadLocalHomeData does, then passes it
     * with the static cheap tickets from onCreate's request through FlightSpecialOfferHelper
     * before filling the lists; if that request has not returned yet, whatever the static field
     * holds is used.
     */
    private void loadFlightOfferData(){
        String localData = JsonDataUtil.getJson("homePage.json", getHostActivity());
        String cachedData = SPUtil.getInstance().getString("homeData");
        HomeModel homeModel = JsonUtil.fromJson(TextUtils.isEmpty(cachedData) ? localData : cachedData, HomeModel.class);
        homeModel = FlightSpecialOfferHelper.applyCheapTickets(FlightModel.m_intCheapTicketInfos, homeModel);
        fillHomeLists(homeModel);
    }

    private void loadLocalHomeData() { //LoadHomeData
        String localData = JsonDataUtil.getJson("homePage.json", getHostActivity());
        String cachedData = SPUtil.getInstance().getString("homeData");
        // A non-empty "homeData" entry, written by applyHomeModel, takes precedence over the
        // bundled homePage.json; an empty or missing entry makes TextUtils.isEmpty true and the
        // asset is parsed instead.
        HomeModel homeModel = JsonUtil.fromJson(TextUtils.isEmpty(cachedData) ? localData : cachedData, HomeModel.class);
        fillHomeLists(homeModel);
    }

    /**
     * Empties the four backing lists and rebuilds every section's adapter over the empty lists.
     */
    private void clearHomeLists() {
        mBanners.clear();
        mMainMenus.clear();
        mSubMenus.clear();
        mActivitys.clear();

        setupBanners(mBanners);
        setupMainMenu(mMainMenus);
        setupSubMenus(mSubMenus);
        setupActivityList(mActivitys);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConfig();

        // Content stays hidden until a home model is applied or the failure path shows the
        // fallback data.
        setHomeContentVisible(false);
        requestHomeData();
    }


    /**
     * Calls getView(), so it may only run while the view exists; the home-page failure callback
     * checks that before calling it.
     */
    private void setHomeContentVisible(boolean visible) {
        PageStateUtil.setVisible(this.home_menu_activities, visible);
        PageStateUtil.setVisible(getView().findViewById(R.id.ll_service), visible);
    }

    /**
     * A null model is ignored. Order matters: lists and adapters are rebuilt first, then the model
     * is cached under "homeData" for later offline loads, then the adapters get the model's own
     * lists, and only then is the content shown. An exception part way therefore leaves the
     * content hidden, and one thrown before caching keeps the previous cache.
     */
    private void applyHomeModel(HomeModel model) {
        if (model == null)
            return;

        setupBanners(model.getBanners());
        fillHomeLists(model);

        String jsonStr = JsonUtil.toJson(model);
        SPUtil.getInstance().putString("homeData", jsonStr);

        mMainMenuAdapter.setNewData(model.getMainMenu());

        // Needs at least two submenu groups: index 0 feeds the first grid and index 1 the second.
        mSubMenuAdapter1.setNewData(model.getSubMenu().get(0).getMenus());

        mSubMenuAdapter2.setNewData(model.getSubMenu().get(1).getMenus());

        mActivitysAdapter.setNewData(model.getActivitys());

        setHomeContentVisible(true);
    }

    /**
     * Any exception, such as an IndexOutOfBoundsException from a model with fewer than two submenu
     * groups, is logged instead of escaping the success callback.
     */
    private void applyHomeModelSafely(HomeModel model) {
        try {
            applyHomeModel(model);
        } catch (Exception e) {
            AppLogger.logException(e, "Error");
        }
    }

    private void requestHomeData() {
        createLoadingView(true);
        ResultCallback<TravelResp<HomeModel>> callback = new ResultCallback<TravelResp<HomeModel>>() {
            @Override
            public void onSuccess(TravelResp<HomeModel> homeModel) {
                createLoadingView(false);

                // Only a response code of "0000" applies the data; any other code shows the
                // server's message in a dialog and leaves the current content as it is.
                if ("0000".equals(homeModel.getCode())) {
                    applyHomeModelSafely(homeModel.getData());
                } else {
                    showMessageDialog(homeModel.getMessage());
                }

            }

            @Override
            public void onFailure(Throwable error) {  //cache data
                createLoadingView(false);
                LogUtil.error("zhangsan", error.getMessage());
                // The failure may arrive after the view is gone; returning here avoids touching
                // views that are no longer bound and calling getView() in setHomeContentVisible.
                if (getView() == null) {
                    return;
                }
                // Fallback path: rebuild from the cached or bundled JSON, then reveal the content
                // even though no server data arrived.
                loadLocalHomeData();
                setHomeContentVisible(true);
            }
        };
        AppManager.getInstance().requestHomePage(callback);
    }

    /**
     * Asks AppManager for flight special offers; both callbacks only end the loading state, and a
     * failure is logged.
     */
    private void requestFlightOffer() {
        createLoadingView(true);

        ResultCallback<FlightSpecialOfferResponse> callback = new ResultCallback<FlightSpecialOfferResponse>() {
            @Override
            public void onSuccess(FlightSpecialOfferResponse t) {
                createLoadingView(false);

            }

            @Override
            public void onFailure(Throwable error) {
                createLoadingView(false);
                LogUtil.error("zhangsan", error.getMessage());
            }
        };
        AppManager.getInstance().getFlightSpecialOffer(callback);
    }
    /**
     * Calls TravelApi directly with a HomePageDataReq carrying a fixed version string instead of
     * going through AppManager; the response is handled the same way as in requestHomeData.
     */
    private void fetchHomePage() {
        TravelReq<HomePageDataReq> req = new TravelReq<>();
        createLoadingView(true);
        HomePageDataReq homePageDataReq = new HomePageDataReq();
        homePageDataReq.setVersion("20180929");
        req.setData(homePageDataReq);
        Disposable disposable = TravelApi.getInstance()
                .getHomeModel(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .subscribe(new Consumer<TravelResp<HomeModel>>() {
                               @Override
                               public void accept(TravelResp<HomeModel> homeModel) {
                                   createLoadingView(false);
                                   if ("0000".equals(homeModel.getCode())) {
                                       applyHomeModelSafely(homeModel.getData());
                                   } else {
                                       showMessageDialog(homeModel.getMessage());
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                createLoadingView(false);
                                LogUtil.error("zhangsan", throwable.getMessage());
                                loadLocalHomeData();
                                setHomeContentVisible(true);
                            }
                        }
                );
        // Adding the subscription lets onDestroyView cancel it along with any others still
        // pending.
        mCompositeDisposable.add(disposable);
    }


    /**
     * Clearing each list before copying makes repeated loads replace the sections rather than
     * append to them; each setup call then builds a fresh layout manager and adapter. A null
     * section list in the model makes addAll throw a NullPointerException.
     */
    private void fillHomeLists(HomeModel homeModel) {
        mBanners.clear();
        mMainMenus.clear();
        mSubMenus.clear();
        mActivitys.clear();

        mBanners.addAll(homeModel.getBanners());
        setupBanners(mBanners);

        mMainMenus.addAll(homeModel.getMainMenu());
        setupMainMenu(mMainMenus);

        mSubMenus.addAll(homeModel.getSubMenu());
        setupSubMenus(mSubMenus);

        mActivitys.addAll(homeModel.getActivitys());
        setupActivityList(mActivitys);
    }

    private void setupActivityList(ArrayList<HomeModel.Activitys> list) {

        home_menu_activities.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        mActivitysAdapter = new ActivityAdapter(list);

        home_menu_activities.setAdapter(mActivitysAdapter);
        mActivitysAdapter.notifyDataSetChanged();
        // The adapter is given the child fragment manager after being attached to the list.
        mActivitysAdapter.ownerFragmentManager = getChildFragmentManager();
    }

    /**
     * subMenus must hold at least two groups; each group fills its own grid with four items per
     * row.
     */
    private void setupSubMenus(ArrayList<HomeModel.SubMenu> subMenus) {
        mHomeSubmenuList1.setLayoutManager(new GridLayoutManager(getHostActivity(), 4));
        mSubMenuAdapter1 = new SubMenuAdapter(R.layout.home_submenu_item, subMenus.get(0).getMenus());
        mHomeSubmenuList1.setAdapter(mSubMenuAdapter1);
        mSubMenuAdapter1.notifyDataSetChanged();

        mHomeSubmenuList2.setLayoutManager(new GridLayoutManager(getHostActivity(), 4));
        mSubMenuAdapter2 = new SubMenuAdapter(R.layout.home_submenu_item, subMenus.get(1).getMenus());
        mHomeSubmenuList2.setAdapter(mSubMenuAdapter2);
        mSubMenuAdapter2.notifyDataSetChanged();
    }

    private void setupMainMenu(ArrayList<HomeModel.MainMenu> menus) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getHostActivity(), 4);
        mainMenu.setLayoutManager(gridLayoutManager);
        mMainMenuAdapter = new MainMenuAdapter(R.layout.home_menu_item_layout, menus);
        mainMenu.setAdapter(mMainMenuAdapter);
        mMainMenuAdapter.notifyDataSetChanged();
    }

    private void setupBanners(final List<HomeModel.Banners> banners) {
        homeBanners.setIndicatorVisible(true);
        homeBanners.setIndicatorPadding(0, 0, 0, 80);
        // The holder creator passes mHomePresenter so that each banner page can call loadShareCode.
        homeBanners.setPages(banners, new MZHolderCreator() {
            @Override
            public MZViewHolder create() {
                // Returns a new holder on every call, and each holder shares the fragment's
                // HomePresenter.
                return createViewHolder();
            }

            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder(mHomePresenter);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner starts only while the fragment is resumed and pauses in onPause, so the two
        // calls stay paired.
        homeBanners.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        homeBanners.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);     // unregister  EventBus
        // Detaching both presenters here matches their attach in onCreate.
        mHomePresenter.detachView();
        m_intCheapPresenter.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; anything that touches them afterwards, such as a late
        // callback, sees null.
        unbinder.unbind();

        if (mCompositeDisposable != null) {
            // Cancels any pending fetchHomePage subscription so its consumers do not run against a
            // destroyed view.
            mCompositeDisposable.dispose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        AppLogger.log("onRefresh %s, self:%s", event, this);

        if (getClass() != event.getClazz()) {
            return;
        }

        HomeModel homeModel = AppManager.getInstance().getHomeModel();
        if (homeModel == null || mActivitysAdapter == null)
            return;

        mActivitysAdapter.setNewData(homeModel.getActivitys());
    }


    /**
     * Static, so a holder keeps no reference to the fragment, only to the presenter it was given.
     */
    public static class BannerViewHolder implements MZViewHolder<HomeModel.Banners> {
        private ImageView mImageView;
        private HomePresenter homePresenter;

        BannerViewHolder(HomePresenter homePresenter) {
            this.homePresenter = homePresenter;
        }

        @Override
        public View createView(Context context) {
            // Inflated with a null parent, so the layout's root layout parameters are not applied
            // here.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_home_banner_item, null);
            // Each holder keeps its own ImageView, which onBind then fills.
            mImageView = (ImageView) view.findViewById(R.id.home_banner_item_iv);
            return view;
        }

        @Override
        public void onBind(final Context context, int position, final HomeModel.Banners data) {
            // 数据绑定
            Glide.with(context).load(data.getImg()).into(mImageView);

            // The listener captures this page's data, so each tap uses the URL of the banner it
            // was bound to.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String uriString = data.getUrl();
                    Uri uri=Uri.parse(uriString);
                    // The "flag" query parameter of the banner URL picks the action. "invite"
                    // needs a signed-in user and fetches the share code through the presenter;
                    // anything else opens the URL in WebviewActivity.
                    String flag =  uri.getQueryParameter("flag");

                    if( "invite".equals(flag)) {
                        if (UserInfoManger.getInstance().getUserInfo() == null) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            homePresenter.loadShareCode();
                        }
                    }
                    else {
                        // Passes the raw URL string, not the parsed Uri, under the "url" extra.
                        Intent in = new Intent(context, WebviewActivity.class);
                        in.putExtra("url", data.getUrl());
                        context.startActivity(in);
                    }
                }
            });

        }
    }

    @Override
    public void showHomeData(HomPageDataEntity homePageData) {
        // Both home-contract callbacks only hide the loading state; the data and message passed in
        // are not displayed.
        hideLoading();
    }

    @Override
    public void showHomeError(String message) {
        hideLoading();
    }

    @Override
    public void showHomeMessage(String message) {
    }

    @Override
    public void showHomeShareCode(ShareCodeResp data) {
        // Opens the share URL through the ARouter path "/app/WebviewActivity" with a fixed title,
        // rather than through an explicit Intent as the banner click does.
        ARouter.getInstance().build("/app/WebviewActivity")
                .withString("title", "邀请好友")
                .withString("url", data.getUrl())
                .navigation();
    }

    /**
     * Converts dp to pixels, rounding to nearest by adding 0.5 before truncation: 10 dp at density
     * 1.75 gives 17.5 + 0.5 = 18, and 16 dp at density 2.75 gives 44 + 0.5 = 44.5, cast to 44. Any
     * throwable, such as one from a null context, yields 0.
     */
    public static int dpToPx(Context context, float dps) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dps * scale + 0.5f);
        } catch (Throwable throwable) {
            return 0;
        }
    }

    @Override
    public void showCheapAirTicketError(String error) {
    }

    private void createLoadingView(boolean loading){

    }

}
