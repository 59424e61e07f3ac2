/*
 * Connects a RemindPickerTimer to its layout. The constructor looks up each bound view by id,
 * casts it and stores it on the target. It routes clicks on the close and OK views to the target's
 * onViewClicked. Both clickable views are kept in fields so unbind can detach their listeners.
 * unbind then clears every bound field and may run only once.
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

public class RemindPickerTimer_ViewBinding implements Unbinder {
  public RemindPickerTimer target;

  /**
   * The close view, kept so unbind can remove its click listener.
   */
  public View view911;

  /**
   * The OK view, kept for the same reason.
   */
  public View view939;

  @UiThread
  public RemindPickerTimer_ViewBinding(RemindPickerTimer target) {
    this(target, target);
  }

  @UiThread
  public RemindPickerTimer_ViewBinding(final RemindPickerTimer target, View source) {
    this.target = target;

    target.mRecyNotice = Utils.findRequiredViewAsType(source, R.id.recy_notice, "field 'mRecyNotice'", WheelRecyclerView.class);
    target.mRecyRate = Utils.findRequiredViewAsType(source, R.id.recy_rate, "field 'mRecyRate'", WheelRecyclerView.class);
    target.mRecyTime = Utils.findRequiredViewAsType(source, R.id.recy_time, "field 'mRecyTime'", WheelRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onViewClicked'");
    target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", TextView.class);
    view911 = view;
    // The debouncing listener drops clicks that arrive in quick succession before calling
    // onViewClicked.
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
    target.mTvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'mTvStation'", TextView.class);
    target.mTvStationDes = Utils.findRequiredViewAsType(source, R.id.tv_station_des, "field 'mTvStationDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindPickerTimer target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyNotice = null;
    target.mRecyRate = null;
    target.mRecyTime = null;
    target.mIvCancel = null;
    target.mTvOk = null;
    target.mTvTitle = null;
    target.mNSV = null;
    target.mTvStation = null;
    target.mTvStationDes = null;

    // Detaching the listeners stops later clicks from reaching a picker whose fields are now null.
    view911.setOnClickListener(null);
    view911 = null;
    view939.setOnClickListener(null);
    view939 = null;
  }
}
