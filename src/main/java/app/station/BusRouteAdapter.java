/*
 * Binds each RoutesBean to a station-detail row showing the route name and terminal, the first and
 * next bus arrivals, a favourite toggle and a timetable button. onBindViewHolder formats the first
 * two buses through bindBusTime, which also writes their spoken form into the shared lastText and
 * nextText fields. Those fields feed the row's TalkBack description and are cleared at the end of
 * every bind. Favourites are keyed by route id plus the stopName set through setStopName.
 * bindCollect repaints the icon from favouriteStore after each bind and after each toggle.
 */
package app.station;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dtcommon.bean.BusesBean;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.stationdetail.R;
import com.torratix.ui.iconfont.IconFontView;

import java.util.Date;
import java.util.List;

import app.analytics.RouteNavigator;
import app.api2.FavoriteManager;
import app.data.AppConfigManager;
import app.listener.ClickActionListener;
import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.Logger2;
import app.viewholder.RouteViewHolder;

public class BusRouteAdapter extends RecyclerView.Adapter<RouteViewHolder> {

    /**
     * May be null, in which case getItemCount reports no rows. Individual elements may also be
     * null and are guarded in onBindViewHolder.
     */
    public List<RoutesBean> routes;
    public String stopName;
    /**
     * Overwritten on every bind and read only within that bind. The click listeners capture the
     * local route and busBean instead, so a later bind does not change what an earlier row's
     * buttons act on.
     */
    public RoutesBean currentRoute;
    /**
     * Hides the schedule button, picks the ClickActionListener code (1 in plan mode, 2 otherwise)
     * and picks the tracked event names.
     */
    public boolean planMode = false;

    public BusRouteAdapter(List<RoutesBean> routes) {
        this.routes = routes;
        // Ids come from getItemId, which returns the position, so a row's id follows its index
        // rather than its route.
        setHasStableIds(true);
    }

    public void setRoutes(List<RoutesBean> routes) {
        this.routes = routes;
        // Replaces the list reference and rebinds every row without computing a diff.
        notifyDataSetChanged();
    }

    public BusRouteAdapter(List<RoutesBean> routes, boolean planMode) {
        this.routes = routes;
        this.planMode = planMode;
        setHasStableIds(true);
    }


