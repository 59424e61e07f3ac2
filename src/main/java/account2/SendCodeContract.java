/*
 * Declares a contract with a single request, sending a code to a mobile number, plus the view's
 * progress, sent and failed callbacks.
 */
package account2;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface SendCodeContract {

    abstract class Presenter extends MvpPresenter {
        public abstract void sendCode(String mobile);
    }

    interface View2 extends BaseView {
        void onCodeFailed();
        void onCodeSent();
        void showVerifyProgress();
    }
}
