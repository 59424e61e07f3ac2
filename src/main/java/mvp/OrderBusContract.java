package mvp;

import app.rx.BaseView;

/**
 * Contract of the order-bus screen: sending an order, and the view's loading state and the notice
 * it shows once the order is taken.
 */
public interface OrderBusContract {

    interface View extends BaseView {

        void showLoading(boolean show);

        void showOrderBusView();
    }
}
