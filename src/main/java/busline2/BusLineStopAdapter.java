/*
 * Renders a bus route's stops as a vertical RecyclerView list with three row kinds: the first
 * stop, middle stops and the last stop, where the last stop reuses the middle-stop binding and
 * then sets its own current-stop icon. onBindViewHolder first runs bindStopCommon for the name,
 * sequence number, metro lines, activity image and stop click areas, then the kind-specific
 * binder, which resets per-row bus state, colours line segments from trafficList and counts buses
 * to pick car icons in bindBusIcon. bindBusIcon writes bus id, reminder count, sign flag, alert id
 * and clickability as tags on the car container, and handleItemClick reads those tags back to call
 * the listener. selectedIndex, currentStopIndex, selectedBusId, filteredStops, trafficList and
 * nextBuses are shared by every row; only some setters call notifyDataSetChanged, so the rest take
 * effect on the next rebind.
 */
package busline2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torratix.buslinedetail.R;
import com.torratix.dtcommon.bean.BusesBean;
import com.torratix.dtcommon.bean.NextBusesBean;
import com.torratix.dtcommon.bean.RouteStopBean;
import com.torratix.dtcommon.bean.RouteTrafficInfo;
import com.torratix.dtcommon.bean.SimpleStopBean;
import com.torratix.dtcommon.bean.StopsBean;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.annotations.NonNull;
import app.analytics.RouteNavigator;
import app.data.AppConfigManager;
import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.BusMarkCache;
import app.util2.ImageLoader;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import bus.LineListener;
import sign.SignIconResources;
import viewholder.EndViewHolder;
import viewholder.MidViewHolder;
import viewholder.StartViewHolder;
import viewholder.StopViewHolder;

/**
 * Holders are recycled, so each bind method resets the holder's counters and flags before counting
 * buses again; any view state a binder does not write keeps the value from the row that last used
 * the holder.
 */
