/*
 * Connects BusView to its layout: the constructor finds the rv_station RecyclerView under the
 * source view and stores it in mRvStation, and unbind clears that field. The one-argument
 * constructor searches the target view itself.
 */
package com.torratix.ride_ui.ui.view.bus;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.ride_ui.R;


/** @noinspection ALL*/
public class BusView_ViewBinding implements Unbinder {
  public BusView target;

  @UiThread
  public BusView_ViewBinding(BusView target) {
    this(target, target);
  }

  @UiThread
  public BusView_ViewBinding(BusView target, View source) {
    this.target = target;

    target.mRvStation = Utils.findRequiredViewAsType(source, R.id.rv_station, "field 'mRvStation'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.mRvStation = null;
  }
}
