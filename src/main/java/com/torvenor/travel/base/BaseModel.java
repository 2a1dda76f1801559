package com.torvenor.travel.base;

import unnamed.exf;

public abstract class BaseModel {



    private exf mDisposable = new exf();

    public void clearDisposables() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.a();
        }
    }
}
