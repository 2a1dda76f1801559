package com.torvenor.travel.module.qmui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base fragment whose subclasses build their view in onCreateView().
 */
public abstract class QMUIFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView();
    }

    /**
     * The fragment's view.
     */
    protected abstract View onCreateView();

    /**
     * How far (px) the page under this one starts off to the left when this page is swiped back.
     * This base has no swipe-back, so the value is only a setting for subclasses.
     */
    protected int backViewInitOffset() {
        return 0;
    }
}
