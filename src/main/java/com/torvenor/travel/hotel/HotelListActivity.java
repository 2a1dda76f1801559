/*
 * Shows a paged, filterable hotel list. Launch extras seed a query map, a presenter fetches pages
 * with it, and each returned hotel is flattened into a string map that the inner adapter binds to
 * one row. A change of search keyword, drop-down filter, dates, guests or city edits the shared
 * query map, clears the rows, resets the page to 1 and fetches again. Load-more only bumps the
 * page and appends. Dates, guest counts and city come back through onActivityResult under request
 * codes 100, 101 and 102, and the presenter is attached when the first query is built and detached
 * in onDestroy.
 */
package com.torvenor.travel.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenor.sdk.core.ServiceEvent;
import com.torvenor.travel.R;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.HotelListContract;
import com.torvenor.travel.entity.FilterUrl;
import com.torvenor.travel.entity.HotelListEntity;
import com.torvenor.travel.entity.QueryHotelEntity;
import com.torvenor.travel.presenter.HotelListPresenter;
import com.torvenor.travel.ui.activity.CalendarActivity;
import com.torvenor.travel.ui.adapter.DropMenuAdapter;
import com.torvenor.travel.utils.DateStyle;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.view.dropmenu.DropDownINTMenu;
import com.torvenor.travel.view.dropmenu.interfaces.OnFilterDoneListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Acts both as the presenter's view (showHotelList, showHotelListError) and as the drop-down
 * menu's listener (onFilterDone).
 */
@Route(path = "/app/hotel/list")
public class HotelListActivity extends BaseActivity implements HotelListContract.View, OnFilterDoneListener {
    @BindView(R.id.hotel_back_iv)
    ImageView hotelBackIv;
    @BindView(R.id.hotel_live_tv)
    TextView hotelLiveTv;
    @BindView(R.id.hotel_left_tv)
    TextView hotelLeftTv;
    @BindView(R.id.hotel_search_tv)
    TextView hotelSearchTv;
    @BindView(R.id.hotel_drop_menu)
    DropDownINTMenu hotelDropMenu;
    @BindView(R.id.hotel_list_rv)
    RecyclerView hotelListRv;
    @BindView(R.id.searchInput)
    EditText searchInput;
    @BindView(R.id.hotel_start_time_tv)
    TextView hotelStartTimeTv;
    @BindView(R.id.hotel_end_time_tv)
    TextView hotelEndTimeTv;
    @BindView(R.id.hotel_time_rl)
    RelativeLayout hotelTimeRl;
    @BindView(R.id.hotel_room_number_tv)
    TextView hotelRoomNumberTv;
    @BindView(R.id.hotel_people_number_rl)
    RelativeLayout hotelPeopleNumberRl;
    @BindView(R.id.hotel_adult_number_tv)
    TextView hotelAdultNumberTv;
    @BindView(R.id.hotel_child_number_tv)
    TextView hotelChildNumberTv;

