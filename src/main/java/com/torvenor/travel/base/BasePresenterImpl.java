/*
 * Presenter base holding the attached view and a CompositeDisposable that is created on the first
 * attach and kept across re-attaches.
 */
package com.torvenor.travel.base;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenterImpl<V> implements IBasePresenter<V> {
    protected V mView;
    protected CompositeDisposable mCompositeDisposable;

    /**
     * @param view 当前视图
     *
     */
    @Override
    public void attachView(V view) {
        mView = view;
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
    }

    @Override
    public void detachView() {
        mView = null;
        // Calling clear rather than dispose keeps the composite usable after a later attachView.
        // Calling detachView before any attachView throws NullPointerException.
        mCompositeDisposable.clear();
    }
}
