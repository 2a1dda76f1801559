/*
 * Renders the home page as a list of rows, each drawn in one of nine layouts picked by its item
 * type, with every image slot filled from a fixed index of the row's arr entries. The slots are
 * loaded with Glide and wired to bindItemClick. Types 6 and 7 also build an auto-scrolling,
 * endlessly looping carousel of three banner images, and type 7 adds a fourth static image beside
 * it. bindItemClick decides where a tap goes only when the tap happens. Native entries open the
 * hotel list (through ARouter with a bundle of default search values) or a flight list chosen by
 * region. Other entries open WebviewActivity with the entry's url.
 */
package com.torvenor.travel.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenor.travel.R;
import com.torvenor.travel.entity.AirTicketQueryInfo;
import com.torvenor.travel.entity.ListBeanX;
import com.torvenor.travel.ui.activity.WebviewActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketListActivity;
import com.torvenor.travel.utils.ACache;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.LogUtil;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.UltraViewPagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The base adapter picks the layout for each row from the row's item type, using the numbers
 * registered in the constructor.
 */
public class HomePageAdapter extends BaseMultiItemQuickAdapter<ListBeanX, BaseViewHolder> {

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(BaseViewHolder helper, final ListBeanX item) {
        // The base adapter calls convert for every row it binds, and all of the row-specific work
        // happens in bindItem.
        bindItem(helper, item);
    }

    public HomePageAdapter(List<ListBeanX> data) {
        super(data);

        // These type numbers are the same ones bindItem branches on. A type registered here but
        // given no branch there still gets its layout inflated, but its views are never filled.
        addItemType(1, R.layout.domestic_two_layout);
        addItemType(2, R.layout.domestic_four_layout);
        addItemType(3, R.layout.domestic_one_layout);
        addItemType(4, R.layout.domestic_ot_layout);
        addItemType(5, R.layout.domestic_to_layout);
        addItemType(6, R.layout.domestic_broadcast_one_layout);
        addItemType(7, R.layout.domestic_broadcast_two_layout);
        addItemType(8, R.layout.domestic_three_layout);
        addItemType(9, R.layout.domestic_two_bs_layout);
    }

