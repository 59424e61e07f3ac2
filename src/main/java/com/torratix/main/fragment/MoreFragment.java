/*
 * Drives the "more" tab: a header with avatar, nickname, sign-in button and two entry views, above
 * a list of menu rows for city switch, share, feedback, settings and about. Header and rows are
 * drawn from flags and strings in SpUtils and from MorePresenter callbacks arriving through the
 * MoreContract.MoreView methods. refreshAll first redraws from stored values, then asks the
 * presenter to reload, and the callbacks redraw again when answers arrive. EventBus handlers,
 * registered in onCreate and removed in onDestroy, trigger partial refreshes and show or dismiss
 * popups. The "carbon_sign" and "carbon_share" flags are written by presenter callbacks and read
 * when drawing the sign button and the share board.
 */
package com.torratix.main.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.base.BaseMvpFragment;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.CarbonInformation;
import com.torratix.dtcommon.bean.CitiesInfo;
import com.torratix.dtcommon.bean.MoreBean;
import com.torratix.dtcommon.bean.NoLoginInformation;
import com.torratix.dtcommon.bean.SignTipInfo;
import com.torratix.dtcommon.helper.LocationHelper;
import com.torratix.dtcommon.event.CityChangeEvent;
import com.torratix.dtcommon.event.CloseEvent;
import com.torratix.dtcommon.event.FeedbackPointEvent;
import com.torratix.dtcommon.event.ScanShareEvent;
import com.torratix.dtcommon.event.ShareDismissEvent;
import com.torratix.dtcommon.manager.LocationManager;
import com.torratix.dtcommon.manager.NavigationManager;
import com.torratix.dtcommon.ui.view.CarbonTipView;
import com.torratix.dtcommon.ui.view.CustomShareBoard;
import com.torratix.dtcommon.ui.view.MiddleEntryView;
import com.torratix.dtcommon.ui.view.ScanShareView;
import com.torratix.dtcommon.ui.view.ViewEmpty;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.CircleTransform;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.main.R;
import com.torratix.main.adapter.MoreAdapter;
import com.torratix.main.presenter.MoreContract;
import com.torratix.main.presenter.MorePresenter;
import com.midanor.socialshare.ShareEnum;
import share.ShareItemsBuilder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as header click listener, list item listener and the view side of MoreContract, so
 * presenter results land in the on... callbacks below.
 */
