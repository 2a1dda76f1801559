/*
 * Shows hotel check-in cities grouped by region and returns the tapped city to the caller.
 * onCreate binds the views, sets up the top bar, asks HotelPresenter for the cities, and installs
 * a RecyclerView whose header row opens the city search route. The presenter answers through
 * showHotelCities, which turns five region lists into CityEntity groups and appends them to
 * cityEntities. The outer adapter shares that list and draws one row per group. Each row gets its
 * own CityGVAdapter over that group's CityBeans; tapping a city sets RESULT_OK with its name and
 * ID and finishes.
 */
package com.torvenor.travel.ui.activity.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.HotelContract;
import com.torvenor.travel.entity.CityEntity;
import com.torvenor.travel.entity.CityList;
import com.torvenor.travel.presenter.HotelPresenter;
import com.torvenor.travel.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.DensityUtil;

/**
 * The route path lets ARouter open this screen by string, the same way the header row opens
 * SearchCityActivity.
 */
@Route(path = "/app/hotel/HotelCheckingCityActivity")
public class HotelCheckingCityActivity extends BaseActivity implements HotelContract.View {

    @BindView(R.id.checking_city_topbar)
    QMUITopBar checkingCityTopbar;
    @BindView(R.id.checking_city_rv)
    RecyclerView checkingCityRv;

