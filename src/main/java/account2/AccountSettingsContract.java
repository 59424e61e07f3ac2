/*
 * Declares the contract for an account settings screen. The presenter loads the profile, the
 * remind type, the payout account and the device push status, and it sends push or remind updates.
 * The view receives each result through its own show or update callback, plus setLoading.
 */
package account2;

import com.torratix.dtcommon.bean.DevicePushStatusModel;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.bean.RefundAccountInfo;

import java.util.HashMap;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface AccountSettingsContract {
    interface AccountSettingsView extends BaseView {
        void showMessage(String message);

        void showRemindType(String remindType);

        void showPersonInfo(PersonInfo personInfo, int comeSource);

        void showRefundAccount(RefundAccountInfo refundAccountInfo);

        void onPushSettingUpdated();

        void setLoading(boolean loading);

        void showPushStatus(DevicePushStatusModel devicePushStatusModel);
    }


    /**
     * loadPushStatus takes a showLoading flag alongside the device id. Push state reaches the view
     * through showPushStatus, which passes the full status model.
     */
    abstract class AccountSettingsPresenterBase extends MvpPresenter {
        public abstract void loadPushStatus(String deviceId, boolean showLoading);

        public abstract void getAlipayUserInfoStr();

        public abstract void loadPersonInfo();

        public abstract void loadRemindType();

        public abstract void updatePushSetting(HashMap<String, String> params);

        public abstract void loadRefundAccount();

        /**
         * The remind type is set as an int but comes back to the view as a String through
         * showRemindType.
         */
        public abstract void setRemindType(int remindType);
    }
}
