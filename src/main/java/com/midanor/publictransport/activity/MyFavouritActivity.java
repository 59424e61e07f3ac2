/*
 * Screen for a user's saved favourites, split into a bus list and a stop list. Each list has its
 * own ListView, adapter, full item list, selected-item list, edit-mode flag and cached string, and
 * a token, a user id and a Gson instance are shared between them. The class can act as the
 * item-click, long-click and adapter edit listener for both lists, and its native methods all work
 * on these shared fields. Three static accessors let other classes in the package read the bus
 * edit flag and the two adapters.
 */
package com.midanor.publictransport.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.adapter.FavouritAdapter;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.bean.FavouritInfo;
import com.midanor.publictransport.data.FavouritStore;
import com.midanor.publictransport.listener.ActivityView;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MyFavouritActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        FavouritAdapter.OnEditListener, ActivityView,AdapterView.OnItemLongClickListener{
    private ListView busList;
    private ListView stopList;
    private View header;
    private TextView busTab;
    private TextView stopTab;
    private TextView titleView;
    private TextView emptyView;
    private boolean loading;
    /**
     * The bus and stop lists keep separate edit-mode flags, so each list has its own edit state
     * instead of one switch for the whole screen.
     */
    private boolean busEditMode;
    private boolean stopEditMode;
    private String token;
    private String userId;
    private String busCache;
    private String stopCache;
    private Gson gson;
    private FavouritAdapter busAdapter;
    private FavouritAdapter stopAdapter;
    private FavouritStore favouritStore;
    private ArrayList<FavouritInfo.ItemsBean> busItems;
    private ArrayList<FavouritInfo.ItemsBean> stopItems;
    /**
     * The selected-item lists are kept apart from the full item lists, with one pair for each tab.
     */
    private ArrayList<FavouritInfo.ItemsBean> selectedBus;
    private ArrayList<FavouritInfo.ItemsBean> selectedStop;
    private ImageView editButton;

    // Hands this class's methods over to the hot-fix helper.
    static {
        fixHelper.fixfunc(new int[]{16180, 16181, 16182, 16183, 16184, 16185, 16186, 16187, 16188, 16189, 16190, 16191,
                16192, 16193, 16194, 16195, 16196, 16197, 16198, 16199, 16200, 16201, 16202});
    }

    /**
     * Reads the live bus edit flag, so the caller gets the value current at the time of the call
     * rather than a saved copy.
     */
    static boolean access$4500(MyFavouritActivity activity) {
        return activity.busEditMode;
    }

    /**
     * Returns the bus adapter object itself, so calls made through it act on the same adapter the
     * activity uses.
     */
    static FavouritAdapter access$5000(MyFavouritActivity activity) {
        return activity.busAdapter;
    }

    /**
     * Returns the stop adapter object itself, in the same way as the bus adapter accessor.
     */
    static FavouritAdapter access$5800(MyFavouritActivity activity) {
        return activity.stopAdapter;
    }

    @Override
    public native int getLayoutId();

    private native void loadFavourites(String type);

    @Override
    public native void deleteItem(int position);

    @Override
    public native void onTabSelected(int position);

    @Override
    public native void onTitleChanged(int index, String title);

    @Override
    public native void initData();

    @Override
    public native void initListeners();

    @Override
    public native void showDialog();

    @Override
    public native void hideDialog();

    private native void toggleEdit();

    private native void showEmpty();

    private native void refreshBusList();

    private native void refreshStopList();

    private native void switchTab();

    @Override
    public native void initViews();

    public native void onBusEdit();

    public native void onStopEdit();

    @Override
    public native void refreshList();

    @Override
    public native void onClick(View v);

    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    public native boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    protected native void onResume();
}
