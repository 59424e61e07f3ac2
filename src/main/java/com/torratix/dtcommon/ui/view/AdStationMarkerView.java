/*
 * Builds a map marker view for an advertised station from a supplied bitmap, with an optional
 * collect badge and a larger icon when selected.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torratix.dtcommon.R;
import com.torratix.ui.iconfont.IconFontView;

import app.util2.AppUtils;

/**
 * 类描述：广告站点
 */
public class AdStationMarkerView extends RelativeLayout {

    public AdStationMarkerView(Context context, boolean selected, boolean collect, Bitmap bitmap) {
        super(context);
        initAdMarker(context, selected, collect, bitmap);
    }

    /**
     * Constructors taking attributes skip initAdMarker, so a marker inflated from XML stays empty
     * until it is called.
     */
    public AdStationMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdStationMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void initAdMarker(Context context, boolean selected, boolean collect, Bitmap bitmap) {
        // Without a bitmap nothing is inflated and the marker stays empty.
        if (bitmap == null) {
            return;
        }
        View contentView = View.inflate(context, R.layout.view_marker_ad_station, this);
        ImageView iv = contentView.findViewById(R.id.iv);
        IconFontView backgroundCollect = contentView.findViewById(R.id.ifv_collect_bg);
        IconFontView ifvCollect = contentView.findViewById(R.id.ifv_collect);

        iv.setImageBitmap(bitmap);
        // The badge background and badge icon are always shown or hidden together.
        if (collect) {
            backgroundCollect.setVisibility(VISIBLE);
            ifvCollect.setVisibility(VISIBLE);
        } else {
            backgroundCollect.setVisibility(GONE);
            ifvCollect.setVisibility(GONE);
        }
        // The cast assumes iv sits directly inside a RelativeLayout in the inflated layout;
        // selected markers are 28.8 dp square and unselected ones 24 dp, a 1.2 times enlargement.
        LayoutParams layoutParams = (LayoutParams) iv.getLayoutParams();
        layoutParams.width = selected ? AppUtils.dpToPx(28.8f) : AppUtils.dpToPx(24f);
        layoutParams.height = selected ? AppUtils.dpToPx(28.8f) : AppUtils.dpToPx(24f);
        iv.setLayoutParams(layoutParams);
    }

}
