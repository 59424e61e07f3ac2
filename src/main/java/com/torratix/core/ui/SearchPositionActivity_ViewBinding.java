/*
 * Fills each bound view field of SearchPositionActivity from a root view by resource id, passing a
 * field description with each lookup, and sets them all back to null on unbind. The one-argument
 * constructor uses the window's decor view as that root. unbind works once; a second call throws.
 */
package com.torratix.core.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.core.R;

public class SearchPositionActivity_ViewBinding implements Unbinder {
  private SearchPositionActivity target;

  @UiThread
  public SearchPositionActivity_ViewBinding(SearchPositionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPositionActivity_ViewBinding(SearchPositionActivity target, View source) {
    this.target = target;

    target.mTvCancel = Utils.b(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mEtSearch = Utils.b(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLlRemove = Utils.b(source, R.id.ll_remove, "field 'mLlRemove'", LinearLayout.class);
    target.mLlMyPosition = Utils.b(source, R.id.ll_myposiiton, "field 'mLlMyPosition'", LinearLayout.class);
    target.mLlMap2position = Utils.b(source, R.id.ll_map2position, "field 'mLlMap2position'", LinearLayout.class);
    target.mRecySearch = Utils.b(source, R.id.recy_search, "field 'mRecySearch'", RecyclerView.class);
    target.mLlEmpty = Utils.b(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mRecyCache = Utils.b(source, R.id.recy_cache, "field 'mRecyCache'", RecyclerView.class);
    // mViewDivider is declared as a plain View, so this lookup passes no class.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPositionActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a later unbind call fails the null check above
    // instead of clearing twice.
    this.target = null;

    target.mTvCancel = null;
    target.mEtSearch = null;
    target.mLlRemove = null;
    target.mLlMyPosition = null;
    target.mLlMap2position = null;
    target.mRecySearch = null;
    target.mLlEmpty = null;
    target.mRecyCache = null;
    target.mViewDivider = null;
  }
}
