/*
 * Shows the flight search entry screen: three radio buttons switch a view pager between one-way,
 * round-trip and international search pages, and a banner rotates two images that open a web page
 * when tapped. onCreate binds the views, then wires the radio group so each choice moves the pager
 * to the matching page and shows that option's label only on the checked button. The banner is
 * started in onResume and paused in onPause, and the view bindings are released in onDestroy.
 * showCityPicker opens a city picker with a preset located city and supplies a new location two
 * seconds after a locate request.
 */
package com.torvenor.travel.flight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.torvenor.travel.flight.model.FlightTypes;
import com.torvenor.travel.flight.type.DoubleWayFragment;
import com.torvenor.travel.flight.type.InternationalFragment;
import com.torvenor.travel.flight.type.SingleWayFragment;
import com.torvenor.travel.ui.activity.WebviewActivity;
import com.torvenor.travel.view.MyViewPager;
import com.torvenor.travel.view.ViewPagerScroller;
import com.torvenor.travel.view.citypicker.CityPicker;
import com.torvenor.travel.view.citypicker.adapter.OnPickListener;
import com.torvenor.travel.view.citypicker.model.City;
import com.torvenor.travel.view.citypicker.model.LocatedCity;
import com.torvenor.travel.view.mzbanner.MZBannerView;
import com.torvenor.travel.view.mzbanner.holder.MZHolderCreator;
import com.torvenor.travel.view.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Registers the screen under this path for ARouter navigation.
 */
@Route(path = "/app/flight/type_picker")
public class FlightTypePickerActivity extends BaseActivity {

