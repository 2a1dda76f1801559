/*
 * Finds the top bar and the traveler RecyclerView that CommonTravelerListActivity marks with
 * @BindView, writes them into its fields, and clears them on unbind. The one-argument constructor
 * searches the window's decor view, so it needs the content view to be set first. A second unbind
 * throws IllegalStateException.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class CommonTravelerListActivity_ViewBinding implements Unbinder {
    private CommonTravelerListActivity target;

    @UiThread
    public CommonTravelerListActivity_ViewBinding(CommonTravelerListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonTravelerListActivity_ViewBinding(CommonTravelerListActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is another type; the quoted field name appears in
        // that message.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
        target.commonTravelListRv = Utils.findRequiredViewAsType(source, R.id.common_travel_list_rv, "field 'commonTravelListRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonTravelerListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail fast.
        this.target = null;

        target.topbar = null;
        target.commonTravelListRv = null;
    }
}
