/*
 * Binds a CarbonCalendar's date label and grid to its fields. Clicks on the left and right arrows
 * go to onViewClicked, which tells them apart by id. The calendar view itself is the search root,
 * so its layout must already be inflated when this runs. The arrow views are kept in fields so
 * that unbind can remove their listeners. unbind throws if it is called a second time.
 */
package com.torratix.carbon.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torratix.carbon.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CarbonCalendar_ViewBinding implements Unbinder {
  public CarbonCalendar target;

  public View leftArrow;
  public View rightArrow;

  @UiThread
  public CarbonCalendar_ViewBinding(CarbonCalendar target) {
    this(target, target);
  }

  @UiThread
  public CarbonCalendar_ViewBinding(CarbonCalendar target, View source) {
    this.target = target;

    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mRecyCalendar = Utils.findRequiredViewAsType(source, R.id.recy_calendar, "field 'mRecyCalendar'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    leftArrow = view;
    // A debouncing listener, so repeat clicks arriving within the same frame are ignored rather
    // than shifting the month twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    rightArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarbonCalendar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mRecyCalendar = null;

    leftArrow.setOnClickListener(null);
    leftArrow = null;
    rightArrow.setOnClickListener(null);
    rightArrow = null;
  }
}
