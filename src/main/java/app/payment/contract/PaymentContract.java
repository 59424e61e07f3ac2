/*
 * MVP contract for the payment card screen. PaymentView exposes the states a presenter can show,
 * from login and authorization prompts to the generated code and card info. BasePaymentPresenter
 * lists the authorization, polling, receive, unbind and status-report actions.
 */
package app.payment.contract;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import com.torratix.payment.bean.PaymentBusGenCode;
import com.torratix.payment.bean.PaymentCardViewModel;

public interface PaymentContract {
    interface PaymentView extends BaseView {
        void showLoginRequired();

        void showCardAuthorizing();

        void showCardError();

        void showAuthRequired();

        void showUnauthorizedTip();
        void showUnknownError();

        void showMessage(String message);

        void showAuthSuccess();

        void showAuthFailed();

        void showGenCode(PaymentBusGenCode genCode);

        void showCardInfo(PaymentCardViewModel cardInfo);

        void setLoading(boolean show);

        void setLoadingState(boolean state);

        /**
         * The only view method that returns a value. Presenters read it to decide whether a tick
         * should check authorization or reload card info.
         */
        boolean isProcessing();
    }

    abstract class BasePaymentPresenter extends MvpPresenter<PaymentView> {

        public abstract void onViewStart();

        /**
         * 开启轮训
         * @param seconds 轮训间隔（秒）
         */
        public abstract void startPolling(int seconds);

        public abstract void checkAuthState();
        public abstract void pollPendingRequests();
        public abstract void receiveCard();

        public abstract void unauthorizeCard();

        public abstract boolean isAuthorized();

        public abstract void reportAuthStatus(int status);

        public abstract void reportReceiveStatus(int status);
    }
}
