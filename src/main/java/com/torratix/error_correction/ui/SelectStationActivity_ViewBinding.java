/*
 * Binds the header back icon, title text and list of a station-selection activity's layout to its
 * fields, and clears them again. The one-argument constructor searches the window's decor view.
 * The two-argument constructor looks up each view under the given root and throws if a view is
 * missing or has the wrong type. unbind may run only once.
 */
package com.torratix.error_correction.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torratix.error_correction.R;
import com.torratix.ui.iconfont.IconFontView;

import butterknife.internal.Utils;

public class SelectStationActivity_ViewBinding implements Unbinder {
  public SelectStationActivity target;

  @UiThread
  public SelectStationActivity_ViewBinding(SelectStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectStationActivity_ViewBinding(SelectStationActivity target, View source) {
    this.target = target;

    target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectStationActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIfvBack = null;
    target.mTvHeaderTitle = null;
    target.mRecyclerView = null;
  }
}
