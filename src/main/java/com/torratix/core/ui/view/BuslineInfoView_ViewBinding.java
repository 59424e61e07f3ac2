/*
 * Binds nine TextViews of BuslineInfoView. Seven are only looked up; the timetable and favourite
 * controls also get debounced clicks sent to onViewClicked. unbind clears all the fields and both
 * click listeners.
 */
package com.torratix.core.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.core.R;

public class BuslineInfoView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where a null value means the bindings are already gone.
   */
  private BuslineInfoView target;

  private View busTimeView;

  private View collectionView;

  @UiThread
  public BuslineInfoView_ViewBinding(BuslineInfoView target) {
    this(target, target);
  }

  @UiThread
  public BuslineInfoView_ViewBinding(final BuslineInfoView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView.
    target.mTvBuslineStart = Utils.findRequiredViewAsType(source, R.id.tv_busline_start, "field 'mTvBuslineStart'", TextView.class);
    target.mTvBuslineEnd = Utils.findRequiredViewAsType(source, R.id.tv_busline_end, "field 'mTvBuslineEnd'", TextView.class);
    target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'mTvFirst'", TextView.class);
    target.mTvFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_firstTime, "field 'mTvFirstTime'", TextView.class);
    target.mTvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'mTvLast'", TextView.class);
    target.mTvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_lastTime, "field 'mTvLastTime'", TextView.class);
    target.mTvTicketPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticketPrice, "field 'mTvTicketPrice'", TextView.class);
    // The clickable views are kept in fields of their own, so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_bus_time, "field 'mTvBusTime' and method 'onViewClicked'");
    target.mTvBusTime = Utils.castView(view, R.id.tv_bus_time, "field 'mTvBusTime'", TextView.class);
    busTimeView = view;
    // Passes the clicked view on, so onViewClicked can tell the two controls apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'mTvCollection' and method 'onViewClicked'");
    target.mTvCollection = Utils.castView(view, R.id.tv_collection, "field 'mTvCollection'", TextView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuslineInfoView target = this.target;
    // Throws on a second unbind instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBuslineStart = null;
    target.mTvBuslineEnd = null;
    target.mTvFirst = null;
    target.mTvFirstTime = null;
    target.mTvLast = null;
    target.mTvLastTime = null;
    target.mTvTicketPrice = null;
    target.mTvBusTime = null;
    target.mTvCollection = null;

    // Removing the listeners stops these views from calling back into an unbound view.
    busTimeView.setOnClickListener(null);
    busTimeView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
  }
}
