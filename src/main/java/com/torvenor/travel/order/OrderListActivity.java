/*
 * Builds its layout in code: a vertical LinearLayout with the id R.id.main_layout_container, which
 * both the ButterKnife binding and the fragment transaction look up. The fragment is added only on
 * first creation. After a recreate, the fragment manager restores it.
 */
package com.torvenor.travel.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import unnamed.Params;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;

/**
 * Order list screen (OrderBuilder.Routes.List): its one container holds the order list page (OrderMainFragment),
 * handed the route's "argument" (state, allowBack).
 */
@Route(path = "/app/order/list")
public class OrderListActivity extends BaseActivity {

    @BindView(R.id.main_layout_container)
    LinearLayout mainLayoutContainer;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout container = new LinearLayout(this);
        // The id must be set before ButterKnife.bind and add(), because both find the container by
        // this id.
        container.setId(R.id.main_layout_container);
        container.setOrientation(LinearLayout.VERTICAL);
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mUnbinder = ButterKnife.bind(this);
        // Skipped when state is restored, because the fragment manager re-adds the saved fragment.
        // Adding it again would stack a second list in the container.
        if (savedInstanceState == null) {
            OrderMainFragment fragment = OrderMainFragment.newInstance("订单");
            // The "argument" extra is a serialized Params string. It is parsed through ARouter's
            // SerializationService and handed to the fragment as is.
            fragment.setArgument(ARouter.getInstance().navigation(SerializationService.class)
                    .parseObject(getIntent().getStringExtra("argument"), Params.class));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_layout_container, fragment)
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnbinder is null only if onCreate never reached bind.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
