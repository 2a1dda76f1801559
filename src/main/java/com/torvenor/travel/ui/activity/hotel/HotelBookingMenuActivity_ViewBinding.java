/*
 * Binds the top bar and ten TextViews of HotelBookingMenuActivity to its fields. Seven of those
 * views, the six plus/minus controls and the booking button, also get click listeners that forward
 * to the activity's onViewClicked. The seven clickable views are kept in their own fields so that
 * unbind can detach the listeners after nulling the activity's fields. unbind may run only once
 * per binding.
 */
package com.torvenor.travel.ui.activity.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class HotelBookingMenuActivity_ViewBinding implements Unbinder {
  private HotelBookingMenuActivity target;

  /**
   * Held only so that unbind can remove this view's click listener; the other six view fields
   * serve the same purpose.
   */
  private View roomNumberReduceView;

  private View roomNumberAddView;

  private View adultNumberReduceView;

  private View adultNumberAddView;

  private View childNumberReduceView;

  private View childNumberAddView;

  private View bookingMenuBtnView;

  @UiThread
  public HotelBookingMenuActivity_ViewBinding(HotelBookingMenuActivity target) {
    // Searches from the decor view, so setContentView has to be called before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelBookingMenuActivity_ViewBinding(final HotelBookingMenuActivity target,
      View source) {
    // The target is final in this constructor so the anonymous listeners can capture it.
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    // Looking up and casting in two steps lets the same view both fill the typed field and receive
    // the listener. The lookup message names the method too, because a missing id would break
    // both.
    view = Utils.findRequiredView(source, R.id.hotel_room_number_reduce_tv, "field 'hotelRoomNumberReduceTv' and method 'onViewClicked'");
    target.hotelRoomNumberReduceTv = Utils.castView(view, R.id.hotel_room_number_reduce_tv, "field 'hotelRoomNumberReduceTv'", TextView.class);
    roomNumberReduceView = view;
    // DebouncingOnClickListener ignores a click that arrives in quick succession after another.
    // doClick passes the view to onViewClicked, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Content views only display counts, so they get a field but no listener.
    target.hotelRoomNumberContentTv = Utils.findRequiredViewAsType(source, R.id.hotel_room_number_content_tv, "field 'hotelRoomNumberContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotel_room_number_add_tv, "field 'hotelRoomNumberAddTv' and method 'onViewClicked'");
    target.hotelRoomNumberAddTv = Utils.castView(view, R.id.hotel_room_number_add_tv, "field 'hotelRoomNumberAddTv'", TextView.class);
    roomNumberAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_adult_number_reduce_tv, "field 'hotelAdultNumberReduceTv' and method 'onViewClicked'");
    target.hotelAdultNumberReduceTv = Utils.castView(view, R.id.hotel_adult_number_reduce_tv, "field 'hotelAdultNumberReduceTv'", TextView.class);
    adultNumberReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hotelAdultNumberContentTv = Utils.findRequiredViewAsType(source, R.id.hotel_adult_number_content_tv, "field 'hotelAdultNumberContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotel_adult_number_add_tv, "field 'hotelAdultNumberAddTv' and method 'onViewClicked'");
    target.hotelAdultNumberAddTv = Utils.castView(view, R.id.hotel_adult_number_add_tv, "field 'hotelAdultNumberAddTv'", TextView.class);
    adultNumberAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_child_number_reduce_tv, "field 'hotelChildNumberReduceTv' and method 'onViewClicked'");
    target.hotelChildNumberReduceTv = Utils.castView(view, R.id.hotel_child_number_reduce_tv, "field 'hotelChildNumberReduceTv'", TextView.class);
    childNumberReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hotelChildNumberContentTv = Utils.findRequiredViewAsType(source, R.id.hotel_child_number_content_tv, "field 'hotelChildNumberContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotel_child_number_add_tv, "field 'hotelChildNumberAddTv' and method 'onViewClicked'");
    target.hotelChildNumberAddTv = Utils.castView(view, R.id.hotel_child_number_add_tv, "field 'hotelChildNumberAddTv'", TextView.class);
    childNumberAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The booking button is bound as a TextView, so the layout element may be any TextView
    // subclass.
    view = Utils.findRequiredView(source, R.id.hotel_booking_menu_btn, "field 'hotelBookingMenuBtn' and method 'onViewClicked'");
    target.hotelBookingMenuBtn = Utils.castView(view, R.id.hotel_booking_menu_btn, "field 'hotelBookingMenuBtn'", TextView.class);
    bookingMenuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelBookingMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind call throw at the null check.
    this.target = null;

    target.topbar = null;
    target.hotelRoomNumberReduceTv = null;
    target.hotelRoomNumberContentTv = null;
    target.hotelRoomNumberAddTv = null;
    target.hotelAdultNumberReduceTv = null;
    target.hotelAdultNumberContentTv = null;
    target.hotelAdultNumberAddTv = null;
    target.hotelChildNumberReduceTv = null;
    target.hotelChildNumberContentTv = null;
    target.hotelChildNumberAddTv = null;
    target.hotelBookingMenuBtn = null;

    // Removing each listener drops the captured activity reference from the view; nulling the
    // field then drops the view itself.
    roomNumberReduceView.setOnClickListener(null);
    roomNumberReduceView = null;
    roomNumberAddView.setOnClickListener(null);
    roomNumberAddView = null;
    adultNumberReduceView.setOnClickListener(null);
    adultNumberReduceView = null;
    adultNumberAddView.setOnClickListener(null);
    adultNumberAddView = null;
    childNumberReduceView.setOnClickListener(null);
    childNumberReduceView = null;
    childNumberAddView.setOnClickListener(null);
    childNumberAddView = null;
    bookingMenuBtnView.setOnClickListener(null);
    bookingMenuBtnView = null;
  }
}
