/*
 * Three-column grid that lists fixed feedback categories below a title header and opens the
 * add-feedback screen when a category is tapped. The constructor fills sections, then builds the
 * adapter over that same list, so initSections must run first. The view registers itself as the
 * adapter's item-click listener, and the click handler reads the same list.
 */
package com.torratix.user.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.RouteNavigator;
import app.feedback.FeedbackTypeAdapter;

import app.util2.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.bean.FeedbackType;
import com.torratix.dtcommon.bean.FeedbackTypeSection;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.user.R;

import java.util.ArrayList;

import ui.feedback.FeedbackTypeGridItemDecoration;

public class FeedbackTypeView extends RecyclerView implements BaseQuickAdapter.OnItemClickListener {
    /**
     * The same list object backs both the adapter's display and the lookup in onItemClick.
     */
    public ArrayList<FeedbackTypeSection> sections = new ArrayList<>();

    public FeedbackTypeView(Context context) {
        this(context, null);
    }

    public FeedbackTypeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedbackTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSections();

        setBackgroundColor(AppUtils.getAppContext().getResources().getColor(R.color.CFFFFFF));
        setLayoutManager(new GridLayoutManager(AppUtils.getAppContext(), 3));
        BaseQuickAdapter<FeedbackTypeSection, BaseHolder> adapter = new FeedbackTypeAdapter(sections);
        addItemDecoration(new FeedbackTypeGridItemDecoration());
        // getParent() is still null during construction, so the title layout is inflated without a
        // parent and without attaching, and the adapter shows it above every section.
        adapter.addHeaderView(LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.item_feedback_type_top_title, (ViewGroup) getParent(), false));
        setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Clearing first keeps a repeated call from duplicating entries; the list holds ten entries,
     * two group headers each followed by four categories whose first string names the group.
     */
    public final void initSections() {
        sections.clear();

        sections.add(new FeedbackTypeSection(true, "给公交公司提问题", false));
        sections.add(new FeedbackTypeSection(new FeedbackType("公交", "线路规划问题", "公交线路规划不合理？班次太少？告诉我们您的建议或想法，我们会帮您转达公交公司")));
        sections.add(new FeedbackTypeSection(new FeedbackType("公交", "车辆问题", "如果您对公交车辆的车况有什么意见或建议，您可以再这里反馈哦，我们会帮您转达给公交公司")));
        sections.add(new FeedbackTypeSection(new FeedbackType("公交", "司机问题", "公交车师傅每天开车着实很辛苦呢，如果您想要对某位师傅说一句“辛苦了！”、“谢谢！”，我们也会为您传达到的哦！")));
        sections.add(new FeedbackTypeSection(new FeedbackType("公交", "其他", "对公交公司有其他建议或想法，在这里告诉我们吧！")));

        sections.add(new FeedbackTypeSection(true, "给软件提问题", false));
        sections.add(new FeedbackTypeSection(new FeedbackType("软件", "线路未开通", "APP上没有找到已运营的线路？快告诉我们帮助我们尽快更新上线吧！")));
        sections.add(new FeedbackTypeSection(new FeedbackType("软件", "软件故障", "软件定位不准？闪退？服务器故障？告诉我们来解决")));
        sections.add(new FeedbackTypeSection(new FeedbackType("软件", "订吧问题", "订吧里遇到问题啦？在这里写下来")));
        sections.add(new FeedbackTypeSection(new FeedbackType("软件", "其他", "如果找不到您的问题分类，这里会是个好的地方")));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions past the end of the list are ignored instead of indexing out of bounds.
        if (position >= sections.size()) return;
        FeedbackTypeSection section = sections.get(position);
        if (section == null) return;
        // Only a non-header entry with a category opens the add-feedback screen, passing an empty
        // string as the second argument.
        FeedbackType item = (FeedbackType) section.t;
        if (item == null) return;
        if (!section.isHeader) {
            RouteNavigator.openAddFeedback(item, "");
        }
    }
}
