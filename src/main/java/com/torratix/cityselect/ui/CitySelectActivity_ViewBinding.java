/*
 * Connects CitySelectActivity's four view fields to views found in the window and wires the back
 * button to onViewClicked. The one-argument constructor searches from the window's decor view.
 * Each required lookup throws when its view is missing or has the wrong type. unbind reverses this
 * exactly once: it nulls the target, its view fields and the back-button listener, and a second
 * call throws IllegalStateException.
 */
package com.torratix.cityselect.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.torratix.cityselect.R;
import com.torratix.cityselect.ui.view.CityIndexView;
import com.torratix.dtcommon.ui.view.DtSearchBar;


public class CitySelectActivity_ViewBinding implements Unbinder {
  public CitySelectActivity target;

  public View backView;

  @UiThread
  public CitySelectActivity_ViewBinding(CitySelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectActivity_ViewBinding(final CitySelectActivity target, View source) {
    this.target = target;

    View view;
    target.dtSearchBar = Utils.findRequiredViewAsType(source, R.id.dtSearchBar, "field 'dtSearchBar'", DtSearchBar.class);
    target.cityIndex = Utils.findRequiredViewAsType(source, R.id.cityIndex, "field 'cityIndex'", CityIndexView.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ifv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // leads to a single finish call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dtSearchBar = null;
    target.cityIndex = null;
    target.rvCity = null;
    target.parent = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
