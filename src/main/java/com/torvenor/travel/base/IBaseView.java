/*
 * Loading overlay contract implemented by BaseActivity and BaseFragment; each hideLoading ends a
 * showLoading.
 */
package com.torvenor.travel.base;

/**
 * 页面基类
 */

public interface IBaseView {
    void showLoading();

    void hideLoading();



}
