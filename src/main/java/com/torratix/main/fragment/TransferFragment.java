/*
 * Plans a public-transport route between a start and an end text field, with a header of saved
 * home, work and extra positions and a list of earlier queries below. Choosing a field or a saved
 * slot sets actionType and opens the position search; the pick comes back as a PositionSelectEvent
 * on EventBus and handlePositionSelected routes it by that code. refreshRouteState then either
 * opens the result screen directly with the stored coordinates, or first asks for location
 * permission and a fix when one side shows the my-position text. isMyPositionStart records which
 * side that text sits on, so swaps and location fixes write the right coordinate pair. The
 * presenter loads and changes positions and history, and hands results back through showPositions,
 * showHistory and the location callbacks.
 */
package com.torratix.main.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.RouteSearch;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.base.BaseMvpFragment;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.bean.TransferHistoryMultipleItem;
import com.torratix.dtcommon.event.CloseEvent;
import com.torratix.dtcommon.event.PositionSelectEvent;
import com.torratix.dtcommon.listener.LocationCallback;
import com.torratix.dtcommon.listener.DialogClickListener;
import com.torratix.dtcommon.manager.NavigationManager;
import com.torratix.dtcommon.ui.view.ViewEmpty;
import com.torratix.dtcommon.ui.view.ConfirmDialog;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.location.LocationHelper;
import com.torratix.dtcommon.manager.LocationManager;
import com.torratix.main.R;
import com.torratix.main.adapter.TransferAdapter;
import com.torratix.main.presenter.TransferContract;
import com.torratix.main.presenter.GaldaNex;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click, long-click, list-item and location listener for its own views and as the
 * presenter's view, so most flows start and end in this class's own methods.
 */