public class MoreFragment extends BaseMvpFragment implements BaseQuickAdapter.OnItemClickListener, MoreContract.MoreView {
    @BindView(R.id.iv_userIcon)
    ImageView mIvUserIcon;
    @BindView(R.id.tv_loginAndReg)
    TextView mTvLoginAndReg;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.entry_green_shop)
    MiddleEntryView mEntryGreenShop;
    @BindView(R.id.entry_carbon_task)
    MiddleEntryView mEntryCarbonTask;
    @BindView(R.id.tv_unLoginDes)
    TextView mTvUnLoginDes;
    @BindView(R.id.iv_carbon)
    ImageView mIvCarbon;
    @BindView(R.id.recy_more)
    RecyclerView mRecyMore;

    /**
     * Created in initMoreList; initListener and refreshFeedbackPoint use it without a null check,
     * so initData must have run before them.
     */
    private MoreAdapter moreAdapter;
    /**
     * Rows kept by reference so later code can change their right text or red point and then
     * notify the adapter; the city row is created even when it is not added to the list.
     */
    private MoreBean cityMoreBean;
    private MoreBean shareMoreBean;
    private MoreBean feedbackMoreBean;
    /**
     * Last item from onCarbonInformation, or null until one arrives, in which case the balance
     * text is left empty.
     */
    private CarbonInformation.ItemBean carbonItem;
    private ArrayList<MoreBean> moreBeans = new ArrayList<>();//更多数据源
    /**
     * Passed to Glide's override so the avatar is decoded as a 66dp square.
     */
    private int avatarSize = AppUtils.dpToPx(66.0F);//用户头像大小
    /**
     * Latest answer from onNoLoginInformation; openGreenMarket reads its newest task id to clear
     * the red point.
     */
    private NoLoginInformation noLoginInfo;
    /**
     * Kept so ShareDismissEvent can close the board.
     */
    private PopupWindow sharePopup;
    /**
     * Kept so a ScanShareEvent with show false can close it.
     */
    private PopupWindow scanSharePopup;//扫描码分享保存弹窗

    @Override
    protected BasePresenter initPresenter() {
        // Every later cast to MorePresenter relies on createPresenter returning that type.
        return createPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment life, so handlers can run while no view exists; some
        // of them check rootView or null fields first.
        EventBus.getDefault().register(this);
    }

    protected MorePresenter createPresenter() {
        return new MorePresenter(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_more;
    }

    @Override
    public void initData() {
        initMoreList();
    }

    private void initMoreList() {
        // Cleared so a repeated initData does not add the rows twice.
        moreBeans.clear();

        // The last constructor argument is the type code read in onItemClick: 1 city, 2 share, 3
        // feedback, 4 settings, 5 about.
        cityMoreBean = new MoreBean(R.drawable.city_switch_20, AppUtils.getString(R.string.city_switch), 1);
        shareMoreBean = new MoreBean(R.drawable.share_me_20, AppUtils.getString(R.string.share_me), AppUtils.getString(R.string.get_carbon), 2);
        feedbackMoreBean = new MoreBean(R.drawable.feedback_me_20, AppUtils.getString(R.string.help_and_feedback), 3);

        MoreBean settingsBean = new MoreBean(R.drawable.settings_me_20, AppUtils.getString(R.string.settings_me), 4);
        MoreBean aboutBean = new MoreBean(R.drawable.about_me_20, AppUtils.getString(R.string.about_me), 5);

        // The city row exists only for users who are not logged in, so list positions shift by one
        // between the two states; onItemClick dispatches on type for this reason.
        if (!AppUtils.isLogin()) {
            moreBeans.add(cityMoreBean);
        }

        moreBeans.add(shareMoreBean);
        moreBeans.add(feedbackMoreBean);
        moreBeans.add(settingsBean);
        moreBeans.add(aboutBean);

        mRecyMore.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        moreAdapter = new MoreAdapter(moreBeans);
        mRecyMore.setAdapter(moreAdapter);
        // 8dp spacer above the rows and an empty footer below them.
        moreAdapter.addHeaderView(new ViewEmpty(AppUtils.getAppContext(), AppUtils.dpToPx(8.0F)));
        moreAdapter.addFooterView(new ViewEmpty(AppUtils.getAppContext()));
    }

    private void refreshSignView() {
        // Three states: a tourist sees the carbon sign text in white on the unsigned background
        // with the carbon icon hidden; a logged-in user who has not signed sees the sign text in
        // white; a signed user sees the calendar text in C008DFF on the signed background.
        boolean isSign = SpUtils.getBoolean("carbon_sign", false);

        //是否签到了
        mTvSign.setText(((MorePresenter) presenter).isTourist() ? AppUtils.getString(R.string.sign_carbon) : !isSign ? AppUtils.getString(R.string.sign) : AppUtils.getString(R.string.sign_calendar));
        mTvSign.setTextColor(((MorePresenter) presenter).isTourist() ? AppUtils.getAppContext().getResources().getColor(R.color.CFFFFFF) :
                isSign ? AppUtils.getAppContext().getResources().getColor(R.color.C008DFF) :
                        AppUtils.getAppContext().getResources().getColor(R.color.CFFFFFF));

        Drawable drawable = ((MorePresenter) presenter).isTourist() ? AppUtils.getAppContext().getResources().getDrawable(R.drawable.shape_unsign_bg) :
                isSign ? AppUtils.getAppContext().getResources().getDrawable(R.drawable.shape_signed_bg) :
                        AppUtils.getAppContext().getResources().getDrawable(R.drawable.shape_unsign_bg);
        mTvSign.setBackgroundDrawable(drawable);

        // Tourists get a login prompt; otherwise the balance, e.g. a count of 120 gives "120 碳币",
        // or empty text while carbonItem is null.
        mTvUnLoginDes.setText(((MorePresenter) presenter).isTourist() ? getString(R.string.login_get_carbon) : carbonItem != null ? carbonItem.getCarbonCoinCount() + " 碳币" : "");
        mIvCarbon.setVisibility(((MorePresenter) presenter).isTourist() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so each visit is counted as one page view.
        MobclickAgent.onPageStart("MinePage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MinePage");
    }

    private void loadUserIcon() {
        String iconPath = SpUtils.getString("user_icon_path", "");
        // Loads into a 66dp square, centre-crops, then applies the circle transform; the default
        // user icon shows until the load finishes.
        Glide.with(this).load(iconPath).
                override(avatarSize, avatarSize).centerCrop().
                transform(new CircleTransform(activity)).placeholder(R.drawable.user_icon).into(mIvUserIcon);
    }

    private void refreshLoginText() {
        // Nickname falls back to the stored mobile number, then to empty text; tourists see the
        // login/register label instead.
        String nickName = SpUtils.getString("user_nickname", SpUtils.getString("user_mobile", ""));
        mTvLoginAndReg.setText(((MorePresenter) presenter).isTourist() ? getString(R.string.loginAndReg) : nickName);
    }

    @Override
    public void initListener() {
        // All five header views route to onClick, which calls the base class first.
        mIvUserIcon.setOnClickListener(this);
        mTvLoginAndReg.setOnClickListener(this);
        mEntryGreenShop.setOnClickListener(this);
        mTvSign.setOnClickListener(this);
        mEntryCarbonTask.setOnClickListener(this);
        moreAdapter.setOnItemClickListener(this);
    }

    @Override
    public void refreshData() {
        // The refresh touches bound views, so it is skipped when no view has been created.
        if (rootView != null) {
            refreshAll();
        }
    }

    private void refreshAll() {
        // Local state is redrawn from stored values first; the presenter requests that follow
        // report back through the MoreView callbacks, which redraw again.
        hideLoading();
        LocationHelper.getInstance().reset();
        refreshLoginText();
        loadUserIcon();
        refreshFeedbackPoint();
        // Drawn here from the stored flag, then redrawn in onCarbonInformation once fresh data
        // arrives.
        refreshSignView();
        loadCarbonInfo();
        refreshCarbonItem();
        loadCarbonTask();
    }

    private void loadCarbonTask() {
        ((MorePresenter) presenter).getNewestTask();
    }

    private void refreshCarbonItem() {

        // Null until initMoreList has built the rows.
        if (shareMoreBean == null) {
            return;
        }

        shareMoreBean.setRightDes(getString(((MorePresenter) presenter).isTourist() ? R.string.login_get_carbon : R.string.get_carbon));

        moreAdapter.notifyDataSetChanged();
    }

    private void loadCarbonInfo() {
        ((MorePresenter) presenter).getCarbonInformation();
    }

    private void refreshFeedbackPoint() {
        // The red point follows the "feedback" flag; FeedbackPointEvent re-runs this after the
        // flag changes.
        feedbackMoreBean.setShowRedPoint(SpUtils.getBoolean("feedback", false));
        moreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // Avatar and name both open the user centre.
        if (i == R.id.tv_loginAndReg || i == R.id.iv_userIcon) {// 电话号码 昵称
            openCarbonPage();

        } else if (i == R.id.entry_green_shop) {// 绿色商城
            AppUtils.trackEvent("GreenMarket", "MoreVC");
            openGreenMarket();

        } else if (i == R.id.tv_sign) {//是否签到
            handleCarbonSign();

        } else if (i == R.id.entry_carbon_task) {
            NavigationManager.openCarbonTask();
        }
    }

    private void openFeedback() {
        NavigationManager.openFeedback();
    }

    /**
     * 处理城市切换
     */
    private void handleCitySwitch() {
        // Logged-in users go straight to the presenter's default-city switch; others first fetch
        // supported cities, which come back in onCitiesInfo.
        if (AppUtils.isLogin()) {
            ((MorePresenter) presenter).switchDefaultCity();
        } else {
            ((MorePresenter) presenter).getSupportCities();
        }
    }

    private void openGreenMarket() {

        // Tourists are sent to login instead of the market.
        if (((MorePresenter) presenter).isTourist()) {
            NavigationManager.openLogin(true);
        } else {

            //隐藏红点
            if (noLoginInfo != null && noLoginInfo.getItem() != null) {
                // Storing the newest task id makes the comparison in onNoLoginInformation equal,
                // so the red point is off after the next refresh.
                SpUtils.putInt("green_market_activity_id", noLoginInfo.getItem().getNewestTaskId());
            }

            // The stored user token is appended as a query parameter.
            NavigationManager.openWeb("https://m.transit.example/v2/duiba/loginDuiba?token="
                    + SpUtils.getString("user_token", ""));
        }
    }

    private void handleCarbonSign() {

        if (((MorePresenter) presenter).isTourist()) {
            AppUtils.trackEvent("UnLogin", "CarbonSign");
            NavigationManager.openLogin(true);
        } else {
            // Already signed opens the carbon centre; otherwise the presenter signs, and success
            // comes back in onSignSuccess.
            boolean isSign = SpUtils.getBoolean("carbon_sign", false);
            if (isSign) {//去碳币中心

                NavigationManager.openCarbonCenter();
            } else {
                AppUtils.trackEvent("Login", "CarbonSign");
                ((MorePresenter) presenter).carbonSign();
            }
        }
    }


    /**
     * A loading indicator covers the share; only a successful result tells the presenter, while
     * error and cancel just hide the indicator.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
            showLoading();
        }

        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            hideLoading();
            ((MorePresenter) presenter).onShareSuccess();
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
            hideLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
            hideLoading();
        }
    };

    /**
     * 请求分享文件存储权限
     */
    private void requestStoragePermission() {
        // Code 125 ties this request to the @PermissionYes(125) and @PermissionNo(125) methods;
        // results reach them through onRequestPermissionsResult.
        AndPermission.with(this)
                .requestCode(125)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .send();
    }

    private void showShareBoard() {
        ShareItemsBuilder shareManager = new ShareItemsBuilder(activity);
        ArrayList<ShareEnum> shareEnums = shareManager.build(true, true);
        CustomShareBoard shareBoard = new CustomShareBoard(AppUtils.getAppContext());

        // Set by onCarbonInformation; together with tourist status it decides whether the board
        // shows the share reward.
        boolean isShare = SpUtils.getBoolean("carbon_share", false);
        // 已登录且未分享过时显示分享奖励
        shareBoard.init(activity, shareEnums, shareListener, !((MorePresenter) presenter).isTourist() && !isShare);

        // Focusable full-screen popup over a translucent backdrop; the anchor view only supplies
        // the window to show in.
        sharePopup = new PopupWindow(shareBoard, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        ColorDrawable popDrawable = new ColorDrawable(0x4D000000);
        sharePopup.setBackgroundDrawable(popDrawable);
        sharePopup.showAtLocation(mTvLoginAndReg, Gravity.BOTTOM, 0, 0);
        shareBoard.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to AndPermission so it can call the matching annotated method.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(125)
    private void getLocationYes(List<String> grantedPermissions) {
        //授权成功
        showShareBoard();
    }

    /**
     * On denial a non-cancelable dialog offers this app's settings page; the cancel button only
     * closes it.
     */
    @PermissionNo(125)
    private void getLocationNo(List<String> deniedPermissions) {
        //授权失败
        new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.friendly_reminder))
                .setMessage(getString(R.string.no_sd_permission_share))
                .setPositiveButton(getString(R.string.go_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package" URI with this app's name selects its own details page.
                        intent.setData(Uri.fromParts("package", AppUtils.getAppContext().getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void openCarbonPage() {
        NavigationManager.openUserCenter();
    }


    @Subscribe
    public void onEventMainThread(FeedbackPointEvent event) {
        // The event can arrive before initMoreList has built the rows and adapter.
        if (feedbackMoreBean != null && moreAdapter != null) {
            refreshFeedbackPoint();
        }
    }

    @Subscribe
    public void onEventMainThread(CloseEvent event) {
        // A full refresh runs only while a view exists.
        if (rootView != null) {
            refreshAll();
        }
    }

    @Subscribe
    public void onEventMainThread(ShareDismissEvent event) {
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
    }

    @Subscribe
    public void onEventMainThread(ScanShareEvent event) {

        // The event's flag chooses between opening a new scan-share popup and closing the one
        // shown.
        if (event.isShow()) {
            showScanSharePopup();
        } else {
            if (scanSharePopup != null && scanSharePopup.isShowing()) {
                scanSharePopup.dismiss();
            }
        }
    }

    private void showScanSharePopup() {
        // Login state is passed in so the view can draw for logged-in users or tourists.
        ScanShareView scanShareView = new ScanShareView(AppUtils.getAppContext(), AppUtils.isLogin());
        scanSharePopup = new PopupWindow(scanShareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        ColorDrawable popDrawable = new ColorDrawable(0x4D000000);
        scanSharePopup.setBackgroundDrawable(popDrawable);
        scanSharePopup.setAnimationStyle(R.style.PopupShare);
        scanSharePopup.showAtLocation(mTvLoginAndReg, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the share API's resources along with the fragment.
        UMShareAPI.get(AppUtils.getAppContext()).release();
    }

    @Override
    public void onSignSuccess(SignTipInfo signTipInfo) {

        // With no info, no tip is shown and the sign flag stays unchanged.
        if (signTipInfo == null) {
            return;
        }

        CarbonTipView carbonTipView = new CarbonTipView(AppUtils.getAppContext());
        // Example: carbon 5, accumulated 10 gives "+15碳币" and the extra-reward text; carbon 5,
        // accumulated 0, 26 days gives "+5碳币" and the keep-going text; 3 days with 4 to go gives
        // the surprise-in-4-days text.
        boolean isShowExpired = signTipInfo.getAccumulatedReward() > 0;
        carbonTipView.setCarbonCount("+" + (isShowExpired ? signTipInfo.getCarbonCount() + signTipInfo.getAccumulatedReward() : signTipInfo.getCarbonCount()) + "碳币");

        carbonTipView.setCarbonDes(isShowExpired ? "累计签到" + signTipInfo.getCarbonPreDay() + "天，恭喜获得额外奖励！" : signTipInfo.getCarbonPreDay() >= 25 ? "已累计签到" + signTipInfo.getCarbonPreDay() + "天，再接再厉哦~" : "已累计签到" + signTipInfo.getCarbonPreDay() + "天，再签到" + signTipInfo.getCarbonRewDay() + "天有惊喜哦~");
        carbonTipView.show();
        // Set locally so the button flips at once; the carbon info request that follows overwrites
        // it with the server's value.
        SpUtils.putBoolean("carbon_sign", true);

        refreshSignView();

        ((MorePresenter) presenter).getCarbonInformation();
    }

    @Override
    public void setLoading(boolean show) {
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void onCarbonInformation(CarbonInformation carbonInformation) {

        //是否签到了
        boolean showItem = carbonInformation == null || carbonInformation.getItem() == null;
        // showItem is true when there is no item; then carbonItem is cleared and both flags are
        // stored as false.
        carbonItem = showItem ? null : carbonInformation.getItem();
        boolean isSign = !showItem && carbonInformation.getItem().isSign();
        SpUtils.putBoolean("carbon_sign", isSign);
        SpUtils.putBoolean("carbon_share", !showItem && carbonInformation.getItem().isShare());
        refreshSignView();
    }

    @Override
    public void onCitiesInfo(CitiesInfo citiesInfo) {
        // A null answer is ignored; an answer without an item falls back to the default-city
        // switch.
        if (citiesInfo == null) {
            return;
        }

        CitiesInfo.ItemBean itemBean = citiesInfo.getItem();
        if (itemBean != null) {
            showCitySwitchDialog(itemBean);
        } else {
            ((MorePresenter) presenter).switchDefaultCity();
        }
    }

    @Override
    public void onNoLoginInformation(NoLoginInformation noLoginInformation) {

        // Stored even when null, which makes openGreenMarket skip saving a task id.
        noLoginInfo = noLoginInformation;

        //新任务红点
        int cacheGreenNeedId = SpUtils.getInt("green_market_activity_id", 0);
        // Red point shows when the newest task id differs from the stored one, which is 0 until
        // openGreenMarket first saves it; missing info hides it.
        boolean showGreenRedPoint = noLoginInformation != null && noLoginInformation.getItem() != null && noLoginInformation.getItem().getNewestTaskId() != cacheGreenNeedId;
        mEntryGreenShop.setSurprisedIcon(showGreenRedPoint);
    }

    private void showCitySwitchDialog(CitiesInfo.ItemBean itemBean) {
        List<CitiesInfo.ItemBean.SupportCitiesBean> supportCities = itemBean.getSupportCities();
        // Current city name, or empty text, compared later to mark whether the chosen city is the
        // located one.
        String curLocationCity = itemBean.getCurrentCity() != null ? itemBean.getCurrentCity().getName() : "";

        if (supportCities == null || supportCities.isEmpty()) {
            return;
        }
        // Indexes match supportCities, so a clicked position maps straight back to its city; null
        // entries leave their slot null.
        String[] desArray = new String[supportCities.size()];
        for (int i = 0; i < supportCities.size(); i++) {
            CitiesInfo.ItemBean.SupportCitiesBean supportCitiesBean = supportCities.get(i);
            if (supportCitiesBean == null) {
                continue;
            }
            desArray[i] = supportCitiesBean.getName();
        }

        AlertView alertView = new AlertView(null, null, getString(R.string.cancel),
                null, desArray, activity,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                // A position of -1 is treated as no city chosen.
                if (position == -1) {
                    return;
                }
                LocationHelper.getInstance().reset();
                CitiesInfo.ItemBean.SupportCitiesBean supportCitiesBean = supportCities.get(position);
                if (supportCitiesBean == null) {
                    return;
                }

                // Applies the chosen city's name, bus flag, code and coordinates, and whether it
                // equals the current city.
                LocationManager.getInstance().setCity(supportCitiesBean.getName(), supportCitiesBean.isCustombus()).
                        setCityCode(supportCitiesBean.getCode()).
                        setLatitude(supportCitiesBean.getLatitude()).
                        setLongitude(supportCitiesBean.getLongitude()).
                        setLocationCity(curLocationCity.equals(supportCitiesBean.getName()));

                ((MorePresenter) presenter).onCityChanged();

                // Redraws and reloads everything for the new city.
                refreshAll();
            }
        });

        alertView.setCancelable(true);
        alertView.show();
    }

    @Subscribe
    public void onEventMainThread(CityChangeEvent event) {

        // Logged-in users have no city row to update.
        if (AppUtils.isLogin()) {
            return;
        }

        if (cityMoreBean == null) {
            return;
        }

        // An empty event name falls back to a fixed default city name.
        cityMoreBean.setRightDes(!TextUtils.isEmpty(event.getCityName()) ? event.getCityName() : "杭州");

        moreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions past the row list are ignored.
        if (position >= moreBeans.size()) {
            return;
        }

        MoreBean moreBean = moreBeans.get(position);

        if (moreBean == null) {
            return;
        }

        // Dispatch is by type code, not position, so it works with or without the city row.
        switch (moreBean.getType()) {
            case 3:
                openFeedback();
                break;
            case 1:// 城市切换
                handleCitySwitch();
                break;
            case 2:
                // Sharing starts with the storage permission; the board opens only once it is
                // granted.
                requestStoragePermission();
                break;
            case 4:
                NavigationManager.openSettings();
                break;
            case 5:
                NavigationManager.openAbout();
                break;
            case 6://加盟商户
                NavigationManager.openWeb("file:///android_asset/ExampleApp.html");
                break;
            default:
                break;
        }
    }
}
