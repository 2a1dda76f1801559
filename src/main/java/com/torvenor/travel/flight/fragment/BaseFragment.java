/*
 * Base fragment that keeps the Context it is attached to and uses it to set the back-gesture start
 * offset to 100 dp, converted to pixels for the current screen density.
 */
package com.torvenor.travel.flight.fragment;

import android.content.Context;

import com.torvenor.travel.module.qmui.QMUIFragment;

import unnamed.DensityUtil;

public abstract class BaseFragment extends QMUIFragment {
    private Context mContext;

    /**
     * The context is stored here because backViewInitOffset needs it to convert dp to pixels.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int backViewInitOffset() {
        return DensityUtil.dpToPx(mContext, 100);
    }

    @Override
    public void onResume() {
        super.onResume();
    }



}
