/*
 * Declares the login contract: the presenter takes a phone number, a password and a code, and the
 * view hears start, success or failure.
 */
package account2;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface LoginContract {
    interface LoginView extends BaseView {
        void onLoginSuccess();

        void showLoading();

        void onLoginFailed();
    }

    abstract class LoginPresenterBase extends MvpPresenter {
        public abstract void login(final String phoneNum, final String password, String code);
    }
}
