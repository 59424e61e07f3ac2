/*
 * Declares a contract for verifying a mobile number by code. The presenter sends and checks codes,
 * and the view gets progress, success and failure callbacks for each step.
 */
package account2;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface MobileVerifyContract2 {

    abstract class Presenter extends MvpPresenter {
        public abstract void verifyCode(String mobile, String code);
        public abstract void sendCode(String mobile);
    }

    interface View2 extends BaseView {
        void onVerifySuccess();
        void onVerifyFailed();
        void onCodeFailed();
        void onCodeSent();
        void showVerifyProgress();
    }
}
