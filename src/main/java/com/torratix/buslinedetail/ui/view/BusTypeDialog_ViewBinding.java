/*
 * Assigns BusTypeDialog's list and close icon from a source view and clears them on unbind.
 * ButterKnife.bind(dialog, view) uses the two-argument form with the inflated content, while the
 * one-argument form searches the window's decor view.
 */
package com.torratix.buslinedetail.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torratix.buslinedetail.R;
import com.torratix.ui.iconfont.IconFontView;

import butterknife.internal.Utils;

public class BusTypeDialog_ViewBinding implements Unbinder {
  public BusTypeDialog target;

  @UiThread
  public BusTypeDialog_ViewBinding(BusTypeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusTypeDialog_ViewBinding(BusTypeDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Either lookup throws IllegalStateException if its id is missing or the view has another
    // type.
    target.mCloseView = Utils.findRequiredViewAsType(source, R.id.ifv_close, "field 'mCloseView'", IconFontView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusTypeDialog target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCloseView = null;
  }
}
