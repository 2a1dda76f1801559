package com.torvenor.travel.base;

public interface IBasePresenter<V> {

    /**
     * 绑定view
     *
     * @param view   V extends IBaseView
     */
    void attachView(V view);

    /**
     * 解绑view
     */
    void detachView();




}
