/*
 * Looks up the header's views by resource id, stores them in the matching fields of a
 * HomeHeaderLayout, and wires eleven of them to that layout's onViewClicked through ButterKnife
 * debouncing click listeners. Each clickable view is also kept in a field of this binding, so
 * unbind can detach its listener after the target's fields are cleared. The binding holds one
 * target, and it can be unbound only once.
 */
package com.torratix.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.main.R;

public class HomeHeaderLayout_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind sets it to null and uses that null as its
   * "already cleared" check.
   */
  private HomeHeaderLayout target;

  /**
   * Holds the pay view so that unbind can remove its listener. The other ten View fields below
   * follow the same pattern for their own clickable views.
   */
  private View payView;

  private View favouritView;

  private View mapView;

  private View bookView;

  private View tempView;

  private View smallFavouritView;

  private View smallMapView;

  private View smallBookView;

  private View messageView;

  private View searchView;

  private View searchLayoutView;

  @UiThread
  public HomeHeaderLayout_ViewBinding(HomeHeaderLayout target) {
    // Uses the layout itself as the root for the id lookups, so every id must be inside the
    // layout's own view hierarchy.
    this(target, target);
  }

  @UiThread
  public HomeHeaderLayout_ViewBinding(final HomeHeaderLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source. The description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is assigned to the target field.
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    payView = view;
    // Every listener forwards to the same target.onViewClicked, so that method has to tell the
    // views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_favourit, "field 'mTvFavourit' and method 'onViewClicked'");
    target.mTvFavourit = Utils.castView(view, R.id.tv_favourit, "field 'mTvFavourit'", TextView.class);
    favouritView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map, "field 'mTvMap' and method 'onViewClicked'");
    target.mTvMap = Utils.castView(view, R.id.tv_map, "field 'mTvMap'", TextView.class);
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book, "field 'mTvBook' and method 'onViewClicked'");
    target.mTvBook = Utils.castView(view, R.id.tv_book, "field 'mTvBook'", TextView.class);
    bookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_temp, "field 'mTvTemp' and method 'onViewClicked'");
    target.mTvTemp = Utils.castView(view, R.id.tv_temp, "field 'mTvTemp'", TextView.class);
    tempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_small_favourit, "field 'mIvSmallFavourit' and method 'onViewClicked'");
    target.mIvSmallFavourit = Utils.castView(view, R.id.iv_small_favourit, "field 'mIvSmallFavourit'", ImageView.class);
    smallFavouritView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_small_map, "field 'mIvSmallMap' and method 'onViewClicked'");
    target.mIvSmallMap = Utils.castView(view, R.id.iv_small_map, "field 'mIvSmallMap'", ImageView.class);
    smallMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_small_book, "field 'mIvSmallBook' and method 'onViewClicked'");
    target.mIvSmallBook = Utils.castView(view, R.id.iv_small_book, "field 'mIvSmallBook'", ImageView.class);
    smallBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onViewClicked'");
    target.mIvMessage = Utils.castView(view, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mIvPoint gets no click listener. No View field is kept for it, and unbind only nulls the
    // target's field.
    target.mIvPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'mIvPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search layout and the search icon above both call the same handler, so both areas react
    // to taps.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'mLlSearch' and method 'onViewClicked'");
    target.mLlSearch = Utils.castView(view, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    searchLayoutView = view;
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
    HomeHeaderLayout target = this.target;
    // A second call throws here instead of dereferencing the views, which have already been
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a call made during the teardown also sees the bindings as
    // gone.
    this.target = null;

    target.mTvPay = null;
    target.mTvFavourit = null;
    target.mTvMap = null;
    target.mTvBook = null;
    target.mTvTemp = null;
    target.mIvSmallFavourit = null;
    target.mIvSmallMap = null;
    target.mIvSmallBook = null;
    target.mIvMessage = null;
    target.mIvPoint = null;
    target.mIvSearch = null;
    target.mLlSearch = null;

    // Each listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous listener that refers to the target.
    payView.setOnClickListener(null);
    payView = null;
    favouritView.setOnClickListener(null);
    favouritView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    bookView.setOnClickListener(null);
    bookView = null;
    tempView.setOnClickListener(null);
    tempView = null;
    smallFavouritView.setOnClickListener(null);
    smallFavouritView = null;
    smallMapView.setOnClickListener(null);
    smallMapView = null;
    smallBookView.setOnClickListener(null);
    smallBookView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}