    /**
     * Each branch reads fixed positions of getArr(), so the row's list must hold at least as many
     * entries as the layout has slots: 2 for types 1 and 9, 4 for types 2 and 7, 1 for type 3, and
     * 3 for types 4, 5, 6 and 8. A shorter list makes get throw.
     */
    protected void bindItem(BaseViewHolder helper, final ListBeanX homePageBean) {
        if (helper.getItemViewType() == 1) {
            // The same arr entry feeds both a slot's image and its click target, so index 0 here
            // pairs with index 0 in the bindItemClick calls below.
            Glide.with(mContext).load(homePageBean.getArr().get(0).getImageUrl())
                    .into((ImageView) helper.getView(R.id.two_one_simpd));

            Glide.with(mContext).load(homePageBean.getArr().get(1).getImageUrl())
                    .into((ImageView) helper.getView(R.id.two_two_simpd));

            // Listeners are set again on every bind. Because setOnClickListener replaces the
            // previous listener, a recycled holder never keeps the click target of the row it
            // showed before.
            bindItemClick(homePageBean.getArr().get(0), helper.getView(R.id.two_one_simpd));
            bindItemClick(homePageBean.getArr().get(1), helper.getView(R.id.two_two_simpd));

        } else if (helper.getItemViewType() == 2) {
            Glide.with(mContext).load(homePageBean.getArr().get(0).getImageUrl())
                    .into((ImageView) helper.getView(R.id.four_one_simpd));

            Glide.with(mContext).load(homePageBean.getArr().get(1).getImageUrl())
                    .into((ImageView) helper.getView(R.id.four_two_simpd));

            Glide.with(mContext).load(homePageBean.getArr().get(2).getImageUrl())
                    .into((ImageView) helper.getView(R.id.four_three_simpd));

            Glide.with(mContext).load(homePageBean.getArr().get(3).getImageUrl())
                    .into((ImageView) helper.getView(R.id.four_four_simpd));

            bindItemClick(homePageBean.getArr().get(0), helper.getView(R.id.four_one_simpd));
            bindItemClick(homePageBean.getArr().get(1), helper.getView(R.id.four_two_simpd));
            bindItemClick(homePageBean.getArr().get(2), helper.getView(R.id.four_three_simpd));
            bindItemClick(homePageBean.getArr().get(3), helper.getView(R.id.four_four_simpd));

        } else if (helper.getItemViewType() == 3) {
            Glide.with(mContext).load(homePageBean.getArr().get(0).getImageUrl())
                    .into((ImageView) helper.getView(R.id.one_simpd));

            bindItemClick(homePageBean.getArr().get(0), helper.getView(R.id.one_simpd));

        } else if (helper.getItemViewType() == 4) {
            Glide.with(mContext).load(homePageBean.getArr().get(0).getImageUrl())
                    .into((ImageView) helper.getView(R.id.ot_left_simpd));

            Glide.with(mContext).load(homePageBean.getArr().get(1).getImageUrl())
                    .into((ImageView) helper.getView(R.id.ot_right_one_simpd));

            Glide.with(mContext).load(homePageBean.getArr().get(2).getImageUrl())
                    .into((ImageView) helper.getView(R.id.ot_right_two_simpd));

            bindItemClick(homePageBean.getArr().get(0), helper.getView(R.id.ot_left_simpd));
            bindItemClick(homePageBean.getArr().get(1), helper.getView(R.id.ot_right_one_simpd));
            bindItemClick(homePageBean.getArr().get(2), helper.getView(R.id.ot_right_two_simpd));

        } else if (helper.getItemViewType() == 5) {
            Glide.with(mContext).load(homePageBean.getArr().get(0).getImageUrl())
                    .into((ImageView) helper.getView(R.id.to_left_one_simpd));

            Glide.with(mContext).load(homePageBean.getArr().get(1).getImageUrl())
                    .into((ImageView) helper.getView(R.id.to_left_two_simpd));

            Glide.with(mContext).load(homePageBean.getArr().get(2).getImageUrl())
                    .into((ImageView) helper.getView(R.id.to_right_simpd));

            bindItemClick(homePageBean.getArr().get(0), helper.getView(R.id.to_left_one_simpd));
            bindItemClick(homePageBean.getArr().get(1), helper.getView(R.id.to_left_two_simpd));
            bindItemClick(homePageBean.getArr().get(2), helper.getView(R.id.to_right_simpd));

        } else if (helper.getItemViewType() == 6) {

            // The carousel is configured from scratch on each bind: it pages horizontally and
            // advances automatically every 3000 ms.
            UltraViewPager ultraViewPager = (UltraViewPager) helper.getView(R.id.bf_one_one_ul);
            ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
            ultraViewPager.setAutoScroll(3000);
            // The indicator is created here, configured by the chain below, and build() is called
            // only after all of its settings are in place.
            ultraViewPager.initIndicator();

            //内置indicator初始化
            ultraViewPager.getIndicator()
                    .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                    .setFocusColor(Color.WHITE)
                    .setNormalColor(Color.GRAY)
                    .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, mContext.getResources().getDisplayMetrics()));
            // The dot radius is converted from 3 dp to pixels (for example, 6 px at a density of
            // 2.0), while the bottom margin of 20 is passed unconverted.
            ultraViewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            ultraViewPager.getIndicator().setMargin(0, 0, 0, 20);
            ultraViewPager.getIndicator().build();


            // Endless looping works together with the UltraViewPagerAdapter wrapper set below.
            ultraViewPager.setInfiniteLoop(true);

            // Three fresh ImageViews are built on each bind from getBannerImageUrl rather than
            // getImageUrl. Only entries 0 to 2 are shown, even if arr holds more.
            final List<ImageView> imgList = new ArrayList<ImageView>();
            for (int i = 0; i < 3; i++) {
                ImageView imageView = new ImageView(mContext);
                Glide.with(mContext).load(homePageBean.getArr().get(i).getBannerImageUrl())
                        .into(imageView);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imgList.add(imageView);

                bindItemClick(homePageBean.getArr().get(i), imageView);
            }


