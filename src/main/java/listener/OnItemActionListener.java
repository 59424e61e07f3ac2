package listener;

import android.view.View;

import com.torratix.dtcommon.bean.SearchStopInfo;

/**
 * A search result row's own action button (e.g. the stop's "go there"), apart from the row click.
 */
public interface OnItemActionListener {
    void onItemAction(View v, SearchStopInfo.ItemsBean itemsBean);
}
