/*
 * Declares the bind and login screen's contract. BindPresenter starts code sending, bind status
 * lookup, phone and verify-code logins and the Alipay login, and BindView2 receives their results,
 * errors and progress. BindPresenterImpl in this package implements the presenter against this
 * view.
 */
package account2;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.bean.UserBindStatusInfo;

public interface BindContract {

    abstract class BindPresenter extends MvpPresenter<BindView2> {

        public abstract void sendLoginCode(String phoneNum);

        public abstract void queryBindStatus();

        public abstract void loginWithPhone(String phoneNum, String password);

        public abstract void loginWithAuth(String phoneNum, String authCode);

        public abstract void getAlipayUserInfoStr();

    }


    interface BindView2 extends BaseView {

        void showBindStatus(UserBindStatusInfo statusInfo);

        void onLoginSuccess();

        void showLoading(boolean show);

        void onBindError();

        void onLoginError();

        /**
         * platform tells which third-party login produced personInfo; BindPresenterImpl passes 1
         * from the Alipay path and 2 from the WeChat path.
         */
        void onLoginResult(PersonInfo personInfo, int platform);

        void showProgress();

        void onLoginCodeSent();
    }

}
