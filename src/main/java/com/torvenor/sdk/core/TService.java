package com.torvenor.sdk.core;

import unnamed.AppLogger;
import unnamed.DisposableGroup;

/**
 * <b>功能描述：</b>网络服务基类<br>
 */

public abstract class TService<T> {

    protected DisposableGroup mCompositeDisposable;

    public TService() {
        // Logs each instance as it is created, using its toString.
        AppLogger.debug("Create %s", this);
    }

    public void dispose() {
        if (mCompositeDisposable != null) {
        }
    }
}
