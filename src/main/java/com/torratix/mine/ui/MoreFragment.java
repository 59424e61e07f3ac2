/*
 * Drives the "more" tab of the profile area as the view half of an MVP pair with
 * MinePresenterImpl. refreshAll first redraws local state (name, avatar, red points, carbon
 * balance) from preferences and cached fields, then asks the presenter for remote data, which
 * returns through the show* callbacks. Menu rows live in moreBeans, shown by EntryAdapter, and
 * rows are inserted or removed in place as bind status, mall config and invite config arrive; each
 * change is followed by notifyDataSetChanged. QR scan results arrive either through the capture
 * activity's listener callback or through onActivityResult, and both paths go to handleScanResult.
 * EventBus events, subscribed from onCreate to onDestroy, trigger refreshes, uploads and loads.
 */
package com.torratix.mine.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ui.home.EntryAdapter;
import alertview.RxAlertView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.base.BaseMvpFragment;
import com.torratix.dtcommon.bean.CarbonInformation;
import com.torratix.dtcommon.bean.InternalMallInfo;
import com.torratix.dtcommon.bean.InviteUseBean;
import com.torratix.dtcommon.bean.MarketInfo;
import com.torratix.dtcommon.bean.MoreBean;
import com.torratix.dtcommon.bean.ScanResultBean;
import com.torratix.dtcommon.bean.ScanResultWrapper;
import com.torratix.dtcommon.bean.SignTipInfo;
import com.torratix.dtcommon.bean.UserBindStatusInfo;
import com.torratix.dtcommon.bean.UserViewVideoAddCarbon;
import com.torratix.dtcommon.bean.YueshiMallInfo;
import com.torratix.dtcommon.event.CarbonTaskDoneEvent;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon.ui.view.ToastVideoAdTipView;
import com.torratix.dtcommon.ui.view.ViewEmpty;
import com.torratix.mine.R;
import com.torratix.mine.R2;
import com.torratix.mine.bean.ExpiredDetailModel;
import com.torratix.mine.bean.IntegralDetailModel;
import com.torratix.mine.bean.SigninBean;
import com.torratix.mine.bean.UserSignInfo;
import com.torratix.mine.ui.view.MineDiamonKongView;
import com.torratix.mine.ui.view.SigninLayout;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.point.DtPointView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import app.data.AppConfigManager;
import app.data.LocationHelper;

import carbon.dialog.AccreditDialog;
import carbon.dialog.CarbonSignInTipDialog;
import carbon.dialog.CarbonTipDialog;

import app.bean.AppSettings;
import app.bean.CheckableText;
import app.bean.ExpandedFlag;
import app.bean.RedPointChangedEvent;
import events.TicketClaimEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.analytics.AppConfig;
import app.analytics.CityLocation;
import app.analytics.RedPointManager;
import app.analytics.RouteNavigator;
import app.analytics.UserManager;

import mine.MineContract;
import mine.MinePresenterImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.permission3.RxPermissions;
import app.permission3.PermissionState;

import app.common.ShareDataProvider;

import app.rx.BaseErrorObserver;

import share.ShareBuilder;

import app.util2.AppUtils;
import app.util2.CacheManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import app.util2.JsBridge;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import app.util2.SignUtils;
import app.util2.ToastUtils;

/**
 * Callbacks reach this class in four ways: presenter results through MineContract.MineView, list
 * row taps through onItemClick, sign-in cells through onSingleViewClick, and the capture screen
 * through K and m0. K registers the capture screen and m0 hands over its result bundle.
 */
