/*
 * Callback for a request: onSuccess receives the typed TravelResp, and onError receives the
 * failure.
 */
package com.torvenor.sdk.core;

import com.torvenor.travel.api.TravelResp;

/**
 * <b>功能描述：</b>请求事件接口<br>
 */

public interface ServiceEvent<T> {

    void onSuccess(TravelResp<T> response);

    void onError(Throwable throwable);
}
