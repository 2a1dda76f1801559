/*
 * Shows the location list layout as a screen and adds no behavior beyond inflating it.
 */
package com.torvenor.travel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;

public class LocationListActivity extends BaseActivity {
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_location_list);
  }
}
