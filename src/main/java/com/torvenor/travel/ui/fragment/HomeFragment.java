/*
 * Drives the home screen: it binds the layout's views, asks HomePresenter for home data on every
 * resume, and renders the result into a rotating banner pager, an auto-playing MZBannerView, two
 * icon grids, two image banners and two tabbed lists. Each successful result is serialized with
 * Gson into ACache under "homedata", and a later load error re-renders that cached copy instead of
 * only showing a toast. showData hands each part of the entity to its own setup method.
 * classifyActivities refills five shared lists in place, and the tab listeners and HomePageAdapter
 * instances read those lists. The adapters are built in onViewCreated, after onCreateView has
 * wired the tab listeners and before the first load that onResume starts.
 */
package com.torvenor.travel.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUIPagerAdapter;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.torvenor.travel.R;
import com.torvenor.travel.TravelApplication;
import com.torvenor.travel.base.BasePageFragment;
import com.torvenor.travel.contract.HomeContract;
import com.torvenor.travel.entity.HomPageDataEntity;
import com.torvenor.travel.entity.HomeMenuEntity;
import com.torvenor.travel.entity.ListBeanX;
import com.torvenor.travel.entity.ShareCodeResp;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.presenter.HomePresenter;
import com.torvenor.travel.ui.activity.LoginActivity;
import com.torvenor.travel.ui.activity.WebviewActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketActivity;
import com.torvenor.travel.ui.activity.hotel.HotelActivity;
import com.torvenor.travel.ui.adapter.HomePageAdapter;
import com.torvenor.travel.utils.ACache;
import com.torvenor.travel.utils.UserInfoManger;
import com.torvenor.travel.view.CustomLinearLayoutManager;
import com.torvenor.travel.view.ViewPagerScroller;
import com.torvenor.travel.view.citypicker.CityFragmentPicker;
import com.torvenor.travel.view.citypicker.CityPicker;
import com.torvenor.travel.view.citypicker.adapter.OnPickListener;
import com.torvenor.travel.view.citypicker.model.City;
import com.torvenor.travel.view.citypicker.model.LocatedCity;
import com.torvenor.travel.view.mzbanner.MZBannerView;
import com.torvenor.travel.view.mzbanner.holder.MZHolderCreator;
import com.torvenor.travel.view.mzbanner.holder.MZViewHolder;
import com.torvenor.travel.view.transformer.RotateYTransformer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Acts as the view side of HomeContract: presenter callbacks such as showHomeData, showHomeError
 * and showHomeShareCode land here. Each user action either starts an activity directly or goes
 * back through mHomePresenter.
 */
public class HomeFragment extends BasePageFragment implements HomeContract.View {
    @BindView(R.id.home_banner)
    MZBannerView homeBanner;
    @BindView(R.id.home_menu_rv)
    RecyclerView homeMenuRv;
    @BindView(R.id.home_banner_vp)
    QMUIViewPager homeBannerVp;
    @BindView(R.id.home_ac_above_rv)
    RecyclerView homeAcAboveRv;
    @BindView(R.id.home_four_menu_rv)
    RecyclerView homeFourMenuRv;
    @BindView(R.id.sp_air_banner_iv)
    ImageView spAirBannerIv;
    @BindView(R.id.special_ticket_rv)
    RecyclerView specialTicketRv;
    @BindView(R.id.special_hotel_rv)
    RecyclerView specialHotelRv;
    @BindView(R.id.sp_banner_hotel_iv)
    ImageView spBannerHotelIv;
    @BindView(R.id.home_special_tab)
    QMUITabSegment homeSpecialTab;
    @BindView(R.id.home_special_hotel_tab)
    QMUITabSegment homeSpecialHotelTab;
    @BindView(R.id.home_hotel_more)
    LinearLayout homeHotelMore;
    @BindView(R.id.special_hotel_title_tv)
    TextView specialHotelTitleTv;
    @BindView(R.id.special_title_tv)
    TextView specialTitleTv;
    /**
     * Returned by ButterKnife.bind and kept so onDestroyView can release the bound views.
     */
    private Unbinder mUnbinder;
    private UserInfo mUserInfo;
    /**
     * A new presenter is created and attached on every onCreateView and detached in onDestroyView,
     * so its lifetime follows the view rather than the fragment; each BannerViewHolder also
     * receives it so it can request the share code.
     */
    private HomePresenter mHomePresenter;
    /**
     * Assigned in setupBannerPager, so each rendering of the banners replaces the previous
     * handler; it refers to this fragment only through a WeakReference.
     */
    private MyHandler mMyHandler;
    /**
     * Backs specialTicketRv; created in onViewCreated over leftBeans and switched between
     * leftBeans and rightBeans by the first tab segment.
     */
    private HomePageAdapter homePageAdapter;
    /**
     * Backs specialHotelRv in the same way, switched between hotelLeftBeans and hotelRightBeans by
     * the hotel tab segment.
     */
    private HomePageAdapter homePageHotelAdapter;
    /**
     * The entity shown last, from the network in showHomeData or from the cache in showHomeError;
     * MyHandler reads its banner count to choose pager positions.
     */
    private HomPageDataEntity mHomPageDataEntity;

    /**
     * Passes the title through the arguments bundle under the key "title", which the fragment
     * framework keeps across re-creation of the fragment.
     */
    public static HomeFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the context in the inherited mContext, which the Glide loads, toasts and city picker
     * callback below use.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void showHomeMessage(String msg) {
    }

    @Override
    public void onHideLoading() {
    }

