/*
 * Declares the phone rebinding contract: the presenter requests a code for the new number, then
 * submits the number with that code, and the view hears the outcome.
 */
package account2;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface PhoneChangeContract {
    interface PhoneChangeView extends BaseView {
        void onPhoneChangeSuccess();

        void onPhoneChangeFailed();

        void onSecurityCodeSent();

        void showLoading();
    }

    abstract class PhoneChangePresenterBase extends MvpPresenter {
        public abstract void sendSecurityCode(String newMobile);

        public abstract void changePhone(String newMobile, String securityCode);
    }
}
