/*
 * Lists the user's favourite stations with an edit mode for selecting and deleting entries. It
 * follows the same flow as the line fragment but passes type 2 to the presenter. Results arrive in
 * showFavourites, which refills the list shared with the adapter. Selection counts come back
 * through onSelectCountChanged to show or hide the delete button. The host's header-right label is
 * cast to MyFavouriteActivity and switches between the edit and cancel texts. SelectEvent and
 * CloseEvent from the event bus trigger deletion and finishing.
 */
package com.torratix.user.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torratix.dtcommon.base.BaseFragmentMvpNoVp;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.FavouritInfo;
import com.torratix.dtcommon.event.CloseEvent;
import com.torratix.dtcommon.event.SelectEvent;
import com.torratix.dtcommon.listener.DialogClickListener;
import com.torratix.dtcommon.ui.view.ConfirmDialog;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.user.R;
import com.torratix.user.mvp.FavouriteContract;
import com.torratix.user.mvp.FavouritePresenter;
import com.torratix.user.adapter.FavouriteAdapter;
import com.torratix.user.ui.MyFavouriteActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FavouriteStationFragmentMvp extends BaseFragmentMvpNoVp implements FavouriteContract.FavouriteView, FavouriteAdapter.SelectCountListener {

    @BindView(2131493143)
    RecyclerView mRecyStation;

    @BindView(2131493196)
    MultiStateView mStateView;

    @BindView(2131493255)
    TextView mTvDelete;
    private FavouriteAdapter adapter;
    /**
     * Flipped by toggleEditMode, forced back to false by resetEditMode, and mirrored to the
     * adapter after each change.
     */
    public boolean editMode;
    private String editText = "编辑";
    private String cancelText = "取消";
    /**
     * Zero-count version of the label built in onSelectCountChanged; it is restored on every
     * toggle or reset of edit mode.
     */
    private String deleteHintText = "删除已选择的0个收藏车站";
    /**
     * Passed to the adapter as the same instance, so showFavourites clears and refills it instead
     * of assigning a new list.
     */
    private ArrayList<FavouritInfo.ItemsBean> items = new ArrayList<>();

    @Override 
    protected BasePresenter createPresenter() {
        return createFavouritePresenter();
    }

    @Override 
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Balanced by the EventBus.a().c(this) call in onDestroy.
        EventBus.a().a(this);
    }

    protected FavouritePresenter createFavouritePresenter() {
        return new FavouritePresenter(this);
    }

    @Override 
    public void onDestroy() {
        super.onDestroy();
        EventBus.a().c(this);
    }

    @Override 
    public int getLayoutId() {
        return R.layout.fragment_favourit_station;
    }

    @Override 
    public void initView() {
        this.mRecyStation.setHasFixedSize(true);
        this.mRecyStation.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        this.adapter = new FavouriteAdapter(this.items);
        // Here the listener is set before the adapter is attached to the list.
        this.adapter.setSelectCountListener(this);
        this.mRecyStation.setAdapter(this.adapter);
    }

    @Override 
    public void initListener() {
        this.mTvDelete.setOnClickListener(this);
    }

    @Override 
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_delete) {
            showDeleteDialog();
        }
    }

    @Override
    public void reload() {
        refreshSelection();
    }

    /**
     * Edit mode is dropped before the presenter's station state is reset and a new fetch starts.
     */
    private void refreshSelection() {
        resetEditMode();
        ((FavouritePresenter) this.presenter).resetStations();
        loadStations();
    }

    public void resetEditMode() {
        // Only an active edit mode is switched off; when not editing, editMode stays false, but
        // the label is still reset and the adapter still updated.
        if (this.editMode) {
            ((MyFavouriteActivity) this.activity).mTvHeaderRight.setText(this.editText);
            this.mTvDelete.setVisibility(8);
            this.editMode = !this.editMode;
        }
        TextView textView = this.mTvDelete;
        textView.setText(this.deleteHintText);
        this.adapter.setEditMode(this.editMode);
    }

    private void showDeleteDialog() {
        new ConfirmDialog(this.activity, -1, getString(R.string.prompt), getString(R.string.is_delete), new DialogClickListener() {
            @Override
            public void onConfirm(View view) {
                // Only confirm acts; cancel leaves the selection as it is.
                FavouriteStationFragmentMvp.this.adapter.deleteSelected();
            }

            @Override
            public void onCancel(View view) {
            }
        }).show();
    }

    /**
     * Type 2 selects stations in the shared presenter; the delete path below uses the same value.
     */
    public void loadStations() {
        ((FavouritePresenter) this.presenter).getFavourites(2);
    }

    /**
     * Example: from editMode true the header returns to editText, the delete button is hidden (8),
     * and editMode becomes false. From false the header switches to cancelText, and the button
     * stays hidden until a selection is reported.
     */
    public void toggleEditMode() {
        if (this.editMode) {
            ((MyFavouriteActivity) this.activity).mTvHeaderRight.setText(this.editText);
            this.mTvDelete.setVisibility(8);
        } else {
            ((MyFavouriteActivity) this.activity).mTvHeaderRight.setText(this.cancelText);
        }
        TextView textView = this.mTvDelete;
        textView.setText(this.deleteHintText);
        this.editMode = !this.editMode;
        this.adapter.setEditMode(this.editMode);
    }

    @Subscribe
    public void onEventMainThread(CloseEvent closeEvent) {
        this.activity.finish();
    }

    /**
     * The selected data goes to deleteFavourites with type 2.
     */
    @Subscribe
    public void onEventMainThread(SelectEvent selectEvent) {
        ((FavouritePresenter) this.presenter).deleteFavourites(selectEvent.getData(), 2);
    }

    @Override
    public void onSelectCountChanged(int i) {
        // Example: a count of 2 shows the button (0) with 2 in the label; a count of 0 hides it
        // (8) and clears the text.
        this.mTvDelete.setVisibility(i > 0 ? 0 : 8);
        this.mTvDelete.setText(i > 0 ? "删除已选择的 " + i + " 个收藏车站" : "");
    }

    @Override
    public void showFavourites(FavouritInfo favouritInfo, boolean z) {
        // z2 is false for a null result, a null item list or an empty one.
        boolean z2 = (favouritInfo == null || favouritInfo.getItems() == null || favouritInfo.getItems().isEmpty()) ? false : true;
        // The list is emptied on every call, so a failed or empty fetch leaves no stale entries.
        this.items.clear();
        if (z2) {
            this.items.addAll(favouritInfo.getItems());
            this.mStateView.setViewState(0);
            this.adapter.notifyDataSetChanged();
        } else {
            this.mStateView.setViewState(2);
        }
        ((MyFavouriteActivity) this.activity).mTvHeaderRight.setEnabled(!this.items.isEmpty());
        // With z set, the adapter's selection is cleared and edit mode is flipped, so an editing
        // fragment returns to normal mode.
        if (z) {
            this.adapter.clearSelected();
            toggleEditMode();
        }
    }

    @Override 
    public void showLoading(boolean z) {
        if (z) {
            showProgressDialog();
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void updateEmptyState() {
        // State 2 for no items and 0 otherwise, matching showFavourites.
        this.mStateView.setViewState(this.items.isEmpty() ? 2 : 0);
    }
}
