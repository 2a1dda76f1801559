/*
 * Shows a details screen for one hotel: a top bar with a fixed title and a back button that
 * finishes the activity, plus a tab segment holding two tabs. Views are bound after the layout is
 * set, then the tabs are built, added and selected. A tab click only writes its index to the log.
 */
package com.torvenor.travel.ui.activity.hotel;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.utils.LogUtil;

public class HotelAroundActivity extends BaseActivity {

  @BindView(R.id.topbar)
  QMUITopBar topbar;
  @BindView(R.id.tabSegment)
  QMUITabSegment tabSegment;
  @BindView(R.id.hotel_around_container)
  LinearLayout hotelAroundContainer;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_hotel_around);
    // Binding must follow setContentView, because the bound views come from that layout.
    ButterKnife.bind(this);
    // The back image button simply closes the activity and returns no result.
    topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    topbar.setTitle("莫泰168（上海高科山西路新国博览中心店）");
    QMUITabSegment.Tab tab1 = new QMUITabSegment.Tab("酒店设施");
    // The first colour is used for an unselected tab and the second, the app's style colour, for
    // the selected one.
    tab1.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(HotelAroundActivity.this, R.color.app_style_color));

    QMUITabSegment.Tab tab2 = new QMUITabSegment.Tab("周边交通");
    tab2.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(HotelAroundActivity.this, R.color.app_style_color));

    tabSegment.addTab(tab1);
    tabSegment.addTab(tab2);
    tabSegment.setSelected(true);
    tabSegment.setHasIndicator(true);
    tabSegment.setIndicatorPosition(false);
    tabSegment.setIndicatorWidthAdjustContent(true);
    tabSegment.setMode(1);
    tabSegment.setOnTabClickListener(new QMUITabSegment.OnTabClickListener() {
      @Override
      public void onTabClick(int index) {
        // Logs the tapped index (0 or 1); no content is switched here.
        LogUtil.e("hotel_around", "tab select index----> " + index);
      }
    });
    // The added tabs are refreshed first so that selectTab(0) then marks the first tab as the
    // current one.
    tabSegment.notifyDataChanged();
    tabSegment.selectTab(0);
  }
}
