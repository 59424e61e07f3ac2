/*
 * Binds the seven view fields of SearchPositionActivity by id from a root view, and clears them
 * again on unbind. The one-argument constructor uses the activity's window decor view as that
 * root. Every lookup is required, so a missing id or a wrong view type fails during construction,
 * with the quoted field name in the message. unbind can run once; a second call throws.
 */
package com.torratix.selectposition.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.DtSearchBar;
import com.torratix.dtcommon_search.ui.view.DtSearchView;
import com.torratix.selectposition.R;
import com.torratix.ui.iconfont.IconFontView;


public class SearchPositionActivity_ViewBinding implements Unbinder {
  public SearchPositionActivity target;

  @UiThread
  public SearchPositionActivity_ViewBinding(SearchPositionActivity target) {
    // The content view must already be set, so that the decor view contains the bound layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPositionActivity_ViewBinding(SearchPositionActivity target, View source) {
    this.target = target;

    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.dtSearchBar = Utils.findRequiredViewAsType(source, R.id.dtSearchBar, "field 'dtSearchBar'", DtSearchBar.class);
    target.mViewMyPosition = Utils.findRequiredView(source, R.id.view_my_position, "field 'mViewMyPosition'");
    target.mViewMapSelectPosition = Utils.findRequiredView(source, R.id.view_map_select_position, "field 'mViewMapSelectPosition'");
    target.dtSearchView = Utils.findRequiredViewAsType(source, R.id.dtSearchView, "field 'dtSearchView'", DtSearchView.class);
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mBackView'", IconFontView.class);
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPositionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated unbind call fails the check above.
    this.target = null;

    target.mTvCancel = null;
    target.dtSearchBar = null;
    target.mViewMyPosition = null;
    target.mViewMapSelectPosition = null;
    target.dtSearchView = null;
    target.mBackView = null;
    target.mViewDivider = null;
  }
}
