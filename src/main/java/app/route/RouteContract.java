/*
 * Contract for the route screen: the view shows a loading state and one RoutesBean, and the
 * presenter loads a route by line id.
 */
package app.route;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import com.torratix.dtcommon.bean.RoutesBean;

public interface RouteContract {

    interface RouteView extends BaseView {

        void showLoading(boolean visible);

        void showRoutes(RoutesBean routesBean);
    }

    abstract class RoutePresenter extends MvpPresenter {

        public abstract void loadRoute(String lineId);

    }

}
