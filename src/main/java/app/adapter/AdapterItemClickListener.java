/*
 * Callback reporting a child-view click in a BaseQuickAdapter item, with position and an int type.
 */
package app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface AdapterItemClickListener {

    /**
     * 点击事件
     */
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position, int type);

}
