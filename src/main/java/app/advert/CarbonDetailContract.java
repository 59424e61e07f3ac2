package app.advert;

import com.torratix.dtcommon.bean.CarbonDetailInfo;
import com.torratix.dtcommon.bean.YueshiMallInfo;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface CarbonDetailContract {

    abstract class Presenter extends MvpPresenter {

        /**
         * isLoadMore is not sent with the request. The presenter hands it back unchanged to
         * showDetail, showShareState and showFailure.
         */
        public abstract void loadDetail(int page, int pageSize, int year, int month, boolean isLoadMore);
    }


    interface View2 extends BaseView {

        void showDetail(CarbonDetailInfo info, boolean isLoadMore);

        void showShareState(boolean isLoadMore);

        void showFailure(boolean isLoadMore);

        void showMall(YueshiMallInfo mallInfo);

        void showUserCoin(int totalCoin);

        /**
         * Called when the detail request is subscribed, before any result or failure.
         */
        void onRequestStart();
    }

}
