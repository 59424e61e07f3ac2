package app.message;

import app.bus.model.RouteListState;
import app.rx.BaseView;

/**
 * Contract of the message centre: the presenter loads a page of messages of one type; the view
 * shows the list so far (flag set for a load-more answer) or stops its refresh on an error.
 */
public interface MessageContract {

    interface IView extends BaseView {

        void showList(RouteListState routeListState);

        void showError(boolean isLoadMore);
    }
}
