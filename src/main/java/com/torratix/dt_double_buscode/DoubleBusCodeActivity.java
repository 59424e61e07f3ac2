/*
 * Runs a bus-payment screen with two stacked code cards whose top and bottom roles swap when
 * GlobalState.pageNumber flips between 1 and 2. BusPaymentPresenter drives it through the
 * PaymentView callbacks. Most callbacks swap one pre-inflated state view (QR code, error,
 * abnormal, blacklist, authorize or collect-card) into mContentLayout and route the card title and
 * logo to the top or bottom slot. Static GlobalState flags such as pageNumber, pageIndex, loading,
 * retryCount, sessionToken and locating are shared with the presenter and decide both the
 * rendering and what each button does in onClick. initView must run before initOnClick, because
 * most of the clicked views are created there.
 */
package com.torratix.dt_double_buscode;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.rx.BaseErrorObserver;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.buscode.bean.PayBusCodeGenCode;
import com.torratix.buscode.bean.PaymentChannelCode;
import com.torratix.buscode.bean.RecommendCode;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.PayBusCodeBean;
import com.torratix.dtcommon.event.CarbonTaskDoneEvent;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.ui.view.ChangeGasStationImageView;
import com.torratix.hybridengine.utils.ToastUtil;
import com.torratix.payment.bean.PayBusEquity;
import com.torratix.payment.bean.PaymentBusGenCode;
import com.torratix.payment.bean.PaymentCardViewModel;
import com.torratix.payment.bean.PaymentMultipleItem;
import com.torratix.payment.manager.BusTokenReceiver;
import com.torratix.ui.iconfont.IconFontView;
import com.example.dt_double_buscode.R;
import com.example.dt_double_buscode.R2;

import app.data.AppConfigManager;
import app.analytics.AppConfig;
import app.analytics.RouteNavigator;
import app.bus.payment.BusPaymentContract;
import app.bus.payment.BusPaymentPresenter;
import app.common.DialogCallback;
import app.common.ViewClickListener;
import app.core.AppManager;
import app.state.GlobalState;
import app.util2.AppUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import app.util2.PrefsUtils;
import app.util2.QrCodeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.adapter.ChannelAdapter;
import payment.adapter.BusCodeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import ui.common.CommonPopup;
import ui.common.ConfirmDialog;

import popup.ListPopup;

/**
 * 双主页乘车码
 *
 * @deprecated
 */
