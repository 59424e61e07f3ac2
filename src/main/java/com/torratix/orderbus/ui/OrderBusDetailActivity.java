/*
 * Drives a screen where the user picks a pickup place, a drop-off place and three clock times,
 * then submits a bus order through the presenter. initView injects the routing arguments, disables
 * the submit button and starts a watcher that re-enables it once the two place rows and the up and
 * down time rows all show text. Clicks reach onClick, which either starts a place search, whose
 * parsed result bindPoi writes into the address and coordinate fields, or opens a time picker,
 * which stores a Date and writes formatted text. submitOrder reads those fields and the time
 * texts, checks them, and hands a string map to the presenter. showOrderBusView lays an overlay
 * across the window and changes what back and overlay clicks do.
 */
package com.torratix.orderbus.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import listener.OrderBusViewClickListener;

import butterknife.BindView;

import mvp.OrderBusContract;
import mvp.OrderBusDetailPresenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.orderbus.R;
import com.torratix.orderbus.ui.view.OrderBusView;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.textview.DtShapeTextView;
import com.google.gson.Gson;

import app.rx.BaseErrorObserver;

import io.reactivex.Observable;

import app.analytics.RouteNavigator;

import app.permission3.PermissionState;

import app.util2.AppUtils;
import app.util2.PrefsUtils;
import app.util2.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.annotations.NonNull;

import io.reactivex.functions.Function4;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.jakewharton.rxbinding2.widget.RxTextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Reachable by this route path; the fromH5 field below is filled from the "isfromh5" route
 * argument only when RouteNavigator.injectTarget runs in initView.
 */
