/*
 * Builds the bottom-sheet panel that lists a bus line's schedule, either as one block of
 * description text or as a timetable with one row per string. The view inflates its frame and then
 * adds a RecyclerView and a bold title to that frame in code. It removes itself from the parent
 * container passed to the two-argument constructor, and it tracks its visibility in shown. Only
 * that constructor stores the activity and the parent, so with the other constructors both dismiss
 * and the close click do nothing.
 */
package com.torratix.buslinedetail.ui.view;

import android.content.Context;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torratix.buslinedetail.R;
import com.torratix.buslinedetail.ui.BuslineDetailActivity;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import busline2.ScheduleAdapter;
import display.DensityUtil2;
import ui.common.SpaceItemDecoration;

public class BuslineSheduleView extends RelativeLayout implements View.OnClickListener {
    public RecyclerView scheduleList;
    public BuslineDetailActivity activity;
    public ViewGroup parentContainer;
    public boolean shown;
    public FrameLayout topLayout;

    public BuslineSheduleView(Context context, ViewGroup parent) {
        super(context);
        // The cast throws ClassCastException unless the context is a BuslineDetailActivity;
        // onClick relies on this reference to restore focus state.
        activity = (BuslineDetailActivity) context;
        parentContainer = parent;
        initView();
    }

    public BuslineSheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BuslineSheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Inflates with this view as the root, so the layout's views become children of this
        // panel.
        View view = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout
                .dialog_buline_schedule_layout, this);
        FrameLayout flContent = view.findViewById(R.id.fl_content);
        topLayout = view.findViewById(R.id.fl_top);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        RelativeLayout backView = view.findViewById(R.id.anim_back_view);
        scheduleList = new RecyclerView(AppUtils.getAppContext());
        scheduleList.setOverScrollMode(OVER_SCROLL_NEVER);
        flContent.addView(scheduleList);

        TextView textView = new TextView(AppUtils.getAppContext());
        textView.setText(AppUtils.getString(R.string.busline_schedule));
        textView.setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.C333333));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setGravity(Gravity.LEFT);
        textView.getPaint().setFakeBoldText(true);
        topLayout.addView(textView);

        ivClose.setOnClickListener(this);
        backView.setOnClickListener(this);

        // Adds bottom padding of 44dp plus the navigation bar height below the list's last row.
        int padding = AppUtils.dpToPx(44f) + DensityUtil2.getNavigationBarHeight(AppUtils.getAppContext());
        scheduleList.setPadding(0, 0, 0, padding);
        // The panel counts as shown from the moment it is constructed, and stays shown until it is
        // removed from parentContainer.
        shown = true;

        if(AppUtils.isTalkBackEnabled()){
            AccessibilityUtils.setContentDescription(ivClose, "按钮，关闭弹窗");
        }
    }

    public void focusTop(){
        if(AppUtils.isTalkBackEnabled()){
            // Moves the accessibility focus to the root of the window that holds the title frame,
            // so a screen reader starts reading from there.
            AccessibilityUtils.requestAccessibilityFocus(topLayout.getRootView());
        }
    }

    /**
     * Unlike the close-button path in onClick, this removal does not call activity.setFocusState.
     */
    public void dismiss() {
        if (parentContainer != null) {
            parentContainer.removeView(this);
            shown = false;
        }
    }

    @Override
    public void onClick(View v) {
        // Both the close icon and the background view dismiss the panel and then tell the activity
        // to take focus back.
        if(v.getId() == R.id.iv_close || v.getId() == R.id.anim_back_view){
            if (parentContainer != null) {
                parentContainer.removeView(this);
                shown = false;
                activity.setFocusState(true);
            }
        }
    }

    /**
     * Both the ASCII comma and the full-width comma become blank lines, and the whole text then
     * goes into a single one-column item. For example, "a,b，c" turns into "a", a blank line, "b",
     * a blank line, "c". A null description throws on the first replace.
     */
    public void setSchedDescription(String description) {
        description = description.replace(",", "\n\n");
        description = description.replace("，", "\n\n");
        String[] list = {description};
        scheduleList.setLayoutManager(new GridLayoutManager(AppUtils.getAppContext(), 1));
        scheduleList.setHasFixedSize(true);
        ScheduleAdapter adapter = new ScheduleAdapter(list, false);
        scheduleList.setAdapter(adapter);
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, AppUtils.dpToPx(20));
        scheduleList.addItemDecoration(decoration);
    }

    /**
     * A null array leaves the list untouched. Otherwise each string becomes its own row in a
     * vertical list, with 5dp spacing between rows, compared with 20dp spacing in the description
     * mode.
     */
    public void setTimetable(String[] strings) {
        if (strings == null) {
            return;
        }
        scheduleList.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        scheduleList.setHasFixedSize(true);
        ScheduleAdapter adapter = new ScheduleAdapter(strings, true);
        scheduleList.setAdapter(adapter);
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, AppUtils.dpToPx(5));
        scheduleList.addItemDecoration(decoration);
    }

    public boolean isShowing() {
        return shown;
    }
}
