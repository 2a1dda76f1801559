/*
 * Generic base for network services: the constructor logs each instance as it is created, and
 * subclasses get a protected RxJava CompositeDisposable field.
 */
package com.torvenor.sdk.core;

import io.reactivex.disposables.CompositeDisposable;

import unnamed.AppLogger;

/**
 * <b>功能描述：</b>网络服务基类<br>
 */

public abstract class TService<T> {

    protected CompositeDisposable mCompositeDisposable;

    public TService() {
        AppLogger.debug("Create %s", this);
    }

    public void dispose() {
        if (mCompositeDisposable != null) {
        }
    }
}