    /**
     * Inflates without attaching to container, because the fragment manager adds the returned view
     * itself. It then binds the views, creates and attaches the presenter, and configures both tab
     * segments and the hotel more button. The tab listeners refer to adapters that are only built
     * in onViewCreated, which runs before any click can reach them.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View _view = inflater.inflate(R.layout.fragment_home, container, false);
        mUnbinder = ButterKnife.bind(this, _view);
        mHomePresenter = new HomePresenter();
        mHomePresenter.attachView(this);
        mUserInfo = UserInfoManger.getInstance().getUserInfo();
        // Each tab gets a fixed hex color for the normal state and R.color.app_style_color for the
        // selected state; the tab added first has index 0, which the click listener below maps to
        // leftBeans.
        QMUITabSegment.Tab gcityg = new QMUITabSegment.Tab("国内");
        gcityg.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(getFragmentContext(),R.color.app_style_color));
        QMUITabSegment.Tab gcitygh = new QMUITabSegment.Tab("国外");
        gcitygh.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(getFragmentContext(),R.color.app_style_color));
        homeSpecialTab.addTab(gcityg);
        homeSpecialTab.addTab(gcitygh);
        homeSpecialTab.setSelected(true);
        homeSpecialTab.setHasIndicator(true);
        // 设置下划线
        homeSpecialTab.setIndicatorPosition(false);
        homeSpecialTab.setIndicatorWidthAdjustContent(true);
        //设置模式
        homeSpecialTab.setMode(QMUITabSegment.MODE_FIXED);
        // Swaps the ticket adapter's data between the two shared lists: index 0 shows leftBeans,
        // index 1 shows rightBeans. classifyActivities keeps both lists filled, so switching tabs
        // shows current data without another request.
        homeSpecialTab.setOnTabClickListener(new QMUITabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int i) {
                switch (i) {
                    case 0:
                        homePageAdapter.setNewData(leftBeans);
                        homePageAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        homePageAdapter.setNewData(rightBeans);
                        homePageAdapter.notifyDataSetChanged();
                }
            }
        });

        // notifyDataChanged rebuilds the segment from the tabs added above; selecting index 0
        // afterwards starts it on the tab matching the adapter's initial list, leftBeans.
        homeSpecialTab.notifyDataChanged();
        homeSpecialTab.selectTab(0);

        //酒店

        QMUITabSegment.Tab hotelcityg = new QMUITabSegment.Tab("国内");
        hotelcityg.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(getFragmentContext(),R.color.app_style_color));
        QMUITabSegment.Tab hotelcitygh = new QMUITabSegment.Tab("国外");
        hotelcitygh.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(getFragmentContext(),R.color.app_style_color));
        homeSpecialHotelTab.addTab(hotelcityg);
        homeSpecialHotelTab.addTab(hotelcitygh);
        homeSpecialHotelTab.setSelected(true);
        homeSpecialHotelTab.setHasIndicator(true);
        // 设置下划线
        homeSpecialHotelTab.setIndicatorPosition(false);
        homeSpecialHotelTab.setIndicatorWidthAdjustContent(true);
        //设置模式
        homeSpecialHotelTab.setMode(QMUITabSegment.MODE_FIXED);

        // Mirrors the ticket tabs for hotels: index 0 shows hotelLeftBeans, index 1 shows
        // hotelRightBeans, and any other index leaves the list unchanged.
        homeSpecialHotelTab.setOnTabClickListener(new QMUITabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int i) {
                switch (i){
                    case 0:
                        homePageHotelAdapter.setNewData(hotelLeftBeans);
                        homePageHotelAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        homePageHotelAdapter.setNewData(hotelRightBeans);
                        homePageHotelAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
        homeSpecialHotelTab.notifyDataChanged();
        homeSpecialHotelTab.selectTab(0);

        // Opens the city picker as a child fragment, with animation, a fixed located city and a
        // pick listener. A pick only shows the chosen city's name in a toast.
        homeHotelMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CityFragmentPicker.getInstance().setFragmentManager(getChildFragmentManager()).enableAnimation(true)
                                                                  .setLocatedCity(new LocatedCity("杭州", "浙江", "101210101")).setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {

                        // A null pick shows nothing; the toast uses the application context rather
                        // than the fragment's activity.
                        if (data != null) {
                            Toast.makeText(mContext.getApplicationContext(), data.getCityName(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onLocate() {


                        // The locate request is answered after a 2000 ms delay by passing another
                        // fixed LocatedCity and the value 132 to
                        // CityPicker.getInstance().locateComplete. new Handler() posts to the
                        // looper of the thread that runs onLocate.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CityPicker.getInstance().locateComplete(new LocatedCity("深圳", "广东", "101280601"), 132);
                            }
                        }, 2000);
                    }
                }).show();
            }
        });

        return _view;
    }

    /**
     * Sets up the two list RecyclerViews and the click handlers of the two image banners. It runs
     * after onCreateView and before onResume starts the first load, so the adapters already exist
     * when loaded data reaches classifyActivities.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext);
        linearLayoutManager.setScrollEnabled(false);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        specialTicketRv.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        // The adapter is built over the same leftBeans list object that classifyActivities clears
        // and refills. That is why the refill only has to call notifyDataSetChanged instead of
        // handing the adapter a new list.
        homePageAdapter = new HomePageAdapter(leftBeans);
        specialTicketRv.setAdapter(homePageAdapter);
        specialHotelRv.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        homePageHotelAdapter = new HomePageAdapter(hotelLeftBeans);
        specialHotelRv.setAdapter(homePageHotelAdapter);

        // Opens the link of the first image-bearing activity in WebviewActivity with flag "0". The
        // emptiness check matters because the click can come before any data has loaded, while
        // homeAcAboves is still empty.
        spAirBannerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeAcAboves != null && !homeAcAboves.isEmpty()) {
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                    intent.putExtra("url", homeAcAboves.get(0).getHerf());
                    intent.putExtra("flag", "0");
                    startActivity(intent);
                }
            }
        });

        // The hotel image banner uses the second image-bearing activity, so it needs at least two
        // entries. With one entry, or before any load, the click does nothing.
        spBannerHotelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeAcAboves != null && homeAcAboves.size() > 1) {
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                    intent.putExtra("url", homeAcAboves.get(1).getHerf());
                    intent.putExtra("flag", "0");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Each section is re-rendered only when its part of the entity is non-null. A response missing
     * a section leaves that section's earlier views in place instead of clearing them.
     */
    private void showData(HomPageDataEntity mHomPageDataEntity) {
        if (mHomPageDataEntity.getBanners() != null) {
            setupBanners(mHomPageDataEntity.getBanners());
        }
        if (mHomPageDataEntity.getIcon1() != null) {
            setupIcon1Menu(mHomPageDataEntity.getIcon1());
        }
        if (mHomPageDataEntity.getIcon2() != null) {
            setupIcon2Menu(mHomPageDataEntity.getIcon2());
        }
        if (mHomPageDataEntity.getActivitys() != null) {
            classifyActivities(mHomPageDataEntity.getActivitys());
        }
    }

