/*
 * Assigns the seven view fields of a MapActivity from a view hierarchy and sets them back to null
 * in unbind. The one-argument constructor uses the activity's window decor view as that hierarchy.
 */
package com.torratix.core.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.core.R;
import com.torratix.core.map.IBusCloudMapView;
import com.torratix.core.ui.view.MapViewPager;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    // Each lookup passes the view id, a description naming the target field, and the class the
    // view is expected to have.
    target.mLlBack = Utils.b(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.mLlSearch = Utils.b(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mMapView = Utils.b(source, R.id.mapView, "field 'mMapView'", IBusCloudMapView.class);
    target.mBtnZoomIn = Utils.b(source, R.id.btn_zoom_in, "field 'mBtnZoomIn'", Button.class);
    target.mBtnZoomOut = Utils.b(source, R.id.btn_zoom_out, "field 'mBtnZoomOut'", Button.class);
    target.mIvLocation = Utils.b(source, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    target.mViewPage = Utils.b(source, R.id.viewPage, "field 'mViewPage'", MapViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // Unbinding works once per binding: target is cleared first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mLlSearch = null;
    target.mMapView = null;
    target.mBtnZoomIn = null;
    target.mBtnZoomOut = null;
    target.mIvLocation = null;
    target.mViewPage = null;
  }
}
