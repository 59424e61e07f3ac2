package app.message;

import com.torratix.dtcommon.bean.InformationInfo;

import java.util.ArrayList;

import app.bus.model.MessageItem;
import app.bus.model.RouteListState;

/**
 * The pages of one message list as loaded so far: a refresh starts again, a load more adds its
 * page; the list state handed to the view holds every row so far.
 */
final class MessagePages {

    private final ArrayList<MessageItem> items = new ArrayList<>();

    RouteListState add(InformationInfo info, boolean loadMore) {
        if (!loadMore) {
            items.clear();
        }
        if (info != null && info.getItems() != null) {
            for (InformationInfo.ItemsBean bean : info.getItems()) {
                items.add(new MessageItem(bean));
            }
        }
        RouteListState state = new RouteListState();
        state.setItems(new ArrayList<>(items));
        state.setCount(info != null ? info.getTotal() : items.size());
        state.setFlag(loadMore);
        return state;
    }
}
