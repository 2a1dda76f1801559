/*
 * Shows a paged list of hotels for a city and date range and lets the user change the dates, guest
 * counts or city before re-querying. Search criteria come from the launching intent into
 * queryHotelMap, which is the one request map passed to HotelListPresenter on every load; page
 * inside it tracks the current page. Results come back through showHotelList, which flattens each
 * QueryHotelEntity into a string map appended to hotelList, the same list the adapter was built
 * on. Picking a hotel forwards the criteria to the detail screen, and results from the calendar,
 * guest-count and city screens (request codes 100, 101, 102) reset paging to 1, clear the list and
 * reload.
 */
package com.torvenor.travel.ui.activity.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.HotelListContract;
import com.torvenor.travel.entity.FilterUrl;
import com.torvenor.travel.entity.QueryHotelEntity;
import com.torvenor.travel.presenter.HotelListPresenter;
import com.torvenor.travel.ui.activity.CalendarActivity;
import com.torvenor.travel.utils.DateStyle;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.view.dropmenu.interfaces.OnFilterDoneListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 酒店搜索列表
 */
@Route(path = "/app/hotel/HotelListActivity")
public class HotelListActivity extends BaseActivity implements HotelListContract.View, OnFilterDoneListener {
    @BindView(R.id.hotel_back_iv)
    ImageView hotelBackIv;
    @BindView(R.id.hotel_left_tv)
    TextView hotelLeftTv;
    @BindView(R.id.hotel_live_tv)
    TextView hotelLiveTv;
    @BindView(R.id.hotel_start_time_tv)
    TextView hotelStartTimeTv;
    @BindView(R.id.hotel_end_time_tv)
    TextView hotelEndTimeTv;
    @BindView(R.id.hotel_time_rl)
    RelativeLayout hotelTimeRl;
    @BindView(R.id.hotel_room_number_tv)
    TextView hotelRoomNumberTv;
    @BindView(R.id.hotel_adult_number_tv)
    TextView hotelAdultNumberTv;
    @BindView(R.id.hotel_child_number_tv)
    TextView hotelChildNumberTv;
    @BindView(R.id.hotel_people_number_rl)
    RelativeLayout hotelPeopleNumberRl;
    @BindView(R.id.hotel_search_tv)
    TextView hotelSearchTv;
    @BindView(R.id.hotel_list_rv)
    RecyclerView hotelListRv;
    /**
     * Backing list shared with HotelAdapter; it is mutated in place and then the adapter is
     * notified, so it must never be replaced by a new list.
     */
    private ArrayList<HashMap<String, String>> hotelList = new ArrayList<>();
    /**
     * Request parameters for every load: cityID, checkInDate, checkOutDate, minPrice, maxPrice,
     * page and star; the presenter receives this same map each time.
     */
    private HashMap<String, String> queryHotelMap;
    private String cityID;
    private HotelAdapter mHotelAdapter;
    private HashMap<String, String> hotelMap;
    private String imgUrl = "";
    /**
     * Current page number, starting at 1; load-more increments it and a failed load-more steps it
     * back, so it always matches the page value stored in queryHotelMap.
     */
    private int page = 1;  //页数
    private RequestOptions options;
    private String score;
    private HotelListPresenter hotelListPresenter;
    private String checkOutDate;
    private String checkInDate;
    private String minPrice;
    private String maxPrice;
    private String children;
    private String adult;
    private String star;
    private String cityName;
    private String roomNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_list);
        // Binding must precede addLoadingView and applyThemeColor, both of which write to bound
        // views.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        // Must run before applyThemeColor, which reads queryHotelMap; that map is only created
        // inside addLoadingView.
        addLoadingView();
        applyThemeColor();

        mHotelAdapter = new HotelAdapter(R.layout.layout_hotel_item, hotelList);
        hotelListRv.setLayoutManager(new LinearLayoutManager(this));
        hotelListRv.setAdapter(mHotelAdapter);
        // Attaching the adapter to the RecyclerView is what lets it show its empty-state view and
        // drive load-more.
        mHotelAdapter.bindToRecyclerView(hotelListRv); //设置数据为空的空布局
        mHotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("cityID", cityID);
                bundle.putString("checkOutDate", checkOutDate);
                bundle.putString("children", children);
                bundle.putString("adult", adult);
                // No child ages are collected on this screen, so the detail screen always receives
                // an empty string here.
                bundle.putString("childrenAge", "");
                // position indexes hotelList directly, which holds because the adapter has no
                // header rows and shows this same list.
                bundle.putString("hotelID", hotelList.get(position).get("hotelID"));
                bundle.putString("roomCount", roomNumber);
                bundle.putString("checkInDate", checkInDate);
                bundle.putString("score", hotelList.get(position).get("score"));
                bundle.putString("imageUrl", hotelList.get(position).get("imageUrl"));

                ARouter.getInstance().build("/app/hotel/HotelDetailActivity")
                        .with(bundle)
                        .navigation();
            }
        });
        mHotelAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page is advanced before the request; showHotelListError steps it back if this
                // load fails, so a retry asks for the same page again.
                page++;
                queryHotelMap.put("page", String.valueOf(page));
                hotelListPresenter.loadHotelList(queryHotelMap);
            }
        }, hotelListRv);
        //设置正在加载的提示,以及状态错误的提示
        options = new RequestOptions()
                .placeholder(R.drawable.hotel_item_iv)
                .error(R.drawable.hotel_item_iv);

        String[] flowTitle = {
                "筛选条件",
                "位置/距离",
                "价格/星级",
                "智能排序"
        };

        hotelBackIv.setOnClickListener(new View.OnClickListener() {
            //返回
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        hotelTimeRl.setOnClickListener(new View.OnClickListener() {       //时间
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HotelListActivity.this, CalendarActivity.class);
                intent.putExtra("DATE_TYPE", CalendarActivity.DATE_MULTIPLE_TYPE);
                // The map stores dates as strings; they are parsed and reformatted into the
                // calendar screen's style so it can preselect the current stay.
                intent.putExtra("startDate", DateUtil.formatDateWithStyle(DateUtil.parseDate(queryHotelMap.get("checkInDate")), DateStyle.YYYY_MM_DD_HH_MM_SS_CN));
                intent.putExtra("endDate", DateUtil.formatDateWithStyle(DateUtil.parseDate(queryHotelMap.get("checkOutDate")), DateStyle.YYYY_MM_DD_HH_MM_SS_CN));
                intent.putExtra("from", "0");
                // Request code 100 is handled in onActivityResult as a date change.
                startActivityForResult(intent, 100);
            }
        });

        hotelPeopleNumberRl.setOnClickListener(new View.OnClickListener() {       //可住人数
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/hotel/HotelBookingMenuActivity")
                        .withCharSequence("roomNumber", (CharSequence) roomNumber)   //房间数
                        .withCharSequence("adultNumber", hotelAdultNumberTv.getText())//成人数
                        .withCharSequence("childNumber", hotelChildNumberTv.getText())//儿童数
                        .navigation(HotelListActivity.this, 101);
            }
        });

        hotelSearchTv.setOnClickListener(new View.OnClickListener() {     //选择酒店
            @Override
            public void onClick(View v) {
                //选择酒店地址
                ARouter.getInstance().build("/app/hotel/HotelCheckingCityActivity").navigation(HotelListActivity.this, 102);
            }
        });
    }

    /**
     * Reads the search criteria from the intent extras into fields and queryHotelMap, fills the
     * header views, then creates the presenter, attaches this view and fires the first page load.
     * With no extras the map stays empty apart from being created, and the load is still requested
     * with it.
     */
    private void addLoadingView() {
        queryHotelMap = new HashMap<>(); // 请求列表数据的map
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cityID = bundle.getString("cityID");
            cityName = bundle.getString("cityName");
            checkOutDate = bundle.getString("checkOutDate");
            checkInDate = bundle.getString("checkInDate");
            minPrice = bundle.getString("minPrice");
            maxPrice = bundle.getString("maxPrice");
            roomNumber = bundle.getString("roomNumber");
            children = bundle.getString("children");
            adult = bundle.getString("adult");
            star = bundle.getString("star");
            hotelRoomNumberTv.setText(roomNumber);
            hotelAdultNumberTv.setText(adult);
            hotelChildNumberTv.setText(children);
            hotelSearchTv.setText(cityName); //城市名称
            queryHotelMap.put("cityID", cityID);
            queryHotelMap.put("checkOutDate", checkOutDate);
            queryHotelMap.put("checkInDate", checkInDate);
            queryHotelMap.put("minPrice", minPrice);
            queryHotelMap.put("maxPrice", maxPrice);
            // page is still 1 at this point, so the first request always asks for page 1.
            queryHotelMap.put("page", String.valueOf(page));
            queryHotelMap.put("star", star);
        }

        hotelListPresenter = new HotelListPresenter();
        // The view must be attached before loadHotelList so the presenter has somewhere to deliver
        // showHotelList or showHotelListError.
        hotelListPresenter.attachView(this);
        hotelListPresenter.loadHotelList(queryHotelMap);
    }

    /**
     * Shows the check-in and check-out dates from queryHotelMap in month-day form in the header.
     */
    private void applyThemeColor() {
        //入住、退房时间
        hotelStartTimeTv.setText(DateUtil.formatDateWithStyle(DateUtil.parseDate(queryHotelMap.get("checkInDate")), DateStyle.MM_DD));
        hotelEndTimeTv.setText(DateUtil.formatDateWithStyle(DateUtil.parseDate(queryHotelMap.get("checkOutDate")), DateStyle.MM_DD));
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        LogUtil.e("wanglu", FilterUrl.getInstance().position + "-------------" + FilterUrl.getInstance().positionTitle);
    }

    @Override
    public void showHotelList(List<QueryHotelEntity> result) {
        // A full page is taken to be 10 hotels: fewer than 10 ends load-more, exactly 10 keeps it
        // available. For example, a page of 7 hotels is appended and calls loadMoreEnd, so
        // scrolling to the bottom requests nothing further.
        if (result != null) {
            if (result.size() == 0 || result.size() < 10) {
                mHotelAdapter.loadMoreEnd();
            }
            if (result.size() > 0) {
                for (int i = 0; i < result.size(); i++) {
                    // A new map per hotel is needed; hotelMap, score and imgUrl are only scratch
                    // fields overwritten on each pass, so reusing one map would make every row
                    // show the last hotel.
                    hotelMap = new HashMap<>();
                    hotelMap.put("nameChn", result.get(i).getHotelName());
                    score = String.valueOf(result.get(i).getCommentScore());  //评分
                    hotelMap.put("score", score);
                    hotelMap.put("star", String.valueOf(result.get(i).getStar())); //评分星级
                    hotelMap.put("addressChn", result.get(i).getAddress());
                    hotelMap.put("hotelID", result.get(i).getId());
                    List<QueryHotelEntity.ImageListBean> imageList = result.get(i).getImageList();
                    // Only the first image is used; a hotel with a null or empty image list gets
                    // an empty imageUrl, which displays the fallback drawable.
                    if (imageList != null && imageList.size() != 0) {
                        imgUrl = result.get(i).getImageList().get(0).getImgURL();//图片url地址
                        hotelMap.put("imageUrl", imgUrl);
                        hotelList.add(hotelMap);
                    } else {
                        hotelMap.put("imageUrl", "");
                        hotelList.add(hotelMap);
                    }
                }
            }
            if (result.size() == 10) {
                mHotelAdapter.loadMoreComplete();
            }
        }
        // Called even when result is null, so rows cleared in onActivityResult disappear from the
        // screen as soon as any response arrives.
        mHotelAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHotelListError(String msg) {
        // Hides the empty-state view so the error dialog is not shown on top of an empty-list
        // message.
        if (mHotelAdapter.getEmptyView() != null) {
            mHotelAdapter.getEmptyView().setVisibility(View.GONE);
        }
        // Only a load-more can fail with page above 1; rolling back keeps the page number and
        // queryHotelMap in step so the retry asks for the page that failed.
        if (page > 1) {
            page--;
            queryHotelMap.put("page", String.valueOf(page));
            mHotelAdapter.loadMoreFail();
        }
        showMessageDialog(msg);
    }

    /**
     * Binds each flattened hotel map to one row of layout_hotel_item, with star and score shown
     * with unit suffixes and the image loaded by Glide.
     */
    public class HotelAdapter extends BaseQuickAdapter<HashMap<String, String>, BaseViewHolder> {
        public HotelAdapter(int layoutResId, @Nullable List<HashMap<String, String>> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HashMap<String, String> item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, final HashMap<String, String> item) {
            holder.setText(R.id.hotel_item_chn_name_tv, item.get("nameChn"));
            holder.setText(R.id.hotel_comment_fraction, item.get("star") + "星级");
            holder.setText(R.id.hotel_comment_ratings, item.get("score") + "分");
            holder.setText(R.id.hotel_item_eng_name_tv, item.get("nameEng"));
            holder.setText(R.id.hotel_distance_tv, item.get("addressChn"));
            // Glide is tied to the activity so image requests stop when the activity is destroyed;
            // options supplies the placeholder and error image.
            Glide.with(HotelListActivity.this).load(item.get("imageUrl")).apply(options).into((ImageView) holder.getView(R.id.hotel_item_iv));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results change nothing and do not reload.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // The price bounds from the original intent are written back before any reload, so
            // every re-query keeps the first search's price range.
            queryHotelMap.put("minPrice", minPrice);
            queryHotelMap.put("maxPrice", maxPrice);
            if (100 == requestCode) {          //入住日期
                // The same returned dates are formatted twice: month-day for the header and
                // year-month-day for the request map.
                String sTimeText = DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("startDate"), DateStyle.MM_DD);
                String eTimeText = DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("endDate"), DateStyle.MM_DD);
                hotelStartTimeTv.setText(sTimeText);
                hotelEndTimeTv.setText(eTimeText);
                checkInDate = DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("startDate"), DateStyle.YYYY_MM_DD);
                checkOutDate = DateUtil.formatDateWithStyle((Date) data.getSerializableExtra("endDate"), DateStyle.YYYY_MM_DD);
                queryHotelMap.put("checkOutDate", checkOutDate);
                queryHotelMap.put("checkInDate", checkInDate);
                // Each change of criteria restarts paging at 1 and clears the old rows first, so
                // the new results replace the list rather than being appended.
                page = 1;
                queryHotelMap.put("page", String.valueOf(page));
                hotelList.clear();
                hotelListPresenter.loadHotelList(queryHotelMap);
            } else if (101 == requestCode) { //可住人数
                hotelAdultNumberTv.setText(data.getExtras().getCharSequence("adultNumber"));
                hotelChildNumberTv.setText(data.getExtras().getCharSequence("childNumber"));
                // The new counts are kept in fields, and those fields are what the item click
                // passes on to the detail screen.
                adult = hotelAdultNumberTv.getText().toString();
                children = hotelChildNumberTv.getText().toString();
                queryHotelMap.put("cityID", cityID);
                queryHotelMap.put("checkOutDate", checkOutDate);
                queryHotelMap.put("checkInDate", checkInDate);
                page = 1;
                queryHotelMap.put("page", String.valueOf(page));
                hotelList.clear();
                hotelListPresenter.loadHotelList(queryHotelMap);
            } else if (102 == requestCode) {  //定位,重新选择城市
                hotelSearchTv.setText(data.getExtras().getCharSequence("hotelLocation"));
                // Only the city ID goes into the request; the displayed city name comes from the
                // returned hotelLocation text.
                cityID = data.getExtras().getString("cityID");
                queryHotelMap.put("cityID", cityID);
                page = 1;
                queryHotelMap.put("page", String.valueOf(page));
                hotelList.clear();
                hotelListPresenter.loadHotelList(queryHotelMap);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in addLoadingView, and the null check covers a destroy that
        // happens before it exists; detaching stops results from reaching this destroyed activity.
        if (hotelListPresenter != null) {
            hotelListPresenter.detachView();
        }
    }

}
