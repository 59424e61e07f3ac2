/*
 * Drives a route-planning screen: a start and end point picker above a list of history entries and
 * saved places, backed by the GaldaNex presenter. Input arrives through header clicks, item
 * clicks, long presses and child clicks, and each is dispatched by the item's integer type to fill
 * the picker, open address sheets, delete entries or have the presenter save positions. The
 * presenter answers through the TransferView callbacks, which replace the shared items list that
 * the adapter renders. EventBus events received between onCreate and onDestroy trigger reloads,
 * incoming routes and address resets.
 */
package com.torratix.transfer.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alertview.RxAlertView;

import butterknife.BindView;

import com.amap.api.services.route.RouteSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.base.BaseMvpFragment;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.bean.TransFragmentItem;
import com.torratix.dtcommon.bean.TransferHistoryMultipleItem;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon.ui.view.ViewEmpty;
import com.torratix.transfer.R;
import com.torratix.transferdetail.ui.view.StartAndEndPointsView;
import com.torratix.ui.iconfont.IconFontView;
import com.google.gson.Gson;

import app.common.RefreshCallback;
import app.common.ViewClickListener;

import ui.common.ConfirmDialog;

import app.bean.ExpandedFlag;
import app.bean.RouteRequest;

import transfer.history.HistoryTransferAdapter;

import java.util.ArrayList;
import java.util.Calendar;

import app.data.LocationHelper;

import app.rx.BaseErrorObserver;

import org.greenrobot.eventbus.ThreadMode;

import app.permission3.RxPermissions;

import transfer.presenter.TransferContract;
import transfer.presenter.GaldaNex;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.analytics.CityLocation;
import app.analytics.RouteNavigator;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.Logger2;

@SuppressLint("NonConstantResourceId")
public class TransferFragment extends BaseMvpFragment<GaldaNex> implements TransferContract.TransferView, RefreshCallback, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemChildClickListener, StartAndEndPointsView.StartAndEndPointsListener, HistoryTransferAdapter.HistoryActionListener {

  public static final String KEY_FROM_TO = "key_from_to";
  public static final String KEY_TITLE = "key_title";

  /**
   * Request codes passed to queryCommonPosition; saveAddress maps 11, 12 and 15 to saved-position
   * types 1, 2 and 3.
   */
  public static final int REQUEST_HOME = 11;
  public static final int REQUEST_WORK = 12;
  public static final int REQUEST_ADD = 15;
  /**
   * Debounce window: 500 ms between header clicks, doubled to 1000 ms between list item clicks.
   */
  public static final int CLICK_INTERVAL_MS = 500;
  @BindView(3399)
  public TextView mTvHeaderRight;
  @BindView(3220)
  public RecyclerView mRecyclerView;
  @BindView(3400)
  public TextView mTvHeaderTitle;
  @BindView(3017)
  public IconFontView mIfvBack;
  @BindView(3470)
  public View mViewDivider;
  @BindView(3298)
  public StartAndEndPointsView mStartAndEndPointsView;
  /**
   * Timestamps of the last accepted header click and item click; starting at zero lets the first
   * click through.
   */
  public long lastViewClickTime = 0L;
  public long lastItemClickTime = 0L;
  public HistoryTransferAdapter adapter;
  /**
   * Owned by this fragment and shared with the adapter, which is built over this same list object,
   * so contents are replaced in place and the field is never reassigned.
   */
  public final ArrayList<TransferHistoryMultipleItem> items = new ArrayList<>();

  @Override
  public GaldaNex initPresenter() {
    return new GaldaNex(this);
  }

  /**
   * Arguments are set only when both a route and a non-empty title are given; otherwise initView
   * skips showing a route and the automatic query.
   */
  public static TransferFragment newInstance(RouteSearch.FromAndTo fromAndTo, String title) {
    TransferFragment fragment = new TransferFragment();
    if (fromAndTo != null && !TextUtils.isEmpty(title)) {
      Bundle bundle = new Bundle();
      bundle.putParcelable(TransferFragment.KEY_FROM_TO, fromAndTo);
      bundle.putString(TransferFragment.KEY_TITLE, title);
      fragment.setArguments(bundle);
    }
    return fragment;
  }

