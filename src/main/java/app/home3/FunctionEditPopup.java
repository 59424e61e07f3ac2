/*
 * Shows a full-screen popup for arranging home-page shortcut entries in two five-column grids: a
 * selected grid of at most nine entries and a grid of entries that can be added. The constructor
 * copies the caller's lists, and the adapters are built on those copies, so every add, remove and
 * drag edits selectedItems and unselectedItems in place and then notifies an adapter. The first
 * complete press enters edit mode, and the second hands selectedItems to the SaveCallback and
 * dismisses. Tapping an entry through handleFunctionClick dismisses the popup and routes by the
 * entry's type.
 */
package app.home3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.BaseErrorObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.bean.BlockItem;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.analytics.RouteNavigator;
import app.analytics.UserManager;

import ui.guide.WechatCheckDialog;

import app.permission3.PermissionState;

import drag.ItemTouchCallback;
import drag.ItemMoveListener;

import app.util2.AppUtils;
import app.util2.ToastUtils;
import androidx.annotation.NonNull;

/**
 * Acts as its own click, child-click, long-click, drag-move and dismiss listener, so every list
 * edit goes through the methods below.
 */
public class FunctionEditPopup extends PopupWindow implements View.OnClickListener, ItemMoveListener,
        BaseQuickAdapter.OnItemChildClickListener, SubBlockAdapter.ItemLongClickListener, PopupWindow.OnDismissListener {
    // 功能入口区域数据
    public final List<BlockItem> selectedItems;
    // 添加功能入口区域数据
    public final List<BlockItem> unselectedItems;

    /**
     * Created on the first mini-program tap and set back to null in onDismiss, so a later tap
     * builds a new one.
     */
    public WechatCheckDialog wechatDialog;
    public final Button btnComplete;
    public final TextView tvTitle;
    public final TextView tvTips;
    public final TextView tvAddTip;

    public final SubBlockAdapter selectAdapter;
    public final AddBlockAdapter unselectAdapter;
    /**
     * False until the first complete press; each press flips it, and the second press saves and
     * dismisses.
     */
    public boolean editing;

    //得到最后一行是否是空白占位符
    public boolean hasEmptyPlaceholder;
    /**
     * Drives drag reordering in the selected grid; onLongClick starts a drag and onItemMove
     * applies each step of it.
     */
    public final ItemTouchHelper itemTouchHelper;
    /**
     * May stay null; leaving edit mode then dismisses without saving.
     */
    public SaveCallback saveListener;


    public FunctionEditPopup(Context context, List<BlockItem> selectedList, List<BlockItem> unselectedList) {
        // Focusable and MATCH_PARENT in both directions; showAsDropDown may later shrink the
        // height.
        super(LayoutInflater.from(context).inflate(R.layout.layout_pop_function_edit, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Both lists are copies, so edits here never touch the caller's lists; onSave is the only
        // way the new order goes back.
        this.selectedItems = selectedList == null ? new ArrayList<>() : new ArrayList<>(selectedList);
        this.unselectedItems = unselectedList == null ? new ArrayList<>() : new ArrayList<>(unselectedList);
        // 去掉最后一项
        if (!selectedItems.isEmpty()) {
            selectedItems.remove(selectedItems.size() - 1);
        }
        // The caller's last selected entry, if there is one, is dropped just above. If nothing is
        // left, a placeholder keeps the grid
        // from being empty.
        if (selectedItems.size() == 0) {
            selectedItems.add(BlockItem.getEmptyItem());
            hasEmptyPlaceholder = true;
        }

        setOutsideTouchable(true);
        setOnDismissListener(this);

        btnComplete = getContentView().findViewById(R.id.btn_complete);
        tvTitle = getContentView().findViewById(R.id.tv_title);
        tvTips = getContentView().findViewById(R.id.tv_tips);
        tvAddTip = getContentView().findViewById(R.id.tv_add_tip);

        View viewCancel = getContentView().findViewById(R.id.view_cancel);
        viewCancel.setOnClickListener(this);

        RecyclerView rvSelect = getContentView().findViewById(R.id.rvSelect);
        RecyclerView rvUnSelect = getContentView().findViewById(R.id.rvUnSelect);

        btnComplete.setOnClickListener(this);

        selectAdapter = new SubBlockAdapter(selectedItems);
        selectAdapter.setOnItemChildClickListener(this);
        selectAdapter.setLongClickListener(this);
        selectAdapter.setListener(this);
        rvSelect.setLayoutManager(new GridLayoutManager(context, 5));
        // Only rvSelect gets the touch helper, so entries in the add grid cannot be dragged.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(this, false));
        itemTouchHelper.attachToRecyclerView(rvSelect);
        rvSelect.setAdapter(selectAdapter);

        unselectAdapter = new AddBlockAdapter(unselectedItems);
        unselectAdapter.setOnItemChildClickListener(this);
        unselectAdapter.setListener(this);
        rvUnSelect.setLayoutManager(new GridLayoutManager(context, 5));
        rvUnSelect.setNestedScrollingEnabled(false);
        rvUnSelect.setAdapter(unselectAdapter);
    }


    @Override
    public void showAsDropDown(View anchor) {
        // 弹窗高度取锚点底部到屏幕底部的距离
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);

            // Fills the space below the anchor: with a 2000 px screen and an anchor whose visible
            // bottom is at 300 px, the popup is 1700 px tall. Below API 24 the MATCH_PARENT height
            // from the constructor is kept.
            setHeight(screenHeight - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Refuses any move from or onto a trailing placeholder, so the blank slot stays last.
        if ((fromPosition == (selectedItems.size() - 1) && selectedItems.get(fromPosition).isEmpty()) || (toPosition == selectedItems.size() - 1 && selectedItems.get(toPosition).isEmpty())) {
            return false;
        }
        synchronized (this) {
            // Moves the entry by adjacent swaps so the entries in between shift by one: from 4 to
            // 1 swaps (4,3), (3,2), (2,1), turning A B C D E into A E B C D.
            if (fromPosition > toPosition) {
                int step = fromPosition - toPosition;
                for (int i = 0; i < step; i++) {
                    Collections.swap(selectedItems, fromPosition - i, fromPosition - i - 1);
                }
            }
            if (fromPosition < toPosition) {
                int step = toPosition - fromPosition;
                for (int i = 0; i < step; i++) {
                    Collections.swap(selectedItems, fromPosition + i, fromPosition + i + 1);
                }
            }
            // A single move notification matches the shifted order the swaps produced.
            selectAdapter.notifyItemMoved(fromPosition, toPosition);
            new StringBuilder().append(" fromPosition = ").append(fromPosition).append(" toPosition").append(toPosition);
        }
        return true;
    }

    @Override
    public void onLongClick(BaseHolder holder, BlockItem item) {
        // Only entries in edit mode can be dragged, and never the placeholder.
        if (item.isEdit() && !item.isEmpty()) {
            itemTouchHelper.startDrag(holder);
        }
    }

    public void handleFunctionClick(BlockItem item) {
        // Logs the tap under the entry's title, or under an empty string when the title is empty.
        AppUtils.trackEventWithClass(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle(), "HomePageMenu");
        // Dismisses before routing, so the popup is closed whichever page or dialog opens next.
        dismiss();
        switch (item.getType()) {
            case BlockItem.NEARBY_TYPE:
                RouteNavigator.openHomeMap(false);
                break;
            case BlockItem.REAL_TIME_TYPE:
                RouteNavigator.openHomeSearch(false);
                break;
            case BlockItem.COLLECTION_TYPE:
                RouteNavigator.openFavourite();
                break;
            case BlockItem.NEWS_TYPE:
                RouteNavigator.openInformation("5");
                break;
            case BlockItem.FEEDBACK_TYPE:
                RouteNavigator.openHelpAndFeedback();
                break;
            case BlockItem.LOST_AND_FOUND_TYPE:
                RouteNavigator.openLostAndFoundList();
                break;
            case BlockItem.WX_MINIPROGRAM:
                // Without WeChat only a toast appears; otherwise a consent dialog is shown and the
                // mini program launches only from onAgree.
                if (!AppUtils.isWeChatInstalled(AppUtils.getTopActivity())) {
                    AppUtils.showToastMessage("未安装微信客户端");
                }else {
                // Reuses the dialog while it exists and skips showing it again while visible, so
                // repeated taps do not stack dialogs.
                if (wechatDialog == null) {
                    wechatDialog = new WechatCheckDialog(getContentView().getContext());
                }
                if (!wechatDialog.isShowing()) {
                    wechatDialog.setListener(new WechatCheckDialog.ActionListener() {
                        @Override
                        public void onAgree() {
                            AppUtils.launchMiniProgram(item.getWechatOriginalId(), item.getWechatHomePageUrl(), item.getMiniprogramType());
                        }

                        @Override
                        public void onDisagree() {

                        }
                    });
                    wechatDialog.show();
                }
                }
                break;
            case BlockItem.THIRD_APP:
                AppUtils.openUri(AppUtils.getAppContext(), item.getSchemeUrl());
                break;
            case BlockItem.H5_TYPE:
            case BlockItem.METRO:
                // Entries with an empty URL do nothing.
                if (!TextUtils.isEmpty(item.getUrl())) {
                    RouteNavigator.openBridgeWithPullToRefresh(item.getUrl(),true);
                }
                break;
            case BlockItem.TYPE_PAY_PAGE:
                // Guests are sent to login first and continue only if it is granted; non-guests
                // pass straight through with TRUE. The filter drops false, so the car-yards page
                // opens only for a true value.
                Observable.just(UserManager.getInstance().isGuest())
                        .flatMap(isGuest -> resolveLoginState(isGuest))
                        .filter(isCarYardsEnable -> isLoggedIn(isCarYardsEnable))
                        .subscribe(new BaseErrorObserver<Boolean>() {
                            @Override
                            public void onNext(@NonNull Boolean isCarYardsEnable) {
                                // Repeats the filter's check; a false value does not reach here.
                                if(isCarYardsEnable)
                                RouteNavigator.openCarYards();
                            }
                        });
                break;
            case BlockItem.TYPE_ROUTE_PLANING:
                RouteNavigator.openMainWithIndex(1);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the edit flag on every entry of the given list; callers that need the grids redrawn
     * notify the adapters afterwards, as onClick does.
     */
    public final void setItemsEditable(List<BlockItem> items, boolean editable) {
        for (BlockItem item : items) {
            item.setEdit(editable);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.view_cancel) {
            // close
            dismiss();
        } else if (id == R.id.btn_complete) {
            editing = !editing;
            if (editing) {
                // 初次点击编辑按钮，进入编辑模式
                btnComplete.setText("完成");
                tvTitle.setText("应用管理");
                tvTips.setVisibility(View.VISIBLE);
                tvAddTip.setVisibility(View.VISIBLE);

                // Appends a blank slot only when the constructor did not already add one and fewer
                // than nine entries exist, so nine real entries leave no placeholder.
                if (!hasEmptyPlaceholder && selectedItems.size() < 9) {
                    selectedItems.add(BlockItem.getEmptyItem());
                }
                // 已选中功能入口区域
                setItemsEditable(selectedItems, true);
                // 开启可添加功能入口区域
                setItemsEditable(unselectedItems, true);

                selectAdapter.notifyDataSetChanged();
                unselectAdapter.notifyDataSetChanged();
            } else {
                // 再次点击编辑按钮，完成编辑并更新布局
                if (saveListener != null) {
                    // The edit flags are cleared here only when a listener exists; otherwise
                    // onDismiss clears them. onSave receives selectedItems itself, which may end
                    // with the placeholder.
                    setItemsEditable(selectedItems, false);
                    setItemsEditable(unselectedItems, false);
                    saveListener.onSave(selectedItems);
                }
                // Dismisses whether or not a listener saved the list.
                this.dismiss();
            }
        } else if (id == R.id.ifv_back) {
            this.dismiss();
        }
    }


    @Override
    public void onDismiss() {
        // Clears edit flags on every dismissal, including cancel and back, and drops the WeChat
        // dialog so it does not outlive the popup.
        setItemsEditable(selectedItems, false);
        setItemsEditable(unselectedItems, false);
        if (wechatDialog != null) {
            if (wechatDialog.isShowing()) {
                wechatDialog.dismiss();
            }
            wechatDialog = null;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final int id = view.getId();
        // Reads the last entry to learn whether the blank slot is present before either branch
        // changes the list.
        boolean hasEmptyItem = selectedItems.get(selectedItems.size() - 1).isEmpty();
        if (id == R.id.iv_add) {
            // Nine entries with no blank slot means the grid is full, so the add is refused with a
            // toast.
            if ((selectedItems.size() == 9) && !hasEmptyItem) {
                ToastUtils.showToast(AppUtils.getAppContext(), "最多添加9个工具");
            } else {
                BlockItem item = unselectedItems.get(position);
                unselectedItems.remove(item);
                // Nine entries here means eight real ones plus the placeholder; the placeholder is
                // dropped so the new entry becomes the ninth.
                if (selectedItems.size() == 9) {
                    selectedItems.remove(selectedItems.size() - 1);
                }
                hasEmptyItem = selectedItems.get(selectedItems.size() - 1).isEmpty();
                // Picks the insert index: with one entry it is 0, before a lone placeholder;
                // otherwise just before a trailing placeholder, or at the end. Example: A B
                // [blank] has size 3 with a blank last, so X goes to index 2, giving A B X
                // [blank].
                selectedItems.add((selectedItems.size() == 1) ? 0 : (hasEmptyItem ? selectedItems.size() - 1 : selectedItems.size()), item);
                unselectAdapter.notifyDataSetChanged();
                selectAdapter.notifyDataSetChanged();
            }

        } else if (id == R.id.iv_sub) {
            // remove(item) drops the first entry equal to it, and the entry is then appended to
            // the end of the add grid.
            BlockItem item = selectedItems.get(position);
            selectedItems.remove(item);
            // If the grid had no blank slot, one is appended so the freed space shows as a
            // placeholder; nine real entries become eight plus a blank.
            if (!hasEmptyItem) {
                selectedItems.add(BlockItem.getEmptyItem());
            }
            unselectedItems.add(item);

            unselectAdapter.notifyDataSetChanged();
            selectAdapter.notifyDataSetChanged();
        }
    }

    public void setSaveListener(SaveCallback saveListener) {
        this.saveListener = saveListener;
    }

    public interface SaveCallback {
        void onSave(List<BlockItem> savedList);
    }

    /**
     * Feeds the pay-page chain: guests get the login result mapped to whether it was granted,
     * everyone else a single TRUE.
     */
    public static ObservableSource<Boolean> resolveLoginState(Boolean isGuest) throws Exception {

        if (isGuest) {
            return RouteNavigator.requestLogin().map(PermissionState::isGranted);
        } else {
            return Observable.just(Boolean.TRUE);
        }
    }

    /**
     * Passes the flag through unchanged, so the filter keeps only true values.
     */
    public static boolean isLoggedIn(Boolean isCarYardsEnable) throws Exception {
        return isCarYardsEnable;
    }
}
