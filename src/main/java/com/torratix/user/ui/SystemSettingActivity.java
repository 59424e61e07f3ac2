/*
 * Drives the user settings screen. initView copies stored preferences into the switches and entry
 * rows, then asks the presenter for the remind type, refund account and device push status; the
 * answers come back through the AccountSettingsView callbacks such as showRemindType,
 * showRefundAccount and showPushStatus. Row taps go through onViewClicked to RxAlertView sheets, a
 * confirm dialog or RxJava chains, and most account actions first route tourists through a login
 * request. Choices are written to PrefsUtils keys that the screen reads back later, and some also
 * go to the presenter or are posted on EventBus. Code that sets the push switch itself always
 * detaches its shared listener first, so only user toggles reach the permission and server update
 * path.
 */
package com.torratix.user.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.rx.BaseErrorObserver;

import com.torratix.sdk.floatview.service.FloatWindowService;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.DevicePushStatusModel;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.bean.RefundAccountInfo;
import com.torratix.dtcommon.event.CarbonTaskDoneEvent;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.user.R;
import com.torratix.user.ui.view.PersonalEntryView;
import com.torratix.user.ui.view.SwitchView;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torratix.dtcommon.event.TimeRefreshEvent;

import app.permission.FloatPermissionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import io.reactivex.annotations.NonNull;

import app.common.ViewClickListener;

import app.analytics.AppConfig;
import app.analytics.RouteNavigator;
import app.analytics.UserManager;

import account2.UserPresenter;
import account2.AccountSettingsContract;

import app.permission3.PermissionState;
import app.permission3.RxPermissions;

import ui.common.ConfirmDialog;

import app.util2.AppUtils;
import app.util2.CacheManager;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;
import app.util2.AppInit;

import app.push.RingtonePlayer;

import alertview.RxAlertView;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen opened through the ARouter path below. mPresenter, used throughout, is a UserPresenter,
 * and initPresenter builds one bound to this view.
 */
@SuppressLint({"NonConstantResourceId"})
@Route(path = "/user/systemsetting")
public class SystemSettingActivity extends BaseMvpActivity<UserPresenter> implements AccountSettingsContract.AccountSettingsView{

    // Labels shown by initRefreshTime for stored refresh_time values 10, 15 and 20; the sheet
    // itself shows the labels from the refresh_item array resource.
    public static final String REFRESH_TIME_10_LABEL = "10秒";
    public static final String REFRESH_TIME_15_LABEL = "15秒";
    public static final String REFRESH_TIME_20_LABEL = "20秒";
    // Request codes passed to the routed bind, unbind and unregister screens and matched in
    // onActivityResult, so they must stay distinct.
    public static final int REQUEST_ALIPAY_BIND = 101;
    public static final int REQUEST_WECHAT_BIND = 102;
    public static final int REQUEST_UNREGISTER = 103;

    // Floating-view switches whose states mirror the floatview_show_background and floatview_show
    // preferences.
    @BindView(R.id.sv_showBackground)
    public SwitchView mSVShowBackground;
    @BindView(R.id.sv_show)
    public SwitchView mSVShow;
    @BindView(R.id.tv_header_title)
    public TextView mTvHeaderTitle;
    @BindView(R.id.view_divider)
    public View mViewDivider;
    // Push switch; it mirrors push_enable and the server push status, and its listener is only
    // ever pushSwitchListener or null.
    @BindView(R.id.sv_push_enable)
    public SwitchView mSvCarPushEnable;
    @BindView(R.id.sv_carbon_life_enable)
    public SwitchView mSvCarbonLifeEnable;
    @BindView(R.id.pev_remindType)
    public PersonalEntryView mPevRemindType;
    @BindView(R.id.pev_login_password)
    public PersonalEntryView mPevLoginPassword;
    @BindView(R.id.pev_refreshTime)
    public PersonalEntryView mPevRefreshTime;
    @BindView(R.id.pev_controlTalk)
    public PersonalEntryView mPevControlTalk;
    @BindView(R.id.pev_time_style)
    public PersonalEntryView mPevTimeStyle;
    // Hint row, shown while FloatPermissionManager reports that the permission is not granted; see
    // updateHintVisibility.
    @BindView(R.id.rl_hint)
    public RelativeLayout rlHint;

