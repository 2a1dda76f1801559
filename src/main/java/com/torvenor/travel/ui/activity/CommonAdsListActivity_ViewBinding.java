/*
 * Looks up the three views that CommonAdsListActivity marks with @BindView, stores them in its
 * fields, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view, so it only finds views after setContentView has run. unbind can succeed once; a
 * second call throws IllegalStateException.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class CommonAdsListActivity_ViewBinding implements Unbinder {
    private CommonAdsListActivity target;

    @UiThread
    public CommonAdsListActivity_ViewBinding(CommonAdsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonAdsListActivity_ViewBinding(CommonAdsListActivity target, View source) {
        this.target = target;

        // Fails if the id is missing or the view has another type; the quoted text names the field
        // in that error.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
        target.commonAdsListRv = Utils.findRequiredViewAsType(source, R.id.common_ads_list_rv, "field 'commonAdsListRv'", RecyclerView.class);
        target.commonAdsAddBtn = Utils.findRequiredViewAsType(source, R.id.common_ads_add_btn, "field 'commonAdsAddBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonAdsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind hits the null check.
        this.target = null;

        target.topbar = null;
        target.commonAdsListRv = null;
        target.commonAdsAddBtn = null;
    }
}