@SuppressLint("NonConstantResourceId")
public class MoreFragment extends BaseMvpFragment<MinePresenterImpl> implements MineContract.MineView,
        BaseQuickAdapter.OnItemClickListener, SigninLayout.OnSingleViewClickListener,
        CaptureActivity.c_2 {

    /**
     * ButterKnife fills these fields after the layout is inflated, so they are null until then;
     * showUnreadStatus and showPayResult check for null before touching their views.
     */
    @BindView(R2.id.ifv_left)
    public IconFontView mIfvLeft;
    @BindView(R2.id.ifv_right)
    public IconFontView mIvRight;
    @BindView(R2.id.tv_loginAndReg)
    public TextView mTvLoginAndReg;
    @BindView(R2.id.iv_userIcon)
    public ImageView mIvUserIcon;
    @BindView(R2.id.iv_scan)
    public ImageView mIvScan;
    @BindView(R2.id.iv_edit)
    public ImageView mIvEdit;
    @BindView(R2.id.cl_expired_tip)
    public ConstraintLayout mClExpiredTip;
    @BindView(R2.id.tv_expiredCoin)
    public TextView mTxtExpiredCoin;
    @BindView(R2.id.cl_carbon_coin)
    public ConstraintLayout mClCarbonCoin;
    @BindView(R2.id.txt_accredit)
    public TextView mTxtAccredit;
    @BindView(R2.id.txt_integral_count)
    public TextView mTxtIntegralCount;
    @BindView(R2.id.view_divide)
    public View mViewDivide;
    @BindView(R2.id.cl_integral)
    public ConstraintLayout mClIntegral;
    @BindView(R2.id.tv_carbonCoinCount)
    public TextView mTxtCarbonCoinCount;
    @BindView(R2.id.tv_unLoginDes)
    public TextView mTvUnLoginDes;
    @BindView(R2.id.rv_more)
    public RecyclerView mRvMore;
    @BindView(R2.id.right_point)
    public DtPointView mRightPoint;
    @BindView(R2.id.container)
    public LinearLayout mContainer;
    @BindView(R2.id.iv_auth)
    public ImageView mIvAuth;

    /**
     * The avatar size is converted from dp to pixels once per instance and passed to Glide's
     * override in loadUserIcon.
     */
    public final int iconWidth = AppUtils.dpToPx(66);
    public final int iconHeight = AppUtils.dpToPx(66);
    /**
     * Passed to startCaptureWithListener when the scanner opens, and compared in onActivityResult
     * so that only this screen's results reach handleScanResult.
     */
    public final int requestCode = 101;
    /**
     * Created on first use in showAuthDialog and reused afterwards, so its listener keeps pointing
     * at this fragment's presenter.
     */
    public AccreditDialog confirmDialog;
    /**
     * Once set, it is never cleared, so the sign-in guide appears at most once per fragment
     * instance, even if the preference flag was never written.
     */
    public CarbonSignInTipDialog signinGuideTip;
    /**
     * Rows are added and removed in place, so the list is never reassigned. initMoreList clears
     * and refills it, and the invite and mall rows are inserted at index 0 later.
     */
    public final ArrayList<MoreBean> moreBeans = new ArrayList<>();
    public EntryAdapter moreAdapter;
    /**
     * Time of the last accepted feedback tap in milliseconds; openFeedback compares against it to
     * drop repeated taps.
     */
    public long lastFeedbackClickTime = 0L;

    /**
     * Held weakly so this fragment does not keep a finished capture screen alive.
     * finishCaptureActivity, resetScan and restartScan all check get() for null first.
     */
    public WeakReference<CaptureActivity> captureActivity;

    /**
     * These row objects are kept so later code can find them with contains or remove, and can
     * change their red point or right-hand text without searching the list.
     */
    public MoreBean cityBean;
    public MoreBean shareBean;
    public MoreBean feedbackBean;
    public MoreBean inviteBean;
    public MoreBean cardBagBean;
    /**
     * Latest carbon balance item, or null when the response or its item was missing;
     * refreshCarbonCoin shows an empty count in that case.
     */
    public CarbonInformation.ItemBean carbonItem;
    /**
     * Set in showBindStatus before the result code is checked. The INVITE_CODE click reads it, and
     * the invite row is only inserted by showBindStatus.
     */
    public UserBindStatusInfo.DescConfigBean descConfig;

    /**
     * Replaced each time initDiamondView runs; loadUserIcon refreshes it along with the avatar.
     */
    public MineDiamonKongView diamondKongView;

    /**
     * 展示金刚区域
     */
    public final void initDiamondView() {
        // Clearing the container first means a second call replaces the diamond view rather than
        // stacking another one below it.
        mContainer.removeAllViews();
        diamondKongView = new MineDiamonKongView(getActivity());
        mContainer.addView(diamondKongView);
    }

    @Override
    public void showUnreadStatus(boolean isUnread) {
        if (mRightPoint != null)
            mRightPoint.setVisibility(isUnread ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSignSuccess() {

    }

    @Override
    public void showSignFailure() {

    }

    @Override
    public void showBindError() {

    }

    @Override
    public void showSignInfo(UserSignInfo info) {

    }

    @Override
    public void showUploadResult(boolean isSuccess, String msg) {
        // On success the presenter is told to update visibility. On failure a toast appears only
        // when there is a message and the fragment still has a context.
        if (isSuccess)
            mPresenter.handleVisibility(true);
        else if (!TextUtils.isEmpty(msg) && getContext() != null)
            ToastUtils.showToast(getContext(), msg);
    }


    @Override
    public void K(CaptureActivity activity) {
        // The capture screen calls this to register itself, and later scan handling uses the
        // stored reference to finish it, show its invalid-code dialog or restart scanning.
        captureActivity = new WeakReference<>(activity);
    }

    @Override
    public void showIntegralDetail(IntegralDetailModel data) {
        //如果通过接口配置暂时关闭积分功能
        if (data.isWhite == 1 || AppUtils.isIntegralEnabled()) {
            // The integral block appears when the server marks the user as whitelisted (isWhite ==
            // 1) or integral is enabled app-wide; otherwise the block and its divider are hidden.
            mViewDivide.setVisibility(View.GONE);
            mClIntegral.setVisibility(View.VISIBLE);
            // An authorized user sees the point count and can tap through to the detail page. An
            // unauthorized user sees only the authorize button, which opens the confirmation
            // dialog.
            if (data.isAuthorized == 1) {
                mTxtIntegralCount.setVisibility(View.VISIBLE);
                // An empty point string is shown as "0.00", the same default openIntegralDetail
                // puts into its URL.
                mTxtIntegralCount.setText(TextUtils.isEmpty(data.point) ? "0.00" : data.point);
                mTxtAccredit.setVisibility(View.GONE);
                mClIntegral.setOnClickListener(v -> openIntegralDetail(data, v));
                //获取积分有效期剩余积分
                mPresenter.loadExpiredDetail();
            } else {//未授权，显示授权按钮
                mTxtIntegralCount.setVisibility(View.GONE);
                mTxtAccredit.setVisibility(View.VISIBLE);
                mTxtAccredit.setOnClickListener(this::showAuthDialog);
            }
        } else {
            mViewDivide.setVisibility(View.GONE);
            mClIntegral.setVisibility(View.GONE);
        }

    }

    @Override
    public void showAuthStatus(boolean success) {

    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showBindStatus(UserBindStatusInfo info) {
        // With result 0 and no binding, the invite row is put at the top. With result 0 and an
        // existing binding, it is removed. Any other result leaves the list as it is. The contains
        // checks stop a repeated call from adding a second row or removing a missing one.
        UserBindStatusInfo.ItemBean item = info.getItem();
        descConfig = item.getDescConfigInfo();
        if (info.getResult() == 0 && !item.isUserBindStatus()) {
            if (!moreBeans.contains(inviteBean)) {
                moreBeans.add(0, inviteBean);
                moreAdapter.notifyDataSetChanged();
            }
        } else if (info.getResult() == 0 && item.isUserBindStatus()) {
            if (moreBeans.contains(inviteBean)) {
                moreBeans.remove(inviteBean);
                moreAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showVideoCarbon(UserViewVideoAddCarbon model) {
        // A null model or item does nothing. Otherwise the user sees either the number of coins
        // earned from the video or a notice that today's limit is reached.
        if (model != null && model.getItem() != null) {
            if (model.getItem().isAddCarbonCoin()) {
                ToastVideoAdTipView toastVideoAdTipView = new ToastVideoAdTipView(AppUtils.getAppContext());
                toastVideoAdTipView.setTvtip("获得" + model.getItem().getCarbonCoinCount() + "碳币");
                toastVideoAdTipView.show();
            } else {
                AppUtils.showToastMessage("今日获得碳币次数已到上限");
            }
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_more;
    }

    @Override
    public void initOnClick() {
        // Every header control goes to onClick. The adapter listener needs moreAdapter, which only
        // initMoreList creates, so initView must have run first.
        mIfvLeft.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mIvUserIcon.setOnClickListener(this);
        mIvScan.setOnClickListener(this);
        mIvEdit.setOnClickListener(this);
        mTvLoginAndReg.setOnClickListener(this);
        mClCarbonCoin.setOnClickListener(this);
        mTvUnLoginDes.setOnClickListener(this);
        moreAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        // initMoreList builds moreAdapter, which initOnClick and every row update depend on.
        initMoreList();
        initDiamondView();
    }

    @Override
    public MinePresenterImpl initPresenter() {
        return new MinePresenterImpl(this);
    }

    /**
     * 碳币余额
     */
    @Override
    public void showCarbonInfo(CarbonInformation carbonInformation) {
        // Both flags are written as false when no item came back. checkPermission reads
        // carbon_share to decide whether sharing still earns coins.
        carbonItem = (carbonInformation != null && carbonInformation.getItem() != null) ? carbonInformation.getItem() : null;
        PrefsUtils.putBoolean("carbon_sign", carbonItem != null && carbonItem.isSign());
        PrefsUtils.putBoolean("carbon_share", carbonItem != null && carbonItem.isShare());
        refreshCarbonCoin();
    }

    @Override
    public void showInternalMall(InternalMallInfo.ItemBean mallInfo) {
        if (mallInfo == null) return;
        // Hangzhou uses the server's title and Wenzhou uses a local string. Any other city leaves
        // the list untouched.
        if (CityLocation.getInstance().isHangzhou()) {
            updateInternalMallItem(R.string.iconfont_bus_shop_hangzhou, mallInfo.getTitle(), mallInfo);
        } else if (CityLocation.getInstance().isWenzhou()) {
            updateInternalMallItem(R.string.iconfont_bus_shop_Wenzhou, AppUtils.getString(R.string.bus_mall_wenzhou), mallInfo);
        }
    }

    @Override
    public void showPayResult(Boolean withCard) {
        if (mIvAuth == null) return;
        if (withCard) {
            mIvAuth.setVisibility(View.VISIBLE);
        } else {
            mIvAuth.setVisibility(View.GONE);
        }
    }


    @Override
    public void m0(Bundle bundle) {
        // A null bundle is ignored; otherwise the capture screen's result takes the same route as
        // an onActivityResult delivery.
        if (bundle == null) return;
        handleScanResult(bundle);
    }

    @Override
    public void showSignTip(SignTipInfo signTipInfo) {
        if (signTipInfo == null) return;

        // Worked case: with an invite count of 0 and a next-day value of 5, the top line promises
        // 5 coins for signing in tomorrow. With an invite count of 3, it announces 3 extra coins
        // instead. The dialog's last argument is true only when watchVideo is non-zero.
        int inviteUserCarbonCointCount = signTipInfo.getInviteUserCarbonCoinCount();
        String topTip = inviteUserCarbonCointCount == 0
                ? "明日签到可领取" + signTipInfo.getNextDayCarbon() + "碳币"
                : "恭喜您额外再获得" + inviteUserCarbonCointCount + "碳币已发放至您账户";
        if (getActivity() != null) {
            CarbonTipDialog dialog = new CarbonTipDialog(getActivity(), topTip,
                    "+" + signTipInfo.getCarbonCount() + "碳币", signTipInfo.getWatchVideo() != 0);//条件满足才有看视频获取碳币提示
            dialog.show();
        }

        // Today's sign-in is stored locally and the header is redrawn at once. loadCarbonInfo then
        // fetches the server balance, which showCarbonInfo writes over it.
        PrefsUtils.putBoolean("carbon_sign", true);
        refreshCarbonCoin();
        mPresenter.loadCarbonInfo();
    }

    @Override
    public void showSignSetting(boolean hasSetting) {
        // Only the card bag row's red-point flag changes here. No adapter notify follows, so the
        // dot appears on the next list refresh.
        cardBagBean.setShowRedPoint(RedPointManager.getInstance().isCardBagShow());
    }

    @Override
    public void showExpiredDetail(ExpiredDetailModel model) {
        // The tip is hidden for a null model, an empty value, the zero spellings "0.00", "0.0" and
        // "0", and any value starting with "-". For example, "12.50" is shown.
        if (model != null && !TextUtils.isEmpty(model.expirePoint)
                && !TextUtils.equals("0.00", model.expirePoint)
                && !TextUtils.equals("0.0", model.expirePoint)
                && !TextUtils.equals("0", model.expirePoint)
                && !model.expirePoint.startsWith("-")) {
            mClExpiredTip.setVisibility(View.VISIBLE);
            String expiredTip = "您有" + model.expirePoint + "积分即将过期";
            SpannableStringBuilder builder = new SpannableStringBuilder(expiredTip);
            // The span covers just the number. In the message "您有12.50积分即将过期", indexOf finds
            // "12.50" at 2, so start is 2 and end is 7, and only those characters are drawn at the
            // larger size.
            int start = expiredTip.indexOf(model.expirePoint);
            int end = start + model.expirePoint.length();
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(18, true);//字号 18，单位 dp
            builder.setSpan(span, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTxtExpiredCoin.setText(builder);

            mClExpiredTip.setOnClickListener(v -> openExpiredPage(v));
        } else {
            mClExpiredTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showExpiredError(String msg) {
        mClExpiredTip.setVisibility(View.GONE);
    }

    @Override
    public void showMarketApps(List<MarketInfo> markets) {
        // An empty or null list does nothing. A single market is opened directly. With several, a
        // sheet lists their names, a dismissed sheet (index -1) is filtered out, and the chosen
        // index points back into the same list.
        if (markets == null || markets.size() == 0) {
            return;
        }
        if (isActivityNull()) return;
        int marketSize = markets.size();
        // The configured package name is passed to the presenter together with the chosen market's
        // own package name.
        String packageName = AppConfig.getInstance().getMarketPackageName();
        if (marketSize == 1) {
            mPresenter.openMarket(mActivity.get(), packageName, markets.get(0).pkgName);
        } else {
            String[] appNames = new String[marketSize];
            for (int i = 0; i < marketSize; i++)
                appNames[i] = markets.get(i).appName;

            new RxAlertView().setItems(appNames).showSheet(getActivity())
                    .filter(index -> index != -1)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseErrorObserver<Integer>() {
                        @Override
                        public void onNext(@NonNull Integer chooseIndex) {
                            mPresenter.openMarket(mActivity.get(), packageName, markets.get(chooseIndex).pkgName);
                        }
                    });
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is used directly as an index into moreBeans, so any tap beyond its size is
        // ignored.
        if (position >= moreBeans.size()) {
            return;
        }
        MoreBean bean = moreBeans.get(position);
        if (bean == null) {
            return;
        }

        if (isActivityNull()) return;
        switch (bean.getType()) {
            case MoreBean.MORE_CITY_SWITCH:
                checkLoginThenRefresh();
                break;
            case MoreBean.MORE_ABOUT:
                AppUtils.trackEvent("MoreVCAbout");
                RouteNavigator.openAbout();
                break;
            case MoreBean.MORE_JS:
                RouteNavigator.openBridgeWithCarbonToken("file:///android_asset/ExampleApp.html");
                break;
            case MoreBean.MORE_FEEDBACK:
                AppUtils.trackEvent("MoreVCFeedback");
                openFeedback();
                break;
            case MoreBean.MORE_MARKET:
                AppUtils.trackEvent("MoreVCMarket");
                openMarket();
                break;
            case MoreBean.MORE_SHARE:
                AppUtils.trackEvent("MoreVCShare");
                checkPermission();
                break;
            case MoreBean.CARD_BAG:
                AppUtils.trackEvent("MoreVCCardBag");
                // The card bag visit is recorded before the holder opens;
                // RedPointManager.isCardBagShow later decides whether the row keeps its red point.
                RedPointManager.getInstance().saveCardBagTime();
                mPresenter.openCardHolder();
                break;
            case MoreBean.BUS_MALL:
                AppUtils.trackEvent("MoreVCInternalMall");
                RouteNavigator.openBridgeWithPullToRefresh(bean.getUrl(), true);
                break;
            case MoreBean.INVITE_CODE:
                AppUtils.trackEvent("InviteMeUserIn");
                // descConfig comes from the last showBindStatus call, the only place that inserts
                // this row.
                RouteNavigator.openSetInviteOther(
                        descConfig.getDesc(), descConfig.getJumpDesc(),
                        descConfig.getJumpType(), descConfig.getType(),
                        descConfig.getUrl());
                break;
            default:
                break;
        }
    }

    /**
     * 打开积分详情页面
     */
    public static void openIntegralDetail(IntegralDetailModel data, View view) {
        // The URL carries the stored user token (empty if none), the app package and the total
        // score, with the same "0.00" default used on screen.
        String url = "https://appactive.transit.example/integral/integralDetail.html"
                .concat("?token=")
                .concat(PrefsUtils.getString("user_token", ""))
                .concat("&appSource=")
                .concat(BaseApplication.getAppPackage())
                .concat("&totalScore=")
                .concat(TextUtils.isEmpty(data.point) ? "0.00" : data.point);
        RouteNavigator.openBridgeWithCarbonToken(url);
    }

    /**
     * 打开过期积分页面
     */
    public static void openExpiredPage(View view) {
        // Same token and package query as the integral detail page, with no score parameter.
        String url = "https://apph5.transit.example/?curPage=integralPageExpire"
                .concat("&token=")
                .concat(PrefsUtils.getString("user_token", ""))
                .concat("&appSource=")
                .concat(BaseApplication.getAppPackage());
        RouteNavigator.openBridgeWithCarbonToken(url);
    }

    /**
     * 打开应用市场，去评分
     */
    public final void openMarket() {
        //获取context
        if (getContext() == null) return;
        //应用市场Market_url
        Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(getContext(), "尚未安装应用市场，无法评分");
        }
    }

    public final void checkPermission() {
        AppUtils.trackEvent("MoreVCShare");
        // just emits once, so flatMap builds a single share sheet. Sharing is enabled for coins
        // only when the user is not a guest and carbon_share is not yet set. subscribeOn keeps
        // building on the main thread.
        Observable.just(new Object())
                .flatMap(new Function<Object, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Object ignore) throws Exception {
                        boolean hasShared = PrefsUtils.getBoolean("carbon_share", false);
                        return new ShareBuilder()
                                .setEnabled(!UserManager.getInstance().isGuest() && !hasShared)
                                .setAutoClose(true)
                                .setCancelable(true)
                                .setDataProvider(new ShareDataProvider())
                                .build(AppUtils.getAppContext());
                    }
                })
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean success) throws Exception {
                        return false;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {

                    }
                });
    }

    public final void checkLoginForTicket() {
        // isTourist is read once, when the call is made. Tourists go to login and continue only if
        // it is granted; logged-in users go straight to the carbon detail page.
        Observable.just(mPresenter.isTourist())
                .flatMap((Function<Boolean, ObservableSource<Boolean>>) isTouristMode -> {
                    if (isTouristMode) {
                        return RouteNavigator.requestLogin().map(PermissionState::isGranted);
                    }
                    return Observable.just(true);
                })
                .filter((Predicate<Boolean>) isLogged -> isLogged)
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean isLogged) {
                        RouteNavigator.openCarbonDetail();
                    }
                });
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateInternalMallItem(int labelResId, String label, InternalMallInfo.ItemBean mallInfo) {
        // The loop keeps the index of the last BUS_MALL row. If an existing row is found, it keeps
        // its earlier URL and label.
        int mallIndex = -1;
        for (int i = 0; i < moreBeans.size(); i++) {
            if (moreBeans.get(i).getType() == MoreBean.BUS_MALL) mallIndex = i;
        }
        // Type 1 adds a row at the top only if none exists, and type 0 removes an existing one.
        // Any other type changes nothing.
        if (mallInfo.getType() == 1) {//支持进入
            if (mallIndex < 0) {
                MoreBean mallBean = new MoreBean(labelResId, label, MoreBean.BUS_MALL);
                mallBean.setUrl(mallInfo.getUrl());
                moreBeans.add(0, mallBean);//将实体数据添加到list中 放到数据的最前面
                moreAdapter.notifyDataSetChanged();
            }
        } else if (mallInfo.getType() == 0) {//不支持进入
            if (mallIndex >= 0) {
                moreBeans.remove(mallIndex);
                moreAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void initMoreList() {
        // Clearing first lets a repeat call rebuild the list without duplicates. The base order is
        // city (debug builds only), card bag, share, feedback, market, about. inviteBean is
        // created here but only inserted later by showBindStatus.
        moreBeans.clear();
        cityBean = new MoreBean(R.string.iconfont_switch_city,
                AppUtils.getString(R.string.city_switch), MoreBean.MORE_CITY_SWITCH);
        shareBean = new MoreBean(R.string.iconfont_share,
                AppUtils.getString(R.string.share_me), AppUtils.getString(R.string.get_carbon), MoreBean.MORE_SHARE);
        feedbackBean = new MoreBean(R.string.iconfont_help_feedback,
                AppUtils.getString(R.string.help_and_feedback), MoreBean.MORE_FEEDBACK);
        MoreBean marketBean = new MoreBean(R.string.iconfont_market,
                AppUtils.getString(R.string.market_score), MoreBean.MORE_MARKET);
        MoreBean aboutBean = new MoreBean(R.string.iconfont_about, AppUtils.getString(R.string.about_me), MoreBean.MORE_ABOUT);
        inviteBean = new MoreBean(R.string.iconfont_invite, AppUtils.getString(R.string.get_invite_code), AppUtils.getString(R.string.most_carbon), MoreBean.INVITE_CODE);
        if (AppConfig.getInstance().isDebugBuild()) {
            moreBeans.add(cityBean);
        }
        cardBagBean = new MoreBean(R.string.iconfont_card_bag,
                AppUtils.getString(R.string.card_bag), MoreBean.CARD_BAG);
        moreBeans.add(cardBagBean);
        moreBeans.add(shareBean);
        moreBeans.add(feedbackBean);
        moreBeans.add(marketBean);
        moreBeans.add(aboutBean);

        mRvMore.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        moreAdapter = new EntryAdapter(moreBeans);
        // Nested scrolling and focus are turned off on the list, so it does not scroll on its own
        // or take focus.
        mRvMore.setNestedScrollingEnabled(false);
        mRvMore.setFocusable(false);
        mRvMore.setAdapter(moreAdapter);
        // Empty 8dp views form the top and bottom spacing of the list.
        moreAdapter.addHeaderView(new ViewEmpty(AppUtils.getAppContext(), AppUtils.dpToPx(8)));
        moreAdapter.addFooterView(new ViewEmpty(AppUtils.getAppContext(), AppUtils.dpToPx(8)));
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; this method then routes by view id.
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.tv_loginAndReg || viewId == R.id.iv_userIcon || viewId == R.id.iv_edit) {
            //跳转到个人信息页面
            RouteNavigator.openPersonalInformation();
        } else if (viewId == R.id.cl_carbon_coin || viewId == R.id.tv_unLoginDes) {
            // The coin panel and the not-logged-in text share one action: log in if needed, then
            // open carbon detail.
            checkLoginForTicket();
        } else if (viewId == R.id.ifv_right) {
            AppUtils.trackEvent("MoreVCMyMessageCenter");
            RouteNavigator.openMessageCenterWithIndex(0);
        } else if (viewId == R.id.ifv_left) {
            AppUtils.trackEvent("MoreVCSetUp");
            RouteNavigator.openSystemSetting();
        } else if (viewId == R.id.iv_scan) {
            // The scanner opens with this fragment as listener, so results can return through K
            // and m0 as well as through onActivityResult with requestCode.
            DtCapureActivity.startCaptureWithListener(getActivity(), requestCode, this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedPointChangedEvent event) {
        // Any red-point change re-reads both the feedback and card bag flags.
        refreshRedPoints();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshRedPoints() {
        // Both flags are set before a single notify redraws the list.
        feedbackBean.setShowRedPoint(RedPointManager.getInstance().isUnreadShow());
        cardBagBean.setShowRedPoint(RedPointManager.getInstance().isCardBagShow());
        moreAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshShareDesc() {
        if (shareBean == null) {
            return;
        }
        boolean isTouristMode = mPresenter.isTourist();
        // A tourist is prompted to log in to earn coins; a logged-in user sees the plain coin
        // text.
        int strRes = isTouristMode ? R.string.login_get_carbon : R.string.get_carbon;
        shareBean.setRightDes(getString(strRes));
        moreAdapter.notifyDataSetChanged();
    }

    /**
     * 跳转反馈空间
     */
    public final void openFeedback() {
        // Worked case: a tap at 10,000 ms opens feedback. A tap at 10,800 gives |10000−10800| =
        // 800 ≤ 1000, so it is ignored and the stored time stays 10,000. A tap at 11,200 gives
        // 1,200, so feedback opens again. Math.abs also absorbs a clock that moved backwards.
        long now = System.currentTimeMillis();
        long interval = 1000;
        if (Math.abs(lastFeedbackClickTime - now) <= interval) {
            return;
        }
        lastFeedbackClickTime = now;
        RouteNavigator.openHelpAndFeedback();
    }

    /**
     * 刷新碳币
     */
    public final void refreshCarbonCoin() {
        // A logged-in user sees the coin panel, with an empty count when no balance has arrived
        // yet, and the presenter is told with false. A tourist sees only the login prompt, with
        // the integral block and divider hidden.
        if (!mPresenter.isTourist()) {
            mTvUnLoginDes.setVisibility(View.GONE);
            mClCarbonCoin.setVisibility(View.VISIBLE);
            mTxtCarbonCoinCount.setText(carbonItem != null ? String.valueOf(carbonItem.getCarbonCoinCount()) : "");
            mPresenter.handleVisibility(false);
        } else {
            mTvUnLoginDes.setVisibility(View.VISIBLE);
            mClCarbonCoin.setVisibility(View.GONE);
            mViewDivide.setVisibility(View.GONE);
            mClIntegral.setVisibility(View.GONE);
        }
    }

    /**
     * 加载碳币信息
     */
    public final void loadCarbonData() {
        mPresenter.loadCarbonInfo();
    }

    /**
     * 显示碳币签到按钮指引，只显示一次
     */
    public void showCarbonSignGuide(View v) {
        if (v == null) {
            return;
        }
        // The preference is written only when the guide is dismissed, so it shows again in a later
        // session if it was never dismissed.
        boolean isShowed = PrefsUtils.getBoolean("is_showed_carbon_signin_guide_tip", false);
        if (isShowed || signinGuideTip != null) {
            return;
        }
        // setAnchor returns the base dialog type, so the result is cast back before show.
        signinGuideTip = (CarbonSignInTipDialog) new CarbonSignInTipDialog(getActivity()).setAnchor(v);
        signinGuideTip.show();
        signinGuideTip.setOnDismissListener(dialog -> PrefsUtils.putBoolean("is_showed_carbon_signin_guide_tip", true));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics start on resume and end on pause, so each visible period is counted once.
        MobclickAgent.onPageStart("MinePage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MinePage");
    }

    /**
     * 加载头像
     */
    public final void loadUserIcon() {
        // The diamond area is refreshed together with the avatar whenever user info is reloaded.
        if (diamondKongView != null) diamondKongView.refresh();
        String path = PrefsUtils.getString("user_icon_path", "");
        // The image is decoded at the 66dp size, cropped to fill it and clipped to a circle. The
        // default icon is shown while it loads.
        RequestOptions options = new RequestOptions()
                .override(iconWidth, iconHeight)
                .centerCrop()
                .transform(new CircleCrop())
                .placeholder(R.drawable.user_icon);
        Glide.with(this).load(path).apply(options).into(mIvUserIcon);
    }

    /**
     * 用户名称
     */
    public final void refreshUserName() {
        // Name falls back from nickname to mobile number, then to an empty string; tourists see
        // the login label instead, and the edit icon is hidden.
        String name = PrefsUtils.getString("user_nickname",
                PrefsUtils.getString("user_mobile", ""));
        boolean isTouristMode = mPresenter.isTourist();
        mTvLoginAndReg.setText(isTouristMode ? getString(R.string.loginAndReg) : name);
        mIvEdit.setVisibility(isTouristMode ? View.GONE : View.VISIBLE);
    }

    /**
     * 刷新个人信息数据
     */
    @Override
    public void refreshData() {
        // mBind is non-null only while views are bound; without this check, refreshAll would touch
        // views that do not exist.
        if (mBind != null) {
            refreshAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CarbonTaskDoneEvent event) {
        // A finished carbon task's value is uploaded; the outcome comes back through
        // showUploadResult.
        mPresenter.uploadCarbon(event.getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppSettings appSettings) {
        mPresenter.loadYueshiMall();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExpandedFlag expandedFlag) {
        if (mBind != null) {
            refreshAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onEventMainThread(CheckableText checkableText) {
        // Only debug builds add the city row. A blank event text falls back to the configured
        // default city name.
        if (AppConfig.getInstance().isDebugBuild()) {
            if (cityBean == null) return;
            cityBean.setRightDes(!TextUtils.isEmpty(checkableText.getText()) ? checkableText.getText() : AppConfig.getInstance().getDefaultCityName());
            moreAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TicketClaimEvent ticketClaimEvent) {
        if (mPresenter != null) {
            // Tourists are told to log in before claiming a ticket; logged-in users trigger the
            // video-reward load.
            if (mPresenter.isTourist()) {
                AppUtils.showToastMessage("请登录后领取乘车券~");
            } else {
                mPresenter.loadVideoAddCarbon();
            }
        }
    }

    public final void refreshAll() {
        // Local steps come first: any loading indicator is closed, location updates stop, and the
        // header and rows are redrawn from stored data. The remaining lines start presenter
        // requests whose answers arrive through the show* callbacks.
        dismissLoading();
        LocationHelper.getInstance().stopLocation();
        refreshUserName();
        loadUserIcon();
        refreshRedPoints();
        refreshCarbonCoin();
        loadCarbonData();
        refreshShareDesc();
        refreshInviteEntry();

        mPresenter.loadBindStatus();
        mPresenter.loadSignInfo();
        mPresenter.loadExpiredInfo();
        mPresenter.loadAppConfig();
        mPresenter.loadUnreadMessages();
        mPresenter.loadAccountStatus();
        //请求杭州或者温州的公交商城
        if (CityLocation.getInstance().isHangzhou() || CityLocation.getInstance().isWenzhou()) {
            mPresenter.loadInternalMall();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            dismissLoading();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshInviteEntry() {
        boolean visibility = true;
        // Visibility defaults to true when no "inviteUser" config is stored or its JSON is empty;
        // otherwise only isShow == 1 keeps it visible. A hidden config returns early and leaves
        // the list unchanged.
        AppConfigManager appConfigManager = new AppConfigManager();
        AppGlobalConfigEntity inviteUser = appConfigManager.queryLatestByMainType("inviteUser");
        if (inviteUser != null) {
            String configJson = inviteUser.getConfig();
            if (!TextUtils.isEmpty(configJson)) {
                InviteUseBean inviteUserBean = new Gson().fromJson(configJson, InviteUseBean.class);
                visibility = inviteUserBean.getIsShow() == 1;
            }
        }
        if (!visibility) {
            return;
        }
        // addOrRemove is true when the invite row is absent. A tourist with the row present has it
        // removed; for a logged-in user, loadBindStatus lets showBindStatus decide.
        boolean addOrRemove = !moreBeans.contains(inviteBean);
        if (mPresenter.isTourist() && !addOrRemove) {
            moreBeans.remove(inviteBean);
            moreAdapter.notifyDataSetChanged();
        }

        if (!mPresenter.isTourist()) {
            mPresenter.loadBindStatus();
        }
    }

    public final void handleScanResult(Bundle bundle) {
        // A result starting with "http" (which includes https) is opened as a page. Anything else
        // is treated as base64-encoded JSON that picks an action by jumpType.
        String result = bundle.getString("result");
        Logger2.logWarn("onActivityResult", "result:" + result);
        if (result == null || TextUtils.isEmpty(result)) {
            return;
        }
        if (result.startsWith("http")) {
            // URLs containing the app's own QR path go to the station detail page; any other link
            // opens in the web bridge. The scanner is closed in both cases.
            if (result.contains("transit.example/qr")) {
                finishCaptureActivity();
                RouteNavigator.openScanStationDetailUrl(result);
            } else {
                finishCaptureActivity();
                RouteNavigator.openBridgeWithPullToRefresh(result, false);
            }
        } else {
            try {
                // An empty decode or a null bean shows the invalid-code dialog. A decode or parse
                // exception reaches the catch below and has the same result.
                String json = SignUtils.base64Decode(result);
                if (TextUtils.isEmpty(json)) {
                    resetScan();
                    return;
                }
                Gson gson = new Gson();
                ScanResultBean scanResultBean = gson.fromJson(json, ScanResultBean.class);
                if (scanResultBean == null) {
                    resetScan();
                    return;
                }
                int jumpType = scanResultBean.getJumpType();
                switch (jumpType) {
                    case 1:
                        // Jump type 1 needs a path with an Android value. It is wrapped in
                        // ScanResultWrapper, with any extra param data attached, and sent to
                        // JsBridge; onJumpResult then closes or resumes the scanner.
                        ScanResultBean.PathBean pathBean = scanResultBean.getPath();
                        if (pathBean == null) {
                            resetScan();
                            return;
                        }
                        String androidPath = pathBean.getAndroid();
                        if (TextUtils.isEmpty(androidPath)) {
                            // A missing path object counts as an invalid code, while a path
                            // without an Android value restarts scanning instead.
                            restartScan();
                            return;
                        }
                        ScanResultWrapper wrapper = new ScanResultWrapper();
                        ScanResultWrapper.Param param = new ScanResultWrapper.Param();
                        param.setValue(androidPath);
                        if (scanResultBean.getParam() != null) {
                            param.setData(scanResultBean.getParam());
                        }
                        wrapper.setParams(param);
                        JsBridge.handleJsMessage(gson.toJson(wrapper), this::onJumpResult);
                        break;
                    case 2:
                        // Jump type 2 opens the URL in the web bridge. Without a URL, scanning
                        // restarts.
                        if (!TextUtils.isEmpty(scanResultBean.getUrl())) {
                            finishCaptureActivity();
                            RouteNavigator.openBridgeWithPullToRefresh(scanResultBean.getUrl(), false);
                        } else {
                            restartScan();
                        }
                        break;
                    case 3:
                        // Jump type 3 needs both the mini program's original id and its home page
                        // before the scanner closes and the program launches with the given type.
                        if (TextUtils.isEmpty(scanResultBean.getWechatOriginalId())
                                || TextUtils.isEmpty(scanResultBean.getWechatHomePageUrl())) {
                            restartScan();
                        } else {
                            finishCaptureActivity();
                            AppUtils.launchMiniProgram(scanResultBean.getWechatOriginalId(),
                                    scanResultBean.getWechatHomePageUrl(), scanResultBean.getMiniprogramType());
                        }
                        break;
                    case 4:
                        // Jump type 4 opens the scheme but leaves the scanner open. Any jumpType
                        // outside 1 to 4 does nothing.
                        if (!TextUtils.isEmpty(scanResultBean.getScheme())) {
                            AppUtils.openUri(getContext(), scanResultBean.getScheme());
                        } else {
                            restartScan();
                        }
                        break;
                }
            } catch (Exception e) {
                resetScan();
                e.printStackTrace();
            }
        }
    }

    private void onJumpResult(boolean result) {
        // JsBridge reports whether it handled the path. If it did, the scanner closes; if not,
        // scanning restarts.
        if (!result) {
            restartScan();
        } else {
            finishCaptureActivity();
        }
    }

    public final void finishCaptureActivity() {
        // All three scanner helpers do nothing when no capture screen was registered or it has
        // already been collected.
        if (captureActivity != null && captureActivity.get() != null) {
            captureActivity.get().finish();
        }
    }

    public final void resetScan() {
        if (captureActivity != null && captureActivity.get() != null) {
            ((DtCapureActivity) captureActivity.get()).showInvalidCodeDialog();
        }
    }

    public final void restartScan() {
        if (captureActivity != null && captureActivity.get() != null) {
            captureActivity.get().j(100L);
        }
    }

    public final void checkLoginThenRefresh() {
        // The city picker result continues only when granted. The presenter then re-checks the
        // account before the whole page is refreshed.
        RouteNavigator.requestCitySelect()
                .map(PermissionState::isGranted)
                .filter(isLoggedIn -> isLoggedIn)
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean value) {
                        mPresenter.checkAccount();
                        refreshAll();
                    }
                });
    }

    /**
     * 签到行为
     */
    @Override
    public void onSingleViewClick(SigninBean bean) {
        // A cell that cannot be signed shows the already-signed toast; otherwise sign-in info is
        // reloaded.
        if (!bean.isCanSign()) {
            ToastUtils.showToast(AppUtils.getAppContext(), "今日已签到，明天记得再来喔");
        } else {
            mPresenter.loadSignInfo();
        }
    }

    /**
     * 扫一扫
     */
    public final void requestCameraPermission() {
        // The permission result's message is parsed into a PermissionStatus, and only
        // HAVE_PERMISSION opens the scanner; any other status is ignored.
        RxPermissions.requestCamera().map(MoreFragment::parsePermission)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<PermissionStatus>() {
                    @Override
                    public void onNext(@NonNull PermissionStatus status) {
                        if (status == PermissionStatus.HAVE_PERMISSION) {
                            Logger2.logDebug("AboutActivity", "有相机权限");
                            DtCapureActivity.startCaptureWithListener(getActivity(), requestCode, MoreFragment.this);
                        }
                    }
                });
    }

    private void showAuthDialog(View v) {
        if (getActivity() == null) {
            return;
        }
        // The dialog is built once, and its confirm action submits the presenter's authorization
        // form. The isShowing check stops a second tap from showing it twice.
        if (confirmDialog == null) {
            confirmDialog = new AccreditDialog(getActivity(), new AccreditDialog.AccreditListener() {
                @Override
                public void onConfirm() {
                    mPresenter.submitForm();
                }

                @Override
                public void onCancel() {
                }
            });
        }

        if (confirmDialog.isShowing()) {
            return;
        }

        confirmDialog.show();
    }

    @Override
    public void showYueshiMall(YueshiMallInfo mall) {
        // A null mall or an empty item string is ignored. Otherwise the mall URL opens, and a
        // cached carbon task event with value 9 is posted again. The CarbonTaskDoneEvent handler
        // in this class receives it and uploads it.
        if (mall == null || TextUtils.isEmpty(mall.getItem())) {
            return;
        }
        RouteNavigator.openBridgeWithPullToRefresh(mall.getItem(), true);
        CarbonTaskDoneEvent status = (CarbonTaskDoneEvent) CacheManager.getInstance().get("carbontask_data");
        if (status != null && status.getValue() == 9) {
            EventBus.getDefault().post(status);
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this fragment's request code with RESULT_OK and non-null extras reaches
        // handleScanResult; anything else is dropped.
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                handleScanResult(bundle);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription runs from onCreate to onDestroy, longer than the view's life, so
        // handlers can fire while views are unbound; the ExpandedFlag handler checks mBind first.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gson reads the permission message as a PermissionStatus. Any exception thrown here goes to
     * the observer's error path rather than onNext.
     */
    public static PermissionStatus parsePermission(PermissionState state) throws Exception {
        return new Gson().fromJson(state.getMessage(), PermissionStatus.class);
    }
}
