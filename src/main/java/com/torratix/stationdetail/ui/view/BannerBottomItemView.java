/*
 * Builds one banner page: a constraint layout that inflates a rounded image and fills it from a
 * URL, handing the image loader a placeholder drawable.
 */
package com.torratix.stationdetail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torratix.dtcommon.ui.view.RoundedImageView;
import com.torratix.stationdetail.R;

import app.util2.ImageLoader;

public class BannerBottomItemView extends ConstraintLayout
{
    public RoundedImageView bannerImage;

    public BannerBottomItemView(Context context)
    {
        this(context,null);
    }

    public BannerBottomItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflate(context, R.layout.view_banner_bottom_item, this);
        bannerImage= findViewById(R.id.iv_banner);
        // FIT_XY stretches each image to the view's bounds and ignores aspect ratio, so every
        // banner fills its rounded frame.
        bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        bannerImage.setCornerRadius(10.0F);
    }

    public void setUrl(String url)
    {
        ImageLoader.loadImage(getContext(),bannerImage,url,R.drawable.shape_home_ad_default_img);
    }
}
