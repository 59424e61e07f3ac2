/*
 * Collects a charter-bus signup form: a boarding and an alighting place chosen on a separate
 * search screen, plus boarding, alighting and return times picked from hour-minute pickers. Place
 * results come back as a PositionResultEvent, and pickTarget, set just before the search screen
 * opens, decides which field the result fills. A combined stream over four text views enables the
 * submit button only while all four are non-empty. submitOrder requires a login, re-checks the
 * stored names and coordinates, rejects identical places or times and hands a parameter map to the
 * presenter. The presenter may call showOrderBusView, which overlays a view on the window and
 * changes what back does.
 */
package com.torratix.core.ui;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.TimePickerView;
import com.torratix.core.R;
import com.torratix.core.R2;
import com.torratix.core.listener.OnOrderBusViewClickListener;
import com.torratix.core.presenter.OrderBusDetailContract;
import com.torratix.core.presenter.OrderBusDetailPresenter;
import com.torratix.core.ui.view.OrderBusView;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.event.PositionResultEvent;
import com.torratix.dtcommon.event.SelectPositionFromMapEvent;
import com.torratix.dtcommon.manager.NavigationManager;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.dtcommon.utils.AppUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;
import io.reactivex.Observable;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 包车报名界面
 */

@Route(path = "/core/orderbusdetail")
public class OrderBusDetailActivity extends BaseMvpActivity<OrderBusDetailPresenter> implements OnOrderBusViewClickListener, OrderBusDetailContract.IView {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(R2.id.tv_up_poi)
    TextView mTvUpPoi;
    @BindView(R2.id.rl_up_poi)
    RelativeLayout mRlUpPoi;
    @BindView(R2.id.tv_down_poi)
    TextView mTvDownPoi;
    @BindView(R2.id.rl_down_poi)
    RelativeLayout mRlDownPoi;
    @BindView(R2.id.tv_up_time)
    TextView mTvUpTime;
    @BindView(R2.id.rl_up_time)
    RelativeLayout mRlUpTime;
    @BindView(R2.id.tv_down_time)
    TextView mTvDownTime;
    @BindView(R2.id.rl_down_time)
    RelativeLayout mRlDownTime;
    @BindView(R2.id.tv_back_time)
    TextView mTvBackTime;
    @BindView(R2.id.rl_back_time)
    RelativeLayout mRlBackTime;
    @BindView(R2.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Last Date chosen in the boarding-time picker, used only as that picker's starting time;
     * submitOrder sends the displayed text instead.
     */
    private Date upTime;
    /**
     * Set in showOrderBusView and never cleared in this class, so once the overlay appears, back
     * keeps going home unless the screen was opened from H5.
     */
    private boolean orderBusShown;    //OrderBusView是否已弹出
    /**
     * The names and coordinates below are written only through setPoiText; submitOrder treats an
     * empty name or a coordinate of exactly 0 as "not chosen".
     */
    private String upPoiName;   //上车点地名
    private String downPoiName;   //下车点地名
    private double downLat;
    private double upLat;
    private double downLng;
    private double upLng;
    private Date downTime;
    private Date backTime;
    /**
     * Autowired route extra named isfromh5; it decides whether the overlay click and the back key
     * finish this screen or go home.
     */
    @Autowired(name = "isfromh5")
    boolean isFromH5;
    //区分当前选择的位置用于上车点（14）还是下车点（13）
    private int pickTarget = 14;

    @Override
    protected BasePresenter initPresenter() {
        // Delegates to createPresenter so a subclass can supply its own presenter.
        return createPresenter();
    }

    protected OrderBusDetailPresenter createPresenter() {
        return new OrderBusDetailPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_order_bus_detail;
    }

    @Override
    public void initView() {
        NavigationManager.inject(this);
        EventBus.a().a(this);
        mTvHeaderTitle.setText(getString(R.string.sing_up));
        // The button starts disabled; observeFormValid enables it once the required texts are
        // filled.
        mBtnSubmit.setEnabled(false);
        observeFormValid();
    }

    /**
     * 监听表单数据
     */
    private void observeFormValid() {
        // combineLatest emits only after each of the four sources has emitted once, then again on
        // every change, and the function returns true only when none is empty. Example: both
        // places set and a boarding time chosen but no alighting time gives false, so the button
        // stays disabled. The return time is not part of this check and so is optional.
        Observable.combineLatest(RxTextView.c(mTvUpPoi), RxTextView.c(mTvDownPoi), RxTextView.c(mTvUpTime), RxTextView.c(mTvDownTime), new Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(@NonNull CharSequence upPoi, @NonNull CharSequence downPoi, @NonNull CharSequence upTime, @NonNull CharSequence downTime) throws Exception {
                return !TextUtils.isEmpty(upPoi) && !TextUtils.isEmpty(downPoi) && !TextUtils.isEmpty(upTime) && !TextUtils.isEmpty(downTime);
            }
        }).compose(RxLifecycleUtils.bindToLifecycle(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean valid) throws Exception {
                // Delivered on the main thread by observeOn, which this needs because it changes a
                // view.
                mBtnSubmit.setEnabled(valid);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // An error is only logged, with an empty message when none is available; under
                // RxJava rules the stream then ends, so the button keeps its last state.
                LogUtils.e("Throwable", throwable != null && throwable.getMessage() != null ? throwable.getMessage() : "");
            }
        });
    }

    @Override
    public void initOnClick() {
        // All seven views share onClick, which dispatches on the view id.
        mIvBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mRlUpPoi.setOnClickListener(this);
        mRlDownPoi.setOnClickListener(this);
        mRlUpTime.setOnClickListener(this);
        mRlBackTime.setOnClickListener(this);
        mRlDownTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Ids not listed below do nothing.
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {//回退
            finish();
        } else if (viewId == R.id.btn_submit) {//提交
            submitOrder();
        } else if (viewId == R.id.rl_up_poi) {//上车点位置选择
            openUpPoiSearch();
        } else if (viewId == R.id.rl_down_poi) {//下车点位置选择
            openDownPoiSearch();
        } else if (viewId == R.id.rl_up_time) {//上车时间选择
            showUpTimePicker();
        } else if (viewId == R.id.rl_down_time) {//下车时间选择
            showDownTimePicker();
        } else if (viewId == R.id.rl_back_time) {//返程时间选择
            showBackTimePicker();
        }

    }

    /**
     * 展示底部下车时间选择框
     */
    private void showDownTimePicker() {
        // Each tap builds a new picker seeded with the last alighting time; the callback stores
        // the Date and shows it formatted, and that text change feeds the form check.
        TimePickerView pickerView = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        pickerView.a(false);
        pickerView.b(true);
        pickerView.setTime(downTime);
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                downTime = date;
                mTvDownTime.setText(AppUtils.formatTime(date));
            }
        });
        pickerView.d();
    }

    /**
     * 展示底部返程时间选择框
     */
    private void showBackTimePicker() {
        // Same pattern for the return time, whose text the form check ignores and which
        // submitOrder sends even when empty.
        TimePickerView pickerView = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        pickerView.a(false);
        pickerView.b(true);
        pickerView.setTime(backTime);
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                backTime = date;
                mTvBackTime.setText(AppUtils.formatTime(date));
            }
        });
        pickerView.d();
    }

    /**
     * 展示底部上车时间选择框
     */
    private void showUpTimePicker() {

        // Same pattern for the boarding time, one of the four texts the form check requires.
        TimePickerView pickerView = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        pickerView.a(false);
        pickerView.b(true);
        pickerView.setTime(upTime);
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                upTime = date;
                mTvUpTime.setText(AppUtils.formatTime(date));
            }
        });
        pickerView.d();
    }

    /**
     * 打开上车点地址搜索界面
     */
    private void openUpPoiSearch() {
        // pickTarget must be set before the search screen opens, because onEventMainThread reads
        // it when the result arrives.
        pickTarget = 14;
        EventBus.a().f(new SelectPositionFromMapEvent());
        NavigationManager.goSearchPosition();
    }

    /**
     * 打开下车点地址搜索界面
     */
    private void openDownPoiSearch() {
        // Marks the next position result as the alighting place.
        pickTarget = 13;
        EventBus.a().f(new SelectPositionFromMapEvent());
        NavigationManager.goSearchPosition();
    }

    /**
     * 预订包车报名提交，向后台提交相关信息
     */
    private void submitOrder() {
        //判断是否登录
        if (SpUtils.getInt("user_id", 0) == 0) {
            // A stored user_id of 0, which is also the default when none is saved, means no login,
            // so the user is sent to log in and nothing is submitted.
            NavigationManager.goLogin(false);
            return;
        }
        // These locals shadow the Date fields of the same names; the formatted display text is
        // what is checked and sent.
        String upTime = mTvUpTime.getText().toString();
        String downTime = mTvDownTime.getText().toString();
        // Fails silently: an empty name or a latitude or longitude of exactly 0 counts as no place
        // chosen.
        if (TextUtils.isEmpty(upPoiName) || upLat == 0 || upLng == 0) {
            return;
        }
        if (TextUtils.isEmpty(downPoiName) || downLat == 0 || downLng == 0) {
            return;
        }
        // Also silent, since the enabled button already implies both time texts are filled.
        if (TextUtils.isEmpty(upTime)) {
            return;
        }
        if (TextUtils.isEmpty(downTime)) {
            return;
        }
        // Compares only the names as exact strings, so two places with the same name but different
        // coordinates are still rejected.
        if (upPoiName.equals(downPoiName)) {
            AppUtils.showToast(getString(R.string.order_bus_same_poi));
            return;
        }
        // Compares formatted text, so two times that format the same, such as two picks of the
        // same minute, are rejected.
        if (upTime.equals(downTime)) {
            AppUtils.showToast(getString(R.string.order_bus_same_time));
            return;
        }

        // Every value is sent as a string: the token defaults to "" when none is stored,
        // coordinates go through String.valueOf (31.2 becomes "31.2"), and backTime may be "".
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("token", SpUtils.getString("user_token", ""));
        requestParams.put("upAddress", upPoiName);
        requestParams.put("downAddress", downPoiName);
        requestParams.put("upTime", upTime);
        requestParams.put("downTime", downTime);
        requestParams.put("upLat", String.valueOf(upLat));
        requestParams.put("upLng", String.valueOf(upLng));
        requestParams.put("downLat", String.valueOf(downLat));
        requestParams.put("downLng", String.valueOf(downLng));
        requestParams.put("backTime", mTvBackTime.getText().toString());
        mPresenter.submitOrder(requestParams);
    }


    /**
     * Called only from setPoiText in this class, together with the matching name.
     */
    public void setDownLocation(double lat, double lng) {
        this.downLat = lat;
        downLng = lng;
    }

    public void setUpLocation(double lat, double lng) {
        this.upLat = lat;
        upLng = lng;
    }

    @Override
    public void onOrderBusViewClick(View view) {
        // Tapping the overlay finishes this screen when it was opened from H5, and otherwise goes
        // to the home screen.
        if (isFromH5) {
            finish();
        } else {
            NavigationManager.goHome();
        }
    }

    @Override
    public void onBackPressed() {
        // Only after the overlay has been shown does back leave for home; from H5, or before the
        // overlay, normal back handling runs.
        if (orderBusShown && !isFromH5) {
            NavigationManager.goHome();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.a().c(this);
    }

    @Override
    public void showOrderBusView() {
        // The flag is set first so that back handling changes as soon as the overlay exists.
        orderBusShown = true;
        // Adding the overlay to the decor view makes it cover the whole window, header included;
        // the view also receives that decor view.
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        OrderBusView orderBusView = new OrderBusView(OrderBusDetailActivity.this, decorView);
        orderBusView.setOnOrderBusViewClickListener(OrderBusDetailActivity.this);
        decorView.addView(orderBusView);
    }

    @Override
    public void showLoading(boolean active) {
        // Maps the presenter's loading state onto the base class dialog.
        if (active) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    /**
     * A null item is ignored; otherwise pickTarget picks the field, and the matching hint string
     * is shown if the result has no name.
     */
    @Subscribe
    public void onEventMainThread(PositionResultEvent event) {
        CommonPositionInfo.ItemsBean itemsBean = event.getItemsBean();
        if (pickTarget == 14 && itemsBean != null) {
            setPoiText(itemsBean, mTvUpPoi, AppUtils.getContext().getResources().getString(R.string.input_start), true);
        } else if (pickTarget == 13 && itemsBean != null) {
            setPoiText(itemsBean, mTvDownPoi, AppUtils.getContext().getResources().getString(R.string.terminalPoint), false);
        }
    }

    private void setPoiText(CommonPositionInfo.ItemsBean positionInfo, TextView tvPoi,
                            String hintInfo, boolean upPosition) {
        if (positionInfo == null) {
            tvPoi.setText(hintInfo);
            return;
        }
        // With an empty name only the hint text is shown, and the stored name and coordinates keep
        // their earlier values.
        if (!TextUtils.isEmpty(positionInfo.getName())) {
            tvPoi.setText(positionInfo.getName());
            if (upPosition) {
                // Name and coordinates are stored together so that submitOrder sees a matching
                // pair.
                upPoiName = positionInfo.getName();
                setUpLocation(positionInfo.getLat(), positionInfo.getLng());
            } else {
                downPoiName = positionInfo.getName();
                setDownLocation(positionInfo.getLat(), positionInfo.getLng());
            }
        } else {
            tvPoi.setText(hintInfo);
        }
    }
}
