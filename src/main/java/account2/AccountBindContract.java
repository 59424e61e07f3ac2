/*
 * Declares the view callbacks and abstract presenter for linking payout accounts.
 * AccountBindPresenter implements the three bind methods and answers only through these view
 * methods.
 */
package account2;

import android.app.Activity;

import androidx.collection.ArrayMap;

import com.torratix.dtcommon.bean.RefundAccountBindInfo;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface AccountBindContract {
    interface AccountBindView extends BaseView {
        /**
         * Receives the "accessToken" and "openid" values that AccountBindPresenter reads from the
         * social SDK's result map.
         */
        void onWechatAuth(String accessToken, String openId);

        void showRefundAccountInfo(RefundAccountBindInfo refundAccountBindInfo);

        void showLoading(boolean isShow);

        void onAlipayAuthCode(String authCode);

        void onAuthFailed();
    }


    abstract class AccountBindPresenterBase extends MvpPresenter {
        public abstract void bindWechatAccount(Activity activity);

        public abstract void bindAlipayAccount();

        public abstract void bindRefundAccount(ArrayMap<String, String> params);
    }
}
