package com.torvenor.travel.service;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.entity.StartUp;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.LogUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class TravelStartUpJobService extends JobIntentService {

  private Disposable mDisposable;

  @Override protected void onHandleWork(@NonNull Intent intent) {
    // Only the latest subscription is kept; each work item overwrites mDisposable.
    mDisposable = TravelApi.getInstance().startUp(new TravelReq<>()).subscribe(new Consumer<TravelResp<StartUp>>() {
      @Override public void accept(TravelResp<StartUp> startUp) throws Exception {
        // A code of "0000" counts as success; any other code logs the response description.
        if (startUp.getCode().equals("0000")) {
          LogUtil.d("devtag", "update success!");
        } else {
          LogUtil.d("devtag", startUp.getDesc());
        }
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) throws Exception {
        // Failures are only logged; the work is not retried.
        LogUtil.d("devtag", throwable.getMessage());
      }
    });
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Null if no work ran; disposing drops any pending callback of the last subscription.
    if (mDisposable != null) mDisposable.dispose();
  }
}
