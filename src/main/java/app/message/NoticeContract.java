package app.message;

import app.bus.model.RouteListState;
import app.rx.BaseView;

/**
 * Contract of an information list (system, line or user messages): the presenter loads pages of
 * one type and marks a reply read; the view shows the list so far or stops its refresh.
 */
public interface NoticeContract {

    interface NoticeView2 extends BaseView {

        void showList(RouteListState routeListState);

        void showError(boolean isLoadMore);
    }
}
