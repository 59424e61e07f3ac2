package account2;

import com.torratix.dtcommon.bean.DevicePushStatusModel;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.bean.RefundAccountInfo;

import java.util.HashMap;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface AccountSettingsContract {
    interface AccountSettingsView extends BaseView {
        void showNickName(String nickName);

        void showMobile(String mobile);

        void showPersonInfo(PersonInfo personInfo, int comeSource);

        void showRefundAccount(RefundAccountInfo refundAccountInfo);

        void showLogoutSuccess();

        void setPushSwitch(boolean on);

        void showPushStatus(DevicePushStatusModel devicePushStatusModel);
    }


    /**
     * updateNickName takes an isOpen flag alongside the name. Push state reaches the view two
     * ways: setPushSwitch sets the switch alone, and showPushStatus passes the full status model.
     */
    abstract class AccountSettingsPresenterBase extends MvpPresenter {
        public abstract void updateNickName(String nickName, boolean isOpen);

        public abstract void getAlipayUserInfoStr();

        public abstract void loadPersonInfo();

        public abstract void loadRefundAccount();

        public abstract void updateUserInfo(HashMap<String, String> params);

        public abstract void loadPushStatus();

        public abstract void setPushStatus(int status);
    }
}
