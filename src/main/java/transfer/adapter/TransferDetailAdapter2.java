/*
 * Binds the rows of a transfer scheme's detail list: a start point, walk legs, bus or metro legs,
 * bicycle legs and an end point, each picked by item type. The constructor maps type numbers to
 * layouts and convert sends each row to its binder. The bus binder fills a nested RecyclerView
 * with the stops of the chosen line. mMetroMode switches station suffixes, line badge text and
 * colour, and direction views to a metro style. When accessibility is on, child views are hidden
 * from it and a single spoken description is set on the row or its navigation button.
 */
package transfer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.transferdetail.R;
import com.torratix.transferdetail.bean.BicycleStep;
import com.torratix.transferdetail.bean.SchemeBusStep;
import com.torratix.transferdetail.bean.TransferDetailMultiBean;
import com.torratix.ui.textview.DtShapeTextView;

import java.util.ArrayList;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;

/**
 * 交通方案详情适配器
 */
public class TransferDetailAdapter2 extends BaseMultiItemQuickAdapter<TransferDetailMultiBean, BaseHolder> {

    /**
     * Fixed when the adapter is built; the same-station, bus-leg and accessibility text all branch
     * on it.
     */
    public final boolean mMetroMode;

    public TransferDetailAdapter2(ArrayList<TransferDetailMultiBean> data, boolean metroMode) {
        super(data);
        mMetroMode = metroMode;
        // getItemId below returns the adapter position, so a row's stable id is just its index and
        // follows inserts or removals.
        setHasStableIds(true);
        // Types 1, 3 and 4 share the walk layout, and 2 and 6 share the bus layout, so the binders
        // for each pair must set or hide the same views.
        addItemType(0, R.layout.item_transfer_start);
        addItemType(5, R.layout.item_transfer_end);
        addItemType(1, R.layout.item_transfer_walk);
        addItemType(3, R.layout.item_transfer_walk);
        addItemType(4, R.layout.item_transfer_walk);
        addItemType(2, R.layout.item_transfer_bus);
        addItemType(6, R.layout.item_transfer_bus);
        addItemType(7, R.layout.item_transfer_bicycle_start);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void convert(BaseHolder holder, TransferDetailMultiBean itemData) {
        // 类型 6 使用公交布局，但此处不做绑定
        switch (itemData.getItemType()) {
            case 0:
                convertStart(holder, itemData);
                break;
            case 5:
                convertEnd(holder, itemData);
                break;
            case 1:
                convertWalk(holder, itemData);
                break;
            case 3:
                convertArrival(holder);
                break;
            case 4:
                convertSameStation(holder);
                break;
            case 2:
                convertBus(holder, itemData);
                break;
            case 7:
                convertBicycle(holder, itemData);
                break;
        }
    }

    /**
     * 公共自行车
     */
    public final void convertBicycle(BaseHolder holder, TransferDetailMultiBean itemData) {
        // A missing bicycle step leaves the row with its layout defaults. The stations and both
        // walk segments are read without null checks, so they must be present whenever the step
        // is.
        BicycleStep bicycleStep = itemData.getBicycleStep();
        if (bicycleStep == null) {
            return;
        }
        BicycleStep.BicycleStationBean bicycleBorrowStation = bicycleStep.getBicycleBorrowStation();
        BicycleStep.BicycleStationBean bicycleReturnStation = bicycleStep.getBicycleReturnStation();
        // Walk-to-station, ride and walk-from-station values share the same formatting helpers as
        // the walk and bus rows. The three navigation buttons are sent to the adapter's child
        // click listener.
        holder.setText(R.id.tv_distance_start, "步行" + AppUtils.roundToInt(bicycleStep.getWalkToBorrowStation().getDistance()) + "米")
                .setText(R.id.tv_time_start, "约" + AppUtils.minutesFromSeconds(bicycleStep.getWalkToBorrowStation().getDuration()) + "分钟")
                .setText(R.id.tv_start, bicycleBorrowStation.getDeviceName())
                .setText(R.id.dstv_line, "公共自行车")
                .setText(R.id.tv_bicycle_start, "可借: " + bicycleBorrowStation.getRentCount() + " 可还:" + bicycleBorrowStation.getRestoreCount())
                .setText(R.id.tv_direction_origin, "(" + bicycleBorrowStation.getAddress() + ")")
                .setText(R.id.tv_station_count, String.valueOf(AppUtils.roundToInt(bicycleStep.getRideBicycleDistance())))
                .setText(R.id.tv_time, "(约" + AppUtils.minutesFromSeconds(bicycleStep.getRideBicycleCostTime()) + "分钟)")
                .setText(R.id.tv_end, bicycleReturnStation.getDeviceName())
                .setText(R.id.tv_bicycle_end, "可借: " + bicycleReturnStation.getRentCount() + " 可还:" + bicycleReturnStation.getRestoreCount())
                .setText(R.id.tv_direction_terminal, "(" + bicycleReturnStation.getAddress() + ")")
                .setText(R.id.tv_distance_end, "步行" + AppUtils.roundToInt(bicycleStep.getWalkLeaveReturnStation().getDistance()) + "米")
                .setText(R.id.tv_time_end, "约" + AppUtils.minutesFromSeconds(bicycleStep.getWalkLeaveReturnStation().getDuration()) + "分钟")
                .addOnClickListener(R.id.btn_walk_navi_start)
                .addOnClickListener(R.id.btn_bicycle_navi)
                .addOnClickListener(R.id.btn_walk_navi_end);
    }

    /**
     * 终点
     */
    public final void convertEnd(BaseHolder holder, TransferDetailMultiBean itemData) {
        // The row itself is taken out of accessibility focus, and when accessibility is on it then
        // gets a spoken description made from the title just set.
        AccessibilityUtils.setAccessible(holder.itemView, false);
        // A blank position label falls back to a default end-point title.
        holder.setText(R.id.tv_title, TextUtils.isEmpty(itemData.getPositionContent()) ? "到达终点" : itemData.getPositionContent());
        if (AppUtils.isAccessibilityEnabled()) {
            AccessibilityUtils.setDescription(holder.itemView, "终点，" + ((TextView) holder.getView(R.id.tv_title)).getText().toString());
        }
        // The toggle shows only when bicycle navigation is offered, and its text names the mode
        // the user would switch to, not the one in use.
        holder.setVisible(R.id.tv_change_navi_end, itemData.isBicycleVisible())
                .setText(R.id.tv_change_navi_end, itemData.isBicycleMode() ? "切换步行导航" : "切换骑行导航")
                .addOnClickListener(R.id.tv_change_navi_end);
    }

    /**
     * 同站换乘/同站连乘
     */
    public final void convertSameStation(BaseHolder holder) {
        // Walk-layout row with no time and no navigation button; in metro mode the walk icon is
        // hidden too.
        holder.setVisible(R.id.tv_distance, true)
                .setVisible(R.id.ifv_walk, !mMetroMode)
                .setVisible(R.id.tv_time, false);
        holder.setText(R.id.tv_distance, mMetroMode ? "站内换乘" : "同站线路");
        holder.getView(R.id.btn_walk_navi).setVisibility(View.GONE);
        AccessibilityUtils.setAccessible(holder.getView(R.id.ifv_walk), false);
        AccessibilityUtils.setAccessible(holder.itemView, false);
    }

    /**
     * 起点
     */
    public final void convertStart(BaseHolder holder, TransferDetailMultiBean itemData) {
        // A blank position label falls back to a default "my location" title.
        holder.setText(R.id.tv_title, TextUtils.isEmpty(itemData.getPositionContent()) ? "我的位置" : itemData.getPositionContent());
        if (AppUtils.isAccessibilityEnabled()) {
            AccessibilityUtils.setDescription(holder.itemView, "起点，" + ((TextView) holder.getView(R.id.tv_title)).getText().toString());
        }
        // Same toggle rule as the end row, using the start row's view id.
        holder.setVisible(R.id.tv_change_navi_start, itemData.isBicycleVisible())
                .setText(R.id.tv_change_navi_start, itemData.isBicycleMode() ? "切换步行导航" : "切换骑行导航")
                .addOnClickListener(R.id.tv_change_navi_start);
    }

    /**
     * 步行
     */
    public final void convertWalk(BaseHolder holder, TransferDetailMultiBean itemData) {
        // The step and its walk segment are expected to be non-null here.
        SchemeBusStep bean = itemData.getSchemeBusStep();
        holder.setVisible(R.id.tv_distance, true)
                .setVisible(R.id.tv_time, true);
        String walkContent = "步行" + AppUtils.roundToInt(bean.getWalk().getDistance()) + "米";
        String timeContent = "约" + AppUtils.minutesFromSeconds(bean.getWalk().getDuration()) + "分钟";
        holder.setText(R.id.tv_distance, walkContent)
                .setText(R.id.tv_time, timeContent);
        holder.getView(R.id.btn_walk_navi).setVisibility(View.VISIBLE);
        holder.addOnClickListener(R.id.btn_walk_navi);
        // With accessibility on, the distance, time, icon and row are hidden from it, so the
        // navigation button carries everything: distance, time, from where to where, and the
        // action.
        if (AppUtils.isAccessibilityEnabled()) {
            AccessibilityUtils.setAccessible(holder.getView(R.id.tv_distance), false);
            AccessibilityUtils.setAccessible(holder.getView(R.id.tv_time), false);
            AccessibilityUtils.setAccessible(holder.getView(R.id.ifv_walk), false);
            AccessibilityUtils.setAccessible(holder.itemView, false);
            AccessibilityUtils.setDescription(holder.getView(R.id.btn_walk_navi), walkContent + "," + timeContent + bean.getWalkStart() + "到" + bean.getWalkend() + ",步行导航, ");
        }
    }

    /**
     * 到达
     */
    public final void convertArrival(BaseHolder holder) {
        // Unlike the walk row, the arrival row hides the time but keeps the walk navigation
        // button.
        holder.setVisible(R.id.tv_distance, true)
                .setVisible(R.id.tv_time, false);
        holder.setText(R.id.tv_distance, "到达");
        holder.getView(R.id.btn_walk_navi).setVisibility(View.VISIBLE);
        holder.addOnClickListener(R.id.btn_walk_navi);
        AccessibilityUtils.setAccessible(holder.getView(R.id.ifv_walk), false);
        AccessibilityUtils.setAccessible(holder.itemView, false);
    }

    /**
     * 公交
     */
    public final void convertBus(BaseHolder holder, TransferDetailMultiBean itemData) {
        // curBusLine picks one of the step's alternative lines; all per-line data below is read at
        // that index, so it must be valid for both getBusLines() and getTransLineBeans().
        SchemeBusStep stepBean = itemData.getSchemeBusStep();
        int curBusLine = stepBean.getCurBusLine();
        // One is added to the passed-station count; a value of 5 shows "6站".
        String stationNumContent = (stepBean.getBusLines().get(curBusLine).getPassStationNum() + 1) + "站";
        String timeContent = "(约" + AppUtils.minutesFromSeconds((long) stepBean.getBusLines().get(curBusLine).getDuration()) + "分钟)";
        // Built from the lines other than curBusLine; an empty result hides the "other line" text
        // and its arrow.
        final String otherBusLine = AppUtils.joinOtherBusLineNames(stepBean.getBusLines(), curBusLine);
        String start = stepBean.getBusLines().get(curBusLine).getDepartureBusStation().getBusStationName();
        String end = stepBean.getBusLines().get(curBusLine).getArrivalBusStation().getBusStationName();
        // In metro mode a station row is hidden when the departure or arrival name plus the metro
        // suffix equals the item's own start or end label, so the same station is not listed
        // twice.
        holder.setVisible(R.id.tv_start, !(mMetroMode && TextUtils.equals(start + "(地铁站)", itemData.getStart())))
                .setVisible(R.id.tv_end, !(mMetroMode && TextUtils.equals(end + "(地铁站)", itemData.getEnd())));
        String busLineName = AppUtils.cleanBusLineName(stepBean.getBusLines().get(curBusLine).getBusLineName());
        // Metro mode drops the first two characters of the cleaned line name, so a five-character
        // name keeps its last three; a name of two characters or fewer becomes empty.
        if (mMetroMode) {
            if (!TextUtils.isEmpty(busLineName) && busLineName.length() > 2) {
                busLineName = busLineName.substring(2);
            } else {
                busLineName = "";
            }
        }

        holder.setText(R.id.dstv_line, busLineName)
                .setVisible(R.id.tv_otherline, !TextUtils.isEmpty(otherBusLine))
                .setVisible(R.id.triangle1, !TextUtils.isEmpty(otherBusLine))
                .setText(R.id.tv_time, timeContent)
                .setText(R.id.ifv_icon, stepBean.isMetroLine() ? R.string.iconfont_transfer_metro : R.string.iconfont_transfer_bus)
                .setText(R.id.tv_station_count, stationNumContent)
                .setText(R.id.tv_start, mMetroMode ? appendMetroSuffix(start) : start)
                .setText(R.id.tv_end, mMetroMode ? appendMetroSuffix(end) : end);
        DtShapeTextView view = holder.getView(R.id.dstv_line);
        final ConstraintLayout.LayoutParams lineStartMarginTop = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // When the start row is hidden above, the badge moves up to a 20dp top margin; otherwise
        // it uses 38dp. The end row gets no such change.
        if (mMetroMode && TextUtils.equals(start + "(地铁站)", itemData.getStart())) {
            lineStartMarginTop.topMargin = AppUtils.dp2px(20);
        } else {
            lineStartMarginTop.topMargin = AppUtils.dp2px(38);
        }
        view.setLayoutParams(lineStartMarginTop);
        // The bus style shows the icon and the tv_direction view. Metro style clears the icon,
        // shows tv_direction_metro instead and colours the badge.
        if (!mMetroMode) {
            holder.setText(R.id.ifv_icon, stepBean.isMetroLine() ? R.string.iconfont_transfer_metro : R.string.iconfont_transfer_bus)
                    .setText(R.id.tv_direction, AppUtils.formatDirectionDest(stepBean.getBusLines().get(curBusLine).getBusLineName()))
                    .setVisible(R.id.tv_direction, true)
                    .setVisible(R.id.tv_direction_metro, false);
        } else {
            holder.setText(R.id.ifv_icon, "").setText(R.id.tv_direction_metro, AppUtils.formatDirectionText(stepBean.getBusLines().get(curBusLine).getBusLineName()))
                    .setVisible(R.id.tv_direction, false)
                    .setVisible(R.id.tv_direction_metro, true);
            DtShapeTextView lineBadge = holder.getView(R.id.dstv_line);
            // The colour comes from the badge text already set above, so it is the shortened metro
            // name that gets matched.
            lineBadge.setShapeColor(getLineColor(lineBadge.getText().toString()));
        }
        // Only the text after the first slash is shown; "A/B/C" becomes "或B/C".
        if (otherBusLine.contains("/")) {
            holder.setText(R.id.tv_otherline, "或" + otherBusLine.substring(otherBusLine.indexOf("/") + 1));
        } else {
            holder.setText(R.id.tv_otherline, "或" + otherBusLine);
        }
        // A new layout manager and a new BusDetailAdapter are created on every bind, so a recycled
        // holder never keeps the previous line's stops.
        RecyclerView mRecyclerview = holder.getView(R.id.rv_detail);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        mRecyclerview.setAdapter(new BusDetailAdapter(stepBean.getTransLineBeans().get(curBusLine).getChildData()));
        // Expanded state lives on the step bean; the arrows turn 180 degrees when open, and clicks
        // on their hit areas reach the adapter's child click listener.
        holder.setVisible(R.id.rv_detail, stepBean.isArrowExpend());
        holder.getView(R.id.triangle).setRotation(stepBean.isArrowExpend() ? 180f : 0f);
        holder.getView(R.id.triangle1).setRotation(stepBean.isOtherLineArrowExpend() ? 180f : 0f);
        holder.addOnClickListener(R.id.view_triangle);
        holder.addOnClickListener(R.id.view_triangle1);
        // These views are hidden from accessibility because the row-level description below covers
        // them.
        AccessibilityUtils.setAccessible(holder.getView(R.id.view_triangle1), false);
        AccessibilityUtils.setAccessible(holder.getView(R.id.tv_direction_metro), false);
        AccessibilityUtils.setAccessible(holder.getView(R.id.tv_otherline), false);
        AccessibilityUtils.setAccessible(holder.getView(R.id.dstv_line), false);
        AccessibilityUtils.setAccessible(holder.getView(R.id.tv_station_count), false);
        AccessibilityUtils.setAccessible(holder.getView(R.id.view_triangle), false);
        AccessibilityUtils.setAccessible(holder.getView(R.id.triangle), false);
        AccessibilityUtils.setAccessible(holder.getView(R.id.tv_end), false);
        // The description is read back from the view texts just bound. Even in metro mode it uses
        // tv_direction, which is hidden there.
        if (AppUtils.isAccessibilityEnabled()) {
            String description = ((TextView) holder.getView(R.id.tv_start)).getText().toString() + "公交站"
                    + ",乘坐" + ((TextView) holder.getView(R.id.tv_direction)).getText().toString() + "的"
                    + ((TextView) holder.getView(R.id.dstv_line)).getText().toString() + "至"
                    + ((TextView) holder.getView(R.id.tv_end)).getText().toString() + ",共"
                    + ((TextView) holder.getView(R.id.tv_station_count)).getText().toString()
                    + "," + ((TextView) holder.getView(R.id.tv_time)).getText().toString();

            // The metro text differs from the bus text only in the word that follows the start
            // station.
            if (stepBean.isMetroLine()) {
                //是地铁
                description = ((TextView) holder.getView(R.id.tv_start)).getText().toString() + "地铁站"
                        + ",乘坐" + ((TextView) holder.getView(R.id.tv_direction)).getText().toString() + "的"
                        + ((TextView) holder.getView(R.id.dstv_line)).getText().toString() + "至"
                        + ((TextView) holder.getView(R.id.tv_end)).getText().toString() + ",共"
                        + ((TextView) holder.getView(R.id.tv_station_count)).getText().toString()
                        + "," + ((TextView) holder.getView(R.id.tv_time)).getText().toString();
            }

            AccessibilityUtils.setDescription(holder.itemView, description);
            // With accessibility on, metro rows are made not clickable and bus rows clickable.
            holder.itemView.setClickable(!stepBean.isMetroLine());
        }
    }

    /**
     * 返回地铁线路颜色
     */
    public final int getLineColor(String lineName) {
        int color;
        // Matches the shortened badge text against four fixed names and returns a colour resource
        // id. Any other name, including an empty one, gets the same colour as the first case.
        switch (lineName) {
            case "1号线":
                color = R.color.CEE1C24;
                break;
            case "2号线":
                color = R.color.CEF730D;
                break;
            case "4号线":
                color = R.color.C4BC046;
                break;
            case "5号线":
                color = R.color.C0CABC4;
                break;
            default:
                color = R.color.CEE1C24;
                break;
        }
        return color;
    }

    public final String appendMetroSuffix(String rawName) {
        // Null or empty input returns an empty string.
        if (TextUtils.isEmpty(rawName)) {
            return "";
        }
        // The suffix is added only once, so a name that already ends with it is returned
        // unchanged.
        return rawName.endsWith("(地铁站)") ? rawName : rawName + "(地铁站)";

    }

}
