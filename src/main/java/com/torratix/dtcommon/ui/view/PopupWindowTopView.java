package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratix.dtcommon.R;

/**
 * A card at the top of the screen telling why a permission is asked (icon, title, text), shown
 * while the system permission dialog is up. It is added to a parent (the window's decor view) by the
 * caller and removed by dismiss.
 */
public class PopupWindowTopView extends FrameLayout {

    public final ViewGroup parentView;
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvContent;

    public PopupWindowTopView(Context context, ViewGroup parent) {
        super(context);
        this.parentView = parent;
        LayoutInflater.from(context).inflate(R.layout.view_popup_window_top, this, true);
        ivIcon = findViewById(R.id.iv_icon);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setContent(CharSequence content) {
        tvContent.setText(content);
    }

    public void setIcon(int resId) {
        ivIcon.setImageResource(resId);
    }

    public boolean isShowing() {
        return getParent() != null && getVisibility() == VISIBLE;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
