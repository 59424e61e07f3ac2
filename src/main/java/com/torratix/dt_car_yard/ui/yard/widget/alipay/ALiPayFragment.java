package com.torratix.dt_car_yard.ui.yard.widget.alipay;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.rx.BaseErrorObserver;

import com.torratix.dtcommon.base.BaseMvpFragment;
import com.torratix.dtcommon.event.CarbonTaskDoneEvent;
import com.torratix.payment.R;
import com.torratix.payment.bean.PaymentBusGenCode;
import com.torratix.payment.bean.PaymentCardViewModel;
import com.torratix.payment.manager.BusTokenReceiver;
import com.torratix.ui.iconfont.IconFontView;

import app.analytics.AppConfig;

import app.payment.contract.PaymentContract;
import app.payment.contract.PaymentPresenter;

import ui.common.ConfirmDialog;

import app.bean.LabelHolder;
import app.bean.RefreshEvent;
import app.bean.TextHolder;
import app.bean.ToggleItem;
import app.bean.ViewHolderInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.common.ViewClickListener;

import popup.ListPopup;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.ThreadMode;

import app.util2.AppUtils;
import app.util2.QrCodeUtils;

/**
 * Bus QR code page. It swaps one of four panels (QR code, authorize, collar card, QR error) into
 * contentLayout as the presenter reports state.
 */
