/*
 * Declares a presenter with two map-based update methods and a verifyCode method taking a phone
 * number, plus the view callbacks reporting start, success, error and a sent code.
 */
package account2;

import java.util.Map;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface ProfileContract {


    abstract class Presenter extends MvpPresenter {

        public abstract void updateProfile(Map<String, String> map);

        public abstract void updateAccount(Map<String, String> map);
        /**
         * 发送验证码
         */
        public abstract void verifyCode(String phoneNum);
    }


    interface View extends BaseView {

        void onUpdateSuccess();

        void onUpdateError();

        void onCodeSent();

        void onUpdateStart();
    }
}
