/*
 * Holds the start and end inputs of a transfer search: two name boxes, four coordinate fields, and
 * a flag that records whether "my position" is at the start or the end. Picking a point, swapping,
 * or filling from history or from a transfer item updates the texts and coordinates and then calls
 * searchOrLocate. If either box shows my position, searchOrLocate asks the listener for a location
 * fix, which comes back through updateLocation; otherwise it calls requestRoute. requestRoute
 * notifies the listener, posts a RouteRequest on EventBus and, if needJump is set, opens the
 * transfer list. observeInputState recolours placeholder text and tells the listener whether
 * search is enabled.
 */
package com.torratix.transferdetail.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.rx.BaseErrorObserver;

import app.analytics.RouteNavigator;
import app.bean.RouteRequest;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.TransFragmentItem;
import com.torratix.transferdetail.R;
import com.torratix.transferdetail.R2;
import com.google.gson.Gson;

import io.reactivex.Observable;

import io.reactivex.functions.BiFunction;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.permission3.PermissionState;

import com.jakewharton.rxbinding2.widget.RxTextView;

import org.greenrobot.eventbus.EventBus;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;

/**
 * 换乘起点与终点输入视图
 */
public class StartAndEndPointsView extends ConstraintLayout {
    /**
     * The start box shows this placeholder when no start has been chosen, and every check in this
     * class tests it by string equality, so changing it changes all of those checks.
     */
    public static final String INPUT_START_HINT = "输入起点";

    /**
     * These are callbacks to the host. searchOrLocate calls getMyLocation when either box shows my
     * position, and onSearchEnabledChanged receives the negation of observeInputState's combined
     * check.
     */
    public interface StartAndEndPointsListener {
        void getMyLocation();

        void onRouteRequested(String myPosition, String terminalPoint, double departureLatitude, double departureLongitude, double destinationLatitude, double destinationLongitude);

        void onSwapPoints(RouteSearch.FromAndTo fromAndTo, String myPositionName, String terminalPointName);

        void onSearchEnabledChanged(boolean enabled);
    }

    @BindView(R2.id.tv_myPosition)
    public TextView tvMyPosition;
    @BindView(R2.id.tv_terminalPoint)
    public TextView tvTerminalPoint;
    @BindView(R2.id.iv_transfer)
    public TextView ivTransfer;

    /**
     * Each call to the listener checks for null first, so with no listener set, route requests
     * still reach EventBus.
     */
    @Nullable
    public StartAndEndPointsListener listener;

    /**
     * 起点纬度
     */
    public double departureLat;

    /**
     * 起点经度
     */
    public double departureLng;

    /**
     * 终点纬度
     */
    public double destinationLat;

    /**
     * 终点经度
     */
    public double destinationLng;

    public boolean needJump = true;//请求路线时是否跳转

    /**
     * The flag decides which coordinates updateLocation replaces, which box requestRoute resets
     * when both names match, and which placeholder fix-up swapPoints applies.
     */
    public boolean myPositionIsStart = true;//交换地址的时候，标记我的位置的位置是在起点还是是在终点

    public StartAndEndPointsView(@NonNull Context context) {
        this(context, null);
    }

    public StartAndEndPointsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StartAndEndPointsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * A new FromAndTo is built from the four fields on every call, so it holds the coordinates as
     * they are at that moment; fields never set are 0.0.
     */
    private RouteSearch.FromAndTo getFromAndTo() {
        LatLonPoint fromStartPoint = new LatLonPoint(departureLat, departureLng);
        LatLonPoint fromEndPoint = new LatLonPoint(destinationLat, destinationLng);
        return new RouteSearch.FromAndTo(fromStartPoint, fromEndPoint);
    }

