package com.torratix.cityselect.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torratix.cityselect.R;
import com.torratix.cityselect.ui.view.CityIndexView;
import com.torratix.dtcommon.ui.view.DtSearchBar;

import t.c_2;
import t.f_2;

public class CitySelectActivity_ViewBinding implements Unbinder {
  public CitySelectActivity target;

  public View backView;

  @UiThread
  public CitySelectActivity_ViewBinding(CitySelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectActivity_ViewBinding(final CitySelectActivity target, View source) {
    this.target = target;

    View view;
    target.dtSearchBar = f_2.f(source, R.id.dtSearchBar, "field 'dtSearchBar'", DtSearchBar.class);
    target.cityIndex = f_2.f(source, R.id.cityIndex, "field 'cityIndex'", CityIndexView.class);
    target.rvCity = f_2.f(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    target.parent = f_2.f(source, R.id.parent_layout, "field 'parent'", ConstraintLayout.class);
    view = f_2.e(source, R.id.ifv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dtSearchBar = null;
    target.cityIndex = null;
    target.rvCity = null;
    target.parent = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
