/*
 * Connects a RemindPicker to its layout. The constructor looks up each bound view by id, casts it
 * and stores it on the target. It routes clicks on the cancel and OK views to onViewClicked
 * through debouncing listeners. unbind clears the bound fields and removes both listeners, and it
 * may run only once.
 */
package com.torratix.buslinedetail.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.buslinedetail.R;
import com.torratix.buslinedetail.ui.view.remind.WheelRecyclerView;

public class RemindPicker_ViewBinding implements Unbinder {
  public RemindPicker target;

  /**
   * The cancel view, kept so unbind can remove its click listener.
   */
  public View view911;

  public View view939;

  @UiThread
  public RemindPicker_ViewBinding(RemindPicker target) {
    this(target, target);
  }

  @UiThread
  public RemindPicker_ViewBinding(final RemindPicker target, View source) {
    this.target = target;

    target.mRecyStation = Utils.findRequiredViewAsType(source, R.id.recy_station, "field 'mRecyStation'", WheelRecyclerView.class);
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", WheelRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    view939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mNSV = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNSV'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindPicker target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyStation = null;
    target.mRecy = null;
    target.mTvCancel = null;
    target.mTvOk = null;
    target.mTvTitle = null;
    target.mNSV = null;

    // Removing listeners stops clicks from calling onViewClicked on a picker whose fields are now
    // null.
    view911.setOnClickListener(null);
    view911 = null;
    view939.setOnClickListener(null);
    view939 = null;
  }
}
