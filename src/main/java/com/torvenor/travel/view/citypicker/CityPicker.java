package com.torvenor.travel.view.citypicker;

import android.support.v4.app.FragmentManager;

import com.torvenor.travel.view.citypicker.adapter.CityListAdapter;
import com.torvenor.travel.view.citypicker.adapter.OnPickListener;
import com.torvenor.travel.view.citypicker.model.LocatedCity;

/**
 * Opens the full-screen city picker: the located city, the hot cities and every city with an
 * index bar and a search box. The picked city goes to the OnPickListener; when the picker wants
 * the device's city it calls onLocate, and the answer comes back through locateComplete.
 */
public class CityPicker {

    private static final String TAG = "CityPicker";
    private static CityPicker sInstance;
    /** The picker on screen, the one locateComplete talks to. */
    static CityPickerDialogFragment sShowing;

    private FragmentManager mFragmentManager;
    private boolean mEnableAnim;
    private boolean mLocated = true;
    private LocatedCity mLocation;
    private OnPickListener mOnPickListener;

    protected CityPicker() {
    }

    public static CityPicker getInstance() {
        if (sInstance == null) {
            sInstance = new CityPicker();
        }
        return sInstance;
    }

    public CityPicker setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    public CityPicker enableAnimation(boolean enable) {
        mEnableAnim = enable;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        mLocation = location;
        return this;
    }

    /**
     * False makes the picker ask for the device's city again when it opens.
     */
    public CityPicker setLocated(boolean located) {
        mLocated = located;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
        return this;
    }

    public void show() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("FragmentManager not set");
        }
        int state = mLocation != null && mLocated ? CityListAdapter.SUCCESS : CityListAdapter.LOCATING;
        CityPickerDialogFragment fragment = CityPickerDialogFragment.newInstance(mEnableAnim);
        fragment.setup(mLocation, state, mOnPickListener);
        sShowing = fragment;
        fragment.show(mFragmentManager, TAG);
        // The picker holds what it needs; the next caller starts from the defaults.
        mFragmentManager = null;
        mEnableAnim = false;
        mLocated = true;
        mLocation = null;
        mOnPickListener = null;
    }

    /**
     * Hands the located city (and the locate state: CityListAdapter.SUCCESS or FAILURE) to the
     * picker on screen.
     */
    public void locateComplete(LocatedCity location, int state) {
        if (sShowing != null) {
            sShowing.locationChanged(location, state);
        }
    }

    public void locateCity(LocatedCity location, int state) {
        locateComplete(location, state);
    }
}