    @NonNull
    @Override
    public RouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new RouteViewHolder(inflater.inflate(R.layout.item_station_line_scan, parent, false));
    }

    /**
     * A single store shared by all rows, consulted at bind time, on each favourite click and by
     * bindCollect.
     */
    public FavoriteManager favouriteStore = new FavoriteManager();
    /**
     * Scratch text for the spoken form of the first and next bus. bindBusTime and the no-bus
     * branches write them, and the TalkBack description reads them. Every bind ends by resetting
     * both to empty, so one row's text never carries over into the next.
     */
    public String lastText = "";
    public String nextText = "";

    /**
     * Fills a row in this order: title, fallback text, bus times, favourite and schedule
     * listeners, then accessibility labels. A row whose route details are null stops before the
     * listeners are set.
     */
    @Override
    public void onBindViewHolder(@NonNull RouteViewHolder holder, int position) {
        currentRoute = routes.get(position);
        // The first row has no divider above it.
        holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        //公交线路详情
        if (currentRoute != null && currentRoute.getRoute() != null) {
            holder.routeNameView.setText(currentRoute.getRoute().getRouteName());
            holder.terminalView.setText("开往 " + currentRoute.getRoute().getTerminal());
        }

        // Fallback text: the route's no-bus description, or an empty string when that description
        // is missing or the RoutesBean is null. It stays on screen until a bus overrides it.
        SpannableString noBusText = new SpannableString(currentRoute != null && !TextUtils.isEmpty(currentRoute.getNoBusDesc()) ? currentRoute.getNoBusDesc() : "");
        holder.timeView.setText(noBusText);
        lastText = noBusText.toString();

        holder.signalView.setVisibility(View.INVISIBLE);
        // The animated signal is loaded on every bind but stays hidden unless a first bus is
        // found.
        Glide.with(AppUtils.getAppContext()).asGif().load(R.drawable.signal).into(holder.signalView);

        //公交时间
        if (currentRoute != null) {
            // Hidden in plan mode or when the route's plan-time flag is set.
            holder.scheduleView.setVisibility(planMode || currentRoute.getBusPlanTimeAreaFlag() ? View.GONE : View.VISIBLE);

            RouteBean route = currentRoute.getRoute();

            // The tag is null when the row has no route details.
            holder.collectArea.setTag(route);

            List<BusesBean> ssbList = currentRoute.getBuses();

            // Only the first two buses are shown; any further entries are ignored.
            if (ssbList != null && ssbList.size() > 0) {
                // bindBusTime returns false only for a null first element, so a list whose first
                // entry is null is drawn grey, in normal weight, with its fallback text.
                boolean hasBus = bindBusTime(ssbList.get(0), noBusText, holder.timeView, "");
                holder.signalView.setVisibility(hasBus ? View.VISIBLE : View.INVISIBLE);
                holder.timeView.setTextColor(hasBus ? AppUtils.getAppContext().getResources().getColor(R.color.appColorPrimary) : AppUtils.getAppContext().getResources().getColor(R.color.C666666));
                holder.timeView.setTypeface(Typeface.defaultFromStyle(hasBus ? Typeface.BOLD : Typeface.NORMAL));
                // With a single bus, the second line repeats the fallback under the '下辆 ' prefix,
                // or stays blank when there is none. For example, a description 'X' gives '下辆 X'.
                if (ssbList.size() > 1) {
                    //公交时间
                    bindBusTime(ssbList.get(1), noBusText, holder.nextTimeView, "下辆 ");
                } else if (!TextUtils.isEmpty(noBusText)) {
                    holder.nextTimeView.setText("下辆 " + noBusText);
                    nextText = "下辆 " + noBusText;
                } else {
                    holder.nextTimeView.setText("");
                }
            } else {
                // A null or empty bus list shows grey, normal-weight text with the route's
                // description, falling back to the noBus string. lastText mirrors that text for
                // TalkBack.
                holder.signalView.setVisibility(View.INVISIBLE);
                holder.timeView.setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.C666666));
                holder.timeView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.timeView.setText(TextUtils.isEmpty(currentRoute.getNoBusDesc()) ? AppUtils.getString(R.string.noBus) : currentRoute.getNoBusDesc());
                lastText = TextUtils.isEmpty(currentRoute.getNoBusDesc()) ? AppUtils.getString(R.string.noBus) : currentRoute.getNoBusDesc();
                holder.nextTimeView.setText("");
            }

            // A row without route details has nothing to collect or schedule: drop the
            // recycled holder's listeners and stop here.
            if (route == null) {
                holder.collectIcon.setOnClickListener(null);
                holder.scheduleView.setOnClickListener(null);
                lastText = "";
                nextText = "";
                return;
            }
            // Snapshot of the route used as the favourite record. The click listener below
            // captures it, so a toggle acts on this row's route and on the stopName current at
            // bind time.
            BusBean busBean = new BusBean();
            // From here on, station must be non-null and the route id numeric, or
            // Long.parseLong throws.
            busBean.setRouteId(Long.parseLong(route.getRouteId()));
            busBean.setRouteNo(route.getRouteNo());
            busBean.setDirection(route.getDirection());
            busBean.setRouteName(route.getRouteName());
            busBean.setTerminal(route.getTerminal());
            busBean.setRoutNameTag(route.getRoutNameTag());
            busBean.setRouteNoNameTag(currentRoute.getStation().getRouteNoNameTag());
            busBean.setStopName(stopName);
            // Paints the icon from the current favourite state before any click happens.
            bindCollect(holder.collectIcon, busBean);

            holder.collectArea.setOnClickListener(new ClickActionListener(planMode ? 1 : 2));

            // Toggles the favourite keyed by route id and stop name and shows a toast. With
            // TalkBack on, it announces the same label the bind step gives the new state (the
            // non-favourite label after removing, the favourite label after adding).
            holder.collectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (favouriteStore.isFavorite(busBean.getRouteId(), busBean.getStopName())) {
                        //计量
                        AppUtils.trackEvent(planMode ? "NewStationDetailCollect" : "ScanStationDetailCancelCollect");
                        favouriteStore.removeFavorite(busBean.getRouteId(), busBean.getStopName());
                        AppUtils.showToastMessage(AppUtils.getAppContext().getString(R.string.cancel_favourit));
                        if (AppUtils.isTalkBackEnabled()) {
                            AccessibilityUtils.announceText(holder.collectIcon, "按钮，收藏");
                            holder.collectIcon.announceForAccessibility("按钮，收藏");
                        }
                    } else {
                        //计量
                        AppUtils.trackEvent(planMode ? "NewStationDetailCancelCollect" : "ScanStationDetailCollect");
                        favouriteStore.addFavorite(busBean);
                        AppUtils.showToastMessage("收藏成功");
                        if (AppUtils.isTalkBackEnabled()) {
                            AccessibilityUtils.announceText(holder.collectIcon, "按钮，取消收藏");
                            holder.collectIcon.announceForAccessibility("按钮，取消收藏");
                        }
                    }

                    // Repaints after either branch so the icon matches the store.
                    bindCollect(holder.collectIcon, busBean);
                }
            });

            // Opens the timetable only when the latest 'timeTableHost' config exists and its URL
            // is non-empty; otherwise the click does nothing.
            holder.scheduleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //计量
                    AppUtils.trackEvent("ScanStationDetailSchedule");
                    long lineNo = route.getRouteNo();
                    // The direction sent is the route direction minus 3. For example, route number
                    // 12 with direction 4 appends '&routeNo=12&direction=1' to the configured URL.
                    int direction = route.getDirection() - 3;
                    AppConfigManager manager = new AppConfigManager();
                    AppGlobalConfigEntity entity = manager.queryLatestByMainType("timeTableHost");
                    if (entity != null) {
                        String url = entity.getConfig();
                        if (!TextUtils.isEmpty(url)) {
                            url += "&routeNo=" + lineNo + "&direction=" + direction;
                            Logger2.logWarn("地址：", url);
                            RouteNavigator.openBridgeWithCarbonToken(url);
                        }
                    }
                }
            });

            // The icon label matches the favourite state, and the area label joins the route name,
            // terminal and the spoken first and next bus text. nextText is empty here when no
            // second line was written, because the previous bind cleared it.
            if (AppUtils.isTalkBackEnabled()) {
                if (favouriteStore.isFavorite(busBean.getRouteId(), busBean.getStopName())) {
                    AccessibilityUtils.announceText(holder.collectIcon, "按钮，取消收藏");
                } else {
                    AccessibilityUtils.announceText(holder.collectIcon, "按钮，收藏");
                }
                AccessibilityUtils.announceText(holder.collectArea,
                        "按钮，" + currentRoute.getRoute().getRouteName() + "，开往" +
                                currentRoute.getRoute().getTerminal() + "方向，" +
                                lastText + "," + nextText
                );
            }
        }
        // Clears the scratch text so the next bind starts empty; the early return for a null route
        // clears it as well.
        lastText = "";
        nextText = "";
    }

    /**
     * Styles the first character with style11 and the rest with style4. The text must be
     * non-empty, because the first span ends at index 1; bindBusTime passes text that starts with
     * '约'.
     */
    public static SpannableString styleText(String text) {
        SpannableString styledText = new SpannableString(text);
        styledText.setSpan(new TextAppearanceSpan(AppUtils.getAppContext(), com.torratix.dtcommon.R.style.style11), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new TextAppearanceSpan(AppUtils.getAppContext(), com.torratix.dtcommon.R.style.style4), 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    @Override
    public int getItemCount() {
        return routes == null ? 0 : routes.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Writes one bus's arrival text into timeView and stores its spoken form in lastText when tag
     * is empty, or in nextText otherwise. Returns false only for a null bus, after showing tag
     * plus the fallback noBusText.
     */
    public final boolean bindBusTime(BusesBean bus, SpannableString noBusText, TextView timeView, String tag) {
        CharSequence text;
        // Read once so the displayed and spoken text agree within one call.
        boolean absoluteTime  = AppUtils.isAbsoluteTimeEnabled();
        if (bus != null) {
            // Estimated arrival time on the clock, used only in absolute-time mode. For example,
            // 90 target seconds gives now plus 90000 ms.
            long time = System.currentTimeMillis() + (bus.getTargetSeconds() * 1000);
            Date date = new Date(time);
            SpannableString hStr;
            // Zero seconds shows only the stop count; for example, 3 stops gives '3站'.
            if (bus.getTargetSeconds() == 0) {
                SpannableString next = new SpannableString(bus.getTargetStopCount() + "站");

                if (tag.isEmpty()) {
                    lastText = "距此还有" + bus.getTargetStopCount() + "站";
                } else {
                    nextText = tag + "距此还有" + bus.getTargetStopCount() + "站";
                }
                hStr = next;
            } else {
                // Otherwise the text is '约', then either the formatted clock time (styled through
                // styleText) or the minute count followed by '分钟', then ' · ' and the stop count.
                // Example: '约<minutes>分钟 · 4站'.
                hStr = absoluteTime ?
                        styleText("约" + AppUtils.formatTimeHourMinuteDate(date) + " · " + bus.getTargetStopCount() + "站")
                        : new SpannableString("约" + AppUtils.minutesFromSeconds(bus.getTargetSeconds()) + "分钟 · " + bus.getTargetStopCount() + "站")
                ;
                if (tag.isEmpty()) {
                    lastText = absoluteTime ? "约" + AppUtils.formatTimeHourMinuteDate(date) + "到达,距此还有" + bus.getTargetStopCount() + "站" : "约" + AppUtils.minutesFromSeconds(bus.getTargetSeconds()) + "分钟到达,距此还有" + bus.getTargetStopCount() + "站";
                } else {
                    nextText =  absoluteTime ? tag + "约" + AppUtils.formatTimeHourMinuteDate(date) + "到达,距此还有" + bus.getTargetStopCount() + "站" : tag + "约" + AppUtils.minutesFromSeconds(bus.getTargetSeconds()) + "分钟到达,距此还有" + bus.getTargetStopCount() + "站";
                }
            }
            // Proximity overrides the text built above. One stop away with a target distance below
            // 300 shows the will_arrive string; one stop away at 300 or more keeps the time text.
            if (bus.getTargetStopCount() == 1) {
                if (bus.getTargetDistance() < 300) {
                    SpannableString wStr = new SpannableString(AppUtils.getString(R.string.will_arrive));
                    hStr = wStr;
                    if (tag.isEmpty()) {
                        lastText = new SpannableString(AppUtils.getString(R.string.will_arrive)).toString();
                    } else {
                        nextText = tag + new SpannableString(AppUtils.getString(R.string.will_arrive)).toString();
                    }
                }
            } else if (bus.getTargetStopCount() == 0) {
                //到站
                SpannableString aStr = new SpannableString(AppUtils.getString(R.string.arrived));
                // Zero stops replaces the displayed text with the arrived string.
                hStr = aStr;
                if (tag.isEmpty()) {
                    lastText = new SpannableString(AppUtils.getString(R.string.will_arrive)).toString();
                } else {
                    nextText = tag + new SpannableString(AppUtils.getString(R.string.will_arrive)).toString();
                }
            }
            text = hStr;

            // Concatenating with tag turns the text into a plain String and drops its spans. The
            // styleText spans therefore survive only for the first bus in absolute-time mode, and
            // the next-bus line is always plain.
            if (tag.isEmpty()) {
                timeView.setText(absoluteTime ? text : tag + text);
            } else {
                timeView.setText(tag + text);
            }
        } else { //没有匹配到公交数据，显示当前返回消息
            // noBusText holds the route's no-bus text, or is empty.
            timeView.setText(tag + noBusText);
            // tag is empty only for the first bus, so the fallback goes to lastText for the first
            // bus and to nextText for the second.
            if (tag.isEmpty()) {
                lastText = tag + noBusText;
            } else {
                nextText = tag + noBusText;
            }
            return false;
        }
        return true;
    }

    public final void bindCollect(IconFontView signView, BusBean bus) {
        // A null bus leaves the icon unchanged.
        if (bus == null) {
            return;
        }

        // The glyph and its colour depend only on whether the store holds this route id and stop
        // name.
        if (favouriteStore.isFavorite(bus.getRouteId(), bus.getStopName())) {
            signView.setText(AppUtils.getAppContext().getString(R.string.iconfont_collect));
            signView.setIconFontColorResId(R.color.CFF9600);
        } else {
            signView.setText(AppUtils.getAppContext().getString(R.string.iconfont_uncollect));
            signView.setIconFontColorResId(R.color.C666666);
        }
    }

    /**
     * Set this before rows bind. Each bind copies the current value into its BusBean, so rows
     * bound earlier keep the old value (null at first) until they bind again.
     */
    public void setStopName(String stopName) {
        this.stopName = stopName;
    }
}
