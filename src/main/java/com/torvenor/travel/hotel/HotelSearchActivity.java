/*
 * Drives a hotel search screen: it seeds today and tomorrow as the stay dates plus a default city,
 * and lets the user change city, dates, room and guest counts and a star filter through child
 * screens and a picker. Child screens report back through onActivityResult under request codes
 * 100, 101 and 102, which update the fields that the search button later packs into a Bundle for a
 * hotel list route. A location listener may overwrite the city label. A presenter fetches
 * cheap-hotel data, which is reshaped into HomeModel entries and shown by a RecyclerView adapter
 * first seeded from a bundled JSON file. Lifecycle methods start and pause the banner and release
 * the location listener, presenter and view bindings.
 */
package com.torvenor.travel.hotel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDAbstractLocationListener;
import com.torvenor.sdk.core.ServiceEvent;
import com.torvenor.travel.AppConfig;
import com.torvenor.travel.R;
import com.torvenor.travel.Resource;
import com.torvenor.travel.TravelApplication;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.CheapHotelContract;
import com.torvenor.travel.entity.CheapHotelModel;
import com.torvenor.travel.entity.HomeModel;
import com.torvenor.travel.home.model.AreaTypes;
import com.torvenor.travel.module.map.LocationService;
import com.torvenor.travel.presenter.CheapHotelPresenter;
import com.torvenor.travel.ui.activity.CalendarActivity;
import com.torvenor.travel.ui.activity.WebviewActivity;
import com.torvenor.travel.ui.activity.hotel.adapter.HotelAdapter;
import com.torvenor.travel.utils.DateStyle;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.JsonDataUtil;
import com.torvenor.travel.utils.JsonUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.TimeUtil;
import com.torvenor.travel.view.citypicker.model.City;
import com.torvenor.travel.view.mzbanner.MZBannerView;
import com.torvenor.travel.view.mzbanner.holder.MZHolderCreator;
import com.torvenor.travel.view.mzbanner.holder.MZViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import unnamed.AppLogger;
import unnamed.Params;

/**
 * Implements CheapHotelContract.View so the presenter can attach to it in onCreate and detach in
 * onDestroy.
 */
public class HotelSearchActivity extends BaseActivity implements CheapHotelContract.View {

