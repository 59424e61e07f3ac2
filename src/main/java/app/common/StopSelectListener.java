/*
 * Callbacks for a stop search list: one for a chosen stop bean, plus item click and long-click
 * from a BaseQuickAdapter. The long-click callback returns a boolean.
 */
package app.common;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.bean.SearchStopInfo;

public interface StopSelectListener {

        void onStopSelected(View v, SearchStopInfo.ItemsBean bean);

        void onItemClick(BaseQuickAdapter adapter, View view, int position);

        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
}
