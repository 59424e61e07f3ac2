/*
 * Lists the bus routes serving a station. Each row shows the route name, the terminal and the
 * arrival of the first and second approaching buses, or a no-bus description. bindBusTime formats
 * one bus into a TextView and reports whether a bus was shown. onBindViewHolder uses that result
 * to style the first-bus line and the signal icon. updateRoutes swaps the data. stationName is set
 * separately and only copied into a BusBean built during binding.
 */
package busline2;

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

import app.api2.FavoriteManager;

import bus.RouteClickListener;

import com.bumptech.glide.Glide;
import com.torratix.dtcommon.R;
import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dtcommon.bean.BusesBean;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.RoutesBean;

import java.util.Date;
import java.util.List;

import viewholder.RouteHolder;

import app.util2.AppUtils;

public class RouteListAdapter extends RecyclerView.Adapter<RouteHolder> {

    public List<RoutesBean> routes;
    public String stationName;
    public boolean showNoBus = false;
    /**
     * This field is overwritten on every bind, so it holds whichever row was bound last.
     */
    public RoutesBean currentRoute;
    public FavoriteManager stateHolder = new FavoriteManager();

    public RouteListAdapter(List<RoutesBean> routes) {
        this.routes = routes;
    }

    public RouteListAdapter(List<RoutesBean> routes, boolean showNoBus) {
        this.routes = routes;
        this.showNoBus = showNoBus;
    }

