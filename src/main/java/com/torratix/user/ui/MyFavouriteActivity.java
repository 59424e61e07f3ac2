/*
 * Shows the user's saved favourites in a RecyclerView and switches between two kinds with the
 * header tabs: the presenter is asked for type 2 while showingStations is true, else type 1. Loads
 * go out through FavouritePresenter and come back in showFavorites, which refills the list the
 * adapter reads. Edit mode and the adapter's selection count drive the delete bar, and confirming
 * the dialog asks the adapter to send the selected ids. The activity registers with EventBus in
 * initView and unregisters in onDestroy, reacting to ExpandedFlag and TitleHolder events.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.FavoriteMultiBean;
import com.torratix.dtcommon.ui.view.HeaderTabView;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;
import com.torratix.user.R2;

import app.bean.ExpandedFlag;
import app.bean.TitleHolder;

import app.common.ViewClickListener;

import app.feedback.FavouriteAdapter;

import account2.FavoriteContract;
import account2.FavouritePresenter;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui.common.ConfirmDialog;

import app.util2.AppUtils;

import java.util.ArrayList;

/**
 * 我的收藏
 */
@Route(path = "/user/favourit")
public class MyFavouriteActivity extends BaseMvpActivity<FavouritePresenter>
        implements FavoriteContract.FavoriteView, FavouriteAdapter.SelectionChangeListener {

    @BindView(R2.id.htv_right)
    public HeaderTabView mHtvRight;
    @BindView(R2.id.htv_left)
    public HeaderTabView mHtvLeft;
    @BindView(R2.id.tv_headerRight)
    public TextView mTvHeaderRight;
    @BindView(R2.id.recy)
    public RecyclerView mRecy;
    @BindView(R2.id.tv_delete)
    public TextView mTvDelete;
    @BindView(R2.id.detele_group)
    public Group mDeleteGroup;
    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;

    /**
     * Handed to the adapter in initView. It is cleared and refilled in place, never replaced, so
     * the adapter keeps seeing the same list.
     */
    public ArrayList<FavoriteMultiBean> favorites = new ArrayList<>();
    public FavouriteAdapter adapter;
    /**
     * Selects type 2 when true and type 1 when false, and also picks the last word of the delete
     * text.
     */
    public boolean showingStations;
    public boolean editing;
    /**
     * Last count reported by the adapter, which buildDeleteText reads.
     */
    public int selectedCount;

    @Override
    public FavouritePresenter initPresenter() {
        return new FavouritePresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_myfavourit;
    }

    @Override
    public void initOnClick() {
        mHtvRight.setOnClickListener(this);
        mHtvLeft.setOnClickListener(this);
        mIfvBack.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mTvHeaderRight.setOnClickListener(this);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        mTvHeaderRight.setVisibility(View.VISIBLE);
        mTvHeaderRight.setText(R.string.editor);
        // Starts on the type 2 tab. The active tab's HeaderTabView gets setViewEnable(false) and
        // the other gets true, and resetTabState applies the same rule on each switch.
        showingStations = true;
        mHtvRight.setViewEnable(!showingStations);
        mHtvLeft.setViewEnable(showingStations);
        mRecy.setHasFixedSize(true);
        mRecy.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        adapter = new FavouriteAdapter(favorites);
        mRecy.setAdapter(adapter);
        adapter.setSelectionListener(this);
    }

    @Override
    public void isShowLoading(boolean show) {
        if (show) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // A tab click sets the mode, resets the header, leaves edit mode and reloads. The
        // adapter's edit mode is updated from editing only when the new list arrives in
        // showFavorites.
        if (id == R.id.htv_left) {
            // 收藏线路
            showingStations = false;
            resetTabState();
            editing = false;
            loadFavorites();
        } else if (id == R.id.htv_right) {
            // 收藏车站
            showingStations = true;
            resetTabState();
            editing = false;
            loadFavorites();
        } else if (id == R.id.ifv_back) {
            finish();
        } else if (id == R.id.tv_headerRight) {
            // 编辑
            toggleEditMode();
        } else if (view.getId() == R.id.tv_delete) {
            showDeleteDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any ExpandedFlag event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExpandedFlag expandedFlag) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current tab on every resume, so the list is refreshed when the user returns
        // to this screen.
        loadFavorites();
    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread. It deletes by the
     * event's title using the current tab's type.
     */
    @Subscribe
    public void onEventMainThread(TitleHolder titleHolder) {
        mPresenter.deleteFavorites(titleHolder.getTitle(), showingStations ? 2 : 1);
    }

    @Override
    public void showFavorites(ArrayList<FavoriteMultiBean> favoriteMultiBeans, boolean afterDelete) {
        // A null result leaves the list and the UI unchanged.
        if (favoriteMultiBeans == null) {
            return;
        }
        scrollToTop();
        favorites.clear();
        favorites.addAll(favoriteMultiBeans);
        adapter.notifyDataSetChanged();
        // 只有存在收藏才可以显示编辑
        boolean enable = !favorites.isEmpty() && favorites.get(0).getItemType() != 1;
        mTvHeaderRight.setEnabled(enable);
        mTvHeaderRight.setAlpha(enable ? 1.0f : 0.5f);
        adapter.setEditMode(editing);
        // After a delete, the selection is cleared and edit mode is flipped; if editing was true,
        // this turns it off and relabels the header button.
        if (afterDelete) {
            adapter.clearSelection();
            toggleEditMode();
        }
    }

    @Override
    public void onSelectionChanged(int selected) {
        mDeleteGroup.setVisibility(selected > 0 ? View.VISIBLE : View.GONE);
        // The count is stored before buildDeleteText runs because that method reads selectedCount.
        // For example, selecting 3 on the type 2 tab shows 删除已选择的 3 个收藏车站, while 0 hides the bar
        // and empties the text.
        selectedCount = selected;
        mTvDelete.setText(selected > 0 ? buildDeleteText() : "");
    }

    public final void showDeleteDialog() {
        new ConfirmDialog(MyFavouriteActivity.this, -1, getString(R.string.prompt),
                getString(R.string.is_delete), new ViewClickListener() {
            @Override
            public void onPositiveClick(View v) {
            }

            @Override
            public void onNegativeClick(View v) {
                // Deletion starts from onNegativeClick, and onPositiveClick does nothing.
                MyFavouriteActivity.getAdapter(MyFavouriteActivity.this).sendSelectedIds();
            }
        }).show();
    }

    public final void loadFavorites() {
        mPresenter.loadFavorites(showingStations ? 2 : 1);
    }

    /**
     * 是否可编辑
     */
    public final void toggleEditMode() {
        // The delete bar is hidden only when leaving edit mode. On entering, its visibility is
        // left to onSelectionChanged.
        if (editing) {
            mDeleteGroup.setVisibility(View.GONE);
        }
        editing = !editing;
        mTvHeaderRight.setText(editing ? R.string.cancel : R.string.editor);
        mTvDelete.setText(buildDeleteText());
        adapter.setEditMode(editing);
    }

    /**
     * 切换tab重置状态
     */
    public final void resetTabState() {
        mHtvRight.setViewEnable(!showingStations);
        mHtvLeft.setViewEnable(showingStations);
        mTvHeaderRight.setText(R.string.editor);
        mDeleteGroup.setVisibility(View.GONE);
    }

    public final String buildDeleteText() {
        return String.format("删除已选择的 %d 个收藏%s", selectedCount, showingStations ? "车站" : "线路");
    }

    /**
     * Relies on the LinearLayoutManager set in initView; any other manager would make this cast
     * throw.
     */
    public final void scrollToTop() {
        // reset scroll position
        ((LinearLayoutManager) mRecy.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    public static FavouriteAdapter getAdapter(MyFavouriteActivity activity) {
        return activity.adapter;
    }
}
