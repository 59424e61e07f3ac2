/*
 * Builds a generic bottom-sheet panel that shows any RecyclerView adapter below an optional bold
 * title. The view inflates its frame, adds the list in code, and removes itself from the parent
 * container passed to the two-argument constructor. Only that constructor stores the activity and
 * the parent, so with the other constructors closing the panel does nothing.
 */
package com.torratix.buslinedetail.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torratix.buslinedetail.ui.BuslineDetailActivity;
import com.torratix.dtcommon.R;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import display.DensityUtil2;
import ui.common.SpaceItemDecoration;

public class PopupWindowBottomView extends RelativeLayout implements View.OnClickListener {
    public RecyclerView list;
    public FrameLayout titleContainer;
    public BuslineDetailActivity activity;
    public ViewGroup parentContainer;
    public boolean shown;

    public PopupWindowBottomView(Context context, ViewGroup parent) {
        super(context);
        // The cast throws ClassCastException unless the context is a BuslineDetailActivity; the
        // close-icon path calls setFocusState on it.
        activity = (BuslineDetailActivity) context;
        parentContainer = parent;
        initView();
    }

    public PopupWindowBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PopupWindowBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.layout_popup_window_bottom, this);
        FrameLayout flContent = view.findViewById(R.id.fl_content);
        titleContainer = view.findViewById(R.id.fl_top);
        View backView = view.findViewById(R.id.anim_back_view);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        list = new RecyclerView(AppUtils.getAppContext());
        list.setOverScrollMode(OVER_SCROLL_NEVER);
        flContent.addView(list);

        ivClose.setOnClickListener(this);

        // Adds bottom padding of 30dp plus the navigation bar height below the list's last row.
        int padding = AppUtils.dpToPx(30f) + DensityUtil2.getNavigationBarHeight(AppUtils.getAppContext());

        list.setPadding(0, 0, 0, padding);
        // The panel counts as shown from construction until it is removed from parentContainer.
        shown = true;

        // A tap on the background goes through dismiss, which does not call
        // activity.setFocusState, while the close icon does.
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if(AppUtils.isTalkBackEnabled()){
            AccessibilityUtils.setContentDescription(ivClose, "按钮，关闭弹窗");
        }
    }

    public void dismiss(){
        if (parentContainer != null) {
            parentContainer.removeView(this);
            shown = false;
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_close){
            if (parentContainer != null) {
                parentContainer.removeView(this);
                shown = false;
                activity.setFocusState(true);
            }
        }
    }

    /**
     * A null adapter leaves the list as it is. Otherwise the list becomes a vertical list with 5dp
     * spacing between items.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (adapter == null) {
            return;
        }
        list.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        list.setHasFixedSize(true);
        list.setAdapter(adapter);
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, AppUtils.dpToPx(5));
        list.addItemDecoration(decoration);
    }

    /**
     * A null or empty title is ignored. Otherwise the title replaces whatever the title frame held
     * before, and when TalkBack is on it takes accessibility focus.
     */
    public void setTitle(String title){
        if(!TextUtils.isEmpty(title) && titleContainer != null){
            TextView textView = new TextView(AppUtils.getAppContext());
            textView.setText(title);
            textView.setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.C333333));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setGravity(Gravity.LEFT);
            textView.getPaint().setFakeBoldText(true);
            titleContainer.removeAllViews();
            titleContainer.addView(textView);

            if(AppUtils.isTalkBackEnabled()){
                AccessibilityUtils.requestAccessibilityFocus(textView);
            }
        }
    }

    public boolean isShowing(){
        return shown;
    }
}
