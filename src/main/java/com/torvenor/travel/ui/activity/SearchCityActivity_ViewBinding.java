/*
 * Fills SearchCityActivity's three view fields from a view hierarchy by id and type, and clears
 * them again when unbind is called; a missing or mistyped view fails right in the constructor.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class SearchCityActivity_ViewBinding implements Unbinder {
  private SearchCityActivity target;

  @UiThread
  public SearchCityActivity_ViewBinding(SearchCityActivity target) {
    // The decor view is the root here, so the layout must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCityActivity_ViewBinding(SearchCityActivity target, View source) {
    this.target = target;

    target.searchCityEt = Utils.findRequiredViewAsType(source, R.id.search_city_et, "field 'searchCityEt'", EditText.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.searchCityResultTv = Utils.findRequiredViewAsType(source, R.id.search_city_result_tv, "field 'searchCityResultTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCityActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchCityEt = null;
    target.cancelTv = null;
    target.searchCityResultTv = null;
  }
}
