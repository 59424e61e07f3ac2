/*
 * Inflates the ride module layout into this LinearLayout, binds its HomeModuleView through
 * ButterKnife and forwards range values to that view, which decides when to animate. Every
 * constructor chains into initView, so the field is bound before any caller can reach setRange.
 */
package com.torratix.ride_ui.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.ride_ui.R;
import com.torratix.ride_ui.R2;

public class HomeModuleLayout extends LinearLayout {

    @BindView(R2.id.home_module)
    public HomeModuleView homeModuleView;

    public HomeModuleLayout(Context context) {
        this(context, null);
    }

    public HomeModuleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeModuleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Because this layout is passed as the parent, the inflated children are attached to it
        // directly and the returned root is this layout itself.
        View root = inflater.inflate(R.layout.layout_ride_module, this);
        ButterKnife.bind(this, root);
    }


    /**
     * Only delegates; the threshold and expand or collapse state are kept in
     * HomeModuleView.setRange.
     */
    public void setRange(float range) {
        homeModuleView.setRange(range);
    }
}