    /**
     * Gives the first character style11 and the rest style4. Unlike the CarArrivalAdapter version
     * it adds no prefix, so callers supply 约 themselves. The text must be non-empty, or the first
     * span's end of 1 exceeds the length and setSpan throws.
     */
    public static SpannableString createStyledText(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(
                new TextAppearanceSpan(AppUtils.getAppContext(), R.style.style11),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new TextAppearanceSpan(AppUtils.getAppContext(), R.style.style4),
                1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @NonNull
    @Override
    public RouteHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        return new RouteHolder(layoutInflater.inflate(com.torratix.buslinedetail.R.layout.item_station_line_del, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RouteHolder holder, int position) {
        currentRoute = routes.get(position);
        if (currentRoute != null && currentRoute.getRoute() != null) {
            holder.routeNameText.setText(currentRoute.getRoute().getRouteName());
            holder.terminalText.setText("开往 " + currentRoute.getRoute().getTerminal());
        }
        // Falls back to an empty string when the route or its description is absent. This value
        // feeds both bus lines below.
        SpannableString noBusDesc = new SpannableString(currentRoute != null && !TextUtils.isEmpty(currentRoute.getNoBusDesc()) ? currentRoute.getNoBusDesc() : "");
        holder.firstBusText.setText(noBusDesc);
        // The signal starts hidden and becomes visible only when the first bus yields true from
        // bindBusTime.
        holder.signalImage.setVisibility(View.INVISIBLE);
        Glide.with(AppUtils.getAppContext()).asGif()
                .load(com.torratix.buslinedetail.R.drawable.signal)
                .into(holder.signalImage);
        if (currentRoute != null) {
            RouteBean route = currentRoute.getRoute();
            // Stores the RouteBean, which may be null, on the row view as its tag.
            holder.itemLayout.setTag(route);
            List<BusesBean> buses = currentRoute.getBuses();
            if (buses != null && buses.size() > 0) {
                // The first bus is written with no prefix. Its return value drives the signal
                // visibility, the primary-versus-grey colour and the bold typeface.
                boolean isActiveNext = bindBusTime(buses.get(0), noBusDesc, holder.firstBusText, "");
                holder.signalImage.setVisibility(isActiveNext ? View.VISIBLE : View.INVISIBLE);
                holder.firstBusText.setTextColor(isActiveNext ? AppUtils.getAppContext().getResources().getColor(com.torratix.buslinedetail.R.color.appColorPrimary) : AppUtils.getAppContext().getResources().getColor(com.torratix.buslinedetail.R.color.C666666));
                holder.firstBusText.setTypeface(Typeface.defaultFromStyle(isActiveNext ? Typeface.BOLD : Typeface.NORMAL));
                if (buses.size() > 1) {
                    // The second bus gets the 下辆 prefix, and its return value is ignored.
                    bindBusTime(buses.get(1), noBusDesc, holder.nextBusText, "下辆 ");
                } else {
                    if (!TextUtils.isEmpty(noBusDesc)) {
                        holder.nextBusText.setText("下辆 " + noBusDesc);
                    } else {
                        holder.nextBusText.setText("");
                    }
                }
            } else {
                holder.signalImage.setVisibility(View.INVISIBLE);
                holder.firstBusText.setTextColor(AppUtils.getAppContext().getResources().getColor(com.torratix.buslinedetail.R.color.C666666));
                holder.firstBusText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // With no buses at all, a missing description falls back to the noBus string
                // resource rather than blank text.
                holder.firstBusText.setText(TextUtils.isEmpty(currentRoute.getNoBusDesc()) ? AppUtils.getString(com.torratix.buslinedetail.R.string.noBus) : currentRoute.getNoBusDesc());
                holder.nextBusText.setText("");
            }
            if (route != null) {
                BusBean busBean = new BusBean();
                // Requires a route id that parses as a long. Otherwise parseLong throws.
                busBean.setRouteId(Long.parseLong(route.getRouteId()));
                busBean.setRouteNo(route.getRouteNo());
                busBean.setDirection(route.getDirection());
                busBean.setRouteName(route.getRouteName());
                busBean.setTerminal(route.getTerminal());
                busBean.setStopName(stationName);
            }
            holder.itemLayout.setOnClickListener(new RouteClickListener());

        }
    }

    /**
     * First picks the time text. Zero seconds gives "N站". Absolute mode gives a styled "约<clock> ·
     * N站". Relative mode gives "约<minutes>分钟 · N站". Then the stop count can override it: 1 stop
     * under distance 300 gives will_arrive, and 0 stops gives arrived. A null bus writes the
     * prefix plus noBusDesc and returns false. Every non-null bus returns true.
     */
    public final boolean bindBusTime(BusesBean busesBean, SpannableString noBusDesc, TextView target, String prefix) {
        boolean isAbsoluteTime = AppUtils.isAbsoluteTimeEnabled();
        SpannableString startTime;
        boolean isActiveNext = true;
        if (busesBean != null) {
            long second = busesBean.getTargetSeconds() * 1000 + System.currentTimeMillis();
            Date date = new Date(second);
            if (busesBean.getTargetSeconds() == 0) {
                startTime = new SpannableString(busesBean.getTargetStopCount() + "站");
            } else if (isAbsoluteTime) {
                startTime = createStyledText("约" + AppUtils.formatTimeHourMinuteDate(date) + " · " + busesBean.getTargetStopCount() + "站");
            } else {
                startTime = new SpannableString("约" + AppUtils.minutesFromSeconds(busesBean.getTargetSeconds()) + "分钟 · " + busesBean.getTargetStopCount() + "站");
            }
            // These overrides run after the time is chosen, so the arrival state replaces the time
            // text.
            if (busesBean.getTargetStopCount() == 1) {
                if (busesBean.getTargetDistance() < 300) {
                    startTime = new SpannableString(AppUtils.getString(com.torratix.buslinedetail.R.string.will_arrive));
                }
            } else if (busesBean.getTargetStopCount() == 0) {
                startTime = new SpannableString(AppUtils.getString(com.torratix.buslinedetail.R.string.arrived));
            }
            // With an empty prefix, relative mode sets a String and absolute mode sets the
            // SpannableString, so only absolute mode keeps its styles. A non-empty prefix always
            // flattens the text to a plain String.
            if (prefix.isEmpty()) {
                target.setText(!isAbsoluteTime ? prefix + startTime : startTime);
            } else {
                target.setText(prefix + startTime);
            }
        } else {
            target.setText(prefix + noBusDesc);
            isActiveNext = false;
        }
        return isActiveNext;
    }

    /**
     * Keeps the caller's list reference and rebinds every row.
     */
    public void updateRoutes(List<RoutesBean> routes) {
        this.routes = routes;
        notifyDataSetChanged();
    }

    /**
     * Does not rebind anything. The new name reaches only rows bound afterwards.
     */
    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    @Override
    public int getItemCount() {
        return routes == null ? 0 : routes.size();
    }
}