    /**
     * Splits the activities into two kinds. An entry with a non-null img is an image banner and
     * goes to homeAcAboves in response order; any other entry contributes its air and hotel tab
     * lists. For example, activities [A with img, B with img, C with tabs] give homeAcAboves [A,
     * B], with A shown in spAirBannerIv and B in spBannerHotelIv, while C's four tab lists fill
     * the four ListBeanX lists.
     */
    private void classifyActivities(List<HomPageDataEntity.ActivitysBean> activitys) {
        // All five lists are cleared first because this runs on every load, and every onResume
        // starts one; without the clear, the same rows would be appended again on each return to
        // the screen.
        leftBeans.clear();
        rightBeans.clear();
        homeAcAboves.clear();
        hotelLeftBeans.clear();
        hotelRightBeans.clear();
        for (HomPageDataEntity.ActivitysBean activity : activitys) {
            if (activity.getImg() != null) {
                homeAcAboves.add(activity);
            } else {
                // An entry can carry any subset of the four tabs, and each present tab appends its
                // obj.list. Several tab-carrying entries therefore concatenate into one list, in
                // the order they appear.
                if (activity.getAirLeftTab() != null) {
                    leftBeans.addAll(activity.getAirLeftTab().getObj().getList());
                }
                if (activity.getAirRightTab() != null) {
                    rightBeans.addAll(activity.getAirRightTab().getObj().getList());
                }

                if (activity.getHotelRightTab() != null) {
                    hotelRightBeans.addAll(activity.getHotelRightTab().getObj().getList());
                }

                if (activity.getHotelLeftTab() != null) {
                    hotelLeftBeans.addAll(activity.getHotelLeftTab().getObj().getList());
                }
            }
        }

        // Both adapters are notified after the refill; whichever list each adapter currently
        // shows, left or right, was refilled above, so the selected tab stays current.
        homePageAdapter.notifyDataSetChanged();
        homePageHotelAdapter.notifyDataSetChanged();

        // Image loads follow the same index rule as the click handlers in onViewCreated: index 0
        // for the air banner, index 1 for the hotel banner. A missing entry leaves that view's
        // earlier image in place.
        if (!homeAcAboves.isEmpty()) {
            Glide.with(mContext).load(homeAcAboves.get(0).getImg()).into(spAirBannerIv);
        }
        if (homeAcAboves.size() > 1) {
            Glide.with(mContext).load(homeAcAboves.get(1).getImg()).into(spBannerHotelIv);
        }
    }

    /**
     * Image-bearing activities in response order; index 0 supplies both the image and the link of
     * spAirBannerIv, index 1 those of spBannerHotelIv.
     */
    List<HomPageDataEntity.ActivitysBean> homeAcAboves = new ArrayList<>();

    /**
     * These four lists are created once and only ever cleared and refilled in place. leftBeans and
     * rightBeans feed homePageAdapter for ticket tabs 0 and 1, and the two hotel lists feed
     * homePageHotelAdapter the same way.
     */
    List<ListBeanX> leftBeans = new ArrayList<>(); //国内
    List<ListBeanX> rightBeans = new ArrayList<>(); //国外

    //酒店
    List<ListBeanX> hotelLeftBeans = new ArrayList<>(); // 国内
    List<ListBeanX> hotelRightBeans = new ArrayList<>(); //国外

