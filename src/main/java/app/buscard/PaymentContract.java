/*
 * Declares the contract for the payment screen. PaymentView lists what a presenter can ask the
 * screen to do: show or hide the card, loading indicator, empty view, advert and item list, report
 * timeout, network and authorization states, and show a bus code or one item's detail.
 * PaymentPresenter lists the operations a concrete presenter must supply, covering item loading,
 * authorization, bus code, card receipt, adverts and a refresh timer.
 */
package app.buscard;

import com.torratix.advert.data.AdvertItemInfo;
import com.torratix.payment.bean.PayBusEquity;
import com.torratix.payment.bean.PaymentBusGenCode;
import com.torratix.payment.bean.PaymentCardViewModel;
import com.torratix.payment.bean.PaymentMultipleItem;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import java.util.ArrayList;

public interface PaymentContract {

    interface PaymentView extends BaseView {

        void showTimeout();

        void setVisible(boolean cardVisible);

        void setCardVisible(boolean cardVisible);

        void showNetworkError();

        void showEmptyView();

        void showMessage(String message);

        void hideEmptyView();

        void showCard(PaymentCardViewModel cardViewModel);

        void hideCard();

        void showAuthorizeView();

        void showUnauthorized();

        void showItems(ArrayList<PaymentMultipleItem> itemList);

        void showItemDetail(PayBusEquity.ItemBean itemBean);

        void showBusCode(PaymentBusGenCode paymentBusGenCode);

        void showLoading();

        void hideLoading();

        void showAdvert(AdvertItemInfo advertItemInfo);

        void hideAdvert();

        /**
         * The only view method here that returns a value, letting a presenter ask about the empty
         * state.
         */
        boolean isEmptyState();
    }

    abstract class PaymentPresenter extends MvpPresenter {

        public abstract void loadItems();

        public abstract void restartAuth();

        public abstract void loadBusCode();

        public abstract void receiveCard();

        public abstract void loadAdvert();

        public abstract void unauthorize();

        public abstract void reportReceiveStatus(int status);

        /**
         * The timer length is given in seconds.
         */
        public abstract void startRefreshTimer(int seconds);

        public abstract boolean isAuthorized();

        public abstract void reportAuthStatus(int status);
    }

}
