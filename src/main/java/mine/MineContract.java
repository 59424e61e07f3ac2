/*
 * Declares the view and presenter contract for the mine screen: the presenter starts requests and
 * pushes each result to one view callback. MinePresenterImpl implements the presenter and calls
 * these view methods from main-thread callbacks.
 */
package mine;

import android.content.Context;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import com.torratix.dtcommon.bean.CarbonInformation;
import com.torratix.dtcommon.bean.InternalMallInfo;
import com.torratix.dtcommon.bean.MarketInfo;
import com.torratix.dtcommon.bean.SignTipInfo;
import com.torratix.dtcommon.bean.UserBindStatusInfo;
import com.torratix.dtcommon.bean.UserViewVideoAddCarbon;
import com.torratix.dtcommon.bean.YueshiMallInfo;
import com.torratix.mine.bean.ExpiredDetailModel;
import com.torratix.mine.bean.IntegralDetailModel;
import com.torratix.mine.bean.UserSignInfo;

import java.util.List;

public interface MineContract {

    /**
     * Callbacks the presenter invokes. Some are fed by loaders with unrelated names:
     * showAuthStatus receives the carbon red-point flag from loadAuthStatus, and showSignSetting
     * receives the card-bag red-point flag from loadAccountStatus.
     */
    interface MineView extends BaseView {

        /**
         * Toggled by loadSignInfo, submitForm and updateSetting, which switch it on at the start
         * of the request and off again in their result or error callbacks.
         */
        void setLoading(boolean loading);

        void showBindStatus(UserBindStatusInfo status);

        void showBindError();

        void showCarbonInfo(CarbonInformation carbonInformation);

        void showAuthStatus(boolean hasUpdated);

        void showUnreadStatus(boolean hasUnread);

        void showSignInfo(UserSignInfo carbonInformation);

        void showYueshiMall(YueshiMallInfo mallInfo);

        void showUploadResult(boolean isSuccess, String msg);

        /**
         * Receives true only when the ret_code read in queryPayResult matches the expected value,
         * and false for tourists or any other code.
         */
        void showPayResult(Boolean withCard);

        void showInternalMall(InternalMallInfo.ItemBean item);

        void showExpiredError(String msg);

        void showExpiredDetail(ExpiredDetailModel detailModel);

        void showMarketApps(List<MarketInfo> apps);

        void showSignSetting(boolean needSubmitForm);

        void showSignSuccess();

        void showSignFailure();

        void showIntegralDetail(IntegralDetailModel integralDetailModel);

        void showSignTip(SignTipInfo tipInfo);
        void showVideoCarbon(UserViewVideoAddCarbon addCarbon);
    }

    /**
     * Subclassed by MinePresenterImpl, whose methods start requests and report through MineView.
     */
    abstract class MinePresenter extends MvpPresenter {

        public abstract void loadCarbonInfo();

        public abstract void loadAuthStatus();

        public abstract void loadUnreadMessages();

        public abstract void loadSignInfo();

        public abstract void loadYueshiMall();

        public abstract void loadCarbonAfterShare();

        public abstract void submitForm();

        public abstract void checkAccount();

        public abstract void loadMarketApps(Context context);

        public abstract void loadInternalMall();

        public abstract void loadExpiredDetail();

        public abstract void loadAccountStatus();

        public abstract void handleVisibility(boolean visible);

        public abstract void updateSetting(boolean update);

        public abstract void loadAppConfig();

        public abstract void loadBindStatus();
    }
}
