// Stand-in for the QiYu/NIM customer-service SDK ServiceMessageActivity: hosts the service session fragment with its bottom menu.
package com.qiyukf.unicorn.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qiyukf.unicorn.SdkCore;
import com.qiyukf.unicorn.api.ConsultSource;

import unnamed.ServiceSessionFragment;
import unnamed.SessionConfig;

public class ServiceMessageActivity extends FragmentActivity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SOURCE = "source";

    private static final int CONTAINER_ID = 0x01000001;

    private ServiceSessionFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkCore.init(this, null);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout menu = new LinearLayout(this);
        menu.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(menu);
        FrameLayout content = new FrameLayout(this);
        content.setId(CONTAINER_ID);
        layout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);
        ConsultSource source = (ConsultSource) getIntent().getSerializableExtra(EXTRA_SOURCE);
        fragment = (ServiceSessionFragment) getSupportFragmentManager().findFragmentById(CONTAINER_ID);
        if (fragment == null) {
            fragment = new ServiceSessionFragment();
            fragment.initArguments(title, source == null ? null : new SessionConfig(source.uri, source.title, source.custom), menu);
            getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, fragment).commitNow();
        }
    }

    @Override
    public void onBackPressed() {
        if (fragment != null && fragment.unregisterSensor()) {
            return;
        }
        super.onBackPressed();
    }
}