    @BindView(R.id.tv_logout)
    public TextView mTvLogout;
    @BindView(R.id.pev_unregister)
    public PersonalEntryView mPevUnregister;
    // Refund account row; refreshRefundAccount sets its visibility and showRefundAccount sets its
    // text.
    @BindView(R.id.pev_refund)
    public PersonalEntryView mPevRefundAccount;
    @BindView(R.id.pev_alipay)
    public PersonalEntryView mPevAlipay;
    @BindView(R.id.pev_wechat)
    public PersonalEntryView mPevWeChat;

    // Filled in initView. A sheet returns the index of the picked row and the handlers map it by
    // position, so the resource arrays must keep the order the switches expect: refresh 0→10,
    // 1→15, 2→20 and remind 0→1, 1→4, 2→5.
    public String[] refreshTimeItems;
    public String[] remindTypeItems;
    // Order matters: indexes 0, 1 and 2 map to the time_style values system, time and minutes in
    // applyTimeStyle, and back again in updateAccountViews.
    public final String[] timeStyleItems = new String[]{"跟随系统", "时间", "分钟"};

    // Last refund account delivered by the presenter. It stays null until showRefundAccount runs,
    // and resolveRefundObservable uses it to choose between verifying a new account and removing
    // the current one.
    public RefundAccountInfo refundAccountInfo;
    // False until the first onResume. The first hint update then runs without delay and later ones
    // wait 600 ms.
    public boolean resumed;
    // Kept as one instance so that code can detach it with setCheckedChangeListener(null), set the
    // switch, and then reattach the same listener.
    public final CompoundButton.OnCheckedChangeListener pushSwitchListener = this::onPushSwitchChanged;

    @Override
    public int initLayout() {
        return R.layout.activity_system_setting;
    }

    @Override
    public void initView() {
        // Defaults used when a key was never written: background display off, floating view on,
        // push off and carbon life on.
        mSVShowBackground.setChecked(PrefsUtils.getBoolean("floatview_show_background", false));
        mSVShow.setChecked(PrefsUtils.getBoolean("floatview_show", true));
        // The listener is detached while the stored state is restored, so opening the screen does
        // not start a permission request or a server update.
        mSvCarPushEnable.setCheckedChangeListener(null);
        mSvCarPushEnable.setChecked(PrefsUtils.getBoolean("push_enable", false));
        mSvCarPushEnable.setCheckedChangeListener(pushSwitchListener);
        mSvCarbonLifeEnable.setChecked(PrefsUtils.getBoolean("carbon_life_enable", true));

        // These listeners are attached only after the stored states are set, so the setChecked
        // calls above do not write the preferences back.
        mSVShow.setCheckedChangeListener((buttonView, isChecked) -> {
            onFloatViewChecked(buttonView, isChecked);
        });
        mSVShowBackground.setCheckedChangeListener((buttonView, isChecked) -> {
            onFloatViewBackgroundChecked(buttonView, isChecked);
        });
        mSvCarbonLifeEnable.setCheckedChangeListener((buttonView, isChecked) -> {
            onCarbonLifeChecked(buttonView, isChecked);
        });

        mViewDivider.setVisibility(View.GONE);
        mTvHeaderTitle.setText(getResources().getString(R.string.setting));
        refreshTimeItems = getResources().getStringArray(R.array.refresh_item);
        remindTypeItems = getResources().getStringArray(R.array.remindType_item);

        // initRefreshTime also starts loading the remind type.
        initRefreshTime();
        // Account rows depend on tourist state and the stored bind ids. The refund account and
        // push status are then requested; the false passed here contrasts with the true sent from
        // onPushSettingUpdated.
        updateAccountViews();
        reloadRefundAccount();
        updateDevicePush(false);
    }

    @Override
    public void initOnClick() {

    }