@Route(path = "/orderbus/orderbusdetail")
public class OrderBusDetailActivity extends BaseMvpActivity<OrderBusDetailPresenter> implements
        OrderBusViewClickListener, OrderBusContract.View {
    /**
     * Request codes passed to choosePoi; they are only compared in its result callback to decide
     * which row receives the chosen place.
     */
    public static final int POI_UP = 4;
    public static final int POI_DOWN = 5;
    /**
     * When true, an overlay click finishes this screen instead of opening the main screen, and
     * back always takes the normal path.
     */
    @Autowired(name = "isfromh5")
    public boolean fromH5;
    /**
     * These fields are filled by OrderBusDetailActivity_ViewBinding through the matching R.id
     * names and are null again after unbind.
     */
    @BindView(2924)
    public IconFontView mIfvBack;
    @BindView(3256)
    public TextView mTvHeaderTitle;
    @BindView(3274)
    public TextView mTvUpPoi;
    @BindView(3120)
    public RelativeLayout mRlUpPoi;
    @BindView(3253)
    public TextView mTvDownPoi;
    @BindView(3115)
    public RelativeLayout mRlDownPoi;
    @BindView(3275)
    public TextView mTvUpTime;
    @BindView(3121)
    public RelativeLayout mRlUpTime;
    @BindView(3254)
    public TextView mTvDownTime;
    @BindView(3116)
    public RelativeLayout mRlDownTime;
    @BindView(3242)
    public TextView mTvBackTime;
    @BindView(3110)
    public RelativeLayout mRlBackTime;
    @BindView(2815)
    public DtShapeTextView mDstvSubmit;
    /**
     * Set only by bindPoi when a search result has a non-empty name; submitOrder needs both to be
     * non-empty.
     */
    public String upAddress, downAddress;
    /**
     * Stay 0 until a place is chosen; submitOrder treats an exact 0 as not yet chosen.
     */
    public double upLat, upLng, downLat, downLng;
    public Date upTime, downTime, backTime;
    /**
     * Set by showOrderBusView and read by onBackPressed.
     */
    public boolean orderBusViewShown;

    /**
     * Each time starts at the current moment, so a picker opened before any choice is positioned
     * at now.
     */
    public OrderBusDetailActivity() {
        upTime = new Date();
        downTime = new Date();
        backTime = new Date();
    }

    @Override
    public OrderBusDetailPresenter initPresenter() {
        return new OrderBusDetailPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_order_bus_detail;
    }

    /**
     * The overlay is added to the decor view, so it covers the whole window including the header;
     * its clicks arrive in onOrderBusViewClick.
     */
    @Override
    public void showOrderBusView() {
        orderBusViewShown = true;
        ViewGroup orderBusLayout = (ViewGroup)getWindow().getDecorView();
        OrderBusView orderBusView = new OrderBusView(this, orderBusLayout);
        orderBusView.setOnOrderBusViewClickListener(this);
        orderBusLayout.addView(orderBusView);
    }

    /**
     * combineLatest emits only after each of the four text streams has emitted, and textChanges
     * emits the current text on subscription, so the rule is evaluated at once. The back time is
     * not part of the rule, so the button can enable with it empty. The subscription is tied to
     * this screen's lifecycle.
     */
    public final void updateSubmitEnabled() {
        Observable.combineLatest(
                RxTextView.textChanges(mTvUpPoi),
                RxTextView.textChanges(mTvDownPoi),
                RxTextView.textChanges(mTvUpTime),
                RxTextView.textChanges(mTvDownTime),
                new Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull CharSequence upPoi, @NonNull CharSequence downPoi, @NonNull CharSequence upTime, @NonNull CharSequence downTime) throws Exception {
                        return !TextUtils.isEmpty(upPoi) && !TextUtils.isEmpty(downPoi)
                                && !TextUtils.isEmpty(upTime) && !TextUtils.isEmpty(downTime);
                    }

                }
        )
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean canSubmit) {
                        mDstvSubmit.setEnabled(canSubmit);
                        // Half opacity gives the disabled look; it matches the initial state set
                        // in initView.
                        mDstvSubmit.setAlpha(canSubmit ? 1f : 0.5f);
                    }
                });
    }

    public void setDownLatLng(double lat, double lng) {
        this.downLat = lat;
        this.downLng = lng;
    }

    public void setUpLatLng(double lat, double lng) {
        this.upLat = lat;
        this.upLng = lng;
    }

    /**
     * 时间选择器
     */
    public final void showBackTimePicker() {
        // The calendar uses a fixed GMT+08:00 zone and starts from the last chosen back time, so
        // reopening shows the previous choice.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        calendar.setTime(backTime);
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only a confirmed selection reaches here; cancelling or tapping outside leaves
                // backTime and the text unchanged.
                backTime = date;
                mTvBackTime.setText(AppUtils.formatTimeHourMinuteDate(date));
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setDate(calendar)
                .setTitleColor(getResources().getColor(R.color.c333333))
                .setSubmitColor(getResources().getColor(R.color.C008EFF))
                .setCancelColor(getResources().getColor(R.color.C999999))
                .setTitleBgColor(0xFFF1F1F1)
                .setLabel("", "", "", "时", "分", "")
                .isCenterLabel(false)
                .isDialog(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build()
                .show();
    }

    /**
     * 时间选择器
     */
    public final void showDownTimePicker() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        calendar.setTime(downTime);
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writing this text emits a new value on the textChanges stream, so the submit
                // button state is recomputed.
                downTime = date;
                mTvDownTime.setText(AppUtils.formatTimeHourMinuteDate(date));
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setDate(calendar)
                .setTitleColor(getResources().getColor(R.color.c333333))
                .setSubmitColor(getResources().getColor(R.color.C008EFF))
                .setCancelColor(getResources().getColor(R.color.C999999))
                .setTitleBgColor(0xFFF1F1F1)
                .setLabel("", "", "", "时", "分", "")
                .isCenterLabel(false)
                .isDialog(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build()
                .show();
    }

    /**
     * 时间选择器
     */
    public final void showUpTimePicker() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        calendar.setTime(upTime);
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // As with the down time, the new text feeds the submit watcher; submitOrder later
                // reads this text, not the Date.
                upTime = date;
                mTvUpTime.setText(AppUtils.formatTimeHourMinuteDate(date));
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setDate(calendar)
                .setTitleColor(getResources().getColor(R.color.c333333))
                .setSubmitColor(getResources().getColor(R.color.C008EFF))
                .setCancelColor(getResources().getColor(R.color.C999999))
                .setTitleBgColor(0xFFF1F1F1)
                .setLabel("", "", "", "时", "分", "")
                .isCenterLabel(false)
                .isDialog(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build()
                .show();
    }

    public final void choosePoi(int requestCode) {
        // Only states that are granted and carry a non-empty message pass; the message is parsed
        // by Gson into an ItemsBean. A denied or blank result produces no emission, so the row
        // keeps its current text.
        RouteNavigator.requestSearchPosition().filter(new Predicate<PermissionState>() {
            @Override
            public boolean test(PermissionState permissionState) throws Exception {
                return permissionState.isGranted() && !TextUtils.isEmpty(permissionState.getMessage());
            }
        }).map(new Function<PermissionState, CommonPositionInfo.ItemsBean>() {
            @Override
            public CommonPositionInfo.ItemsBean apply(PermissionState permissionState) throws Exception {
                return new Gson().fromJson(permissionState.getMessage(), CommonPositionInfo.ItemsBean.class);
            }
        }).subscribe(new BaseErrorObserver<CommonPositionInfo.ItemsBean>() {
            @Override
            public void onNext(CommonPositionInfo.ItemsBean bean) {
                // Any request code other than POI_UP or POI_DOWN is ignored.
                if (requestCode == POI_UP) {
                    bindPoi(bean, mTvUpPoi, AppUtils.getAppContext().getResources().getString(R.string.input_start), true);
                } else if (requestCode == POI_DOWN) {
                    bindPoi(bean, mTvDownPoi, AppUtils.getAppContext().getResources().getString(R.string.terminalPoint), false);
                }
            }
        });
    }

    /**
     * With a null bean or an empty name the row shows the hint and the stored address and
     * coordinates keep their earlier values. For example, after choosing "A", a later result with
     * no name shows the hint while upAddress is still "A".
     */
    public final void bindPoi(CommonPositionInfo.ItemsBean bean, TextView textView,
                         String hint, boolean up) {
        if (bean == null) {
            textView.setText(hint);
        } else {
            if (TextUtils.isEmpty(bean.getName())) {
                textView.setText(hint);
            } else {
                textView.setText(bean.getName());
                if (up) {
                    upAddress = bean.getName();
                    setUpLatLng(bean.getLat(), bean.getLng());
                } else {
                    downAddress = bean.getName();
                    setDownLatLng(bean.getLat(), bean.getLng());
                }
            }
        }
    }

    public final void submitOrder() {
        // A user id of 0, which is also the default when none is stored, means no login; the login
        // screen opens and nothing is submitted.
        if (PrefsUtils.getInt("user_id", 0) == 0) {
            RouteNavigator.openLoginWithTransition(this);
            return;
        }
        // The times are taken as the displayed formatted strings, not from the Date fields.
        String upTime = mTvUpTime.getText().toString();
        String downTime = mTvDownTime.getText().toString();
        // These checks return without any message; the button watcher only looks at text, so these
        // fields can still be unset here.
        if (TextUtils.isEmpty(upAddress)
                || upLat == 0
                || upLng == 0
                || TextUtils.isEmpty(downAddress)
                || downLat == 0
                || downLng == 0) {
            return;
        }
        if (TextUtils.isEmpty(upTime)
                || TextUtils.isEmpty(downTime)) {
            return;
        }

        // Names are compared by plain string equality, so choosing "X" for both pickup and
        // drop-off shows the same-place message.
        if (upAddress.equals(downAddress)) {
            AppUtils.showToastMessage(getString(R.string.order_bus_same_poi));
            return;
        }
        // Because formatted strings are compared, two times with the same displayed value count as
        // equal even if their Dates differ.
        if (upTime.equals(downTime)) {
            AppUtils.showToastMessage(getString(R.string.order_bus_same_time));
            return;
        }

        // The token defaults to an empty string when none is stored, and the back time text is
        // sent as shown, which is empty if it was never picked.
        ArrayMap<String, String> signArgs = new ArrayMap<>();
        signArgs.put("token", PrefsUtils.getString("user_token", ""));
        signArgs.put("upAddress", upAddress);
        signArgs.put("downAddress", downAddress);
        signArgs.put("upTime", upTime);
        signArgs.put("downTime", downTime);
        signArgs.put("upLat", String.valueOf(upLat));
        signArgs.put("upLng", String.valueOf(upLng));
        signArgs.put("downLat", String.valueOf(downLat));
        signArgs.put("downLng", String.valueOf(downLng));
        signArgs.put("backTime", mTvBackTime.getText().toString());

        mPresenter.submit(signArgs);
    }

    /**
     * Maps the presenter's loading flag onto the base class's dialog.
     */
    @Override
    public void showLoading(boolean show) {
        if (show) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
        mDstvSubmit.setOnClickListener(this);
        mRlUpPoi.setOnClickListener(this);
        mRlDownPoi.setOnClickListener(this);
        mRlUpTime.setOnClickListener(this);
        mRlBackTime.setOnClickListener(this);
        mRlDownTime.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Injection must come before any read of fromH5; the button is disabled here so it looks
        // inactive before the watcher's first emission.
        RouteNavigator.injectTarget(this);
        mTvHeaderTitle.setText(getString(R.string.sing_up));
        mDstvSubmit.setEnabled(false);
        mDstvSubmit.setAlpha(0.5f);
        updateSubmitEnabled();
    }

    @Override
    public void onBackPressed() {
        // With the overlay shown and not opened from H5, back opens the main screen instead of
        // closing this one.
        if (orderBusViewShown && !fromH5) {
            RouteNavigator.openMain();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the click is dispatched by view id.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ifv_back) {
            finish();
        } else if (id == R.id.dstv_submit) {
            submitOrder();
        } else if (id == R.id.rl_up_poi) {
            choosePoi(POI_UP);
        } else if (id == R.id.rl_down_poi) {
            choosePoi(POI_DOWN);
        } else if (id == R.id.rl_up_time) {
            showUpTimePicker();
        } else if (id == R.id.rl_down_time) {
            showDownTimePicker();
        } else if (id == R.id.rl_back_time) {
            showBackTimePicker();
        }
    }

    @Override
    public void onOrderBusViewClick(View v) {
        if (fromH5) {
            finish();
        } else {
            RouteNavigator.openMain();
        }
    }
}