    /**
     * Opens position search and handles only a granted result with a non-empty message, parsed
     * from JSON. Choosing my position puts its label in the end box, clears the start box if it
     * also showed my position, and moves the flag to the end. A named place clears a start box
     * that has the same name. A result with an empty name only resets the end box to its prompt
     * and leaves the coordinates and the search unchanged.
     */
    public final void chooseTerminalPoint() {

        RouteNavigator.requestSearchPosition()
                .filter(StartAndEndPointsView::isValidHistoryPosition)
                .map(StartAndEndPointsView::parseHistoryPosition)
                .subscribe(new BaseErrorObserver<CommonPositionInfo.ItemsBean>() {
                    @Override
                    public void onNext(CommonPositionInfo.ItemsBean itemsBean) {
                        if (itemsBean.isMyPosition()) {
                            //如果我的位置选了终点，地址显示我的位置
                            tvTerminalPoint.setText(AppUtils.getAppContext().getResources().getString(R.string.myposition));
                            //地址相同，清空我的位置
                            if (AppUtils.getAppContext().getResources().getString(R.string.myposition).equals(tvMyPosition.getText().toString().trim())) {
                                tvMyPosition.setText(INPUT_START_HINT);
                            }
                            setDestination(itemsBean.getLat(), itemsBean.getLng());
                            //刷新置换位置标记
                            myPositionIsStart = false;
                            // The end box now shows my position, so searchOrLocate asks for a
                            // location fix instead of routing at once; if the start box is still
                            // the placeholder, nothing happens.
                            searchOrLocate();
                        } else {
                            if (TextUtils.isEmpty(itemsBean.getName())) {
                                tvTerminalPoint.setText(AppUtils.getAppContext().getResources().getString(R.string.terminalPoint));
                            } else {
                                //地址相同，清空起点
                                if (itemsBean.getName().equals(tvMyPosition.getText().toString().trim())) {
                                    tvMyPosition.setText(INPUT_START_HINT);
                                }
                                tvTerminalPoint.setText(itemsBean.getName());
                                setDestination(itemsBean.getLat(), itemsBean.getLng());
                                searchOrLocate();
                            }
                        }
                    }
                });

    }

    /**
     * Returns early if the start shows the placeholder or the end shows its prompt. Otherwise the
     * listener, EventBus and, optionally, navigation each receive the same coordinates.
     */
    public void requestRoute(String myPosition, String terminalPoint) {
        if (INPUT_START_HINT.equals(myPosition) || AppUtils.getAppContext().getResources().getString(R.string.terminalPoint).equals(terminalPoint)) {
            return;
        }
        if (listener != null) {
            listener.onRouteRequested(myPosition, terminalPoint, departureLat, departureLng, destinationLat, destinationLng);
        }
        RouteSearch.FromAndTo fromAndTo = getFromAndTo();
        // The key joins the two names with "|&|"; for example, "A" and "B" give "A|&|B", the same
        // form that fillFromHistory splits.
        String routeKey = myPosition + "|&|" + terminalPoint;
        EventBus.getDefault().post(new RouteRequest(fromAndTo, routeKey));
        // When needJump is false, only the event is posted and no screen is opened.
        if (needJump) {
            RouteNavigator.openAllTransWithInfo(routeKey, fromAndTo);
        }
        // 起点和终点相同时，重置其中一个输入框
        if (myPosition.equals(terminalPoint)) {
            // 我的位置在起点时
            if (myPositionIsStart) {
                // The reset happens after the request was sent, so the request still carries both
                // matching names.
                tvTerminalPoint.setText(AppUtils.getAppContext().getResources().getString(R.string.terminalPoint));
            } else {
                tvMyPosition.setText(INPUT_START_HINT);
            }
        }
    }

    /**
     * Routes from the trimmed box texts without the location check, which is why updateLocation
     * can call it after a fix without asking for another one.
     */
    public final void searchRouteFromInputs() {
        String myPosition = tvMyPosition.getText().toString().trim();
        String terminalPoint = tvTerminalPoint.getText().toString().trim();
        requestRoute(myPosition, terminalPoint);
    }

    /**
     * 起点为空时不处理；
     * 任一框为我的位置时先定位，否则直接查询路线
     */
    public final void searchOrLocate() {
        String myPosition = tvMyPosition.getText().toString().trim();
        String terminalPoint = tvTerminalPoint.getText().toString().trim();
        // Only the start placeholder is checked here; an end box still showing its prompt is
        // stopped later by requestRoute.
        if (INPUT_START_HINT.equals(myPosition)) {
            return;
        }
        //任一框是我的位置的时候，调用地图SDK的定位，刷新地址内容
        if (AppUtils.getAppContext().getResources().getString(R.string.myposition).equals(myPosition) || AppUtils.getAppContext().getResources().getString(R.string.myposition).equals(terminalPoint)) {
            if (listener != null) {
                listener.getMyLocation();
            }
        } else {
            searchRouteFromInputs();
        }

    }

