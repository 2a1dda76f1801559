/*
 * Runs the app's splash screen: it shows a loading state while asking for a batch of runtime
 * permissions, then checks the server's latest app version and decides where to send the user.
 * Control passes from onCreate to the permission request, then from the camera result through
 * MyHandler to the version query. The presenter callbacks (showLastVersion, showKeyStore,
 * showError, showMessage) then lead to the main, login or keystore-export screen. The presenter
 * must be attached in onCreate before any query is issued, and mUserInfo, read once at start,
 * decides whether a keystore check happens.
 */
package com.torvenor.travel.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.QueryKeyStoreContract;
import com.torvenor.travel.entity.KeystoreResp;
import com.torvenor.travel.entity.LastVersion;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.presenter.QueryKeyStorePresenter;
import com.torvenor.travel.utils.AppUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.UserInfoManger;

import java.lang.ref.WeakReference;

import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import unnamed.UpdateBuilder;
import unnamed.Updater;

/**
 * Implements the contract view so the presenter can report version and keystore results back here;
 * each navigation path calls finish so the splash screen leaves the back stack.
 */
public class LauncherActivity extends BaseActivity implements QueryKeyStoreContract.View {
  @BindView(R.id.img_slogan)
  ImageView img_slogan;

  /**
   * Holds the permission subscription so onDestroy can dispose it if the activity goes away before
   * all results arrive.
   */
  private Disposable mDisposable;

  private QueryKeyStorePresenter mQueryKeyStorePresenter;
  /**
   * Null when no user is stored; showLastVersion uses that to skip the keystore check, and
   * showKeyStore reads the id from it.
   */
  private UserInfo mUserInfo;
  private QMUIDialog mQmuiDialog;
  private MyHandler mMyHandler;

  /**
   * Static and holding only a weak reference to the activity, so a delayed message still queued
   * after the activity is gone does not keep it alive; the isFinishing check stops work on a
   * closing screen.
   */
  private static class MyHandler extends Handler {

    private WeakReference<LauncherActivity> mActivityWeakReference;

