/*
 * Shows a transit payment QR code screen. The presenter reports the account state through the
 * View2 callbacks. Each callback swaps one of several pre-inflated views (collar card, QR code,
 * abnormal, blacklist, error) into mContentLayout and updates the card header. Static flags in
 * GlobalState carry state between callbacks and click handling: loading marks a live QR code,
 * retryCount, locating and sessionToken choose what the abnormal button does, and pageIndex
 * chooses how the function list under the card is filled. initView must run before initOnClick,
 * because most click targets live in views that initView inflates, and each onResume asks the
 * presenter to re-check status.
 */
package com.torratix.buscode.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.buscode.R;
import com.torratix.buscode.R2;
import com.torratix.buscode.bean.PayBusCodeGenCode;
import com.torratix.buscode.bean.PaymentChannelCode;
import com.torratix.buscode.bean.RecommendCode;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.PayBusCodeBean;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.ui.view.ChangeGasStationImageView;
import com.torratix.hybridengine.utils.ToastUtil;
import com.torratix.payment.bean.PayBusEquity;
import com.torratix.payment.bean.PaymentMultipleItem;
import com.torratix.ui.iconfont.IconFontView;

import io.reactivex.Observable;

import app.bean.ExpandedFlag;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.DialogCallback;
import app.common.ViewClickListener;

import app.analytics.RouteNavigator;

import app.analytics.AppConfig;

import app.paycode.PayCodeContract;
import app.paycode.PayCodePresenter;

import payment.adapter.BusCodeAdapter;
import app.adapter.ChannelAdapter;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import ui.common.CommonPopup;
import ui.common.ConfirmDialog;

import app.util2.QrCodeUtils;
import app.util2.AppUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import app.state.GlobalState;

import app.data.AppConfigManager;

import app.core.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.rx.BaseErrorObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Registered as the /busCode/pay route and acts as the view side of PayCodePresenter. View clicks
 * go through onClick, and list item clicks go through the two adapter lambdas.
 */
@Deprecated
@Route(path = "/busCode/pay")
public class PayBusCodeActivity extends BaseMvpActivity<PayCodePresenter> implements PayCodeContract.View2, View.OnClickListener {


    @BindView(R2.id.business_card_bg)
    public ChangeGasStationImageView busCodeBg;

    @BindView(R2.id.card_right)
    public TextView mCardRight;

    @BindView(R2.id.card_logo)
    public ImageView mCardLogo;

    /**
     * Not bound by annotation. initView looks it up inside qrCodeView, so it only appears on
     * screen while the QR code state is attached.
     */
    public IconFontView refreshIcon;

    @BindView(R2.id.top_titlebar_more)
    public ImageView mMoreView;

    @BindView(R2.id.top_titlebar_back)
    public IconFontView mBackView;
    @BindView(R2.id.card_title)
    public TextView mCardTitle;
    @BindView(R2.id.content_layout)
    public LinearLayout mContentLayout;
    @BindView(R2.id.rootview)
    public ConstraintLayout mRootLayout;
    /**
     * Also found in qrCodeView. Its text doubles as a state marker: onBottomTextClick compares it
     * with the standard caption to decide whether a tap on the code should refresh it.
     */
    public TextView bottomText;

    @BindView(R2.id.con_recommend)
    public LinearLayout conRecommend;

    @BindView(R2.id.iv_ad_legal)
    public ImageView ivAdLegal;

    @BindView(R2.id.iv_recommend)
    public ImageView ivRecommend;

    @BindView(R2.id.tv_ad_legal_name)
    public TextView tvAdLegalName;

    @BindView(R2.id.fun_recycler)
    public RecyclerView recyclerFun;

    @BindView(R2.id.lin_function)
    public LinearLayout linFunction;

    @BindView(R2.id.lin_legal)
    public LinearLayout linLegal;

    @BindView(R2.id.tv_recommend_name)
    public TextView tvRecommendName;

    /**
     * These content states are inflated once in initView and never attached together. Each show
     * callback empties mContentLayout and adds exactly one of them.
     */
    public View collarCardView;
    public View qrCodeView;
    public View abnormalView;
    public View errorView;
    public View blacklistView;
    /**
     * Content of the payment method popup. It is inflated without a parent because it is handed to
     * CommonPopup, not to mContentLayout.
     */
    public View popupView;
    public LayoutInflater inflater;

    public BusCodeAdapter funAdapter;
    /**
     * Backing list shared with funAdapter. showPaymentList clears and refills it in place and then
     * notifies the adapter, so this list object has to stay the same instance.
     */
    public ArrayList<PaymentMultipleItem> items;
    public TextView abnormalText;
    public Button abnormalButton;
    public Button retryButton;
    public Button blacklistButton;
    /**
     * Built lazily by the first showPaymentPopup and reused after that.
     */
    public CommonPopup popupWindow;
    public Button collarCardButton;

    public LinearLayout refreshLayout;
    public ImageView qrCodeImage;

