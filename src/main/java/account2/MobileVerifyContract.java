/*
 * Declares the mobile verification contract: the presenter requests a code for a number and checks
 * an entered code, and the view gets success or failure for each.
 */
package account2;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface MobileVerifyContract {
    interface MobileVerifyView extends BaseView {
        void onVerifySuccess();

        void onVerifyFailed();

        void onSendCodeSuccess();

        void onSendCodeFailed();

        void showLoading();
    }


    abstract class MobileVerifyPresenterBase extends MvpPresenter {
        public abstract void verifyMobile(String mobile, String securityCode);

        public abstract void sendCode(String mobile);
    }
}
