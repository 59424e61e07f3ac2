/*
 * A RelativeLayout whose button shows or hides a timetable container. initViews runs from
 * onFinishInflate, so its lookups and listener setup happen only when the view is inflated from
 * XML, and toggle depends on those fields. expanded starts false. toggle flips it and updates the
 * button text, its arrow and the container visibility together.
 */
package com.midanor.publictransport.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.midanor.publictransport.R;

public class BuslineSheduleView extends RelativeLayout implements View.OnClickListener {

    private Button actionButton;
    private RecyclerView timetableView;
    private ViewGroup itemView;
    private FrameLayout containerView;

    private boolean expanded;

    public BuslineSheduleView(Context context, ViewGroup itemView) {
        super(context);
        // Keeps the passed itemView. A view built in code this way is not inflated, so
        // onFinishInflate and initViews do not run for it.
        this.itemView = itemView;
    }

    public BuslineSheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public BuslineSheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        actionButton = (Button) findViewById(R.id.toggle_showtime);
        timetableView = (RecyclerView) findViewById(R.id.timetable_list);
        containerView = (FrameLayout) findViewById(R.id.timetable_container);
        containerView.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        // Resets to collapsed on every inflation.
        expanded = false;
    }

    public void setSchedDescription(String content) {
    }

    public void setTimetable(String[] timetable) {
        if (timetable == null) {
            return;
        }

    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        expanded = !expanded;
        actionButton.setText(expanded ? R.string.collapse_timetable : R.string.expand_timetable);
        // The arrow is the right compound drawable at its intrinsic size: up when expanded, down
        // when collapsed.
        actionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(expanded ? R.drawable.arrow_up_white : R.drawable.arrow_down_white), null);
        containerView.setVisibility(expanded ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
    }
}