public class BusLineStopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType maps position 0 to TYPE_START, the last position to TYPE_END and all others
     * to TYPE_MID, and onCreateViewHolder treats any value other than TYPE_START and TYPE_MID as
     * TYPE_END.
     */
    public static final int TYPE_START = 0;
    public static final int TYPE_MID = 1;
    public static final int TYPE_END = 2;
    /**
     * Read only by bindStartBuses, and only when the first stop has no bus list, to show the next
     * bus number there.
     */
    public NextBusesBean nextBuses;
    /**
     * Drives getItemCount and onBindViewHolder; the constructor stores the caller's list
     * reference.
     */
    public ArrayList<StopsBean> stops;
    /**
     * When non-null, alert icons and bus lists are taken from this list at the same position
     * instead of from stops; null means stops is used. Stop names and sequence numbers still come
     * from stops.
     */
    public ArrayList<StopsBean> filteredStops;
    /**
     * The row at this index gets the bold 18sp name and the selected dot; rows after it get the
     * gray car icons and the later sign-state icon in bindBusIcon.
     */
    public int selectedIndex;
    /**
     * Row whose current-stop icon is shown; the middle row right after it shows
     * prevStopCurrentIcon instead.
     */
    public int currentStopIndex;
    /**
     * A bus whose id equals this value makes its icon use the larger isLine sizes in bindBusIcon.
     */
    public String selectedBusId;
    /**
     * Key for BusMarkCache lookups that decide whether car icons are replaced by a route mark
     * image.
     */
    public String routeId;
    public Context context;
    public LineListener listener;
    /**
     * Filled lazily by getRouteColors; once it holds any entry it is never reloaded.
     */
    public HashMap<String, String> routeColorMap = new HashMap<>();
    /**
     * Segment i is treated as the stretch from stop i to stop i+1: the row at position p reads
     * entry p-1 as its incoming segment and entry p as its outgoing one.
     */
    public List<RouteTrafficInfo.ItemBean.TrafficBean> trafficList = new ArrayList<>();

    // Accessibility 开关
    public boolean clickEnabled = true;

    /**
     * Item ids are the row positions returned by getItemId.
     */
    public BusLineStopAdapter(Context context, ArrayList<StopsBean> stops, String routeId) {
        this.context = context;
        this.stops = stops;
        this.routeId = routeId;
        setHasStableIds(true);
    }

    /**
     * Reads back the tags that bindBusIcon wrote on a car container. Nothing is forwarded when the
     * canclick tag is absent or false, or when the setdebus tag is absent; for example a container
     * bound with a bus count of 0 carries canclick false and the click is dropped.
     */
    public final void handleItemClick(View v, int position) {
        Object mObjcanClick = v.getTag(R.id.tag_buslinedetail_canclick);
        if (mObjcanClick == null) {
            return;
        }

        if (mObjcanClick instanceof Boolean) {
            if (!((Boolean)mObjcanClick)) {
                return;
            }
        }

        // Tags persist across view recycling, so a value written for an earlier row stays until
        // bindBusIcon overwrites it; the canclick check above is what rejects rows without buses.
        Object mObjisHasDeBus = v.getTag(R.id.tag_buslinedetail_setdebus);
        if (mObjisHasDeBus == null) {
            return;
        }

        //保存接受警报提醒的站台alertId
        Object mObjAlertId = v.getTag(R.id.tag_buslinedetail_alertid);
        //保存需要坐车的busId
        Object mObjBusId = v.getTag(R.id.tag_buslinedetail_busid);
        //保存需要提醒的站台距离
        Object mObjPreCount = v.getTag(R.id.tag_buslinedetail_bus_precount);

        Object mObjSign = v.getTag(R.id.tag_buslinedetail_sign);

        // Missing or wrongly typed tags fall back to false, 0 or an empty string; the setdebus tag
        // becomes the first boolean argument. The listener is not null-checked here because the
        // click listeners that call this are only attached when a listener was set.
        listener.onLineClick(v,
                mObjisHasDeBus instanceof Boolean ? (boolean) mObjisHasDeBus : false, position,
                mObjAlertId != null && mObjAlertId instanceof Integer ? (int) mObjAlertId : 0,
                mObjSign != null && mObjSign instanceof Boolean ? (boolean) mObjSign : false,
                mObjBusId != null && mObjBusId instanceof String ? (String) mObjBusId : "",
                mObjPreCount != null && mObjPreCount instanceof Integer ? (int) mObjPreCount : 0);
    }


    /**
     * Returns the stops from position to the end, leaving out the stop at position when any bus
     * there has already arrived. Example: with five stops and position 2, an arrived bus at index
     * 2 gives indices 3 and 4, otherwise 2, 3 and 4. A position at or past the end gives an empty
     * list.
     */
    public List<SimpleStopBean> getRemainingStops(int position) {
        List<SimpleStopBean> allStops = new ArrayList<>();
        boolean isArrive = false;

        // Uses filteredStops when set, then stops, then an empty list, so a null source yields an
        // empty result rather than a failure.
        ArrayList<StopsBean> list_stops = filteredStops == null ? (stops == null ? new ArrayList<>() : stops) : filteredStops;

        // Only the entry at position is examined; an out-of-range position leaves isArrive false.
        for (int i = 0; i < list_stops.size(); i++) {
            if (i == position) {
                List<BusesBean> buses = list_stops.get(i).getBuses();
                if (buses != null) {
                    for (BusesBean busesBean : buses) {
                        if (busesBean.isArrive()) isArrive = true;
                    }
                }
            }

        }

        for (StopsBean stopsBean : list_stops) {
            RouteStopBean routeStop = stopsBean.getRouteStop();
            // Id and name come from the route stop when present, otherwise from the stop itself.
            String stopId = routeStop != null ? routeStop.getStopId() : stopsBean.getStopId();
            String stopName = routeStop != null ? routeStop.getStopName() : stopsBean.getStopName();

            SimpleStopBean simpleStopBean = new SimpleStopBean();
            simpleStopBean.setStopId(stopId);
            simpleStopBean.setStopName(stopName);
            allStops.add(simpleStopBean);
        }

        List<SimpleStopBean> subList = new ArrayList<>();
        if (isArrive) {
            if (position + 1 < allStops.size()) {
                // subList returns a view backed by allStops, a list created fresh on each call.
                subList = allStops.subList(position + 1, allStops.size());
            }
        } else {
            if (position < allStops.size()) {
                subList = allStops.subList(position, allStops.size());
            }
        }

        return subList;
    }

    /**
     * Loads the colour map on first use from the newest config whose main type is route_color,
     * accepting it only when its sub type is also route_color and its config text is non-empty.
     * When nothing qualifies the map stays empty and the query runs again on the next call.
     */
    public final HashMap<String, String> getRouteColors() {
        if (routeColorMap.isEmpty()) {
            AppConfigManager appConfigManager = new AppConfigManager();
            AppGlobalConfigEntity entity = appConfigManager.queryLatestByMainType("route_color");
            if (entity != null) {
                String subType = entity.getSubType();
                String config = entity.getConfig();
                if ("route_color".equals(subType)) {
                    if (!TextUtils.isEmpty(config)) {
                        // Gson parses into a raw HashMap, so the config must be a flat JSON object
                        // with string values for the declared String-to-String types to hold.
                        routeColorMap = new Gson().fromJson(config, HashMap.class);
                    }
                }
            }
        }

        return routeColorMap;
    }


    /**
     * Runs before the kind-specific binders, which count buses onto the holder, so the arrived
     * counters must be reset here. The selected row gets a larger bold name and the selected dot
     * in place of the normal dot; the current-stop icon set here may later be hidden by
     * setCurrentStopVisibility.
     */
    public final void bindStopCommon(final StopViewHolder holder, int position, final StopsBean stop, RouteStopBean routeStopsBean) {
        holder.arrivedBusCount = 0;
        holder.arrivedLastBusCount = 0;

        holder.stopName.setSelected(position == selectedIndex);
        holder.stopName.setTextSize(position == selectedIndex ? 18 : 16);
        holder.stopName.setTypeface(position == selectedIndex ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        holder.selectedStopDot.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        holder.stopDot.setVisibility(position == selectedIndex ? View.INVISIBLE : View.VISIBLE);
        holder.currentStopIcon.setVisibility(position == currentStopIndex ? View.VISIBLE : View.INVISIBLE);

        holder.stopName.setText(AppUtils.toVerticalUpper(routeStopsBean.getStopName()));
        holder.stopSeqNo.setText(String.valueOf(routeStopsBean.getSeqNo()));

        // Strips brackets and splits on a comma plus space, so "[1, 2]" becomes the labels 1 and
        // 2. An empty string after stripping gives one empty label, and the visibility check below
        // then hides the view.
        List<String> lines = new ArrayList<>();
        String metroLines = routeStopsBean.getMetroLines();
        metroLines = metroLines.replaceAll("\\[", "").replaceAll("]", "");
        String[] metro_lines = metroLines.split(", ");
        for (String line : metro_lines) {
            lines.add(line);
        }

        // Under TalkBack the metro view is neither shown nor relabelled, so its visibility stays
        // as previously set.
        if (!AppUtils.isTalkBackEnabled()) {
            holder.metroLineView.setVisibility(routeStopsBean.isMetroTrans() && !TextUtils.isEmpty(metroLines) ? View.VISIBLE : View.GONE);
            holder.metroLineView.setLabelsWithBackgrounds(lines, getRouteColors());
        }

        // The image shows when either an activity image URL or a channel code is present, but the
        // click below acts only in the activity-image case; a channel-only row shows a bitmap with
        // no click action.
        final boolean isHaveActivityImg = stop != null && !TextUtils.isEmpty(stop.getActivityImage());
        final boolean isHaveChannel = stop != null && !TextUtils.isEmpty (stop.getChannelCode());
        holder.activityImage.setVisibility(isHaveActivityImg || isHaveChannel ? View.VISIBLE : View.GONE);

        holder.activityImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stop == null)
                    return;
                if (isHaveActivityImg) {
                    AppUtils.trackEvent("AdvertBusLineActivityStop");
                    // A jump type of 1 launches a mini program; any other value opens the H5 page,
                    // and only when its URL is non-empty.
                    if (stop.getJumpType() != 1) {
                        if (!TextUtils.isEmpty(stop.getActivityH5())) {
                            RouteNavigator.openBridgeWithCarbonToken(stop.getActivityH5());
                        }
                    } else {
                        AppUtils.launchMiniProgram(stop.getWechatOriginalId(), stop.getWechatHomePageUrl(), stop.getMiniprogramType());
                    }
                }
            }
        });

        if (isHaveActivityImg) {
            // The drawable is used as the placeholder while the activity image loads.
            ImageLoader.loadImage(context, holder.activityImage, stop != null ? stop.getActivityImage() : "", R.drawable.route_stop_activity_default);
        } else if (isHaveChannel) {
            // When this bitmap is null the image view keeps whatever it showed for a previous row.
            Bitmap yueMengImg = stop.getYueMengImage();
            if (yueMengImg != null)
                holder.activityImage.setImageBitmap(yueMengImg);
        }


        // Listeners are attached only if a listener exists at bind time. The position is read when
        // the click happens, from getLayoutPosition, so it reflects where the row currently is
        // rather than where it was bound.
        if (listener != null) {
            holder.stopClickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    listener.onRouteClick(holder.itemView, position);
                }
            });

            holder.stopClickArea.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    listener.onStopClick(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so the view may also
                    // deliver a normal click when the press is released.
                    return false;
                }
            });
        }
    }

    /**
     * Under TalkBack the row's inner views are hidden from accessibility and a single stop button
     * speaks "button, stop N, name" instead. The per-row bus state is then reset because the
     * holder may carry values from another row.
     */
    public final void bindStartHolder(final StartViewHolder holder, final int position, StopsBean stop, RouteStopBean routeStopsBean) {
        if (AppUtils.isTalkBackEnabled()) {
            if (null != holder.itemContent) {
                AccessibilityUtils.setAccessible(holder.itemContent, false);
            }
            AccessibilityUtils.setAccessible(holder.stopName, false);
            AccessibilityUtils.setAccessible(holder.stopSeqNo, false);
            AccessibilityUtils.setAccessible(holder.metroLineView, false);
            AccessibilityUtils.setAccessible(holder.activityImage, false);
            AccessibilityUtils.setAccessible(holder.alertIcon, false);
            AccessibilityUtils.setAccessible(holder.carIconContainer, false);
            AccessibilityUtils.setContentDescription(holder.stopButton, "按钮，第" + routeStopsBean.getSeqNo() + "站，" + routeStopsBean.getStopName());
            AccessibilityUtils.setAccessible(holder.stopButton, clickEnabled);
        }

        holder.arrivedBusSelected = false;
        holder.comingBusSelected = false;
        holder.arrivedBusSign = false;
        holder.comingBusSign = false;
        holder.comingBusId = "";
        holder.arrivedBusId = "";
        holder.arrivedPreCount = 0;
        holder.comingPreCount = 0;
        holder.arrivedStamp = 0;
        holder.comingStamp = 0;

        // Colours the start segment before buses are bound; this does not depend on filteredStops.
        bindStartLine(holder, routeStopsBean);

        if (filteredStops == null) {
            holder.alertIcon.setVisibility(routeStopsBean.isAlert() ? View.VISIBLE : View.GONE);
            bindStartBuses(holder, position, stop.getBuses());
        } else {
            // Rows past the end of filteredStops skip alert and bus binding entirely, so those
            // views keep their previous state.
            if (position < filteredStops.size()) {
                holder.alertIcon.setVisibility(filteredStops.get(position) != null && filteredStops.get(position).isAlert() ? View.VISIBLE : View.GONE);
                bindStartBuses(holder, position, filteredStops.get(position) != null ? filteredStops.get(position).getBuses() : null);
            }
        }

        if (listener != null) {
            holder.carIconContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 0) return;
                    handleItemClick(v, position);
                }
            });
        }
    }

    /**
     * Binds both middle and end rows. The coming-bus counters and mark flag are reset here, while
     * the arrived counters were already reset in bindStopCommon. The last row takes the line
     * colouring from bindLastMidLine instead of bindMidLine.
     */
    public final void bindMidHolder(final MidViewHolder holder, final int position, final StopsBean stop, RouteStopBean routeStopsBean) {
        if (AppUtils.isTalkBackEnabled()) {
            if (null != holder.itemContent) {
                AccessibilityUtils.setAccessible(holder.itemContent, false);
            }
            AccessibilityUtils.setAccessible(holder.prevStopCurrentIcon, false);
            AccessibilityUtils.setAccessible(holder.stopInfoLayout, false);
            AccessibilityUtils.setAccessible(holder.comingCarContainer, false); //B公交车
            AccessibilityUtils.setAccessible(holder.stopSeqNo, false);
            AccessibilityUtils.setAccessible(holder.arrivedCarContainer, false); //A公交车
            AccessibilityUtils.setAccessible(holder.stopName, false);
            AccessibilityUtils.setAccessible(holder.metroLineView, false);
            AccessibilityUtils.setAccessible(holder.activityImage, false);
            AccessibilityUtils.setAccessible(holder.alertIcon, false);
            AccessibilityUtils.setContentDescription(holder.stopButton, "按钮，第" + routeStopsBean.getSeqNo() + "站，" + routeStopsBean.getStopName());
            AccessibilityUtils.setAccessible(holder.stopButton, clickEnabled);
        }


        holder.comingBusCount = 0;
        holder.comingLastBusCount = 0;
        holder.useMarkIcon = false;
        holder.arrivedBusSelected = false;
        holder.comingBusSelected = false;
        holder.arrivedBusSign = false;
        holder.comingBusSign = false;
        holder.comingBusId = "";
        holder.arrivedBusId = "";
        holder.arrivedPreCount = 0;
        holder.comingPreCount = 0;
        holder.arrivedStamp = 0;
        holder.comingStamp = 0;

        // Example: with currentStopIndex 3, row 4 shows this icon.
        holder.prevStopCurrentIcon.setVisibility(position - 1 == currentStopIndex ? View.VISIBLE : View.INVISIBLE);
        if (position == getItemCount() - 1) {
            bindLastMidLine(holder, position, routeStopsBean);
        } else {
            bindMidLine(holder, position, routeStopsBean);
        }

        if (filteredStops == null) {
            holder.alertIcon.setVisibility(routeStopsBean.isAlert() ? View.VISIBLE : View.GONE);
            // An alert type of 1 picks the get-on reminder icon; any other value picks the get-off
            // icon.
            holder.alertIcon.setImageResource(routeStopsBean.getAlertType() == 1 ? R.drawable.get_on_remind_icon_new : R.drawable.get_off_remind_icon_new);
            bindMidBuses(holder, position, stop.getBuses());
        } else {
            if (position < filteredStops.size()) {
                holder.alertIcon.setVisibility(filteredStops.get(position) != null && filteredStops.get(position).isAlert() ? View.VISIBLE : View.GONE);
                if (filteredStops.get(position) != null)
                    holder.alertIcon.setImageResource(filteredStops.get(position).getAlertType() == 1 ? R.drawable.get_on_remind_icon_new : R.drawable.get_off_remind_icon_new);

                bindMidBuses(holder, position, filteredStops.get(position) != null ? filteredStops.get(position).getBuses() : null);
            }
        }

        if (listener != null) {
            // Both containers route through handleItemClick, so whether a tap reaches the listener
            // depends on the tags bindBusIcon set on each container.
            holder.arrivedCarContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleItemClick(v, position);
                }
            });
            holder.comingCarContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleItemClick(v, position);
                }
            });
        }
    }

    /**
     * Hides the end-only views from accessibility, then delegates to bindMidHolder, which handles
     * the stop button, bus counting and the last-segment colouring. The end current-stop icon is
     * set afterwards, so bindMidHolder cannot overwrite it.
     */
    public final void bindEndHolder(final EndViewHolder holder, final int position, final StopsBean stop, RouteStopBean routeStopsBean) {
        if (AppUtils.isTalkBackEnabled()) {
            if (null != holder.endItemContent) {
                AccessibilityUtils.setAccessible(holder.endItemContent, false);
            }
            AccessibilityUtils.setAccessible(holder.endCurrentStopIcon, false);
            AccessibilityUtils.setAccessible(holder.endStopInfoLayout, false);
            AccessibilityUtils.setAccessible(holder.stopSeqNo, false);
            AccessibilityUtils.setAccessible(holder.stopName, false);
            AccessibilityUtils.setAccessible(holder.metroLineView, false);
            AccessibilityUtils.setAccessible(holder.activityImage, false);
            AccessibilityUtils.setAccessible(holder.alertIcon, false);
        }

        bindMidHolder(holder, position, stop, routeStopsBean);
        holder.endCurrentStopIcon.setVisibility(position == currentStopIndex ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * Counts only arrived buses; buses not yet arrived at the first stop are ignored. The first
     * arrived bus names the label, while busType and arrivedBusId are overwritten by each arrived
     * bus, so the last one wins. Sign data comes from the last signed arrived bus.
     */
    public final void bindStartBuses(StartViewHolder holder, int position, List<BusesBean> buses) {
        Logger2.logDebug("refreshLeftHolder", "数字" + position);

        if (buses != null && buses.size() != 0) {
            for (BusesBean bus : buses) {
                if (bus == null) {
                    continue;
                }
                boolean isArrive = bus.isArrive();
                boolean isLastBus = bus.isLastBus();
                boolean isSign = bus.isSign();
                String id = bus.getBusId();
                if (isArrive) {
                    if (holder.arrivedBusCount == 0) {
                        holder.busNoText.setText(bus.getBusNo());
                    }
                    holder.arrivedBusCount += 1;
                    holder.busType = bus.getType();
                    holder.arrivedBusId = bus.getBusId();

                    if (bus.getBusTags() != null) {
                        holder.barrierFree = bus.getBusTags().getBarrierFreeEnable();
                    } else {
                        holder.barrierFree = 0;
                    }

                    if (isSign) {
                        holder.arrivedBusSign = true;
                        holder.arrivedAlertId = bus.getAlertId();
                        holder.arrivedBusId = bus.getBusId();
                        holder.arrivedPreCount = bus.getPreCount();
                        holder.arrivedStamp = bus.getStamp();
                    }
                    if (!TextUtils.isEmpty(id) && id.equals(selectedBusId)) {
                        // The match is recorded in comingBusSelected, and the isLine argument
                        // below reads that same field.
                        holder.comingBusSelected = true;
                    }
                    if (isLastBus) {
                        holder.arrivedLastBusCount += 1;
                    }
                }
            }

            // busCount is passed as 1, not as the arrived count, so the start row uses
            // bindBusIcon's single-bus branch whenever the list is non-empty. lastBusCount still
            // picks the last-bus image.
            bindBusIcon(1, holder.arrivedLastBusCount, holder.busType, holder.carIcon, position, holder.arrivedBusCount > 0 && holder.comingBusSelected, holder.signIcon, holder.arrivedBusSign, holder.arrivedAlertId, holder.arrivedBusId, holder.arrivedPreCount, holder.arrivedStamp, holder.carIconContainer, holder);
            setCurrentStopVisibility(holder.arrivedBusCount, position, holder.currentStopIcon);
            // The bus number label is only shown or hidden while this preference is true;
            // otherwise its visibility is left as it was.
            if (PrefsUtils.getBoolean("is_showed_card_no_tip", false)) {
                if (holder.arrivedBusCount >= 1) {
                    holder.busNoText.setVisibility(View.VISIBLE);
                } else {
                    holder.busNoText.setVisibility(View.GONE);
                }
            }
        } else {
            // With no buses the icons are hidden and the container is marked unclickable; the mark
            // flag set below only matters if bindBusIcon runs in the next-bus branch.
            holder.carIcon.setVisibility(View.INVISIBLE);
            holder.busMarker.setVisibility(View.INVISIBLE);
            holder.signIcon.setVisibility(View.INVISIBLE);
            holder.carIconContainer.setTag(R.id.tag_buslinedetail_canclick, false);
            if (BusMarkCache.isReplaceAllBus(routeId)) {
                holder.useMarkIcon = true;
                holder.markIcon = BusMarkCache.getIconSmall(routeId);
            }
            if (nextBuses != null) {
                // At position 0 with a non-empty next bus number, that number is shown and
                // bindBusIcon runs with a count of 1, which makes the icon visible and the
                // container clickable.
                if (position == 0 && !TextUtils.isEmpty(nextBuses.getNextBusNo())) {
                    holder.busNoText.setText(nextBuses.getNextBusNo());
                    bindBusIcon(1, holder.arrivedLastBusCount, holder.busType, holder.carIcon, position, holder.arrivedBusCount > 0 && holder.comingBusSelected,
                            holder.signIcon, holder.arrivedBusSign, holder.arrivedAlertId, holder.arrivedBusId, holder.arrivedPreCount, holder.arrivedStamp,
                            holder.carIconContainer, holder);
                    setCurrentStopVisibility(holder.arrivedBusCount, position, holder.currentStopIcon);
                    if (PrefsUtils.getBoolean("is_showed_card_no_tip", false)) {
                        holder.busNoText.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.busNoText.setVisibility(View.GONE);
                }
            } else {
                holder.busNoText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Splits buses into arrived and not-arrived groups and counts each. The first bus of a group
     * names its label, and the last bus of a group sets its id, unless a signed bus is met later.
     * busType is shared, so the last bus processed decides the type for both icons. Example: A
     * arrived, B coming, C coming and last bus gives arrived 1, coming 2 and coming last 1.
     */
    public final void bindMidBuses(MidViewHolder holder, int position, List<BusesBean> buses) {

        //需要展示车辆、以及车预计存在可能性
        if (buses != null && buses.size() != 0) {
            for (BusesBean bus : buses) {
                if (bus == null)
                  continue;

                boolean isArrive = bus.isArrive();
                boolean isLastBus = bus.isLastBus();
                boolean isSign = bus.isSign();

                //判断是否为无障碍车辆
                if (bus.getBusTags() != null) {
                    // Overwritten for each bus, so the last bus's barrier-free value applies to
                    // both icons of the row.
                    holder.barrierFree = bus.getBusTags().getBarrierFreeEnable();
                } else {
                    holder.barrierFree = 0;
                }
                // The mark icon is used when the route replaces all buses or this bus number has a
                // promotion; once set it stays on for the rest of the row.
                if (BusMarkCache.isReplaceAllBus(routeId)) {
                    holder.useMarkIcon = true;
                    holder.markIcon = BusMarkCache.getIconSmall(routeId);
                } else if (!TextUtils.isEmpty(BusMarkCache.getPromotionByBusId(bus.getBusNo()))) {
                    holder.useMarkIcon = true;
                    holder.markIcon = BusMarkCache.getIconSmall(routeId);
                }

                if (isArrive) {

                    //车辆已到站，显示第一辆车的车牌
                    if (holder.arrivedBusCount == 0) {
                        holder.arrivedBusNoText.setText(bus.getBusNo());
                    }
                    holder.arrivedBusCount += 1;
                    holder.busType = bus.getType();

                    //判断到达车辆是否为被选中车辆
                    if (!TextUtils.isEmpty(bus.getBusId())) {
                        if (bus.getBusId().equals(selectedBusId)) {
                            holder.arrivedBusSelected = true;
                        }
                    }

                    //末班车计数
                    if (isLastBus) {
                        holder.arrivedLastBusCount += 1;
                    }
                    holder.arrivedBusId = bus.getBusId();
                    if (isSign) {
                        //判断是否需要提醒车辆，保存对应的数据
                        holder.arrivedBusSign = true;
                        holder.arrivedAlertId = bus.getAlertId();
                        holder.arrivedBusId = bus.getBusId();
                        holder.arrivedPreCount = bus.getPreCount();
                        holder.arrivedStamp = bus.getStamp();
                    }

                } else {

                    //车辆未到站，显示第一辆车的车牌
                    if (holder.comingBusCount == 0) {
                        holder.comingBusNoText.setText(bus.getBusNo());
                    }
                    holder.comingBusCount += 1;
                    holder.busType = bus.getType();
                    if (!TextUtils.isEmpty(bus.getBusId())) {
                        if (bus.getBusId().equals(selectedBusId)) {
                            holder.comingBusSelected = true;
                        }
                    }
                    if (isLastBus) {
                        holder.comingLastBusCount += 1;
                    }
                    holder.comingBusId = bus.getBusId();
                    if (isSign) {
                        holder.comingBusSign = true;
                        holder.comingAlertId = bus.getAlertId();
                        holder.comingBusId = bus.getBusId();
                        holder.comingPreCount = bus.getPreCount();
                        holder.comingStamp = bus.getStamp();
                    }
                }
            }

            //已到车辆，设置UI显示
            bindBusIcon(holder.arrivedBusCount, holder.arrivedLastBusCount, holder.busType, holder.arrivedCarIcon, position, holder.arrivedBusCount > 0 && holder.arrivedBusSelected, holder.arrivedSignIcon, holder.arrivedBusSign, holder.arrivedAlertId, holder.arrivedBusId, holder.arrivedPreCount, holder.arrivedStamp, holder.arrivedCarContainer, holder);
            //未到车辆，设置UI显示
            bindBusIcon(holder.comingBusCount, holder.comingLastBusCount, holder.busType, holder.comingCarIcon, position, holder.comingBusCount > 0 && holder.comingBusSelected, holder.comingSignIcon, holder.comingBusSign, holder.comingAlertId, holder.comingBusId, holder.comingPreCount, holder.comingStamp, holder.comingCarContainer, holder);
            // Runs after bindStopCommon so that arrived buses can hide the current-stop icon it
            // showed.
            setCurrentStopVisibility(holder.arrivedBusCount, position, holder.currentStopIcon);

        } else {

            //无需具体展示车辆
            holder.comingCarIcon.setVisibility(View.INVISIBLE);
            holder.comingBusMarker.setVisibility(View.INVISIBLE);
            holder.arrivedCarIcon.setVisibility(View.INVISIBLE);
            holder.arrivedBusMarker.setVisibility(View.INVISIBLE);
            holder.arrivedSignIcon.setVisibility(View.INVISIBLE);
            holder.comingSignIcon.setVisibility(View.INVISIBLE);
            // With no buses neither container can be tapped through handleItemClick.
            holder.arrivedCarContainer.setTag(R.id.tag_buslinedetail_canclick, false);
            holder.comingCarContainer.setTag(R.id.tag_buslinedetail_canclick, false);
        }

        // Label visibility is updated only while this preference is true; otherwise both labels
        // keep their previous visibility.
        if (PrefsUtils.getBoolean("is_showed_card_no_tip", false)) {
            if (holder.arrivedBusCount >= 1) {
                holder.arrivedBusNoText.setVisibility(View.VISIBLE);
            } else {
                holder.arrivedBusNoText.setVisibility(View.GONE);
            }

            if (holder.comingBusCount >= 1) {
                holder.comingBusNoText.setVisibility(View.VISIBLE);
            } else {
                holder.comingBusNoText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否可能点击
     */
    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
        // Rebinding every row re-applies clickEnabled to the TalkBack flags of stop buttons and
        // car icons.
        notifyDataSetChanged();
    }

    /**
     * @param position 站点位置，大于选中站时显示灰色图标
     */
    public final void bindBusIcon(int busCount, int lastBusCount, int busType, final ImageView carIcon, int position, boolean
            isLine, ImageView signIcon, boolean isSign, int alertId, String busId, int precount, int stamp, RelativeLayout
                                     llCarIconContainer, StopViewHolder holder) {

        // Draws one car icon and its sign icon and stores the tap data as tags on the container.
        // busCount picks the branch: more than one gives the double image, exactly one gives the
        // single or typed image, and zero hides both icons. Under TalkBack the icon is exposed as
        // a bus button only while clickEnabled is true, because the last setAccessible call wins.
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setAccessible(carIcon, true);
            AccessibilityUtils.setContentDescription(carIcon, "按钮，公交车");
            AccessibilityUtils.setAccessible(carIcon, clickEnabled);
        }
        signIcon.setVisibility(isSign ? View.VISIBLE : View.GONE);
        // The sign image depends on whether this row lies after the selected stop and on the bus's
        // stamp.
        final int icon = SignIconResources.getSignStateIcon(position > selectedIndex, stamp);
        signIcon.setImageResource(icon);

        // isLine enlarges the sign icon to 28dp with a 4dp margin, otherwise it is 20dp with 3dp;
        // the cast requires a RelativeLayout parent.
        RelativeLayout.LayoutParams signIconParams = (RelativeLayout.LayoutParams) signIcon.getLayoutParams();
        signIconParams.width = AppUtils.dpToPx(isLine ? 28 : 20);
        signIconParams.height = AppUtils.dpToPx(isLine ? 28 : 20);
        signIconParams.bottomMargin = AppUtils.dpToPx(isLine ? 4 : 3);
        signIcon.setLayoutParams(signIconParams);

        // These tags are what handleItemClick reads when the container is tapped.
        llCarIconContainer.setTag(R.id.tag_buslinedetail_busid, busId);
        llCarIconContainer.setTag(R.id.tag_buslinedetail_bus_precount, precount);
        llCarIconContainer.setTag(R.id.tag_buslinedetail_sign, isSign);

        // A container is tappable only when its group holds at least one bus.
        llCarIconContainer.setTag(R.id.tag_buslinedetail_canclick, busCount > 0);

        RelativeLayout.LayoutParams carIconParams = (RelativeLayout.LayoutParams) carIcon.getLayoutParams();
        carIconParams.topMargin = AppUtils.dpToPx(isLine ? 4 : 0);
        carIcon.setLayoutParams(carIconParams);

        // URL of the barrier-free icon from preferences, with an empty default; it is loaded only
        // for barrier-free buses.
        final String barrierFreeIcon = PrefsUtils.getString("BARRIER_FREE_ICON", "");

        if (busCount > 1) {
            carIcon.setVisibility(View.VISIBLE);
            // For several buses the setdebus tag carries the sign flag, so the listener's first
            // argument is true only when a signed bus is in the group.
            llCarIconContainer.setTag(R.id.tag_buslinedetail_setdebus, isSign);
            llCarIconContainer.setTag(R.id.tag_buslinedetail_alertid, alertId);

            //车辆有专属标识时加载标识图标，否则无障碍车辆加载无障碍图标
            if (holder.useMarkIcon) {
                // The mark image loads asynchronously with disk caching and is set on the icon
                // when ready; until then the icon shows whatever it had.
                Glide.with(context)
                        .asBitmap()
                        .load(BusMarkCache.getIconSmall(routeId))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(RequestOptions.skipMemoryCacheOf(false))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap> transition) {
                                carIcon.setImageBitmap(resource);
                            }
                        });

            } else if (holder.barrierFree == 1) {
                Glide.with(context)
                        .asBitmap()
                        .load(barrierFreeIcon)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(RequestOptions.skipMemoryCacheOf(false))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap> transition) {
                                carIcon.setImageBitmap(resource);
                            }
                        });

            } else {
                // Rows after the selected stop get the gray double image. Otherwise any last bus
                // in the group selects the last-bus image, and isLine picks the 32 or 24 size.
                if (position > selectedIndex) {
                    carIcon.setImageResource(R.drawable.car_double_gray_24);
                } else {
                    if (lastBusCount >= 1) {
                        carIcon.setImageResource(isLine ? R.drawable.car_has_lastbus_32 : R.drawable.car_has_lastbus_24);
                    } else {
                        carIcon.setImageResource(isLine ? R.drawable.car_double_32 : R.drawable.car_double_24);
                    }
                }
            }

        } else if (busCount == 1) {

            carIcon.setVisibility(View.VISIBLE);
            // For a single bus the setdebus tag is always true.
            llCarIconContainer.setTag(R.id.tag_buslinedetail_setdebus, true);
            llCarIconContainer.setTag(R.id.tag_buslinedetail_alertid, alertId);

            //车辆有专属标识时加载标识图标，否则无障碍车辆加载无障碍图标
            if (holder.useMarkIcon) {
                Glide.with(context)
                        .asBitmap()
                        .load(BusMarkCache.getIconSmall(routeId))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(RequestOptions.skipMemoryCacheOf(false))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap> transition) {
                                carIcon.setImageBitmap(resource);
                            }
                        });

            } else if (holder.barrierFree == 1) {
                Glide.with(context)
                        .asBitmap()
                        .load(barrierFreeIcon)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(RequestOptions.skipMemoryCacheOf(false))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap> transition) {
                                carIcon.setImageBitmap(resource);
                            }
                        });

            } else {
                if (position > selectedIndex) {
                    // Rows after the selected stop get the gray single image regardless of bus
                    // type.
                    carIcon.setImageResource(R.drawable.car_x_gray_24);
                } else {

                    if (lastBusCount == 1) {
                        carIcon.setImageResource(isLine ? R.drawable.last_bus_32 : R.drawable.last_bus_24);
                    } else {

                        // Types 0 to 3 choose their own image, and any other type falls back to
                        // the same image as type 0.
                        switch (busType) {
                            case 0: {
                                carIcon.setImageResource(isLine ? R.drawable.car_x_32 : R.drawable.car_x_24);
                                break;
                            }
                            case 1: {
                                carIcon.setImageResource(isLine ? R.drawable.car_type_1_x_32 : R.drawable.car_type_1_x_24);
                                break;
                            }
                            case 2: {
                                carIcon.setImageResource(isLine ? R.drawable.car_type_2_x_32 : R.drawable.car_type_2_x_24);
                                break;
                            }
                            case 3: {
                                carIcon.setImageResource(isLine ? R.drawable.car_type_3_x_32 : R.drawable.car_type_3_x_24);
                                break;
                            }
                            default:
                                carIcon.setImageResource(isLine ? R.drawable.car_x_32 : R.drawable.car_x_24);
                                break;
                        }

                    }
                }
            }
        } else {

            // No bus: both icons hidden and setdebus false; canclick was already set false above,
            // since busCount is 0.
            carIcon.setVisibility(View.GONE);
            signIcon.setVisibility(View.GONE);
            llCarIconContainer.setTag(R.id.tag_buslinedetail_setdebus, false);
        }
    }


    /**
     * The last row has only an incoming segment, trafficList entry position-1, and applies it only
     * when that segment ends at this stop. Example: with ten stops, row 9 needs at least nine
     * entries and entry 8's end stop id equal to this stop's id; otherwise both lines stay normal.
     */
    public final void bindLastMidLine(MidViewHolder holder, int position, RouteStopBean routeBean) {

        holder.leftLine.setBackgroundResource(R.drawable.shape_line_right_normal);
        holder.rightLine.setBackgroundResource(R.drawable.shape_line_right_normal);

        if (position > 0 && trafficList.size() > position - 1) {
            RouteTrafficInfo.ItemBean.TrafficBean item = trafficList.get(position - 1);
            if (item != null && !TextUtils.isEmpty(routeBean.getStopId()) && routeBean.getStopId().equals(item.getEndStopId())) {
                // 1 畅通，2 拥堵，3 严重拥堵
                switch (item.getTrafficStatus()) {
                    case 1:
                        holder.leftLine.setBackgroundResource(R.drawable.shape_line_right_normal);
                        holder.rightLine.setBackgroundResource(R.drawable.shape_line_right_normal);
                        break;
                    case 2:
                        holder.leftLine.setBackgroundResource(R.drawable.shape_line_right_congestion);
                        holder.rightLine.setBackgroundResource(R.drawable.shape_line_right_congestion);
                        break;
                    case 3:
                        holder.leftLine.setBackgroundResource(R.drawable.shape_line_right_severe_congestion);
                        holder.rightLine.setBackgroundResource(R.drawable.shape_line_right_severe_congestion);
                        break;
                    default:
                        // For an unknown status only leftLine changes; rightLine keeps the normal
                        // shape set at the top.
                        holder.leftLine.setBackgroundResource(R.drawable.shape_line_mid);
                        break;
                }
            }
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stop names and lines always come from stops; filteredStops only affects the alert and
        // bus parts inside the kind-specific binders.
        StopsBean stop = stops.get(position);

        // A null stop or route stop returns before any binding, so the recycled row keeps its
        // previous contents.
        if (stop == null) {
            return;
        }
        RouteStopBean routeStopsBean = stop.getRouteStop();

        if (routeStopsBean == null) {
            return;
        }
        // The cast requires every holder from onCreateViewHolder to be a StopViewHolder.
        final StopViewHolder stopViewHolder = (StopViewHolder) holder;
        bindStopCommon(stopViewHolder, position, stop, routeStopsBean);

        // EndViewHolder is tested before MidViewHolder because an end holder is also accepted by
        // bindMidHolder, and testing Mid first would skip bindEndHolder.
        if (holder instanceof StartViewHolder) {
            bindStartHolder((StartViewHolder) holder, position, stop, routeStopsBean);
        } else if (holder instanceof EndViewHolder) {
            bindEndHolder((EndViewHolder) holder, position, stop, routeStopsBean);
        } else if (holder instanceof MidViewHolder) {
            bindMidHolder((MidViewHolder) holder, position, stop, routeStopsBean);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (TYPE_START == viewType) {
            // Layouts are inflated with the application context from AppUtils rather than the
            // parent's context.
            return new StartViewHolder(LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.item_busline_start, parent, false));
        } else if (TYPE_MID == viewType) {
            return new MidViewHolder(LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.item_busline_mid, parent, false));
        } else {
            return new EndViewHolder(LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.item_busline_end, parent, false));
        }
    }

    /**
     * Requires more than position traffic entries so that both the incoming segment (position-1)
     * and the outgoing segment (position) exist. Each segment colours its line only if it ends at,
     * or starts at, this stop. Example: row 3 uses entry 2 if its end stop is this stop and entry
     * 3 if its start stop is this stop; with exactly three entries both lines stay normal.
     */
    public final void bindMidLine(MidViewHolder holder, int position, RouteStopBean routeBean) {
        holder.leftLine.setBackgroundResource(R.drawable.shape_line_mid_normal);
        holder.rightLine.setBackgroundResource(R.drawable.shape_line_mid_normal);

        if (position > 0) {
            if (trafficList.size() > position) {
                RouteTrafficInfo.ItemBean.TrafficBean incomingSegment = trafficList.get(position - 1);
                RouteTrafficInfo.ItemBean.TrafficBean outgoingSegment = trafficList.get(position);
                if (incomingSegment != null && !TextUtils.isEmpty(routeBean.getStopId()) && routeBean.getStopId().equals(incomingSegment.getEndStopId())) {
                    switch (incomingSegment.getTrafficStatus()) {
                        case 1:
                            holder.leftLine.setBackgroundResource(R.drawable.shape_line_mid_normal);
                            break;
                        case 2:
                            holder.leftLine.setBackgroundResource(R.drawable.shape_line_mid_congestion);
                            break;
                        case 3:
                            holder.leftLine.setBackgroundResource(R.drawable.shape_line_mid_severe_congestion);
                            break;
                        default:
                            holder.leftLine.setBackgroundResource(R.drawable.shape_line_mid);
                            break;
                    }
                }
                if (outgoingSegment != null && !TextUtils.isEmpty(routeBean.getStopId()) && routeBean.getStopId().equals(outgoingSegment.getStartStopId())) {
                    switch (outgoingSegment.getTrafficStatus()) {
                        case 1:
                            holder.rightLine.setBackgroundResource(R.drawable.shape_line_mid_normal);
                            break;
                        case 2:
                            holder.rightLine.setBackgroundResource(R.drawable.shape_line_mid_congestion);
                            break;
                        case 3:
                            holder.rightLine.setBackgroundResource(R.drawable.shape_line_mid_severe_congestion);
                            break;
                        default:
                            holder.leftLine.setBackgroundResource(R.drawable.shape_line_mid);
                            break;
                    }
                }
            }
        }
    }

    public void setFilteredStops(ArrayList<StopsBean> filteredStops) {
        // Passing null makes the binders read alerts and buses from stops again.
        this.filteredStops = filteredStops;
        notifyDataSetChanged();
    }

    /**
     * Only the current-stop row is touched; every other row keeps the visibility set by
     * bindStopCommon.
     */
    public final void setCurrentStopVisibility(int bussize, int layoutPosition, ImageView currentStopIcon) {
        //如果当前站是有车辆 则不显示 站点图标
        if (layoutPosition == currentStopIndex) {
            if (bussize > 0) {
                currentStopIcon.setVisibility(View.INVISIBLE);
            } else {
                currentStopIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        // Every row is rebound because the selection affects name style, dots, gray icons and sign
        // icons across the list.
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * The start row reads only the first segment and colours it when that segment starts at this
     * stop; a status other than 1, 2 or 3 keeps the normal shape.
     */
    public final void bindStartLine(StartViewHolder holder, RouteStopBean routeBean) {
        holder.startLine.setBackgroundResource(R.drawable.shape_line_left_normal);
        if (trafficList.size() > 0) {
            RouteTrafficInfo.ItemBean.TrafficBean item = trafficList.get(0);
            if (item != null && !TextUtils.isEmpty(routeBean.getStopId()) && routeBean.getStopId().equals(item.getStartStopId())) {
                switch (item.getTrafficStatus()) {
                    case 1:
                        holder.startLine.setBackgroundResource(R.drawable.shape_line_left_normal);
                        break;
                    case 3:
                        holder.startLine.setBackgroundResource(R.drawable.shape_line_left_severe_congestion);
                        break;
                    case 2:
                        holder.startLine.setBackgroundResource(R.drawable.shape_line_left_congestion);
                        break;
                }
            }
        }
    }

    public void setTrafficList(List<RouteTrafficInfo.ItemBean.TrafficBean> trafficList) {
        // Must not be null: each line binder calls size() on this list.
        this.trafficList = trafficList;
        notifyDataSetChanged();

    }

    public List<RouteTrafficInfo.ItemBean.TrafficBean> getTrafficList() {
        // Returns the adapter's own list reference, not a copy.
        return trafficList;
    }

    @Override
    public int getItemCount() {
        // A null stop list shows no rows.
        return stops == null ? 0 : stops.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so with stable ids enabled a row keeps its id by position, not by
        // stop.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // In a one-stop list position 0 is both first and last and is bound as TYPE_START.
        if (position == 0) {
            return TYPE_START;
        } else if (position == getItemCount() - 1) {
            return TYPE_END;
        } else {
            return TYPE_MID;
        }
    }

    public void setCurrentStopIndex(int currentStopIndex) {
        // No notify call here, so the change shows only after the caller notifies or the rows
        // rebind.
        this.currentStopIndex = currentStopIndex;
    }

    public void setSelectedBusId(String selectedBusId) {
        // No notify call; selection styling updates on the next bind.
        this.selectedBusId = selectedBusId;
    }

    public void setListener(LineListener listener) {
        // Rows bound before this is set have no click listeners until they are bound again.
        this.listener = listener;
    }

    public void setNextBuses(NextBusesBean nextBuses) {
        // No notify call; the first row picks it up on its next bind.
        this.nextBuses = nextBuses;
    }
}
