/*
 * Activity base that builds its presenter by reflection from the subclass's second type argument
 * and attaches itself as that presenter's view in onCreate.
 */
package com.torvenor.travel.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 带Presenter的Activity基类
 */

public abstract class TravelActivity<V extends IBaseView, T extends BasePresenterImpl<V>> extends BaseActivity implements IBaseView {
    public T mPresenter;
    public Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = instantiateTypeArg(this, 1);
        // Unchecked cast: the subclass must implement V, because erasure means nothing checks it
        // here.
        mPresenter.attachView((V) this);
        mContext = this;
    }


    /**
     * Reads the generic superclass of the concrete class. For example, for class Trip extends
     * TravelActivity<TripView, TripPresenter>, index 1 yields TripPresenter, which is built
     * through its public no-arg constructor. A further subclass whose direct superclass is not
     * parameterized, or a type argument that is itself a type variable, fails the casts and is
     * reported as IllegalStateException.
     */
    private <K> K instantiateTypeArg(Object me, int index) {
        try {
            Type superclass = me.getClass().getGenericSuperclass();
            @SuppressWarnings("unchecked")
            Class<K> cls = (Class<K>) ((ParameterizedType) superclass).getActualTypeArguments()[index];
            return cls.newInstance();
        } catch (InstantiationException | IllegalAccessException | ClassCastException e) {
            throw new IllegalStateException("Cannot create presenter for " + me.getClass().getName(), e);
        }
    }


}
