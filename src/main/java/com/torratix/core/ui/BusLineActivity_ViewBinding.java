/*
 * Assigns BusLineActivity's seven view fields in the constructor, passing each field's resource
 * id, name and expected class together with a root view, and sets all seven back to null in
 * unbind.
 */
package com.torratix.core.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.core.R;
import com.torratix.core.map.IBusCloudMapView;

public class BusLineActivity_ViewBinding implements Unbinder {
  private BusLineActivity target;

  @UiThread
  public BusLineActivity_ViewBinding(BusLineActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusLineActivity_ViewBinding(BusLineActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.b(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvHeaderTitle = Utils.b(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mMapView = Utils.b(source, R.id.mapView, "field 'mMapView'", IBusCloudMapView.class);
    target.mIvLocation = Utils.b(source, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    target.mIvRefresh = Utils.b(source, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
    target.mBtnBuslineTransfer = Utils.b(source, R.id.btn_busline_transfer, "field 'mBtnBuslineTransfer'", Button.class);
    target.mViewPage = Utils.b(source, R.id.viewPage, "field 'mViewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusLineActivity target = this.target;
    // Bindings can be cleared only once: the first call nulls target before clearing the fields,
    // so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so no code that reads them may run after
    // unbind.
    target.mIvBack = null;
    target.mTvHeaderTitle = null;
    target.mMapView = null;
    target.mIvLocation = null;
    target.mIvRefresh = null;
    target.mBtnBuslineTransfer = null;
    target.mViewPage = null;
  }
}
