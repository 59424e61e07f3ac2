/*
 * Builds a title row with an optional image tag and a divider, and keeps the divider from running
 * under the tag. Construction inflates the layout and caches the container, title, tag and divider
 * views, with the tag starting hidden. The chainable setters update the title or tag, then post a
 * width adjustment to the divider so it runs after the pending layout pass, when real widths are
 * known.
 */
package com.torratix.dt_car_yard.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.ImageLoader;

import com.torratix.dt_car_yard.R;


public class TextWithSuperscript extends FrameLayout {

    /**
     * Public so callers can reach the child views directly; all are assigned once in initViews
     * during construction.
     */
    public TextView    titleView;
    public LinearLayout containerLayout;
    public ImageView   tagView;
    public View        dividerView;

    public TextWithSuperscript(@NonNull Context context) {
        this(context, null);
    }

    public TextWithSuperscript(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextWithSuperscript(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_text_with_suoerscript, this, true);

        containerLayout = findViewById(R.id.ll_container);
        titleView = findViewById(R.id.tv_title);
        tagView = findViewById(R.id.iv_tag);
        dividerView = findViewById(R.id.view_divider);

        // Stays hidden until setTagLabel receives a non-empty URL.
        tagView.setVisibility(GONE);
    }

    /**
     * A null or empty URL hides the tag again; otherwise the image is requested and the divider
     * adjustment is queued.
     */
    public TextWithSuperscript setTagLabel(String tagUrl) {
        if (!TextUtils.isEmpty(tagUrl)) {
            tagView.setVisibility(VISIBLE);
            ImageLoader.loadImage(titleView.getContext(), tagView, tagUrl, 0);

            // Posting defers the width check so it reads widths after the now-visible tag has been
            // laid out; read right here they would still reflect the previous layout.
            dividerView.post(this::syncDividerWidthForTag);
        } else {
            tagView.setVisibility(GONE);
        }
        return this;
    }

    public TextWithSuperscript setTitleText(CharSequence title) {
        // Null or empty titles are skipped entirely, so the previous text stays and no adjustment
        // is posted.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
            dividerView.post(this::syncDividerWidthForTitle);
        }
        return this;
    }


    // Shrinks the divider by the tag's width while it still spans the whole container
    private void syncDividerWidthForTag() {
        // The equality check makes the shrink happen at most once: afterwards the divider is
        // narrower than the container and later calls do nothing. Example: container 360px and tag
        // 40px give a divider of 320px.
        if (dividerView.getWidth() == containerLayout.getWidth()) {
            ViewGroup.LayoutParams layoutParams = dividerView.getLayoutParams();
            layoutParams.width = dividerView.getWidth() - tagView.getWidth();
            dividerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Applies the same tag-width subtraction as syncDividerWidthForTag, only queued after a title
     * change instead of a tag change.
     */
    private void syncDividerWidthForTitle() {
        if (dividerView.getWidth() == containerLayout.getWidth()) {
            ViewGroup.LayoutParams layoutParams = dividerView.getLayoutParams();
            layoutParams.width = dividerView.getWidth() - tagView.getWidth();
            dividerView.setLayoutParams(layoutParams);
        }
    }
}
