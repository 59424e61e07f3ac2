/*
 * Hosts a single TransferFragment in the container layout and passes it the route and title that
 * are injected into this activity. Each time the activity returns to the foreground after having
 * been stopped, it asks the fragment to reload its data.
 */
package com.torratix.transfer.ui;

import app.rx.BaseView;
import app.rx.MvpPresenter;
import app.analytics.RouteNavigator;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.route.RouteSearch;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.transfer.R;

@Route(path = "/transfer/route_line")
public class RouteLineActivity extends BaseMvpActivity implements BaseView {

  @Autowired(name = "transfer_info")
  public RouteSearch.FromAndTo fromAndTo;

  @Autowired(name = "transfer_title")
  public String title;
  public TransferFragment fragment;

  /**
   * Starts true and is cleared in onStop, so it is false only after the activity has been stopped
   * at least once.
   */
  public boolean shouldRefresh = true;

  @Override
  public MvpPresenter initPresenter() {
    return new MvpPresenter<>();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Skips the first start; a later start, such as coming back from another screen, reloads the
    // fragment's lists.
    if (fragment != null && !shouldRefresh) {
      fragment.refreshData();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    shouldRefresh = false;
  }

  @Override
  public int initLayout() {
    return R.layout.activity_route_line;
  }

  @Override
  public void initOnClick() {

  }

  @Override
  public void initView() {
    // Runs before fromAndTo and title are read below.
    RouteNavigator.injectTarget(this);
    // After recreation the fragment manager may already hold the fragment under this tag, and
    // reusing it avoids adding a second copy over the container.
    fragment = (TransferFragment) getSupportFragmentManager().findFragmentByTag(TransferFragment.class.getSimpleName());
    if (fragment != null) {
      fragment.setBackVisible(true);
      return;
    }
    fragment = TransferFragment.newInstance(fromAndTo, title);
    fragment.setBackVisible(true);
    getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, TransferFragment.class.getSimpleName()).show(fragment).commit();
  }
}
