/*
 * Renders saved favourites, either bus lines (type 1) or stops (type 2), plus an empty-state row,
 * and offers an edit mode for picking several at once. convert binds each row and attaches a click
 * handler that either toggles selection or opens the line or stop detail page. Selection state is
 * kept in three places that move together: selectedCount, the favourites list and each item's
 * check flag. setEditMode switches mode and redraws, clearSelection empties the list, and
 * sendSelectedIds posts the chosen ids over EventBus.
 */
package app.feedback;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.FavoriteMultiBean;
import com.torratix.dtcommon.bean.FavouritInfo;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.ui.tab.TabView;
import com.torratix.user.R;

import app.bean.TitleHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.analytics.RouteNavigator;

import app.util2.AppUtils;

public class FavouriteAdapter extends BaseMultiItemQuickAdapter<FavoriteMultiBean, BaseHolder> {

    //编辑态
    public boolean editMode;
    //已选项数量
    public int selectedCount;
    //已选项
    public ArrayList<FavouritInfo.ItemsBean> favourites = new ArrayList<>();

    public FavouriteAdapter(ArrayList<FavoriteMultiBean> data) {
        super(data);
        // View type 1 is the empty-state layout and type 2 a favourite row; convert binds only
        // type 2, so the empty layout shows as inflated.
        addItemType(1, R.layout.layout_favourit_empty);
        addItemType(2, R.layout.item_favourit);
    }

