/*
 * Detail screen for one lost-and-found entry held as a LostAndFoundInfo.ItemsBean. It shows name,
 * place, time and description text, a contact button, and a photo view with a container built from
 * a list of photo URLs. It also listens for global layout, which the view tree fires after each
 * layout pass, once views have their measured sizes.
 */
package com.midanor.publictransport.activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.bean.LostAndFoundInfo;

import java.util.List;

/**
 * 失物详情
 */
public class LostAndFoundDetailActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    private ImageView backImageView;
    private TextView titleView;

    private TextView nameView;
    private TextView placeView;
    private TextView timeView;
    private TextView descView;
    private Button contactButton;

    private ImageView photoView;
    private LinearLayout photoContainer;

    /**
     * URLs of the photos the container shows; the entry whose photos they are is held in item.
     */
    private List<String> photoUrls;

    private LostAndFoundInfo.ItemsBean item;

    // binds the native method bodies of this class
    static {
        fixHelper.fixfunc(new int[]{2238, 2239, 2240, 2241, 2242, 2243, 2244, 2245});
    }


    @Override
    public native int getLayoutId();

    @Override
    public native void initData();

    @Override
    public native void initToolbar();

    @Override
    public native void initListeners();


    private native void loadImages();


    @Override
    public native void onClick(View v);

    /**
     * Called after every layout pass for as long as it stays registered, not just once, so work
     * here repeats unless the listener is removed from the ViewTreeObserver.
     */
    @Override
    public native void onGlobalLayout();
}
