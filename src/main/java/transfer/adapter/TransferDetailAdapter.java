/*
 * Binds the rows of a transfer-route list, picking a layout by item type: bus plans, a ride-call
 * card, an ad, metro plans, and one type with no binding. Bus rows take their fare, duration and
 * walk text from an AMap BusPath. They then add a discount price and a live next-bus line from two
 * maps, which putNextBusInfo fills before triggering a full rebind. When TalkBack is on, each bus
 * row also gets a spoken summary built from the text just bound.
 */
package transfer.adapter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.AppManager;
import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.ImageLoader;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.torratix.dtcommon.bean.BusesBean;
import com.torratix.dtcommon.bean.CaoCaoBean;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.NextBusesBean;
import com.torratix.dtcommon.bean.TransferMultipleItem;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.transferdetail.R;
import com.torratix.transferdetail.ui.TransferLineDetailActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TransferDetailAdapter extends BaseMultiItemQuickAdapter<TransferMultipleItem, BaseHolder> {
    /**
     * Live next-bus data, looked up by convertBusItem with the first step's first bus line id.
     * While this map is empty, every bus row shows the noBus text in gray.
     */
    public HashMap<String, NextBusByRouteStopIdInfo> nextBusInfos = new HashMap<>();
    /**
     * Discount price per route key. convertBusItem builds that key by joining the first bus line
     * id of each step, and while the map is empty no price is shown.
     */
    public HashMap<String, String> priceMap = new HashMap<>();
    /**
     * When false, no bus row shows view_divide.
     */
    public boolean showDivider = true;
    public boolean enabled = true;

    public TransferDetailAdapter(List<TransferMultipleItem> data) {
        super(data);
        // Stable ids come from getItemId, which returns the position, so a row's id changes
        // whenever items before it are added or removed.
        setHasStableIds(true);
        // The type numbers registered here are the ones convert switches on. Type 4 gets a layout
        // but has no case there, so its rows keep whatever the layout defines.
        addItemType(1, R.layout.item_trans);
        addItemType(2, R.layout.item_cc_call);
        addItemType(3, R.layout.item_transfer_ifly_ad);
        addItemType(4, R.layout.item_trans_gdt);
        addItemType(5, R.layout.item_trans_for_metro);
    }

    public TransferDetailAdapter(List<TransferMultipleItem> data, boolean showDivider) {
        this(data);
        this.showDivider = showDivider;
    }

    @Override
    public void convert(BaseHolder holder, TransferMultipleItem item) {
        // Dispatches on the row's view type, so each item must carry the type whose layout holds
        // the view ids its binder writes to.
        switch (holder.getItemViewType()) {
            case 1: // 公交线路
                convertBusItem(holder, item);
                break;
            case 3: // 广告
                convertAdItem(holder, item);
                break;
            case 2: // 叫车
                convertCallItem(holder, item);
                break;
            case 5: // 地铁线路
                convertMetroItem(holder, item);
                break;
        }
    }

    public final void convertCallItem(BaseHolder holder, TransferMultipleItem item) {
        CaoCaoBean.ItemBean bean = item.getCaoBean();
        boolean beanNotNull = bean != null;
        // Each of the four texts falls back to "" when the bean is null or the field is empty, so
        // a recycled row never shows the previous card's text.
        holder.setText(R.id.tv_title, beanNotNull && !TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "")
                .setText(R.id.tv_mainDesc, beanNotNull && !TextUtils.isEmpty(bean.getMainDesc()) ? bean.getMainDesc() : "")
                .setText(R.id.tv_subDesc, beanNotNull && !TextUtils.isEmpty(bean.getSubDesc()) ? bean.getSubDesc() : "")
                .setText(R.id.tv_cc_call, beanNotNull && !TextUtils.isEmpty(bean.getButton()) ? bean.getButton() : "");

    }

    /**
     * Fills a bus-plan row in three stages: fixed path text, then the discount price, then the
     * next-bus line. The TalkBack summary afterwards reads back what these stages wrote.
     */
    public final void convertBusItem(BaseHolder holder, TransferMultipleItem item) {

        BusPath busPath = item.getBusPath();
        boolean pathNotNull = busPath != null;
        // Fields that need the path are blanked when it is null. dstv_best shows only on row 0,
        // and the divider shows only when showDivider is on and the row is neither first nor last.
        holder.setVisible(R.id.ifv_route,false)
                .setText(R.id.tv_busLine, AppUtils.busPathLineNames(busPath))
                .setText(R.id.tv_time, pathNotNull ? "总约" + AppUtils.minutesFromSeconds(busPath.getDuration()) + "分钟" : "")
                .setText(R.id.tv_cost, pathNotNull ? AppUtils.formatPrice(busPath.getCost()) : "")
                .setText(R.id.tv_walk, pathNotNull ? "步行" + AppUtils.roundToInt(busPath.getWalkDistance()) + "米" : "")
                .setVisible(R.id.dstv_best, holder.getAdapterPosition() == 0)
                .setVisible(R.id.view_divide, showDivider && holder.getAdapterPosition() != 0 && holder.getAdapterPosition() != getData().size() - 1);// 最后一个和第一个不会显示Divide

        // tv_price stays hidden on every path except one where a non-empty price is found for this
        // route's key.
        if (!priceMap.isEmpty()) {
            if (busPath != null && busPath.getSteps() != null && busPath.getSteps().size() > 0) {
                StringBuilder sb = new StringBuilder();
                // Example: steps whose first lines have ids A and B give key "AB". A step with no
                // lines, or with a null first line, adds nothing to the key.
                for (BusStep step : busPath.getSteps()) {
                    if (step.getBusLines() != null && step.getBusLines().size() >= 1) {
                        if (step.getBusLines().get(0) != null) {
                            sb.append(step.getBusLines().get(0).getBusLineId());
                        }
                    }
                }
                String price = priceMap.get(sb.toString());
                if (!TextUtils.isEmpty(price)) {
                    holder.setText(R.id.tv_price, "平台优惠价" + price + "元")
                            .setVisible(R.id.tv_price, true);
                } else {
                    holder.setVisible(R.id.tv_price, false);
                }
            } else {
                holder.setVisible(R.id.tv_price, false);
            }
        } else {
            holder.setVisible(R.id.tv_price, false);
        }

        if (!nextBusInfos.isEmpty()) {
            if (busPath != null && busPath.getSteps() != null && busPath.getSteps().size() > 0
                    && busPath.getSteps().get(0) != null
                    && busPath.getSteps().get(0).getBusLines() != null
                    && busPath.getSteps().get(0).getBusLines().size() > 0
                    && busPath.getSteps().get(0).getBusLines().get(0) != null) {
                // Only the first step's first line is looked up. The row matches only when
                // putNextBusInfo was called with a lineIndex whose decimal text equals this id.
                String m_id = busPath.getSteps().get(0).getBusLines().get(0).getBusLineId();
                NextBusByRouteStopIdInfo nextBusInfo = nextBusInfos.get(m_id);
                // Missing info at any level shows the noBus text in gray and hides the nearest and
                // arrival labels.
                if (null == nextBusInfo || nextBusInfo.getItem() == null || nextBusInfo.getItem().getNextBuses() == null) {
                    holder.setVisible(R.id.tv_nearest, false);
                    holder.setVisible(R.id.tv_arrive_time, false);
                    holder.setTextColor(R.id.tv_line, AppUtils.getAppContext().getResources().getColor(R.color.C999999));
                    holder.setText(R.id.tv_line, AppUtils.getString(R.string.noBus));
                } else {
                    NextBusesBean nextBuses = nextBusInfo.getItem().getNextBuses();
                    List<BusesBean> buses = nextBuses.getBuses();
                    // With no buses, the feed's own noBusDesc is shown in the primary color. If
                    // that description is empty, the noBus string is shown in gray instead.
                    if (buses == null || buses.size() == 0) {
                        String noBusDesc = nextBuses.getNoBusDesc();
                        if (TextUtils.isEmpty(noBusDesc)) {
                            noBusDesc = AppUtils.getString(R.string.noBus);
                            holder.setTextColor(R.id.tv_line, AppManager.getInstance().getResourceColor(AppUtils.getAppContext(), R.color.C999999));
                        } else {
                            holder.setTextColor(R.id.tv_line, AppManager.getInstance().getResourceColor(AppUtils.getAppContext(), R.color.appColorPrimary));

                        }
                        holder.setText(R.id.tv_line, noBusDesc);
                        holder.setVisible(R.id.tv_nearest, false);
                        holder.setVisible(R.id.tv_arrive_time, false);
                    } else {
                        // A null first bus leaves the line, nearest and arrival views as they were
                        // last bound.
                        if (buses.get(0) != null) {
                            holder.setVisible(R.id.tv_nearest, true);
                            holder.setVisible(R.id.tv_arrive_time, true);
                            holder.setTextColor(R.id.tv_line, AppManager.getInstance().getResourceColor(AppUtils.getAppContext(), R.color.appColorPrimary));
                            holder.setText(R.id.tv_line, AppUtils.cleanBusLineName(busPath.getSteps().get(0).getBusLines().get(0).getBusLineName()));
                            // Types 1 and 2 show a plain 最近一班 (nearest bus) label with the bus's
                            // own description. Without a description they show an approximate
                            // arrival, as clock time or as minutes depending on
                            // isAbsoluteTimeEnabled. Other types go to bindNextBus, which adds
                            // distance and stop count.
                            if (nextBuses.getType() == 1 || nextBuses.getType() == 2) {
                                holder.setText(R.id.tv_nearest, "最近一班");
                                BusesBean bean = buses.get(0);
                                String busDesc = bean.getBusDesc();
                                if (!TextUtils.isEmpty(busDesc)) {
                                    holder.setText(R.id.tv_arrive_time, busDesc);
                                } else {
                                    // Arrival is now plus the bus's target seconds. Multiplying by
                                    // 1000L keeps the product in long, so 120 seconds adds 120000
                                    // ms.
                                    long time = System.currentTimeMillis() + bean.getTargetSeconds() * 1000L;
                                    Date date = new Date(time);
                                    holder.setText(R.id.tv_arrive_time, AppUtils.isAbsoluteTimeEnabled() ?
                                            new SpannableString("约" + AppUtils.formatTimeHourMinuteDate(date)) :
                                            new SpannableString("约" + AppUtils.minutesFromSeconds(bean.getTargetSeconds()) + "分钟"));
                                }
                            } else {
                                bindNextBus(holder, nextBuses, buses);
                            }
                        }
                    }
                }
            } else {
                // The same gray noBus state applies when the path has no usable first line.
                holder.setVisible(R.id.tv_nearest, false);
                holder.setVisible(R.id.tv_arrive_time, false);
                holder.setTextColor(R.id.tv_line, AppUtils.getAppContext().getResources().getColor(R.color.C999999));
                holder.setText(R.id.tv_line, AppUtils.getString(R.string.noBus));
            }
        } else {
            // An empty map gives every bus row the gray noBus state.
            holder.setVisible(R.id.tv_nearest, false);
            holder.setVisible(R.id.tv_arrive_time, false);
            holder.setTextColor(R.id.tv_line, AppUtils.getAppContext().getResources().getColor(R.color.C999999));
            holder.setText(R.id.tv_line, AppUtils.getString(R.string.noBus));
        }
        // Everything below runs only with TalkBack on, so disabling clicks on the line-detail
        // screen also happens only then.
        if (!AppUtils.isTalkBackEnabled()) {
            return;
        }
        // The summary reads the TextViews after binding, so it must stay after every setText above
        // to speak this row's values.
        StringBuilder sb = new StringBuilder();
        String lineInfo = AppUtils.busPathLineNames(busPath);
        if (lineInfo != null) {
            if (!lineInfo.isEmpty()) {
                sb.append("换乘方案,乘坐");
                // Each " → " becomes " , 转 , " (转 meaning transfer), and each "/" is wrapped in
                // commas, so the screen reader speaks them as separate tokens.
                lineInfo = lineInfo.replaceAll(" → " , " , 转 , ").replaceAll("/" , " , / ,");
                sb.append(lineInfo);
            }
        }
        sb.append("总行程");
        sb.append(((TextView) holder.getView(R.id.tv_walk)).getText().toString() + ",");
        sb.append(((TextView) holder.getView(R.id.tv_time)).getText().toString() + ",");
        sb.append("需要费用");
        sb.append(((TextView) holder.getView(R.id.tv_cost)).getText().toString() + ",");
        sb.append(((TextView) holder.getView(R.id.tv_line)).getText().toString() + ",");
        sb.append(((TextView) holder.getView(R.id.tv_nearest)).getText().toString());
        if (AppUtils.getTopActivity() instanceof TransferLineDetailActivity) { // 从线路详情跳转过来，不执行点击
            holder.itemView.setClickable(false);
        }
        AccessibilityUtils.setAccessibilityText(holder.itemView, sb.toString());
        // Keeps dstv_best from being a separate focus stop, so the row is read as one item.
        AccessibilityUtils.setAccessibilityFocusable(holder.getView(R.id.dstv_best), false);
    }

    /**
     * Metro rows show the line names with every 地铁 (metro) removed, the station total, and the
     * fare, which is blank when the path is null. The transfer count appears only when positive,
     * so 2 gives "   2次换乘".
     */
    public final void convertMetroItem(BaseHolder holder, TransferMultipleItem item) {
        BusPath busPath = item.getBusPath();
        boolean pathNonnull = busPath != null;
        String laneName = AppUtils.busPathLineNames(busPath);
        String time = item.getTransTotal() > 0 ? "   " + item.getTransTotal() + "次换乘" : "";
        holder.setText(R.id.tv_busLine, laneName.replace("地铁", ""))
                .setText(R.id.tv_msg, "全程共" + item.getStationTotal() + "站" + time
                        + "  票价:" + (pathNonnull ? AppUtils.formatPrice(busPath.getCost()) : ""));
    }

    public final void convertAdItem(BaseHolder holder, TransferMultipleItem item) {
        // Without ad info the row is left as inflated. Otherwise the icon is hidden, the image
        // loads with trans_detail_ad as its placeholder, and missing text fields become "".
        if (item.getIflyAdItemInfo() != null) {

            holder.setVisible(R.id.ad_icon, false);
            ImageLoader.loadImage(mContext, (ImageView) holder.getView(R.id.ad_img), item.getIflyAdItemInfo().getImage(), R.drawable.trans_detail_ad);
            holder.setText(R.id.ad_text, !TextUtils.isEmpty(item.getIflyAdItemInfo().getText()) ? item.getIflyAdItemInfo().getText() : "");
            holder.setText(R.id.ad_source_mark, !TextUtils.isEmpty(item.getIflyAdItemInfo().getAdSourceMark()) ? item.getIflyAdItemInfo().getAdSourceMark() : "");
        }
    }


    /**
     * Called for next-bus types other than 1 and 2, with a bus list whose first entry
     * convertBusItem has already checked to be non-null.
     */
    public final void bindNextBus(BaseHolder holder, NextBusesBean nextBuses, List<BusesBean> buses) {
        String nearestInfo = "最近一班 " + AppUtils.formatDistance(nextBuses.getBuses().get(0).getTargetDistance());
        holder.setText(R.id.tv_nearest, nearestInfo);
        BusesBean bean = buses.get(0);
        long time;
        time = System.currentTimeMillis() + bean.getTargetSeconds() * 1000L;

        Date date = new Date(time);
        SpannableString arriveTime;
        // Example: 0 target seconds and 3 stops gives "3站". Otherwise the text is an approximate
        // clock time or minutes followed by " · 3站".
        if (bean.getTargetSeconds() == 0) {
            arriveTime = new SpannableString(bean.getTargetStopCount() + "站");
        } else {
            arriveTime = AppUtils.isAbsoluteTimeEnabled() ?
                    new SpannableString("约" + AppUtils.formatTimeHourMinuteDate(date) + " · " + bean.getTargetStopCount() + "站") :
                    new SpannableString("约" + AppUtils.minutesFromSeconds(bean.getTargetSeconds()) + "分钟 · " + bean.getTargetStopCount() + "站");
        }
        // Stop count overrides the time text. One stop away with a distance under 300 gives
        // will_arrive, and zero stops gives arrived and drops the distance from the nearest label.
        if(bean.getTargetStopCount() == 1){
            if(bean.getTargetDistance() < 300){//有300m进站中
                arriveTime = new SpannableString(AppUtils.getString(R.string.will_arrive));
            }

        }else if(bean.getTargetStopCount() == 0){
            arriveTime = new SpannableString(AppUtils.getString(R.string.arrived));
            nearestInfo = "最近一班";
            holder.setText(R.id.tv_nearest, nearestInfo);
        }

        holder.setText(R.id.tv_arrive_time, arriveTime);

    }

    public void putNextBusInfo(long lineIndex, NextBusByRouteStopIdInfo nextBus, String busLineId, String costStr) {
        // Replies missing any level down to the bus list are dropped without touching either map,
        // but an empty bus list is still stored.
        if (nextBus == null || nextBus.getItem() == null
                || nextBus.getItem().getNextBuses() == null
                || nextBus.getItem().getNextBuses().getBuses() == null) {
            return;
        }

        // The next-bus entry is keyed by the decimal text of lineIndex. The price is keyed by
        // busLineId as given, which convertBusItem compares against its joined step ids.
        nextBusInfos.put(String.valueOf(lineIndex), nextBus);
        priceMap.put(busLineId, costStr);
        // Rebinds every row, so each call redraws the whole list.
        notifyDataSetChanged();
    }

    public final void checkAdType(BaseHolder holder, TransferMultipleItem item) {
        // 仅做判断，结果未使用
        TextUtils.isEmpty(item.getIflyAdItemInfo().getAdType());
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clearNextBusInfos() {
        // Only empties the map; rows already drawn keep their next-bus text until they are
        // rebound.
        nextBusInfos.clear();
    }


}
