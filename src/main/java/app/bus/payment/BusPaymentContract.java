/*
 * Declares both sides of the double ride-code screen: PaymentView, the callbacks through which the
 * presenter hands results back, and BasePresenter, the requests the screen makes of it. Results
 * for the app's own code arrive through one show method per server result code, as noted on each.
 * The Alipay code, payment channels, equity adverts, card claims and authorisation each have their
 * own callbacks. BasePresenter is an MvpPresenter typed on PaymentView, so an implementation can
 * report back only through the methods declared here.
 */
package app.bus.payment;

import android.app.Activity;

import com.torratix.buscode.bean.PayBusCodeGenCode;
import com.torratix.buscode.bean.PaymentChannelCode;
import com.torratix.buscode.bean.RecommendCode;
import com.torratix.dtcommon.bean.PayBusCodeBean;
import com.torratix.payment.bean.PayBusEquity;
import com.torratix.payment.bean.PaymentBusGenCode;
import com.torratix.payment.bean.PaymentCardViewModel;
import com.torratix.payment.bean.PaymentMultipleItem;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import java.util.ArrayList;

/**
 * Contract between the double ride code screen (DoubleBusCodeActivity) and BusPaymentPresenter:
 * the app's own bus code on one page, the Alipay code on the other.
 */
public interface BusPaymentContract {

    /**
     * Implemented by the screen. Every method is a callback the presenter calls, and as a BaseView
     * the screen can also be given to the lifecycle helpers that presenters bind their requests
     * to.
     */
    interface PaymentView extends BaseView {

        /** True while an Alipay code is shown; the timed refreshes run only then. */
        boolean getQrCodeStatus();

        void setPending(boolean pending);

        /**
         * Takes a boxed Boolean, as setBusy does, unlike setPending's primitive. Unboxing a null
         * here would throw, so an implementation has to allow for one if a caller passes it.
         */
        void showLoading(Boolean loading);

        void setBusy(Boolean busy);

        /** Own code, result "0". */
        void showSelfIssuedCode(PayBusCodeGenCode code);

        /** Own code, result "200022": shown with a recharge prompt. */
        void showSelfCode(PayBusCodeGenCode code);

        /** Result "10001": the card is to be claimed. */
        void showCardCode(PayBusCodeGenCode code, String cardNo);

        /** Result "10002": no balance. */
        void showNoMoney(PayBusCodeGenCode code, String sessionToken);

        /** Result "10003". */
        void showAbnormalCode(PayBusCodeGenCode code, String sessionToken);

        /** Result "10005": real-name authentication is needed. */
        void showBusCodeNotAuth(String cardNo);

        /** Result "10006": ride record to settle. */
        void showRecordState(PayBusCodeGenCode code, String sessionToken);

        /** Result "10007". */
        void showBlacklistCode(PayBusCodeGenCode code, String sessionToken);

        /** Result "200021": no payment method set. */
        void showNoChannelSet(String cardNo, PayBusCodeGenCode code);

        void updateBusCode(PayBusCodeGenCode code);

        void showCodeError(String errTip);

        void resetPaymentView();

        void showDefaultState();

        void onChannelsLoaded(PaymentChannelCode channelCode);

        void showChannelError(String errCode);

        void showSetCardResult(String errTip);

        void showRecommend(RecommendCode recommendCode);

        void setCodeBean(PayBusCodeBean payBusCodeBean);

        void showLegalAd(PayBusEquity.ItemBean equityList);

        void hideLegalAds();

        void showPaymentMethods(ArrayList<PaymentMultipleItem> method);

        void showAuthorizeView();

        void postTaskEventIfNeeded();

        void showReceiveCardView();

        void showUnclaimedCardDialog();

        void showAlipayCode(PaymentBusGenCode code);

        void onCardFetchFailed(PaymentCardViewModel cardViewModel);

        void showGenCodeFailure(String errTip);

        void showUnauthorized();

        void showRetry();

        void onUnauthSuccess();

        void onUnauthFail();
    }

    /**
     * The abstract presenter the screen holds. Each request below is filled in by the
     * implementation, which answers later through the PaymentView callbacks above.
     */
    abstract class BasePresenter extends MvpPresenter<PaymentView> {

        public abstract void requestCode(boolean refresh);

        public abstract void startQrRefresh(int interval);

        public abstract void startAlipayCodeRefresh(int interval);

        public abstract void loadBusQrCodeConfig();

        public abstract void requestPaymentChannel();

        public abstract void setCardType(int cardType);

        public abstract void refreshChannels();

        public abstract void loadEquity();

        public abstract void openRealNameAuth(Activity activity);

        /**
         * Along with openRealNameAuth, this is one of only two requests here that need an Activity
         * from the caller.
         */
        public abstract void openCardApplication(Activity activity, PayBusCodeBean payBusCodeBean);

        public abstract void authorize();

        public abstract void loadAlipayCode();

        /**
         * The only request here that answers directly. Every other one returns void and answers
         * later, if at all, through a view callback.
         */
        public abstract boolean isLoggedIn();

        public abstract void delayedRecheck();

        public abstract void receiveCard();

        public abstract void unauthorize();

        public abstract void uploadAuthStatus(int oprType);

        public abstract void uploadReceiveCardStatus(int oprType);
    }
}
