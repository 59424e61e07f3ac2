/*
 * Builds a pop-up panel as a RelativeLayout: it inflates a frame layout into itself, fills its
 * content and top slots with two more inflated layouts, and wires a close button. Closing removes
 * the panel from the container given at construction, or else from its current parent, and then
 * tells an optional listener.
 */
package com.torratix.orderbus.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import listener.OrderBusViewClickListener;

import com.torratix.orderbus.R;

import app.util2.AppUtils;

/**
 * 约定公交弹框页面
 *
 */

public class OrderBusView extends RelativeLayout implements View.OnClickListener{
    /**
     * Only this constructor sets parentContainer. The close handler removes this view from it, so
     * the view must be added to that same container. When it is unset, the view's own parent is
     * used instead.
     */
    public ViewGroup parentContainer;
    /**
     * Use this constructor when creating the panel in code. The container is stored before
     * initView runs, though initView itself does not read it.
     */
    public OrderBusView(Context context, ViewGroup parentContainer) {
        super(context);
        this.parentContainer = parentContainer;
        initView();
    }

    /**
     * Used by XML inflation. parentContainer stays null here, so closing falls back to the view's
     * own parent.
     */
    public OrderBusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OrderBusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * All three layouts are inflated with the application context from AppUtils rather than the
     * constructor's context.
     */
    public final void initView() {
        // Passing this as root attaches the inflated children to this view and returns this view,
        // so the lookups below search inside it.
        View view = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.dialog_buline_schedule_layout,this);
        FrameLayout fl_content = view.findViewById(R.id.fl_content);
        FrameLayout fl_top = view.findViewById(R.id.fl_top);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        // Inflated with no root, so the content view gets the frame's default layout params when
        // it is added.
        View content  = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.item_order_bus_content, null);
        fl_content.addView(content);
        View title  = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.item_order_bus_title, null);
        // The title gets explicit params instead: wrap content, centered horizontally, with a 40
        // dp top margin converted to pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = AppUtils.dpToPx(40.0F);
        title.setLayoutParams(layoutParams);
        fl_top.addView(title);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Removal happens before the listener call, so the listener sees the view already
        // detached. If no container is found, the listener still runs.
        if (v.getId() == R.id.iv_close) {
            ViewGroup container = parentContainer;
            if (container == null && getParent() instanceof ViewGroup) container = (ViewGroup) getParent();
            if (container != null) container.removeView(this);
            if (orderBusViewClickListener != null) orderBusViewClickListener.onOrderBusViewClick(v);
        }
    }
    public OrderBusViewClickListener orderBusViewClickListener;

    public void setOnOrderBusViewClickListener(OrderBusViewClickListener orderBusViewClickListener) {
        this.orderBusViewClickListener = orderBusViewClickListener;
    }
}
