/*
 * Pairs a presenter that loads withdrawal details with a view that shows them and reacts to the
 * start, end and failure of the request.
 */
package app.advert;

import com.torratix.dtcommon.bean.CarbonWithdrawDetailInfo;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface CarbonWithdrawDetailContract {

    abstract class Presenter extends MvpPresenter {
        public abstract void loadWithdrawDetail();
    }


    interface View2 extends BaseView {

        void showWithdrawDetail(CarbonWithdrawDetailInfo info);

        void onRequestStart();

        void onRequestEnd();

        void onRequestError();
    }
}
