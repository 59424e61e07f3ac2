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

/**
 * Contract for the transfer detail screen. The presenter loads one chosen transfer plan and
 * queries its prices.
 */
public interface TransferDetailContract {
    abstract class TransferDetailPresenter extends MvpPresenter<TransferDetailView> {
        public abstract void loadTransferDetail(TransferMultipleItem item, String type, String cookie, boolean isSingleRoad, boolean isNearbyCertification, boolean isReverse);

        public abstract void queryDetailPrice(Map<String, String> hashParamMap, List<RequestPlatformPrice> orderDetailList);

    }

    interface TransferDetailView extends BaseView {
        /**
         * isReverse and isShareAble tell the view how to present the list.
         */
        void showTransferDetail(ArrayList<TransferDetailMultiBean> transferDetailMultiBeanList, boolean isReverse, boolean isShareAble);

        void showStopInfo(NextBusByRouteStopIdInfo stopInfo, String stopId);

    }
}