    /**
     * Builds the larger icon grid in homeMenuRv from icon2. More than eight icons switch it to
     * five columns: 8 icons give two rows of 4, while 9 give a row of 5 and a row of 4. The click
     * position indexes icon2 directly, which lines up because menuEntries is built from icon2 one
     * to one in the same order.
     */
    private void setupIcon2Menu(final List<HomPageDataEntity.Icon2Bean> icon2) {
        if (icon2 != null) {
            if (icon2.size() > 8) {
                homeMenuRv.setLayoutManager(new GridLayoutManager(getContext(), 5));
            } else {
                homeMenuRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            }
            List<HomeMenuEntity> menuEntries = new ArrayList<>();
            for (int i = 0; i < icon2.size(); i++) {
                menuEntries.add(new HomeMenuEntity(icon2.get(i).getTitle(), icon2.get(i).getIcon()));
            }
            MenuAdapter menuAdapter = new MenuAdapter(R.layout.home_menu_item_banner, menuEntries);
            homeMenuRv.setAdapter(menuAdapter);
            menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // A type equal to the string "88" adds a "token" extra besides the url and
                    // title; every other type opens the same web view without it.
                    if ("88".equals(icon2.get(i).getType())) {
                        Intent intent = new Intent(getActivity(), WebviewActivity.class);
                        intent.putExtra("url", icon2.get(i).getHerf());
                        intent.putExtra("title", icon2.get(i).getTitle());
                        intent.putExtra("token", "token");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), WebviewActivity.class);
                        intent.putExtra("url", icon2.get(i).getHerf());
                        intent.putExtra("title", icon2.get(i).getTitle());
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Builds the four-column grid in homeFourMenuRv from icon1. Items flagged isPrimordial open
     * native screens chosen by exact title match; the others open WebviewActivity like the icon2
     * menu.
     */
    private void setupIcon1Menu(final List<HomPageDataEntity.Icon1Bean> icon1) {
        homeFourMenuRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        List<HomeMenuEntity> menuEntries = new ArrayList<>();
        for (int i = 0; i < icon1.size(); i++) {
            menuEntries.add(new HomeMenuEntity(icon1.get(i).getTitle(), icon1.get(i).getIcon()));
        }
        MenuAdapter menuAdapter = new MenuAdapter(R.layout.home_menu_item_layout, menuEntries);
        homeFourMenuRv.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A primordial item whose title matches neither of the two strings opens nothing.
                if (icon1.get(i).isPrimordial()) {
                    if (icon1.get(i).getTitle().equals("机票")) {
                        startActivity(new Intent(getFragmentContext(), AirTicketActivity.class));
                    } else if (icon1.get(i).getTitle().equals("酒店")) {
                        startActivity(new Intent(getFragmentContext(), HotelActivity.class));
                    }
                } else {
                    // String.valueOf makes the comparison work whatever type getType returns, so a
                    // numeric 88 also matches "88".
                    if ("88".equals(String.valueOf(icon1.get(i).getType()))){
                        Intent intent = new Intent(getActivity(), WebviewActivity.class);
                        intent.putExtra("url", icon1.get(i).getHerf());
                        intent.putExtra("token", "token");
                        intent.putExtra("title", icon1.get(i).getTitle());
                        startActivity(intent);
                    }else {

                        Intent intent = new Intent(getActivity(), WebviewActivity.class);
                        intent.putExtra("url", icon1.get(i).getHerf());
                        intent.putExtra("title", icon1.get(i).getTitle());
                        startActivity(intent);
                    }
                }
            }
        });
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Both carousels get the same banner list: first the QMUIViewPager, then the MZBannerView.
     */
    private void setupBanners(List<HomPageDataEntity.BannersBean> bannersBeans) {
        setupBannerPager(bannersBeans);
        setupBannerView(bannersBeans);
    }

    /**
     * Hides the MZBannerView indicator, supplies a holder factory and starts autoplay; onPause and
     * onResume later pause and restart it.
     */
    private void setupBannerView(List<HomPageDataEntity.BannersBean> bannersBeans) {
        homeBanner.setIndicatorVisible(false);
        // The creator returns a new BannerViewHolder on each call, and each holder keeps the
        // mImageView from its own createView. A single shared holder would point every page at the
        // last inflated image.
        homeBanner.setPages(bannersBeans, new MZHolderCreator() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder(mHomePresenter);
            }
        });
        homeBanner.start();
    }

    /**
     * The response is serialized into ACache under "homedata" before it is stored and rendered. A
     * null entity is ignored, which leaves the cache, mHomPageDataEntity and the screen as they
     * were.
     */
    @Override
    public void showHomeData(HomPageDataEntity mHomPageDataEntity) {
        if (mHomPageDataEntity != null) {
            ACache.get(TravelApplication.getApplication()).put("homedata", gson.toJson(mHomPageDataEntity));
            this.mHomPageDataEntity = mHomPageDataEntity;
            showData(this.mHomPageDataEntity);
        }
    }

    /**
     * On a load error, the last cached response, if there is one, is parsed and rendered instead.
     * Only when nothing is cached, as when the first load fails, does the user see the error text
     * as a toast.
     */
    @Override
    public void showHomeError(String errorMsg) {
        String homeCacheData = ACache.get(TravelApplication.getApplication()).getAsString("homedata");
        if (TextUtils.isEmpty(homeCacheData)) {
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
        } else {
            mHomPageDataEntity = gson.fromJson(homeCacheData, HomPageDataEntity.class);
            showData(mHomPageDataEntity);
        }

    }

    /**
     * Opens the share URL from the response through ARouter's "/app/WebviewActivity" route with a
     * fixed title, rather than with an explicit Intent as the rest of this class does.
     */
    @Override
    public void showHomeShareCode(ShareCodeResp mShareCodeResp) {
        String url = mShareCodeResp.getShareUrl();
        ARouter.getInstance().build("/app/WebviewActivity").withString("url", url).withString("title", "邀请好友").navigation();
    }

    /**
     * Static, so it holds no reference to the fragment; it gets the presenter so that an invite
     * banner can request the share code. It starts activities with the context passed to onBind.
     */
    public static class BannerViewHolder implements MZViewHolder<HomPageDataEntity.BannersBean> {
        private ImageView mImageView;
        private HomePresenter homePresenter;

        BannerViewHolder(HomePresenter homePresenter) {
            this.homePresenter = homePresenter;
        }

        /**
         * Inflates with a null parent, so the root of the inflated layout gets no layout params
         * from a parent. The image view found here is the one the same holder's onBind fills.
         */
        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.layout_home_banner_item, null);
            mImageView = view.findViewById(R.id.home_banner_item_iv);
            return view;
        }

        @Override
        public void onBind(final Context context, final int position, final HomPageDataEntity.BannersBean data) {
            // 数据绑定
            Glide.with(context).load(data.getImg()).into(mImageView);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Banner links whose query has flag=invite are handled in the app instead of
                    // being opened. A logged-out user is sent to log in, and a logged-in user
                    // fetches the share code. Any other link opens in the web view.
                    if ("invite".equals(Uri.parse(data.getUrl()).getQueryParameter("flag"))) {
                        // The login check runs when the banner is clicked, not when it is bound,
                        // so logging in or out after binding takes effect on the next click.
                        if (UserInfoManger.getInstance().getUserInfo() == null) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            homePresenter.loadShareCode();
                        }
                    } else {
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("url", data.getUrl());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Binds an activity image into R.id.one_simpd. Items are typed Object and cast to
     * HomPageDataEntity.ActivitysBean in convert, so any other item type throws
     * ClassCastException.
     */
    static class HomeAcAboveAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            bindAboveItem(baseViewHolder, (HomPageDataEntity.ActivitysBean) o);
        }

        HomeAcAboveAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        protected void bindAboveItem(BaseViewHolder baseViewHolder, HomPageDataEntity.ActivitysBean data) {
            ImageView imageView = baseViewHolder.getView(R.id.one_simpd);
            Glide.with(mContext).load(data.getImg()).into(imageView);
        }
    }

    /**
     * Used by both icon grids, each with its own item layout; either layout needs
     * R.id.home_menu_tv and R.id.home_menu_simpv. Items are cast to HomeMenuEntity, which is the
     * only type the setup methods put in.
     */
    static class MenuAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object homeMenuEntity) {
            bindMenuItem(baseViewHolder, (HomeMenuEntity) homeMenuEntity);
        }

        MenuAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        /**
         * mContext here is the field inherited from BaseQuickAdapter, because a static nested
         * class cannot reach the fragment's own mContext.
         */
        protected void bindMenuItem(BaseViewHolder baseViewHolder, HomeMenuEntity homeMenuEntity) {
            baseViewHolder.setText(R.id.home_menu_tv, homeMenuEntity.getMenuName());
            ImageView imageView = baseViewHolder.getView(R.id.home_menu_simpv);
            Glide.with(mContext).load(homeMenuEntity.getMenuImgUrl()).into(imageView);
        }
    }


    /**
     * Configures the QMUIViewPager carousel. The adapter creates each page in hydrate, adds it to
     * the container in populate and removes it in destroy. isViewFromObject can compare by
     * identity because hydrate returns the page view itself as the key object.
     */
    private void setupBannerPager(final List<HomPageDataEntity.BannersBean> banners) {
        QMUIPagerAdapter mCustomPagerAdapter = new QMUIPagerAdapter() {
            @Override
            public int getCount() {
                // The real number of banners; the loop settings below determine how many pages the
                // pager presents.
                return banners.size();
            }

            // Each page is an inflated image sized MATCH_PARENT that opens its banner's url in
            // WebviewActivity when clicked. position is final, so the click reads the same banner
            // the page shows.
            @Override
            protected Object hydrate(ViewGroup collection, final int position) {
                View _view = LayoutInflater.from(getContext()).inflate(R.layout.domestic_one_layout, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                ImageView imageView = _view.findViewById(R.id.one_simpd);
                imageView.setLayoutParams(layoutParams);
                Glide.with(mContext).load(banners.get(position).getImg()).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), WebviewActivity.class);
                        intent.putExtra("url", banners.get(position).getUrl());
                        startActivity(intent);
                    }
                });
                return _view;
            }

            @Override
            protected void populate(ViewGroup container, Object object, int position) {
                container.addView((View) object);
            }

            @Override
            protected void destroy(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        };

        // Passing true draws pages in reverse order; the RotateYTransformer built with 45 is
        // applied to the pages as they scroll.
        homeBannerVp.setPageTransformer(true, new RotateYTransformer(45));
        // Loop mode with an infinite ratio of 500 lets the pager present the banner pages
        // repeatedly, so swiping does not stop at the first or last banner.
        homeBannerVp.setInfiniteRatio(500);
        homeBannerVp.setEnableLoop(true);
        homeBannerVp.setPageMargin(20);
        homeBannerVp.setCurrentItem(1);
        // Keeps up to three pages on each side of the current one alive, so hydrate is not run
        // again for nearby pages during swipes.
        homeBannerVp.setOffscreenPageLimit(3);
        homeBannerVp.setAdapter(mCustomPagerAdapter);
        // A new MyHandler is created on each rendering of the banners and holds this fragment only
        // weakly.
        mMyHandler = new MyHandler(HomeFragment.this);

        ViewPagerScroller viewPagerScroller = new ViewPagerScroller(getContext());
        viewPagerScroller.setScrollDuration(2000);
        viewPagerScroller.attachToViewPager(homeBannerVp);
    }

    /**
     * Reloads the home data on every resume, not only the first one, which is why
     * classifyActivities clears its lists before refilling. The MZBannerView autoplay is restarted
     * as well.
     */
    @Override
    public void onResume() {
        super.onResume();
        mHomePresenter.loadHomeData();
        homeBanner.start();
    }

    /**
     * Pauses the MZBannerView autoplay while the fragment is not in the foreground; onResume
     * starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        homeBanner.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Releases the ButterKnife bindings and detaches from the presenter. onCreateView builds a
     * fresh presenter each time, so a recreated view never reuses this one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
        mHomePresenter.detachView();
    }

    /**
     * Drives automatic paging of the banner pager. It is static and reaches the fragment only
     * through a WeakReference, so a queued message does not keep a destroyed fragment in memory.
     * Each handled message posts the next one 5000 ms later.
     */
    static class MyHandler extends Handler {

        private WeakReference<HomeFragment> mActivityWeakReference;
        /**
         * Counts handled ticks; the pager position is derived from it modulo the banner count.
         */
        private int count = 0;

        MyHandler(HomeFragment weakReference) {
            mActivityWeakReference = new WeakReference<>(weakReference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Once the fragment has been collected, the tick only re-posts itself and touches no
            // view.
            HomeFragment activity = mActivityWeakReference.get();

            if (activity != null) {
                // Maps the tick to a position that skips the first and last banner index. With 4
                // banners: count 0 gives 0, bumped to 1; count 1 gives 1; count 2 gives 2; count 3
                // gives 3, the last index, reset to 1; count 4 wraps to 0 and becomes 1 again.
                int currentPosition = count % activity.mHomPageDataEntity.getBanners().size();

                if (currentPosition == 0)
                    currentPosition++;

                if (currentPosition == activity.mHomPageDataEntity.getBanners().size() - 1)
                    currentPosition = 1;

                // A move to index 1 happens without animation, and every other move scrolls
                // smoothly.
                boolean needSmoothScroll = (currentPosition != 1);

                activity.homeBannerVp.setCurrentItem(currentPosition, needSmoothScroll);
                count++;
            }

            // Re-posts on every tick, so once started the ticks continue every 5000 ms until
            // messages are removed from this handler.
            this.sendEmptyMessageDelayed(0, 5000);
        }

    }

    /**
     * One Gson instance writes the entity to the cache in showHomeData and parses it back in
     * showHomeError, so both directions use the same HomPageDataEntity mapping.
     */
    private Gson gson = new Gson();

    String homedateNativeData = "" +
            "{" +
            "\"banners\":[" +
            "{" +
            "\"img\":\"https://files.travel-app.example/app/jikaguangchangn.png\"," +
            "\"url\":\"https://resource.travel-app.example/static/activity/activity_0827/index1.html\"" +
            "}," +
            "{" +
            "\"url\":\"https://resource.travel-share.example/static/register/share.html?flag=invite\"," +
            "\"img\":\"https://files.travel-app.example/app/banner3.png\"" +
            "}," +
            "{" +
            "\"url\":\"https://resource.travel-app.example/static/starPower/task.html\"," +
            "\"img\":\"https://files.travel-app.example/app/banner2.png\"" +
            "}" +
            "]," +
            "\"icon1\":[" +
            "{" +
            "\"herf\":\"air\"," +
            "\"isPrimordial\":true," +
            "\"navTitle\":\"\"," +
            "\"title\":\"机票\"," +
            "\"icon\":\"https://files.travel-app.example/app/jipiao.png\"," +
            "\"type\":0" +
            "}," +
            "{" +
            "\"herf\":\"hotel\"," +
            "\"isPrimordial\":true," +
            "\"navTitle\":\"\"," +
            "\"title\":\"酒店\"," +
            "\"icon\":\"https://files.travel-app.example/app/jiudian.png\"," +
            "\"type\":0" +
            "}," +
            "{" +
            "\"herf\":\"https://m.ly.com/scenery/?refid=REFERRAL_ID\"," +
            "\"isPrimordial\":false," +
            "\"navTitle\":\"门票\"," +
            "\"title\":\"门票\"," +
            "\"icon\":\"https://files.travel-app.example/app/menpiao.png\"," +
            "\"type\":0" +
            "}," +
            "{" +
            "\"herf\":\"https://wx.17u.cn/cooperators/webapp/train/index.html?refid=REFERRAL_ID\"," +
            "\"isPrimordial\":false," +
            "\"navTitle\":\"火车票\"," +
            "\"title\":\"火车票\"," +
            "\"icon\":\"https://files.travel-app.example/app/huochepiao.png\"," +
            "\"type\":88" +
            "}" +
            "]," +
            "\"icon2\":[" +
            "{" +
            "\"herf\":\"https://m.1hai.cn?channelid=CHANNEL_ID\"," +
            "\"isPrimordial\":false," +
            "\"navTitle\":\"租车\"," +
            "\"title\":\"租车\"," +
            "\"icon\":\"https://files.travel-app.example/app/zuche.png\"," +
            "\"type\":0" +
            "}," +
            "{" +
            "\"herf\":\"http://m.yitu8.cn/\"," +
            "\"isPrimordial\":false," +
            "\"navTitle\":\"接机\"," +
            "\"title\":\"接机\"," +
            "\"icon\":\"https://files.travel-app.example/app/jieji.png\"," +
            "\"type\":0" +
            "}," +
            "{" +
            "\"herf\":\"https://cps.qixin18.com/m/PARTNER_ID/\"," +
            "\"isPrimordial\":false," +
            "\"navTitle\":\"保险\"," +
            "\"title\":\"保险\"," +
            "\"icon\":\"https://files.travel-app.example/app/baoxian.png\"," +
            "\"type\":0" +
            "}," +
            "{" +
            "\"herf\":\"http://m.yeecloud.com/InfofuseWAP/webchat/index.htm#/view-trans\"," +
            "\"isPrimordial\":false," +
            "\"navTitle\":\"翻译\"," +
            "\"title\":\"翻译\"," +
            "\"icon\":\"https://files.travel-app.example/app/fanyi.png\"," +
            "\"type\":0" +
            "}," +
            "{" +
            "\"herf\":\"https://www.imguider.com/shareh5/#/allexplain\"," +
            "\"isPrimordial\":false," +
            "\"navTitle\":\"语音导览\"," +
            "\"title\":\"语音导览\"," +
            "\"icon\":\"https://files.travel-app.example/app/zhinengdixiang.png\"," +
            "\"type\":0" +
            "}," +
            "{" +
            "\"herf\":\"https://m.youxiake.com/zt/guoqing?spm=eyJmcm9tIjoieGluZ25pdWx2eGluZyIsIm9yaWdpbmFsX2lkIjowfQ\"," +
            "\"isPrimordial\":false," +
            "\"navTitle\":\"摄影游\"," +
            "\"title\":\"摄影游\"," +
            "\"icon\":\"https://files.travel-app.example/app/sheyingyou.png\"," +
            "\"type\":0" +
            "}," +
            "{" +
            "\"herf\":\"http://www.duomiyou.com/web/mobile/pages/index.html\"," +
            "\"isPrimordial\":false," +
            "\"navTitle\":\"\"," +
            "\"title\":\"别墅\"," +
            "\"icon\":\"https://files.travel-app.example/app/bieshu.png\"," +
            "\"type\":0" +
            "}," +
            "{" +
            "\"herf\":\"https://marketplace.travelflan.com.cn/\"," +
            "\"isPrimordial\":false," +
            "\"navTitle\":\"旅游助理\"," +
            "\"title\":\"旅游助理\"," +
            "\"icon\":\"https://files.travel-app.example/app/lvyouzhushou.png\"," +
            "\"type\":0" +
            "}" +
            "]," +
            "\"activitys\":[" +
            "{" +
            "\"navTitle\":\"我买单\"," +
            "\"isPrimordial\":false," +
            "\"herf\":\"https://resource.travel-share.example/static/popular/index.html?tagtype=0\"," +
            "\"img\":\"https://files.travel-app.example/app/20180827131934n.png\"," +
            "\"type\":0" +
            "}," +
            "{" +
            "\"navTitle\":\"我买单\"," +
            "\"isPrimordial\":false," +
            "\"herf\":\"https://resource.travel-share.example/static/popular/index.html?tagtype=1\"," +
            "\"img\":\"https://files.travel-app.example/app/20180827131928n.png\"," +
            "\"type\":0" +
            "}," +
            "{" +
            "\"airLeftTab\":{" +
            "\"obj\":{" +
            "\"list\":[" +
            "{" +
            "\"arr\":[" +
            "{" +
            "\"navTitle\":\"机票\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"air\"," +
            "\"model\":{" +
            "\"setOutCity\":\"海口\"," +
            "\"arriveCity\":\"南宁\"," +
            "\"setOutCode\":\"HAK\"," +
            "\"arriveCode\":\"NNG\"," +
            "\"setOutDate\":\"2018-09-03\"," +
            "\"setOutWeakDay\":\"星期一\"," +
            "\"arriveDate\":\"2018-09-03\"," +
            "\"airType\":\"国内\"," +
            "\"queryType\":\"0\"," +
            "\"cabinClass\":\"0\"," +
            "\"price\":170," +
            "\"id\":6" +
            "}," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/jipiao6.png\"," +
            "\"type\":1" +
            "}," +
            "{" +
            "\"navTitle\":\"机票\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"air\"," +
            "\"model\":{" +
            "\"setOutCity\":\"沈阳\"," +
            "\"arriveCity\":\"青岛\"," +
            "\"setOutCode\":\"SHE\"," +
            "\"arriveCode\":\"TAO\"," +
            "\"setOutDate\":\"2018-09-12\"," +
            "\"setOutWeakDay\":\"星期三\"," +
            "\"arriveDate\":\"2018-09-12\"," +
            "\"airType\":\"国内\"," +
            "\"queryType\":\"0\"," +
            "\"cabinClass\":\"0\"," +
            "\"price\":400," +
            "\"id\":5" +
            "}," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/jipiao5.png\"," +
            "\"type\":1" +
            "}," +
            "{" +
            "\"navTitle\":\"机票\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"air\"," +
            "\"model\":{" +
            "\"setOutCity\":\"沈阳\"," +
            "\"arriveCity\":\"青岛\"," +
            "\"setOutCode\":\"SHE\"," +
            "\"arriveCode\":\"TAO\"," +
            "\"setOutDate\":\"2018-09-12\"," +
            "\"setOutWeakDay\":\"星期三\"," +
            "\"arriveDate\":\"2018-09-12\"," +
            "\"airType\":\"国内\"," +
            "\"queryType\":\"0\"," +
            "\"cabinClass\":\"0\"," +
            "\"price\":400," +
            "\"id\":5" +
            "}," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/jipiao5.png\"," +
            "\"type\":1" +
            "}," +
            "{" +
            "\"navTitle\":\"机票\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"air\"," +
            "\"model\":{" +
            "\"setOutCity\":\"北京\"," +
            "\"arriveCity\":\"太原\"," +
            "\"setOutCode\":\"BJS\"," +
            "\"arriveCode\":\"TYN\"," +
            "\"setOutDate\":\"2018-09-09\"," +
            "\"setOutWeakDay\":\"星期日\"," +
            "\"arriveDate\":\"2018-09-09\"," +
            "\"airType\":\"国内\"," +
            "\"queryType\":\"0\"," +
            "\"cabinClass\":\"0\"," +
            "\"price\":230," +
            "\"id\":1" +
            "}," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/jipiao1.png\"," +
            "\"type\":1" +
            "}" +
            "]," +
            "\"type\":7" +
            "}," +
            "{" +
            "\"arr\":[" +
            "{" +
            "\"navTitle\":\"机票\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"air\"," +
            "\"model\":{" +
            "\"setOutCity\":\"长沙\"," +
            "\"arriveCity\":\"海口\"," +
            "\"setOutCode\":\"CSX\"," +
            "\"arriveCode\":\"HAK\"," +
            "\"setOutDate\":\"2018-09-04\"," +
            "\"setOutWeakDay\":\"星期二\"," +
            "\"arriveDate\":\"2018-09-04\"," +
            "\"airType\":\"国内\"," +
            "\"queryType\":\"0\"," +
            "\"cabinClass\":\"0\"," +
            "\"price\":170," +
            "\"id\":4" +
            "}," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/jipiao4.png\"," +
            "\"type\":1" +
            "}," +
            "{" +
            "\"navTitle\":\"机票\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"air\"," +
            "\"model\":{" +
            "\"setOutCity\":\"厦门\"," +
            "\"arriveCity\":\"福州\"," +
            "\"setOutCode\":\"XMN\"," +
            "\"arriveCode\":\"FOC\"," +
            "\"setOutDate\":\"2018-08-29\"," +
            "\"setOutWeakDay\":\"星期三\"," +
            "\"arriveDate\":\"2018-08-29\"," +
            "\"airType\":\"国内\"," +
            "\"queryType\":\"0\"," +
            "\"cabinClass\":\"0\"," +
            "\"price\":178," +
            "\"id\":3" +
            "}," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/jipiao3.png\"," +
            "\"type\":1" +
            "}," +
            "{" +
            "\"navTitle\":\"机票\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"air\"," +
            "\"model\":{" +
            "\"setOutCity\":\"西安\"," +
            "\"arriveCity\":\"西宁\"," +
            "\"setOutCode\":\"SIA\"," +
            "\"arriveCode\":\"XNN\"," +
            "\"setOutDate\":\"2018-09-04\"," +
            "\"setOutWeakDay\":\"星期二\"," +
            "\"arriveDate\":\"2018-09-04\"," +
            "\"airType\":\"国内\"," +
            "\"queryType\":\"0\"," +
            "\"cabinClass\":\"0\"," +
            "\"price\":148," +
            "\"id\":2" +
            "}," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/jipiao2.png\"," +
            "\"type\":1" +
            "}" +
            "]," +
            "\"type\":8" +
            "}" +
            "]," +
            "\"name\":\"国内\"" +
            "}" +
            "}," +
            "\"airRightTab\":{" +
            "\"obj\":{" +
            "\"list\":[" +
            "{" +
            "\"arr\":[" +
            "{" +
            "\"navTitle\":\"机票\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"air\"," +
            "\"model\":{" +
            "\"setOutCity\":\"广州\"," +
            "\"arriveCity\":\"曼谷\"," +
            "\"setOutCode\":\"CAN\"," +
            "\"arriveCode\":\"BKK\"," +
            "\"setOutDate\":\"2018-09-13\"," +
            "\"setOutWeakDay\":\"星期四\"," +
            "\"arriveDate\":\"2018-09-13\"," +
            "\"airType\":\"国外\"," +
            "\"queryType\":\"1\"," +
            "\"cabinClass\":\"0\"," +
            "\"price\":435," +
            "\"id\":12" +
            "}," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/jingwaijipiao1.png\"," +
            "\"type\":1" +
            "}," +
            "{" +
            "\"navTitle\":\"机票\"," +
            "\"isPrimordial\":true," +
            "\"model\":{" +
            "\"setOutCity\":\"上海\"," +
            "\"arriveCity\":\"澳门\"," +
            "\"setOutCode\":\"SHA\"," +
            "\"arriveCode\":\"MFM\"," +
            "\"setOutDate\":\"2018-09-03\"," +
            "\"setOutWeakDay\":\"星期一\"," +
            "\"arriveDate\":\"2018-09-03\"," +
            "\"airType\":\"国外\"," +
            "\"queryType\":\"1\"," +
            "\"cabinClass\":\"0\"," +
            "\"price\":414," +
            "\"id\":11" +
            "}," +
            "\"date\":\"2018-09-09\"," +
            "\"herf\":\"air\"," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/jingwaijipiao2.png\"," +
            "\"type\":1" +
            "}," +
            "{" +
            "\"navTitle\":\"机票\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"air\"," +
            "\"model\":{" +
            "\"setOutCity\":\"上海\"," +
            "\"arriveCity\":\"马尼拉\"," +
            "\"setOutCode\":\"SHA\"," +
            "\"arriveCode\":\"MNL\"," +
            "\"setOutDate\":\"2018-09-09\"," +
            "\"setOutWeakDay\":\"星期日\"," +
            "\"arriveDate\":\"2018-09-09\"," +
            "\"airType\":\"国外\"," +
            "\"queryType\":\"1\"," +
            "\"cabinClass\":\"0\"," +
            "\"price\":436," +
            "\"id\":10" +
            "}," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/jingwaijipiao3.png\"," +
            "\"type\":1" +
            "}," +
            "{" +
            "\"navTitle\":\"机票\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"air\"," +
            "\"model\":{" +
            "\"setOutCity\":\"上海\"," +
            "\"arriveCity\":\"马尼拉\"," +
            "\"setOutCode\":\"SHA\"," +
            "\"arriveCode\":\"MNL\"," +
            "\"setOutDate\":\"2018-09-09\"," +
            "\"setOutWeakDay\":\"星期日\"," +
            "\"arriveDate\":\"2018-09-09\"," +
            "\"airType\":\"国外\"," +
            "\"queryType\":\"1\"," +
            "\"cabinClass\":\"0\"," +
            "\"price\":436," +
            "\"id\":10" +
            "}," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/jingwaijipiao3.png\"," +
            "\"type\":1" +
            "}" +
            "]," +
            "\"type\":7" +
            "}," +
            "{" +
            "\"arr\":[" +
            "{" +
            "\"navTitle\":\"机票\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"air\"," +
            "\"model\":{" +
            "\"setOutCity\":\"北京\"," +
            "\"arriveCity\":\"香港\"," +
            "\"setOutCode\":\"BJS\"," +
            "\"arriveCode\":\"HKG\"," +
            "\"setOutDate\":\"2018-09-05\"," +
            "\"setOutWeakDay\":\"星期三\"," +
            "\"arriveDate\":\"2018-09-05\"," +
            "\"airType\":\"国外\"," +
            "\"queryType\":\"1\"," +
            "\"cabinClass\":\"0\"," +
            "\"price\":804," +
            "\"id\":9" +
            "}," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/jingwaijipiao4.png\"," +
            "\"type\":1" +
            "}," +
            "{" +
            "\"navTitle\":\"机票\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"air\"," +
            "\"model\":{" +
            "\"setOutCity\":\"海口\"," +
            "\"arriveCity\":\"新加坡\"," +
            "\"setOutCode\":\"HAK\"," +
            "\"arriveCode\":\"SIN\"," +
            "\"setOutDate\":\"2018-09-03\"," +
            "\"setOutWeakDay\":\"星期一\"," +
            "\"arriveDate\":\"2018-09-03\"," +
            "\"airType\":\"国外\"," +
            "\"queryType\":\"1\"," +
            "\"cabinClass\":\"0\"," +
            "\"price\":328," +
            "\"id\":7" +
            "}," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/jingwaijipiao5.png\"," +
            "\"type\":1" +
            "}," +
            "{" +
            "\"navTitle\":\"机票\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"air\"," +
            "\"model\":{" +
            "\"setOutCity\":\"青岛\"," +
            "\"arriveCity\":\"首尔\"," +
            "\"setOutCode\":\"TAO\"," +
            "\"arriveCode\":\"SEL\"," +
            "\"setOutDate\":\"2018-09-06\"," +
            "\"setOutWeakDay\":\"星期四\"," +
            "\"arriveDate\":\"2018-09-06\"," +
            "\"airType\":\"国外\"," +
            "\"queryType\":\"1\"," +
            "\"cabinClass\":\"0\"," +
            "\"price\":642," +
            "\"id\":8" +
            "}," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/jingwaijipiao6.png\"," +
            "\"type\":1" +
            "}" +
            "]," +
            "\"type\":8" +
            "}" +
            "]," +
            "\"name\":\"国外\"" +
            "}" +
            "}," +
            "\"hotelLeftTab\":{" +
            "\"obj\":{" +
            "\"list\":[" +
            "{" +
            "\"arr\":[" +
            "{" +
            "\"navTitle\":\"酒店\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"hotel\"," +
            "\"model\":{" +
            "\"stars\":\"5\"," +
            "\"cityID\":\"\"" +
            "}," +
            "\"checkInDate\":\"2018-09-09\"," +
            "\"checkOutDate\":\"2018-09-09\"," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/jiudian1.png\"," +
            "\"type\":0" +
            "}," +
            "{" +
            "\"navTitle\":\"酒店\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"hotel\"," +
            "\"model\":{" +
            "\"stars\":\"5\"," +
            "\"cityID\":\"\"" +
            "}," +
            "\"checkInDate\":\"2018-09-09\"," +
            "\"checkOutDate\":\"2018-09-09\"," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/jiudian2.png\"," +
            "\"type\":0" +
            "}," +
            "{" +
            "\"navTitle\":\"酒店\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"hotel\"," +
            "\"model\":{" +
            "\"stars\":\"5\"," +
            "\"cityID\":\"\"" +
            "}," +
            "\"checkInDate\":\"2018-09-09\"," +
            "\"checkOutDate\":\"2018-09-09\"," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/jiudian4.png\"," +
            "\"type\":0" +
            "}" +
            "]," +
            "\"type\":6" +
            "}," +
            "{" +
            "\"arr\":[" +
            "{" +
            "\"navTitle\":\"酒店\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"hotel\"," +
            "\"model\":{" +
            "\"stars\":\"5\"," +
            "\"cityID\":\"\"" +
            "}," +
            "\"checkInDate\":\"2018-09-09\"," +
            "\"checkOutDate\":\"2018-09-09\"," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/jiudian3.png\"," +
            "\"type\":0" +
            "}," +
            "{" +
            "\"navTitle\":\"酒店\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"hotel\"," +
            "\"model\":{" +
            "\"stars\":\"5\"," +
            "\"cityID\":\"\"" +
            "}," +
            "\"checkInDate\":\"2018-09-09\"," +
            "\"checkOutDate\":\"2018-09-09\"," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/jiudian5.png\"," +
            "\"type\":0" +
            "}," +
            "{" +
            "\"navTitle\":\"酒店\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"hotel\"," +
            "\"model\":{" +
            "\"stars\":\"5\"," +
            "\"cityID\":\"\"" +
            "}," +
            "\"checkInDate\":\"2018-09-09\"," +
            "\"checkOutDate\":\"2018-09-09\"," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/jiudian5.png\"," +
            "\"type\":0" +
            "}" +
            "]," +
            "\"type\":8" +
            "}" +
            "]," +
            "\"name\":\"国内\"" +
            "}" +
            "}," +
            "\"hotelRightTab\":{" +
            "\"obj\":{" +
            "\"list\":[" +
            "{" +
            "\"arr\":[" +
            "{" +
            "\"navTitle\":\"酒店\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"hotel\"," +
            "\"model\":{" +
            "\"stars\":\"5\"," +
            "\"cityID\":\"\"" +
            "}," +
            "\"checkInDate\":\"2018-09-09\"," +
            "\"checkOutDate\":\"2018-09-09\"," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/haiwaijiudian4.png\"," +
            "\"type\":0" +
            "}," +
            "{" +
            "\"navTitle\":\"酒店\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"hotel\"," +
            "\"model\":{" +
            "\"stars\":\"5\"," +
            "\"cityID\":\"\"" +
            "}," +
            "\"checkInDate\":\"2018-09-09\"," +
            "\"checkOutDate\":\"2018-09-09\"," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/haiwaijiudian2.png\"," +
            "\"type\":0" +
            "}," +
            "{" +
            "\"navTitle\":\"酒店\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"hotel\"," +
            "\"model\":{" +
            "\"stars\":\"5\"," +
            "\"cityID\":\"\"" +
            "}," +
            "\"checkInDate\":\"2018-09-09\"," +
            "\"checkOutDate\":\"2018-09-09\"," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/haiwaijiudian5.png\"," +
            "\"type\":0" +
            "}" +
            "]," +
            "\"type\":6" +
            "}," +
            "{" +
            "\"arr\":[" +
            "{" +
            "\"navTitle\":\"酒店\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"hotel\"," +
            "\"model\":{" +
            "\"stars\":\"5\"," +
            "\"cityID\":\"\"" +
            "}," +
            "\"checkInDate\":\"2018-09-09\"," +
            "\"checkOutDate\":\"2018-09-09\"," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/haiwaijiudian1.png\"," +
            "\"type\":0" +
            "}," +
            "{" +
            "\"navTitle\":\"酒店\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"hotel\"," +
            "\"model\":{" +
            "\"stars\":\"5\"," +
            "\"cityID\":\"\"" +
            "}," +
            "\"checkInDate\":\"2018-09-09\"," +
            "\"checkOutDate\":\"2018-09-09\"," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/haiwaijiudian3.png\"," +
            "\"type\":0" +
            "}," +
            "{" +
            "\"navTitle\":\"酒店\"," +
            "\"isPrimordial\":true," +
            "\"herf\":\"hotel\"," +
            "\"model\":{" +
            "\"stars\":\"5\"," +
            "\"cityID\":\"\"" +
            "}," +
            "\"checkInDate\":\"2018-09-09\"," +
            "\"checkOutDate\":\"2018-09-09\"," +
            "\"img\":\"https://files.travel-app.example/app/jipiaojiudian/haiwaijiudian6.png\"," +
            "\"type\":0" +
            "}" +
            "]," +
            "\"type\":8" +
            "}" +
            "]," +
            "\"name\":\"海外\"" +
            "}" +
            "}" +
            "}" +
            "]" +
            "}";
}
