package listener;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * A page that can be pulled to refresh and told from outside to reload its data.
 */
public interface RefreshDataListener extends OnRefreshListener {
    void refreshData();
}