  @Override
  public int initLayout() {
    return R.layout.fragment_transfer;
  }

  @Override
  public void onRefreshStart() {
    dismissLoading();
    // Moves the start point to the coordinates held by CityLocation.
    mStartAndEndPointsView.updateLocation(CityLocation.getInstance().getLatitude(), CityLocation.getInstance().getLongitude());

  }

  @Override
  public void onRefreshEnd() {
    dismissLoading();
  }

  @Override
  public void onSearchEnabledChanged(boolean enabled) {
    // Guarded because the header view is null before binding and after unbind; a disabled search
    // shows at half opacity.
    if(mTvHeaderRight != null){
      mTvHeaderRight.setAlpha(enabled ? 1.0f:0.5f);
    }
  }

  @Override
  public void startLocating() {
    showLoading();
    LocationHelper locationHelper = LocationHelper.getInstance();
    locationHelper.setCachedData(this);
    locationHelper.startLocation();
  }

  @Override
  public void setRefreshing(boolean refreshing) {
    if (refreshing) {
      showLoading();
    } else {
      dismissLoading();
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  @Override
  public void showTransferHistory(ArrayList<TransferHistoryMultipleItem> items) {
    // Clear plus addAll keeps the adapter's list reference valid, and the elements are copied, so
    // later changes to the argument list do not reach the adapter.
    this.items.clear();
    this.items.addAll(items);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showTransFragment(TransFragmentItem item) {
  }

  @NonNull
  public final HistoryInfo.ItemsBean toItemsBean(TransFragmentItem item) {
    // Copies content, id and both coordinate pairs only; the type is left unset.
    HistoryInfo.ItemsBean itemsBean = new HistoryInfo.ItemsBean();
    itemsBean.setContent(item.getContent());
    itemsBean.setId(item.getId());
    itemsBean.setDepartureLatitude(item.getDepartureLatitude());
    itemsBean.setDepartureLongitude(item.getDepartureLongitude());
    itemsBean.setDestinationLatitude(item.getDestinationLatitude());
    itemsBean.setDestinationLongitude(item.getDestinationLongitude());
    return itemsBean;
  }

  @Override
  public void showLocation(LocationInfo locationInfo) {
    // A null location leaves the start point unchanged.
    if (locationInfo != null) {
      double latitude = locationInfo.getLat();
      double longitude = locationInfo.getLng();
      mStartAndEndPointsView.updateLocation(latitude, longitude);
    }
  }

  public void setBackVisible(boolean visible) {
    // No effect while the back icon is not bound yet or already unbound, since mIfvBack is null
    // then.
    if (mIfvBack != null) {
      mIfvBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  @SuppressLint("NotifyDataSetChanged")
  public void hideLoading() {
    // Removes only the first item of type 8 or 9 and stops, so a list holding both keeps the other
    // until the next call; breaking right after remove also stops the index loop from running over
    // a shifted list.
    for (int i = 0; i < items.size(); i++) {
      TransferHistoryMultipleItem item = items.get(i);
      if (item.getItemType() == 8 || item.getItemType() == 9) {
        items.remove(item);
        adapter.notifyDataSetChanged();
        break;
      }
    }

  }

  @Override
  public void getMyLocation() {
    // With permission the presenter refreshes positions; without it, the request's message is
    // parsed from JSON into a PermissionStatus.
    if (RxPermissions.hasLocationPermission()) {
      //请求刷新当前位置
      mPresenter.onRefreshPositions();
    } else {
      //请求定位权限
      RxPermissions.requestLocation().map(state -> new Gson().fromJson(state.getMessage(), PermissionStatus.class)).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new BaseErrorObserver<PermissionStatus>() {
        @Override
        public void onNext(@NonNull PermissionStatus status) {
          // Granted starts a locating pass the same way startLocating does, cancelled shows an
          // error toast, and any other status does nothing.
          if (status == PermissionStatus.HAVE_PERMISSION) {
            Logger2.logDebug("TransferFragment", "有定位权限");
            showLoading();
            LocationHelper locationHelper = LocationHelper.getInstance();
            locationHelper.setCachedData(TransferFragment.this);
            locationHelper.startLocation();
          } else if (status == PermissionStatus.CANCEL_PERMISSION) {
            Logger2.logDebug("TransferFragment", "取消定位权限");
            AppUtils.showToastResource(R.string.location_error);
          }
        }
      });
    }
  }

  @Override
  public void initOnClick() {
    // Needs the adapter that initView creates, so initView must already have run.
    mIfvBack.setOnClickListener(this);
    mTvHeaderRight.setOnClickListener(this);
    adapter.setOnItemClickListener(this);
    adapter.setOnItemLongClickListener(this);
    adapter.setOnItemChildClickListener(this);
  }

  @Override
  public void initView() {
    // The back icon starts hidden; setBackVisible shows it again.
    mIfvBack.setVisibility(View.GONE);
    mStartAndEndPointsView.setStartAndEndPointsListener(this);
    // With route arguments from newInstance, the points are filled and then queried at once
    // through onClick, so the activity check and the debounce apply as for a real tap.
    if (this.getArguments() != null) {
      showRoute(this.getArguments().getParcelable(KEY_FROM_TO), this.getArguments().getString(KEY_TITLE));
      onClick(mTvHeaderRight);
    }
    mTvHeaderTitle.setText(AppUtils.getAppContext().getResources().getText(R.string.route));
    mViewDivider.setVisibility(View.GONE);
    mTvHeaderRight.setVisibility(View.VISIBLE);
    mTvHeaderRight.setText(AppUtils.getAppContext().getResources().getText(R.string.queryline));
    // The adapter wraps the items field directly; see showTransferHistory.
    adapter = new HistoryTransferAdapter(items);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
    adapter.addFooterView(new ViewEmpty(AppUtils.getAppContext()));
    adapter.setListener(this);
    mRecyclerView.setAdapter(adapter);
    // Accessibility labels and focus are set only when accessibility is enabled.
    if (AppUtils.isAccessibilityEnabled()) {
      AccessibilityUtils.setContentDescription(mTvHeaderTitle, "线路");
      AccessibilityUtils.setContentDescription(mTvHeaderRight, "按钮,查线路");
      AccessibilityUtils.requestFocus(mTvHeaderTitle);
    }
  }

  public final void onEmptyAction() {
  }

  @Override
  public void onRouteRequested(final String fromName, final String toName, double departureLatitude, double departureLongitude, double destinationLatitude, double destinationLongitude) {
    // Joins the two names with the |&| separator that showRoute splits on, and marks the entry as
    // type 3 before handing it to the presenter.
    HistoryInfo.ItemsBean itemsBean = new HistoryInfo.ItemsBean();
    itemsBean.setType(3);
    itemsBean.setContent(fromName + "|&|" + toName);
    itemsBean.setDepartureLatitude(departureLatitude);
    itemsBean.setDepartureLongitude(departureLongitude);
    itemsBean.setDestinationLatitude(destinationLatitude);
    itemsBean.setDestinationLongitude(destinationLongitude);
    mPresenter.onHistoryItemSelected(itemsBean);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    if (isActivityNull()) {
      return;
    }
    // Debounce: with the last accepted click at 1000 ms, a click at 1400 ms is ignored (400 is not
    // above 500) and one at 1600 ms is accepted.
    long currentTime = Calendar.getInstance().getTimeInMillis();
    if (currentTime - lastViewClickTime > CLICK_INTERVAL_MS) {
      lastViewClickTime = currentTime;
      int id = v.getId();
      // The header right button queries the route; the back icon finishes the host activity.
      if (id == R.id.tv_headerRight) {
        queryRoute();
      } else if (id == R.id.ifv_back) {
        mActivity.get().finish();
      }
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with unregister in onDestroy, so the @Subscribe methods below receive events only
    // while the fragment exists.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Positions past the end of items are ignored.
    if (position >= items.size()) {
      return;
    }
    Logger2.logDebug("onItemLongClick", "onItemLongClick:" + position);
    TransferHistoryMultipleItem item = items.get(position);
    if (item == null) {
      return;
    }

    final int itemType = item.getItemType();
    TransFragmentItem transFragmentItem = item.getTransfragmentItem();
    if (transFragmentItem == null) {
      return;
    }

    // Only types 6 and 7 react to child clicks, and each opens the address sheet for its entry.
    if (itemType == 6) {
      chooseHomeAddress(transFragmentItem);
    } else if (itemType == 7) {
      chooseWorkAddress(transFragmentItem);
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    long currentTime = System.currentTimeMillis();
    // Uses the absolute gap, so a clock set backwards still debounces; with the last click at 5000
    // ms, a tap at 5800 ms is dropped (800 is at most 1000) and one at 6100 ms is accepted. The
    // stamp is updated before the checks below, so even a tap they reject restarts the window.
    if (Math.abs(lastItemClickTime - currentTime) <= CLICK_INTERVAL_MS * 2) {
      return;
    }
    lastItemClickTime = currentTime;
    if (position >= items.size()) {
      return;
    }
    if (isActivityNull()) {
      return;
    }
    Logger2.logDebug("onItemClick", "onItemClick:" + position);
    TransferHistoryMultipleItem transferHistoryMultipleItem = items.get(position);
    if (transferHistoryMultipleItem == null) {
      return;
    }

    final int itemType = transferHistoryMultipleItem.getItemType();
    // Types 1 and 2 do nothing on click.
    if (itemType == 1 || itemType == 2) {
      return;
    }
    TransFragmentItem transFragmentItem = transferHistoryMultipleItem.getTransfragmentItem();
    if (transFragmentItem == null) {
      return;
    }

    // Type 3 fills both points from the history entry, 5 fills from a saved address, 6 and 7 go
    // through handleHomeItem and handleWorkItem, 4 starts adding a place, and 8 passes the clicked
    // view to the presenter; any other type does nothing.
    if (itemType == 3) {
      HistoryInfo.ItemsBean itemsBean = toItemsBean(transFragmentItem);
      mStartAndEndPointsView.fillFromHistory(itemsBean);
    } else if (itemType == 5) {
      handleAddressItem(transFragmentItem);
    } else if (itemType == 6) {
      handleHomeItem(transFragmentItem);
    } else if (itemType == 7) {
      handleWorkItem(transFragmentItem);
    } else if (itemType == 4) {
      queryAddPlace();
    } else if (itemType == 8) {
      AppUtils.trackEvent("AdvertRouteIFLYAd");
      //讯飞广告
      mPresenter.onHistoryHeaderClick(view);
    }
  }

  @Override
  public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    if (position >= items.size()) {
      return true;
    }
    if (isActivityNull()) {
      return true;
    }
    Logger2.logDebug("onItemLongClick", "onItemLongClick:" + position);
    TransferHistoryMultipleItem transferHistoryMultipleItem = items.get(position);
    if (transferHistoryMultipleItem == null) {
      return true;
    }

    final int itemType = transferHistoryMultipleItem.getItemType();
    // Only types 3 and 5 reach the delete dialog; every path returns true, so the long press is
    // always consumed.
    if (itemType == 4
            || itemType == 2
            || itemType == 1
            || itemType == 6
            || itemType == 7
            || itemType == 8
            || itemType == 9) {
      return true;
    }

    TransFragmentItem transFragmentItem = transferHistoryMultipleItem.getTransfragmentItem();
    if (transFragmentItem == null) {
      return true;
    }
    HistoryInfo.ItemsBean itemsBean = toItemsBean(transFragmentItem);
    // Deletion runs from onNegativeClick: type 3 is deleted as a history entry built by
    // toItemsBean, and type 5 is removed as a saved position by its id.
    final ConfirmDialog confirmDialog = new ConfirmDialog(mActivity.get(),
            -1, getString(R.string.prompt), getString(R.string.is_delete),
            new ViewClickListener() {
              @Override
              public void onPositiveClick(View clickedView) {

              }

              @Override
              public void onNegativeClick(View clickedView) {
                if (itemType == 3) {
                  mPresenter.onHistoryItemDeleted(itemsBean);
                } else if (itemType == 5) {
                  mPresenter.onCommonPositionRemoved(transFragmentItem.getId());
                }
              }
            }
    );
    confirmDialog.show();
    return true;
  }

  public final void queryRoute() {
    mStartAndEndPointsView.refreshIfValid();
  }

  public final void queryAddPlace() {
    // Tourists get the login prompt instead of the position search.
    if (mPresenter.isTourist()) {
      showLoginDialog();
      return;
    }
    queryCommonPosition(REQUEST_ADD);
  }



  @Override
  public void onClearHistory() {
    final ConfirmDialog confirmDialog = new ConfirmDialog(mActivity.get(),
        -1, AppUtils.getString(R.string.clear_all_history), "", AppUtils.getString(R.string.clear_all),AppUtils.getString(R.string.cancel),
        null,
            new ViewClickListener() {
              @Override
              public void onPositiveClick(View clickedView) {

              }

              @Override
              public void onNegativeClick(View clickedView) {
                // Clearing runs from onNegativeClick of this dialog.
                mPresenter.onHistoryCleared(3);
              }
            }

    );
    confirmDialog.show();
  }

  public final void queryCommonPosition(final int type) {
    // Emits only when the result is granted and carries a non-empty message, which is parsed from
    // JSON into an ItemsBean and saved under the given request code; any other result saves
    // nothing.
    RouteNavigator.requestSearchPosition()
            .filter(state -> state.isGranted() && !TextUtils.isEmpty(state.getMessage()))
            .map(state -> new Gson().fromJson(state.getMessage(), CommonPositionInfo.ItemsBean.class))
            .subscribe(new BaseErrorObserver<CommonPositionInfo.ItemsBean>() {
              @Override
              public void onNext(@NonNull CommonPositionInfo.ItemsBean itemsBean) {
                saveAddress(type, itemsBean);
              }
            });
  }

  public final void loadData() {
    mPresenter.loadCommonPositions();
    mPresenter.loadHistory();
  }



  public final void saveAddress(final int type, CommonPositionInfo.ItemsBean itemsBean) {
    AppUtils.trackEvent("TransAddPlace");
    // For example, REQUEST_WORK (12) saves with type 2; an unknown code saves nothing, although
    // the tracking event has already fired.
    if (type == REQUEST_ADD) {
      saveCommonPosition(itemsBean, 3);
    } else if (type == REQUEST_WORK) {
      saveCommonPosition(itemsBean, 2);
    } else if (type == REQUEST_HOME) {
      saveCommonPosition(itemsBean, 1);
    }
  }

  public final void saveCommonPosition(final CommonPositionInfo.ItemsBean itemsBean, final int type) {
    // Sets the type on the caller's bean itself before passing it to the presenter.
    itemsBean.setType(type);
    mPresenter.onCommonPositionSelected(itemsBean);
  }

  public final void chooseHomeAddress(final TransFragmentItem item) {
    String[] mLevels = AppUtils.getAppContext().getResources().getStringArray(R.array.setAddress);
    // Selections of -1 are dropped; 0 sets the address again through goHome, and 1 removes the
    // saved entry by its id.
    new RxAlertView()
            .setItems(mLevels)
            .showSheet(getActivity())
            .filter(position -> position != -1)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseErrorObserver<Integer>() {
              @Override
              public void onNext(@NonNull Integer position) {
                if (position == 0) {
                  goHome();
                } else if (position == 1) {
                  mPresenter.onCommonPositionRemoved(item.getId());
                }
              }
            });
  }

  public final void chooseWorkAddress(final TransFragmentItem item) {
    String[] mLevels = AppUtils.getAppContext().getResources().getStringArray(R.array.setAddress);
    // Same sheet as chooseHomeAddress, but choice 0 goes through goWork.
    new RxAlertView()
            .setItems(mLevels)
            .showSheet(getActivity())
            .filter(position -> position != -1)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseErrorObserver<Integer>() {
              @Override
              public void onNext(@NonNull Integer position) {
                if (position == 0) {
                  goWork();
                } else if (position == 1) {
                  mPresenter.onCommonPositionRemoved(item.getId());
                }
              }
            });
  }

  public final void goHome() {
    // Tourists cannot set the address and get the login prompt instead.
    if (mPresenter.isTourist()) {
      showLoginDialog();
      return;
    }
    AppUtils.trackEvent("TransGoHome");
    queryCommonPosition(REQUEST_HOME);
  }

  public final void showLoginDialog() {
    // Shows no dialog without a live activity, since the dialog is built on it.
    if (isActivityNull()) return;
    final ConfirmDialog confirmDialog = new ConfirmDialog(mActivity.get(),
            -1, "登录后才能设置", "是否登录",
            new ViewClickListener() {
              @Override
              public void onPositiveClick(View clickedView) {

              }

              @Override
              public void onNegativeClick(View clickedView) {
                // Login opens from onNegativeClick, and only while the fragment is attached to an
                // activity.
                if (getActivity() != null) {
                  RouteNavigator.openLoginWithTransition(getActivity());
                }
              }
            });
    confirmDialog.show();
  }


  public final void goWork() {
    if (mPresenter.isTourist()) {
      showLoginDialog();
    } else {
      AppUtils.trackEvent("TransGoToWork");
      queryCommonPosition(REQUEST_WORK);
    }
  }

  public final void handleHomeItem(final TransFragmentItem item) {
    // An empty entry starts setting the address; a filled one fills the point picker.
    if (TextUtils.isEmpty(item.getContent())) {
      goHome();
    } else {
      mStartAndEndPointsView.fillFromTransItem(item);
    }
  }

  public final void handleWorkItem(TransFragmentItem item) {
    if (TextUtils.isEmpty(item.getContent())) {
      goWork();
    } else {
      mStartAndEndPointsView.fillFromTransItem(item);
    }
  }


  public final void handleAddressItem(TransFragmentItem item) {
    mStartAndEndPointsView.fillFromTransItem(item);
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ExpandedFlag event) {
    refreshData();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPointViewDataChange(RouteRequest event) {
    // Applies a route posted on the bus, the same way initView applies route arguments.
    TransferFragment.this.showRoute(event.fromAndTo, event.keyword);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResetAddressCallback(String event) {
    // Every String posted on the bus reaches this method; only reset_address acts, setting the
    // start name to a fixed label and clearing the destination name.
    if (TextUtils.equals(event, "reset_address")) {
      if (mStartAndEndPointsView != null) {
        mStartAndEndPointsView.setPointNames("我的位置", "");
      }
    }
  }

  public final void showRoute(RouteSearch.FromAndTo fromAndTo, String title) {
    // Coordinates and names are applied separately, so a null route still lets the title set
    // names, and the reverse.
    if (fromAndTo != null) {
      mStartAndEndPointsView.setDeparture(fromAndTo.getFrom().getLatitude(), fromAndTo.getFrom().getLongitude());
      mStartAndEndPointsView.setDestination(fromAndTo.getTo().getLatitude(), fromAndTo.getTo().getLongitude());
    }
    if (!TextUtils.isEmpty(title)) {
      // Splits on the literal |&|; for example A|&|B sets names A and B, while a title without the
      // separator sets no names.
      String[] split = title.split("\\|&\\|");
      if (split.length > 1) {
        mStartAndEndPointsView.setPointNames(split[0], split[1]);
      }
    }
  }

  @Override
  public void onSwapPoints(RouteSearch.FromAndTo fromAndTo, String fromName, String toName) {
  }

  @Override
  public void refreshData() {
    // Skips the reload while mBind is null; otherwise the presenter updates common positions
    // first, then saved positions and history are loaded.
    if (mBind != null) {
      reloadRoutes();
      loadData();
    }
  }

  public final void reloadRoutes() {
    mPresenter.onAddCommonPosition();
  }

}
