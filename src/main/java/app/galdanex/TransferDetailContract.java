/*
 * Defines the contract for the transfer detail screen. The presenter loads the steps of one chosen
 * transfer plan between named start and end points and queries prices. The view shows the
 * resulting detail list with start and end flags, plus next-bus info for a stop.
 */
package app.galdanex;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.TransferMultipleItem;
import com.torratix.dtcommon.bean.request.RequestPlatformPrice;
import com.torratix.transferdetail.bean.TransferDetailMultiBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface TransferDetailContract {
    abstract class TransferDetailPresenter extends MvpPresenter<TransferDetailView> {
        /**
         * queryStartWalk and queryEndWalk are the same kind of flags that StepListMapper captures
         * when it marks the head and footer bicycle steps.
         */
        public abstract void loadTransferDetail(TransferMultipleItem item, String startName, String endName, boolean isUpdateStart, boolean queryStartWalk, boolean queryEndWalk);

        public abstract void queryDetailPrice(Map<String, String> queryParams, List<RequestPlatformPrice> platformList);

    }

    interface TransferDetailView extends BaseView {
        /**
         * startEnable and endEnable tell the view how to present the list.
         */
        void showTransferDetail(ArrayList<TransferDetailMultiBean> transferDetailMultiBeanList, boolean startEnable, boolean endEnable);

        void showStopInfo(NextBusByRouteStopIdInfo stopInfo, String stopId);

    }
}
