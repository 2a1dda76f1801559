package com.torvenor.travel.base;

import unnamed.exf;

public class BasePresenterImpl<V> implements IBasePresenter<V> {
    protected V mView;
    protected exf mCompositeDisposable;

    /**
     * @param view 当前视图
     *
     */
    @Override
    public void attachView(V view) {
        mView = view;
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new exf();
        }
    }

    @Override
    public void detachView() {
        mView = null;
        mCompositeDisposable.a();
    }
}