@Deprecated
@Route(path = "/doubleBusCode/code")
public class DoubleBusCodeActivity extends BaseMvpActivity<BusPaymentPresenter> implements
        BusPaymentContract.PaymentView, View.OnClickListener, DialogInterface.OnCancelListener,
        BusTokenReceiver.TokenExpireListener {

    /**
     * Set by the ARouter injector from the CARBON_TASK_TYPE extra and read in initView after
     * RouteNavigator.injectTarget. Only 6 and 7 create taskDoneEvent. Type 6 posts from
     * postTaskEventIfNeeded, and type 7 posts once from postTaskDoneEvent when a showAlipayCode
     * code is shown.
     */
    @Autowired(name = "CARBON_TASK_TYPE")
    public int carbonTaskType;
    @BindView(R2.id.payment_bg)
    public View payBg;
    /* 乘车码界面 */
    @BindView(R2.id.mIvBelowIcon)
    public ImageView mIvBelowIcon;
    @BindView(R2.id.mIvTopIcon)
    public ImageView mIvTopIcon;
    @BindView(R2.id.ifv_back)
    public IconFontView mBackView;
    @BindView(R2.id.tv_cadr_more)
    public ImageView mTvCardMore;
    @BindView(R2.id.mTvTopTitle)
    public TextView mTvTopTitle;
    @BindView(R2.id.ivRecommend)
    public ImageView ivRecommend;
    @BindView(R2.id.tv_Recommend_name)
    public TextView tvRecommendName;
    @BindView(R2.id.con_ad)
    public LinearLayout conRecommend;
    @BindView(R2.id.iv_change_buscode)
    public ImageView changeBusCode;
    @BindView(R2.id.aboveBg)
    public ChangeGasStationImageView aboveBg;
    @BindView(R2.id.mTvBelowTitle)
    public TextView mTvBelowTitle;
    @BindView(R2.id.recyclerFun)
    public RecyclerView recyclerFun;
    @BindView(R2.id.scroll)
    public ScrollView scroll;
    @BindView(R2.id.belowBg)
    public ChangeGasStationImageView belowBg;
    @BindView(R2.id.lin_function)
    public LinearLayout linFunction;
    @BindView(R2.id.con_guide)
    public ConstraintLayout mConGuide;
    @BindView(R2.id.tv_i_know)
    public TextView mTvIKnow;
    @BindView(R2.id.mContentLayout)
    public LinearLayout mContentLayout;
    //法务广告
    @BindView(R2.id.lin_legal)
    public LinearLayout linLegalTop;
    @BindView(R2.id.lin_legal2)
    public LinearLayout linLegalBelow;
    @BindView(R2.id.tvLegalNameTop)
    public TextView tvLegalNameTop;
    @BindView(R2.id.tvLegalNameBelow)
    public TextView tvLegalNameBelow;
    @BindView(R2.id.ivAdLegalTop)
    public ImageView ivAdLegalTop;
    @BindView(R2.id.ivAdLegalBelow)
    public ImageView ivAdLegalBelow;

    public LayoutInflater inflater;
    /*未授权*/
    public View authorizeView;
    /*未领卡*/
    public View collarCardView;
    /*乘车码*/
    public View qrCodeView;
    public View qrCodeErrView;
    public View qrCodeAbnormalView;

    public Button authorizeButton;
    public TextView noCardText;
    public Button collarCardButton;
    public Button qrCodeErrButton;
    public Button qrCodeAbnormalButton;
    public TextView qrCodeAbnormalText;
    /**
     * Adapter of the function list under the cards, backed by items. Code mutates items in place
     * and then calls notifyDataSetChanged, so the adapter must keep sharing this same list
     * instance.
     */
    public BusCodeAdapter methodAdapter;
    public ArrayList<PaymentMultipleItem> items;
    /**
     * Last non-null card code any callback received. Callbacks never overwrite it with null, so
     * the card-number links in onClick (details, record, recharge, notice) keep using the previous
     * card while a new one loads.
     */
    public PayBusCodeGenCode currentCode;
    /**
     * Builds the bridge URLs for details, recharge, bus record, notice and third-party pages.
     * setCodeBean ignores null, so once set it stays until a newer non-null bean arrives.
     */
    public PayBusCodeBean codeBean;
    public ListPopup listPopup;
    public IconFontView popupBackView;
    public TextView popupHintView;
    public RecyclerView popupRecycler;
    /**
     * 切换支付方式的弹窗
     */
    public View popupView;
    public LinearLayout refreshLayout;
    /**
     * Channel list from onChannelsLoaded, which may store null. showPaymentChannels,
     * onChannelItemClick and case 1 of showPaymentMethods read it without a null check, so the
     * callers guard it (the click paths check channelCode != null first).
     */
    public PaymentChannelCode channelCode;
    public RecommendCode recommendCode;
    /**
     * Only one dialog is kept open at a time. Each showConfirmDialog or showSimpleDialog dismisses
     * the previous one before replacing it, and onResume dismisses whatever is still open.
     */
    public ConfirmDialog confirmDialog;
    public TextView bottomText;
    public TextView busTypeText;
    public IconFontView refreshIcon;
    /**
     * 二维码
     */
    public ImageView qrCodeImage;
    public View blacklistView;
    public Button blacklistButton;
    /**
     * True after showAlipayCode renders a code, and handed to the presenter through
     * getQrCodeStatus. It is cleared by showReceiveCardView, showAuthorizeView and
     * showGenCodeFailure. While it is true, showRetry only toasts and keeps the current view.
     */
    public boolean pending = false;
    public CarbonTaskDoneEvent taskDoneEvent;
    /**
     * Payment-method popup shared by the lin_function click and showPaymentChannels. It is built
     * lazily by whichever runs first, so its outside-touch setting (true vs false) depends on that
     * first caller and stays for the activity's life.
     */
    public CommonPopup popup;
    /**
     * One-shot guard for postTaskDoneEvent. It starts true and is flipped to false on the first
     * post, so later showAlipayCode calls do not repost.
     */
    public boolean canPostDoneEvent = true;
    /**
     * Legal-ad item kept for the lin_legal click. hideLegalAds hides the views but leaves this
     * field set.
     */
    public PayBusEquity.ItemBean legalItem;

    /**
     * Posts the carbon event only for type 6 and only when the presenter reports auth info. This
     * method has no one-shot guard, so each call that passes the check posts again.
     */
    @Override
    public void postTaskEventIfNeeded() {
        if (mPresenter.hasAuthInfo() && taskDoneEvent != null && carbonTaskType == 6) {
            EventBus.getDefault().post(taskDoneEvent);
        }
    }

    @Override
    public void statusBarColor(boolean showStatusBar) {
        super.statusBarColor(showStatusBar);
        // Runs after the base status-bar setup so that full screen and the dark-mode status bar
        // computed from C008EFF override it.
        AppManager.getInstance().setFullScreen(this);
        AppManager.getInstance().setStatusBarDarkModeForColor(this,
                AppManager.getInstance().getResourceColor(this, R.color.C008EFF));
    }

    @Override
    public int initLayout() {
        return R.layout.activity_double_buscode;
    }

    @Override
    public BusPaymentPresenter initPresenter() {
        return new BusPaymentPresenter(this);
    }

    @Override
    public boolean getQrCodeStatus() {
        return pending;
    }

    @Override
    public void setPending(boolean pending) {
        this.pending = pending;
    }

    @Override
    public void initOnClick() {
        mBackView.setOnClickListener(this);
        linFunction.setOnClickListener(this);
        popupBackView.setOnClickListener(this);
        changeBusCode.setOnClickListener(this);
        qrCodeErrButton.setOnClickListener(this);
        qrCodeAbnormalButton.setOnClickListener(this);
        linLegalTop.setOnClickListener(this);
        linLegalBelow.setOnClickListener(this);
        authorizeButton.setOnClickListener(this);
        qrCodeImage.setOnClickListener(this);
        conRecommend.setOnClickListener(this);
        collarCardButton.setOnClickListener(this);
        mTvCardMore.setOnClickListener(this);
        blacklistButton.setOnClickListener(this);
        mConGuide.setOnClickListener(this);
        mTvIKnow.setOnClickListener(this);
    }

    @Override
    public void initView() {
        RouteNavigator.injectTarget(this);
        // FLAG_SECURE stops the window content from appearing in screenshots and on non-secure
        // displays, and KEEP_SCREEN_ON stops the screen sleeping while a code is being shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        inflater = LayoutInflater.from(this);
        payBg.setAlpha(0.5f);
        payBg.setVisibility(View.GONE);

        //开启引导视图
        boolean guideShown = PrefsUtils.getBoolean("isShowDoubleBuscodeTip", false);
        mConGuide.setVisibility(guideShown ? View.GONE : View.VISIBLE);
        // These views are inflated without a parent, so they get default layout params when added
        // to mContentLayout. They are created once and then swapped in and out.
        authorizeView = inflater.inflate(R.layout.layout_payment_authorize, null);
        collarCardView = inflater.inflate(R.layout.layout_payment_collar_card, null);
        qrCodeView = inflater.inflate(R.layout.layout_payment_qr_code, null);
        qrCodeErrView = inflater.inflate(R.layout.layout_payment_qr_code_err, null);
        // Inflated against mContentLayout without attaching, so their root layout params are built
        // for mContentLayout's layout type.
        qrCodeAbnormalView = inflater
                .inflate(R.layout.layout_pay_bus_code_qr_code_abnormal, mContentLayout, false);
        blacklistView = inflater
                .inflate(R.layout.layout_pay_bus_code_qr_code_blacklist, mContentLayout, false);

        refreshLayout = qrCodeView.findViewById(R.id.refresh_layout);
        qrCodeImage = qrCodeView.findViewById(R.id.qr_code);
        bottomText = qrCodeView.findViewById(R.id.bottom_text);
        busTypeText = qrCodeView.findViewById(R.id.tvBusType);
        refreshIcon = qrCodeView.findViewById(R.id.tv_icon);
        authorizeButton = authorizeView.findViewById(R.id.authorize_bottom_text);
        noCardText = authorizeView.findViewById(R.id.no_card_text);
        collarCardButton = collarCardView.findViewById(R.id.collar_card_bottom_text);
        qrCodeErrButton = qrCodeErrView.findViewById(R.id.qr_code_err_button);
        qrCodeAbnormalButton = qrCodeAbnormalView
                .findViewById(R.id.qr_code_abnormal_button);
        qrCodeAbnormalText = qrCodeAbnormalView.findViewById(R.id.qr_code_abnormal_text);
        // The blacklist button id comes from the buscode module's R, which is also the id that
        // onClick compares against.
        blacklistButton = (Button) blacklistView
                .findViewById(com.torratix.buscode.R.id.qr_code_blacklist_button);

        belowBg.setCornerRadii(8, 8, 0, 0);
        aboveBg.setCornerRadii(8, 8, 0, 0);
        // Content of the payment-method popup. Its back icon, hint and recycler are reused by both
        // the lin_function popup and the channel chooser.
        popupView = inflater.inflate(R.layout.layout_payment_method, null);
        popupBackView = popupView.findViewById(R.id.ifv_popu_back);
        popupHintView = popupView.findViewById(R.id.tv_payment_hint);
        popupRecycler = popupView.findViewById(R.id.recycler_method);

        items = new ArrayList<>();
        methodAdapter = new BusCodeAdapter(items);
        recyclerFun.setLayoutManager(new LinearLayoutManager(this));
        recyclerFun.setAdapter(methodAdapter);
        methodAdapter.setOnItemClickListener(this::onPaymentMethodClick);
        // Sets full brightness and asks the presenter for a code with requestCode(false), while
        // onResume, the swap button and retries use true.
        setMaxBrightnessAndRefresh();
        //生成监听事件的对象
        if (carbonTaskType == 6 || carbonTaskType == 7) {
            taskDoneEvent = new CarbonTaskDoneEvent(carbonTaskType);
        }
        postTaskEventIfNeeded();

    }

    /**
     * Chooses the action from GlobalState.pageIndex. Index 0, or index 1 on page 1, opens the
     * channel chooser when channels are loaded; every other case opens the equity details of the
     * tapped item. For example, pageIndex 2 with position 0 opens items.get(0)'s item id.
     */
    private void onPaymentMethodClick(BaseQuickAdapter adapter, View view, int position) {
        if (GlobalState.pageIndex == 0 || (GlobalState.pageIndex == 1 && GlobalState.pageNumber == 1)) {
            if (channelCode != null) {
                showPaymentChannels();
            }
        } else if (GlobalState.pageIndex == 2) {
            RouteNavigator.openPayBusEquityDetails(items.get(position).getItemBean().getId());
        } else {
            RouteNavigator.openPayBusEquityDetails(items.get(position).getItemBean().getId());
        }
    }

    /**
     * Shows the default card message, then overrides the title and logo from code when it is
     * non-null. The collect-card view is swapped in only on page 1, and the method returns early
     * on page 2 after updating the header.
     */
    @Override
    public void showCardCode(@Nullable PayBusCodeGenCode code, @Nullable String cardNo) {
        // The more button is hidden only when page 1 is showing and no code is loading, and it is
        // visible in every other case.
        if (!GlobalState.loading && GlobalState.pageNumber == 1){
            mTvCardMore.setVisibility(View.GONE);
        }else {
            mTvCardMore.setVisibility(View.VISIBLE);
        }
        showDefaultMessage();
        if (code != null) {
            currentCode = code;
        }
        if (code != null) {
            if (!TextUtils.isEmpty(code.getName())) {
                setTitle(code.getName(), true);
            }
            loadLogo(code.getLogoImgUrl(), true);
        }
        // The background is set before the page check, so page 2 also gets the bottom-card shape.
        mContentLayout.setBackgroundResource(R.drawable.shape_payment_bottom);
        if (GlobalState.pageNumber != 1) {
            return;
        }
        // Clearing loading here means a later abnormal-button tap or QR tap starts from a
        // non-loading state.
        GlobalState.loading = false;
        if (mContentLayout != null && collarCardView != null) {
            if (mContentLayout.getChildCount() != 0) {
                mContentLayout.removeAllViews();
            }
            mContentLayout.addView(collarCardView);
        }
    }

    @Override
    public void showSelfCode(@Nullable PayBusCodeGenCode code) {
        // 显示自发码
        GlobalState.retryCount = 1;
        if (!GlobalState.networkError) {
            showConfirmDialog(-1, getString(R.string.no_balance_to_recharge),
                    getString(R.string.no_balance_hint), getString(R.string.to_recharge),
                    getString(R.string.cancel), new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            GlobalState.enabled = true;
                            if (code != null && !TextUtils.isEmpty(code.getCardNo())
                                    && codeBeanOf(DoubleBusCodeActivity.this) != null) {
                                RouteNavigator.openBridgeWithPullToRefresh(codeBeanOf(DoubleBusCodeActivity.this).getRecharge(
                                        AppConfig.getInstance().getAuthorizeCode(), code.getCardNo()),
                                        true);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            GlobalState.networkError = true;
        }

        // The guard comes after the dialog, so the recharge prompt can appear even when there is
        // no code to render.
        if (mContentLayout == null || qrCodeImage == null || code == null) {
            return;
        }

        // Clearing sessionToken makes a later abnormal-button tap take the default branch
        // (re-request) instead of the "10002" recharge branch.
        GlobalState.sessionToken = "";
        currentCode = code;

        if (mContentLayout.getChildCount() != 0) {
            mContentLayout.removeAllViews();
        }
        mContentLayout.addView(qrCodeView);
        busTypeText.setText("\u81ea\u53d1\u7801");
        // The card code is hex text, converted to ASCII before encoding. The QR bitmap is 250dp
        // wide with a white background. An empty code or an empty conversion leaves the previous
        // image in place.
        if (!TextUtils.isEmpty(code.getCardCode())) {
            String ascii = AppUtils.hexToAscii(code.getCardCode());
            if (!TextUtils.isEmpty(ascii)) {
                Bitmap qrCode = QrCodeUtils.createQrCode(ascii, AppUtils.dpToPx(250f), Color.WHITE);
                qrCodeImage.setImageBitmap(qrCode);
            }
        }
        loadLogo(code.getLogoImgUrl(), true);

        if (!TextUtils.isEmpty(code.getName())) {
            setTitle(code.getName(), true);
        }
        // The auto-refresh period defaults to 60 s and the manual-refresh cool-off to 3 s. When a
        // card code is present, both are parsed from QR_AR_SEC and QR_MR_SEC; for example "30"
        // gives startQrRefresh(30). Integer.parseInt throws NumberFormatException for null or
        // non-numeric text.
        int refreshDuration = 60;
        if (!(code.getCardCode() == null)) {
            refreshDuration = Integer.parseInt(code.getQR_AR_SEC());
        }
        mPresenter.startQrRefresh(refreshDuration);
        // Marks a code as loading or shown. showCardCode reads this to decide whether the more
        // button is visible on page 1.
        GlobalState.loading = true;
        mContentLayout.setBackgroundResource(com.torratix.buscode.R.drawable.shape_payment);
        int cooloffTime = 3;
        if (!(code.getCardCode() == null)) {
            cooloffTime = Integer.parseInt(code.getQR_MR_SEC());
        }
        // Starts the visual countdown after which a QR tap on page 2 may reload (see
        // refreshIfBottomInfo).
        startRefreshCountdown(cooloffTime);
    }

    @Override
    public void showRecordState(PayBusCodeGenCode code, String sessionToken) {
        if (GlobalState.pageNumber == 2) {
            return;
        }
        GlobalState.locating = true;
        // showAbnormalCode hides the button and sets generic text, so the record-specific text and
        // the VISIBLE button must be applied after it.
        showAbnormalCode(code, sessionToken);
        if (code != null) {
            currentCode = code;
        }
        if (qrCodeAbnormalText != null) {
            qrCodeAbnormalText.setText(getString(com.torratix.buscode.R.string.pay_bus_code_record));
        }
        if (qrCodeAbnormalButton != null) {
            qrCodeAbnormalButton.setText(getString(com.torratix.buscode.R.string.pay_bus_code_record_button));
            qrCodeAbnormalButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoChannelSet(@Nullable String cardNo, @Nullable PayBusCodeGenCode code) {
        // retryCount 0 makes the abnormal button open the channel chooser, provided channels are
        // loaded.
        GlobalState.retryCount = 0;
        if (code != null) {
            currentCode = code;
        }
        GlobalState.loading = false;
        // Text and button label are set directly, without null checks on those two views. They are
        // looked up in initView together with qrCodeAbnormalView, so they exist whenever it does.
        if (mContentLayout != null && qrCodeAbnormalView != null) {
            if (mContentLayout.getChildCount() != 0) {
                mContentLayout.removeAllViews();
            }
            mContentLayout.addView(qrCodeAbnormalView);
            qrCodeAbnormalText.setText("\u60a8\u5c1a\u672a\u8bbe\u7f6e\u6263\u6b3e\u65b9\u5f0f\uff0c\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528,\u8bf7\u5148\u8bbe\u7f6e\u6263\u6b3e\u65b9\u5f0f");
            qrCodeAbnormalButton.setText("\u8bbe\u7f6e\u6263\u6b3e\u65b9\u5f0f");
            mContentLayout.setBackgroundResource(R.drawable.shape_payment_bottom);
        }
        if (code != null) {
            if (!TextUtils.isEmpty(code.getName())) {
                setTitle(code.getName(), true);
            }
            loadLogo(code.getLogoImgUrl(), true);

        }

    }


    @Override
    public void updateBusCode(PayBusCodeGenCode code) {
        setTitle(code.getName(), true);
        loadLogo(code.getLogoImgUrl(), true);
    }

    @Override
    public void onCardFetchFailed(@NotNull PaymentCardViewModel cardViewModel) {
        //拉取卡信息失败
        showGenCodeFailure("\u83b7\u53d6\u7801\u5931\u8d25");
        if (cardViewModel != null) {
            openWalletUrl(cardViewModel);
        }
    }

    @Override
    public void onChannelsLoaded(@Nullable PaymentChannelCode channelCode) {
        this.channelCode = channelCode;
        //获取的渠道码
        if (channelCode != null) {
            if (channelCode.getPaymentChannels() != null && channelCode
                    .getPaymentChannels().size() > 1) {
                boolean number = false;
                for (PaymentChannelCode.Channel channel : channelCode.getPaymentChannels()) {
                    if (channel.getSelected()) {
                        number = true;
                    }
                }
                if (number) {
                    GlobalState.pageIndex = 1;
                } else {
                    GlobalState.pageIndex = 0;
                }
            } else if (channelCode.getPaymentChannels() != null && channelCode
                    .getPaymentChannels()
                    .size() == 1) {
                GlobalState.pageIndex = 2;
            }
        }
        // The presenter is asked to refresh channels whatever the outcome, including when
        // channelCode is null.
        mPresenter.refreshChannels();
    }

    @Override
    public void showBusCodeNotAuth(@Nullable String cardNo) {
        GlobalState.enabled = false;
        showDefaultMessage();
        showCardCode(null, cardNo);

        if (GlobalState.pageNumber == 1) {
            showConfirmDialog(-1, "", getString(R.string.pay_bus_code_not_auth),
                    getString(R.string.pay_bus_code_ok), getString(R.string.pay_bus_code_cancel),
                    new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            GlobalState.enabled = true;
                            if (getNotAuthPresenter(DoubleBusCodeActivity.this) != null) {
                                getNotAuthPresenterAction(DoubleBusCodeActivity.this).openRealNameAuth(DoubleBusCodeActivity.this);
                            }
                        }

                        @Override
                        public void onCancel() {
                            DoubleBusCodeActivity.this.finish();
                        }
                    });
        }
    }

    @Override
    public void showNoMoney(@Nullable PayBusCodeGenCode code, @Nullable String sessionToken) {
        // 余额为零
        GlobalState.retryCount = 2;
        showAbnormalCode(code, sessionToken);
        if (code != null) {
            currentCode = code;
        }
        if (qrCodeAbnormalText != null) {
            qrCodeAbnormalText.setText(getString(R.string.pay_bus_code_no_money));
        }
        if (qrCodeAbnormalButton != null) {
            qrCodeAbnormalButton.setText(getString(R.string.pay_bus_code_no_money_button));
            qrCodeAbnormalButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showReceiveCardView() {
        pending = false;
        if (mContentLayout == null || collarCardView == null) {
            return;
        }
        if (mContentLayout.getChildCount() != 0) {
            mContentLayout.removeAllViews();
        }
        mContentLayout.addView(collarCardView);
    }

    @Override
    public void showAuthorizeView() {
        pending = false;
        if (GlobalState.pageNumber != 2) {
            return;
        }
        if (mContentLayout != null && authorizeView != null) {
            if (mContentLayout.getChildCount() != 0) {
                mContentLayout.removeAllViews();
            }
            mContentLayout.addView(authorizeView);
        }
        noCardText.setText(
                String.format(getString(R.string.payment_authorize_info), AppConfig.getInstance().getAuthAccount()));
    }

    @Override
    public void showSelfIssuedCode(@Nullable PayBusCodeGenCode code) {
        // 显示自发码
        GlobalState.retryCount = 1;
        if (mContentLayout == null || qrCodeImage == null || code == null) {
            return;
        }

        GlobalState.sessionToken = "";
        currentCode = code;

        if (mContentLayout.getChildCount() != 0) {
            mContentLayout.removeAllViews();
        }
        mContentLayout.addView(qrCodeView);
        busTypeText.setText("\u81ea\u53d1\u7801");
        if (!TextUtils.isEmpty(code.getCardCode())) {
            String ascii = AppUtils.hexToAscii(code.getCardCode());
            if (!TextUtils.isEmpty(ascii)) {
                Bitmap qrCode = QrCodeUtils.createQrCode(ascii, AppUtils.dpToPx(250f), Color.WHITE);
                qrCodeImage.setImageBitmap(qrCode);
            }
        }
        loadLogo(code.getLogoImgUrl(), true);

        if (!TextUtils.isEmpty(code.getName())) {
            setTitle(code.getName(), true);
        }
        int refreshDuration = 60;
        if (!(code.getCardCode() == null)) {
            refreshDuration = Integer.parseInt(code.getQR_AR_SEC());
        }
        mPresenter.startQrRefresh(refreshDuration);
        GlobalState.loading = true;
        mContentLayout.setBackgroundResource(com.torratix.buscode.R.drawable.shape_payment);
        int cooloffTime = 3;
        if (!(code.getCardCode() == null)) {
            cooloffTime = Integer.parseInt(code.getQR_MR_SEC());
        }

        startRefreshCountdown(cooloffTime);
    }

    @Override
    public void showAlipayCode(@NotNull PaymentBusGenCode code) {
        if (mContentLayout == null || qrCodeImage == null || code == null) {
            return;
        }
        if (mContentLayout.getChildCount() != 0) {
            mContentLayout.removeAllViews();
        }
        mContentLayout.addView(qrCodeView);
        busTypeText.setText("\u652f\u4ed8\u5b9d\u7801");

        // There is no emptiness check before conversion here. The bitmap is replaced only when the
        // converted text is non-empty.
        String ascii = AppUtils.hexToAscii(code.getCardCode());
        if (!TextUtils.isEmpty(ascii)) {
            Bitmap qrCode = QrCodeUtils.createQrCode(ascii, AppUtils.dpToPx(200f), Color.WHITE);
            qrCodeImage.setImageBitmap(qrCode);
        }
        setTitle(getString(R.string.payment_title), false);
        loadLogo("", false);
        showDefaultMessage();
        //推送事件
        postTaskDoneEvent();

        int refreshDuration = 60;
        if (!(code.getCardCode() == null)) {
            refreshDuration = Integer.parseInt(code.getCardConfig().getQR_AR_SEC());
        }
        mPresenter.startAlipayCodeRefresh(refreshDuration);
        pending = true;
        int cooloffTime = 60;
        if (!(code.getCardCode() == null)) {
            cooloffTime = Integer.parseInt(code.getCardConfig().getQR_MR_SEC());
        }
        startRefreshCountdown(cooloffTime);
    }

    @Override
    public void showCodeError(@Nullable String cardNo) {
        GlobalState.loading = false;
        if (mContentLayout != null && qrCodeErrView != null) {
            if (mContentLayout.getChildCount() != 0) {
                mContentLayout.removeAllViews();
            }
            mContentLayout.addView(qrCodeErrView);
        }
    }

    @Override
    public void showAbnormalCode(@Nullable PayBusCodeGenCode code, @Nullable String sessionToken) {
        // 二维码异常
        GlobalState.sessionToken = sessionToken;
        GlobalState.loading = false;
        if (code != null) {
            currentCode = code;
        }
        if (qrCodeAbnormalText != null) {
            qrCodeAbnormalText.setText(getString(R.string.payment_qr_code_abnormal_err));
        }
        if (qrCodeAbnormalButton != null) {
            qrCodeAbnormalButton.setText(getString(R.string.payment_refresh));
            qrCodeAbnormalButton.setVisibility(View.GONE);
        }

        if (mContentLayout != null && qrCodeAbnormalView != null) {
            if (mContentLayout.getChildCount() != 0) {
                mContentLayout.removeAllViews();
            }
            mContentLayout.addView(qrCodeAbnormalView);
        }
        if (code != null) {
            if (!TextUtils.isEmpty(code.getName())) {
                setTitle(code.getName(), true);
            }
            loadLogo(code.getLogoImgUrl(), true);
        }
    }

    @Override
    public void showBlacklistCode(PayBusCodeGenCode code, String sessionToken) {
        if (GlobalState.pageNumber == 2) {
            return;
        }
        if (code != null) {
            currentCode = code;
        }
        if (qrCodeAbnormalText != null) {
            qrCodeAbnormalText.setText(getString(com.torratix.buscode.R.string.payment_qr_code_abnormal_err));
        }
        if (qrCodeAbnormalButton != null) {
            qrCodeAbnormalButton.setText(getString(com.torratix.buscode.R.string.payment_refresh));
            qrCodeAbnormalButton.setVisibility(View.GONE);
        }

        if (mContentLayout != null && blacklistView != null) {
            if (mContentLayout.getChildCount() != 0) {
                mContentLayout.removeAllViews();
            }
            mContentLayout.addView(blacklistView);
        }
        if (code != null) {
            if (!TextUtils.isEmpty(code.getName())) {
                setTitle(code.getName(), true);
            }
            loadLogo(code.getLogoImgUrl(), true);
        }
    }

    @Override
    public void onUnauthSuccess() {
        AppUtils.showToastMessage(getString(R.string.payment_bus_unauth_success));
        // After unbinding, the authorize view is shown, which happens only on page 2 (see
        // showAuthorizeView).
        showAuthorizeView();
    }

    @Override
    public void onUnauthFail() {
        AppUtils.showToastMessage(getString(R.string.payment_bus_unauth_fail));
    }

    @Override
    public void showRetry() {
        AppUtils.showToastMessage("\u8bf7\u91cd\u8bd5");
        if (!pending) {
            showAuthorizeView();
        }
    }

    @Override
    public void showUnclaimedCardDialog() {
        showReceiveCardView();
        showSimpleDialog(-1, "", getString(R.string.payment_unclaimed_card), new DialogCallback() {
            @Override
            public void onConfirm() {
                if (getUnclaimedPresenter(DoubleBusCodeActivity.this) != null) {
                    getUnclaimedPresenterAction(DoubleBusCodeActivity.this).receiveCard();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }


    @Override
    public void showPaymentMethods(@Nullable ArrayList<PaymentMultipleItem> method) {
        linFunction.setVisibility(View.VISIBLE);
        mContentLayout.setBackgroundResource(com.torratix.buscode.R.drawable.shape_payment);
        // TextUtils.equals is null-safe, so a null sessionToken matches a null appCode and takes
        // this early path.
        if (!GlobalState.visible || GlobalState.pageNumber == 2 || TextUtils.equals(GlobalState.sessionToken, GlobalState.appCode)) {
            conRecommend.setVisibility(View.GONE);
            items.clear();
            items.addAll(method);
            methodAdapter.notifyDataSetChanged();
            return;
        }
        switch (GlobalState.pageIndex) {
            case 0:
                items.clear();
                PayBusEquity.ItemBean item = new PayBusEquity.ItemBean();
                item.setTitle("\u8bf7\u5148\u9009\u62e9\u9ed8\u8ba4\u6263\u6b3e\u65b9\u5f0f");
                item.setDesc("");
                // The "-1" image string marks the placeholder item for BusCodeAdapter, and the
                // empty description keeps it to a title only.
                item.setImage("-1");
                PaymentMultipleItem multipleItem = new PaymentMultipleItem(0,
                        item);
                items.add(multipleItem);
                break;
            case 1:
                items.clear();
                // pageIndex 1 is set only by onChannelsLoaded with a non-null channelCode, which
                // is what makes this iteration reachable without a null check.
                for (PaymentChannelCode.Channel channel : channelCode.getPaymentChannels()) {
                    if (channel.getSelected()) {
                        PayBusEquity.ItemBean channelItem = new PayBusEquity.ItemBean();
                        channelItem.setTitle(channel.getName());
                        channelItem.setDesc(channel.getDescribe());
                        channelItem.setImage(channel.getIcon());
                        PaymentMultipleItem channelMultipleItem = new PaymentMultipleItem(
                                0,
                                channelItem);
                        items.add(channelMultipleItem);
                    }
                }
                break;
            case 2:
                items.clear();
                // Case 2 falls through into default, which only breaks. Any other pageIndex leaves
                // items untouched but still notifies.
                items.addAll(method);
            default:
                break;
        }
        methodAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUnauthorized() {
        setTitle(getString(R.string.payment_title), false);
        loadLogo("", false);
        if (GlobalState.pageNumber != 2) {
            return;
        }
        showAuthorizeView();
        showSimpleDialog(-1, "", getString(R.string.payment_unauthorized),
                new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        AppUtils.trackEvent("BusAliQRCodeAuth");
                        if (getAuthorizePresenter(DoubleBusCodeActivity.this) != null) {
                            getAuthorizePresenterAction(DoubleBusCodeActivity.this).authorize();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void showGenCodeFailure(@Nullable String errTip) {
        pending = false;
        if (mContentLayout != null && qrCodeErrView != null) {
            if (mContentLayout.getChildCount() != 0) {
                mContentLayout.removeAllViews();
            }
            mContentLayout.addView(qrCodeErrView);
        }

        showSimpleDialog(1, "", errTip, new DialogCallback() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void showDefaultState() {
        showDefaultMessage();
        GlobalState.pageIndex = 2;
        showLegalAdContent(null);
        showRecommendContent(null, null);
    }


    @Override
    public void showChannelError(@Nullable String errCode) {
        GlobalState.pageIndex = 2;
        mPresenter.refreshChannels();
        ToastUtil.show(this, errCode);
    }

    @Override
    public void showRecommend(@Nullable RecommendCode recommendCode) {
        if (recommendCode == null) {
            return;
        }
        if (GlobalState.pageIndex == 2) {
            conRecommend.setVisibility(View.GONE);
            return;
        }
        if (!GlobalState.visible || GlobalState.pageNumber != 1) {
            return;
        }

        this.recommendCode = recommendCode;
        linFunction.setVisibility(View.VISIBLE);
        mContentLayout.setBackgroundResource(com.torratix.buscode.R.drawable.shape_payment);
        if (recommendCode.getIcon().isEmpty()) {
            return;
        }
        conRecommend.setVisibility(View.VISIBLE);
        showRecommendContent(recommendCode.getDescribe() == null ? "" : recommendCode.getDescribe(),
                recommendCode.getIcon());
    }

    @Override
    public void showSetCardResult(@Nullable String errTip) {
        ToastUtil.show(this, errTip);
    }

    @Override
    public void resetPaymentView() {
        adjustBackgrounds();
        setTitle(getString(R.string.payment_title), false);
        loadLogo("", false);
        showRecommendContent(null, null);
        if (GlobalState.pageNumber == 1) {
            mTvCardMore.setImageResource(R.drawable.icon_to_more);
        } else {
            mTvCardMore.setImageResource(R.drawable.payment_more);
        }
    }

    @Override
    public void showLegalAd(PayBusEquity.ItemBean equityList) {
        legalItem = equityList;
        showLegalAdContent(equityList);
    }


    @Override
    public void hideLegalAds() {
        linLegalTop.setVisibility(View.GONE);
        adjustCardMoreMargins(false);
        linLegalBelow.setVisibility(View.GONE);
    }

    @Override
    public void onTokenExpired() {
        mPresenter.clearLoginCache();
        AppUtils.showToastMessage("\u6388\u6743\u8fc7\u671f\uff01");
        showUnauthorized();
    }

    @Override
    public void setCodeBean(@Nullable PayBusCodeBean payBusCodeBean) {
        if (payBusCodeBean != null) {
            codeBean = payBusCodeBean;
        }
    }

    @Override
    public void setBusy(Boolean busy) {
        GlobalState.busy = busy;
    }

    @Override
    public void showLoading(Boolean loading) {
        if (loading) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        mPresenter.resetState();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.con_guide) {
            // 引导层只拦截点击
        } else if (id == R.id.tv_i_know) {
            mConGuide.setVisibility(View.GONE);
            // Storing true hides the guide on every later launch (read in initView).
            PrefsUtils.putBoolean("isShowDoubleBuscodeTip", true);
        } else if (id == R.id.lin_function) {
            if (popup == null) {
                // The popup is built once here with outside-touch dismissal, and then shown dimmed
                // to 0.6 at the bottom of belowBg.
                popup = new CommonPopup.PaymentMethodPopupBuilder()
                        .setFocusable(false)
                        .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setOutsideTouchable(true)
                        .setShowShadow(true)
                        .setAnchor(popupView)
                        .setPopupListener(new CommonPopup.PopupListener() {
                            @Override
                            public void onDismiss() {
                            }
                        }).build();
            }
            popup.dim(DoubleBusCodeActivity.this, 0.6f);
            popup.showAtLocation(belowBg, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.authorize_bottom_text) {
            if (mPresenter != null) {
                mPresenter.authorize();
            }
        } else if (id == R.id.dstv_retry) {
            if (mPresenter != null) {
                GlobalState.loading = false;
                mPresenter.requestCode(true);
            }
        } else if (id == R.id.tv_cadr_more) {
            // On page 1 with a known card number and a loaded codeBean, the more button opens the
            // card details page. In every other case it opens the menu popup.
            if (GlobalState.pageNumber == 1 && currentCode != null && !TextUtils
                    .isEmpty(currentCode.getCardNo()) && codeBean != null) {
                RouteNavigator.openBridgeWithPullToRefresh(codeBean.getDetails(
                        AppConfig.getInstance().getAuthorizeCode(), currentCode.getCardNo()), true);
                return;
            }
            showPaymentMenu();
        } else if (id == R.id.collar_card_bottom_text) {
            // Page 1 opens the card application flow with the current codeBean, and page 2 asks
            // the presenter to receive the card.
            if (GlobalState.pageNumber == 1) {
                mPresenter.openCardApplication(this, codeBean);
            } else {
                mPresenter.receiveCard();
            }
        } else if (id == R.id.ifv_back) {
            onBackPressed();
        } else if (id == R.id.ifv_popu_back) {
            if (popup != null) {
                popup.dismiss();
            }
        } else if (id == R.id.lin_legal) {
            // A tap before any legal ad has been stored does nothing. The tracking event falls
            // back to an empty title when none is set.
            if (legalItem != null) {
                AppUtils.trackEventWithClass(
                        TextUtils.isEmpty(legalItem.getTitle()) ? "" : legalItem.getTitle()
                        , "AdvertQRCodeItem");
                RouteNavigator.openPayBusEquityDetails(legalItem.getId());
            }
        } else if (id == R.id.iv_change_buscode || id == R.id.lin_legal2) {
            // The swap button and the lower legal ad both flip pageNumber between 1 and 2 and
            // force a fresh request. Any other pageNumber value is left unchanged, but a code is
            // still requested.
            adjustBackgrounds();
            if (GlobalState.pageNumber == 1) {
                GlobalState.pageNumber = 2;
            } else if (GlobalState.pageNumber == 2) {
                GlobalState.pageNumber = 1;
            }

            mPresenter.requestCode(true);

        } else if (id == R.id.qr_code) {
            // On page 1 a tap on the QR always re-requests. On page 2 it reloads only after the
            // cool-off countdown has finished.
            if (GlobalState.pageNumber == 1) {
                if (mPresenter != null) {
                    GlobalState.loading = false;
                    mPresenter.requestCode(true);
                }
            } else {
                refreshIfBottomInfo();
            }
        } else if (id == R.id.qr_code_err_button) {
            if (mPresenter != null) {
                mPresenter.requestCode(true);
            }
        } else if (id == R.id.qr_code_abnormal_button) {
            // Priority: bus record when locating, then the channel chooser for retryCount 0,
            // then recharge for token "10002", else a forced re-request. sessionToken must be
            // non-null at the switch, because switching on a null String throws
            // NullPointerException.
            if (GlobalState.locating) {
                if (currentCode != null && !TextUtils.isEmpty(currentCode.getCardNo())) {

                    if (codeBean != null) {
                        RouteNavigator.openBridgeWithPullToRefresh(codeBean.getBusRecord(
                                AppConfig.getInstance().getAuthorizeCode(), currentCode.getCardNo()),
                                true);
                    }

                }
                return;
            }
            // Only showNoChannelSet sets retryCount 0; self-issued codes set 1 and no-money sets
            // 2, so those never reach the chooser from here.
            if (GlobalState.retryCount == 0 && channelCode != null) {
                showPaymentChannels();
                return;
            }
            if (mPresenter != null) {
                GlobalState.loading = false;
                switch (GlobalState.sessionToken) {
                    case "10002":
                        if (currentCode != null && !TextUtils.isEmpty(currentCode.getCardNo())) {

                            if (codeBean != null) {
                                RouteNavigator.openBridgeWithPullToRefresh(codeBean.getRecharge(
                                        AppConfig.getInstance().getAuthorizeCode(), currentCode.getCardNo()),
                                        true);
                            }

                        }
                        break;
                    default:
                        mPresenter.requestCode(true);
                        break;
                }
            }
        }else if (id == R.id.con_ad) {
            // A null or empty link makes the tap do nothing. Otherwise the link opens in a bridge
            // page without pull-to-refresh.
            if (recommendCode.getLink()==null ||recommendCode.getLink().isEmpty()){
                return;
            }
            RouteNavigator.openBridgeWithPullToRefresh(recommendCode.getLink(),false);
        } else if (id == com.torratix.buscode.R.id.qr_code_blacklist_button) {
            // Opens the notice page for the current card, and needs both a card number and a
            // loaded codeBean.
            if (currentCode != null && !TextUtils.isEmpty(currentCode.getCardNo())) {
                if (codeBean != null) {
                    RouteNavigator.openBridgeWithPullToRefresh(codeBean.getNoticeUsers(
                            AppConfig.getInstance().getAuthorizeCode(), currentCode.getCardNo()), true);
                }
            }
        }
    }

    private void onChannelItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A disabled channel with a URL opens a third-party page through getFistDoor. An enabled,
        // unselected channel becomes the card type. An already-selected or URL-less disabled
        // channel does nothing. The popup is closed in every case, and it is non-null because
        // showPaymentChannels built it.
        PaymentChannelCode.Channel channel = channelCode.getPaymentChannels().get(position);
        if (!channel.getEnabled() && channel.getUrl() != null && codeBean != null) {
            // 关闭状态去三方
            RouteNavigator.openBridgeWithCarbonToken(
                    codeBean.getFistDoor(channel.getUrl(), AppConfig.getInstance().getAuthorizeCode()));
        } else if (!channel.getSelected() && channel.getEnabled()) {
            mPresenter.setCardType(channel.getId());
        }
        popup.dismiss();
    }

    @Override
    public void onDestroy() {
        // GlobalState is shared static state, so it is reset before the base teardown. Otherwise
        // page, index and token values would carry over into the next instance of this screen.
        GlobalState.resetState();
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back from another screen (for example a bridge page opened by the buttons) asks
        // the presenter for a delayed recheck of the code state.
        mPresenter.delayedRecheck();

    }

    @Override
    public void onResume() {
        super.onResume();
        // A dialog left open when the screen was left is closed on return.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        // Posted so the scroll runs after the pending layout pass; scrolling before layout would
        // be overwritten.
        scroll.post(this::scrollToTop);
        // When GlobalState.dirty is false, the bus QR config is reloaded and a code is requested
        // again on every resume.
        if (!GlobalState.dirty) {
            mPresenter.loadBusQrCodeConfig();
            mPresenter.requestCode(true);
        }

    }


    /**
     * 滚动使ScrollView指向顶部
     */
    private void scrollToTop() {
        scroll.scrollTo(0, 0);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public final void loadLogo(String url, boolean logoS) {
        // Every logo is circle-cropped, with the logo background as placeholder.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new CircleCrop())
                .placeholder(R.drawable.pay_bus_code_logo_bg);
        // The card logo goes in the card slot (top on page 1, bottom on page 2) and icon_alipay
        // goes in the other slot. For example, page 2 with logoS true loads url at the bottom and
        // icon_alipay at the top. When GlobalState.visible is false, page 1 loads only one image,
        // and any pageNumber other than 1 or 2 loads nothing.
        if (!GlobalState.visible && GlobalState.pageNumber == 2) {
            mIvBelowIcon.setVisibility(View.VISIBLE);
            mIvTopIcon.setVisibility(View.VISIBLE);
            Glide.with(this).load(url).apply(options).into(mIvBelowIcon);
            Glide.with(this).load(R.drawable.icon_alipay).apply(options).into(mIvTopIcon);
        } else if (!GlobalState.visible && GlobalState.pageNumber == 1) {
            mIvBelowIcon.setVisibility(View.VISIBLE);
            mIvTopIcon.setVisibility(View.VISIBLE);
            if (logoS) {
                Glide.with(this).load(url).apply(options).into(mIvTopIcon);
            } else {
                Glide.with(this).load(R.drawable.icon_alipay).apply(options).into(mIvBelowIcon);
            }
        } else {

            mIvBelowIcon.setVisibility(View.VISIBLE);
            mIvTopIcon.setVisibility(View.VISIBLE);

            if (GlobalState.pageNumber == 1 && logoS) {
                Glide.with(this).load(url).apply(options).into(mIvTopIcon);
                Glide.with(this).load(R.drawable.icon_alipay).apply(options).into(mIvBelowIcon);
            } else if (GlobalState.pageNumber == 2 && logoS) {
                Glide.with(this).load(url).apply(options).into(mIvBelowIcon);
                Glide.with(this).load(R.drawable.icon_alipay).apply(options).into(mIvTopIcon);
            } else if (GlobalState.pageNumber == 1 && !logoS) {
                Glide.with(this).load(R.drawable.icon_alipay).apply(options).into(mIvBelowIcon);
            } else if (GlobalState.pageNumber == 2 && !logoS) {
                Glide.with(this).load(R.drawable.icon_alipay).apply(options).into(mIvTopIcon);
            }

        }
    }

    /**
     * isCardTitle true writes the card-title slot: top on page 1, bottom on page 2. False writes
     * the other slot.
     */
    public final void setTitle(String title, boolean isCardTitle) {
        if (mTvBelowTitle == null || mTvTopTitle == null) {
            return;
        }
        // The three branches route titles to the same slots for pages 1 and 2, so visible does not
        // change the target. A pageNumber other than 1 or 2 makes both titles visible but writes
        // no text.
        if (!GlobalState.visible && GlobalState.pageNumber == 2) {
            mTvBelowTitle.setVisibility(View.VISIBLE);
            mTvTopTitle.setVisibility(View.VISIBLE);
            if (isCardTitle) {
                mTvBelowTitle.setText(title);
            } else {
                mTvTopTitle.setText(title);
            }
        } else if (!GlobalState.visible && GlobalState.pageNumber == 1) {
            mTvBelowTitle.setVisibility(View.VISIBLE);
            mTvTopTitle.setVisibility(View.VISIBLE);
            if (isCardTitle) {
                mTvTopTitle.setText(title);
            } else {
                mTvBelowTitle.setText(title);
            }
        } else {
            mTvBelowTitle.setVisibility(View.VISIBLE);
            mTvTopTitle.setVisibility(View.VISIBLE);
            if (GlobalState.pageNumber == 1 && isCardTitle) {
                mTvTopTitle.setText(title);
            } else if (GlobalState.pageNumber == 2 && isCardTitle) {
                mTvBelowTitle.setText(title);
            } else if (GlobalState.pageNumber == 1 && !isCardTitle) {
                mTvBelowTitle.setText(title);
            } else if (GlobalState.pageNumber == 2 && !isCardTitle) {
                mTvTopTitle.setText(title);
            }
        }
    }

    public final void adjustBackgrounds() {
        // Page 1 uses the normal drawables, and any other value swaps them so the card roles
        // appear reversed.
        if (GlobalState.pageNumber == 1) {
            belowBg.setImageResource(R.drawable.payment_below);
            aboveBg.setImageResource(R.drawable.payment_top);
        } else {
            belowBg.setImageResource(R.drawable.payment_top);
            aboveBg.setImageResource(R.drawable.payment_below);
        }
    }

    public final boolean isMiuiAndroid28() {
        // True only on API level 28 (Build.VERSION_CODES.P) together with a MIUI device.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.P && AppUtils.isMiuiDevice();
    }

    public final void setMaxBrightnessAndRefresh() {
        // 255 is the top of the brightness range, which makes the code easier to scan. This
        // requests a code without forcing a refresh (false).
        AppUtils.setScreenBrightness(this, 255);
        mPresenter.requestCode(false);
    }

    public final void showPaymentChannels() {
        // Built here the popup does not close on an outside touch, so the chooser must be closed
        // from a channel tap or the back icon. channelCode must be non-null. The adapter is
        // rebuilt on each call so it reflects the latest channels.
        if (popup == null) {
            popup = new CommonPopup.PaymentMethodPopupBuilder()
                    .setFocusable(false)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setOutsideTouchable(false)
                    .setShowShadow(true)
                    .setAnchor(popupView)
                    .setPopupListener(new CommonPopup.PopupListener() {
                        @Override
                        public void onDismiss() {
                        }
                    }).build();
        }

        popup.dim(this, 0.6f);
        popup.showAtLocation(belowBg, Gravity.BOTTOM, 0, 0);
        popupHintView.setText(channelCode.getDescribe() == null ? "" : channelCode.getDescribe());
        BaseQuickAdapter adapter = new ChannelAdapter(channelCode.getPaymentChannels());
        popupRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        popupRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onChannelItemClick(adapter1, view, position));
    }

    public final void showPaymentMenu() {
        // The menu is built once and anchored to the more button. Items are rebuilt on every show,
        // because login state can change between shows.
        if (listPopup == null) {
            listPopup = (ListPopup) new ListPopup(this).anchorTo(mTvCardMore);
            listPopup.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                // Items are matched by their displayed text against the same string resources used
                // in fillPopupItems. Any tap, including one on an empty list, dismisses the popup.
                if (getListPopup(DoubleBusCodeActivity.this).getItems() == null
                        || getListPopup(DoubleBusCodeActivity.this).getItems().size() == 0) {

                } else if (getListPopup(DoubleBusCodeActivity.this).getItems().get(position).text
                        .equals(getString(R.string.payment_pop_relieve))) {

                    openUnbindDialog(DoubleBusCodeActivity.this);

                } else if (getListPopup(DoubleBusCodeActivity.this).getItems().get(position).text.
                        equals(getString(R.string.payment_pop_common_problem))) {

                    DoubleBusCodeActivity.getCommonProblemPresenter(DoubleBusCodeActivity.this).openCommonProblem();


                }
                getListPopup(DoubleBusCodeActivity.this).dismiss();
            });
        }
        fillPopupItems();
        listPopup.show();
    }

    public final void fillPopupItems() {
        // Logged in gives two items (relieve, then common problem), and logged out gives only
        // common problem at position 0.
        listPopup.clearItems();
        if (mPresenter.isLoggedIn()) {
            listPopup.addItem(new ListPopup.Item(getString(R.string.payment_pop_relieve),
                    R.string.iconfont_payment_pop_relieve_icon));
        }
        listPopup.addItem(new ListPopup.Item(getString(R.string.payment_pop_common_problem),
                R.string.iconfont_payment_pop_common_problem_icon));
    }

    /**
     * These static accessors hand lambdas and anonymous callbacks the activity's listPopup,
     * mPresenter or codeBean. All presenter accessors return the same mPresenter, so the null
     * checks in the callbacks test one instance.
     */
    public static ListPopup getListPopup(DoubleBusCodeActivity DoubleBusCodeActivity) {
        return DoubleBusCodeActivity.listPopup;
    }

    public static BusPaymentPresenter getCommonProblemPresenter(
            DoubleBusCodeActivity DoubleBusCodeActivity) {
        return DoubleBusCodeActivity.mPresenter;
    }

    public static BusPaymentPresenter getNotAuthPresenter(
            DoubleBusCodeActivity DoubleBusCodeActivity) {
        return DoubleBusCodeActivity.mPresenter;
    }


    public static BusPaymentPresenter getNotAuthPresenterAction(
            DoubleBusCodeActivity DoubleBusCodeActivity) {
        return DoubleBusCodeActivity.mPresenter;
    }

    public static BusPaymentPresenter getUnclaimedPresenter(
            DoubleBusCodeActivity DoubleBusCodeActivity) {
        return DoubleBusCodeActivity.mPresenter;
    }

    public static BusPaymentPresenter getUnclaimedPresenterAction(
            DoubleBusCodeActivity DoubleBusCodeActivity) {
        return DoubleBusCodeActivity.mPresenter;
    }

    public static BusPaymentPresenter getUnbindPresenter(
            DoubleBusCodeActivity DoubleBusCodeActivity) {
        return DoubleBusCodeActivity.mPresenter;
    }

    public static BusPaymentPresenter getUnbindPresenterAction(
            DoubleBusCodeActivity DoubleBusCodeActivity) {
        return DoubleBusCodeActivity.mPresenter;
    }

    public static BusPaymentPresenter getAuthorizePresenter(
            DoubleBusCodeActivity DoubleBusCodeActivity) {
        return DoubleBusCodeActivity.mPresenter;
    }

    public static BusPaymentPresenter getAuthorizePresenterAction(
            DoubleBusCodeActivity DoubleBusCodeActivity) {
        return DoubleBusCodeActivity.mPresenter;
    }

    public static PayBusCodeBean codeBeanOf(DoubleBusCodeActivity DoubleBusCodeActivity) {
        return DoubleBusCodeActivity.codeBean;
    }

    public static void openUnbindDialog(
            DoubleBusCodeActivity DoubleBusCodeActivity) {
        DoubleBusCodeActivity.showUnbindConfirmDialog();
    }

    /**
     * 极简广告图显示处理
     *
     * @param title 标题
     * @param image 图片链接
     */
    public final void showRecommendContent(String title, String image) {
        // Both null hides the area and stops, as long as the view exists. Otherwise page 2 hides
        // and page 1 shows the area, and the image and title are loaded even while it is hidden.
        if (image == null && title == null) {
            if (conRecommend != null) {
                conRecommend.setVisibility(View.GONE);
                return;
            }
        }
        if (GlobalState.pageNumber == 2) {
            conRecommend.setVisibility(View.GONE);
        } else if (GlobalState.pageNumber == 1) {
            conRecommend.setVisibility(View.VISIBLE);
        }
        if (ivRecommend == null) {
            return;
        }
        new RequestOptions()
                .centerCrop()
                .transform(new CircleCrop())
                .placeholder(R.drawable.pay_bus_code_logo_bg);
        Glide.with(this).load(image).into(ivRecommend);
        tvRecommendName.setText(title);
    }

    /**
     * The countdown's end is detected by the bottom text: startRefreshCountdown's timer sets
     * payment_qr_code_bottom_info, so only after it fires does a tap reload the code from
     * loadAlipayCode.
     */
    public final void refreshIfBottomInfo() {
        if (bottomText.getText().toString()
                .equals(getString(R.string.payment_qr_code_bottom_info))) {
            if (mPresenter != null) {
                GlobalState.loading = false;
                mPresenter.loadAlipayCode();
            }
        }
    }

    /**
     * 开始刷新倒计时
     * 在显示二维码成功后回调
     */
    public final void startRefreshCountdown(int duration) {
        // Switches to the success icon and new-code text, then after duration seconds on the main
        // thread restores the grey refresh icon and the bottom_info text. For example, duration 3
        // restores them 3 s later.
        if (refreshIcon == null || bottomText == null) {
            return;
        }
        refreshIcon.setText(R.string.iconfont_payment_refresh_success);
        refreshIcon.setTextColor(getResources().getColor(R.color.C008EFF));
        bottomText.setText(R.string.payment_qr_code_new_bottom_info);
        Observable.timer(duration, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Long>() {
                    @Override
                    public void onNext(Long tick) {
                        refreshIcon.setText(R.string.iconfont_payment_refresh);
                        refreshIcon.setTextColor(getResources().getColor(R.color.C666666));
                        bottomText.setText(R.string.payment_qr_code_bottom_info);
                    }
                });
    }


    public final void showConfirmDialog(int iconResId,
                                   String title,
                                   String content,
                                   String okText,
                                   String cancelText, final DialogCallback callback) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = new ConfirmDialog(this,
                iconResId,
                title,
                content,
                okText,
                cancelText,
                null,
                new ViewClickListener() {
                    @Override
                    public void onPositiveClick(View view) {
                        callback.onCancel();
                    }

                    @Override
                    public void onNegativeClick(View view) {
                        callback.onConfirm();
                    }
                });
        confirmDialog.show();
    }

    public final void showSimpleDialog(int iconResId, String title, String content,
                                  final DialogCallback callback) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = new ConfirmDialog(this,
                iconResId,
                title,
                content,
                new ViewClickListener() {
                    @Override
                    public void onPositiveClick(View view) {
                        callback.onCancel();
                    }

                    @Override
                    public void onNegativeClick(View view) {
                        callback.onConfirm();
                    }
                });
        confirmDialog.show();
    }

    public final void showUnbindConfirmDialog() {
        // Confirming tracks the unauth event and asks the presenter to unauthorize, whose result
        // arrives in onUnauthSuccess or onUnauthFail.
        showSimpleDialog(-1, "", getString(R.string.payment_bus_unauth), new DialogCallback() {
            @Override
            public void onConfirm() {
                if (getUnbindPresenter(DoubleBusCodeActivity.this) != null) {
                    AppUtils.trackEvent("BusAliQRCodeUnAuth");
                    getUnbindPresenterAction(DoubleBusCodeActivity.this).unauthorize();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public final void postTaskDoneEvent() {
        // 事件只发送一次
        if (taskDoneEvent == null || carbonTaskType != 7
                || !canPostDoneEvent) {
            return;
        }
        canPostDoneEvent = false;
        EventBus.getDefault().post(taskDoneEvent);
    }

    /**
     * 打开钱包页面
     */
    public void openWalletUrl(PaymentCardViewModel cardViewModel) {
        // Only a non-empty jumpWalletUrl is opened. A null cardViewModel throws
        // NullPointerException here, which onCardFetchFailed avoids by checking first.
        String url = cardViewModel.jumpWalletUrl;
        if (!TextUtils.isEmpty(url)) {

            AppUtils.openUri(this, url);
        }
    }

    /**
     * 显示配置中默认的卡片图标和名称
     */
    public final void showDefaultMessage() {
        // Reads the newest "busCodeDefaultMsg" config as JSON with the keys "icon" and "cardName".
        // A missing key makes getString throw JSONException, which is caught and leaves the title
        // and logo unchanged. With no config text, both are cleared.
        AppGlobalConfigEntity appGlobalConfig = new AppConfigManager()
                .queryLatestByMainType("busCodeDefaultMsg");
        if (appGlobalConfig.getConfig() != null) {
            try {
                JSONObject jsonObject = new JSONObject(appGlobalConfig.getConfig());
                String icon = jsonObject.getString("icon");
                String cardName = jsonObject.getString("cardName");
                loadLogo(icon, true);
                if (cardName != null) {
                    setTitle(cardName, true);
                } else {
                    setTitle("", true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            loadLogo("", true);
            setTitle("", true);
        }
    }

    public final void showLegalAdContent(PayBusEquity.ItemBean equityList) {
        // Null hides both legal rows and restores the centered margins. Page 1 shows the top row
        // and page 2 shows the bottom row, and any other page number changes nothing.
        if (equityList == null) {
            linLegalTop.setVisibility(View.GONE);
            adjustCardMoreMargins(false);
            linLegalBelow.setVisibility(View.GONE);
            return;
        }
        switch (GlobalState.pageNumber) {
            case 1:
                linLegalTop.setVisibility(View.VISIBLE);
                adjustCardMoreMargins(true);
                linLegalBelow.setVisibility(View.GONE);
                Glide.with(this).load(equityList.getImage()).into(ivAdLegalTop);
                tvLegalNameTop.setText(equityList.getTitle());
                break;
            case 2:
                linLegalTop.setVisibility(View.GONE);
                adjustCardMoreMargins(false);
                linLegalBelow.setVisibility(View.VISIBLE);
                Glide.with(this).load(equityList.getImage()).into(ivAdLegalBelow);
                tvLegalNameBelow.setText(equityList.getTitle());
                break;
            default:
                break;
        }
    }

    /**
     * 支付标题的更多按钮的边距设置
     */
    public final void adjustCardMoreMargins(boolean isSet) {
        // Both casts assume the buttons sit in a LinearLayout. The right margin is always 35dp.
        // When isSet is true the more button is top-aligned 7dp down, and the swap button follows
        // it only on page 2 and stays centered on page 1. When isSet is false both are centered.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvCardMore
                .getLayoutParams();
        LinearLayout.LayoutParams changeBusCodeParams = (android.widget.LinearLayout.LayoutParams) changeBusCode
                .getLayoutParams();
        if (isSet) {
            layoutParams.setMargins(0, AppUtils.dpToPx(7f), AppUtils.dpToPx(35f), 0);
            layoutParams.gravity = Gravity.TOP;
            mTvCardMore.setLayoutParams(layoutParams);
            if (GlobalState.pageNumber == 2) {
                changeBusCodeParams.setMargins(0, AppUtils.dpToPx(7f), AppUtils.dpToPx(35f), 0);
                changeBusCodeParams.gravity = Gravity.TOP;

            } else {
                changeBusCodeParams.setMargins(0, 0, AppUtils.dpToPx(35f), 0);
                changeBusCodeParams.gravity = Gravity.CENTER;
            }
            changeBusCode.setLayoutParams(changeBusCodeParams);
        } else {
            layoutParams.setMargins(0, 0, AppUtils.dpToPx(35f), 0);
            layoutParams.gravity = Gravity.CENTER;
            mTvCardMore.setLayoutParams(layoutParams);
            changeBusCodeParams.setMargins(0, 0, AppUtils.dpToPx(35f), 0);
            changeBusCodeParams.gravity = Gravity.CENTER;
            changeBusCode.setLayoutParams(changeBusCodeParams);
        }
    }
}