    // One handler for all bound rows, dispatched by view id. Tapping tv_setting asks again for the
    // permission that isNotificationEnabled checks, and the hint row reflects the result on the
    // next resume.
    @OnClick({R.id.pev_login_password, R.id.pev_refund, R.id.pev_alipay, R.id.pev_wechat, R.id.pev_remindType
            , R.id.pev_refreshTime, R.id.pev_controlTalk, R.id.ifv_back, R.id.tv_setting
            , R.id.tv_logout, R.id.pev_unregister, R.id.pev_time_style })
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        if (view.getId() == R.id.pev_login_password) {
            AppUtils.trackEvent("MoreVCSetUpLoginPwd");
            startLoginPasswordFlow();
        } else if (view.getId() == R.id.pev_refund) {
            startRefundFlow();
        } else  if (view.getId() == R.id.pev_alipay) {
            AppUtils.trackEvent("MoreVCSetUpBindAlipay");
            startAlipayBindFlow();
        } else  if (view.getId() == R.id.pev_wechat) {
            AppUtils.trackEvent("MoreVCSetUpBindWechat");
            startWechatBindFlow();
        } else if (view.getId() == R.id.pev_remindType) {
            showRemindTypeDialog();
        } else if (view.getId() == R.id.pev_refreshTime) {
            showRefreshTimeDialog();
        } else if (view.getId() == R.id.pev_controlTalk) {
            openAccessibilitySettings();
        } else if (view.getId() == R.id.ifv_back) {
            finish();
        } else if (view.getId() == R.id.tv_logout) {
            AppUtils.trackEvent("MoreVCSetUpLogout");
            showLogoutDialog();
        } else if (view.getId() == R.id.tv_setting) {
            FloatPermissionManager.requestPermissionAgain(this);
        } else if (view.getId() == R.id.pev_unregister) {
            openUnregisterPage();
        } else if (view.getId() == R.id.pev_time_style) {
            showTimeStyleDialog();
        }

    }

    @SuppressLint("CheckResult")
    public final void showTimeStyleDialog() {
        // The sheet emits the chosen index. The filter drops -1, so applyTimeStyle only receives a
        // picked row.
        new RxAlertView()
                .setItems(timeStyleItems)
                .showSheet(this)
                .filter(SystemSettingActivity::isTimeStyleChoiceValid)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyTimeStyle);
    }

    // True for any index except -1. It serves as the sheet filter.
    public static boolean isTimeStyleChoiceValid(Integer index) throws Exception {
        return index != -1;
    }

    // Shows the label at the index, then stores the matching key. For example, index 2 shows the
    // third label and stores minutes, which updateAccountViews maps back to index 2 on the next
    // load.
    private void applyTimeStyle(Integer index) throws Exception {
        mPevTimeStyle.setRightDes(timeStyleItems[index]);

        switch (index) {
            case 0:
                PrefsUtils.putString("time_style", "system");
                break;
            case 1:
                PrefsUtils.putString("time_style", "time");
                break;
            case 2:
                PrefsUtils.putString("time_style", "minutes");
                break;
            default:
                break;
        }
    }

    public final void showRefreshTimeDialog() {
        // The chosen index sets the row label from refreshTimeItems, stores 10, 15 or 20 in
        // refresh_time, and then posts TimeRefreshEvent.
        new RxAlertView()
                .setItems(refreshTimeItems)
                .showSheet(this)
                .filter(SystemSettingActivity::isRefreshChoiceValid)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer index) {

                        Logger2.logDebug("SystemSettingActivity", "refreshTime integer--->" + index);
                        mPevRefreshTime.setRightDes(refreshTimeItems[index]);
                        // The analytics label follows the same order: index 0 gives 10, index 1
                        // gives 15 and any other index gives 20.
                        AppUtils.trackEventWithClass(index == 0 ? "10" : index == 1 ? "15" : "20"
                                , "MoreVCSetUpRefreshTime");
                        switch (index) {
                            case 0:
                                PrefsUtils.putInt("refresh_time", 10);
                                break;
                            case 1:
                                PrefsUtils.putInt("refresh_time", 15);
                                break;
                            case 2:
                                PrefsUtils.putInt("refresh_time", 20);
                                break;
                            default:
                                break;
                        }
                        // Posted after the preference is written, so receivers read the new value.
                        EventBus.getDefault().post(new TimeRefreshEvent());
                    }
                });
    }

    public final void showLogoutDialog() {
        // Confirm dialog showing the logout tip. The logout steps run from onNegativeClick;
        // onPositiveClick does nothing.
        new ConfirmDialog(this, -1, getString(R.string.prompt), getString(R.string.logout_tip), new ViewClickListener() {
            @Override
            public void onNegativeClick(View view) {
                // Reloads person info, clears the session through UserManager, then opens the main
                // screen with index 4. onActivityResult runs the same sequence after a successful
                // unregister.
                mPresenter.loadPersonInfo();
                UserManager.getInstance().logout();
                RouteNavigator.openMainWithIndex(4);
            }

            @Override
            public void onPositiveClick(View view) {
            }

        }).show();
    }

    public final void showRemindTypeDialog() {
        new RxAlertView()
                .setItems(remindTypeItems)
                .showSheet(this)
                .filter(SystemSettingActivity::isRemindChoiceValid)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer index) {
                        Logger2.logDebug("SystemSettingActivity", "remindType integer--->" + index);
                        // Analytics class for the three choices; any index other than 0 or 1 is
                        // reported as the third.
                        AppUtils.trackEventWithClass(index == 0 ? "震动" : index == 1 ? "小云铃声" : "系统铃声"
                                , "MoreVCSetUpRemindType"
                        );
                        // 1 is both the code for index 0 and the fallback. Choices 1 and 2 play a
                        // sample through RingtonePlayer before the code is sent.
                        int remindType = 1;
                        switch (index) {
                            case 0:
                                remindType = 1;
                                break;
                            case 1:
                                remindType = 4; // 小云铃声
                                RingtonePlayer.getInstance().play("getup");
                                break;
                            case 2:
                                remindType = 5; // 系统铃声
                                RingtonePlayer.getInstance().play("");
                                break;
                            default:
                                break;
                        }
                        // The row text is not set here; it changes only through showRemindType.
                        mPresenter.setRemindType(remindType);
                    }
                });
    }

    // Opens the system accessibility settings. On return, onResume calls refreshRefundAccount,
    // which redraws the control-talk row from AppUtils.isTalkBackEnabled().
    public final void openAccessibilitySettings() {
        Intent accessibleIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        startActivity(accessibleIntent);
    }

    @Override
    public UserPresenter initPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act. After a bind or unbind screen, the row text is recomputed
        // from the stored uid preference.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ALIPAY_BIND) {
                mPevAlipay.setRightDes(AppUtils.getString(isAlipayBound() ? R.string.binded : R.string.unbind));
            } else if (requestCode == REQUEST_WECHAT_BIND) {
                mPevWeChat.setRightDes(AppUtils.getString(isWechatBound() ? R.string.binded : R.string.unbind));
            } else if (requestCode == REQUEST_UNREGISTER) {
                // 注销成功
                mPresenter.loadPersonInfo();
                UserManager.getInstance().logout();
                RouteNavigator.openMainWithIndex(4);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set after posting, so the first resume sees false and checks the hint at
        // once. Later resumes wait 600 ms before reading the permission state.
        new Handler().postDelayed(this::updateHintVisibility, resumed ? 600 : 0);
        resumed = true;
        // Redraws the control-talk row and the refund row visibility each time the screen comes
        // back to the front.
        refreshRefundAccount();
    }

    public final void initRefreshTime() {
        // Default is 15. A stored value other than 10, 15 or 20 leaves the row label unchanged.
        int refreshTime = PrefsUtils.getInt("refresh_time", 15);

        switch (refreshTime) {
            case 10:
                mPevRefreshTime.setRightDes(REFRESH_TIME_10_LABEL);
                break;
            case 15:
                mPevRefreshTime.setRightDes(REFRESH_TIME_15_LABEL);
                break;
            case 20:
                mPevRefreshTime.setRightDes(REFRESH_TIME_20_LABEL);
                break;
            default:
                break;
        }
        // The result arrives through showRemindType.
        mPresenter.loadRemindType();
    }

    @Override
    public void showRemindType(String remindType) {
        // Null or empty text is shown as an empty label.
        mPevRemindType.setRightDes(TextUtils.isEmpty(remindType) ? "" : remindType);
    }


    // Static switch callbacks that only write the preference; the button argument is unused.
    public static void onCarbonLifeChecked(CompoundButton buttonView, boolean isChecked) {
        PrefsUtils.putBoolean("carbon_life_enable", isChecked);
    }

    // Records the analytics event, then stores the background-display choice.
    public static void onFloatViewBackgroundChecked(CompoundButton buttonView, boolean isChecked) {
        AppUtils.trackEvent("MoreVCSetUpRouteTipSignOut");
        PrefsUtils.putBoolean("floatview_show_background", isChecked);
    }

    // Builds a page address that carries the stored user_token and the app package as query
    // parameters, and opens it in the bridge screen with REQUEST_UNREGISTER. onActivityResult logs
    // the user out when it returns RESULT_OK.
    public final void openUnregisterPage() {
        String url = "https://appactive.example/agreement_cancellation.html"
                + "?token=" + PrefsUtils.getString("user_token", "")
                + "&appSource=" + BaseApplication.getAppPackage();
        RouteNavigator.openBridgeForResult(
                this,
                REQUEST_UNREGISTER,
                url
        );
    }

    // Bound means the stored uid is non-empty; a missing key reads as the empty default and so
    // counts as unbound.
    public final boolean isAlipayBound() {
        return !(TextUtils.isEmpty(PrefsUtils.getString("user_alipayuid", "")));
    }

    public final boolean isWechatBound() {
        return !(TextUtils.isEmpty(PrefsUtils.getString("user_wechatuid", "")));
    }

    // When isOpen is true the row shows the close title and text, otherwise it shows the open
    // ones.
    public final void updateControlTalkView(boolean isOpen) {

        if (isOpen) {
            mPevControlTalk.setTitle(AppUtils.getAppContext().getString(R.string.control_talk_close));
            mPevControlTalk.setRightDes(AppUtils.getAppContext().getString(R.string.control_close));
        } else {
            mPevControlTalk.setTitle(AppUtils.getAppContext().getString(R.string.control_talk_open));
            mPevControlTalk.setRightDes(AppUtils.getAppContext().getString(R.string.control_open));
        }
    }


    /**
     * 可控小云开启或关闭时更新UI
     */
    public final void refreshRefundAccount() {
        // 可控小云状态
        updateControlTalkView(AppUtils.isTalkBackEnabled());
        // The refund row is shown only when AppConfig reports location enabled and the user is not
        // a tourist; every other case hides it.
        if (AppConfig.getInstance().isLocationEnabled() ) {
            if (mPresenter.isTourist()) {
                mPevRefundAccount.setVisibility(View.GONE);
            } else {
                mPevRefundAccount.setVisibility(View.VISIBLE);
            }
        } else {
            mPevRefundAccount.setVisibility(View.GONE);
        }
    }

    // The hint row is visible exactly when FloatPermissionManager reports that the permission is
    // not granted.
    private void updateHintVisibility() {
        boolean isOpen = isNotificationEnabled();
        rlHint.setVisibility(isOpen ? View.GONE : View.VISIBLE);
    }
    public final boolean isNotificationEnabled() {
        return FloatPermissionManager.isPermissionGranted(this);
    }


    // Sends deviceId, messageType 0 and isPush 1 or 0 to the presenter; the stored deviceId may be
    // empty.
    public final void setPushEnabled(boolean isOpen) {
        HashMap<String, String> params = new HashMap<>();
        String deviceId = PrefsUtils.getString("deviceId", "");
        params.put("deviceId", deviceId);
        params.put("messageType", "0");
        params.put("isPush", isOpen ? "1" : "0");
        mPresenter.updatePushSetting(params);
    }

    // Turning push on needs the phone permission first. Turning it off sends the update at once.
    private void onPushSwitchChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            Logger2.logDebug("SystemSettingActivity", "isChecked");

            checkPushPermissionAndUpdate();
        } else {
            setPushEnabled(false);
        }
    }

    // Guards against handling more than one permission result per request
    public boolean permissionChecked = false;

    private void checkPushPermissionAndUpdate() {

        // Reset before each request so that the first status of this request is handled.
        permissionChecked = false;

        // The message of each emitted PermissionState is parsed as JSON into a PermissionStatus,
        // and permissionChecked lets only the first onNext act.
        RxPermissions.requestPhone()
                .map(SystemSettingActivity::parsePermissionStatus)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<PermissionStatus>() {
                    @Override
                    public void onComplete() {
                        Logger2.logWarn("BusLineDetailPresenter", "SystemSettingActivity omComplete()");
                        super.onComplete();
                    }

                    @Override
                    public void onNext(@NonNull PermissionStatus status) {
                        if (permissionChecked) return;
                        permissionChecked = true;
                        // If granted, the push SDK is initialized before the server is told push
                        // is on. If denied, the switch goes back to off with its listener
                        // detached, so no disable request is sent.
                        if (status == PermissionStatus.HAVE_PERMISSION) {
                            Logger2.logDebug("SystemSettingActivity", "有读取手机权限");
                            AppInit.initPush(SystemSettingActivity.this);
                            setPushEnabled(true);
                        } else {
                            showMessage("请授予读取设备信息权限后再次尝试打开推送功能");
                            mSvCarPushEnable.setCheckedChangeListener(null);
                            mSvCarPushEnable.setChecked(false);
                            mSvCarPushEnable.setCheckedChangeListener(pushSwitchListener);
                            Logger2.logDebug("SystemSettingActivity", "取消读取手机权限");
                        }
                    }
                });
    }

    // Parses the message as JSON. A message that Gson cannot turn into a PermissionStatus ends the
    // chain with an error instead of reaching onNext.
    public static PermissionStatus parsePermissionStatus(PermissionState state) throws Exception {
        return new Gson().fromJson(state.getMessage(), PermissionStatus.class);
    }

    public final void startLoginPasswordFlow() {

        // A tourist first goes through requestLogin; a logged-in user goes to
        // requestVerifyPhone with the stored mobile. Only a true result reaches onNext.
        Observable.just(mPresenter.isTourist())
                .flatMap(SystemSettingActivity::buildLoginCheck)
                .filter(SystemSettingActivity::checkLoginAllowed)
                .subscribe(new BaseErrorObserver<Boolean>() {
                    // Runs only when the check emitted true, and redraws the rows in case a login
                    // changed the tourist state.
                    @Override
                    public void onNext(@NonNull Boolean allowed) {
                        updateAccountViews();
                    }
                });
    }

    // Tourists must log in first. resolveRefundObservable then picks the screen from the cached
    // refundAccountInfo, and a true result reloads the account from the presenter.
    public final void startRefundFlow() {

        Observable.just(mPresenter.isTourist())
                .flatMap(SystemSettingActivity::buildRefundLoginCheck)
                .filter(SystemSettingActivity::checkRefundAllowed)
                .flatMap(this::resolveRefundObservable)
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean allowed) {
                        reloadRefundAccount();
                    }
                });
    }

    // With no cached account or item, verification opens to add an account. Otherwise removal
    // opens with the current channel type, nickname and avatar. The incoming flag is always true
    // here because the filter already dropped false.
    private ObservableSource<Boolean> resolveRefundObservable(Boolean allowed) throws Exception {
        if (refundAccountInfo == null || refundAccountInfo.getItem() == null) {
            return buildRefundDefaultQuery();
        }
        return buildRefundAccountQuery();
    }

    public final void startAlipayBindFlow() {

        // Tourists must first pass requestLogin; a bound account opens the unbind screen
        // with type 1, an unbound one starts the Alipay user info request.
        Observable.just(mPresenter.isTourist())
                .flatMap(SystemSettingActivity::buildAlipayLoginCheck)
                .filter(SystemSettingActivity::checkAlipayAllowed)
                .subscribe(new BaseErrorObserver<Boolean>() {
                    // Runs only when the gate emitted true. A bound account opens the unbind
                    // screen, whose RESULT_OK with REQUEST_ALIPAY_BIND makes onActivityResult
                    // redraw the row text.
                    @Override
                    public void onNext(@NonNull Boolean allowed) {
                        updateAccountViews();
                        if (isAlipayBound()) {
                            RouteNavigator.openUnauthForResult(
                                    SystemSettingActivity.this,
                                    1,
                                    REQUEST_ALIPAY_BIND
                            );
                        } else {
                            // For an unbound account, the presenter starts the Alipay
                            // authorization request.
                            mPresenter.getAlipayUserInfoStr();
                        }
                    }
                });
    }

    // Same shape as the Alipay flow, with unbind type 2 and REQUEST_WECHAT_BIND. An unbound user
    // starts WeChat login through the presenter with this activity.
    public final void startWechatBindFlow() {

        Observable.just(mPresenter.isTourist())
                .flatMap(SystemSettingActivity::buildWechatLoginCheck)
                .filter(SystemSettingActivity::checkWechatAllowed)
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean allowed) {
                        updateAccountViews();
                        if (isWechatBound()) {
                            RouteNavigator.openUnauthForResult(
                                    SystemSettingActivity.this,
                                    2,
                                    REQUEST_WECHAT_BIND
                            );
                        } else {
                            mPresenter.loginWithWechat(SystemSettingActivity.this);
                        }
                    }
                });
    }

    // Both refund queries map the routed screen's PermissionState to its granted flag, so only a
    // granted result reaches the refund observer.
    public final ObservableSource<Boolean> buildRefundDefaultQuery() {
        return RouteNavigator.requestRefundAccountVerification()
                .map(PermissionState::isGranted);
    }

    // Reads the item fields of refundAccountInfo; it is called only after resolveRefundObservable
    // has found both non-null.
    public final ObservableSource<Boolean> buildRefundAccountQuery() {
        return RouteNavigator.requestRefundAccountRemove(
                        refundAccountInfo.getItem().getChannelType(),
                        refundAccountInfo.getItem().getNickName(),
                        refundAccountInfo.getItem().getAvatar()
                )
                .map(PermissionState::isGranted);
    }

    // Tourists get the login request. Others verify the stored user_mobile, which is empty if none
    // was stored, with the flag true.
    public static ObservableSource<Boolean> buildLoginCheck(Boolean isTourist) throws Exception {

        if (isTourist) {
            return RouteNavigator.requestLogin()
                    .map(PermissionState::isGranted);
        } else {
            String mobile = PrefsUtils.getString("user_mobile", "");
            return RouteNavigator.requestVerifyPhone(mobile, true)
                    .map(PermissionState::isGranted);
        }
    }

    // The refund, Alipay and WeChat gates share this shape: tourists must log in, and everyone
    // else passes straight through with true.
    public static ObservableSource<Boolean> buildRefundLoginCheck(Boolean isTourist) throws Exception {
        if (isTourist) {
            return RouteNavigator.requestLogin()
                    .map(PermissionState::isGranted);
        } else {
            return Observable.just(true);
        }
    }

    public static ObservableSource<Boolean> buildAlipayLoginCheck(Boolean isTourist) throws Exception {

        if (isTourist) {
            return RouteNavigator.requestLogin()
                    .map(PermissionState::isGranted);
        } else {
            return Observable.just(true);
        }
    }

    public static ObservableSource<Boolean> buildWechatLoginCheck(Boolean isTourist) throws Exception {

        if (isTourist) {
            return RouteNavigator.requestLogin()
                    .map(PermissionState::isGranted);
        } else {
            return Observable.just(true);
        }
    }

    // Used by showPersonInfo. An empty token means a third-party login with the access token and
    // type is still needed; otherwise the check passes with true.
    public static ObservableSource<Boolean> buildAccessTokenCheck(
            String accessToken, int type, Boolean isTokenEmpty
    ) throws Exception {
        if (isTokenEmpty) {
            return RouteNavigator.requestThirdLogin(accessToken, type)
                    .map(PermissionState::isGranted);
        } else {
            return Observable.just(true);
        }
    }

    // Identity predicates used as filter steps. A false value ends the chain without calling
    // onNext.
    public static boolean checkLoginAllowed(Boolean allowed) throws Exception {
        return allowed;
    }

    public static boolean checkAlipayAllowed(Boolean allowed) throws Exception {
        return allowed;
    }

    public static boolean checkWechatAllowed(Boolean allowed) throws Exception {
        return allowed;
    }

    public static boolean checkAccessTokenAllowed(Boolean allowed) throws Exception {
        return allowed;
    }

    public static boolean checkRefundAllowed(Boolean allowed) throws Exception {
        return allowed;
    }

    // Same -1 check as isTimeStyleChoiceValid, used for the refresh and remind sheets.
    public static boolean isRefreshChoiceValid(Integer index) throws Exception {
        return index != -1;
    }

    public static boolean isRemindChoiceValid(Integer index) throws Exception {
        return index != -1;
    }

    @Override
    public void showPersonInfo(PersonInfo info, int type) {
        // Missing info or a missing item ends here without any change.
        if (info == null) {
            return;
        }
        PersonInfo.ItemBean item = info.getItem();
        if (item == null) {
            return;
        }
        String token = item.getToken();
        String accessToken = item.getAccessToken();
        // An empty token triggers the third-party login request. On true, type 1 reposts the
        // CarbonTaskDoneEvent cached under carbontask_data when its value is 10, and the account
        // rows are then redrawn.
        Observable.just(TextUtils.isEmpty(token))
                .flatMap(isTokenEmpty -> buildAccessTokenCheck(accessToken, type, isTokenEmpty))
                .filter(SystemSettingActivity::checkAccessTokenAllowed)
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean allowed) {
                        if (type == 1) {
                            // The cache lookup may return null, which the check below handles; the
                            // cast expects the stored object to be a CarbonTaskDoneEvent.
                            CarbonTaskDoneEvent event = (CarbonTaskDoneEvent) CacheManager.getInstance().get("carbontask_data");
                            if (event != null && event.getValue() == 10) {
                                EventBus.getDefault().post(event);
                            }
                        }
                        updateAccountViews();
                    }
                });
    }

    @Override
    public void onPushSettingUpdated() {
        // After a push setting change, the status is reloaded with isQuerying true.
        updateDevicePush(true);
    }

    @Override
    public void showRefundAccount(RefundAccountInfo info) {
        // Stored before the view check, so later refund flows see the latest account even when the
        // row is not bound.
        this.refundAccountInfo = info;

        if (mPevRefundAccount == null) return;

        // Null or no item shows no_setting, channel 2 shows the WeChat label and channel 1 the
        // Alipay label. Any other channel leaves the previous text.
        if (info == null || info.getItem() == null) {
            mPevRefundAccount.setRightDes(getString(R.string.no_setting));
        } else if (info.getItem().getChannelType() == 2) {
            mPevRefundAccount.setRightDes(getString(R.string.weixin));
        } else if (info.getItem().getChannelType() == 1) {
            mPevRefundAccount.setRightDes(getString(R.string.alipay));
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // The presenter drives the progress dialog through this method.
        if (loading) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void showPushStatus(DevicePushStatusModel data) {
        // carPush 1 or 0 sets the switch without firing pushSwitchListener and stores push_enable
        // to match. Any other value changes nothing.
        if (data == null) return;

        if (data.carPush == 1) {
            mSvCarPushEnable.setCheckedChangeListener(null);
            mSvCarPushEnable.setChecked(true);
            mSvCarPushEnable.setCheckedChangeListener(pushSwitchListener);
            PrefsUtils.putBoolean("push_enable", true);
        } else if (data.carPush == 0) {
            mSvCarPushEnable.setCheckedChangeListener(null);
            mSvCarPushEnable.setChecked(false);
            mSvCarPushEnable.setCheckedChangeListener(pushSwitchListener);
            PrefsUtils.putBoolean("push_enable", false);
        }
    }

    // Redraws every account-dependent row: logout and unregister are hidden for tourists, the
    // login password row prompts tourists to log in, the bind rows follow the stored uids, and the
    // time style follows time_style.
    public final void updateAccountViews() {
        mTvLogout.setVisibility(mPresenter.isTourist() ? View.GONE : View.VISIBLE);
        mPevUnregister.setVisibility(mPresenter.isTourist() ? View.GONE : View.VISIBLE);
        mPevLoginPassword.setRightDes(AppUtils.getString(mPresenter.isTourist() ? R.string.loginAndReg : R.string.setting));
        mPevLoginPassword.setRightDesColor(mPresenter.isTourist() ? R.color.appColorPrimary : R.color.C999999);

        mPevAlipay.setRightDes(AppUtils.getString(isAlipayBound() ? R.string.binded : R.string.unbind));
        mPevWeChat.setRightDes(AppUtils.getString(isWechatBound() ? R.string.binded : R.string.unbind));

        // 时间格式：跟随系统（默认）、时间、分钟
        String timeStyle = PrefsUtils.getString("time_style", "system");
        // An unknown stored value leaves the row text unchanged.
        switch (timeStyle) {
            case "system":
                mPevTimeStyle.setRightDes(timeStyleItems[0]);
                break;
            case "time":
                mPevTimeStyle.setRightDes(timeStyleItems[1]);
                break;
            case "minutes":
                mPevTimeStyle.setRightDes(timeStyleItems[2]);
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        // Null or empty messages show no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }
    }

    // The device id is empty if none was ever stored.
    public final void updateDevicePush(boolean isQuerying) {
        mPresenter.loadPushStatus(PrefsUtils.getString("deviceId", ""), isQuerying);
    }

    // Turning the switch off also hides the floating window at once; turning it on only stores the
    // preference.
    public static void onFloatViewChecked(CompoundButton buttonView, boolean isChecked) {
        AppUtils.trackEvent("MoreVCSetUpRouteTip");
        PrefsUtils.putBoolean("floatview_show", isChecked);
        if (!isChecked) {
            FloatWindowService.getInstance().hide();
        }
    }

    // The result returns through showRefundAccount, which also updates the cached
    // refundAccountInfo.
    public final void reloadRefundAccount() {
        mPresenter.loadRefundAccount();
    }
}