    @BindView(R.id.hotel_book_location)
    TextView hotel_book_location;
    @BindView(R.id.hotel_book_date)
    LinearLayout hotelBookDate;
    @BindView(R.id.hotel_book_btn)
    Button hotelBookBtn;
    @BindView(R.id.hotel_list_rv)
    RecyclerView hotelListRv;
    @BindView(R.id.hotel_book_vp)
    MZBannerView hotelBookVp;
    @BindView(R.id.hotel_keyword_et)
    EditText hotel_keyword_et;
    /**
     * startDate and endDate use the long Chinese date-time style and are only handed to the
     * calendar screen; checkInDate and checkOutDate use YYYY_MM_DD and are what the hotel list
     * search receives.
     */
    private String startDate, endDate, checkInDate, checkOutDate, cityName;
    @BindView(R.id.hotel_book_ll_menu)
    LinearLayout hotelBookLlMenu;
    @BindView(R.id.hotel_book_ll_location)
    LinearLayout hotelBookLlLocation;
    @BindView(R.id.hotel_book_rl_location)
    RelativeLayout hotelBookRlLocation;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.hotel_star_ll)
    LinearLayout hotelStarLl;
    @BindView(R.id.hotel_book_title)
    TextView hotelBookTitle;
    @BindView(R.id.room_number_tv)
    TextView roomNumberTv;
    @BindView(R.id.adult_number_tv)
    TextView adultNumberTv;
    @BindView(R.id.child_number_tv)
    TextView childNumberTv;
    @BindView(R.id.hotel_book_date_start_tv)
    TextView hotelBookDateStartTv;
    @BindView(R.id.hotel_book_date_end_tv)
    TextView hotelBookDateEndTv;
    @BindView(R.id.hotel_book_date_count_tv)
    TextView hotelBookDateCountTv;
    @BindView(R.id.hotel_star_tv)
    TextView hotelStarTv;
    /**
     * The initial value never reaches a search: initDefaults replaces it through setCity, and an
     * intent extra or a request-102 result may replace it again.
     */
    private String cityID = "757";

    private LocationService mLocationService;
    private String roomNumber, adultNumber, childNumber;
    private OptionsPickerView optionsPickerView;
    private BDAbstractLocationListener mTravelBDLocationListener;
    private List<HomeModel.Activitys> hotelActivitys;
    private CheapHotelPresenter cheapHotelPresenter;
    private HashMap<String, String> cheapHotelMap;
    /**
     * The picker indexes into this list, so the order of the labels added in initDefaults decides
     * which star value each option maps to.
     */
    List<String> starList = new ArrayList<>();
    private Unbinder mUnbinder;
    /**
     * An empty string means no star filter; the picker callback sets it and both list launches
     * send it as "star".
     */
    private String star = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_search);
        // Binding has to come before initDefaults and the listener setup, because both read and
        // write the bound views.
        mUnbinder = ButterKnife.bind(this);
        initDefaults();
        // The listener holds the label only weakly, so the location service keeps no strong
        // reference to the view.
        mTravelBDLocationListener = new TravelBDLocationListener(hotel_book_location);

        mLocationService = TravelApplication.getLocationService();
        // When the application has no location service, the label keeps the default or
        // intent-supplied city.
        if (mLocationService != null) {
            mLocationService.registerListener(mTravelBDLocationListener);
            mLocationService.start();
        }

        hotelBookLlLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.e("zhangsan", "hotelBookLocationTv");
                // Request code 102 is handled in onActivityResult, which stores the picked city.
                ARouter.getInstance().build("/app/hotel/HotelCheckingCityActivity")
                        .navigation(HotelSearchActivity.this, 102);
            }
        });
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        hotelBookDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.e("zhangsan", "hotelBookDate");
                Intent intent = new Intent(HotelSearchActivity.this, CalendarActivity.class);
                // The calendar receives the current long-style range and is started with request
                // code 100; its result rewrites both date pairs and the night count.
                intent.putExtra("DATE_TYPE", CalendarActivity.DATE_MULTIPLE_TYPE);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                intent.putExtra("from", "0");
                startActivityForResult(intent, 100);
            }
        });
        hotelBookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Despite the name, this starts the search by opening the hotel list screen chosen
                // for the current API version.
                addLoadingView();
            }
        });
        hotelBookLlMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current label texts are sent as the starting counts; request code 101 brings
                // back the edited counts, which are written into the same labels.
                ARouter.getInstance().build("/app/hotel/HotelBookingMenuActivity")
                        .withString("roomNumber", roomNumberTv.getText().toString())
                        .withString("adultNumber", adultNumberTv.getText().toString())
                        .withString("childNumber", childNumberTv.getText().toString())
                        .navigation(HotelSearchActivity.this, 101);
            }
        });
        List<Integer> list = new ArrayList<>();
        // The two drawable ids become the banner pages; BannerViewHolder turns each one into an
        // image.
        int[] res = new int[]{R.mipmap.banner_img1, R.mipmap.banner_img2};
        for (int reInt : res) {
            list.add(reInt);
        }
        hotelBookVp.setIndicatorVisible(false);
        hotelBookVp.setPages(list, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });

        hotelBookRlLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        hotelStarLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker exists by the time this can be clicked, because initDefaults builds
                // it during onCreate before any click can happen.
                optionsPickerView.show();
            }
        });

        // The screen first fills from the bundled homePage.json, keeping only entries whose
        // btnType is "hotel"; the null check keeps entries without a btnType from being compared.
        String homePageContent = JsonDataUtil.loadJson("homePage.json", this);
        HomeModel homeModel = JsonUtil.fromJson(homePageContent, HomeModel.class);
        hotelListRv.setLayoutManager(new LinearLayoutManager(this));
        hotelActivitys = new ArrayList<>();
        for (HomeModel.Activitys activitys : homeModel.getActivitys()) {
            if (activitys.getBtnType() != null && activitys.getBtnType().equals("hotel")) {
                hotelActivitys.add(activitys);
            }
        }
        // The adapter is built on the same hotelActivitys list that the success callback later
        // clears and refills, so notifyDataSetChanged is enough to show the new data.
        final HotelAdapter adapter = new HotelAdapter(hotelActivitys);
        adapter.setOwner(this);
        hotelListRv.setAdapter(adapter);

        cheapHotelMap = new HashMap<>();
        // The cheap-hotel request is sent with empty cityID and cityName values.
        cheapHotelMap.put("cityID", "");
        cheapHotelMap.put("cityName", "");

        cheapHotelPresenter = new CheapHotelPresenter();
        cheapHotelPresenter.attachView(this);
        cheapHotelPresenter.loadCheapHotels(cheapHotelMap, new ServiceEvent<CheapHotelModel>() {
            @Override
            public void onSuccess(TravelResp<CheapHotelModel> response) {
                LogUtil.d("zhangsan", response.toString());
                hideLoading();
                // The response is turned into a one-entry list shaped like the JSON entries, so
                // the same adapter can render it.
                List<HomeModel.Activitys> activitys = buildCheapHotelActivitys(response.getData());
                if (activitys != null && activitys.size() > 0) {
                    for (int i = 0; i < activitys.size(); i++) {
                        HomeModel.Activitys activitys1 = activitys.get(i);
                        // Only the first entry with item type 3 is used: each of its items
                        // replaces the same-titled item inside the current first hotel entry, then
                        // the loop stops.
                        if (activitys1.getItemType() == 3) {
                            for (int x = 0; x < activitys1.getActivity().getItems().size(); x++) {
                                HomeModel.Activitys.Activity.Items items = activitys1.getActivity()
                                        .getItems().get(x);
                                replaceHotelItem(items);
                            }
                            break;
                        }
                    }
                    // After any replacement, the whole displayed list is swapped for the freshly
                    // built entries; an empty or null result leaves the JSON-seeded list on
                    // screen.
                    hotelActivitys.clear();
                    hotelActivitys.addAll(activitys);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // An error without a throwable shows nothing; otherwise its localized message goes
                // to a dialog.
                if (throwable != null) {
                    showMessageDialog(throwable.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Works only on the first entry of hotelActivitys and does nothing when that list is empty or
     * null.
     */
    protected void replaceHotelItem(HomeModel.Activitys.Activity.Items curItem) {
        if (hotelActivitys != null && hotelActivitys.size() > 0) {
            final HomeModel.Activitys activitys = hotelActivitys.get(0);
            final List<HomeModel.Activitys.Activity.Items> items = new ArrayList<>();
            for (int i = 0; i < activitys.getActivity().getItems().size(); i++) {
                HomeModel.Activitys.Activity.Items prevItem = activitys.getActivity().getItems()
                        .get(i);
                // Titles are compared ignoring case; for example, old titles [A, B] with a current
                // item titled "b" give [A, current], which keeps both position and order.
                if (prevItem.getTitle().equalsIgnoreCase(curItem.getTitle())) {
                    items.add(curItem);
                } else {
                    items.add(prevItem);
                }
            }
            // A new list is installed instead of editing the old one in place, and item positions
            // stay the same.
            activitys.getActivity().setItems(items);
        }
    }

    private static class TravelBDLocationListener extends BDAbstractLocationListener {
        private WeakReference<TextView> mTextViewWeakReference;

        private TravelBDLocationListener(TextView textView) {
            mTextViewWeakReference = new WeakReference<>(textView);
        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Only these two location result types update the label; any other result is ignored.
            if (bdLocation.getLocType() == 61 || bdLocation.getLocType() == 161)
            {
                TextView textView = mTextViewWeakReference.get();
                LogUtil.e("zhangsan", bdLocation.getLocationDescribe());
                if (textView != null) {
                    // Only the label text changes, not cityID, so a search sends the located city
                    // name together with whatever cityID was set last.
                    textView.setText(bdLocation.getCity());
                }
            }
        }
    }

    /**
     * Always returns one entry holding one activity, with zero, one or two items: inland first,
     * then overseas, each present only when that region is non-null in the response.
     */
    private List<HomeModel.Activitys> buildCheapHotelActivitys(CheapHotelModel response) {
        List<HomeModel.Activitys> activitysList = new ArrayList<>();
        HomeModel.Activitys activitys = new HomeModel.Activitys();
        activitys.setActivityUIType("tabMenu");
        activitys.setBtnType("hotel");

        HomeModel.Activitys.Activity activity = new HomeModel.Activitys.Activity();
        activity.setTitle("低价酒店");

        List<HomeModel.Activitys.Activity.Items> items = new ArrayList<>();
        if (response.getInland() != null) {
            items.add(buildCheapItems(response.getInland().getHotelList(), response.getInland().getCities()));
        }
        if (response.getOverseas() != null) {
            HomeModel.Activitys.Activity.Items overseas = buildCheapItems(response.getOverseas().getHotelList(), response.getOverseas().getCities());
            // The overseas item is built with the inland title and renamed here, so
            // replaceHotelItem can tell the two regions apart by title.
            overseas.setTitle(AreaTypes.International.getLabel());
            items.add(overseas);
        }
        activity.setItems(items);
        activitys.setActivity(activity);
        activitysList.add(activitys);
        return activitysList;
    }

    /**
     * Copies one region of the response into a HomeModel item: each hotel becomes a Models entry
     * with its images, dates and nested price, discount, stars and city data, and each city keeps
     * its code, name and country type.
     */
    private HomeModel.Activitys.Activity.Items buildCheapItems(List<CheapHotelModel.HotelDetail.Hotel> response, List<CheapHotelModel.HotelDetail.City> cities) {
        HomeModel.Activitys.Activity.Items items = new HomeModel.Activitys.Activity.Items();
        // The inland title; the overseas block takes its own after this. replaceHotelItem matches
        // on title, so each built item replaces the item with its title.
        items.setTitle("国内特价");
        List<HomeModel.Activitys.Activity.Items.Models> models = new ArrayList<>();
        for (CheapHotelModel.HotelDetail.Hotel hotel : response) {
            HomeModel.Activitys.Activity.Items.Models model = new HomeModel.Activitys.Activity.Items.Models();
            model.setImg(hotel.getImg());
            model.setCheckInDate(hotel.getCheckInDate());
            model.setCheckOutDate(hotel.getCheckOutDate());
            model.setImgMax(hotel.getImgMax());
            // Every cheap hotel gets type 0 and the same nav title; only the copied hotel fields
            // differ between entries.
            model.setType(0);
            model.setNavTitle("酒店");
            HomeModel.Activitys.Activity.Items.Models.Model model1 = new HomeModel.Activitys.Activity.Items.Models.Model();
            model1.setDesc(hotel.getModel().getDesc());
            model1.setDiscount(hotel.getModel().getDiscount());
            model1.setPrice(hotel.getModel().getPrice());
            model1.setCityID(hotel.getModel().getCityID());
            model1.setStars(hotel.getModel().getStars());
            model.setModel(model1);
            models.add(model);
        }
        items.setModels(models);

        List<HomeModel.Activitys.Activity.Items.Citys> citys = new ArrayList<>();
        for (CheapHotelModel.HotelDetail.City city : cities) {
            HomeModel.Activitys.Activity.Items.Citys city1 = new HomeModel.Activitys.Activity.Items.Citys();
            city1.setCityCode(city.getCityCode());
            city1.setCityName(city.getCityName());
            city1.setCountryType(city.getCountryType());
            citys.add(city1);
        }
        items.setCitys(citys);
        return items;
    }

    private void addLoadingView() {
        // With V1 the fixed list path is opened, with V2 the HotelBuilder route is opened, and
        // with any other version the button does nothing.
        if (AppConfig.getApiVersion() == AppConfig.ApiVersion.V1) {
            startHotelListActivity();
        } else if (AppConfig.getApiVersion() == AppConfig.ApiVersion.V2) {
            applyThemeColor();
        }
    }

    /**
     * createView stores the image view that onBind then fills, so each holder needs createView to
     * run before onBind.
     */
    public static class BannerViewHolder implements MZViewHolder<Integer> {
        private ImageView mImageView;

        @Override
        public View createView(final Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(final Context context, final int position, Integer data) {
            // 数据绑定
            mImageView.setImageResource(data);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebviewActivity.class);
                    // The banner position is appended as the tagtype query value, so the first
                    // banner sends 0 and the second sends 1.
                    intent.putExtra("url", "https://resource.travel.example/static/popular/index.html?tagtype=" + position);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Builds the same search Bundle as startHotelListActivity plus the keyword text and an empty
     * distance, and opens the path supplied by HotelBuilder.Routes.List.
     */
    private void applyThemeColor() {
        LogUtil.e("zhangsan", "hotelBookBtn");
        Bundle bundle = new Bundle();
        bundle.putString("cityID", cityID);
        bundle.putString("cityName", hotel_book_location.getText().toString());
        bundle.putString("checkOutDate", checkOutDate);
        bundle.putString("checkInDate", checkInDate);
        bundle.putString("minPrice", "");
        bundle.putString("maxPrice", "");
        bundle.putString("roomNumber", roomNumberTv.getText().toString());
        bundle.putString("children", childNumberTv.getText().toString());
        bundle.putString("adult", adultNumberTv.getText().toString());
        // roomCount and roomNumber both carry the room label text.
        bundle.putString("roomCount", roomNumberTv.getText().toString());
        bundle.putString("keyword", hotel_keyword_et.getText().toString());
        bundle.putString("star", star);
        bundle.putString("distance", "");
        ARouter.getInstance().build(HotelBuilder.Routes.List.getPath())
                .with(bundle)
                .navigation();
    }

    /**
     * Sends the V1 search without a keyword, to a fixed route path.
     */
    private void startHotelListActivity() {
        LogUtil.e("zhangsan", "hotelBookBtn");
        Bundle bundle = new Bundle();
        bundle.putString("cityID", cityID);
        bundle.putString("cityName", hotel_book_location.getText().toString());
        bundle.putString("checkOutDate", checkOutDate);
        bundle.putString("checkInDate", checkInDate);
        bundle.putString("minPrice", "");
        bundle.putString("maxPrice", "");
        bundle.putString("roomNumber", roomNumberTv.getText().toString());
        bundle.putString("children", childNumberTv.getText().toString());
        bundle.putString("adult", adultNumberTv.getText().toString());
        bundle.putString("roomCount", roomNumberTv.getText().toString());
        bundle.putString("star", star);
        ARouter.getInstance().build("/app/hotel/HotelListActivity")
                .with(bundle)
                .navigation();
    }

    @SuppressLint("SetTextI18n")
    private void initDefaults() {
        // The default city is applied first, so an intent-supplied city below can override it.
        City defaultCity = Resource.getDefaultCity();
        setCity(defaultCity.getCode(), defaultCity.getName());
        hotelBookDateStartTv.setText(DateUtil.formatDateWithPattern(new Date(),
                "MM月dd日") + " " + TimeUtil.getDayLabel(new Date()));
        hotelBookDateEndTv.setText(DateUtil.formatDateWithPattern(DateUtil.addDays(new Date(), 1),
                "MM月dd日") + " " + TimeUtil.getDayLabel(DateUtil.addDays(new Date(), 1)));
        // With today and tomorrow as the range, the count label shows the value daysBetween
        // returns for that pair, followed by the night suffix.
        hotelBookDateCountTv.setText(DateUtil.daysBetween(new Date(), DateUtil.addDays(new Date(), 1))
                + "晚");

        // Both date pairs start as today and tomorrow; only their formats differ, matching how the
        // calendar and the list search each use them.
        startDate = DateUtil.formatDateWithStyle(new Date(), DateStyle.YYYY_MM_DD_HH_MM_SS_CN);
        endDate = DateUtil.formatDateWithStyle(DateUtil.addDays(new Date(), 1), DateStyle.YYYY_MM_DD_HH_MM_SS_CN);

        checkInDate = DateUtil.formatDateWithStyle(new Date(), DateStyle.YYYY_MM_DD);
        checkOutDate = DateUtil.formatDateWithStyle(DateUtil.addDays(new Date(), 1), DateStyle.YYYY_MM_DD);

        // A caller can preset the city by passing "searchCity" with "cityID"; without "searchCity"
        // the extra cityID is ignored.
        if (getIntent().getStringExtra("searchCity") != null) {
            setCity(getIntent().getStringExtra("cityID"), getIntent().getStringExtra("searchCity"));
        }
        // Fixed indexes 0 to 4 keep the labels in the order the switch below expects.
        starList.add(0, "不限星级");
        starList.add(1, "经济/青旅");
        starList.add(2, "三星/舒适");
        starList.add(3, "四星/高档");
        starList.add(4, "五星/豪华");
        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The chosen label is shown and then mapped to a star value; for example, index 1
                // gives "1,2", index 2 gives "3" and index 0 gives an empty filter.
                String tx = starList.get(options1);
                hotelStarTv.setText(tx);
                switch (tx){
                    case "不限星级":
                        star = "";
                        break;
                    case "经济/青旅":
                        star = "1,2";
                        break;
                    case "三星/舒适":
                        star = "3";
                        break;
                    case "四星/高档":
                        star = "4";
                        break;
                    case "五星/豪华":
                        star = "5";
                        break;
                        // Unmatched labels fall back to no filter.
                        default:star = "";
                }
            }
        })
                .setTitleText("星级选择")
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .build();
        optionsPickerView.setPicker(starList);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When HotelBuilder.isCheckingCityRequest accepts the code, the returned city is forwarded
        // straight to HotelBuilder.openHotelList and the method returns before the result-code
        // check, so none of the branches below run for that code.
        if (HotelBuilder.isCheckingCityRequest(requestCode)) {
            if (data != null && data.getExtras() != null) {
                HotelBuilder.openHotelList(Params.of(new String[]{
                        "cityID", data.getExtras().getString("cityID"),
                        "cityName", data.getExtras().getString("cityName")
                }));
            }
            return;
        }
        // Results other than RESULT_OK, and results with no data, leave every field unchanged.
        if (resultCode == RESULT_OK) {
            if (null != data) {
                if (100 == requestCode) {
                    startDate = DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("startDate"), DateStyle.YYYY_MM_DD_HH_MM_SS_CN);
                    endDate = DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("endDate"), DateStyle.YYYY_MM_DD_HH_MM_SS_CN);
                    hotelBookDateStartTv.setText(DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("startDate"), DateStyle.MM_DD) + " " + TimeUtil.getDayLabel((Date) data.getSerializableExtra("startDate")));
                    hotelBookDateEndTv.setText(DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("endDate"), DateStyle.MM_DD) + " " + TimeUtil.getDayLabel((Date) data.getSerializableExtra("endDate")));
                    // The night count is computed from day-only YYYY_MM_DD strings of the returned
                    // start and end dates.
                    hotelBookDateCountTv.setText(DateUtil.daysBetweenStrings(DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("startDate"), DateStyle.YYYY_MM_DD), DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("endDate"), DateStyle.YYYY_MM_DD)) + "晚");
                    // The search dates are refreshed together with the labels so that the next
                    // search uses the range the user just saw.
                    checkInDate = DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("startDate"), DateStyle.YYYY_MM_DD);
                    checkOutDate = DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("endDate"), DateStyle.YYYY_MM_DD);
                } else if (101 == requestCode) {
                    // The counts are read as CharSequence from the extras and shown as-is; the
                    // search later reads these labels back.
                    roomNumberTv.setText(data.getExtras().getCharSequence("roomNumber"));
                    adultNumberTv.setText(data.getExtras().getCharSequence("adultNumber"));
                    childNumberTv.setText(data.getExtras().getCharSequence("childNumber"));
                } else if (102 == requestCode) {
                    // The picked id is assigned here and again inside setCity, which also updates
                    // the name and the label.
                    cityID = data.getExtras().getString("cityID");
                    AppLogger.log("pick address:%s", data.getExtras());
                    setCity(cityID, data.getExtras().getString("cityName"));
                }
            }
        }
    }

    /**
     * Keeps cityID, cityName and the location label in step; every city change in this screen goes
     * through here except the location listener, which sets the label only.
     */
    private void setCity(String cityId, String cityName) {
        this.cityID = cityId;
        this.cityName = cityName;
        hotel_book_location.setText(this.cityName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner auto-play runs only while the screen is in the foreground; onPause stops it.
        hotelBookVp.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hotelBookVp.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached and the listener is unregistered before the service stops, and
        // the views are unbound last.
        cheapHotelPresenter.detachView();
        if (mLocationService != null) {
            mLocationService.unregisterListener(mTravelBDLocationListener);
            mLocationService.stop();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void showCheapHotelError(String message) {
    }

}
