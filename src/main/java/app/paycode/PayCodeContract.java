/*
 * Defines the contract between the pay-code screen and its presenter. View2 receives what the
 * presenter produces: the bus code config, payment channels, a generated code in one of several
 * server states, messages, loading state, the equity list and its ad item. Presenter declares the
 * loads and the token-guarded steps the screen can trigger. The presenter's periodic refresh asks
 * View2.isQrCodeShowing whether a tick should act.
 */
package app.paycode;

import android.app.Activity;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import com.torratix.buscode.bean.PayBusCodeGenCode;
import com.torratix.buscode.bean.PaymentChannelCode;
import com.torratix.buscode.bean.RecommendCode;
import com.torratix.dtcommon.bean.PayBusCodeBean;
import com.torratix.payment.bean.PayBusEquity;
import com.torratix.payment.bean.PaymentMultipleItem;

import java.util.ArrayList;

/**
 * Groups the view and presenter halves so both sides are referenced as PayCodeContract.View2 and
 * PayCodeContract.Presenter.
 */
public interface PayCodeContract {
    /** 支付码 View 接口 */
    interface View2 extends BaseView {

        /**
         * 展示公交码
         */
        void showBusCode(PayBusCodeBean codeBean);

        /**
         * 展示支付渠道二维码
         */
        void showPaymentChannels(PaymentChannelCode codeBean);

        /**
         * 展示卡二维码
         */
        void showCardDialog(PayBusCodeGenCode code,String tip);


        /**
         * Shows the code for the plain success result, server code "0".
         */
        void showCode(PayBusCodeGenCode code);

        /**
         * 码成功
         */
        void showCodeSuccess(PayBusCodeGenCode code, String tip);

        /**
         * 展示激活二维码
         */
        void showCodeActivated(PayBusCodeGenCode code, String tip);

        /**
         * 展示订单二维码
         */
        void showCodeWithOrder(String tip, PayBusCodeGenCode code);

        /**
         * 展示续期二维码
         */
        void showCodeRenewal(PayBusCodeGenCode code);

        /**
         * 展示重试二维码
         */
        void showCodeRetry(PayBusCodeGenCode code, String tip);

        /**
         * Receives the generated code with tip "10002"; the presenter also reloads channels and
         * equity for this state.
         */
        void showCodeOverdue(PayBusCodeGenCode code, String tip);

        /**
         * 展示提醒
         */
        void showServerMessage(String tip);

        /**
         * 展示提醒
         */
        void showMessage(String tip);

        /**
         * 展示错误信息
         */
        void showError(String tip);

        /**
         * 展示 toast
         */
        void showToast(String tip);

        /**
         * 设置加载状态
         */
        void setLoading(boolean visible);

        /**
         * 获取二维码状态
         */
        boolean isQrCodeShowing();


        /**
         * 更新列表
         */
        void showPaymentList(ArrayList<PaymentMultipleItem> data);


        /**
         * 更新item
         */
        void showAdItem(PayBusEquity.ItemBean data);


        /**
         * Called with true just before the real-name authentication screen is launched.
         */
        void showRealNameRequired(boolean code);

        /**
         * Called when no equity item is flagged for ad display.
         */
        void hideAdView();

        /**
         * Receives the parsed recommendation only when the refresh call returns code "0".
         */
        void showRecommend(RecommendCode code);
    }

    /**
     * Implementations report results back through View2 from asynchronous callbacks, not as return
     * values.
     */
    abstract class Presenter extends MvpPresenter {
        /**
         * 加载公交码配置
         */
        public abstract void loadBusQrConfig();

        /**
         * 加载支付渠道
         */
        public abstract void loadPaymentChannel();

        /**
         * 实名校验，通过后打开领卡页面
         */
        public abstract void verifyAndOpenCode(Activity activity, PayBusCodeBean codeBean);

        /**
         * 开始定时刷新
         */
        public abstract void startRefreshTimer(int sec);


        /**
         * Sends the channel id to the server as the deduct order; on success the presenter re-runs
         * checkTouristStatus.
         */
        public abstract void setDeductOrder(int channelId);
        /**
         * Entry point of the pay-code path: tourists are asked to log in, then a token is obtained
         * and the pay code is requested.
         */
        public abstract void checkTouristStatus();

        /**
         * 加载权益列表
         */
        public abstract void loadPaymentEquity();

        /**
         * Opens real-name authentication with a bus-code token.
         */
        public abstract void openRealNameAuth(Activity activity);

        /**
         * Fetches recommendation data and passes it to View2.showRecommend on success.
         */
        public abstract void loadRecommend();
    }
}