    MyHandler(LauncherActivity activity) {
      mActivityWeakReference = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      final LauncherActivity activity = mActivityWeakReference.get();
      if (activity != null && !activity.isFinishing()) {
        activity.setLoadingState(false);
        // Posting with zero delay runs the version query on a later pass of the message loop,
        // after the loading state has been switched off.
        new Handler().postDelayed(new Runnable() {
          public void run() {
            activity.mQueryKeyStorePresenter.queryLastVersion();
          }
        }, 0);
      }
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_launcher);
    ButterKnife.bind(this);
    addLoadingView();
    mUserInfo = UserInfoManger.getInstance().getUserInfo();
    setSloganVisible(false);
    mQueryKeyStorePresenter = new QueryKeyStorePresenter();
    // The query is triggered later from MyHandler, after the asynchronous permission results, and
    // needs an attached view to report to.
    mQueryKeyStorePresenter.attachView(this);
  }
  /**
   * requestEach emits one Permission result per requested name; denials are only logged, so the
   * version check goes ahead whatever the user chose once the CAMERA result arrives.
   */
  private void addLoadingView() {
    setLoadingState(true);
    mDisposable = new RxPermissions(this)
            .requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_SMS,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA)
            .subscribe(new Consumer<Permission>() {
              @Override
              public void accept(Permission permission) {
                if (permission.granted) {
                  Log.d("zhangsan",permission.name + " is granted.");
                } else if (permission.shouldShowRequestPermissionRationale) {
                  Log.d("zhangsan",permission.name + " is denied. More info should be provided.");
                } else {
                  Log.d("zhangsan",permission.name + " is denied.");
                }
                //相机权限是最后一个请求的，处理完后延迟跳转
                if (permission.name.equals(Manifest.permission.CAMERA)){
                  mMyHandler = new MyHandler(LauncherActivity.this);
                  // Message what 0 matches the removeMessages(0) in onDestroy, and the 600 ms
                  // delay keeps the loading state visible briefly after the last answer.
                  mMyHandler.sendEmptyMessageDelayed(0, 600);
                }
              }
            });

  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    mQueryKeyStorePresenter.detachView();
    if (mDisposable != null){
      mDisposable.dispose();
    }
    if (mMyHandler != null){
      // Removes a still-pending delayed message so the version query is not started for a
      // destroyed activity.
      mMyHandler.removeMessages(0);
    }

  }

  /**
   * 设置deLogo是否显示
   *
   * @param visible 是否显示
   */
  private void setSloganVisible(Boolean visible) {
    // INVISIBLE rather than GONE keeps the slogan's space in the layout while loading.
    int visibility = visible ? View.VISIBLE : View.INVISIBLE;
    img_slogan.setVisibility(visibility);
  }

  //获取keyStore证书的回调
  @Override
  public void showKeyStore(KeystoreResp resp) {
    //如果keyStore为空就直接跳转到首页
    if (!TextUtils.isEmpty(resp.getKeyStore())){
      // Passes the keystore and the user's id as string extras; mUserInfo is set here because
      // showLastVersion queries the keystore only when a user is stored.
      ARouter.getInstance().build("/app/login/ExportKeystoreActivity")
              .withString("keystore",resp.getKeyStore())
              .withString("userID",String.valueOf(mUserInfo.getId()))
              .navigation();
    }else {
      startActivity(new Intent(this, MainActivity.class));
      overridePendingTransition(R.anim.scale_enter, R.anim.slide_still);
    }
    // Runs on both branches so the launcher is removed whether the user goes to the export screen
    // or the main screen.
    finish();
  }

  //获取keyStore证书的异常回调
  @Override
  public void showError(String result) {
    // A failed keystore query sends the user to the login screen instead of the main screen.
    startActivity(new Intent(this, LoginActivity.class));
    finish();
  }

  //获取版本更新信息的回调
  @Override
  public void showLastVersion(final LastVersion lastVersion) {
    try {
      // Versions are compared by deleting the dots and reading the digits as one number, e.g.
      // server "1.3.0" becomes 130 and installed "1.2.9" becomes 129, so 130 > 129 shows the
      // update dialog.
      long serverVersion = Long.parseLong(lastVersion.getAndroidVersion().replace(".", ""));
      long currentVersion = Long.parseLong(AppUtil.getVersionName(this).replace(".", ""));
      //如果服务器的版本大于当前版本，就进行弹窗提示
      if (serverVersion <= currentVersion) {
        //已登录的用户先检查keyStore证书
        if (mUserInfo != null) {
          mQueryKeyStorePresenter.queryKeyStore(String.valueOf(mUserInfo.getId()));
          // Returns without finishing; the next screen is chosen in showKeyStore or showError.
          return;
        }
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.scale_enter, R.anim.slide_still);
        finish();
      } else {
        QMUIDialog.MessageDialogBuilder dialogBuilder = new QMUIDialog.MessageDialogBuilder(this);
        dialogBuilder
                .setTitle("提示")
                .setMessage(lastVersion.getAndroidDescription());
        // The skip action is offered only when the server does not mark the update as required;
        // otherwise download is the only way out of the dialog.
        if (!lastVersion.getAndroidIsUpdate()){
          dialogBuilder.addAction("跳过", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
              dialog.dismiss();
              startActivity(new Intent(LauncherActivity.this, MainActivity.class));
              overridePendingTransition(R.anim.scale_enter, R.anim.slide_still);
              finish();
            }
          });
        }
        dialogBuilder
                .addAction("下载", new QMUIDialogAction.ActionListener() {
                  @Override
                  public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                    //如果服务器版本大于当前版本，那就进行更新
                    UpdateBuilder builder = UpdateBuilder.create()
                            .setUrl(lastVersion.getAndroidUrl())
                            .setTitle("提示")
                            .setDescription("悦途出行新版本!");
                    // Download dismisses the dialog but neither finishes nor navigates, so the
                    // launcher stays on screen while the updater runs.
                    Updater.getInstance()
                            .config(builder)
                            .download(LauncherActivity.this);
                  }
                });
        mQmuiDialog = dialogBuilder.create();
        mQmuiDialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch closes the dialog, so the user must pick one of its
        // actions.
        mQmuiDialog.setCancelable(false);
        mQmuiDialog.show();
      }
    } catch (Exception e) {
      // Any exception, such as a version string that is not all digits after removing dots, is
      // only logged, and no navigation happens.
      LogUtil.error("zhangsan", e.getMessage());
    }

  }

  //获取版本信息异常的回调
  @Override
  public void showMessage(String message) {
    // A failed version check still lets the user continue to the main screen after confirming the
    // dialog.
    showConfirmDialog("版本检测失败!",new QMUIDialogAction.ActionListener() {
      @Override
      public void onClick(QMUIDialog dialog, int index) {
        startActivity(new Intent(LauncherActivity.this,MainActivity.class));
        finish();
      }
    });
  }

  /**
   * 进行加载状态的显示
   * @param loadingState 是否是加载状态
   */
  public void setLoadingState(Boolean loadingState) {
    if (loadingState) {
      showLoading();
    } else {
      hideLoading();
    }
    // The slogan is shown exactly when the loading indicator is hidden.
    setSloganVisible(!loadingState);
  }

  /**
   * Starts the main screen with the same enter animation used elsewhere and closes the launcher;
   * it takes the activity as an argument, so it needs no instance.
   */
  private static void goToMain(LauncherActivity activity) {
    activity.startActivity(new Intent(activity, MainActivity.class));
    activity.overridePendingTransition(R.anim.scale_enter, R.anim.slide_still);
    activity.finish();
  }
}
