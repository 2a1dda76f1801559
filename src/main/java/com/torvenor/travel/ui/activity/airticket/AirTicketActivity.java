/*
 * Shows three fragment pages in a pager switched by a radio group, above an image banner whose
 * pages open a web page. The radio listener blanks every button's label, labels only the checked
 * one, then moves the pager to the matching page. The banner starts and pauses with the activity,
 * and the view bindings made in onCreate are released in onDestroy.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.base.BaseFragment;
import com.torvenor.travel.ui.activity.WebviewActivity;
import com.torvenor.travel.ui.fragment.AirTickTabINTFragment;
import com.torvenor.travel.ui.fragment.AirTicketTabOneFragment;
import com.torvenor.travel.ui.fragment.AirTicketTabTwoFragment;
import com.torvenor.travel.view.MyViewPager;
import com.torvenor.travel.view.ViewPagerScroller;
import com.torvenor.travel.view.mzbanner.MZBannerView;
import com.torvenor.travel.view.mzbanner.holder.MZHolderCreator;
import com.torvenor.travel.view.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AirTicketActivity extends BaseActivity {

    @BindView(R.id.air_ticket_vp)
    MyViewPager airTicketVp;
    @BindView(R.id.air_ticket_one)
    TextView airTicketOne;
    @BindView(R.id.air_ticket_round_trip)
    TextView airTicketRoundTrip;
    @BindView(R.id.air_ticket_more)
    TextView airTicketMore;
    @BindView(R.id.air_ticket_rg)
    RadioGroup airTicketRg;
    @BindView(R.id.air_ticket_rb1)
    RadioButton airTicketRb1;
    @BindView(R.id.air_ticket_rb2)
    RadioButton airTicketRb2;
    @BindView(R.id.air_ticket_rb3)
    RadioButton airTicketRb3;
    @BindView(R.id.air_ticket_banner)
    MZBannerView airTicketBanner;
    @BindView(R.id.back_iv)
    ImageView backIv;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket);
        mUnbinder = ButterKnife.bind(this);
        // The check happens before the listener is set, so this first selection runs no listener
        // code and the labels start as the layout sets them.
        airTicketRg.check(R.id.air_ticket_rb1);
        airTicketRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each child of the group is cast to RadioButton, so the group must hold only
                // radio buttons.
                for (int j = 0; j < radioGroup.getChildCount(); j++) {
                    ((RadioButton) radioGroup.getChildAt(j)).setText("");
                }
                if (i == R.id.air_ticket_rb1) {
                    airTicketRb1.setText("单程");
                    airTicketVp.setCurrentItem(0, false);
                } else if (i == R.id.air_ticket_rb2) {
                    airTicketRb2.setText("往返");
                    airTicketVp.setCurrentItem(1, false);
                } else if (i == R.id.air_ticket_rb3) {
                    airTicketRb3.setText("国际");
                    // Only the third tab scrolls with animation, which takes the 1500 ms set on
                    // the scroller below; the first two switch at once.
                    airTicketVp.setCurrentItem(2, true);
                }
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The order of this list fixes the page indexes 0, 1 and 2 that the radio listener uses.
        List<BaseFragment> list = new ArrayList<>();
        list.add(AirTicketTabOneFragment.addLoadingView());
        list.add(AirTicketTabTwoFragment.newInstance());
        list.add(AirTickTabINTFragment.addLoadingView());
        airTicketVp.setAdapter(new AirTicketPagerAdapter(getSupportFragmentManager(), list));
        // A limit of 3 covers both neighbours of any of the three pages, so switching tabs tears
        // down no fragment view.
        airTicketVp.setOffscreenPageLimit(3);
        airTicketVp.setScanScroll(false);
        ViewPagerScroller mScroller = new ViewPagerScroller(this);
        mScroller.setScrollDuration(1500);
        mScroller.attachToViewPager(airTicketVp);
        // The banner data are drawable resource IDs; BannerViewHolder turns each one into a page.
        List<Integer> imgBeans = new ArrayList<>();
        imgBeans.add(R.mipmap.banner_img1);
        imgBeans.add(R.mipmap.banner_img2);
        airTicketBanner.setIndicatorVisible(false);
        airTicketBanner.setPages(imgBeans, new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    /**
     * The banner scrolls on its own only while the screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        airTicketBanner.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        airTicketBanner.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    /**
     * createView inflates the item layout and keeps its image view, which onBind then fills and
     * makes clickable.
     */
    public static class BannerViewHolder implements MZViewHolder<Integer> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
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
                public void onClick(View view) {
                    Intent intent = new Intent(context, WebviewActivity.class);
                    // tagtype is the banner position, 0 or 1 for the two images. With no
                    // anonymous, noUserId or title extra, WebviewActivity appends userID, sends a
                    // signed-out user to login and hides its top bar.
                    intent.putExtra("url", "https://resource.app.example/static/popular/index.html?tagtype=" + position);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Serves the list it is given as is: getItem returns the prebuilt fragment instances rather
     * than creating new ones.
     */
    public static class AirTicketPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> mFragments;

        AirTicketPagerAdapter(FragmentManager fm, List<BaseFragment> fs) {
            super(fm);
            mFragments = fs;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

}
