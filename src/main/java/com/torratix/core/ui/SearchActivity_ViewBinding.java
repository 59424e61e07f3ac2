/*
 * Connects SearchActivity's eight view fields to views looked up by id under a root view, and
 * disconnects them again, following the same pattern as the order screen's binding class. The
 * one-argument constructor searches the window's decor view. unbind clears the stored target
 * first, so a second call throws, and then nulls each field.
 */
package com.torratix.core.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.core.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the decor view as the root so every id in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mTvCancel = Utils.b(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mEtSearch = Utils.b(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLlRemove = Utils.b(source, R.id.ll_remove, "field 'mLlRemove'", LinearLayout.class);
    target.mClSearchTip = Utils.b(source, R.id.cl_search_tip, "field 'mClSearchTip'", ConstraintLayout.class);
    target.mLlEmpty = Utils.b(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mRecyCache = Utils.b(source, R.id.recy_cache, "field 'mRecyCache'", RecyclerView.class);
    target.mRecySearch = Utils.b(source, R.id.recy_search, "field 'mRecySearch'", RecyclerView.class);
    // The divider is kept as a plain View, so no expected class is passed for it, unlike the other
    // seven fields.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind call finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mEtSearch = null;
    target.mLlRemove = null;
    target.mClSearchTip = null;
    target.mLlEmpty = null;
    target.mRecyCache = null;
    target.mRecySearch = null;
    target.mViewDivider = null;
  }
}
