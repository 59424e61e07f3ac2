/*
 * Header for a feedback detail screen: it shows the item's date and text, the current user's
 * nickname and round avatar from preferences, and up to three image thumbnails. The constructors
 * inflate the layout into this view and bind its fields with ButterKnife. setData fills the fields
 * and keeps the image list in images, which refreshImages turns into thumbnails that open a
 * preview at the tapped index.
 */
package com.torratix.user.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.analytics.RouteNavigator;

import app.util2.AppUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import app.util2.ImageLoader;
import app.util2.PrefsUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torratix.dtcommon.bean.FeedbackItemBean;
import com.torratix.dtcommon.bean.PreviewBean;
import com.torratix.user.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDetailHeaderView extends LinearLayout {

    @BindView(3902)
    public TextView mTvDate;
    @BindView(3904)
    public TextView mTvDes;
    @BindView(3458)
    public LinearLayout mLlImgs;
    @BindView(3418)
    public ImageView mIvUserIcon;
    @BindView(3936)
    public TextView mTvNickname;

    /**
     * Image list from the last setData call, read by refreshImages and by every thumbnail's click
     * handler.
     */
    public List<String> images;

    public FeedbackDetailHeaderView(Context context) {
        this(context, null);
    }

    public FeedbackDetailHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedbackDetailHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    /**
     * Inflating with this as the parent attaches the layout as a child before ButterKnife binds
     * the annotated fields.
     */
    public final void initView(Context mContext) {
        View view = View.inflate(mContext, R.layout.layout_feedback_detail_header, this);
        ButterKnife.bind(this, view);
    }

    public void setData(FeedbackItemBean item) {
        // A null item leaves the current content unchanged.
        if (item == null) return;
        String formateDate = AppUtils.formatSmartDate(item.getCreateTime());
        mTvDate.setText(formateDate);
        mTvDes.setText(item.getContent());
        // Nickname and avatar come from stored preferences, not from the item, with empty strings
        // as defaults.
        String nickname = PrefsUtils.getString("user_nickname", "");
        mTvNickname.setText(nickname);
        images = item.getImage();
        // A null or empty list hides the image row so it takes no space.
        mLlImgs.setVisibility(images == null || images.isEmpty() ? GONE : VISIBLE);
        String iconPath = PrefsUtils.getString("user_icon_path","");
        // The avatar is center-cropped, then clipped to a circle, with the default user icon as
        // placeholder.
        RequestOptions options = new RequestOptions().centerCrop()
                .transform(new CircleCrop()).placeholder(R.drawable.user_icon);
        Glide.with(getContext()).load(iconPath)
                .apply(options).into(mIvUserIcon);
        refreshImages();
    }

    public final void refreshImages() {
        // Old thumbnails are cleared first so repeated setData calls do not stack them.
        mLlImgs.removeAllViews();

        if (images != null && images.size() > 0) {
            int marginRight = AppUtils.dpToPx(8);
            int height = AppUtils.dpToPx(70);
            int width = AppUtils.dpToPx(70);
            // The i <= 2 bound caps the row at three thumbnails: with five images only indexes 0,
            // 1 and 2 are shown.
            for (int i = 0; i < images.size() && i <= 2; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                // Indexes 0 and 1 get an 8dp right gap; index 2 gets none.
                params.rightMargin = i < 2 ? marginRight : 0;
                String path = images.get(i);
                ImageView iv = new ImageView(AppUtils.getAppContext());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setLayoutParams(params);
                ImageLoader.loadImage(getContext(), iv, path, R.drawable.feedback_default_bg);
                mLlImgs.addView(iv);
                // The tag carries the index into the click handler.
                iv.setTag(R.id.imagePosition, i);
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag(R.id.imagePosition);

                        PreviewBean bean = new PreviewBean();
                        // The preview gets the full list, not just the three shown, and the cast
                        // requires images to be an ArrayList.
                        bean.setImages((ArrayList<String>) images);
                        RouteNavigator.openPreview(bean, position);
                    }
                });
            }
        }
    }
}