    /**
     * Set by showBusCode and kept when a later call passes null. Each navigation that builds a
     * recharge, details, record, notice or channel URL needs it non-null and does nothing
     * otherwise.
     */
    public PayBusCodeBean busCodeBean;

    /**
     * Only one confirm dialog exists at a time, because showConfirmDialog dismisses the previous
     * one before creating the next.
     */
    public ConfirmDialog dialog;
    public PayBusEquity.ItemBean adItem;
    public RecommendCode recommendCode;
    /**
     * The latest code response from any state callback. Its card number is required by the card,
     * record, recharge and blacklist navigations.
     */
    public PayBusCodeGenCode genCode;
    /**
     * Set by showPaymentChannels. A non-null value is the precondition for opening the payment
     * popup.
     */
    public PaymentChannelCode paymentChannelCode;
    public RecyclerView methodRecycler;
    public TextView paymentHintView;
    public IconFontView popupBackView;


    @Override
    public void initView() {
        RouteNavigator.injectTarget(this);
        // FLAG_SECURE keeps the window contents out of screenshots and non-secure displays. The
        // next two lines keep the screen on at full brightness so a scanner can read the code.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppUtils.setScreenBrightness(PayBusCodeActivity.this, 255);
        inflater = LayoutInflater.from(this);
        // Each state view gets mContentLayout as its parent only for layout parameters
        // (attachToRoot is false), so swapping them later is just addView and removeAllViews.
        collarCardView = inflater.inflate(R.layout.layout_pay_bus_code_collar_card, mContentLayout, false);
        qrCodeView = inflater.inflate(R.layout.layout_pay_bus_code_qr_code, mContentLayout, false);
        abnormalView = inflater.inflate(R.layout.layout_pay_bus_code_qr_code_abnormal, mContentLayout, false);
        blacklistView = inflater.inflate(R.layout.layout_pay_bus_code_qr_code_blacklist, mContentLayout, false);
        errorView = inflater.inflate(R.layout.layout_pay_bus_code_qr_code_err, mContentLayout, false);
        refreshLayout = qrCodeView.findViewById(R.id.refresh_layout);
        qrCodeImage = qrCodeView.findViewById(R.id.qr_code);
        collarCardButton = collarCardView.findViewById(R.id.collar_card_bottom_text);
        refreshIcon = qrCodeView.findViewById(R.id.tv_icon);
        bottomText = qrCodeView.findViewById(R.id.bottom_text);
        retryButton = errorView.findViewById(R.id.dstv_retry);
        abnormalButton = abnormalView.findViewById(R.id.qr_code_abnormal_button);
        abnormalText = abnormalView.findViewById(R.id.qr_code_abnormal_text);
        blacklistButton = blacklistView.findViewById(R.id.qr_code_blacklist_button);
        popupView = inflater.inflate(R.layout.layout_payment_method, null);
        popupBackView = popupView.findViewById(R.id.ifv_popu_back);
        paymentHintView = popupView.findViewById(R.id.tv_payment_hint);
        methodRecycler = popupView.findViewById(R.id.recycler_method);

        busCodeBg.setCornerRadii(8, 8, 8, 8);
        // The collar card state is the initial content until a callback replaces it.
        mContentLayout.addView(collarCardView);

        // Starts loading the bus QR configuration; the results arrive through the View2 callbacks
        // below.
        mPresenter.loadBusQrConfig();

        // Header items stay hidden until a callback has a card to show.
        setCardVisible(false);
        items = new ArrayList<>();
        funAdapter = new BusCodeAdapter(items);
        recyclerFun.setLayoutManager(new LinearLayoutManager(this));
        recyclerFun.setAdapter(funAdapter);
        funAdapter.setOnItemClickListener((adapter, view, position) -> onFunItemClick(adapter, view, position));
    }

    /**
     * With pageIndex 0 or 1, the list shows channel prompts, so a tap opens the channel popup if
     * channels are loaded. Any other value, such as 2 after a single channel or a message, means
     * the list holds equity items, and the tap opens the details page for that item's id.
     */
    private void onFunItemClick(BaseQuickAdapter adapter, View view, int position) {
        int pageIndex = GlobalState.pageIndex;
        if (pageIndex != 0 && pageIndex != 1) {
            PaymentMultipleItem item = (PaymentMultipleItem) adapter.getData().get(position);
            RouteNavigator.openPayBusEquityDetails(item.getItemBean().getId());
        } else if (paymentChannelCode != null) {
            showPaymentPopup();
        }
    }

    /**
     * Must run after initView, because collarCardButton, qrCodeImage, retryButton, abnormalButton,
     * blacklistButton and popupBackView come from views inflated there.
     */
    @Override
    public void initOnClick() {
        mBackView.setOnClickListener(this);
        mMoreView.setOnClickListener(this);
        collarCardButton.setOnClickListener(PayBusCodeActivity.this);
        qrCodeImage.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        abnormalButton.setOnClickListener(PayBusCodeActivity.this);
        conRecommend.setOnClickListener(this);
        mCardRight.setOnClickListener(PayBusCodeActivity.this);
        popupBackView.setOnClickListener(PayBusCodeActivity.this);
        linLegal.setOnClickListener(this);
        blacklistButton.setOnClickListener(this);
    }

