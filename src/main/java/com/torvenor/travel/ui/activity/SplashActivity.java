/*
 * Entry screen that either shows a three-page image guide or moves past it. onCreate asks
 * SplashPresenter for banner data, whose showBanner callback may start the city list update
 * service. It then reads the isFirstLogin preference: when that is "1", the activity opens the
 * Unicorn customer service screen if the launch intent carries the notification extra, or else
 * starts LauncherActivity and finishes. The pager is filled in every path except the customer
 * service one. Tapping the last guide page stores the flag and continues to LauncherActivity.
 */
package com.torvenor.travel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.torvenor.travel.presenter.SplashPresenter;

import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.SplashContract;
import com.torvenor.travel.entity.TravelBannerEntity;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.service.TravelUpdateCityListService;
import com.torvenor.travel.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.ConsultSource;

public class SplashActivity extends BaseActivity implements SplashContract.View {

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        DensityUtil.setDensity(this);
        ButterKnife.bind(this);
        // The presenter is held only as a local here, so its results arrive through showBanner or
        // showError.
        SplashPresenter splashPresenter = new SplashPresenter();
        splashPresenter.attachView(this);
        splashPresenter.loadBanner();
        String isFirstLogin = SPUtil.getInstance().getString("isFirstLogin");
        Intent intent = getIntent();
        // The flag is set to "1" only by the last guide page's click handler below, so it tells
        // whether the guide has already been completed.
        if (!TextUtils.isEmpty(isFirstLogin) && isFirstLogin.equals("1")) {
            // Launched from a customer service notification: open the chat instead of the guide pages
            if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
                Unicorn.openServiceActivity(this,
                        "在线客服",
                        new ConsultSource("","",""));
                // The launch intent is replaced with an empty one so the notification extra is no
                // longer present if the intent is read again.
                setIntent(new Intent());
                // Returning here skips filling the guide pager; this activity stays in place under
                // the customer service screen.
                return;
            }else {
                startActivity(new Intent(this, LauncherActivity.class));
                finish();
            }
        }
        addLoadingView();
    }

    private void addLoadingView() {
        // The pages are the three drawable ids in this order; the adapter uses the list size for
        // its page count and for spotting the last page.
        List<Integer> uris = new ArrayList<>();
        uris.add(R.mipmap.ic_img1);
        uris.add(R.mipmap.ic_img2);
        uris.add(R.mipmap.ic_img3);
        viewpager.setAdapter(new MyPagerAdapter(this,uris));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showBanner(TravelBannerEntity travelBannerEntity) {
        Logger.e("traveldebug",travelBannerEntity.toString());
        // The service starts only when getUpdateCity returns exactly the string "true"; any other
        // text leaves the city list alone.
        if (travelBannerEntity.getUpdateCity().equals("true")){
            startService(new Intent(this, TravelUpdateCityListService.class));
        }
    }

    @Override
    public void showError(String errorMsg) {
        Logger.e("traveldebug",errorMsg);
    }

    /**
     * Pager adapter whose page key is the inflated view itself, so each page's view is both added
     * to the container and returned from instantiateItem.
     */
    public class MyPagerAdapter extends PagerAdapter {

        private Context mContext;
        private List<Integer> mData;

        public MyPagerAdapter(Context context, List<Integer> data) {
            mContext = context;
            mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Matching by identity works because instantiateItem returns the same view object it
            // adds.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_splash_vp_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv);
            // Only the last guide page leads into the app
            if (position == mData.size() - 1) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(SplashActivity.this, LauncherActivity.class));
                        // Saving "1" here is what makes the next launch skip the guide in
                        // onCreate.
                        SPUtil.getInstance().putString("isFirstLogin", "1");
                        finish();
                    }
                });
            }
            imageView.setImageResource(mData.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the view returned by instantiateItem, so it can be removed from the
            // container directly.
            container.removeView((View) object);
        }
    }




}