    /**
     * Swaps the box texts and the coordinates, then flips the flag. Both branches swap the
     * coordinates the same way; the flag's old value picks the fix-up. With my position at the
     * start, an end prompt that moved into the start box becomes the start placeholder; otherwise,
     * a start placeholder that moved into the end box becomes the end prompt. The RouteRequest is
     * posted directly, without requestRoute's placeholder checks or needJump.
     */
    public final void swapPoints() {
        String myPosition = tvMyPosition.getText().toString().trim();
        String terminalPoint = tvTerminalPoint.getText().toString().trim();
        tvMyPosition.setText(terminalPoint);
        tvTerminalPoint.setText(myPosition);
        if (myPositionIsStart) {
            double tempLat = departureLat;
            departureLat = destinationLat;
            destinationLat = tempLat;
            double tempLng = departureLng;
            departureLng = destinationLng;
            destinationLng = tempLng;
            if (AppUtils.getAppContext().getResources().getString(R.string.terminalPoint).equals(tvMyPosition.getText().toString().trim())) {
                tvMyPosition.setText(INPUT_START_HINT);
            }
        } else {
            double tempLat = departureLat;
            departureLat = destinationLat;
            destinationLat = tempLat;
            double tempLng = departureLng;
            departureLng = destinationLng;
            destinationLng = tempLng;
            if (INPUT_START_HINT.equals(tvTerminalPoint.getText().toString().trim())) {
                tvTerminalPoint.setText(AppUtils.getAppContext().getResources().getString(R.string.terminalPoint));
            }
        }
        myPositionIsStart = !myPositionIsStart;
        //交换后立即发出查询事件
        String routeKey = tvMyPosition.getText().toString() + "|&|" + tvTerminalPoint.getText().toString();
        EventBus.getDefault().post(new RouteRequest(getFromAndTo(), routeKey));
        if (listener != null) {
            // getFromAndTo is called again here, which gives a new object with the same
            // coordinates as the posted event.
            listener.onSwapPoints(getFromAndTo(), tvMyPosition.getText().toString(), tvTerminalPoint.getText().toString());
        }
    }

    public void fillFromHistory(HistoryInfo.ItemsBean item) {
        if (item == null) {
            return;
        }
        //Content 格式为 起点|&|终点
        String[] content = item.getContent().split("\\|&\\|");
        // The separator is escaped because "|" is regex alternation. "A|&|B" splits into
        // ["A","B"], while "A|&|" gives ["A"] because split drops trailing empty strings, so a
        // record missing either name is ignored.
        if (content.length <= 1 || TextUtils.isEmpty(content[0]) || TextUtils.isEmpty(content[1])) {
            return;
        }
        tvMyPosition.setText(content[0]);
        tvTerminalPoint.setText(content[1]);
        // When one side is my position, only the other side's coordinates come from history; my
        // position's coordinates come from the next location fix that searchOrLocate requests. If
        // both sides show my position, the start check wins.
        if (AppUtils.getString(R.string.myposition).equals(content[0])) {
            myPositionIsStart = true;
            setDestination(item.getDestinationLatitude(), item.getDestinationLongitude());
        } else if (AppUtils.getString(R.string.myposition).equals(content[1])) {
            myPositionIsStart = false;
            setDeparture(item.getDepartureLatitude(), item.getDepartureLongitude());
        } else {
            setDeparture(item.getDepartureLatitude(), item.getDepartureLongitude());
            setDestination(item.getDestinationLatitude(), item.getDestinationLongitude());
        }
        searchOrLocate();
    }

    /**
     * The start box gets the my position label only if it still shows the placeholder. The flag is
     * set to start in every case, and the end name and coordinates come from the item.
     */
    public void fillFromTransItem(TransFragmentItem item) {
        myPositionIsStart = true;
        if (INPUT_START_HINT.equals(tvMyPosition.getText().toString())) {
            tvMyPosition.setText(AppUtils.getString(R.string.myposition));
        }
        tvTerminalPoint.setText(item.getContent());
        setDestination(item.getDestinationLatitude(), item.getDestinationLongitude());
        searchOrLocate();

    }


