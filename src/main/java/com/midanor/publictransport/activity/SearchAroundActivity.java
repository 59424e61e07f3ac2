/*
 * Screen listing places around a point, backed by a ListView filled by an AroundPoiAdapter, with
 * row taps handled through AdapterView.OnItemClickListener. It holds a selected PoiItem, a
 * category string and two String arrays. Every method body is native, so the Java side defines
 * only the views and state those methods share.
 */
package com.midanor.publictransport.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.amap.api.services.core.PoiItem;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.helper.AroundPoiAdapter;

public class SearchAroundActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private TextView addressView;
    private AroundPoiAdapter aroundAdapter;
    private ListView resultList;
    /**
     * Two separate String arrays; nothing shown here ties their lengths or order together.
     */
    private String[] titleArray;
    private PoiItem selectedPoi;
    private String category;
    private TextView titleView;
    private ImageView iconView;
    private String[] contentArray;

    // Registers this class's native methods with fixHelper
    static {
        fixHelper.fixfunc(new int[]{8148, 8149, 8150, 8151, 8152, 8153, 8154});
    }

    @Override
    public native int getLayoutId();

    @Override
    public native void initData();

    @Override
    public native void initListeners();

    @Override
    public native void initToolbar();

    @Override
    public native void onClick(View v);

    /**
     * Android passes the row index in the adapter as position and the adapter's row id as id. A
     * tap on the third row gives position 2.
     */
    @Override
    public native void onItemClick(AdapterView<?> parent, View v, int position, long id);
}
