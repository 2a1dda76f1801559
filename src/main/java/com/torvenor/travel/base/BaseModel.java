/*
 * Model base that owns a CompositeDisposable; after clearDisposables disposes it, anything added
 * later is disposed at once.
 */
package com.torvenor.travel.base;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseModel {



    private CompositeDisposable mDisposable = new CompositeDisposable();

    public void clearDisposables() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
    }
}