    /**
     * Header row inflated in onCreate; clicking it opens city search instead of picking a city.
     */
    private View view;
    private HotelCheckingCityAdapter hotelCheckingCityAdapter;
    /**
     * Shared by reference with the outer adapter, so showHotelCities only has to append here and
     * then notify the adapter.
     */
    private List<CityEntity> cityEntities = new ArrayList<>();
    /**
     * Created and attached in onCreate, detached in onDestroy.
     */
    private HotelPresenter hotelPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_checking_city);
        ButterKnife.bind(this);
        // The back button finishes without setResult, so the caller receives the default
        // RESULT_CANCELED and no city extras.
        checkingCityTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        checkingCityTopbar.setTitle("选择入住城市");
        checkingCityTopbar.setBackgroundResource(R.drawable.app_style_color);
        hotelPresenter = new HotelPresenter();
        // The view must be attached before loadHotelCities so the presenter has somewhere to
        // deliver showHotelCities or showHotelError.
        hotelPresenter.attachView(this);
        hotelPresenter.loadHotelCities();


        // Inflating with a null parent drops the root's XML layout params, so they are built and
        // set explicitly below.
        view = LayoutInflater.from(this).inflate(R.layout.layout_checking_city_rv_header_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are 5 top and bottom and 10 left and right, each passed through
        // DensityUtil.dp2px.
        params.topMargin = DensityUtil.dp2px(5);
        params.bottomMargin = DensityUtil.dp2px(5);
        params.leftMargin = DensityUtil.dp2px(10);
        params.rightMargin = DensityUtil.dp2px(10);
        view.setLayoutParams(params);
        checkingCityRv.setLayoutManager(new LinearLayoutManager(this));
        hotelCheckingCityAdapter = new HotelCheckingCityAdapter(R.layout.layout_checking_city_list_item, this.cityEntities);
        // The header takes the first row, so the city groups are listed beneath it.
        hotelCheckingCityAdapter.addHeaderView(view);
        checkingCityRv.setAdapter(hotelCheckingCityAdapter);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the city search page
                ARouter.getInstance().build("/app/hotel/SearchCityActivity").navigation();
            }
        });

    }

    /**
     * Appends five groups in a fixed order, each titled by the string passed to buildCityEntity,
     * then a single notifyDataSetChanged redraws every row.
     */
    @Override
    public void showHotelCities(CityList cityList) {
        CityEntity zgEntity = buildCityEntity(cityList.getHotelCityChina(), "中国大陆");
        cityEntities.add(zgEntity);
        CityEntity zgFEntity = buildCityEntity(cityList.getHotelCityHongkongMacao(), "港澳台");
        cityEntities.add(zgFEntity);
        CityEntity ysEntity = buildCityEntity(cityList.getHotelCityJpanKorea(), "日韩");
        cityEntities.add(ysEntity);
        CityEntity ptEntity = buildCityEntity(cityList.getHotelCityThailand(), "泰国");
        cityEntities.add(ptEntity);
        CityEntity aoEntity = buildCityEntity(cityList.getHotelCityEuropeAmerica(), "欧美");
        cityEntities.add(aoEntity);
        hotelCheckingCityAdapter.notifyDataSetChanged();
    }

    // Converts the raw city data into CityBeans through a JSON round trip
    @NonNull
    private CityEntity buildCityEntity(Object cityList, String city) {
        CityEntity cityEntity = new CityEntity();
        // The raw value is typed Object, so it is written to JSON and parsed back; the anonymous
        // TypeToken subclass keeps the generic List<CityBean> element type at runtime.
        List<CityEntity.CityBean> buildCitys = JsonUtil.fromJson(JsonUtil.toJson(cityList),
                new TypeToken<List<CityEntity.CityBean>>() {
                }.getType());
        cityEntity.setTitle(city);
        cityEntity.setCityBeans(buildCitys);
        return cityEntity;
    }

    @Override
    public void showHotelError(String msg) {
        // Presenter errors appear in a dialog and the list is left unchanged.
        showMessageDialog(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate so the presenter drops its reference to this activity.
        if (hotelPresenter != null) {
            hotelPresenter.detachView();
        }
    }

    /**
     * Draws cityEntities with layout_checking_city_list_item, one row per CityEntity; convert runs
     * only for data rows, never for the header.
     */
    private class HotelCheckingCityAdapter extends BaseQuickAdapter<CityEntity, BaseViewHolder> {

        public HotelCheckingCityAdapter(int layoutResId, @Nullable List<CityEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CityEntity item) {
            bindCityItem(helper, item);
        }

        /**
         * Builds a fresh list on every bind. A null or empty CityBeans leaves it empty, so the row
         * still shows its title but lists no cities.
         */
        protected void bindCityItem(BaseViewHolder helper, CityEntity item) {
            List<CityEntity.CityBean> list = new ArrayList<>();
            if (item.getCityBeans() != null && item.getCityBeans().size() > 0) {
                list.clear();
                list.addAll(item.getCityBeans());
            }

            // A new inner adapter on each bind means a recycled row never keeps the cities of the
            // group it showed before.
            CityGVAdapter cityGVAdapter = new CityGVAdapter(list, HotelCheckingCityActivity.this);
            helper.setAdapter(R.id.hotel_city_list_gv, cityGVAdapter);
            cityGVAdapter.notifyDataSetChanged();
            helper.setText(R.id.hotel_city_tv, item.getTitle());
        }

        class CityGVAdapter extends BaseAdapter {

            /**
             * The adapter keeps its own copy, so later changes to the group's list don't alter the
             * cells shown here.
             */
            private List<CityEntity.CityBean> cityBeans = new ArrayList<>();
            private LayoutInflater inflater;

            public CityGVAdapter(List<CityEntity.CityBean> dataList, Context context) {
                if (dataList != null && dataList.size() > 0) {
                    cityBeans.addAll(dataList);
                }
                inflater = LayoutInflater.from(context);
            }

            @Override
            public int getCount() {
                return cityBeans.size();
            }

            @Override
            public Object getItem(int position) {
                return cityBeans.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position doubles as the ID, so IDs are not stable across data changes.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Name and ID are read fresh for this position on every call, not cached in the
                // holder.
                final String value = cityBeans.get(position).getNameChn();
                final String code = cityBeans.get(position).getCityID();
                // Only a new cell is inflated and given a ViewHolder tag; recycled cells reuse the
                // tag and skip the findViewById lookup.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.hotel_city_list_item_gv, null);
                    ViewHolder viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                }
                ViewHolder holder = (ViewHolder) convertView.getTag();
                holder.textView.setText(value);
                // The listener is replaced on every call, so a recycled cell reports the city it
                // shows now. For example, a cell reused from position 0 for position 3 sends
                // position 3's name and ID.
                holder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The same name goes under both hotelLocation and cityName, so a caller
                        // can read either key.
                        intent.putExtra("hotelLocation", value);
                        intent.putExtra("cityID", code);
                        intent.putExtra("cityName", value);
                        // The result reaches the activity that started this one for a result, and
                        // finish returns control to it.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                return convertView;
            }

            /**
             * Holds the city_tv reference for a cell so it is looked up once per inflated cell.
             */
            class ViewHolder {
                TextView textView;

                public ViewHolder(View view) {
                    textView = (TextView) view.findViewById(R.id.city_tv);
                }
            }
        }
    }
}