    public final void observeInputState() {
        // combineLatest emits once both views have produced a value; textChanges emits the current
        // text on subscription, so colours and the search state are set right away at init.
        Observable.combineLatest(RxTextView.textChanges(tvMyPosition), RxTextView.textChanges(tvTerminalPoint), new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(@NonNull CharSequence myPosition, @NonNull CharSequence terminalPoint) throws Exception {
                //组合两边的框的字的颜色
                tvMyPosition.setTextColor(AppUtils.getAppContext().getResources().getColor(INPUT_START_HINT.equals(myPosition.toString()) ? R.color.CCCCCCC : R.color.C454545));
                tvTerminalPoint.setTextColor(AppUtils.getAppContext().getResources().getColor(AppUtils.getString(R.string.terminalPoint).equals(terminalPoint.toString()) ? R.color.CCCCCCC : R.color.C454545));
                // The result is true when only my position has been chosen: either my position at
                // the start with the end still at its prompt, or the start placeholder with my
                // position at the end. The listener receives the negation, so search is disabled
                // in those two states.
                return AppUtils.getString(R.string.myposition).equals(myPosition.toString()) && AppUtils.getString(R.string.terminalPoint).equals(terminalPoint.toString())
                        || INPUT_START_HINT.equals(myPosition.toString()) && AppUtils.getString(R.string.myposition).equals(terminalPoint.toString());
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        if (listener != null) {
                            listener.onSearchEnabledChanged(!result);
                        }
                    }
                });
    }

    @OnClick({R2.id.tv_myPosition,
            R2.id.tv_terminalPoint,
            R2.id.iv_transfer})
    public void onViewClicked(View view) {
        // Tapping either box records the "TransSearch" event before search opens; the swap icon
        // records nothing.
        int id = view.getId();
        if (id == R.id.tv_myPosition) {
            AppUtils.trackEvent("TransSearch");
            chooseMyPosition();
        } else if (id == R.id.tv_terminalPoint) {
            AppUtils.trackEvent("TransSearch");
            chooseTerminalPoint();
        } else if (id == R.id.iv_transfer) {
            swapPoints();
        }

    }

    /**
     * 直接设置起点和终点名称，终点为空时显示终点提示
     */
    public void setPointNames(String myPositionName, String terminalName) {
        // The coordinates and the flag are left unchanged, and the start name is written as given,
        // even when it is empty.
        tvMyPosition.setText(myPositionName);
        if (!TextUtils.isEmpty(terminalName)) {
            tvTerminalPoint.setText(terminalName);
        } else {
            tvTerminalPoint.setText(AppUtils.getAppContext().getString(R.string.terminalPoint));
        }
    }

    /**
     * Runs from the constructor. The layout is inflated into this view and bound before
     * observeInputState subscribes, because the subscription needs both text views to be bound.
     */
    public final void initViews(Context context) {
        View rootView = View.inflate(context, R.layout.layout_trans_header, this);
        ButterKnife.bind(this, rootView);
        observeInputState();
        if (AppUtils.isTalkBackEnabled()) {
            // The spoken labels are set once, from the text at init, and later text changes do not
            // update them.
            AccessibilityUtils.setAccessibilityText(tvMyPosition, INPUT_START_HINT.equals(tvMyPosition.getText().toString()) ? "文本框，设置起点，当前为空" : "文本框，设置起点，当前为" + tvMyPosition.getText().toString());
            AccessibilityUtils.setAccessibilityText(tvTerminalPoint, "输入终点".equals(tvTerminalPoint.getText().toString()) ? "文本框，设置终点，当前为空" : "文本框，设置终点，当前为" + tvTerminalPoint.getText().toString());
            AccessibilityUtils.setAccessibilityText(ivTransfer, "按钮，换向");
        }
    }

    public void refreshIfValid() {
        String myPosition = tvMyPosition.getText().toString().trim();
        String terminalPoint = tvTerminalPoint.getText().toString().trim();
        // With my position at the start, the refresh runs unless the end also shows my position;
        // with it at the end, the refresh runs unless the start is the placeholder.
        boolean myPositionTagNotClear = myPositionIsStart ? !AppUtils.getAppContext().getResources().getString(R.string.myposition).equals(terminalPoint) : !INPUT_START_HINT.equals(myPosition);
        if (myPositionTagNotClear) {
            searchOrLocate();
        }
    }

    /**
     * 设置终点的经纬度
     */
    public void setDestination(double lat, double lng) {
        destinationLat = lat;
        destinationLng = lng;
    }

    /**
     * 设置起点的经纬度
     */
    public void setDeparture(double lat, double lng) {
        departureLat = lat;
        departureLng = lng;
    }


    /**
     * 我的位置更新，联网查路网
     */
    public void updateLocation(double lat, double lng) {
        // The flag picks which side the fix updates. searchRouteFromInputs is then used instead of
        // searchOrLocate, so a box showing my position does not trigger another location request.
        if (myPositionIsStart) {
            setDeparture(lat, lng);
        } else {
            setDestination(lat, lng);
        }
        searchRouteFromInputs();
    }


    /**
     * 选择起点
     */
    public final void chooseMyPosition() {
        // Works like chooseTerminalPoint with the sides swapped: choosing my position fills the
        // start box, clears an end box that also showed it, and sets the flag to start. A result
        // with an empty name puts the my position label in the start box without changing the
        // coordinates or the flag, and without starting a search.
        RouteNavigator.requestSearchPosition()
                //只有同意并且有数据的情况下继续用
                .filter(StartAndEndPointsView::isValidPosition)
                .map(StartAndEndPointsView::parsePosition)
                .subscribe(new BaseErrorObserver<CommonPositionInfo.ItemsBean>() {
                    @Override
                    public void onNext(CommonPositionInfo.ItemsBean itemsBean) {
                        if (itemsBean.isMyPosition()) {
                            //如果我的位置选了起点，地址显示我的位置
                            tvMyPosition.setText(AppUtils.getAppContext().getResources().getString(R.string.myposition));
                            //地址相同，清空终点
                            if (AppUtils.getAppContext().getResources().getString(R.string.myposition).equals(tvTerminalPoint.getText().toString().trim())) {
                                tvTerminalPoint.setText(AppUtils.getAppContext().getResources().getString(R.string.terminalPoint));
                            }
                            myPositionIsStart = true;
                            setDeparture(itemsBean.getLat(), itemsBean.getLng());
                            searchOrLocate();
                        } else {
                            if (TextUtils.isEmpty(itemsBean.getName())) {
                                tvMyPosition.setText(AppUtils.getAppContext().getResources().getString(R.string.myposition));
                            } else {
                                if (itemsBean.getName().equals(tvTerminalPoint.getText().toString().trim())) {
                                    tvTerminalPoint.setText(AppUtils.getAppContext().getResources().getString(R.string.terminalPoint));
                                }
                                tvMyPosition.setText(itemsBean.getName());
                                setDeparture(itemsBean.getLat(), itemsBean.getLng());
                                searchOrLocate();
                            }
                        }
                    }
                });
    }

    public void setNeedJump(boolean needJump) {
        this.needJump = needJump;
    }

    public void setStartAndEndPointsListener(StartAndEndPointsListener listener) {
        this.listener = listener;
    }

    /**
     * Accepts only a granted result whose message is non-empty, since that message is parsed as
     * the chosen place.
     */
    private static boolean isValidPosition(PermissionState state) throws Exception {
        return state.isGranted() && !TextUtils.isEmpty(state.getMessage());
    }

    /**
     * If the JSON is malformed, Gson throws inside map, and the stream ends with an error instead
     * of reaching onNext.
     */
    private static CommonPositionInfo.ItemsBean parsePosition(PermissionState state) throws Exception {
        return new Gson().fromJson(state.getMessage(), CommonPositionInfo.ItemsBean.class);
    }

    /**
     * Applies the same checks as isValidPosition, for the end-point search in chooseTerminalPoint.
     */
    private static boolean isValidHistoryPosition(PermissionState state) throws Exception {
        return state.isGranted() && !TextUtils.isEmpty(state.getMessage());
    }

    private static CommonPositionInfo.ItemsBean parseHistoryPosition(PermissionState state) throws Exception {
        return new Gson().fromJson(state.getMessage(), CommonPositionInfo.ItemsBean.class);
    }
}
