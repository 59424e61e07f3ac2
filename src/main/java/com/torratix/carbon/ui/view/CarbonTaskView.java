/*
 * Shows a titled list of tasks and reports a tapped task to an OnTaskClickListener. setData
 * cancels the adapter's timers, copies the given tasks into the list this view owns, and redraws.
 * setType stamps a type onto the tasks already held. The adapter is built over that same tasks
 * list, and onItemClick reads from it by position.
 */
package com.torratix.carbon.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.carbon.R;
import com.torratix.carbon.R2;
import com.torratix.dtcommon.bean.UserTaskNewInfo;

import java.util.ArrayList;

import app.carbon.ui.CarbonTaskAdapter;

/**
 * 碳排界面 任务列表View
 */

public class CarbonTaskView extends LinearLayout implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R2.id.rl_task)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.tv_task_type)
    public TextView tvTitle;

    public CarbonTaskAdapter adapter;
    public ArrayList<UserTaskNewInfo> tasks = new ArrayList<>();
    public int type;

    public OnTaskClickListener listener;

    public CarbonTaskView(Context context) {
        this(context,null);
    }

    public CarbonTaskView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CarbonTaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context){
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_viewgroup_carbon_task,this);
        // inflate with this view as root returns this view, so the binding targets the custom view
        // itself.
        ButterKnife.bind(contentView);

        mRecyclerView.setHasFixedSize(true);
        // The list does not take part in nested scrolling with an enclosing parent.
        mRecyclerView.setNestedScrollingEnabled(false);

        adapter = new CarbonTaskAdapter(tasks);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions past the end of the list and null entries are ignored. A click with no
        // listener set does nothing.
        if (position >= tasks.size()) {
            return;
        }
        UserTaskNewInfo task = tasks.get(position);
        if(task == null){
            return;
        }
        if(listener != null)
            listener.onTaskClick(task);

    }

    public void refreshTasks(){
        // Only stops the adapter's timers. The task list and its display are left as they are.
        adapter.cancelAllTimers();
    }

    public void setData(ArrayList<UserTaskNewInfo> tasks){
        // A null or empty list is ignored, so the tasks shown before stay on screen.
        if(tasks == null || tasks.size() == 0){
            return;
        }
        // Timers are cancelled before the old tasks are dropped from the list.
        adapter.cancelAllTimers();

        this.tasks.clear();
        this.tasks.addAll(tasks);
        adapter.notifyDataSetChanged();
    }

    public void setType(int type){
        // Applies only to the tasks held at this moment. Tasks passed in later through setData are
        // not stamped, so call this after setData.
        this.type = type;
        for(int i = 0;i < tasks.size(); i++){
            UserTaskNewInfo taskNewInfo = tasks.get(i);
            taskNewInfo.setType(type);
        }
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    public void setCarbonTaskItemClickListener(CarbonTaskView.OnTaskClickListener listener){
        this.listener = listener;
    }

    public interface OnTaskClickListener {
        void onTaskClick(UserTaskNewInfo task);
    }
}
