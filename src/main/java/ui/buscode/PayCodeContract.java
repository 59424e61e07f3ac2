/*
 * Pairs the bus QR-code screen's view callbacks with the abstract presenter that drives them. The
 * presenter loads the stored config, tokens, payment channels and codes, then reports each outcome
 * through one of these view methods. The view also answers whether the QR code is on screen, which
 * the refresh timer uses to decide whether to reload.
 */
package ui.buscode;

import android.content.Context;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import com.torratix.buscode.bean.PayBusCodeGenCode;
import com.torratix.buscode.bean.PaymentChannelCode;
import com.torratix.dtcommon.bean.PayBusCodeBean;
import com.torratix.payment.bean.PaymentMultipleItem;

import java.util.ArrayList;

/**
 * Contract
 */
public interface PayCodeContract {

    /**
     * 生码View接口.
     */
    interface PayCodeView extends BaseView {

        /**
         * Asked on every refresh tick; only a true answer lets that tick reload the code.
         */
        boolean isQrCodeVisible();

        /**
         * 展示乘车码配置.
         */
        void showBusQrCodeConfig(PayBusCodeBean busCode);

        void showQrCode(PayBusCodeGenCode result);

        void showPaymentItems(ArrayList<PaymentMultipleItem> data);

        void showLoading(boolean show);

        void showError(String msg);

        void showToast(String msg);

        void showAuthRequired(boolean open);

        void showPaymentChannel(PaymentChannelCode paymentChannelCode);

        /**
         * Receives the raw server code string along with the parsed result, which can be null when
         * the response carries no data.
         */
        void showUnclaimedCard(final PayBusCodeGenCode result, final String code);

        void showChannelError(String msg);

        /**
         * 未设置扣款顺序
         */
        void showUnsetDeductOrder(String msg, PayBusCodeGenCode result);

        /**
         * 申码报错
         */
        void showCodeException(final PayBusCodeGenCode result, final String code);

        /**
         * 被列入黑名单
         */
        void showBlacklisted(final PayBusCodeGenCode result, final String code);

        /**
         * 建议去充值
         */
        void showAdviseRecharge(PayBusCodeGenCode result);

        /**
         * 待补缴状态
         */
        void showPendingPayment(final PayBusCodeGenCode result, final String code);

        /**
         * 显示去充值
         */
        void showNeedRecharge(final PayBusCodeGenCode result, final String code);

        /**
         * 未实名制
         */
        void showRealNameRequired(String msg);
    }

    /**
     * 生码Presenter.
     */
    abstract class PayCodePresenter extends MvpPresenter<PayCodeView> {

        /**
         * 加载乘车码配置信息.
         */
        public abstract void loadBusCodeConfig();

        /**
         * 校验实名后领卡.
         */
        public abstract void startQrCode(Context context, PayBusCodeBean busCode);

        /**
         * In the implementation, this first passes a login gate and may return without requesting
         * a code.
         */
        public abstract void loadQrCode();

        public abstract void loadPaymentChannel();

        public abstract void loadEquityList();

        /**
         * selectId is passed unchanged to the deduction-order request, and on success the code is
         * reloaded.
         */
        public abstract void setDeductOrder(int selectId);

        /**
         * The interval is in seconds, and calling this again replaces any timer already running.
         */
        public abstract void startRefreshTimer(int qrCodeRefreshInterval);

        /**
         * Opens the real-name flow with a freshly requested token.
         */
        public abstract void authenticateRealName(Context context);
    }

}