    @Override
    public void convert(BaseHolder helper, FavoriteMultiBean item) {

        if (item.getItemType() == 2) {
            FavouritInfo.ItemsBean favouriteItem = item.getFavoriteItem();
            String name = (null != favouriteItem) ? favouriteItem.getContent() : "";
            boolean isFavourit = (null != favouriteItem);

            helper.getView(R.id.tv_checkbox).setTag(isFavourit ? favouriteItem : null);
            // The root view carries the checkbox as its tag and the checkbox carries the item, so
            // the click handler reaches both from the clicked view alone.
            helper.getView(R.id.root).setTag(helper.getView(R.id.tv_checkbox));

            // Type 1 rows (bus lines) get a bold 18sp name, a direction line and the favourite
            // icon; other rows use a regular 16sp name and the station icon.
            helper.setText(R.id.tv_station, (isFavourit && !TextUtils.isEmpty(name)) ? name : "");

            ((TextView) helper.getView(R.id.tv_station)).getPaint().setFakeBoldText(isFavourit && favouriteItem.getType() == 1);
            ((TextView) helper.getView(R.id.tv_station)).setTextSize(TypedValue.COMPLEX_UNIT_SP, (isFavourit && favouriteItem.getType() == 1) ? 18 : 16);

            helper.setVisible(R.id.tv_direction, isFavourit && favouriteItem.getType() == 1 && !TextUtils.isEmpty(favouriteItem.getRouteTerminal()));
            helper.setText(R.id.tv_direction, (isFavourit && !TextUtils.isEmpty(favouriteItem.getRouteTerminal())) ? "开往 " + favouriteItem.getRouteTerminal() : "");
            helper.setText(R.id.ifv_station, (isFavourit && favouriteItem.getType() == 1) ? R.string.iconfont_favourit : R.string.iconfont_station);

            helper.setVisible(R.id.tv_checkbox, editMode);
            // Hides the divider only on the row whose adapter position is the last data index.
            helper.setVisible(R.id.view_divide, helper.getAdapterPosition() != getData().size() - 1);

            // In edit mode the checkbox mirrors the item's check flag, so a selection survives row
            // recycling; outside edit mode both the checkbox and the flag are cleared.
            if (editMode) {
                ((TabView) helper.getView(R.id.tv_checkbox)).setTabSelect(isFavourit && favouriteItem.isCheck());
            } else {
                if (((TabView) helper.getView(R.id.tv_checkbox)).getTabSelect()) {
                    ((TabView) helper.getView(R.id.tv_checkbox)).setTabSelect(false);
                }
                if (null != favouriteItem) {
                    favouriteItem.setCheck(false);
                }
            }

            helper.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both lookups follow the tag chain set in convert: root view to checkbox to
                    // item; rows bound with a null favourite carry a null tag and ignore clicks.
                    TabView switchCheckBox = (TabView) v.getTag();
                    FavouritInfo.ItemsBean itemsBean = (FavouritInfo.ItemsBean) switchCheckBox.getTag();
                    if (null == itemsBean) {
                        return;
                    }
                    if (editMode) {
                        //选中状态取反
                        switchCheckBox.setTabSelect(!switchCheckBox.getTabSelect());
                        //更新选中项数量
                        if (switchCheckBox.getTabSelect()) {
                            // Count, list and check flag change together, so toggling a row on and
                            // then off returns all three to where they started.
                            selectedCount++;
                            favourites.add(itemsBean);
                        } else {
                            selectedCount--;
                            favourites.remove(itemsBean);
                        }
                        selectionListener.onSelectionChanged(selectedCount);
                        itemsBean.setCheck(switchCheckBox.getTabSelect());
                    } else {
                        // Type 2 is a stop: its route stop ids are joined with commas, so
                        // ["a","b"] becomes "a,b", and passed as stopId to the station detail
                        // page.
                        if (itemsBean.getType() == 2) {

                            List<String> stopIds = itemsBean.getRouteStopIds();
                            // With no stop ids a toast is shown instead of navigating.
                            if (stopIds == null || stopIds.isEmpty()) {
                                AppUtils.showToastMessage(AppUtils.getString(R.string.no_line_stop));
                                return;
                            }
                            StringBuilder routeIds = new StringBuilder();
                            for (int i = 0; i < stopIds.size(); i++) {
                                String routeId = stopIds.get(i);
                                if (i == stopIds.size() - 1) {
                                    routeIds.append(routeId);
                                } else {
                                    routeIds.append(routeId);
                                    routeIds.append(",");
                                }
                            }
                            HashMap<String, String> routeMap = new HashMap<>();
                            routeMap.put("stopId", routeIds.toString());
                            StationDetailRouteInfo stationDetailRouteInfo = new StationDetailRouteInfo();
                            stationDetailRouteInfo.setMap(routeMap);
                            RouteNavigator.openStationDetail(false,stationDetailRouteInfo);

                        } else if (itemsBean.getType() == 1) {
                            // Type 1 is a bus line; it needs a non-empty route id to open the line
                            // detail page, and the item content is passed as the line name.
                            String routeId = itemsBean.getRouteId();
                            if (TextUtils.isEmpty(routeId)) {
                                AppUtils.showToastMessage(AppUtils.getString(R.string.no_line_stop));
                                return;
                            }
                            BuslineDetailRouterInfo info = new BuslineDetailRouterInfo();
                            info.setAction("com.midanor.publictransport.HOME_LINE");
                            info.setBuslineId(routeId);
                            info.setBuslineName(itemsBean.getContent());
                            RouteNavigator.openBusLineDetail(info);
                        }
                    }
                }
            });

        }

    }

    /**
     * Posts the selected ids, comma-joined in selection order, as the title of a TitleHolder event
     * on the default EventBus; ids 5 and 9 give "5,9". Does nothing when nothing is selected.
     */
    public void sendSelectedIds() {
        if (favourites.isEmpty()) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < favourites.size(); i++) {
            FavouritInfo.ItemsBean itemsBean = favourites.get(i);
            if (i == favourites.size() - 1) {
                ids.append(itemsBean.getId());
            } else {
                ids.append(itemsBean.getId());
                ids.append(",");
            }
        }
        TitleHolder titleHolder = new TitleHolder();
        titleHolder.setTitle(ids.toString());
        org.greenrobot.eventbus.EventBus.getDefault().post(titleHolder);
    }


    //切换编辑模式
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Resets the count and check flags but keeps favourites; clearSelection empties that list separately.
        selectedCount = 0;
        for (FavoriteMultiBean bean : getData()) {
            if (null != bean.getFavoriteItem()) {
                bean.getFavoriteItem().setCheck(false);
            }
        }
        // A full redraw lets convert show or hide every checkbox for the new mode.
        notifyDataSetChanged();
    }

    /**
     * Empties the selected-item list without touching selectedCount or the item check flags.
     */
    public void clearSelection() {
        favourites.clear();
    }

    /**
     * Called with the new selected count after each edit-mode toggle.
     */
    public interface SelectionChangeListener {
        void onSelectionChanged(int selectCount);
    }

    public SelectionChangeListener selectionListener;

    public void setSelectionListener(SelectionChangeListener selectionListener) {
        this.selectionListener = selectionListener;
    }

}
