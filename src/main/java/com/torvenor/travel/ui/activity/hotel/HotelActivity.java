/*
 * Runs the hotel search screen, which collects city, stay dates, rooms, guests and star grade and
 * then opens the hotel list with them. onCreate binds the views, fills defaults through
 * addLoadingView, starts location updates that write the city label, and wires clicks that open
 * the calendar, guest menu and city picker under request codes 100, 101 and 102. onActivityResult
 * writes each result back into the fields and labels that the search button later reads, so the
 * labels also serve as state. The screen also runs a banner carousel tied to the activity
 * lifecycle. Below it, a list shows the hotel activities read from a bundled JSON asset.
 */
package com.torvenor.travel.ui.activity.hotel;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.torvenor.travel.R;
import com.torvenor.travel.TravelApplication;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.entity.HomeModel;
import com.torvenor.travel.module.map.LocationService;
import com.torvenor.travel.ui.activity.CalendarActivity;
import com.torvenor.travel.ui.activity.WebviewActivity;
import com.torvenor.travel.ui.activity.hotel.adapter.HotelAdapter;
import com.torvenor.travel.utils.DateStyle;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.JsonDataUtil;
import com.torvenor.travel.utils.JsonUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.TimeUtil;
import com.torvenor.travel.view.mzbanner.MZBannerView;
import com.torvenor.travel.view.mzbanner.holder.MZHolderCreator;
import com.torvenor.travel.view.mzbanner.holder.MZViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The route path lets other screens open this activity through ARouter.
 */
@Route(path = "/app/hotel/HotelActivity")
public class HotelActivity extends BaseActivity {

