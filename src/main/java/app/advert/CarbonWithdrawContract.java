/*
 * Declares the withdrawal screen's contract. The presenter's only abstract step loads withdrawal
 * info. The view covers the whole flow: binding results tagged with a type, authorization,
 * submission, final success or error, withdrawal records, and start, end and error hooks that
 * bracket requests.
 */
package app.advert;

import com.torratix.dtcommon.bean.CarbonWithdrawInfo;
import com.torratix.dtcommon.bean.CarbonWithdrawResult;
import com.torratix.dtcommon.bean.PersonInfo;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface CarbonWithdrawContract {

    abstract class Presenter extends MvpPresenter {

        public abstract void loadWithdrawInfo();
    }

    interface View2 extends BaseView {

        void showWithdrawInfo(CarbonWithdrawInfo info);

        /**
         * The presenter passes WECHAT_TYPE as type when a WeChat login binding finishes.
         */
        void showBindResult(PersonInfo personInfo, int type);

        void showWithdrawResult(CarbonWithdrawResult carbonWithdrawResult);

        void showWithdrawSubmit(CarbonWithdrawResult carbonWithdrawResult);

        void showOauthResult(CarbonWithdrawResult carbonWithdrawResult);

        void showWithdrawSuccess(CarbonWithdrawResult carbonWithdrawResult);

        void showWithdrawError(String errorMsg);

        void showWithdrawRecord(CarbonWithdrawResult carbonWithdrawResult);

        void showWithdrawFailure();

        void onRequestStart();

        void onRequestEnd();

        void onRequestError();
    }
}
