/*
 * Lets the user pick a stop on a route and returns its name to the caller as the SELECTSTATION
 * extra with RESULT_OK. The forward route comes from the locally stored commit-error route info.
 * The opposite route is requested through the presenter on the first switch, arrives in showRoutes
 * and is kept in opRoutesBean. stopList backs the adapter, stops holds the last bound list for
 * position lookups, and forward records which direction is on screen.
 */
package com.torratix.error_correction.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.CommitErrorRouteInfo;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.RouteStopBean;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.bean.StopsBean;
import com.torratix.error_correction.R;
import com.torratix.ui.iconfont.IconFontView;

import java.util.ArrayList;
import java.util.List;

import app.busline2.StationSelectAdapter;

import app.route.RouteContract;
import app.route.RoutePresenterImpl;

import app.util2.AppUtils;

import app.api2.LocalDataStore;

@Route(path = "/error/selectstation")
public class SelectStationActivity extends BaseMvpActivity<RoutePresenterImpl>
    implements RouteContract.RouteView, BaseQuickAdapter.OnItemClickListener {

  @BindView(R.id.ifv_back)
  public IconFontView mIfvBack;
  @BindView(R.id.tv_headerTitle)
  public TextView mTvHeaderTitle;
  @BindView(R.id.recy)
  public RecyclerView mRecyclerView;
  //反向线路数据对象
  public RoutesBean opRoutesBean;
  //正向线路数据对象
  public RoutesBean routesBean;
  //线路上的各站点
  public ArrayList<StopsBean> stopList = new ArrayList<>();
  /**
   * Built over stopList, so the bind methods refill that list in place and then notify the
   * adapter.
   */
  public StationSelectAdapter stopAdapter;
  //线路切换按钮
  public ImageView changeButton;
  public TextView busLineName;
  public TextView fromToText;
  /**
   * The list most recently bound. onItemClick reads positions from it, and it stays null until
   * some bind finds a non-null stop list.
   */
  public List<StopsBean> stops;
  //默认正向
  public boolean forward = true;
  /**
   * May be null when nothing was stored, in which case no route is bound and the list stays empty.
   */
  public CommitErrorRouteInfo routeInfo;

  @Override
  public int initLayout() {
    return R.layout.activity_select_station;
  }

  @Override
  public RoutePresenterImpl initPresenter() {
    return new RoutePresenterImpl(this);
  }

  @Override
  public void initView() {
    // The header views must be found before any bind method runs, because every bind writes into
    // busLineName and fromToText.
    routeInfo = LocalDataStore.getInstance().getCommitErrorRoute();
    View header = View.inflate(this, R.layout.item_select_station_header, null);
    changeButton = header.findViewById(R.id.iv_change);
    busLineName = header.findViewById(R.id.tv_busline);
    fromToText = header.findViewById(R.id.tv_fromto);

    stopAdapter = new StationSelectAdapter(stopList);
    stopAdapter.addHeaderView(header);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
    mRecyclerView.setAdapter(stopAdapter);

    mTvHeaderTitle.setText(getString(R.string.select_station));

    // Defaults to an empty string, so a missing route info falls through the action check below
    // without binding.
    String action = "";
    if (routeInfo != null) {
      action = routeInfo.getAction();
    }
    // Only the line actions load route data. For any other action the screen shows an empty stop
    // list.
    if ("com.midanor.publictransport.LINE_TO_ERROR".equals(action) || "com.midanor.publictransport.STATION_LINE_TO_ERROR".equals(action)) {
      if (routeInfo != null) {
        // On the first run forward is still true, so only the forward route is read here. The
        // opposite-route fallback only binds if opRoutesBean was already set.
        if (forward) {
          routesBean = routeInfo.getRoutesBean();
        } else {
          opRoutesBean = routeInfo.getOpRoutesBean();
        }
        if (forward && routesBean != null) {
          //正向线路不为空
          bindRoutes();
        } else if (opRoutesBean != null) {
          //反向线路不为空
          bindOpRoutes();
        }
      }
    }
  }

  /**
   * 设置正向线路数据
   */
  public final void bindRoutes() {
    // Caller must ensure routesBean is non-null. The header keeps its previous text when the name
    // is empty, or when either end of the route is empty. An origin of "A" and a terminal of "B"
    // show as "A→B". Unlike bindRoute, this does not change forward.
    RouteBean routeBean = routesBean.getRoute();
    if (routeBean != null) {
      String routeName = routeBean.getRouteName();
      if (!TextUtils.isEmpty(routeName)) {
        busLineName.setText(routeName);
      }
      String origin = routeBean.getOrigin();
      String terminal = routeBean.getTerminal();
      if (!TextUtils.isEmpty(origin) && !TextUtils.isEmpty(terminal)) {
        fromToText.setText(origin + "→" + terminal);
      }
    }
    List<StopsBean> stops = routesBean.getStops();
    if (stops != null) {
      this.stops = stops;
      stopList.clear();
      stopList.addAll(stops);
      stopAdapter.notifyDataSetChanged();
    }
  }

  /**
   * 设置反向线路数据
   */
  public final void bindOpRoutes() {
    // Mirror of bindRoutes for opRoutesBean, which the caller must have checked for null. It also
    // leaves forward unchanged.
    RouteBean routeBean = opRoutesBean.getRoute();
    if (routeBean != null) {
      String routeName = routeBean.getRouteName();
      if (!TextUtils.isEmpty(routeName)) {
        busLineName.setText(routeName);
      }
      String origin = routeBean.getOrigin();
      String terminal = routeBean.getTerminal();
      if (!TextUtils.isEmpty(origin) && !TextUtils.isEmpty(terminal)) {
        fromToText.setText(origin + "→" + terminal);
      }
    }
    List<StopsBean> stops = opRoutesBean.getStops();
    if (stops != null) {
      this.stops = stops;
      stopList.clear();
      stopList.addAll(stops);
      stopAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void initOnClick() {
    // changeButton and stopAdapter are created in initView, so that must have run before this
    // method or these calls throw.
    changeButton.setOnClickListener(this);
    mIfvBack.setOnClickListener(this);
    stopAdapter.setOnItemClickListener(this);
  }

  @Override
  public void showRoutes(RoutesBean routesBean) {
    // Receives the opposite route requested in switchDirection and keeps it in opRoutesBean, so
    // later switches reuse it without reloading. bindRoute then flips forward to false.
    if (routesBean != null) {
      this.opRoutesBean = routesBean;
      bindRoute(routesBean);
    }
  }

  /**
   * Shared binder for switching. It updates the header like bindRoutes, and it toggles forward
   * only when the route has a stop list. A route whose stops are null still changes the header but
   * keeps the current direction. A null route does nothing.
   */
  public final void bindRoute(RoutesBean routesBean) {
    if (routesBean != null) {
      RouteBean routeBean = routesBean.getRoute();
      if (routeBean != null) {
        String routeName = routeBean.getRouteName();
        if (!TextUtils.isEmpty(routeName)) {
          busLineName.setText(routeName);
        }
        String origin = routeBean.getOrigin();
        String terminal = routeBean.getTerminal();
        if (!TextUtils.isEmpty(origin) && !TextUtils.isEmpty(terminal)) {
          fromToText.setText(origin + "→" + terminal);
        }
      }
      List<StopsBean> stops = routesBean.getStops();
      if (stops != null) {
        this.stops = stops;
        stopList.clear();
        stopList.addAll(stops);
        stopAdapter.notifyDataSetChanged();
        forward = !forward;
      }
    }
  }

  @Override
  public void showLoading(boolean show) {
    if (show) {
      // showDialog and dismissDialog are supplied by the base activity. The presenter drives them
      // around loadRoute.
      showDialog();
    } else {
      dismissDialog();
    }
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    int id = view.getId();
    if (id == R.id.iv_change) {
      switchDirection();
    } else if (id == R.id.ifv_back) {
      finish();
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The position is checked against the stops list rather than stopList. Before any bind, or for
    // a position beyond its size, the tap is ignored.
    if (stops == null) return;
    if (position >= stops.size()) return;
    StopsBean stopsBean = this.stops.get(position);
    if (stopsBean != null) {
      RouteStopBean routeStop = stopsBean.getRouteStop();
      if (routeStop != null) {
        String stopName = routeStop.getStopName();
        // Finishes only when the stop has route-stop data. Otherwise the tap does nothing and the
        // screen stays open.
        Intent intent = new Intent();
        intent.putExtra("SELECTSTATION", stopName);
        setResult(Activity.RESULT_OK, intent);
        finish();
      }
    }
  }

  /**
   * Example: on the first tap forward is true and opRoutesBean is null, so the opposite route is
   * requested and the display changes later in showRoutes. A second tap finds forward false and
   * rebinds routesBean, which sets it back to true. A third tap uses the cached opRoutesBean
   * without loading.
   */
  public final void switchDirection() {
    if (!forward) {
      //当前为反向，切回正向线路
      bindRoute(routesBean);
    } else {
      //判断反向线路缓存是否存在
      if (opRoutesBean == null && routesBean != null) {
        // If the forward route has no route bean, nothing is loaded. The early return below still
        // skips the fallback bind.
        RouteBean routeBean = routesBean.getRoute();
        if (routeBean != null) {
          String oppositeId = routeBean.getOppositeId();
          // The opposite id is passed on as stored, even if empty. The result comes back
          // asynchronously through showRoutes.
          mPresenter.loadRoute(oppositeId);
        }
        return;
      }
      //存在缓存,取缓存值
      bindRoute(opRoutesBean);
    }
  }
}