    /**
     * Maps one hex digit to its value by its position in the digit string, so 'C' gives 12.
     * Callers uppercase first, because a lowercase digit is not found and yields -1.
     */
    public static byte hexCharToNibble(char nibbleChar) {
        return (byte) "0123456789ABCDEF".indexOf(nibbleChar);
    }

    /**
     * Turns hex into text one character per byte. ISO-8859-1 maps each byte value 0 to 255 to the
     * character with the same code, so "41" becomes "A" and no byte is lost. Returns null when
     * hexToBytes does; the caught exception cannot occur, since Java platforms are required to
     * support this charset.
     */
    public static String hexToString(String hex) {
        byte[] bts = hexToBytes(hex);
        try {
            return new String(bts, "ISO-8859-1");
        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes a hex string into bytes; returns null for null or empty input.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.equals("")) {
            return null;
        }

        String hexTransformed = hex.toUpperCase();
        // Integer division drops a trailing odd digit, so "ABC" decodes to one byte and the C is
        // ignored.
        int resultLengthBytes = hexTransformed.length() / 2;
        char[] hexChars = hexTransformed.toCharArray();
        byte[] result = new byte[resultLengthBytes];

        for (int i = 0; i < resultLengthBytes; i++) {
            // The first digit of each pair is the high nibble: for "4A", 4 << 4 | 10 gives 0x4A,
            // which is 74.
            result[i] = (byte) ((hexCharToNibble(hexChars[2 * i]) << 4) | hexCharToNibble(hexChars[2 * i + 1]));

        }

        return result;
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void showError(String message) {
        GlobalState.loading = false;
        if (mContentLayout != null && errorView != null) {
            if (mContentLayout.getChildCount() != 0) {
                mContentLayout.removeAllViews();
            }
            mContentLayout.addView(errorView);
        }

        setCardVisible(false);

    }

    @Override
    public void showMessage(String message) {
        GlobalState.pageIndex = 2;
        mPresenter.loadRecommend();
        ToastUtil.show(this, message);
    }

    @Override
    public void showBusCode(PayBusCodeBean busCode) {
        if (busCode != null) {
            this.busCodeBean = busCode;
        }
    }

    @Override
    public void showCode(PayBusCodeGenCode busCodeGenCode) {
        GlobalState.retryCount = 1;
        if (mContentLayout != null && qrCodeImage != null && busCodeGenCode != null) {
            // Clearing the token resets the value that showCardDialog stored for the abnormal
            // button switch and for the ad row visibility checks.
            GlobalState.sessionToken = "";

            this.genCode = busCodeGenCode;
            if (mContentLayout.getChildCount() != 0) {
                mContentLayout.removeAllViews();
            }
            mContentLayout.addView(qrCodeView);
            // Without a card code, or when decoding gives empty text, the previous bitmap stays in
            // the image view.
            if (!TextUtils.isEmpty(busCodeGenCode.getCardCode())) {
                String value = hexToString(busCodeGenCode.getCardCode());
                if (!TextUtils.isEmpty(value)) {
                    Bitmap qrcode = QrCodeUtils.createQrCode(value, AppUtils.dpToPx(250), Color.WHITE);
                    qrCodeImage.setImageBitmap(qrcode);
                }
            }
            loadLogo(busCodeGenCode.getLogoImgUrl());
            if (!TextUtils.isEmpty(busCodeGenCode.getName())) {
                mCardTitle.setText(busCodeGenCode.getName());
            }

            setCardVisible(true);
            // The auto-refresh period comes from QR_AR_SEC only when a card code exists, and is 60
            // seconds otherwise. parseInt throws NumberFormatException if that field is null or
            // not a whole number: "30" gives 30, while "30s" throws.
            int refreshTime = busCodeGenCode.getCardCode() != null ? Integer.parseInt(busCodeGenCode.getQR_AR_SEC()) : 60;
            mPresenter.startRefreshTimer(refreshTime);
            GlobalState.loading = true;
            // The background depends on whether the function list is visible: shape_payment when
            // it is, shape_payment_bottom otherwise. The same choice repeats in several state
            // callbacks.
            if (linFunction.getVisibility() == View.VISIBLE) {
                mContentLayout.setBackgroundResource(R.drawable.shape_payment);
            } else {
                mContentLayout.setBackgroundResource(R.drawable.shape_payment_bottom);
            }
            // The icon countdown reads QR_MR_SEC the same way, with 3 seconds as the fallback.
            int refreshIconTime = busCodeGenCode.getCardCode() != null ? Integer.parseInt(busCodeGenCode.getQR_MR_SEC()) : 3;
            startRefreshCountdown(refreshIconTime);
        }
    }

    /**
     * Shows the refreshed icon in blue with the new-code caption. After refreshIconTime seconds it
     * switches back to the grey icon and the standard caption on the main thread. Only after that
     * switch does a tap on the code trigger a refresh, because onBottomTextClick checks for the
     * standard caption.
     */
    public final void startRefreshCountdown(int refreshIconTime) {
        if (refreshIcon != null && bottomText != null) {
            refreshIcon.setText(R.string.iconfont_payment_refresh_success);
            refreshIcon.setTextColor(getResources().getColor(R.color.C008EFF));
            bottomText.setText(R.string.payment_qr_code_new_bottom_info);
            Observable.timer(refreshIconTime, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseErrorObserver<Long>() {
                        @Override
                        public void onNext(Long tick) {
                            refreshIcon.setText(R.string.iconfont_payment_refresh);
                            refreshIcon.setTextColor(getResources().getColor(R.color.C666666));
                            bottomText.setText(R.string.payment_qr_code_bottom_info);
                        }
                    });
        }
    }

    @Override
    public void showCodeActivated(PayBusCodeGenCode busCodeGenCode, String bottomString) {
        // Runs first so the response values below can overwrite the defaults.
        showDefaultCard();
        if (busCodeGenCode != null) {
            genCode = busCodeGenCode;
        }

        GlobalState.loading = false;
        if (mContentLayout != null && collarCardView != null) {
            if (mContentLayout.getChildCount() != 0) {
                mContentLayout.removeAllViews();
            }
            mContentLayout.addView(collarCardView);
        }
        if (busCodeGenCode != null) {
            if (!TextUtils.isEmpty(busCodeGenCode.getName())) {
                mCardTitle.setText(busCodeGenCode.getName());
            }
            loadLogo(busCodeGenCode.getLogoImgUrl());
        }
        setCardVisible(false);
        if (linFunction.getVisibility() == View.VISIBLE) {
            mContentLayout.setBackgroundResource(R.drawable.shape_payment);
        } else {
            mContentLayout.setBackgroundResource(R.drawable.shape_payment_bottom);
        }
    }

    @Override
    public void showCodeSuccess(PayBusCodeGenCode busCodeGenCode, String bottomString) {
        GlobalState.locating = true;
        // showCardDialog stores bottomString as sessionToken and hides the button. The lines after
        // it override the text and show the button again, so this order matters.
        showCardDialog(busCodeGenCode, bottomString);
        if (busCodeGenCode != null) {
            genCode = busCodeGenCode;
        }
        if (abnormalText != null) {
            abnormalText.setText(getString(R.string.pay_bus_code_record));
        }
        if (abnormalButton != null) {
            abnormalButton.setText(getString(R.string.pay_bus_code_record_button));
            abnormalButton.setVisibility(View.VISIBLE);
        }

        if (linFunction.getVisibility() == View.VISIBLE) {
            mContentLayout.setBackgroundResource(R.drawable.shape_payment);
        } else {
            mContentLayout.setBackgroundResource(R.drawable.shape_payment_bottom);
        }
        setCardVisible(true);
    }

    @Override
    public void showCodeRenewal(PayBusCodeGenCode busCodeGenCode) {
        GlobalState.retryCount = 1;
        if (!GlobalState.networkError){
            showConfirmDialog(-1, getString(R.string.no_balance_to_recharge), getString(R.string.no_balance_hint),
                    getString(R.string.to_recharge), getString(R.string.cancel), new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            GlobalState.enabled = true;
                            // The recharge URL needs the card number and busCodeBean. If either is
                            // missing, confirming only sets enabled again.
                            if (busCodeGenCode != null && !TextUtils.isEmpty(busCodeGenCode.getCardNo()) && busCodeBean != null) {
                                RouteNavigator.openBridgeWithPullToRefresh(busCodeBean.getRecharge(AppConfig.getInstance().getAuthorizeCode(), busCodeGenCode.getCardNo()), true);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            GlobalState.networkError = true;
        }

        if (mContentLayout != null && qrCodeImage != null && busCodeGenCode != null) {
            GlobalState.sessionToken = "";
            genCode = busCodeGenCode;
            if (mContentLayout.getChildCount() != 0) {
                mContentLayout.removeAllViews();
            }
            mContentLayout.addView(qrCodeView);
            if (!TextUtils.isEmpty(busCodeGenCode.getCardCode())) {
                String cardCode = hexToString(busCodeGenCode.getCardCode());
                if (!TextUtils.isEmpty(cardCode)) {
                    Bitmap qrcode = QrCodeUtils.createQrCode(cardCode, AppUtils.dpToPx(250), Color.WHITE);
                    qrCodeImage.setImageBitmap(qrcode);
                }
            }
            loadLogo(busCodeGenCode.getLogoImgUrl());
            if (!TextUtils.isEmpty(busCodeGenCode.getName())) {
                mCardTitle.setText(busCodeGenCode.getName());
            }

            setCardVisible(true);
            int refreshTime = busCodeGenCode.getCardCode() != null ? Integer.parseInt(busCodeGenCode.getQR_AR_SEC()) : 60;
            mPresenter.startRefreshTimer(refreshTime);
            GlobalState.loading = true;
            if (linFunction.getVisibility() == View.VISIBLE) {
                mContentLayout.setBackgroundResource(R.drawable.shape_payment);
            } else {
                mContentLayout.setBackgroundResource(R.drawable.shape_payment_bottom);
            }
            int refreshIconTime = busCodeGenCode.getCardCode() != null ? Integer.parseInt(busCodeGenCode.getQR_MR_SEC()) : 3;
            startRefreshCountdown(refreshIconTime);
        }
    }

    @Override
    public void showCardDialog(PayBusCodeGenCode busCodeGenCode, String bottomString) {
        GlobalState.sessionToken = bottomString;
        GlobalState.loading = false;
        setCardRightConstraint(false);
        if (busCodeGenCode != null) {
            genCode = busCodeGenCode;
        }
        if (abnormalText != null) {
            abnormalText.setText(getString(R.string.payment_qr_code_abnormal_err));
        }
        if (abnormalButton != null) {
            abnormalButton.setText(getString(R.string.payment_refresh));
            abnormalButton.setVisibility(View.GONE);
        }
        if (mContentLayout != null && abnormalView != null) {
            if (mContentLayout.getChildCount() != 0) {
                mContentLayout.removeAllViews();
            }
            mContentLayout.addView(abnormalView);
            // Always the bottom-rounded shape here, whatever the function list's visibility.
            mContentLayout.setBackgroundResource(R.drawable.shape_payment_bottom);
        }
        if (busCodeGenCode != null) {
            if (!TextUtils.isEmpty(busCodeGenCode.getName())) {
                mCardTitle.setText(busCodeGenCode.getName());
            }
            loadLogo(busCodeGenCode.getLogoImgUrl());
        }

        setCardVisible(true);
    }

    @Override
    public void showServerMessage(String mesage) {
        showDefaultCard();
        if (!GlobalState.enabled) {
            return;
        }
        GlobalState.enabled = false;
        showCodeActivated(null, mesage);
        showConfirmDialog(-1, "", getString(R.string.pay_bus_code_not_auth), getString(R.string.pay_bus_code_ok), getString(R.string.pay_bus_code_cancel), new DialogCallback() {
            @Override
            public void onConfirm() {
                GlobalState.enabled = true;
                if (mPresenter != null) {
                    mPresenter.openRealNameAuth(PayBusCodeActivity.this);
                }
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }


    @Override
    public void showCodeOverdue(PayBusCodeGenCode busCodeGenCode, String bottomString) {
        GlobalState.retryCount = 2;
        showCardDialog(busCodeGenCode, bottomString);
        if (busCodeGenCode != null) {
            genCode = busCodeGenCode;
        }
        if (abnormalText != null) {
            abnormalText.setText(getString(R.string.pay_bus_code_no_money));
        }
        if (abnormalButton != null) {
            abnormalButton.setText(getString(R.string.pay_bus_code_no_money_button));
            abnormalButton.setVisibility(View.VISIBLE);
        }

        setCardVisible(true);
    }

    @Override
    public void showCodeRetry(PayBusCodeGenCode busCodeGenCode, String bottomString) {
        if (busCodeGenCode != null) {
            genCode = busCodeGenCode;
        }
        if (abnormalText != null) {
            abnormalText.setText(getString(R.string.payment_qr_code_abnormal_err));
        }
        if (abnormalButton != null) {
            abnormalButton.setText(getString(R.string.payment_refresh));
            abnormalButton.setVisibility(View.GONE);
        }
        if (mContentLayout != null && blacklistView != null) {
            if (mContentLayout.getChildCount() != 0) {
                mContentLayout.removeAllViews();
            }
            mContentLayout.addView(blacklistView);
        }
        if (busCodeGenCode != null) {
            if (!TextUtils.isEmpty(busCodeGenCode.getName())) {
                mCardTitle.setText(busCodeGenCode.getName());
            }
            loadLogo(busCodeGenCode.getLogoImgUrl());
        }
        if (linFunction.getVisibility() == View.VISIBLE) {
            mContentLayout.setBackgroundResource(R.drawable.shape_payment);
        } else {
            mContentLayout.setBackgroundResource(R.drawable.shape_payment_bottom);
        }
        setCardVisible(true);
    }

    @Override
    public void showCodeWithOrder(String message, PayBusCodeGenCode busCodeGenCode) {
        GlobalState.retryCount = 0;
        if (busCodeGenCode != null) {
            genCode = busCodeGenCode;
        }
        GlobalState.loading = false;
        if (mContentLayout != null && abnormalView != null) {
            if (mContentLayout.getChildCount() != 0) {
                mContentLayout.removeAllViews();
            }
            mContentLayout.addView(abnormalView);
            abnormalText.setText("您尚未设置扣款方式，暂时无法使用,请先设置扣款方式");
            abnormalButton.setText("设置扣款方式");
            if (linFunction.getVisibility() == View.VISIBLE) {
                mContentLayout.setBackgroundResource(R.drawable.shape_payment);
            } else {
                mContentLayout.setBackgroundResource(R.drawable.shape_payment_bottom);
            }
        }
        if (busCodeGenCode != null) {
            if (!TextUtils.isEmpty(busCodeGenCode.getName())) {
                mCardTitle.setText(busCodeGenCode.getName());
            }
            loadLogo(busCodeGenCode.getLogoImgUrl());
        }
        setCardVisible(true);
    }

    @Override
    public void showPaymentList(ArrayList<PaymentMultipleItem> paymentMultipleItems) {
        linFunction.setVisibility(View.VISIBLE);
        mContentLayout.setBackgroundResource(R.drawable.shape_payment);
        switch (GlobalState.pageIndex) {
            case 0:
                items.clear();
                PayBusEquity.ItemBean itemBean = new PayBusEquity.ItemBean();
                itemBean.setTitle("请先选择默认扣款方式");
                itemBean.setDesc("");
                itemBean.setImage("-1");
                PaymentMultipleItem item = new PaymentMultipleItem(0, itemBean);
                items.add(item);
                break;
            case 1:
                items.clear();
                // Reads the stored channel code. showPaymentChannels sets pageIndex 1 only when
                // that code and its channel list are non-null.
                List<PaymentChannelCode.Channel> channels = paymentChannelCode.getPaymentChannels();

                for (PaymentChannelCode.Channel channel: channels) {
                    // Each selected channel becomes one header item built from its name,
                    // description and icon.
                    if (channel.getSelected()){
                        PayBusEquity.ItemBean headItem = new PayBusEquity.ItemBean();
                        headItem.setTitle(channel.getName());
                        headItem.setDesc(channel.getDescribe());
                        headItem.setImage(channel.getIcon());
                        items.add(new PaymentMultipleItem(0, headItem));
                    }
                }
                break;
            case 2:
                items.clear();
                items.addAll(paymentMultipleItems);
                break;
        }
        funAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRealNameRequired(boolean isBusy) {
        GlobalState.busy = isBusy;
    }

    @Override
    public void showPaymentChannels(PaymentChannelCode paymentChannelCode) {
        this.paymentChannelCode = paymentChannelCode;
        if (paymentChannelCode != null){
            if (paymentChannelCode.getPaymentChannels() != null && paymentChannelCode.getPaymentChannels().size() > 1){
                boolean selected = false;
                for (PaymentChannelCode.Channel channel : paymentChannelCode.getPaymentChannels()) {
                    if (channel.getSelected()){
                        selected = true;
                    }
                }
                if (selected){
                    GlobalState.pageIndex = 1;
                } else {
                    GlobalState.pageIndex = 0;
                }
            } else if (paymentChannelCode.getPaymentChannels() != null && paymentChannelCode.getPaymentChannels().size() == 1){
                GlobalState.pageIndex = 2;
            }
        }
        mPresenter.loadRecommend();
    }

    @Override
    public void showRecommend(RecommendCode recommendCode) {
        if (recommendCode == null){
            return;
        }
        this.recommendCode = recommendCode;
        if (!recommendCode.getIcon().isEmpty()) {
            conRecommend.setVisibility(GlobalState.pageIndex == 2 ? View.GONE : View.VISIBLE);
            tvRecommendName.setText(recommendCode.getDescribe() != null ? recommendCode.getDescribe() : "");
            loadRecommendIcon(recommendCode.getIcon());
        }
    }

    @Override
    public void showAdItem(PayBusEquity.ItemBean item) {
        this.adItem = item;
        if (genCode != null) {
            if (item != null) {
                linLegal.setVisibility(TextUtils.equals(GlobalState.sessionToken, GlobalState.appCode) ? View.GONE : View.VISIBLE);
                setCardRightConstraint(!TextUtils.equals(GlobalState.sessionToken, GlobalState.appCode));
                showAdLegal(item);
            }
        } else {
            linLegal.setVisibility(View.GONE);
            setCardRightConstraint(false);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void hideAdView() {
        linLegal.setVisibility(View.GONE);
        setCardRightConstraint(false);
    }

    @Override
    public boolean isQrCodeShowing() {
        return GlobalState.loading;
    }

    @Override
    public void statusBarColor(boolean toggleStatus) {
        int colorPrimary = AppManager.getInstance().getResourceColor(PayBusCodeActivity.this, R.color.appColorPrimary);
        AppManager.getInstance().applyStatusBar(PayBusCodeActivity.this, colorPrimary, false);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_pay_bus_code;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public PayCodePresenter initPresenter() {
        return new PayCodePresenter(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ifv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.ifv_popu_back){
            if (popupWindow != null){
                popupWindow.dismiss();
            }
        }else if (v.getId() == R.id.lin_legal) {
            if (adItem != null) {
                AppUtils.trackEventWithClass(TextUtils.isEmpty(adItem.getTitle()) ? "" : adItem.getTitle(),
                        "AdvertQRCodeItem");
                RouteNavigator.openPayBusEquityDetails(adItem.getId());
            }
        } else if (v.getId() == R.id.card_right) {
            if (genCode != null && !TextUtils.isEmpty(genCode.getCardNo()) && busCodeBean != null) {
                RouteNavigator.openBridgeWithPullToRefresh(busCodeBean.getDetails(AppConfig.getInstance().getAuthorizeCode(), genCode.getCardNo()), true);
            }
        } else if (v.getId() == R.id.collar_card_bottom_text) {
            // The collar card button asks the presenter to verify and open the code with the
            // current bean, which may still be null.
            mPresenter.verifyAndOpenCode(PayBusCodeActivity.this, busCodeBean);
        } else if (v.getId() == R.id.qr_code) {
            // A tap on the QR image refreshes only after the countdown has reset the caption.
            onBottomTextClick();
        } else if (v.getId() == R.id.dstv_retry) {
            if (mPresenter != null) {
                GlobalState.loading = false;
                mPresenter.checkTouristStatus();
            }
        } else if (v.getId() == R.id.qr_code_abnormal_button) {
            // Branch order matters. locating, set by showCodeSuccess, opens the ride record.
            // Otherwise, retryCount 0 with channels opens the popup. Otherwise, sessionToken
            // "10002" opens recharge and any other token re-checks status.
            if (GlobalState.locating) {
                if (genCode != null && !TextUtils.isEmpty(genCode.getCardNo()) && busCodeBean != null) {
                    RouteNavigator.openBridgeWithPullToRefresh(busCodeBean.getBusRecord(AppConfig.getInstance().getAuthorizeCode(), genCode.getCardNo()), true);
                }
            } else if (GlobalState.retryCount == 0 && paymentChannelCode != null){
                showPaymentPopup();
            } else if (mPresenter != null) {
                GlobalState.loading = false;
                switch (GlobalState.sessionToken) {
                    case "10002": // opens the recharge page
                        if (genCode != null && !TextUtils.isEmpty(genCode.getCardNo()) && busCodeBean != null) {
                            RouteNavigator.openBridgeWithPullToRefresh(busCodeBean.getRecharge(AppConfig.getInstance().getAuthorizeCode(), genCode.getCardNo()), true);
                        }
                        break;
                    default:
                        mPresenter.checkTouristStatus();
                        break;
                }
            }
        } else if (v.getId() == R.id.con_ad) {
            // recommendCode must be non-null when a view with this id is clicked.
            if (recommendCode.getLink() != null && !recommendCode.getLink().isEmpty()){
                RouteNavigator.openBridgeWithPullToRefresh(recommendCode.getLink(), false);
            }
        } else if (v.getId() == R.id.qr_code_blacklist_button) {
            if (genCode != null && !TextUtils.isEmpty(genCode.getCardNo()) && busCodeBean != null) {
                RouteNavigator.openBridgeWithPullToRefresh(busCodeBean.getNoticeUsers(AppConfig.getInstance().getAuthorizeCode(), genCode.getCardNo()), true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExpandedFlag event) {
        GlobalState.loading = false;
        this.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dialog != null) {
            dialog.dismiss();
        }
        mPresenter.checkTouristStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // GlobalState is static and shared, so its flags are reset here before the screen stops
        // receiving events.
        GlobalState.resetState();
        EventBus.getDefault().unregister(this);
    }


    public final void setCardVisible(boolean isVisible) {
        // Toggles the logo, right label and title together. The ad row follows, but it shows only
        // when the header is visible and sessionToken differs from appCode.
        if (mCardLogo != null) {
            mCardLogo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (this.mCardRight != null) {
            this.mCardRight.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (this.mCardTitle != null) {
            this.mCardTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (linLegal != null) {
            linLegal.setVisibility(!isVisible ? View.GONE : TextUtils.equals(GlobalState.sessionToken, GlobalState.appCode) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 广告位相关
     */
    public final void setCardRightConstraint(boolean isVisible) {
        // false centres mCardRight vertically on the logo, while true pins it 9 dp below the card
        // background's top. Both keep it 16 dp from the background's right edge. The set is cloned
        // from the current root layout, so constraints of other views stay as they are.
        if (isVisible == false) {
            ConstraintSet set = new ConstraintSet();
            set.clear(mCardRight.getId());
            set.clone(mRootLayout);
            set.connect(mCardRight.getId(), ConstraintSet.TOP, mCardLogo.getId(), ConstraintSet.TOP);
            set.connect(mCardRight.getId(), ConstraintSet.BOTTOM, mCardLogo.getId(), ConstraintSet.BOTTOM);
            set.connect(mCardRight.getId(), ConstraintSet.RIGHT, busCodeBg.getId(), ConstraintSet.RIGHT, AppUtils.dpToPx(16));
            set.applyTo(mRootLayout);
        } else {
            ConstraintSet set = new ConstraintSet();
            set.clear(mCardRight.getId());
            set.clone(mRootLayout);
            set.connect(mCardRight.getId(), ConstraintSet.RIGHT, busCodeBg.getId(), ConstraintSet.RIGHT, AppUtils.dpToPx(16));
            set.connect(mCardRight.getId(), ConstraintSet.TOP, busCodeBg.getId(), ConstraintSet.TOP, AppUtils.dpToPx(9));
            set.applyTo(mRootLayout);
        }
    }


    public final void onBottomTextClick() {
        // Compares the caption with the standard text instead of keeping a flag, so changing
        // either string resource or startRefreshCountdown changes when a tap refreshes.
        if (bottomText.getText().toString().equals(getString(R.string.payment_qr_code_bottom_info))) {
            if (mPresenter != null) {
                GlobalState.loading = false;
                mPresenter.checkTouristStatus();
            }
        }
    }

    public final void showPaymentPopup() {
        // Creates the popup once, then on each call dims the background to 0.6 and shows the popup
        // at the bottom. The hint and channel list are refilled from the current
        // paymentChannelCode, which callers check is non-null first.
        if (popupWindow == null) {
            popupWindow = new CommonPopup.PaymentMethodPopupBuilder()
                    .setFocusable(false)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setOutsideTouchable(false)
                    .setTouchable(true)
                    .setContentView(popupView)
                    .setListener(new CommonPopup.PopupListener() {
                        @Override
                        public void onDismiss() {
                        }
                    })
                    .build();
        }
        popupWindow.dimBackground(this, 0.6f);
        // mRootLayout only serves as the anchor that supplies the window. The popup sits at the
        // bottom of the screen.
        popupWindow.showAtLocation(mRootLayout, Gravity.BOTTOM, 0, 0);
        paymentHintView.setText(paymentChannelCode.getDescribe() == null ? "" : paymentChannelCode.getDescribe());
        // A new adapter is created on each show, so the list reflects the latest channels.
        ChannelAdapter methodAdapter = new ChannelAdapter(paymentChannelCode.getPaymentChannels());
        methodRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        methodRecycler.setAdapter(methodAdapter);
        methodAdapter.setOnItemClickListener((adapter, view, position) -> onChannelItemClick(adapter, view, position));
    }

    private void onChannelItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A disabled channel with a URL opens its page through getFistDoor. An enabled channel
        // that is not yet selected is sent to the presenter as the deduction order, and an already
        // selected one does nothing. The popup closes in every case.
        PaymentChannelCode.Channel channel = paymentChannelCode.getPaymentChannels().get(position);
        if (!channel.getEnabled() && channel.getUrl() != null && busCodeBean != null) {
            RouteNavigator.openBridgeWithCarbonToken(busCodeBean.getFistDoor(channel.getUrl(), AppConfig.getInstance().getAuthorizeCode()));
        } else if (!channel.getSelected() && channel.getEnabled()) {
            mPresenter.setDeductOrder(channel.getId());
        }
        popupWindow.dismiss();
    }

    public final void showConfirmDialog(int type, String title, String content, String positiveStr, String negativeStr, DialogCallback rightCallback) {
        // type is passed straight to ConfirmDialog. The callback must be non-null, since both
        // buttons call it.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new ConfirmDialog(PayBusCodeActivity.this, type, title, content,
                positiveStr, negativeStr,
                null, new ViewClickListener() {
            @Override
            public void onPositiveClick(View dialog) {
                rightCallback.onConfirm();
            }

            @Override
            public void onNegativeClick(View dialog) {
                rightCallback.onCancel();
            }
        });
        dialog.show();
    }

    public final void showDefaultCard() {
        // Reads the latest busCodeDefaultMsg config entry and applies its icon and cardName;
        // queryLatestByMainType must return an entry. A missing icon or cardName throws
        // JSONException before anything is applied, and the exception is only logged.
        AppGlobalConfigEntity config = new AppConfigManager().queryLatestByMainType("busCodeDefaultMsg");
        if (config.getConfig() != null) {
            try {
                JSONObject cardConfig = new JSONObject(config.getConfig());
                String icon = cardConfig.getString("icon");
                String cardName = cardConfig.getString("cardName");
                loadLogo(icon);
                if (cardName != null) {
                    mCardTitle.setText(cardName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void loadLogo(final String url) {
        // Loads the card logo with Glide; the early return covers an unbound view.
        if (mCardLogo == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new CircleCrop())
                .placeholder(R.drawable.pay_bus_code_logo_bg);
        Glide.with(this).load(url).into(mCardLogo);
    }

    public final void loadRecommendIcon(final String url) {
        // Loads the recommendation icon the same way as the card logo.
        if (ivRecommend == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new CircleCrop())
                .placeholder(R.drawable.pay_bus_code_logo_bg);
        Glide.with(this).load(url).into(ivRecommend);
    }


    public final void showAdLegal(PayBusEquity.ItemBean itemBean) {
        // Shows the ad image and title; itemBean must be non-null.
        if (linLegal == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new CircleCrop())
                .placeholder(R.drawable.pay_bus_code_logo_bg);
        Glide.with(this).load(itemBean.getImage()).into(ivAdLegal);
        tvAdLegalName.setText(itemBean.getTitle());
    }

}
