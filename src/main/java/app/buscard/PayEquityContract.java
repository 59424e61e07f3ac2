/*
 * Declares the pair for the equity screen: a view that shows markets, equity details or an error,
 * and a presenter that loads them.
 */
package app.buscard;

import android.content.Context;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import com.torratix.dtcommon.bean.MarketInfo;
import com.torratix.payment.bean.PayBusEquityDetails;

import java.util.List;

public interface PayEquityContract {

    interface PayEquityView extends BaseView {

        void showMarkets(List<MarketInfo> markets);

        void showEquityError();

        void showEquityDetails(PayBusEquityDetails equityDetails);

    }

    /**
     * Concrete presenters, such as EquityPresenter, implement both loaders.
     */
    abstract class PayEquityPresenter extends MvpPresenter {

        public abstract void loadMarkets(Context context);

        public abstract void loadEquityDetails(int itemId);

    }

}
