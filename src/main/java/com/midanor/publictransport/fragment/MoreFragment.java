/*
 * Fragment whose methods are all native and which has no access$ bridges. It keeps a title, an
 * avatar image, five RelativeLayout rows and a Class array, and it takes input both through
 * onClick and through AdapterView item clicks.
 */
package com.midanor.publictransport.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.base.BaseFragment;

public class MoreFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private TextView titleView;
    /**
     * A raw Class array, so its elements carry no type parameter.
     */
    private Class[] menuClasses;
    private ImageView avatarImage;
    private RelativeLayout aboutLayout;
    private RelativeLayout settingsLayout;
    private RelativeLayout helpLayout;
    private RelativeLayout logoutLayout;
    private RelativeLayout feedbackLayout;

    // The native method bodies are installed at runtime by fixHelper
    static {
        fixHelper.fixfunc(new int[]{13363, 13364, 13365, 13366, 13367, 13368, 13369, 13370, 13371, 13372, 13373, 13374,
                13375});
    }

    private native void initMenuItems();

    private native void refreshAvatar();

    private native void logout();

    @Override
    public native int getLayoutId();

    @Override
    public native void initViews();

    @Override
    public native void initListeners();

    @Override
    public native void initPresenter();

    @Override
    public native void initData();

    @Override
    public native void onClick(View view);

    /**
     * Receives the adapter position and the row id of the tapped item.
     */
    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    public native void onPause();

    @Override
    public native void onResume();
}
