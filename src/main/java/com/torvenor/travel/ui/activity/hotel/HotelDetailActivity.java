/*
 * Shows one hotel's details and its bookable rates, and lets the user change the stay dates or
 * party size and pick a rate to order. onCreate copies the launch extras into string fields and a
 * request map, asks HotelDetailPresenter to load the hotel, then fills the header labels and a
 * one-image banner from those same fields. showHotelDetail takes the response, keeps the names
 * used by the collapsing title, and turns each room entry into a DataTree for HotelAdapter;
 * tapping a rate packs the stay fields into a Bundle and routes to the order screen. The calendar
 * and party pickers answer through onActivityResult, which updates fields, map and labels, clears
 * dataList and reloads.
 */
package com.torvenor.travel.ui.activity.hotel;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.QMUIPagerAdapter;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.HotelDetailContract;
import com.torvenor.travel.entity.HotelDetailResp;
import com.torvenor.travel.presenter.HotelDetailPresenter;
import com.torvenor.travel.ui.activity.CalendarActivity;
import com.torvenor.travel.ui.adapter.HotelAdapter;
import com.torvenor.travel.ui.adapter.QDRecyclerViewAdapter;
import com.torvenor.travel.ui.adapter.SecondaryListAdapter;
import com.torvenor.travel.utils.DateStyle;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.TimeUtil;
import com.torvenor.travel.view.ViewPagerScroller;
import com.torvenor.travel.view.transformer.RotateYTransformer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DensityUtil;
import com.bumptech.glide.request.RequestOptions;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @decription 酒店详情界面
 */

@Route(path = "/app/hotel/HotelDetailActivity")
public class HotelDetailActivity extends BaseActivity implements HotelDetailContract.View {

