package com.torvenor.travel.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;

/**
 * Order list screen: its one container holds the order list page (OrderMainFragment).
 */
public class OrderListActivity extends BaseActivity {

    @BindView(R.id.main_layout_container)
    LinearLayout mainLayoutContainer;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout container = new LinearLayout(this);
        container.setId(R.id.main_layout_container);
        container.setOrientation(LinearLayout.VERTICAL);
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mUnbinder = ButterKnife.bind(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_layout_container, OrderMainFragment.newInstance("订单"))
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
