/*
 * A detail screen on BaseActivity that holds several text views, two rows, an image view and a
 * list of image strings. It implements ViewTreeObserver.OnGlobalLayoutListener, and its
 * click-listener companion reaches the image list through access$4500.
 */
package com.midanor.publictransport.activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.base.BaseActivity;

import java.util.List;

public class SuggestDetailActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    private ImageView imageView;

    private TextView titleView;

    private TextView timeView;

    private TextView nameView;

    private TextView statusView;

    private TextView addressView;

    private TextView priceView;

    private LinearLayout leftRow;

    private LinearLayout rightRow;

    private TextView contentView;

    /**
     * Strings for images; null until assigned.
     */
    private List<String> images;

    static {
        // Method bodies are supplied natively by the hotfix runtime
        fixHelper.fixfunc(new int[]{1084, 1085, 1086, 1087, 1088, 1089, 1090});
    }

    /**
     * Returns a raw List, so callers get unchecked elements and must cast them to String.
     */
    static List access$4500(SuggestDetailActivity activity) {
        return activity.images;
    }

    @Override
    public native int a();

    @Override
    public native void b();

    @Override
    public native void c();

    @Override
    public native void d();

    @Override
    public native void onClick(View v);

    @Override
    public native void onGlobalLayout();

}
