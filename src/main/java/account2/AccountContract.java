package account2;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import java.util.List;

public interface AccountContract {

    abstract class AccountPresenter extends MvpPresenter<AccountView> {

        public abstract void loginWithCode(String phoneNum, String authCode);
        
        /**
         * Same as loginWithCode, but also takes a list of phone numbers.
         */
        public abstract void loginWithExtras(String phoneNum,String authCode, List<String> mPhoneList);

    }


    interface AccountView extends BaseView {

        void showLoading(boolean show);

        void onLoginSuccess();
    }

}