  @BindView(R.id.back_iv)
  ImageView backIv;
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
  /**
   * Kept from the bind call in onCreate so onDestroy can clear the view fields.
   */
  private Unbinder mUnbinder;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.flight_type_picker);
    // Binding has to follow setContentView, because the lookups run against the inflated window.
    mUnbinder = ButterKnife.bind(this);
    /*-------------------- 以下代码 为 (单程\往返\国际)的 VP和RG 联动 ----------------------*/
    // 默认的选项是 单程
    airTicketRg.check(R.id.air_ticket_rb1);
    // RadioGroup 的监听，  调整页数
    airTicketRg
        .setOnCheckedChangeListener(
        new RadioGroup.OnCheckedChangeListener() {
          // The default check on the first button is made before this listener is attached, so it
          // does not run for that initial state, only for later changes.
          @Override
          public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            // All labels are blanked first, so after the branch below only the checked button
            // shows text; an id outside the three leaves every button empty.
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
              ((RadioButton) radioGroup.getChildAt(i)).setText("");
            }
            // 此处的id，为切换(单程\往返\国际)的三个 RadioButton
            if (checkedId == R.id.air_ticket_rb1) {
              airTicketRb1.setText(FlightTypes.Single.getDisplayName());
              // Indexes 0, 1 and 2 match the order in which SingleWayFragment, DoubleWayFragment
              // and InternationalFragment are added to the adapter below.
              airTicketVp.setCurrentItem(0, false);
            } else if (checkedId == R.id.air_ticket_rb2) {
              airTicketRb2.setText(FlightTypes.Double.getDisplayName());
              airTicketVp.setCurrentItem(1, false);
            } else if (checkedId == R.id.air_ticket_rb3) {
              airTicketRb3.setText(FlightTypes.International.getDisplayName());
              // Only the third page is reached with a smooth scroll; the other two switch at once.
              airTicketVp.setCurrentItem(2, true);
            }
          }
        }
    );
    // 返回关闭当前Activity
    backIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    // The order of this list fixes each fragment's pager index, so it must stay in step with the
    // setCurrentItem calls in the listener.
    List<BaseFragment> fragmentList = new ArrayList<>();
    fragmentList.add(SingleWayFragment.newInstance());
    fragmentList.add(DoubleWayFragment.newInstance());
    fragmentList.add(InternationalFragment.createInstance());
    FlightTypePagerAdapter pagerAdapter = new FlightTypePagerAdapter(getSupportFragmentManager(), fragmentList);
    airTicketVp.setAdapter(pagerAdapter);
    // With three pages, any limit of two or more keeps the other pages alive beside the visible
    // one, so no fragment has its view torn down when switching.
    airTicketVp.setOffscreenPageLimit(3);
    airTicketVp.setScanScroll(false);
    // Replaces the pager's scroll timing with a scroller given 1500 as its duration, which governs
    // the smooth switch to the third page.
    ViewPagerScroller scroller = new ViewPagerScroller(this);
    scroller.setScrollDuration(1500);
    scroller.attachToViewPager(airTicketVp);
    /*-------------------- 以上代码 为 (单程\往返\国际)的 VP和RG 联动 ----------------------*/

    /*----------------------------- 以下代码 为 Banner -------------------------------*/
    List<Integer> bannerList = new ArrayList<>();
    // Each entry is a drawable resource id, handed to the holder's onBind as res.
    int[] bannerIds = {R.mipmap.banner_img1, R.mipmap.banner_img2};
    for (int bannerId : bannerIds) {
      bannerList.add(bannerId);
    }
    airTicketBanner.setIndicatorVisible(false);  // 轮播图下方的 小圆点
    // The banner calls this creator whenever it needs a new holder, so each holder owns its own
    // image view.
    airTicketBanner.setPages(bannerList, new MZHolderCreator() {
      @Override
      public BannerViewHolder createViewHolder() {
        return new BannerViewHolder();
      }
    });
    /*----------------------------- 以上代码 为 Banner -------------------------------*/
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Rotation runs only while the screen is in the foreground; onPause stops it, keeping the two
    // calls paired.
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
    // Clears the bound fields; since unbind throws on a second call, this must run only once per
    // bind.
    mUnbinder.unbind();
  }

  /**
   * Serves a caller-built fragment list to the pager, one page per entry.
   */
  public static class FlightTypePagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragments;

    FlightTypePagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
      super(fm);
      // Stores the caller's list reference; no copy is made here.
      this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
      // Returns the prebuilt instance, so i must be below getCount or List.get throws.
      return mFragments.get(i);
    }

    @Override
    public int getCount() {
      return mFragments.size();
    }
  }

  // 设置图片加载器
  public static class BannerViewHolder implements MZViewHolder<Integer> {

    /**
     * Set in createView and read in onBind, so createView must run first for the same holder.
     */
    private ImageView mImageView;

    @Override
    public View createView(final Context context) {
      // 返回页面布局
      View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
      // The cast is unchecked, so banner_image in banner_item has to be an ImageView.
      mImageView = (ImageView) view.findViewById(R.id.banner_image);
      return view;
    }

    @Override
    public void onBind(final Context context, final int position, Integer res) {
      // 数据绑定
      mImageView.setImageResource(res);
      // Each bind replaces the previous listener, so a click always uses the latest position and
      // context.
      mImageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent intent = new Intent(context, WebviewActivity.class);
          // The position becomes the tagtype query value; for position 1 the address ends in
          // ?tagtype=1.
          String URL = "https://resource.travel.example/static/popular/index.html" + "?tagtype=" + position;
          intent.putExtra("url", URL);
          context.startActivity(intent);
        }
      });
    }
  }

  /**
   * Each call configures the shared CityPicker instance again before showing it, with animation
   * off and a preset located city.
   */
  public void showCityPicker() {
    CityPicker.getInstance()
        .setFragmentManager(getSupportFragmentManager())
        .enableAnimation(false)
        .setLocatedCity(new LocatedCity("杭州", "浙江", "101210101"))
        .setOnPickListener(new OnPickListener() {
          @Override
          public void onPick(int position, City data) {
          }

          @Override
          public void onLocate() {
            // A Handler built without arguments posts to the looper of the thread that calls
            // onLocate; after 2000 ms the shared picker receives the replacement located city.
            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {
                // 2秒之后 改变定位
                CityPicker.getInstance().locateComplete(new LocatedCity("深圳", "广东", "101280601"), 132);
              }
            }, 2000);
          }
        })
        .show();
  }
}