    private static final String TAG = "HotelDetailActivity";
    @BindView(R.id.hotel_detail_vp)
    QMUIViewPager hotelDetailVp;
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.collapsing_topbar_layout)
    QMUICollapsingTopBarLayout collapsingTopbarLayout;
    @BindView(R.id.appbar_layout)
    QMUIAppBarLayout appbarLayout;
    @BindView(R.id.hotel_detail_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.hotel_detail_nameChn_tv)
    TextView hotelDetailNameChnTv;
    @BindView(R.id.hotel_comment_fraction)
    TextView hotelCommentFraction;
    @BindView(R.id.hotel_detail_introduction_tv)
    TextView hotelDetailIntroductionTv;
    @BindView(R.id.hotel_detail_location_tv)
    TextView hotelDetailLocationTv;
    @BindView(R.id.hotel_detail_score_tv)
    TextView hotelDetailScoreTv;


    @BindView(R.id.hotel_detail_start_tv)
    TextView hotelDetailStartTv;
    @BindView(R.id.hotel_detail_startWeek_tv)
    TextView hotelDetailStartWeekTv;
    @BindView(R.id.hotel_detail_end_tv)
    TextView hotelDetailEndTv;
    @BindView(R.id.hotel_detail_endWeek_tv)
    TextView hotelDetailEndWeekTv;
    @BindView(R.id.hotel_detail_time_ll)
    LinearLayout hotelDetailTimeLl;
    @BindView(R.id.hotel_detail_roomCount_tv)
    TextView hotelDetailRoomCountTv;
    @BindView(R.id.hotel_detail_adult_children_number_tv)
    TextView hotelDetailAdultChildrenNumberTv;

    @BindView(R.id.hotel_list_rv)
    RecyclerView hotelListRv;
    @BindView(R.id.hotel_detail_dateCount_tv)
    TextView hotelDetailDateCountTv;
    @BindView(R.id.hotel_detail_people_number_ll)
    LinearLayout hotelDetailPeopleNumberLl;
    private Unbinder mUnbinder;
    /**
     * Image URLs for the banner pager; initBanner adds exactly one entry, the launch extra
     * imageUrl.
     */
    private List<String> mViews = new ArrayList<>();
    private HotelDetailPresenter hotelDetailPresenter;
    /**
     * Request parameters for loadHotelDetail, kept for the whole screen so onActivityResult can
     * change only the edited keys and send the same map again.
     */
    private HashMap<String, String> HotelDetailReqMap = new HashMap<>();
    private String checkInDate;
    private String checkOutDate;
    private String children;
    private String adult;
    private String cityID;
    private String hotelID;
    private String roomCount;
    private String score;

    /**
     * These keep whatever the last room, rate and bed visited in showHotelDetail's loops held;
     * each later entry overwrites the earlier one.
     */
    private String roomMinAmount;
    private String roomTotalAmount;
    private String rateCode;
    private String roomBedName;
    private String roomBreakFastDesc;

    /**
     * Start as empty strings so the collapsing title built in the offset listener never
     * concatenates null before the response arrives.
     */
    private String hotelNameChn = "";
    private String hotelNameEng = "";
    private String hotelAddress;
    private String hotelIntroduction;
    /**
     * One DataTree per room entry of the latest response; HotelAdapter renders it and the rate
     * click looks entries up by parent and child position, so it must be cleared before each
     * reload or stale rooms stay in front.
     */
    private List<SecondaryListAdapter.DataTree<List<HotelDetailResp.RoomListBean>, HotelDetailResp.RoomListBean.RoomBean.RateCodeListBean>> dataList = new ArrayList<>();
    private HotelAdapter hotelAdapter;
    private Bundle bundle = new Bundle();

    private String roomCanclePolicy;
    /**
     * Default is empty, but addLoadingView overwrites it with Bundle.getString, which yields null
     * when the launch intent has no imageUrl key.
     */
    private String imgUrl = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_detail);
        mUnbinder = ButterKnife.bind(this);

        // Must run first: it fills checkInDate, checkOutDate, score, imgUrl and the other fields
        // that applyThemeColor and initBanner read right after it, and it starts the hotel load.
        addLoadingView();
        applyThemeColor();
        initBanner();
        // The back button just finishes the activity; no result is set for the caller.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayout);
        // Page size 10 is handed to QDRecyclerViewAdapter; this list gets no data anywhere in this
        // class.
        QDRecyclerViewAdapter qdRecyclerViewAdapter = new QDRecyclerViewAdapter();
        qdRecyclerViewAdapter.setPageSize(10);
        mRecyclerView.setAdapter(qdRecyclerViewAdapter);

        // Only logs each scrim animation value while the collapsing bar fades; it changes no UI.
        collapsingTopbarLayout.setScrimUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Log.i(TAG, "scrim: " + animation.getAnimatedValue());
            }
        });

        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded, where the header labels
                // already show the name, so the title is cleared; once it collapses by any amount
                // the title shows the Chinese and English names on two lines.
                if (verticalOffset == 0) {
                    collapsingTopbarLayout.setTitle("");
                } else {
                    collapsingTopbarLayout.setTitle(hotelNameChn + "\n" + hotelNameEng);
                }
            }
        });

        hotelListRv.setLayoutManager(new LinearLayoutManager(this));
        List<HotelDetailResp.RoomListBean> roomLists = new ArrayList<>();
        List<HotelDetailResp.RoomListBean.RoomBean.RateCodeListBean> rateCodes = new ArrayList<>();
        // The adapter is created here but only attached to hotelListRv in showHotelDetail, after
        // the first response.
        hotelAdapter = new HotelAdapter(HotelDetailActivity.this);

    }

    /**
     * Reads the launch extras into fields and the request map, then creates the presenter,
     * attaches this view and starts the first load; without extras the map stays empty and the
     * load is still sent.
     */
    private void addLoadingView() {
        Bundle bundle = getIntent().getExtras();

        if (null != bundle) {
            cityID = bundle.getString("cityID");
            checkOutDate = bundle.getString("checkOutDate");
            checkInDate = bundle.getString("checkInDate");
            children = bundle.getString("children");
            adult = bundle.getString("adult");
            hotelID = bundle.getString("hotelID");
            roomCount = bundle.getString("roomCount");
            imgUrl = bundle.getString("imageUrl");

            HotelDetailReqMap.put("adult", adult);
            // childrenAge is always sent as an empty string, here and on every reload.
            HotelDetailReqMap.put("childrenAge", "");
            HotelDetailReqMap.put("hotelID", hotelID);
            HotelDetailReqMap.put("roomCount", roomCount);
            HotelDetailReqMap.put("checkInDate", checkInDate);
            HotelDetailReqMap.put("cityID", cityID);
            HotelDetailReqMap.put("checkOutDate", checkOutDate);
            HotelDetailReqMap.put("children", children);

            score = bundle.getString("score");
        }
        // The presenter is created once here and reused by onActivityResult for reloads, so
        // onActivityResult relies on onCreate having run this.
        hotelDetailPresenter = new HotelDetailPresenter();
        hotelDetailPresenter.attachView(this);
        hotelDetailPresenter.loadHotelDetail(HotelDetailReqMap);
    }

    /**
     * Fills the stay summary from the launch fields and wires the date and party pickers; dates
     * are parsed from the extras, so a missing or unparsable date throws inside the try.
     */
    private void applyThemeColor() {

        // Any failure, such as a null date string, is only logged, and every label after the
        // failing line keeps its layout text; the click listeners below sit outside the try, so
        // they are installed regardless.
        try {

            LogUtil.logDebug("hoteldebug", "checkInDate -> " + checkInDate + " checkOutDate " + checkOutDate);
            hotelDetailScoreTv.setText(score + "分");
            hotelDetailStartTv.setText(DateUtil.formatDateWithStyle(DateUtil.parseDate(checkInDate), DateStyle.MM_DD));
            hotelDetailStartWeekTv.setText(TimeUtil.getWeekName(DateUtil.parseDate(checkInDate)) + "入住");
            hotelDetailEndTv.setText(DateUtil.formatDateWithStyle(DateUtil.parseDate(checkOutDate), DateStyle.MM_DD));
            hotelDetailEndWeekTv.setText(TimeUtil.getWeekName(DateUtil.parseDate(checkOutDate)) + "离店");
            hotelDetailRoomCountTv.setText("房间数" + "  " + roomCount);
            hotelDetailAdultChildrenNumberTv.setText(adult + "成人、" + children + "儿童");
            // The nights label is the day count between the two date strings, e.g. check-in on the
            // 3rd and check-out on the 5th gives 2 followed by 晚.
            hotelDetailDateCountTv.setText(DateUtil.daysBetweenStrings(checkInDate, checkOutDate) + "晚");
        } catch (Exception e) {
            LogUtil.logDebug("hoteldebug",e.getMessage());
        }


        // Opens the calendar in multiple-date mode with the current stay preselected; request code
        // 100 is what onActivityResult matches to read back startDate and endDate.
        hotelDetailTimeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HotelDetailActivity.this, CalendarActivity.class);

                intent.putExtra("DATE_TYPE", CalendarActivity.DATE_MULTIPLE_TYPE);
                // Parses checkInDate and checkOutDate when tapped, so they reflect any change
                // already made by onActivityResult.
                intent.putExtra("startDate", DateUtil.formatDateWithStyle(DateUtil.parseDate(checkInDate), DateStyle.YYYY_MM_DD_HH_MM_SS_CN));
                intent.putExtra("endDate", DateUtil.formatDateWithStyle(DateUtil.parseDate(checkOutDate), DateStyle.YYYY_MM_DD_HH_MM_SS_CN));
                intent.putExtra("from", "0");
                startActivityForResult(intent, 100);
            }
        });

        hotelDetailPeopleNumberLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the room and guest picker with the current counts; request code 101 routes
                // its answer to the roomNumber, adultNumber and childNumber branch of
                // onActivityResult.
                ARouter.getInstance()
                        .build("/app/hotel/HotelBookingMenuActivity")
                        .withCharSequence("roomNumber", roomCount)
                        .withCharSequence("adultNumber", adult)
                        .withCharSequence("childNumber", children)
                        .navigation(HotelDetailActivity.this, 101);
            }
        });
    }

    /**
     * Builds one small centered tag label and adds it to the given float layout; width and height
     * are converted from dp, so the label is 30 by 20 dp.
     */
    private void addTagView(QMUIFloatLayout qmuiFloatLayout) {
        TextView itemView = new TextView(this);
        int padding = DensityUtil.dpToPx(HotelDetailActivity.this, 1);
        itemView.setPadding(padding, padding, padding, padding);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        itemView.setTextColor(ContextCompat.getColor(HotelDetailActivity.this, R.color.qmui_config_color_black));
        itemView.setText("双休");
        itemView.setGravity(Gravity.CENTER);
        itemView.setBackgroundResource(R.drawable.hotel_item_bg);
        int lineHeight = DensityUtil.dpToPx(30);
        int itemHeight = DensityUtil.dpToPx(20);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(lineHeight, itemHeight);
        // leftMargin is a raw pixel count, not converted through DensityUtil like the size above.
        param.leftMargin = 20;
        qmuiFloatLayout.addView(itemView, param);
    }

    /**
     * Builds the top image pager from mViews; because it reads imgUrl, it must run after
     * addLoadingView.
     */
    private void initBanner() {

        mViews.add(imgUrl);

        QMUIPagerAdapter mAdapter = new QMUIPagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            // Each page is a new center-cropped ImageView loaded by Glide; the hotel background
            // drawable shows while loading and when the load fails.
            @Override
            protected Object hydrate(ViewGroup container, int position) {
                ImageView imageView = new ImageView(HotelDetailActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(HotelDetailActivity.this).load(mViews.get(position)).
                        apply(new RequestOptions().placeholder(R.drawable.hotel_background).error(R.drawable.hotel_background)).into(imageView);
                return imageView;
            }

            // populate and destroy add and remove the page view created by hydrate, and
            // isViewFromObject matches by identity because the page object is the view itself.
            @Override
            protected void populate(ViewGroup container, Object item, int position) {
                container.addView((View) item);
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
        // 设置旋转
        hotelDetailVp.setPageTransformer(true, new RotateYTransformer(45));
        // Looping is switched on with an infinite ratio of 500, so the pager keeps paging even
        // when mViews holds a single URL.
        hotelDetailVp.setInfiniteRatio(500);
        hotelDetailVp.setEnableLoop(true);
        hotelDetailVp.setOffscreenPageLimit(3);
        //给viewpager设置Adapter
        hotelDetailVp.setAdapter(mAdapter);
        //主要为了复写scrollerDuration
        ViewPagerScroller pagerScroller = new ViewPagerScroller(this);
        //设置滚动时长为2s
        pagerScroller.setScrollDuration(2000);
        // The custom scroller is attached after the adapter is set, so its duration applies to
        // this pager's page changes.
        pagerScroller.attachToViewPager(hotelDetailVp);
    }

    /**
     * Called by the presenter with a loaded hotel; it fills the text fields, rebuilds dataList
     * from the room list and replaces the list adapter's data.
     */
    @Override
    public void showHotelDetail(HotelDetailResp hotelDetailResp) {
        hotelNameChn = hotelDetailResp.getNameChn();
        hotelNameEng = hotelDetailResp.getNameEng();
        hotelAddress = hotelDetailResp.getAddress();
        // hotelID is replaced by the response value, which later reloads and the order bundle use.
        hotelID = hotelDetailResp.getHotelID();
        hotelIntroduction = hotelDetailResp.getIntroduction();
        hotelDetailNameChnTv.setText(hotelNameChn);

        hotelDetailIntroductionTv.setText(hotelIntroduction);
        hotelDetailLocationTv.setText(hotelAddress);
        // For each room entry, the inner loops walk its rates and beds only to update the summary
        // fields; the entry then becomes a DataTree of the full room list and that room's rates.
        List<HotelDetailResp.RoomListBean> lists = hotelDetailResp.getRoomList();

        for (int i = 0; i < lists.size(); i++) {
            roomMinAmount = lists.get(i).getRoom().getMinAmount();
            List<HotelDetailResp.RoomListBean.RoomBean.RateCodeListBean> rates = lists.get(i).getRoom().getRateCodeList();
            for (int j = 0; j < rates.size(); j++) {
                List<HotelDetailResp.RoomListBean.RoomBean.RateCodeListBean.BedListBean> bedLists = rates.get(j).getBedList();
                for (int k = 0; k < bedLists.size(); k++) {
                    roomBedName = bedLists.get(k).getBed().getName();
                }
                roomBreakFastDesc = rates.get(j).getBreakfast().getBreakfastDesc();
                roomTotalAmount = rates.get(j).getTotalAmount();
                rateCode = rates.get(j).getRateCode();
            }
            SecondaryListAdapter.DataTree<List<HotelDetailResp.RoomListBean>, HotelDetailResp.RoomListBean.RoomBean.RateCodeListBean> dataTree = new SecondaryListAdapter.DataTree<List<HotelDetailResp.RoomListBean>, HotelDetailResp.RoomListBean.RoomBean.RateCodeListBean>(lists, rates);
            dataList.add(dataTree);
        }
        // The adapter, its data and the click callback are set again on every response; dataList
        // was cleared by onActivityResult before any reload, so it holds only this response's
        // rooms.
        hotelAdapter.setData(dataList);
        hotelListRv.setAdapter(hotelAdapter);
        hotelAdapter.setSubItemClick(new HotelAdapter.SubItemClick() {
            @Override
            public void onSubItemClick(View view, int parentPos, int pos) {
                // parentPos indexes the room DataTree and pos the rate inside it, both as the
                // adapter reports them.
                HotelDetailResp.RoomListBean.RoomBean.RateCodeListBean rateCodeListBean = dataList.get(parentPos).getSubItems().get(pos);
                // The bundle is a field reused across clicks, and each click overwrites these
                // keys. nightlyPrices is only written when the chosen rate has nightly entries.
                // Otherwise any value from an earlier click is removed from the bundle.
                bundle.putString("adult", adult);
                bundle.putString("cityID", cityID);
                bundle.putString("checkOutDate", checkOutDate);
                bundle.putString("childrenAge", "");
                bundle.putString("children", children);
                bundle.putString("hotelID", hotelID);
                bundle.putString("roomCount", roomCount);
                bundle.putString("checkInDate", checkInDate);
                bundle.putString("rateCode", rateCodeListBean.getRateCode());
                bundle.putString("title", hotelNameChn);
                bundle.putString("totalAmount", rateCodeListBean.getTotalAmount());

                List<HotelDetailResp.RoomListBean.RoomBean.RateCodeListBean.NightlyRatesBean> nightlyRatesBeanList = rateCodeListBean.getNightlyRates();
                // nightlyPrices is sent as a JSON array string with one object per night holding
                // Rate, CostRate and Date; e.g. two nights give an array of two objects.
                if (nightlyRatesBeanList.size() > 0) {
                    // Starts as an empty JSON array so a JSON failure mid-loop still sends valid
                    // text instead of a partial array.
                    String nightlyPrices = "[]";
                    try {
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < nightlyRatesBeanList.size(); i++) {
                            HotelDetailResp.RoomListBean.RoomBean.RateCodeListBean.NightlyRatesBean nightlyRatesBean = nightlyRatesBeanList.get(i);
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("Rate", nightlyRatesBean.getNightlyRate().getRate());
                            jsonObject.put("CostRate", nightlyRatesBean.getNightlyRate().getRate());
                            jsonObject.put("Date", nightlyRatesBean.getNightlyRate().getDate());
                            jsonArray.put(jsonObject);
                        }
                        nightlyPrices = jsonArray.toString();
                    } catch (Exception e) {
                    }
                    bundle.putString("nightlyPrices", nightlyPrices);
                } else {
                    bundle.remove("nightlyPrices");
                }
                // Routes to the order screen with every key from the shared bundle.
                ARouter.getInstance()
                        .build("/app/hotel/HotelInputOrderActivity")
                        .with(bundle)
                        .navigation();
            }
        });
        hotelAdapter.notifyDataSetChanged();
    }

    /**
     * A load failure is shown in a dialog; the labels and list keep whatever they showed before.
     */
    @Override
    public void showHotelDetailError(String errorMsg) {
        showMessageDialog(errorMsg);
    }

    /**
     * Handles the calendar (100) and room and guest picker (101) answers, but only when the result
     * is OK and carries data; a cancelled picker leaves everything unchanged.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && null != data) {

            // childrenAge, hotelID and cityID are set for both request codes before the branch, so
            // each reload carries them.
            HotelDetailReqMap.put("childrenAge", "");
            HotelDetailReqMap.put("hotelID", hotelID);
            HotelDetailReqMap.put("cityID", cityID);

            if (100 == requestCode) {
                // The calendar returns java.util.Date objects as serializable extras; they are
                // shown as month-day and stored as year-month-day strings for the request.
                String _startTime = DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("startDate"), DateStyle.MM_DD);
                String _endTime = DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("endDate"), DateStyle.MM_DD);
                hotelDetailStartTv.setText(_startTime);
                hotelDetailEndTv.setText(_endTime);
                hotelDetailStartWeekTv.setText(TimeUtil.getWeekName((Date) data.getSerializableExtra("startDate")) + "入住");
                hotelDetailEndWeekTv.setText(TimeUtil.getWeekName((Date) data.getSerializableExtra("endDate")) + "离店");
                // checkInDate and checkOutDate are replaced here, so the next calendar tap and the
                // order bundle both use the new stay.
                checkInDate = DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("startDate"), DateStyle.YYYY_MM_DD);
                checkOutDate = DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("endDate"), DateStyle.YYYY_MM_DD);
                hotelDetailDateCountTv.setText(DateUtil.daysBetweenStrings(checkInDate, checkOutDate) + "晚");

                HotelDetailReqMap.put("checkOutDate", checkOutDate);
                HotelDetailReqMap.put("checkInDate", checkInDate);
                HotelDetailReqMap.put("roomCount", roomCount);
                HotelDetailReqMap.put("adult", adult);
                HotelDetailReqMap.put("children", children);
                // Cleared before the reload so the next showHotelDetail does not add the new rooms
                // after the old ones.
                dataList.clear();
                hotelDetailPresenter.loadHotelDetail(HotelDetailReqMap);
            } else if (101 == requestCode) {
                // The picker returns CharSequence extras that are cast to String, and they become
                // the room, adult and child counts for the labels, the reload and later orders.
                roomCount = (String) data.getExtras().getCharSequence("roomNumber");
                adult = (String) data.getExtras().getCharSequence("adultNumber");
                children = (String) data.getExtras().getCharSequence("childNumber");

                hotelDetailRoomCountTv.setText("房间数" + "  " + roomCount);
                hotelDetailAdultChildrenNumberTv.setText(adult + "成人、" + children + "儿童");

                HotelDetailReqMap.put("checkOutDate", checkOutDate);
                HotelDetailReqMap.put("checkInDate", checkInDate);
                HotelDetailReqMap.put("roomCount", roomCount);
                HotelDetailReqMap.put("adult", adult);
                HotelDetailReqMap.put("children", children);
                dataList.clear();
                hotelDetailPresenter.loadHotelDetail(HotelDetailReqMap);
            }
        }
    }

    /**
     * Releases the ButterKnife bindings and detaches the presenter that addLoadingView attached;
     * the null checks cover an onCreate that failed before either was set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (hotelDetailPresenter != null) {
            hotelDetailPresenter.detachView();
        }
    }
}
