package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

/**
 * Looks up the top bar, the two ID card image views and the upload button of UploadIdCardActivity
 * from a root view, assigns them to its fields, and clears them in unbind; a second unbind throws.
 */
public class UploadIdCardActivity_ViewBinding implements Unbinder {
  private UploadIdCardActivity target;

  @UiThread
  public UploadIdCardActivity_ViewBinding(UploadIdCardActivity target) {
    // Searches the whole window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadIdCardActivity_ViewBinding(UploadIdCardActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws with the field name, so the layout must
    // keep all four views.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.takePhotoIdcardPositiveIv = Utils.findRequiredViewAsType(source, R.id.take_photo_idcard_positive_iv, "field 'takePhotoIdcardPositiveIv'", ImageView.class);
    target.takePhotoIdcardBackIv = Utils.findRequiredViewAsType(source, R.id.take_photo_idcard_back_iv, "field 'takePhotoIdcardBackIv'", ImageView.class);
    target.uploadPhotoBtn = Utils.findRequiredViewAsType(source, R.id.upload_photo_btn, "field 'uploadPhotoBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadIdCardActivity target = this.target;
    // The null target marks bindings already cleared and makes repeat calls fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.takePhotoIdcardPositiveIv = null;
    target.takePhotoIdcardBackIv = null;
    target.uploadPhotoBtn = null;
  }
}
