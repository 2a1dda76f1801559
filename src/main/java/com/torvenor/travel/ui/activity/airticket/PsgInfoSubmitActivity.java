/*
 * Screen whose onCreate only adds the activity_psg_info_submit layout to BaseActivity's own setup,
 * with no further logic or state.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;

public class PsgInfoSubmitActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psg_info_submit);
    }
}
