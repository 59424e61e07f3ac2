/*
 * Binds BuslineInfoView's public view fields to the children of its inflated layout and routes
 * their clicks. The constructor looks up each id, checks the view's type and assigns the field.
 * For the five clickable views, it also keeps the view and attaches a debouncing listener that
 * calls back into the target: four go to onViewClicked, and the collection view goes to
 * onCollectionClicked. unbind reverses all of this, nulling every field and detaching the
 * listeners, and can be called only once.
 */
package com.torratix.buslinedetail.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torratix.buslinedetail.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuslineInfoView_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  public BuslineInfoView target;

  /**
   * Kept only so unbind can remove the listener from this view; the same holds for the other four
   * view fields below.
   */
  public View llBusTimeView;

  public View llBusTimeOtherView;

  public View tvCollectionView;

  public View transferView;

  public View ifvTransferView;

  @UiThread
  public BuslineInfoView_ViewBinding(BuslineInfoView target) {
    // The view itself serves as the source, because its layout is inflated directly into it.
    this(target, target);
  }

  @UiThread
  public BuslineInfoView_ViewBinding(final BuslineInfoView target, View source) {
    this.target = target;

    // Fails when the id is absent or the view is not a TextView, with the quoted field name in the
    // message.
    target.mTvRouteName = Utils.findRequiredViewAsType(source, R.id.route_name, "field 'mTvRouteName'", TextView.class);
    target.mTvBuslineStart = Utils.findRequiredViewAsType(source, R.id.tv_busline_start, "field 'mTvBuslineStart'", TextView.class);
    target.mTvRelBus = Utils.findRequiredViewAsType(source, R.id.rel_bus, "field 'mTvRelBus'", TextView.class);
    target.mTvBuslineEnd = Utils.findRequiredViewAsType(source, R.id.tv_busline_end, "field 'mTvBuslineEnd'", TextView.class);
    target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'mTvFirst'", TextView.class);
    target.mTvFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_firstTime, "field 'mTvFirstTime'", TextView.class);
    target.mTvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'mTvLast'", TextView.class);
    target.mTvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_lastTime, "field 'mTvLastTime'", TextView.class);
    target.mTvTicketPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticketPrice, "field 'mTvTicketPrice'", TextView.class);
    View view;
    // Clickable views are first found as plain View objects, stored for unbind, and then cast; the
    // description names both the field and the handler that need the view.
    view = Utils.findRequiredView(source, R.id.ll_bus_time, "field 'mLLBusTime' and method 'onViewClicked'");
    target.mLLBusTime = Utils.castView(view, R.id.ll_bus_time, "field 'mLLBusTime'", LinearLayout.class);
    llBusTimeView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks; this guard is separate from the
    // three-second transfer check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvBusTime = Utils.findRequiredViewAsType(source, R.id.tv_bus_time, "field 'mTvBusTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bus_time_other, "field 'mLLBusTimeOther' and method 'onViewClicked'");
    target.mLLBusTimeOther = Utils.castView(view, R.id.ll_bus_time_other, "field 'mLLBusTimeOther'", LinearLayout.class);
    llBusTimeOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLLKnock = Utils.findRequiredViewAsType(source, R.id.ll_knock, "field 'mLLKnock'", LinearLayout.class);
    target.mTvBusTimeOther = Utils.findRequiredViewAsType(source, R.id.tv_bus_time_other, "field 'mTvBusTimeOther'", TextView.class);
    view = Utils.findRequiredView(source, R.id.transfer, "field 'mTransfer' and method 'onViewClicked'");
    target.mTransfer = Utils.castView(view, R.id.transfer, "field 'mTransfer'", TextView.class);
    transferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    target.mIvDirectionltr = Utils.findRequiredViewAsType(source, R.id.iv_directionltr, "field 'mIvDirectionltr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ifv_transfer, "field 'mIfvTransfer' and method 'onViewClicked'");
    target.mIfvTransfer = Utils.castView(view, R.id.ifv_transfer, "field 'mIfvTransfer'", ImageView.class);
    ifvTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvPanda = Utils.findRequiredViewAsType(source, R.id.iv_panda, "field 'mIvPanda'", ImageView.class);
    target.mTvPanda = Utils.findRequiredViewAsType(source, R.id.tv_panda, "field 'mTvPanda'", TextView.class);
    // tv_collection has no @BindView in BuslineInfoView, yet it is bound here and routed to
    // onCollectionClicked, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'mTvCollection' and method 'onCollectionClicked'");
    target.mTvCollection = Utils.castView(view, R.id.tv_collection, "field 'mTvCollection'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCollectionClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before anything else makes a second unbind throw instead of repeating the
    // work.
    BuslineInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRouteName = null;
    target.mTvBuslineStart = null;
    target.mTvRelBus = null;
    target.mTvBuslineEnd = null;
    target.mTvFirst = null;
    target.mTvFirstTime = null;
    target.mTvLast = null;
    target.mTvLastTime = null;
    target.mTvTicketPrice = null;
    target.mLLBusTime = null;
    target.mTvBusTime = null;
    target.mLLBusTimeOther = null;
    target.mLLKnock = null;
    target.mTvBusTimeOther = null;
    target.mTransfer = null;
    target.mRecycler = null;
    target.mIvDirectionltr = null;
    target.mIfvTransfer = null;
    target.mIvPanda = null;
    target.mTvPanda = null;
    target.mTvCollection = null;

    // The anonymous listeners capture the target, so removing them from the views also breaks that
    // reference.
    llBusTimeView.setOnClickListener(null);
    llBusTimeView = null;
    llBusTimeOtherView.setOnClickListener(null);
    llBusTimeOtherView = null;
    transferView.setOnClickListener(null);
    transferView = null;
    ifvTransferView.setOnClickListener(null);
    ifvTransferView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
  }
}
