/*
 * Wires MyFragment's inflated layout to the fragment with Butter Knife. The constructor looks up
 * each view by resource id, stores typed references into the fragment's fields, and attaches click
 * listeners that all forward to the fragment's single onViewClicked handler. Views that carry a
 * listener are also kept in this object's own fields so that unbind can detach those listeners
 * later. The binding is built from the fragment's root view and unbound once; unbind clears the
 * fragment's fields and listeners, and a second call throws.
 */
package com.torvenor.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

/**
 * Implements Unbinder so whoever holds this object can release the bindings through unbind.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are populated; unbind sets it to null, and that null then marks the
   * bindings as already cleared.
   */
  private MyFragment target;

  /**
   * Raw references to the 24 views given click listeners, including xltask_tv and head_ll, which
   * have no field on the fragment. Unbind uses these to remove listeners, because the fragment's
   * fields are nulled first and don't cover every clickable view.
   */
  private View avatarViewRef;
  private View zhuyeViewRef;
  private View settleViewRef;
  private View orderViewRef;
  private View payViewRef;
  private View travelViewRef;
  private View voidViewRef;
  private View xingliTvViewRef;
  private View xinglibiTvViewRef;
  private View llLvkeViewRef;
  private View llYijianViewRef;
  private View yaoqingIvViewRef;
  private View xingliQuesTvViewRef;
  private View xingliLlViewRef;
  private View xinglibaoQuesTvViewRef;
  private View xinglibiLlViewRef;
  private View myHudongLlViewRef;
  private View dianzanLlViewRef;
  private View qiandaoLlViewRef;
  private View fenxiangLlViewRef;
  private View gengduoLlViewRef;
  private View xltaskSmIvViewRef;
  private View xltaskTvViewRef;
  private View headLlViewRef;

  /**
   * Must run on the main thread, and source must contain every id looked up below. Each required
   * lookup throws an IllegalStateException naming the field or method when its id is absent.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    // Stored first so that unbind can both null the fragment's fields and detect a repeated call.
    this.target = target;

    // Scratch variable reused for each view that needs both a field cast and a listener.
    View view;
    // The description string only feeds the error message. A missing fragment_my_avatar stops
    // binding right here, before any later view is touched.
    view = Utils.findRequiredView(source, R.id.fragment_my_avatar, "field 'fragmentMyAvatar' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and fails otherwise, so the layout's
    // widget type must match the field's declared type.
    target.fragmentMyAvatar = Utils.castView(view, R.id.fragment_my_avatar, "field 'fragmentMyAvatar'", ImageView.class);
    // Kept so unbind can remove the listener. The anonymous listener captures target, so a
    // listener left on the view would keep the fragment reachable.
    avatarViewRef = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive in quick succession, then
    // hands the clicked view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor calls the same handler with the clicked view, so
        // onViewClicked must tell the 24 views apart by that argument, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    // The list gets no listener and no ViewRef; findRequiredViewAsType finds and casts in one
    // step.
    target.fragmentMyRv = Utils.findRequiredViewAsType(source, R.id.fragment_my_rv, "field 'fragmentMyRv'", RecyclerView.class);
    // Same find, cast, record and listen sequence as the avatar: the fragment field and
    // zhuyeViewRef receive the same view object.
    view = Utils.findRequiredView(source, R.id.fragment_my_zhuye, "field 'fragmentMyZhuye' and method 'onViewClicked'");
    target.fragmentMyZhuye = Utils.castView(view, R.id.fragment_my_zhuye, "field 'fragmentMyZhuye'", LinearLayout.class);
    zhuyeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_settle, "field 'fragmentMySettle' and method 'onViewClicked'");
    target.fragmentMySettle = Utils.castView(view, R.id.fragment_my_settle, "field 'fragmentMySettle'", ImageView.class);
    settleViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_order, "field 'fragmentMyOrder' and method 'onViewClicked'");
    target.fragmentMyOrder = Utils.castView(view, R.id.fragment_my_order, "field 'fragmentMyOrder'", LinearLayout.class);
    orderViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_pay, "field 'fragmentMyPay' and method 'onViewClicked'");
    target.fragmentMyPay = Utils.castView(view, R.id.fragment_my_pay, "field 'fragmentMyPay'", LinearLayout.class);
    payViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_travel, "field 'fragmentMyTravel' and method 'onViewClicked'");
    target.fragmentMyTravel = Utils.castView(view, R.id.fragment_my_travel, "field 'fragmentMyTravel'", LinearLayout.class);
    travelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_void, "field 'fragmentMyVoid' and method 'onViewClicked'");
    target.fragmentMyVoid = Utils.castView(view, R.id.fragment_my_void, "field 'fragmentMyVoid'", LinearLayout.class);
    voidViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // myFragmentLayout and myNameTv are bound for reading only, so unbind just nulls them and has
    // no listener to remove.
    target.myFragmentLayout = Utils.findRequiredViewAsType(source, R.id.my_fragment_layout, "field 'myFragmentLayout'", LinearLayout.class);
    target.myNameTv = Utils.findRequiredViewAsType(source, R.id.my_name_tv, "field 'myNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xingli_tv, "field 'xingliTv' and method 'onViewClicked'");
    target.xingliTv = Utils.castView(view, R.id.xingli_tv, "field 'xingliTv'", TextView.class);
    xingliTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xinglibi_tv, "field 'xinglibiTv' and method 'onViewClicked'");
    target.xinglibiTv = Utils.castView(view, R.id.xinglibi_tv, "field 'xinglibiTv'", TextView.class);
    xinglibiTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lvke, "field 'llLvke' and method 'onViewClicked'");
    target.llLvke = Utils.castView(view, R.id.ll_lvke, "field 'llLvke'", LinearLayout.class);
    llLvkeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yijian, "field 'llYijian' and method 'onViewClicked'");
    target.llYijian = Utils.castView(view, R.id.ll_yijian, "field 'llYijian'", LinearLayout.class);
    llYijianViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.yaoqing_iv, "field 'yaoqingIv' and method 'onViewClicked'");
    target.yaoqingIv = Utils.castView(view, R.id.yaoqing_iv, "field 'yaoqingIv'", ImageView.class);
    yaoqingIvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xingli_ques_tv, "field 'xingliQuesTv' and method 'onViewClicked'");
    target.xingliQuesTv = Utils.castView(view, R.id.xingli_ques_tv, "field 'xingliQuesTv'", TextView.class);
    xingliQuesTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xingli_ll, "field 'xingliLl' and method 'onViewClicked'");
    target.xingliLl = Utils.castView(view, R.id.xingli_ll, "field 'xingliLl'", LinearLayout.class);
    xingliLlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xinglibao_ques_tv, "field 'xinglibaoQuesTv' and method 'onViewClicked'");
    target.xinglibaoQuesTv = Utils.castView(view, R.id.xinglibao_ques_tv, "field 'xinglibaoQuesTv'", TextView.class);
    xinglibaoQuesTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xinglibi_ll, "field 'xinglibiLl' and method 'onViewClicked'");
    target.xinglibiLl = Utils.castView(view, R.id.xinglibi_ll, "field 'xinglibiLl'", LinearLayout.class);
    xinglibiLlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_hudong_ll, "field 'myHudongLl' and method 'onViewClicked'");
    target.myHudongLl = Utils.castView(view, R.id.my_hudong_ll, "field 'myHudongLl'", LinearLayout.class);
    myHudongLlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dianzan_ll, "field 'dianzanLl' and method 'onViewClicked'");
    target.dianzanLl = Utils.castView(view, R.id.dianzan_ll, "field 'dianzanLl'", LinearLayout.class);
    dianzanLlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qiandao_ll, "field 'qiandaoLl' and method 'onViewClicked'");
    target.qiandaoLl = Utils.castView(view, R.id.qiandao_ll, "field 'qiandaoLl'", LinearLayout.class);
    qiandaoLlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiang_ll, "field 'fenxiangLl' and method 'onViewClicked'");
    target.fenxiangLl = Utils.castView(view, R.id.fenxiang_ll, "field 'fenxiangLl'", LinearLayout.class);
    fenxiangLlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gengduo_ll, "field 'gengduoLl' and method 'onViewClicked'");
    target.gengduoLl = Utils.castView(view, R.id.gengduo_ll, "field 'gengduoLl'", LinearLayout.class);
    gengduoLlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xltask_sm_iv, "field 'xltaskSmIv' and method 'onViewClicked'");
    target.xltaskSmIv = Utils.castView(view, R.id.xltask_sm_iv, "field 'xltaskSmIv'", ImageView.class);
    xltaskSmIvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // xltask_tv is bound only for its click. No fragment field receives it, so only the lookup
    // runs, and its error text names just the method.
    view = Utils.findRequiredView(source, R.id.xltask_tv, "method 'onViewClicked'");
    xltaskTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // head_ll follows the same click-only pattern; a missing head_ll still aborts the whole
    // binding, leaving earlier views bound and later ones untouched.
    view = Utils.findRequiredView(source, R.id.head_ll, "method 'onViewClicked'");
    headLlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Releases everything the constructor set up. Afterward the fragment's view fields are null and
   * no bound view forwards clicks to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second call finds target already null and throws instead of touching the cleared fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so the null check above trips on any later call. The local copy
    // keeps the fragment reachable for the nulling steps below.
    this.target = null;

    // Nulls the 25 fields the constructor assigned so the views can be released; fragment code
    // that reads these fields after unbind gets null.
    target.fragmentMyAvatar = null;
    target.fragmentMyRv = null;
    target.fragmentMyZhuye = null;
    target.fragmentMySettle = null;
    target.fragmentMyOrder = null;
    target.fragmentMyPay = null;
    target.fragmentMyTravel = null;
    target.fragmentMyVoid = null;
    target.myFragmentLayout = null;
    target.myNameTv = null;
    target.xingliTv = null;
    target.xinglibiTv = null;
    target.llLvke = null;
    target.llYijian = null;
    target.yaoqingIv = null;
    target.xingliQuesTv = null;
    target.xingliLl = null;
    target.xinglibaoQuesTv = null;
    target.xinglibiLl = null;
    target.myHudongLl = null;
    target.dianzanLl = null;
    target.qiandaoLl = null;
    target.fenxiangLl = null;
    target.gengduoLl = null;
    target.xltaskSmIv = null;

    // Each listener-bound view has its listener removed and its reference dropped. The constructor
    // assigns every ViewRef field unconditionally, so none is null here on the first call.
    avatarViewRef.setOnClickListener(null);
    avatarViewRef = null;
    zhuyeViewRef.setOnClickListener(null);
    zhuyeViewRef = null;
    settleViewRef.setOnClickListener(null);
    settleViewRef = null;
    orderViewRef.setOnClickListener(null);
    orderViewRef = null;
    payViewRef.setOnClickListener(null);
    payViewRef = null;
    travelViewRef.setOnClickListener(null);
    travelViewRef = null;
    voidViewRef.setOnClickListener(null);
    voidViewRef = null;
    xingliTvViewRef.setOnClickListener(null);
    xingliTvViewRef = null;
    xinglibiTvViewRef.setOnClickListener(null);
    xinglibiTvViewRef = null;
    llLvkeViewRef.setOnClickListener(null);
    llLvkeViewRef = null;
    llYijianViewRef.setOnClickListener(null);
    llYijianViewRef = null;
    yaoqingIvViewRef.setOnClickListener(null);
    yaoqingIvViewRef = null;
    xingliQuesTvViewRef.setOnClickListener(null);
    xingliQuesTvViewRef = null;
    xingliLlViewRef.setOnClickListener(null);
    xingliLlViewRef = null;
    xinglibaoQuesTvViewRef.setOnClickListener(null);
    xinglibaoQuesTvViewRef = null;
    xinglibiLlViewRef.setOnClickListener(null);
    xinglibiLlViewRef = null;
    myHudongLlViewRef.setOnClickListener(null);
    myHudongLlViewRef = null;
    dianzanLlViewRef.setOnClickListener(null);
    dianzanLlViewRef = null;
    qiandaoLlViewRef.setOnClickListener(null);
    qiandaoLlViewRef = null;
    fenxiangLlViewRef.setOnClickListener(null);
    fenxiangLlViewRef = null;
    gengduoLlViewRef.setOnClickListener(null);
    gengduoLlViewRef = null;
    xltaskSmIvViewRef.setOnClickListener(null);
    xltaskSmIvViewRef = null;
    // The two click-only views are cleared the same way; these ViewRef fields were the only
    // references this binding held to them.
    xltaskTvViewRef.setOnClickListener(null);
    xltaskTvViewRef = null;
    headLlViewRef.setOnClickListener(null);
    headLlViewRef = null;
  }
}
