/*
 * Shows one banner page: it inflates its layout, configures the rounded image to stretch-fit with
 * 10-pixel corners, and loads an image into it by URL.
 */
package com.torratix.ride_ui.ui.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torratix.dtcommon.ui.view.RoundedImageView;
import com.torratix.ride_ui.R;

import app.util2.ImageLoader;

public class BannerItemView extends ConstraintLayout {

    public RoundedImageView imageView;

    public BannerItemView(Context context) {
        this(context, null);
    }

    public BannerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before findViewById. Otherwise iv_banner is
        // not found and the setup calls below would hit a null.
        ViewGroup.inflate(context, R.layout.view_banner_item, this);
        imageView = findViewById(R.id.iv_banner);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setCornerRadius(10.f);
    }

    public void setUrl(String url) {
        // The drawable is passed to ImageLoader together with the URL as the default banner image.
        ImageLoader.loadImage(getContext(), imageView, url, R.drawable.shape_home_ad_default_img);
    }
}