            // The pages are exactly the views in imgList, so positions run from 0 to 2.
            PagerAdapter pagerAdapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    return imgList.size();
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, final int position) {

                    // A view can have only one parent, and addView throws if the child is still
                    // attached. While looping, a page can be instantiated again before its earlier
                    // container has let go of it, so the view is detached first.
                    View view = imgList.get(position);
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent != null) {
                        parent.removeView(view);
                    }

                    // Binding here sets the same entry's target that was set when the view was
                    // built, keyed by the page position.
                    bindItemClick(homePageBean.getArr().get(position), view);

                    container.addView(imgList.get(position));
                    return imgList.get(position);
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    // The page is removed by position from imgList, not through the object
                    // argument; this works because each object is the view at that position.
                    container.removeView(imgList.get(position));
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    // instantiateItem returns the view itself, so identity is the correct match.
                    return view == object;
                }
            };
            // The PagerAdapter is wrapped so that the looping can be applied over it, and the
            // carousel is reset to the first banner every time the row is bound.
            ultraViewPager.setAdapter(new UltraViewPagerAdapter(pagerAdapter));
            ultraViewPager.setCurrentItem(0);
        } else if (helper.getItemViewType() == 7) {

            // This branch follows the type 6 carousel in a different container, then fills a
            // separate right-hand image from entry 3.
            UltraViewPager ultraViewPager = (UltraViewPager) helper.getView(R.id.bs_left_ul);
            ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
            ultraViewPager.setAutoScroll(3000);
            ultraViewPager.initIndicator();

            //内置indicator初始化
            ultraViewPager.getIndicator()
                    .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                    .setFocusColor(Color.WHITE)
                    .setNormalColor(Color.GRAY)
                    .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, mContext.getResources().getDisplayMetrics()));
            ultraViewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            ultraViewPager.getIndicator().setMargin(0, 0, 0, 20);
            ultraViewPager.getIndicator().build();

            ultraViewPager.setInfiniteLoop(true);

            final List<ImageView> imgList = new ArrayList<ImageView>();
            for (int i = 0; i < 3; i++) {
                ImageView imageView = new ImageView(mContext);
                Glide.with(mContext).load(homePageBean.getArr().get(i).getBannerImageUrl())
                        .into(imageView);
                imgList.add(imageView);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                bindItemClick(homePageBean.getArr().get(i), imageView);
            }


            PagerAdapter pagerAdapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    return imgList.size();
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, final int position) {

                    // Binding the click before detaching the view gives the same result as binding
                    // it after, since neither step depends on the other.
                    View view = imgList.get(position);
                    bindItemClick(homePageBean.getArr().get(position), view);

                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent != null) {
                        parent.removeView(view);
                    }

                    container.addView(view);
                    return view;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView(imgList.get(position));
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }
            };
            ultraViewPager.setAdapter(new UltraViewPagerAdapter(pagerAdapter));
            ultraViewPager.setCurrentItem(0);

            // The static image uses getImageUrl from the fourth entry, while the carousel above
            // takes entries 0 to 2 through getBannerImageUrl.
            Glide.with(mContext).load(homePageBean.getArr().get(3).getImageUrl())
                    .into((ImageView) helper.getView(R.id.bs_right_simpd));

            bindItemClick(homePageBean.getArr().get(3), helper.getView(R.id.bs_right_simpd));

        } else if (helper.getItemViewType() == 8) {
            Glide.with(mContext).load(homePageBean.getArr().get(0).getImageUrl())
                    .into((ImageView) helper.getView(R.id.three_one_simpd));

            Glide.with(mContext).load(homePageBean.getArr().get(1).getImageUrl())
                    .into((ImageView) helper.getView(R.id.three_two_simpd));

            Glide.with(mContext).load(homePageBean.getArr().get(2).getImageUrl())
                    .into((ImageView) helper.getView(R.id.three_three_simpd));

            bindItemClick(homePageBean.getArr().get(0), helper.getView(R.id.three_one_simpd));
            bindItemClick(homePageBean.getArr().get(1), helper.getView(R.id.three_two_simpd));
            bindItemClick(homePageBean.getArr().get(2), helper.getView(R.id.three_three_simpd));
        } else if (helper.getItemViewType() == 9) {
            Glide.with(mContext).load(homePageBean.getArr().get(0).getImageUrl())
                    .into((ImageView) helper.getView(R.id.two_bs_one_simpd));

            Glide.with(mContext).load(homePageBean.getArr().get(1).getImageUrl())
                    .into((ImageView) helper.getView(R.id.two_bs_two_simpd));

            bindItemClick(homePageBean.getArr().get(0), helper.getView(R.id.two_bs_one_simpd));
            bindItemClick(homePageBean.getArr().get(1), helper.getView(R.id.two_bs_two_simpd));
        }
    }

    /**
     * The item is captured now, but every value (params, dates, region) is read when the tap
     * happens, so the hotel dates are relative to the moment of the click.
     */
    public void bindItemClick(final ListBeanX.ArrBeanX item, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A native entry with a linkType other than 0 or 1, or a flight entry whose region
                // matches neither string, does nothing on tap.
                if (item.isNative()) {
                    if (item.getLinkType() == 0) {//酒店入口

                        // Only cityID and star come from the item. The rest are fixed values:
                        // empty city name and price bounds, one room, two adults and no children.
                        // Check-in is built from addDays(now, 1) and check-out from addDays(now,
                        // 2), both formatted as yyyy-MM-dd.
                        Bundle mBundle = new Bundle();
                        mBundle.putString("cityID", item.getParams().getCityId());
                        mBundle.putString("cityName", "");
                        mBundle.putString("checkOutDate", DateUtil.formatDate(DateUtil.addDays(new Date(), 2), "yyyy-MM-dd"));
                        mBundle.putString("checkInDate", DateUtil.formatDate(DateUtil.addDays(new Date(), 1), "yyyy-MM-dd"));
                        mBundle.putString("minPrice", "");
                        mBundle.putString("maxPrice", "");
                        mBundle.putString("roomNumber", "1");
                        mBundle.putString("children", "0");
                        mBundle.putString("adult", "2");
                        mBundle.putString("star", item.getParams().getStar());
                        LogUtil.debug("lihua", item.getParams().getLabel() + " ---- " + item.getParams().getDetail());
                        //跳入选择酒店界面
                        ARouter.getInstance()
                                .build("/app/hotel/HotelListActivity")
                                .with(mBundle).navigation();

                    } else if (1 == item.getLinkType()) {//机票入口
                        // The domestic route passes the cities through ACache instead of intent
                        // extras, writing both entries before startActivity. For example,
                        // departure A and arrival B are stored under "city" as "A|B", and the
                        // codes are stored the same way under "cityCode".
                        if ("国内".equals(item.getParams().getRegion())) {
                            Intent intent = new Intent(mContext, AirTicketListActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("index", 0);
                            intent.putExtra("departureDate", item.getParams().getDepartureDate());
                            ACache.get(mContext)
                                    .put("city", item.getParams().getDepartureCity() + "|" + item.getParams().getArrivalCity());
                            ACache.get(mContext)
                                    .put("cityCode", item.getParams().getDepartureCityCode() + "|" + item.getParams().getArrivalCityCode());
                            mContext.startActivity(intent);
                        } else if ("国际".equals(item.getParams().getRegion())) {
                            // cabinClass must be a numeric string from "0" to "3", which picks the
                            // matching name; for example, "2" gives typeStr[2]. A non-number
                            // throws NumberFormatException, and a number outside that range throws
                            // ArrayIndexOutOfBoundsException.
                            String[] typeStr = new String[]{"经济舱", "豪华经济舱", "头等舱", "商务舱"};
                            int index = Integer.valueOf(item.getParams().getCabinClass());
                            AirTicketQueryInfo airTicketQueryInfo = new AirTicketQueryInfo(
                                    item.getParams().getDepartureCity(),
                                    item.getParams().getArrivalCity(),
                                    item.getParams().getDepartureCityCode(),
                                    item.getParams().getArrivalCityCode(),
                                    item.getParams().getCabinClass(),
                                    typeStr[index]);
                            // The query object and the departure date travel as route extras, with
                            // the date cast to Serializable.
                            ARouter.getInstance()
                                    .build("/app/airTicket/ticketList")
                                    .withObject("mAirTicketQueryInfo", (Object) airTicketQueryInfo)
                                    .withSerializable("departureDate", (Serializable) item.getParams().getDepartureDate())
                                    .navigation();

                        }

                    }
                } else {
                    // Both branches open WebviewActivity with the entry's url. Only linkType 88
                    // adds a "token" extra, whose value is the literal "token".
                    if (item.getLinkType() == 88) {//web
                        Intent intent = new Intent(mContext, WebviewActivity.class);
                        intent.putExtra("url", item.getUrl());
                        intent.putExtra("token", "token");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, WebviewActivity.class);
                        intent.putExtra("url", item.getUrl());
                        mContext.startActivity(intent);
                    }

                }
            }
        });
    }
}