    @BindView(R.id.hotel_book_title)
    TextView hotelBookTitle;
    @BindView(R.id.hotel_book_ll_location)
    LinearLayout hotelBookLlLocation;
    @BindView(R.id.adult_number_tv)
    TextView adultNumberTv;
    @BindView(R.id.child_number_tv)
    TextView childNumberTv;
    @BindView(R.id.hotel_book_date_start_tv)
    TextView hotelBookDateStartTv;
    @BindView(R.id.hotel_book_date_end_tv)
    TextView hotelBookDateEndTv;
    @BindView(R.id.hotel_book_location)
    TextView hotelBookLocation;
    @BindView(R.id.hotel_book_vp)
    MZBannerView hotelBookVp;
    @BindView(R.id.hotel_book_btn)
    Button hotelBookBtn;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.hotel_list_rv)
    RecyclerView hotelListRv;
    @BindView(R.id.room_number_tv)
    TextView roomNumberTv;
    @BindView(R.id.hotel_book_date_count_tv)
    TextView hotelBookDateCountTv;
    @BindView(R.id.hotel_book_ll_menu)
    LinearLayout hotelBookLlMenu;
    @BindView(R.id.hotel_book_date)
    LinearLayout hotelBookDate;
    @BindView(R.id.hotel_book_location_tv)
    TextView hotelBookLocationTv;
    @BindView(R.id.hotel_book_rl_location)
    RelativeLayout hotelBookRlLocation;
    @BindView(R.id.hotel_star_ll)
    LinearLayout hotelStarLl;
    @BindView(R.id.hotel_star_tv)
    TextView hotelStarTv;


    /**
     * Start and end of the stay in the Chinese date-time style, handed to the calendar as its
     * current range. These are kept in step with checkInDate and checkOutDate.
     */
    private String startDate;
    private String endDate;
    private String roomNumber;
    private String adultNumber;
    private String childNumber;
    /**
     * Default city ID sent with a search until the launching intent's searchCity extra or the city
     * picker replaces it.
     */
    private String cityID = "757";
    private Unbinder mUnbinder;//视图注解
    private LocationService mLocationService;
    /**
     * Location callback that writes into hotelBookLocationTv; it is registered in onCreate and
     * unregistered in onDestroy.
     */
    private BDAbstractLocationListener mTravelBDLocationListener;

    /**
     * Stay dates as yyyy-MM-dd, the form sent to the hotel list as checkInDate and checkOutDate.
     */
    private String checkInDate;
    private String checkOutDate;
    private OptionsPickerView optionsPickerView;
    /**
     * Star picker labels. The picker's selected index is looked up here, and the label is then
     * mapped to a star code.
     */
    List<String> starList = new ArrayList<>();
    /**
     * Star code sent with the search; an empty string means no star filter.
     */
    private String star = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel);
        // Views must be bound before addLoadingView runs, because it writes the date labels and
        // builds the star picker that the star row click later shows.
        mUnbinder = ButterKnife.bind(this);
        addLoadingView();
        //初始化监听
        mTravelBDLocationListener = new TravelBDLocationListener(hotelBookLocationTv);
        mLocationService = TravelApplication.getLocationService();
        // The service may be null, so registration, start and the later uses in the location click
        // and onDestroy are all guarded.
        if (mLocationService != null) {
            mLocationService.registerListener(mTravelBDLocationListener);
            mLocationService.start();
        }
        hotelBookLlLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.e("devuser", "hotelBookLocationTv");
                if (mLocationService != null) {
                    // Tapping the location row calls start again so a new fix can update the
                    // label.
                    mLocationService.start();
                }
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
                LogUtil.e("devuser", "hotelBookDate");
                Intent intent = new Intent(HotelActivity.this, CalendarActivity.class);
                // Asks the calendar for a range selection seeded with the current startDate and
                // endDate. The chosen dates come back under request code 100.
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
                LogUtil.e("devuser", "hotelBookBtn");
                Bundle bundle = new Bundle();
                // The search reads the visible labels for city name, rooms and guests, so it sends
                // whatever the location listener or onActivityResult last wrote there. The room
                // label is sent as both roomNumber and roomCount.
                bundle.putString("cityID", cityID);
                bundle.putString("cityName", hotelBookLocationTv.getText().toString());
                bundle.putString("checkOutDate", checkOutDate);
                bundle.putString("checkInDate", checkInDate);
                bundle.putString("minPrice", "");
                bundle.putString("maxPrice", "");
                bundle.putString("roomNumber", roomNumberTv.getText().toString());
                bundle.putString("children", childNumberTv.getText().toString());
                bundle.putString("adult", adultNumberTv.getText().toString());
                bundle.putString("roomCount", roomNumberTv.getText().toString());
                bundle.putString("star",star);
                ARouter.getInstance().build("/app/hotel/HotelListActivity").with(bundle).navigation();
            }
        });
        hotelBookLlMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the guest menu seeded with the current label values. Navigating with this
                // activity and code 101 delivers the menu's answer to onActivityResult.
                ARouter.getInstance().build("/app/hotel/HotelBookingMenuActivity")
                        .withString("roomNumber",roomNumberTv.getText().toString())
                        .withString("adultNumber",adultNumberTv.getText().toString())
                        .withString("childNumber",childNumberTv.getText().toString())
                        .navigation(HotelActivity.this,101);
            }
        });
        List<Integer> list = new ArrayList<>();
        // Banner pages are local drawable IDs. Each one is boxed into the list that
        // BannerViewHolder receives as its data.
        int[] bannerImages = new int[]{R.mipmap.banner_img1, R.mipmap.banner_img2};
        for (int position : bannerImages) {
            list.add(position);
        }

        // The page indicator is hidden, so only the images show.
        hotelBookVp.setIndicatorVisible(false);
        /* 设置数据 */
        hotelBookVp.setPages(list,new MZHolderCreator() {
                    @Override
                    public MZViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                });


        hotelBookRlLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city picker answers under request code 102 with a city label and its ID.
                ARouter.getInstance().build("/app/hotel/HotelCheckingCityActivity").navigation(HotelActivity.this,102);
            }
        });

        hotelStarLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // optionsPickerView is built in addLoadingView, which onCreate has already run by
                // the time this row can be tapped.
                optionsPickerView.show();
            }
        });

        HomeModel homeModel = JsonUtil.fromJson(JsonDataUtil.getJson("homePage.json", this), HomeModel.class);
        hotelListRv.setLayoutManager(new LinearLayoutManager(this));
        List<HomeModel.Activitys> list0 = new ArrayList<>();
        // Only activities whose btnType is "hotel" are kept for the list. Entries with a null
        // btnType are skipped before equals is called on them.
        for (HomeModel.Activitys activitys : homeModel.getActivitys()) {
            if(activitys.getBtnType() != null){
                if(activitys.getBtnType().equals("hotel")){
                    list0.add(activitys);
                }
            }
        }


        HotelAdapter hotelAdapter = new HotelAdapter(list0);
        hotelListRv.setAdapter(hotelAdapter);
        hotelAdapter.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    private void addLoadingView() {
        // The default stay runs from today to tomorrow. Each date label shows the month and day
        // plus a day label from TimeUtil, and the count label shows the nights between the two
        // dates followed by the night suffix.
        hotelBookDateStartTv.setText(DateUtil.formatDateWithPattern(new Date(), "MM月dd日") + " " + TimeUtil.getDayLabel(new Date()));
        hotelBookDateEndTv.setText(DateUtil.formatDateWithPattern(DateUtil.addDays(new Date(), 1), "MM月dd日") + " " + TimeUtil.getDayLabel(DateUtil.addDays(new Date(), 1)));
        hotelBookDateCountTv.setText(DateUtil.daysBetween(new Date(), DateUtil.addDays(new Date(), 1)) + "晚");

        // The same default range is stored twice: in the Chinese date-time style for the calendar
        // and as yyyy-MM-dd for the hotel list.
        startDate = DateUtil.formatDateWithStyle(new Date(), DateStyle.YYYY_MM_DD_HH_MM_SS_CN);
        endDate = DateUtil.formatDateWithStyle(DateUtil.addDays(new Date(), 1), DateStyle.YYYY_MM_DD_HH_MM_SS_CN);

        checkInDate = DateUtil.formatDateWithStyle(new Date(), DateStyle.YYYY_MM_DD);
        checkOutDate = DateUtil.formatDateWithStyle(DateUtil.addDays(new Date(), 1), DateStyle.YYYY_MM_DD);

        // A launching intent with a searchCity extra overrides both the city label and cityID. If
        // that intent has no cityID extra, cityID becomes null.
        if (getIntent().getStringExtra("searchCity") != null) {
            hotelBookLocationTv.setText(getIntent().getStringExtra("searchCity"));
            cityID = getIntent().getStringExtra("cityID");
        }

        // Indexes 0 to 4 set the picker's order, with index 0 meaning no star limit.
        starList.add(0,"不限星级");
        starList.add(1,"经济/青旅");
        starList.add(2,"三星/舒适");
        starList.add(3,"四星/高档");
        starList.add(4,"五星/豪华");

        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The chosen index picks the label, which is shown and then mapped to a star code.
                // For example, choosing index 1 sets star to "1,2", and index 3 sets it to "4".
                String str = starList.get(options1);
                hotelStarTv.setText(str);
                switch (str){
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
                    default:
                        star = "";
                        break;

                }
            }
        })
                .setTitleText("星级选择")//标题
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .build();

        // Only one level of options is supplied, so only options1 carries meaning in the select
        // listener.
        optionsPickerView.setPicker(starList);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are taken only when the launched screen returned RESULT_OK with data. A cancel
        // leaves every field and label as it was.
        if (resultCode == RESULT_OK && data != null) {
            if (100 == requestCode) {
                // A calendar result arrives as two Date extras. Both are reformatted into all four
                // date fields and the three date labels, which keeps the calendar seed and the
                // search dates consistent.
                startDate = DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("startDate"), DateStyle.YYYY_MM_DD_HH_MM_SS_CN);
                endDate = DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("endDate"), DateStyle.YYYY_MM_DD_HH_MM_SS_CN);

                hotelBookDateStartTv.setText(DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("startDate"), DateStyle.MM_DD) + " " + TimeUtil.getDayLabel((Date) data.getSerializableExtra("startDate")));
                hotelBookDateEndTv.setText(DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("endDate"), DateStyle.MM_DD) + " " + TimeUtil.getDayLabel((Date) data.getSerializableExtra("endDate")));
                // Nights are counted from the yyyy-MM-dd forms of the two dates.
                hotelBookDateCountTv.setText(DateUtil.daysBetweenStrings(DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("startDate"), DateStyle.YYYY_MM_DD), DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("endDate"), DateStyle.YYYY_MM_DD)) + "晚");

                checkInDate = DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("startDate"), DateStyle.YYYY_MM_DD);
                checkOutDate = DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("endDate"), DateStyle.YYYY_MM_DD);

            }else if(101 == requestCode){
                // Guest and room counts live only in these labels. The search button and the guest
                // menu both read them back from here.
                roomNumberTv.setText(data.getExtras().getCharSequence("roomNumber"));
                adultNumberTv.setText(data.getExtras().getCharSequence("adultNumber"));
                childNumberTv.setText(data.getExtras().getCharSequence("childNumber"));
            }else if(102 == requestCode){
                // The returned city ID replaces the default one or the one from the launching
                // intent for the next search.
                hotelBookLocationTv.setText(data.getExtras().getCharSequence("hotelLocation"));
                cityID = data.getExtras().getString("cityID");
            }
        }
    }

    /**
     * Builds one banner page per drawable ID. createView inflates the layout and keeps its image
     * view, and onBind relies on that view to set the image. The click it adds opens a web page
     * whose tag type parameter is the page position.
     */
    public static class BannerViewHolder implements MZViewHolder<Integer> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);

            return view;
        }

        @Override
        public void onBind(Context context, final int position, Integer data) {
            mImageView.setImageResource(data);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("url","https://resource.example/static/popular/index.html?tagtype=" + position);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Holds the location label only through a weak reference, so the listener does not keep the
     * activity's view alive.
     */
    private static class TravelBDLocationListener extends BDAbstractLocationListener {
        private WeakReference<TextView> mTextViewWeakReference;

        private TravelBDLocationListener(TextView textView) {
            mTextViewWeakReference = new WeakReference<>(textView);
        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // 61: GPS fix, 161: network fix
            if (bdLocation.getLocType() == 61 || bdLocation.getLocType() == 161) {
                TextView textView = mTextViewWeakReference.get();
                LogUtil.e("devuser", bdLocation.getLocationDescribe());
                // If the label has already been collected, the fix is dropped.
                if (textView != null) {
                    // substring(1) drops the first character of the location description before
                    // showing it.
                    textView.setText(bdLocation.getLocationDescribe().substring(1));
                }
            }
        }
    }


    /**
     * Carousel autoplay is tied to visibility: it starts here and pauses in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //开始轮播
        hotelBookVp.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //停止轮播
        hotelBookVp.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationService != null) {
            // Detaches this screen's listener from the shared service before stopping the service.
            mLocationService.unregisterListener(mTravelBDLocationListener);
            mLocationService.stop();
        }
        if (mUnbinder != null) {
            // Unbinding clears the ButterKnife view references.
            mUnbinder.unbind();
        }
    }
}
