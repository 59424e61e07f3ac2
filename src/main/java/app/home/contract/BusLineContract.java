/*
 * Declares the bus line list's contract: the presenter loads lines and the view shows them as a
 * list of BusBean.
 */
package app.home.contract;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import com.torratix.dtcommon.bean.BusBean;

import java.util.List;

/**
 * Bus line contract
 */

public interface BusLineContract {

    interface BusLineView extends BaseView{
        void showBusLines(List<BusBean> lines);
    }


    abstract class BusLinePresenter extends MvpPresenter<BusLineView> {

        public abstract void loadBusLines();

        public abstract long getArrivalTime(BusBean busBean, int pos);
    }

}