    private HotelListPresenter hotelListPresenter;
    private String checkOutDate;
    /**
     * Price bounds from the launch extras; onActivityResult writes them back into queryHotelMap on
     * every accepted result, replacing any price picked in the drop-down menu.
     */
    private String minPrice;
    private String maxPrice;
    private String cityID;
    /**
     * Rows bound by mHotelAdapter; the same list object is the adapter's data, so clearing or
     * appending here changes what it shows after notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, String>> hotelList = new ArrayList<>();
    private HotelAdapter mHotelAdapter;
    private String imgUrl = "";
    /**
     * Scratch map: a fresh one is built for each hotel before it is added to hotelList, so rows
     * never share a map.
     */
    private HashMap<String, String> hotelMap;
    private String cityName;
    private String distance;
    private String keyword;
    private String roomNumber;
    private String adult;
    private String children;
    /**
     * 1-based page number, mirrored as a string under pageNum in queryHotelMap; every change to it
     * is followed by a put so the two stay equal.
     */
    private int page = 1;
    private String checkInDate;
    /**
     * Request parameters sent by applyThemeColor; created in addLoadingView, so nothing may read
     * it before that call. Keys star and stars always receive the same value.
     */
    private HashMap<String, String> queryHotelMap;
    private String score;
    private String star;
    private RequestOptions options;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_list);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        keyword = "";
        distance = "";
        // Must run before updateDateLabels and the click handlers, because it creates
        // queryHotelMap and fills it from the extras; when extras exist it also overwrites keyword
        // and distance, and it sends the first page request.
        addLoadingView();

        // Labels show month and day of the check-in and check-out dates just stored in
        // queryHotelMap.
        updateDateLabels();
        //init hotel adapter
        mHotelAdapter = new HotelAdapter(R.layout.hotel_list_item, hotelList);
        //init recycle
        hotelListRv.setLayoutManager(new LinearLayoutManager(this));
        hotelListRv.setAdapter(mHotelAdapter);
        //set empty view
        mHotelAdapter.bindToRecyclerView(hotelListRv);
        mHotelAdapter.setEmptyView(R.layout.layout_air_ticket_list_empty);
        mHotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the current search state plus the tapped row's hotelID, score and
                // imageUrl; position indexes hotelList directly, which matches because that list
                // is the adapter's data.
                Bundle bundle = new Bundle();
                bundle.putString("cityID", cityID);
                bundle.putString("checkOutDate", checkOutDate);
                bundle.putString("children", children);
                bundle.putString("adult", adult);
                bundle.putString("childrenAge", "");
                bundle.putString("hotelID", hotelList.get(position).get("hotelID"));
                bundle.putString("roomCount", roomNumber);
                bundle.putString("checkInDate", checkInDate);
                bundle.putString("score", hotelList.get(position).get("score"));
                bundle.putString("imageUrl", hotelList.get(position).get("imageUrl"));
                ARouter.getInstance().build("/app/hotel/HotelDetailActivity").with(bundle).navigation();
            }
        });

        // Does not clear hotelList, so the next page is appended; the error path in
        // applyThemeColor steps page back so the same page can be requested again.
        mHotelAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                queryHotelMap.put("pageNum", String.valueOf(page));
                applyThemeColor();
            }
        }, hotelListRv);

        // Shared by every row's image load: the same drawable shows while loading and when loading
        // fails.
        options = new RequestOptions()
                .placeholder(R.drawable.hotel_item_iv)
                .error(R.drawable.hotel_item_iv);

        //init hotel DropDownMenu
        String conditions[] = {"位置距离", "价格", "星级"};
        // The three strings are the menu tabs; this activity is passed as the
        // OnFilterDoneListener, so choices arrive in onFilterDone.
        DropMenuAdapter dropMenuAdapter = new DropMenuAdapter(this, conditions, this);
        hotelDropMenu.setMenuAdapter(dropMenuAdapter);

        hotelBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        hotelTimeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HotelListActivity.this, CalendarActivity.class);
                intent.putExtra("DATE_TYPE", CalendarActivity.DATE_MULTIPLE_TYPE);
                // Stored dates are reparsed and reformatted into the calendar's Chinese date-time
                // style; the picked range comes back under request code 100.
                intent.putExtra("startDate", DateUtil.dateToString(DateUtil.stringToDate(queryHotelMap.get("checkInDate")), DateStyle.YYYY_MM_DD_HH_MM_SS_CN));
                intent.putExtra("endDate", DateUtil.dateToString(DateUtil.stringToDate(queryHotelMap.get("checkOutDate")), DateStyle.YYYY_MM_DD_HH_MM_SS_CN));
                intent.putExtra("from", "0");
                startActivityForResult(intent, 100);
            }
        });

        hotelPeopleNumberRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Current label texts are passed unchanged; edited counts come back under request
                // code 101.
                ARouter.getInstance().build("/app/hotel/HotelBookingMenuActivity")
                        .withCharSequence("roomNumber", hotelRoomNumberTv.getText())
                        .withCharSequence("adultNumber", hotelAdultNumberTv.getText())
                        .withCharSequence("childNumber", hotelChildNumberTv.getText())
                        .navigation(HotelListActivity.this, 101);
            }
        });

        hotelSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked city comes back under request code 102 with hotelLocation and cityID
                // extras.
                ARouter.getInstance().build("/app/hotel/HotelCheckingCityActivity").navigation(HotelListActivity.this, 102);
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the keyboard's Next action or on an Enter key event; event can be null
                // for editor actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    keyword = v.getText().toString();
                    queryHotelMap.put("keyword",keyword);
                    // A new keyword starts a fresh search: rows are cleared and page reset to 1
                    // before fetching, since applyThemeColor only appends.
                    hotelList.clear();
                    page = 1;
                    queryHotelMap.put("pageNum", String.valueOf(page));
                    applyThemeColor();
                    // Returning true consumes the action; any other action falls through to
                    // default handling.
                    return true;
                }

                return false;
            }
        });
    }

    private void addLoadingView() {
        queryHotelMap = new HashMap<>();
        //获取intent
        Bundle bundle = getIntent().getExtras();
        // Without extras queryHotelMap stays empty, yet the presenter is still created and a
        // request is still sent with that empty map.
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
            keyword = bundle.getString("keyword");
            // The field is shown blank when no keyword was passed, while the null keyword is still
            // put into queryHotelMap below.
            if (keyword != null) {
                searchInput.setText(keyword);
            } else {
                searchInput.setText("");
            }

            distance = bundle.getString("distance");
            hotelAdultNumberTv.setText(adult);
            hotelChildNumberTv.setText(children);
            hotelSearchTv.setText(cityName);
            hotelRoomNumberTv.setText(roomNumber);
            queryHotelMap.put("cityID", cityID);
            queryHotelMap.put("checkOutDate", checkOutDate);
            queryHotelMap.put("checkInDate", checkInDate);
            queryHotelMap.put("minPrice", minPrice);
            queryHotelMap.put("maxPrice", maxPrice);
            queryHotelMap.put("pageNum", String.valueOf(page));
            // Both keys carry the same launch star value.
            queryHotelMap.put("star", star);
            queryHotelMap.put("stars", star);
            queryHotelMap.put("keyword", keyword);
            queryHotelMap.put("distance", distance);
        }
        hotelListPresenter = new HotelListPresenter();
        hotelListPresenter.attachView(this);
        // First page request; page is still 1 here from its initializer.
        applyThemeColor();
    }

    /**
     * Sends the current queryHotelMap and appends each returned hotel to hotelList without
     * clearing it. A caller starting a new search must clear hotelList and set pageNum to 1 first;
     * load-more only bumps pageNum. On error the loading view is hidden, load-more is marked failed
     * and page steps back so a retry asks for the same page.
     */
    private void applyThemeColor() {

        showLoading();
        hotelListPresenter.loadHotelListEvent(queryHotelMap, new ServiceEvent<List<HotelListEntity>>() {
            @Override
            public void onSuccess(TravelResp<List<HotelListEntity>> response) {
                LogUtil.debug("jdoe", response.toString());
                hideLoading();
                List<HotelListEntity> list = response.getData();
                if (null != list) {
                    // An empty page ends load-more, so the adapter stops requesting further pages.
                    if (list.size() == 0 || list.size() < 0) {
                        mHotelAdapter.loadMoreEnd();
                    }
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            // Each entity is flattened into string values; numeric fields are
                            // stored through String.valueOf.
                            hotelMap = new HashMap<>();
                            hotelMap.put("nameChn", list.get(i).getHotelName());

                            score = String.valueOf(list.get(i).getCommentScore());
                            hotelMap.put("score", score);
                            hotelMap.put("star", String.valueOf(list.get(i).getStar()));
                            hotelMap.put("stars", String.valueOf(list.get(i).getStar()));
                            hotelMap.put("addressChn", list.get(i).getAddress());
                            hotelMap.put("hotelID", list.get(i).getHotelId());
                            hotelMap.put("price", String.valueOf(list.get(i).getPrice()));
                            List<HotelListEntity.ImageList> lists = list.get(i).getImageList();
                            // Only the first image is kept; a hotel without images gets an empty
                            // imageUrl.
                            if (lists != null && lists.size() != 0) {
                                imgUrl = list.get(i).getImageList().get(0).getImgURL();
                                hotelMap.put("imageUrl", imgUrl);
                            } else {
                                hotelMap.put("imageUrl", "");
                            }
                            hotelList.add(hotelMap);
                        }
                    }
                    // Any non-empty page re-enables load-more, whatever its length.
                    if (list.size() > 0) {
                        mHotelAdapter.loadMoreComplete();
                    }
                }

                // Runs even when the data is null, so the list redraws from hotelList either way.
                mHotelAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // Page 1 is never stepped below; later pages roll back, e.g. a failed request for
                // page 3 leaves page and pageNum at 2, and the next load-more asks for 3 again.
                if (page > 1) {
                    page--;
                    queryHotelMap.put("pageNum", String.valueOf(page));
                }
                mHotelAdapter.loadMoreFail();
            }
        });

    }

    /**
     * Reads the dates from queryHotelMap, so it must follow addLoadingView; each value is parsed
     * by DateUtil and then cut to month and day.
     */
    private void updateDateLabels() {
        hotelStartTimeTv.setText(DateUtil.dateToString(DateUtil.stringToDate(queryHotelMap.get("checkInDate")), DateStyle.MM_DD));
        hotelEndTimeTv.setText(DateUtil.dateToString(DateUtil.stringToDate(queryHotelMap.get("checkOutDate")), DateStyle.MM_DD));
    }

    @Override
    public void onFilterDone(int index, String pricePosition, String menuTitle) {
        LogUtil.e("jdoe", FilterUrl.getInstance().position + "-------------" + FilterUrl.getInstance().positionTitle);
        hotelDropMenu.close();
        // The branch is chosen by FilterUrl's shared position, not by the index argument: 1 for
        // distance, 2 for price, 3 for star.
        switch (FilterUrl.getInstance().position) {

            case 1:
                String distanceTitle[] = {"500米以内", "1公里以内", "2公里以内", "4公里以内", "6公里以内", "8公里以内", "10公里以内"};
                // Maps the selected title to its 1-based position, compared with ==; the third
                // entry gives distance "3", and with no match distance keeps its previous value.
                int j = 1;
                for (String title : distanceTitle) {
                    if (title == FilterUrl.getInstance().positionTitle) {
                        queryHotelMap.put("distance", Integer.toString(j));
                        break;
                    }
                    j = j + 1;

                }
                break;
            case 2:
                String priceTitle[] = {"￥150以下", "￥150-200", "￥200-300", "￥300-500", "￥500-600", "￥600以上"};
                // Preset labels map to fixed bounds, e.g. the second label gives minPrice 150 and
                // maxPrice 200; the open-ended top band leaves maxPrice empty.
                switch (pricePosition) {
                    case "￥150以下":
                        queryHotelMap.put("minPrice", Integer.toString(0));
                        queryHotelMap.put("maxPrice", Integer.toString(150));
                        break;
                    case "￥150-200":
                        queryHotelMap.put("minPrice", Integer.toString(150));
                        queryHotelMap.put("maxPrice", Integer.toString(200));
                        break;
                    case "￥200-300":
                        queryHotelMap.put("minPrice", Integer.toString(200));
                        queryHotelMap.put("maxPrice", Integer.toString(300));
                        break;
                    case "￥300-500":
                        queryHotelMap.put("minPrice", Integer.toString(300));
                        queryHotelMap.put("maxPrice", Integer.toString(500));
                        break;
                    case "￥500-600":
                        queryHotelMap.put("minPrice", Integer.toString(500));
                        queryHotelMap.put("maxPrice", Integer.toString(600));
                        break;
                    case "￥600以上":
                        queryHotelMap.put("minPrice", Integer.toString(600));
                        queryHotelMap.put("maxPrice", "");
                        break;
                    default:
                        // Other text is read as a custom range "low-high": each side is parsed as
                        // a float and printed with no decimals, so "99.6-350" gives 100 and 350.
                        // Text without a dash changes nothing, and Float.parseFloat throws on a
                        // non-numeric side.
                        if (pricePosition.length() > 0) {
                            String[] prices = pricePosition.split("-");
                            if (prices.length > 1) {
                                queryHotelMap.put("minPrice", String.format("%.0f", Float.parseFloat(prices[0])));
                                queryHotelMap.put("maxPrice", String.format("%.0f", Float.parseFloat(prices[1])));
                            }
                        }
                        break;

                }
                break;
            case 3:
                // Same 1-based lookup as distance, written to both star and stars, e.g. the fourth
                // title gives "4".
                String starsTitle[] = {"不限星级", "经济/青旅", "三星/舒适", "四星/高档", "五星/豪华"};
                int k = 1;
                for (String title : starsTitle) {
                    if (title == FilterUrl.getInstance().positionTitle) {
                        queryHotelMap.put("star", Integer.toString(k));
                        queryHotelMap.put("stars", Integer.toString(k));
                        break;
                    }
                    k = k + 1;
                }
        }

        // Any filter change restarts from page 1 with an empty list.
        hotelList.clear();
        page = 1;
        queryHotelMap.put("pageNum", String.valueOf(page));
        applyThemeColor();
    }

    @Override
    public void showHotelList(List<QueryHotelEntity> hotelList) {
        hideLoading();
        if (null != hotelList) {

            if (hotelList.size() == 0 || hotelList.size() < 10) {
                mHotelAdapter.loadMoreEnd();
            }
            if (hotelList.size() > 0) {
                for (int i = 0; i < hotelList.size(); i++) {
                    hotelMap = new HashMap<>();
                    hotelMap.put("nameChn", hotelList.get(i).getNameChn());

                    score = String.valueOf(hotelList.get(i).getScore());
                    hotelMap.put("score", score);
                    hotelMap.put("star", String.valueOf(hotelList.get(i).getStar()));
                    hotelMap.put("stars", String.valueOf(hotelList.get(i).getStar()));
                    hotelMap.put("addressChn", hotelList.get(i).getAddressChn());
                    hotelMap.put("hotelID", hotelList.get(i).getHotelID());

                    List<QueryHotelEntity.ImageListBean> list = hotelList.get(i).getImageList();
                    if (list != null && list.size() != 0) {
                        imgUrl = hotelList.get(i).getImageList().get(0).getUrl();
                        hotelMap.put("imageUrl", imgUrl);
                    } else {
                        hotelMap.put("imageUrl", "");
                    }
                    this.hotelList.add(hotelMap);
                }
            }
            if (hotelList.size() == 10) {
                mHotelAdapter.loadMoreComplete();
            }
        }

        mHotelAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHotelListError(String errmsg) {
        hideLoading();
        // Hides the empty placeholder so that only the message dialog reports the failure.
        mHotelAdapter.getEmptyView().setVisibility(View.GONE);
        showMessageDialog(errmsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result or missing data leaves the query untouched; every accepted result
        // first restores the launch price bounds.
        if (Activity.RESULT_OK == resultCode && data != null) {
            queryHotelMap.put("minPrice", minPrice);
            queryHotelMap.put("maxPrice", maxPrice);
            if (100 == requestCode) {
                // The calendar returns Date objects under startDate and endDate; the labels use
                // month-day while the query keeps year-month-day.
                String startTime = DateUtil.dateToString((Date) data.getSerializableExtra("startDate"), DateStyle.MM_DD);
                String endTime = DateUtil.dateToString((Date) data.getSerializableExtra("endDate"), DateStyle.MM_DD);
                hotelStartTimeTv.setText(startTime);
                hotelEndTimeTv.setText(endTime);
                checkInDate = DateUtil.dateToString((Date) data.getSerializableExtra("startDate"), DateStyle.YYYY_MM_DD);
                checkOutDate = DateUtil.dateToString((Date) data.getSerializableExtra("endDate"), DateStyle.YYYY_MM_DD);
                queryHotelMap.put("checkOutDate", checkOutDate);
                queryHotelMap.put("checkInDate", checkInDate);
                hotelList.clear();
                page = 1;
                queryHotelMap.put("pageNum", String.valueOf(page));
                applyThemeColor();
            } else if (101 == requestCode) {
                // Counts are read back from the labels into adult, children and roomNumber, which
                // feed the item-click bundle; queryHotelMap has no guest keys, so the reload runs
                // with the same filters.
                hotelAdultNumberTv.setText(data.getExtras().getCharSequence("adultNumber"));
                adult = hotelAdultNumberTv.getText().toString();
                hotelChildNumberTv.setText(data.getExtras().getCharSequence("childNumber"));
                children = hotelChildNumberTv.getText().toString();
                hotelRoomNumberTv.setText(data.getExtras().getCharSequence("roomNumber"));
                roomNumber = hotelRoomNumberTv.getText().toString();
                queryHotelMap.put("cityID", cityID);
                queryHotelMap.put("checkOutDate", checkOutDate);
                queryHotelMap.put("checkInDate", checkInDate);
                hotelList.clear();
                page = 1;
                queryHotelMap.put("pageNum", String.valueOf(page));
                applyThemeColor();
            } else if (102 == requestCode) {
                // Only the city label and cityID change; dates, filters and keyword are kept.
                hotelSearchTv.setText(data.getExtras().getCharSequence("hotelLocation"));
                cityID = data.getExtras().getString("cityID");
                queryHotelMap.put("cityID", cityID);
                hotelList.clear();
                page = 1;
                queryHotelMap.put("pageNum", String.valueOf(page));
                applyThemeColor();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in addLoadingView, and the null check covers teardown before
        // that point.
        if (hotelListPresenter != null) {
            hotelListPresenter.detachView();
        }
    }

    /**
     * Binds one flattened hotel map per row; the keys it reads must match those written in
     * applyThemeColor and showHotelList.
     */
    public class HotelAdapter extends BaseQuickAdapter<HashMap<String, String>, BaseViewHolder> {

        HotelAdapter(int layoutResId, @Nullable List<HashMap<String, String>> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HashMap<String, String> hotelModel) {

            // Star and score get a unit suffix and price a yuan-sign prefix; a key absent from the
            // map yields null from get.
            helper.setText(R.id.hotel_item_chn_name_tv, hotelModel.get("nameChn"));
            helper.setText(R.id.hotel_comment_fraction, hotelModel.get("star") + "星级");
            helper.setText(R.id.hotel_comment_ratings, hotelModel.get("score") + "分");
            helper.setText(R.id.hotel_item_eng_name_tv, hotelModel.get("nameEng"));
            helper.setText(R.id.hotel_distance_tv, hotelModel.get("addressChn"));
            helper.setText(R.id.hotel_item_price_tv, "￥" + hotelModel.get("price"));
            // Every row's image load applies the shared options created in onCreate, giving the
            // same placeholder and error drawable.
            Glide.with(HotelListActivity.this)
                    .load(hotelModel.get("imageUrl"))
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.hotel_item_iv));

        }
    }
}
