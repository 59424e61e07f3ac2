/*
 * Binds AdvertisementView's pager, optional indicator and close button, and undoes that binding.
 * The pager and the close button are required, while a missing indicator leaves its field null.
 * Clicks on the close button go through a debouncing listener to onViewClicked. unbind removes
 * that listener and releases the references, and it fails if called twice.
 */
package com.torratix.main.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.torratix.main.R;
import com.torratix.ui.indicator.IndicatorView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;

/**
 * AdvertisementView_ViewBinding
 * packageName：com.torratix.main.ui
 */
public class AdvertisementView_ViewBinding implements Unbinder {

  public AdvertisementView target;

  public View closeView;

  @UiThread
  public AdvertisementView_ViewBinding(AdvertisementView target) {
    // The view serves as its own search root.
    this(target, target);
  }

  @UiThread
  public AdvertisementView_ViewBinding(final AdvertisementView target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // This optional lookup returns null instead of throwing when the layout has no such id.
    target.indicatorView = Utils.findOptionalViewAsType(source, R.id.indicatorView, "field 'indicatorView'", IndicatorView.class);
    view = Utils.findRequiredView(source, R.id.ifv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.indicatorView = null;

    // The listener is detached before the reference is dropped, so the button no longer calls back
    // into the released view.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
