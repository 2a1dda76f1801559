// Stand-in for the Tencent IM SDK TIMRefreshListener: told when the logged-in user's friends,
// groups, requests or conversations changed.
package com.tencent.imsdk;

public interface TIMRefreshListener {
    void onRefresh();
}