public class ALiPayFragment extends BaseMvpFragment<PaymentPresenter> implements PaymentContract.PaymentView,
        BusTokenReceiver.TokenExpireListener, View.OnClickListener, DialogInterface.OnCancelListener {


    public LinearLayout contentLayout;
    public View qrCodeView, authorizeView, collarCardView, qrCodeErrView;
    public Button authorizeButton, collarCardButton, qrCodeErrButton;
    public TextView bottomText;
    public IconFontView refreshIcon;
    public ImageView qrCodeImage;
    public BusTokenReceiver busTokenReceiver;
    public CarbonTaskDoneEvent doneEvent;
    /**
     * This makes the type 7 done event post at most once per fragment instance.
     */
    public boolean doneEventPending = true;
    public int carbonTaskType;
    public ListPopup actionPopup;
    /**
     * True while a QR code is shown and polling runs. Every non-QR panel and every re-check clears
     * it.
     */
    public boolean processing = false;

    @Override
    public PaymentPresenter initPresenter() {
        return new PaymentPresenter();
    }

    @Override
    public int initLayout() {
        return com.torratix.dt_car_yard.R.layout.fragment_alipay;
    }


    @SuppressLint("InflateParams")
    @Override
    public void initView() {
        if (getArguments() != null) {
            // getInt returns 0 when the key is missing, so no done event is created.
            carbonTaskType = getArguments().getInt("CARBON_TASK_TYPE");
        }
        contentLayout = findViewById(com.torratix.dt_car_yard.R.id.content_layout);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Each panel is inflated once without attaching and swapped into contentLayout later.
        qrCodeView = layoutInflater.inflate(com.torratix.dt_car_yard.R.layout.layout_payment_qr_code, contentLayout, false);
        qrCodeImage = qrCodeView.findViewById(com.torratix.dt_car_yard.R.id.qr_code);
        bottomText = qrCodeView.findViewById(com.torratix.dt_car_yard.R.id.bottom_text);
        refreshIcon = qrCodeView.findViewById(com.torratix.dt_car_yard.R.id.tv_icon);
        authorizeView = layoutInflater.inflate(com.torratix.dt_car_yard.R.layout.layout_payment_authorize, contentLayout, false);
        authorizeButton = authorizeView.findViewById(com.torratix.dt_car_yard.R.id.authorize_bottom_text);
        TextView tvNoCard = authorizeView.findViewById(com.torratix.dt_car_yard.R.id.no_card_text);
        tvNoCard.setText(String.format(getString(R.string.payment_authorize_info), AppConfig.getInstance().getDefaultCityName()));
        collarCardView = layoutInflater.inflate(com.torratix.dt_car_yard.R.layout.layout_payment_collar_card, contentLayout, false);
        collarCardButton = collarCardView.findViewById(com.torratix.dt_car_yard.R.id.collar_card_bottom_text);
        qrCodeErrView = layoutInflater.inflate(com.torratix.dt_car_yard.R.layout.layout_payment_qr_code_err, contentLayout, false);
        qrCodeErrButton = qrCodeErrView.findViewById(com.torratix.dt_car_yard.R.id.qr_code_err_button);
        mPresenter.checkAuthState();
        busTokenReceiver = new BusTokenReceiver(getContext(), this);
        busTokenReceiver.register();
        // The done event exists only for types 6 and 7. Type 6 posts at start when already
        // authorized, and type 7 posts on the first QR display.
        if (carbonTaskType == 6 || carbonTaskType == 7) {
            doneEvent = new CarbonTaskDoneEvent(carbonTaskType);
        }
        // This must run after doneEvent is created above.
        showAuthSuccess();
    }

    @Override
    public void initOnClick() {

        authorizeButton.setOnClickListener(this);
        collarCardButton.setOnClickListener(this);
        qrCodeImage.setOnClickListener(this);
        qrCodeErrButton.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration follows the view: it is made here and undone in onDestroyView, so a
        // recreated view registers again.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.torratix.dt_car_yard.R.id.authorize_bottom_text) {
            if (mPresenter != null) {
                mPresenter.onViewStart();
            }
        } else if (id == com.torratix.dt_car_yard.R.id.collar_card_bottom_text) { // 领取一卡通
            if (mPresenter != null) {
                mPresenter.receiveCard();
            }
        } else if (id == com.torratix.dt_car_yard.R.id.qr_code) {// 刷新二维码
            refreshQrCode();
        } else if (id == com.torratix.dt_car_yard.R.id.qr_code_err_button) {
            // Retrying from the error panel clears processing and starts a fresh auth check.
            if (mPresenter != null) {
                processing = false;
                mPresenter.checkAuthState();
            }
        }
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void showLoginRequired() {
        AppUtils.showToastMessage(getString(R.string.payment_bus_unauth_success));
        showAuthFailed();
    }

    @Override
    public void showAuthFailed() {
        processing = false;
        if (contentLayout != null && authorizeView != null) {
            // Panels are reused, and a view that still has a parent cannot be added again.
            // Clearing first also keeps exactly one panel shown.
            if (contentLayout.getChildCount() != 0) {
                contentLayout.removeAllViews();
            }
            contentLayout.addView(authorizeView);
            // These tell the host item keyed by car_code_id to show its label and non-QR state.
            postLabelEvent();
            postToggleEvent(false);

        }
    }

    @Override
    public void setLoading(boolean isShow) {
        if (isShow) {
            showDialog();
            // Cancelling the loading dialog resets presenter state through onCancel.
            setDialogCancelListener(this);
        } else {
            dismissDialog();
        }
    }

    @Override
    public void showUnauthorizedTip() {
        AppUtils.showToastMessage(getString(R.string.payment_bus_unauth_fail));
    }

    /**
     * 显示错误页并弹出提示
     *
     * @param msg 错误信息
     */
    @Override
    public void showMessage(String msg) {
        AppUtils.trackEventWithClass(msg, "ZhifubaoCodeLodaFailed");
        processing = false;
        if (contentLayout != null && qrCodeErrView != null) {
            if (contentLayout.getChildCount() != 0) {
                contentLayout.removeAllViews();
            }
            contentLayout.addView(qrCodeErrView);
            postLabelEvent();
            postToggleEvent(false);
        }
        new ConfirmDialog(getActivity(), 1, "", msg, new ViewClickListener() {
            @Override
            public void onPositiveClick(View widget) {

            }

            @Override
            public void onNegativeClick(View widget) {

            }
        }).show();
    }

    @Override
    public void showCardAuthorizing() {
        processing = false;
        if (contentLayout != null && collarCardView != null) {
            if (contentLayout.getChildCount() != 0) {
                contentLayout.removeAllViews();
            }
            contentLayout.addView(collarCardView);
            postLabelEvent();
            postToggleEvent(false);
        }
    }

    @Override
    public void showCardError() {
        showCardAuthorizing();
        new ConfirmDialog(getActivity(), -1, "", getString(R.string.payment_unclaimed_card), new ViewClickListener() {
            @Override
            public void onPositiveClick(View widget) {

            }

            @Override
            public void onNegativeClick(View widget) {
                if (mPresenter != null) {
                    mPresenter.receiveCard();
                }
            }
        }).show();
    }

    @Override
    public void showCardInfo(PaymentCardViewModel viewModel) {
        showMessage("获取码失败");
        if (viewModel != null) {
            openWalletUrl(viewModel);
        }
    }

    public final void showUnauthorizedDialog() {
        new ConfirmDialog(getActivity(), -1, "", getString(R.string.payment_bus_unauth), new ViewClickListener() {
            @Override
            public void onPositiveClick(View widget) {
            }

            @Override
            public void onNegativeClick(View widget) {
                if (mPresenter != null) {
                    AppUtils.trackEvent("BusAliQRCodeUnAuth");
                    mPresenter.unauthorizeCard();
                }
            }
        }).show();
    }

    @Override
    public void showGenCode(PaymentBusGenCode paymentBusGenCode) {

        // With a null code nothing changes and no polling or countdown starts.
        if (contentLayout != null && qrCodeImage != null && paymentBusGenCode != null) {
            if (contentLayout.getChildCount() != 0) {
                contentLayout.removeAllViews();
            }

            contentLayout.addView(qrCodeView);
            postCardCodeEvent();
            postToggleEvent(true);
            // The card code is hex. Decoding through ISO-8859-1 keeps one char per byte, e.g.
            // "4142" becomes bytes 0x41 0x42, which becomes "AB".
            String qrContent = hexToString(paymentBusGenCode.getCardCode());
            // An empty decode leaves the previous bitmap in place.
            if (!TextUtils.isEmpty(qrContent)) {
                Bitmap qrCode = QrCodeUtils.createQrCode(qrContent, AppUtils.dpToPx(250.0F), Color.WHITE);
                qrCodeImage.setImageBitmap(qrCode);
            }
            postDoneEvent();


            // The polling interval defaults to 60 s and otherwise comes from QR_AR_SEC. parseInt
            // throws NumberFormatException on a non-integer value.
            int arSec = 60;
            if (paymentBusGenCode.getCardCode() != null) {
                String qrArSec = paymentBusGenCode.getCardConfig().getQR_AR_SEC();
                arSec = Integer.parseInt(qrArSec);
            }
            mPresenter.startPolling(arSec);
            processing = true;

            // The refresh countdown comes separately from QR_MR_SEC and also defaults to 60 s.
            int nrSec = 60;
            if (paymentBusGenCode.getCardCode() != null) {
                String qrArSec = paymentBusGenCode.getCardConfig().getQR_MR_SEC();
                nrSec = Integer.parseInt(qrArSec);
            }
            // When the countdown ends, bottomText switches to the tap-to-refresh text that
            // refreshQrCode checks.
            startRefreshCountdown(nrSec);
        }

    }

    @Override
    public void onTokenExpired() {
        // Stored auth is cleared before the authorize panel and prompt are shown.
        mPresenter.clearAuthInfo();
        AppUtils.showToastMessage("授权过期！");
        showAuthRequired();
    }

    @Override
    public void setLoadingState(boolean loadingState) {
        processing = loadingState;
    }

    @Override
    public boolean isProcessing() {
        return processing;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was registered in initView and is released only here.
        busTokenReceiver.unregister();
        busTokenReceiver = null;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        mPresenter.pollPendingRequests();
    }


    @Override
    public void showAuthRequired() {
        showAuthFailed();
        new ConfirmDialog(getActivity(), -1, "", getString(R.string.payment_unauthorized), new ViewClickListener() {
            @Override
            public void onPositiveClick(View widget) {
            }

            @Override
            public void onNegativeClick(View widget) {
                AppUtils.trackEvent("BusAliQRCodeAuth");
                if (mPresenter != null) {
                    mPresenter.onViewStart();
                }
            }
        }).show();
    }

    @Override
    public void showUnknownError() {
        AppUtils.showToastMessage("请重试");
        // A QR code already on screen is kept. Otherwise the page falls back to the authorize
        // panel.
        if (!processing) {
            showAuthFailed();
        }
    }

    @Override
    public void showAuthSuccess() {
        // A type 6 task completes as soon as the page starts while already authorized.
        if (mPresenter.isAuthorized()) { // 已经激活授权
            if (doneEvent != null && carbonTaskType == 6) {
                EventBus.getDefault().post(doneEvent);
            }
        }
    }


    public final void refreshQrCode() {
        // A tap refreshes only after the countdown ended, because only then does bottomText hold
        // this text.
        if (bottomText.getText().toString().equals(getString(R.string.payment_qr_code_bottom_info))) {
            if (mPresenter != null) {
                processing = false;
                mPresenter.checkAuthState();
            }
        }
    }

    public final void postDoneEvent() {
        // The type 7 task completes once, on the first QR display.
        if (doneEvent != null && carbonTaskType == 7 && doneEventPending) {
            doneEventPending = false;
            EventBus.getDefault().post(doneEvent);
        }
    }

    public final void postLabelEvent() {
        // These post methods do nothing without a non-empty car_code_id argument.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("car_code_id"))) {
            String qrCodeUUID = getArguments().getString("car_code_id");
            EventBus.getDefault().post(new LabelHolder(qrCodeUUID));
        }
    }

    public final void postCardCodeEvent() {
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("car_code_id"))) {
            String qrCodeUUID = getArguments().getString("car_code_id");
            EventBus.getDefault().post(new TextHolder(qrCodeUUID));
        }
    }

    public final void postToggleEvent(boolean isQrCode) {
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("car_code_id"))) {
            String qrCodeUUID = getArguments().getString("car_code_id");
            EventBus.getDefault().post(new ToggleItem(qrCodeUUID, isQrCode));
        }
    }

    public final void startRefreshCountdown(int totalDowning) {
        if (refreshIcon != null && bottomText != null) {
            refreshIcon.setText(R.string.iconfont_payment_refresh_success);
            refreshIcon.setTextColor(Color.parseColor("#008EFF"));
            bottomText.setText(R.string.payment_qr_code_new_bottom_info);
            // The timer emits once after totalDowning seconds, on the main thread.
            Observable.timer(totalDowning, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseErrorObserver<Long>() {

                        @Override
                        public void onNext(@NonNull Long tick) {
                            refreshIcon.setText(R.string.iconfont_payment_refresh);
                            refreshIcon.setTextColor(Color.parseColor("#666666"));
                            bottomText.setText(R.string.payment_qr_code_bottom_info);
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewHolderInfo viewHolderInfo) {
        // Only position 0 opens the menu. The popup is built once, anchored to the first item view
        // received.
        if (viewHolderInfo.position == 0) {
            if (actionPopup == null) {
                actionPopup = (ListPopup) new ListPopup(getContext()).anchorTo(viewHolderInfo.itemView);
                actionPopup.setOnItemClickListener((parent, view, position, id) -> onPopMenuItemClick(parent, view, position, id));
            }
            // The menu is rebuilt on every show, so the unbind entry appears only while
            // authorized.
            buildPopMenu();
            actionPopup.show();
        }
    }

    public final void buildPopMenu() {
        actionPopup.clearItems();
        if (mPresenter.isAuthorized()) {
            actionPopup.addItem(new ListPopup.Item(getString(R.string.payment_pop_relieve), R.string.iconfont_payment_pop_relieve_icon));
        }
        actionPopup.addItem(new ListPopup.Item(getString(R.string.payment_pop_common_problem), R.string.iconfont_payment_pop_common_problem_icon));
    }

    private void onPopMenuItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (actionPopup.getItems() != null && actionPopup.getItems().size() != 0) {
            // Items are matched by title, not position, because positions shift when the unbind
            // entry is absent.
            if (((ListPopup.Item) actionPopup.getItems().get(position)).text.equals(getString(R.string.payment_pop_relieve))) {
                showUnauthorizedDialog();
            } else if (((ListPopup.Item) actionPopup.getItems().get(position)).text.equals(getString(R.string.payment_pop_common_problem))) {
                mPresenter.openCommonProblem();
            }
        }
        // The popup is dismissed whichever item was chosen.
        actionPopup.dismiss();
    }

    public void openWalletUrl(PaymentCardViewModel viewModel) {
        String jumpWalletUrl = viewModel.jumpWalletUrl;
        if (!TextUtils.isEmpty(jumpWalletUrl)) {
            AppUtils.openUri(getContext(), jumpWalletUrl);
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        mPresenter.resetState();
    }

    /**
     * hex字符串转成ISO-8859-1编码的字符串
     *
     * @param hex 字符串
     * @return 返回String字符串
     */
    public static String hexToString(String hex) {
        String decoded = null;
        byte[] baKeyword = hexStringToBytes(hex);
        if (baKeyword == null) {
            return decoded;
        }
        try {
            // ISO-8859-1 maps bytes 0x00–0xFF to chars with the same code, so no byte is lost.
            decoded = new String(baKeyword, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decoded;
    }

    /**
     * hex字符串转成byte数组
     *
     * @param hexString 字符串
     * @return 返回byte[]字符串
     */
    public static byte[] hexStringToBytes(String hexString) {
        // Null or empty input yields null.
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        // Uppercasing lets lowercase digits be found in the digit table.
        hexString = hexString.toUpperCase();
        // An odd trailing char is dropped, e.g. "ABC" gives one byte.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // The first char is the high nibble: "7F" gives 7 << 4 | 15 = 0x7F, and "FF" gives
            // 255, stored as byte -1.
            bytes[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return bytes;
    }

    /**
     * @param c 字符
     * @return 返回字符byte字节
     */
    public static byte charToByte(char c) {

        // This is the index in the digit table, 0 to 15. A char outside the table gives -1.
        return (byte) "0123456789ABCDEF".indexOf(c);

    }
}