public class TransferFragment extends BaseMvpFragment implements View.OnLongClickListener
        , BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, LocationCallback
        , TransferContract.View {

    /**
     * Minimum gap in milliseconds between two handled clicks; onClick and onLongClick share
     * lastClickTime, so a click right after a long click is also dropped.
     */
    public static final int CLICK_INTERVAL = 500;
    /**
     * True when the my-position text is on the start side; it picks whether a location fix fills
     * the departure or the destination pair, and swapPositions flips it.
     */
    private boolean isMyPositionStart = true;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_headerRight)
    TextView mTvHeaderRight;
    @BindView(R.id.tv_myPosition)
    TextView mTvMyPosition;
    @BindView(R.id.tv_terminalPoint)
    TextView mTvTerminalPoint;
    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.recy)
    RecyclerView mRecy;
    @BindView(R.id.iv_transfer)
    ImageView mIvTransfer;
    /**
     * Header views taken from the inflated list header in initView; home and work carry their
     * saved ItemsBean as a view tag, or null when the slot is empty.
     */
    private View workView;
    private View homeView;
    private View addView;
    private LinearLayout contentLayout;
    private TextView homeAddText;
    private TextView workAddText;
    private ImageView homeMoreIcon;
    private ImageView workMoreIcon;
    private TransferAdapter historyAdapter;//历史记录适配器
    /**
     * Backing list handed to the adapter; showHistory refills this same instance instead of
     * replacing the field.
     */
    private ArrayList<TransferHistoryMultipleItem> historyItems = new ArrayList<>();

    /**
     * Scratch values that swapPositions uses while it exchanges texts and coordinates.
     */
    private double tempDouble;
    private String tempText;

    /**
     * Coordinates sent to the route search; they are set only by picks, history, POIs, swaps and
     * location fixes, never read from the texts.
     */
    private double departureLat;
    private double departureLng;
    private double destinationLat;
    private double destinationLng;

    /**
     * Pending chooser code set just before the position search opens: 11 home, 12 work, 13 end, 14
     * start, 15 extra saved position. Nothing resets it, so it stays until the next chooser runs.
     */
    private int actionType;

    /**
     * Time of the last handled click in epoch milliseconds; 0 lets the first click through.
     */
    private long lastClickTime = 0;

    /**
     * Hands the base class the presenter from createPresenter, so a subclass can swap it by
     * overriding that one method.
     */
    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for CloseEvent and PositionSelectEvent; onDestroy unregisters, and the pair
        // must stay in step to keep the fragment from getting events after it is gone.
        EventBus.getDefault().register(this);
    }

    protected GaldaNex createPresenter() {
        return new GaldaNex(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transfer;
    }

    /**
     * Sets up the header bar, builds the common-position header and the history list, then starts
     * the text watcher; initListener relies on the header views assigned here.
     */
    @Override
    public void initView() {
        mTvHeaderTitle.setText(AppUtils.getContext().getResources().getText(R.string.route));
        mIvBack.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        mTvHeaderRight.setVisibility(View.VISIBLE);
        mTvHeaderRight.setText(AppUtils.getContext().getResources().getText(R.string.queryline));
        mTvHeaderRight.setTextColor(AppUtils.getContext().getResources().getColor(R.color.CCCCCCC));

        // The home, work, add and extra-position views live in this inflated header, not in the
        // fragment layout, which is why they are looked up by hand instead of bound.
        View transferListHeader = View.inflate(AppUtils.getContext(), R.layout.layout_trans_list_header, null);
        homeView = transferListHeader.findViewById(R.id.view_home);
        workView = transferListHeader.findViewById(R.id.view_work);
        addView = transferListHeader.findViewById(R.id.view_add);
        contentLayout = (LinearLayout) transferListHeader.findViewById(R.id.ll_content);
        homeAddText = transferListHeader.findViewById(R.id.tv_home_add);
        workAddText = transferListHeader.findViewById(R.id.tv_work_add);
        homeMoreIcon = transferListHeader.findViewById(R.id.iv_home_more);
        workMoreIcon = transferListHeader.findViewById(R.id.iv_work_more);

        historyAdapter = new TransferAdapter(historyItems);
        mRecy.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        // An empty footer view is added after the history rows.
        historyAdapter.addFooterView(new ViewEmpty(AppUtils.getContext()));
        mRecy.setAdapter(historyAdapter);
        historyAdapter.addHeaderView(transferListHeader);
        observeInputState();
    }

    /**
     * Placeholder shown in the start field when it has no place; refreshRouteState, searchRoute
     * and the swap logic compare texts against it to tell an unset start from a real one.
     */
    private String inputHint = "输入起点";

    /**
     * Watches both fields with combineLatest, so each change to either text recomputes the field
     * colours and the query button colour from the latest pair.
     */
    private void observeInputState() {
        Observable.combineLatest(RxTextView.textChanges(mTvMyPosition), RxTextView.textChanges(mTvTerminalPoint)
                , new BiFunction<CharSequence, CharSequence, Boolean>() {

                    @Override
                    public Boolean apply(@NonNull CharSequence charSequenceInput1, @NonNull CharSequence charSequenceInput2) throws Exception {
                        // A field shows the light colour while it holds its placeholder and the
                        // dark colour once it holds a place.
                        mTvMyPosition.setTextColor(AppUtils.getContext().getResources().getColor(inputHint.equals(charSequenceInput1.toString()) ? R.color.CCCCCCC : R.color.C454545));
                        mTvTerminalPoint.setTextColor(AppUtils.getContext().getResources().getColor(AppUtils.getString(R.string.terminalPoint).equals(charSequenceInput2.toString()) ? R.color.CCCCCCC : R.color.C454545));
                        // True when nothing usable is chosen: start is my position with the end
                        // placeholder, or start is the start placeholder with my position at the
                        // end. Both cases appear because swapPositions moves the my-position text
                        // between the two fields.
                        return AppUtils.getString(R.string.myposition).equals(charSequenceInput1.toString()) && AppUtils.getString(R.string.terminalPoint).equals(charSequenceInput2.toString()) || inputHint.equals(charSequenceInput1.toString()) && AppUtils.getString(R.string.myposition).equals(charSequenceInput2.toString());
                    }
                }).compose(RxLifecycleUtils.bindToLifecycle(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                setHeaderColor(aBoolean);
            }

            // Greys the query button when the pair is unusable and darkens it otherwise; this only
            // changes colour, and submitRoute does its own checks.
            private void setHeaderColor(Boolean aBoolean) {
                if (mTvHeaderRight != null) {
                    mTvHeaderRight.setTextColor(AppUtils.getContext().getResources().getColor(aBoolean ? R.color.CCCCCCC : R.color.C333333));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported in pairs under the same name, so both calls must keep
        // the same string.
        MobclickAgent.onPageStart("RoutePage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RoutePage");
    }

    /**
     * When no user id is stored the saved-position header is cleared; otherwise the presenter is
     * asked for the positions.
     */
    private void refreshRoute() {
        if (isLoggedOut()) {
            clearHeaderViews();
            return;
        }
        ((GaldaNex) mPresenter).requestCommonPositions();
        ((GaldaNex) mPresenter).loadCommonPositions();
    }

    /**
     * Empties every saved-position slot, including the tags the click handlers read, so a later
     * tap on home or work opens the chooser instead of routing to stale data.
     */
    private void clearHeaderViews() {
        contentLayout.removeAllViews();
        homeAddText.setText("");
        workAddText.setText("");
        homeMoreIcon.setVisibility(View.GONE);
        workMoreIcon.setVisibility(View.GONE);
        homeView.setTag(null);
        workView.setTag(null);
    }

    /**
     * Everything routes to this fragment's onClick or item listeners; addView and the home and
     * work views are only set once initView has run.
     */
    @Override
    public void initListener() {
        mTvTerminalPoint.setOnClickListener(this);
        mTvMyPosition.setOnClickListener(this);
        mIvTransfer.setOnClickListener(this);
        mTvHeaderRight.setOnClickListener(this);
        addView.setOnClickListener(this);
        historyAdapter.setOnItemClickListener(this);
        workView.setOnClickListener(this);
        historyAdapter.setOnItemLongClickListener(this);
        homeView.setOnClickListener(this);
        homeMoreIcon.setOnClickListener(this);
        workMoreIcon.setOnClickListener(this);
    }

    private void loadHistory() {
        ((GaldaNex) mPresenter).getHistory();
    }

    /**
     * Only runs once the root view exists, so a CloseEvent before the view is built does not touch
     * null views.
     */
    @Override
    public void onRefresh() {
        if (mRootView != null) {
            loadHistory();
            refreshRoute();
        }
    }

    /**
     * Drops any click within CLICK_INTERVAL of the last handled one, then dispatches by view id.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        long clickTime = Calendar.getInstance().getTimeInMillis();
        // Example: a click at 1000 ms is handled; one at 1400 ms gives 400, not over 500, and is
        // dropped; one at 1501 ms gives 501 and is handled. A gap of exactly 500 is still dropped.
        if (clickTime - lastClickTime > CLICK_INTERVAL) {
            lastClickTime = clickTime;
            int id = v.getId();
            if (id == R.id.iv_transfer) {//交换
                swapPositions();
            } else if (id == R.id.view_home) {//常用位置
                selectHomePosition(v);
            } else if (id == R.id.view_work) {//常用位置
                selectWorkPosition(v);
            } else if (id == R.id.tv_myPosition) {//我的位置
                chooseMyPosition();
            } else if (id == R.id.tv_terminalPoint) {//目的地文字
                chooseTerminal();
            } else if (id == R.id.view_add) {//添加常用位置
                chooseAddPosition();
            } else if (id == R.id.view_root) {//已添加的常用位置
                selectSavedPosition(v);
            } else if (id == R.id.tv_headerRight) {//查询线路按钮
                submitRoute();
            } else if (id == R.id.iv_home_more) {
                showHomeMenu();
            } else if (id == R.id.iv_work_more) {
                showWorkMenu();
            }
        }
    }

    /**
     * Offers change or delete for the saved work position through an action sheet built from the
     * setAddress array; index 0 changes and index 1 deletes.
     */
    private void showWorkMenu() {

        String[] arrays = AppUtils.getContext().getResources().getStringArray(R.array.setAddress);

        AlertView alertView = new AlertView(null, null, "取消", null, arrays, mActivity, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                //更改设置
                if (position == 0) {
                    chooseWork();
                } else if (position == 1) {
                    //删除设置
                    deleteWork();

                }
            }
        });
        alertView.setCancelable(true).show();
    }

    /**
     * Deletes by the id in the work slot's tag; an empty slot has a null tag and nothing is sent.
     */
    private void deleteWork() {
        CommonPositionInfo.ItemsBean itemsBean = (CommonPositionInfo.ItemsBean) workView.getTag();
        if (itemsBean != null) {
            ((GaldaNex) mPresenter).deleteCommonPosition(itemsBean.getId());
        }
    }

    /**
     * Same change-or-delete sheet as showWorkMenu, aimed at the home slot.
     */
    private void showHomeMenu() {

        String[] strings = AppUtils.getContext().getResources().getStringArray(R.array.setAddress);

        AlertView alertView = new AlertView(null, null, "取消", null, strings, mActivity, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                //更改设置
                if (position == 0) {
                    chooseHome();
                } else if (position == 1) {
                    //删除设置
                    deleteHome();
                }
            }
        });
        alertView.setCancelable(true).show();
    }

    /**
     * Deletes by the id in the home slot's tag; an empty slot has a null tag and nothing is sent.
     */
    private void deleteHome() {
        CommonPositionInfo.ItemsBean itemsBean = (CommonPositionInfo.ItemsBean) homeView.getTag();
        if (itemsBean != null) {
            ((GaldaNex) mPresenter).deleteCommonPosition(itemsBean.getId());
        }
    }

    /**
     * Query button: stops when the free side is still unset, then runs refreshRouteState, which
     * does the real routing or locating.
     */
    private void submitRoute() {
        String startInput = mTvMyPosition.getText().toString().trim();
        String endInput = mTvTerminalPoint.getText().toString().trim();

        // With my position as start the end must not also read my position; with it at the end the
        // start must not be the start placeholder.
        if (isMyPositionStart) {
            if (AppUtils.getContext().getResources().getString(R.string.myposition).equals(endInput)) {
                return;
            }
            refreshRouteState();

        } else {
            if (inputHint.equals(startInput)) {
                return;
            }

            refreshRouteState();
        }

    }

    /**
     * Treats a missing or zero stored user id as logged out, since getInt falls back to 0.
     */
    public boolean isLoggedOut() {
        return SpUtils.getInt("user_id", 0) == 0;
    }

    /**
     * Code 13 makes handlePositionSelected write the returned pick into the end field.
     */
    private void chooseTerminal() {
        actionType = 13;
        NavigationManager.startSearchPosition();
    }

    /**
     * Code 14 makes handlePositionSelected write the returned pick into the start field.
     */
    private void chooseMyPosition() {
        actionType = 14;
        NavigationManager.startSearchPosition();
    }

    /**
     * Setting work needs an account; logged-out users get the login prompt and actionType is left
     * unchanged.
     */
    private void chooseWork() {
        if (isLoggedOut()) {
            showLoginDialog();
            return;
        }
        actionType = 12;
        NavigationManager.startSearchPosition();
    }

    /**
     * Only the confirm button acts, opening login; cancel just closes the dialog.
     */
    private void showLoginDialog() {
        new ConfirmDialog(mActivity, -1, "登录后才能设置"
                , "是否登录"
                , new DialogClickListener() {
            @Override
            public void onConfirm(View view) {
                NavigationManager.startLogin(true);
            }

            @Override
            public void onCancel(View view) {

            }
        }).show();
    }

    /**
     * Setting home needs an account; logged-out users get the login prompt and actionType is left
     * unchanged.
     */
    private void chooseHome() {
        if (isLoggedOut()) {
            showLoginDialog();
            return;
        }
        actionType = 11;
        NavigationManager.startSearchPosition();
    }

    /**
     * An empty work slot opens the chooser; a filled one becomes the end, with my position as
     * start unless the start already holds a real place.
     */
    private void selectWorkPosition(View v) {
        CommonPositionInfo.ItemsBean itemsBean = (CommonPositionInfo.ItemsBean) v.getTag();
        if (itemsBean == null) {
            chooseWork();
            return;
        }
        isMyPositionStart = true;
        if (inputHint.equals(mTvMyPosition.getText().toString())) {
            mTvMyPosition.setText(getString(R.string.myposition));
        }

        mTvTerminalPoint.setText(itemsBean.getName());

        setDestination(itemsBean.getLat(), itemsBean.getLng());

        refreshRouteState();

    }

    /**
     * Stores the coordinate pair used as the route's end; the end field's text is not touched.
     */
    public void setDestination(double destinationLat, double destinationLng) {
        this.destinationLat = destinationLat;
        this.destinationLng = destinationLng;
    }

    /**
     * Stores the coordinate pair used as the route's start; the start field's text is not touched.
     */
    public void setDeparture(double departureLat, double departureLng) {
        this.departureLat = departureLat;
        this.departureLng = departureLng;
    }

    /**
     * An empty home slot opens the chooser; a filled one becomes the end, and the start becomes my
     * position only if it still shows its placeholder.
     */
    private void selectHomePosition(View v) {
        CommonPositionInfo.ItemsBean itemsBean = (CommonPositionInfo.ItemsBean) v.getTag();
        if (itemsBean == null) {
            chooseHome();
            return;
        }
        isMyPositionStart = true;
        if (inputHint.equals(mTvMyPosition.getText().toString())) {
            mTvMyPosition.setText(getString(R.string.myposition));
        }

        mTvTerminalPoint.setText(itemsBean.getName());
        setDestination(itemsBean.getLat(), itemsBean.getLng());

        refreshRouteState();

    }

    /**
     * Extra saved rows keep the row view in the clicked view's tag and the ItemsBean in that row's
     * tag, so two lookups are needed; the bean becomes the end.
     */
    private void selectSavedPosition(View v) {
        View parentView = (View) v.getTag();

        CommonPositionInfo.ItemsBean itemsBean = (CommonPositionInfo.ItemsBean) parentView.getTag();
        isMyPositionStart = true;
        mTvTerminalPoint.setText(itemsBean.getName());
        if (inputHint.equals(mTvMyPosition.getText().toString())) {
            mTvMyPosition.setText(getString(R.string.myposition));
        }
        setDestination(itemsBean.getLat(), itemsBean.getLng());

        refreshRouteState();

    }

    /**
     * Adding an extra saved position needs an account; code 15 saves the next pick as type 3.
     */
    private void chooseAddPosition() {
        if (isLoggedOut()) {
            showLoginDialog();
            return;
        }
        actionType = 15;
        NavigationManager.startSearchPosition();
    }

    /**
     * Swaps both texts and both coordinate pairs, then flips isMyPositionStart so later location
     * fixes land on the side that now shows my position.
     */
    private void swapPositions() {
        tempText = mTvMyPosition.getText().toString().trim();
        mTvMyPosition.setText(mTvTerminalPoint.getText().toString().trim());
        mTvTerminalPoint.setText(tempText);
        if (isMyPositionStart) {

            tempDouble = departureLat;
            departureLat = destinationLat;
            destinationLat = tempDouble;

            tempDouble = departureLng;
            departureLng = destinationLng;
            destinationLng = tempDouble;

            // Moving the end placeholder into the start field would show the wrong hint, so it is
            // replaced by the start placeholder.
            if (AppUtils.getContext().getResources().getString(R.string.terminalPoint).equals(mTvMyPosition.getText().toString().trim())) {
                mTvMyPosition.setText(inputHint);
            }

        } else {

            tempDouble = departureLat;
            departureLat = destinationLat;
            destinationLat = tempDouble;

            tempDouble = departureLng;
            departureLng = destinationLng;
            destinationLng = tempDouble;

            // The mirror case: a start placeholder moved to the end is replaced by the end
            // placeholder.
            if (inputHint.equals(mTvTerminalPoint.getText().toString().trim())) {
                mTvTerminalPoint.setText(AppUtils.getContext().getResources().getString(R.string.terminalPoint));
            }

        }
        isMyPositionStart = !isMyPositionStart;
    }

    /**
     * Restores a past query from its stored text and coordinates and routes it again; a null bean
     * is ignored.
     */
    private void applyHistory(HistoryInfo.ItemsBean itemsBean) {
        if (itemsBean == null) {
            return;
        }
        // The regex matches the literal separator that saveHistory and searchRoute join with.
        // Java's split drops trailing empty parts, so A|&| gives only [A] and the length check
        // skips it, while |&|B gives [, B].
        String items[] = itemsBean.getContent().split("\\|&\\|");

        if (items.length > 1) {

            mTvMyPosition.setText(items[0]);
            mTvTerminalPoint.setText(items[1]);

            // Texts are shown even when one part is empty, but coordinates and routing are
            // skipped.
            if (TextUtils.isEmpty(items[0]) || TextUtils.isEmpty(items[1])) {
                return;
            }

            // A my-position side gets no stored coordinates, since refreshRouteState fetches a
            // fresh fix for it; only the other side's pair is restored.
            if (AppUtils.getContext().getResources().getString(R.string.myposition).equals(items[0])) {
                isMyPositionStart = true;
                setDestination(itemsBean.getDestinationLatitude(), itemsBean.getDestinationLongitude());
            } else if (AppUtils.getContext().getResources().getString(R.string.myposition).equals(items[1])) {
                isMyPositionStart = false;

                setDeparture(itemsBean.getDepartureLatitude(), itemsBean.getDepartureLongitude());
            } else {
                setDeparture(itemsBean.getDepartureLatitude(), itemsBean.getDepartureLongitude());
                setDestination(itemsBean.getDestinationLatitude(), itemsBean.getDestinationLongitude());

            }
            refreshRouteState();
        }
    }

    /**
     * Type 1 is home, 2 work and 3 extra, the same codes showPositions reads when it fills the
     * header.
     */
    private void saveCommonPosition(CommonPositionInfo.ItemsBean itemsBean, int type) {
        itemsBean.setType(type);
        ((GaldaNex) mPresenter).saveCommonPosition(itemsBean);
    }

    /**
     * Routes from my position to the picked POI; without a LatLonPoint the destination keeps its
     * old coordinates.
     */
    public void onPoiSelected(PoiItem poiItem) {
        if (poiItem != null) {
            isMyPositionStart = true;
            mTvTerminalPoint.setText(poiItem.getTitle());
            mTvMyPosition.setText(mActivity.getString(R.string.myposition));
            if (poiItem.getLatLonPoint() != null) {
                setDestination(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
            }

            refreshRouteState();
        }
    }

    /**
     * Central routing step: nothing while the start is unset, a direct search when neither side is
     * my position, and otherwise a location fix first, whose callback then calls requestRoute.
     */
    private void refreshRouteState() {
        String startPos = mTvMyPosition.getText().toString().trim();
        String endPos = mTvTerminalPoint.getText().toString().trim();
        if (inputHint.equals(startPos)) {
            return;
        }
        if (!AppUtils.getContext().getResources().getString(R.string.myposition).equals(startPos) && !AppUtils.getContext().getResources().getString(R.string.myposition).equals(endPos)) {//都不是我的位置
            requestRoute();
        } else {
            locate();
            com.orhanobut.logger.Logger.d((Object) "HomeFragment===location");
        }
    }

    private void locate() {
        requestLocationPermission();
    }

    /**
     * Reads both texts at call time, so it runs after any location callback has set the
     * coordinates.
     */
    private void requestRoute() {
        String departure = mTvMyPosition.getText().toString().trim();
        String destination = mTvTerminalPoint.getText().toString().trim();
        searchRoute(departure, destination);

    }

    /**
     * Unset sides abort; otherwise the query is saved to history, then the result screen opens
     * with both texts joined by |&| and the two points.
     */
    private void searchRoute(String departure, String destination) {

        if (inputHint.equals(departure) || AppUtils.getContext().getResources().getString(R.string.terminalPoint).equals(destination)) {
            return;
        }
        saveHistory(departure, destination, departureLat, departureLng, destinationLat, destinationLng);
        LatLonPoint from = new LatLonPoint(departureLat, departureLng);
        LatLonPoint to = new LatLonPoint(destinationLat, destinationLng);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(from, to);
        // Example: start A and end B give the label A|&|B with points from departureLat/Lng and
        // destinationLat/Lng.
        NavigationManager.startTransferResult(departure + "|&|" + destination, fromAndTo);

        // When both texts match, the side opposite my position is reset to its placeholder after
        // the result screen starts, so the same pair is not sent twice.
        if (departure.equals(destination)) {
            if (isMyPositionStart) {
                mTvTerminalPoint.setText(AppUtils.getContext().getResources().getString(R.string.terminalPoint));
            } else {
                mTvMyPosition.setText(inputHint);
            }

        }

    }

    /**
     * Type 3 marks route history, the same code clearHistory(3) uses; the content uses the |&|
     * separator that applyHistory splits on.
     */
    private void saveHistory(String mStartText, String mEndText, double startLat, double startLng, double endLat, double endLng) {
        HistoryInfo.ItemsBean itemsBean = new HistoryInfo.ItemsBean();
        itemsBean.setType(3);
        itemsBean.setContent(mStartText + "|&|" + mEndText);

        itemsBean.setDepartureLatitude(startLat);
        itemsBean.setDepartureLongitude(startLng);
        itemsBean.setDestinationLatitude(endLat);
        itemsBean.setDestinationLongitude(endLng);

        ((GaldaNex) mPresenter).saveHistory(itemsBean);
    }

    /**
     * A CloseEvent reloads history and saved positions so the lists match changes made elsewhere.
     */
    @Subscribe
    public void onEventMainThread(CloseEvent closeEvent) {
        onRefresh();
    }

    /**
     * Delivers the chooser result; what happens depends on actionType set before the chooser
     * opened.
     */
    @Subscribe
    public void onEventMainThread(PositionSelectEvent event) {
        CommonPositionInfo.ItemsBean itemsBean = event.getItemsBean();
        handlePositionSelected(event.isMyPosition(), itemsBean);
    }

    /**
     * isMyPosCommon means the user picked my position, not a place; the item's coordinates are
     * still stored, but refreshRouteState then fetches a fix that overwrites that side.
     */
    private void handlePositionSelected(boolean isMyPosCommon, CommonPositionInfo.ItemsBean itemsBean) {

        if (actionType == 13 && itemsBean != null) {
            if (isMyPosCommon) {
                // My position moves to the end, so a start that also read my position becomes
                // unset and the flag turns false.
                mTvTerminalPoint.setText(AppUtils.getContext().getResources().getString(R.string.myposition));
                if (AppUtils.getContext().getResources().getString(R.string.myposition).equals(mTvMyPosition.getText().toString().trim())) {
                    mTvMyPosition.setText(inputHint);
                }

                setDestination(itemsBean.getLat(), itemsBean.getLng());

                isMyPositionStart = false;
                refreshRouteState();
            } else {
                // An empty name resets the end to its placeholder without routing.
                if (TextUtils.isEmpty(itemsBean.getName())) {
                    mTvTerminalPoint.setText(AppUtils.getContext().getResources().getString(R.string.terminalPoint));
                } else {
                    // Picking for the end the place already in the start clears the start, so both
                    // sides never show the same place.
                    if (itemsBean.getName().equals(mTvMyPosition.getText().toString().trim())) {
                        mTvMyPosition.setText(inputHint);
                    }
                    mTvTerminalPoint.setText(itemsBean.getName());

                    setDestination(itemsBean.getLat(), itemsBean.getLng());

                    refreshRouteState();
                }

            }
        } else if (actionType == 14 && itemsBean != null) {
            if (isMyPosCommon) {
                // Mirror of code 13 for the start: the end is reset if it also read my position,
                // and the flag becomes true.
                mTvMyPosition.setText(AppUtils.getContext().getResources().getString(R.string.myposition));
                if (AppUtils.getContext().getResources().getString(R.string.myposition).equals(mTvTerminalPoint.getText().toString().trim())) {
                    mTvTerminalPoint.setText(AppUtils.getContext().getResources().getString(R.string.terminalPoint));
                }
                isMyPositionStart = true;

                setDeparture(itemsBean.getLat(), itemsBean.getLng());
                refreshRouteState();
            } else {
                if (TextUtils.isEmpty(itemsBean.getName())) {
                    mTvMyPosition.setText(AppUtils.getContext().getResources().getString(R.string.myposition));
                } else {
                    if (itemsBean.getName().equals(mTvTerminalPoint.getText().toString().trim())) {
                        mTvTerminalPoint.setText(AppUtils.getContext().getResources().getString(R.string.terminalPoint));
                    }

                    mTvMyPosition.setText(itemsBean.getName());
                    setDeparture(itemsBean.getLat(), itemsBean.getLng());
                    refreshRouteState();
                }
            }
        } else if (actionType == 15 && itemsBean != null) {

            // Codes 15, 12 and 11 only store the pick as a saved position; they never route, and a
            // null item is ignored for every code.
            saveCommonPosition(itemsBean, 3);
        } else if (actionType == 12 && itemsBean != null) {

            saveCommonPosition(itemsBean, 2);
        } else if (actionType == 11 && itemsBean != null) {

            saveCommonPosition(itemsBean, 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks before deleting an extra saved position, found through the same two tag lookups as
     * selectSavedPosition; it shares the debounce with onClick.
     */
    @Override
    public boolean onLongClick(View v) {
        long clickTime = Calendar.getInstance().getTimeInMillis();
        if (clickTime - lastClickTime > CLICK_INTERVAL) {
            lastClickTime = clickTime;
            new ConfirmDialog(mActivity, -1, getString(R.string.prompt)
                    , getString(R.string.is_delete)
                    , new DialogClickListener() {
                @Override
                public void onConfirm(View view) {
                    View parentView = (View) v.getTag();
                    CommonPositionInfo.ItemsBean itemsBean = (CommonPositionInfo.ItemsBean) parentView.getTag();
                    ((GaldaNex) mPresenter).deleteCommonPosition(itemsBean.getId());
                }

                @Override
                public void onCancel(View view) {

                }
            }).show();
        }
        // Returning true consumes the long press, so the row's click handler does not also fire.
        return true;
    }

    /**
     * Checks the coarse location permission; with it the presenter checks location, without it a
     * request goes out under code 123, which the annotated handlers below must match.
     */
    private void requestLocationPermission() {
        if (AndPermission.hasPermission(AppUtils.getContext(), "android.permission.ACCESS_COARSE_LOCATION")) {
            ((GaldaNex) mPresenter).checkLocation();
        } else {
            AndPermission.with(this).requestCode(123).permission(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}).send();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * Permission granted: shows loading and starts a fix that reports back to onLocationSuccess or
     * onLocationFailed on this fragment.
     */
    @PermissionYes(123)
    private void getLocationYes(List<String> permissions) {
        showLoading();
        LocationHelper locationHelper = LocationHelper.getInstance();
        locationHelper.setLocationCallback(this);
        locationHelper.startLocation();
    }

    /**
     * Permission refused: the dialog cannot be dismissed by tapping outside, so the user either
     * opens this app's settings page or cancels and sees a location error toast.
     */
    @PermissionNo(123)
    private void getLocationNo(List<String> permissions) {
        new AlertDialog.Builder(mActivity).setTitle(getString(R.string.friendly_reminder)).setMessage(getString(R.string.no_location_permission)).setPositiveButton(getString(R.string.go_setting), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", AppUtils.getContext().getPackageName(), null));
                startActivity(intent);
            }
        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.showToast(R.string.location_error);
            }
        }).setCancelable(false).show();
    }

    /**
     * Clears the header first so repeated loads do not stack rows, then fills home for type 1,
     * work for type 2 and one inflated row per type 3; null items and other types are skipped.
     */
    @Override
    public void showPositions(ArrayList<CommonPositionInfo.ItemsBean> data) {
        clearHeaderViews();
        for (int i = 0; i < data.size(); i++) {
            CommonPositionInfo.ItemsBean itemsBean = data.get(i);
            if (itemsBean == null) {
                continue;
            }
            if (itemsBean.getType() == 1) {
                homeMoreIcon.setVisibility(View.VISIBLE);
                homeAddText.setText(itemsBean.getName());
                homeView.setTag(itemsBean);
            } else if (itemsBean.getType() == 2) {
                workMoreIcon.setVisibility(View.VISIBLE);
                workAddText.setText(itemsBean.getName());
                workView.setTag(itemsBean);
            } else if (itemsBean.getType() == 3) {
                // The row view holds the bean and its clickable child holds the row, the two-step
                // link that selectSavedPosition and onLongClick rely on.
                View positionView = View.inflate(mActivity, R.layout.layout_add_position, null);

                View itemView = positionView.findViewById(R.id.view_root);
                positionView.setTag(itemsBean);
                itemView.setTag(positionView);
                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(TransferFragment.this);
                TextView addName = positionView.findViewById(R.id.tv_position);

                addName.setText(itemsBean.getName());
                contentLayout.addView(positionView);
            }
        }

    }

    /**
     * Refills the list instance passed to the adapter, then redraws every row.
     */
    @Override
    public void showHistory(ArrayList<TransferHistoryMultipleItem> data) {
        historyItems.clear();
        historyItems.addAll(data);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean isShow) {
        if (isShow) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * The fix fills the side that shows my position, picked by isMyPositionStart, then routes; a
     * null info only hides the loading view.
     */
    @Override
    public void onLocationSuccess(LocationInfo info) {
        hideLoading();
        if (info != null) {
            double lat = info.getLat();
            double lng = info.getLng();
            if (isMyPositionStart) {
                setDeparture(lat, lng);
            } else {
                setDestination(lat, lng);
            }
            requestRoute();
        }
    }

    /**
     * Starts a fix the same way as the permission-granted path, with this fragment as the
     * callback.
     */
    @Override
    public void requestLocation() {
        showLoading();
        LocationHelper locationHelper = LocationHelper.getInstance();
        locationHelper.setLocationCallback(this);
        locationHelper.startLocation();
    }

    /**
     * Uses the coordinates already held by LocationManager instead of a new fix, then routes the
     * same way as onLocationSuccess.
     */
    @Override
    public void onLocationUpdated() {
        hideLoading();
        if (isMyPositionStart) {
            setDeparture(LocationManager.getInstance().getLat(), LocationManager.getInstance().getLng());
        } else {
            setDestination(LocationManager.getInstance().getLat(), LocationManager.getInstance().getLng());
        }
        requestRoute();
    }

    @Override
    public void onLocationFailed() {
        hideLoading();
    }

    /**
     * Positions at or past the list size do nothing; type 2 rows ask to clear all route history
     * and type 3 rows replay a past query.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position >= historyItems.size()) {
            return;
        }
        LogUtils.debug("onItemClick", "onItemClick:" + position);
        TransferHistoryMultipleItem historyMultipleItem = historyItems.get(position);
        if (historyMultipleItem == null) {
            return;
        }
        int type = historyMultipleItem.getItemType();
        if (type == 2) {
            new ConfirmDialog(mActivity, -1, AppUtils.getString(R.string.clear_all_history)
                    , ""
                    , AppUtils.getString(R.string.clear_all)
                    , AppUtils.getString(R.string.cancel), null
                    , new DialogClickListener() {
                @Override
                public void onConfirm(View view) {
                    ((GaldaNex) mPresenter).clearHistory(3);
                }

                @Override
                public void onCancel(View view) {

                }
            }).show();

        } else if (type == 3) {
            HistoryInfo.ItemsBean itemsBean = historyMultipleItem.getItemsBean();
            applyHistory(itemsBean);
        }
    }

    /**
     * Offers to delete the long-pressed history entry, passing its bean to the presenter;
     * out-of-range or null rows are ignored.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (position >= historyItems.size()) {
            return true;
        }
        LogUtils.debug("onItemLongClick", "onItemLongClick:" + position);
        TransferHistoryMultipleItem historyMultipleItem = historyItems.get(position);
        if (historyMultipleItem == null) {
            return true;
        }
        final HistoryInfo.ItemsBean itemsBean = historyMultipleItem.getItemsBean();
        new ConfirmDialog(mActivity, -1, getString(R.string.prompt)
                , getString(R.string.is_delete)
                , new DialogClickListener() {
            @Override
            public void onConfirm(View view) {
                ((GaldaNex) mPresenter).deleteHistory(itemsBean);
            }

            @Override
            public void onCancel(View view) {

            }
        }).show();
        // Consumed in every case, so a long press never also counts as a tap.
        return true;
    }
}
