/*
 * Binds the buses approaching one station into RecyclerView rows. Each row shows the estimated
 * arrival clock time, the remaining stops and distance, the bus number and plate, the vehicle
 * size, status indicators and a bus icon picked by a priority chain. updateBuses swaps the list
 * and sets viewMode, then rebinds every row. A StopListener registered with setListener receives
 * taps on the status icon. When TalkBack is on, each row also gets one spoken description built
 * from the same values.
 */
package busline2;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bus.StopListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torratix.dtcommon.R;
import com.torratix.dtcommon.bean.BusesBean;

import java.util.Date;
import java.util.List;

import viewholder.CarArrivalHolder;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.BusMarkCache;
import app.util2.PrefsUtils;

public class CarArrivalAdapter extends RecyclerView.Adapter<CarArrivalHolder> {

    public List<BusesBean> buses;
    public String stationName;
    public boolean hasStationIcon;
    public int viewMode;
    public StopListener listener;

    public CarArrivalAdapter(List<BusesBean> buses, String stationName) {
        this.buses = buses;
        this.stationName = stationName;
        // The flag is computed once here. updateBuses does not recompute it, so it reflects the
        // station's mark at construction.
        hasStationIcon = BusMarkCache.isReplaceAllBus(stationName);
        // The stable ids are just positions (see getItemId), so an id follows a slot in the list,
        // not a particular bus.
        setHasStableIds(true);
    }

    /**
     * Prepends 约 and gives that one character style11 and the rest style10. Input of length n
     * yields spans [0,1) and [1,n+1). For example, input "08:15" becomes "约08:15" with style10
     * over [1,6).
     */
    public static SpannableString createStyledText(String text) {
        String newText = "约" + text;
        SpannableString spannableString = new SpannableString(newText);
        spannableString.setSpan(
                new TextAppearanceSpan(AppUtils.getAppContext(), R.style.style11),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new TextAppearanceSpan(AppUtils.getAppContext(), R.style.style10),
                1, newText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @NonNull
    @Override
    public CarArrivalHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        return new CarArrivalHolder(layoutInflater.inflate(com.torratix.buslinedetail.R.layout.layout_bus_line_car_more, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CarArrivalHolder holder, int position) {
        // The signal GIF is loaded on every bind, before the null check and whether or not it ends
        // up visible.
        Glide.with(AppUtils.getAppContext()).asGif()
                .load(com.torratix.buslinedetail.R.drawable.signal)
                .into(holder.signalImage);

        BusesBean busesBean = buses.get(position);

        // A null entry returns here, so none of the row's text, visibility or icon is set for that
        // position.
        if (busesBean == null) {
            return;
        }
        holder.vehicleSizeText.setText(TextUtils.isEmpty(busesBean.getCarTypeVehicleSize()) ? "" : busesBean.getCarTypeVehicleSize());
        holder.vehicleSizeText.setVisibility(TextUtils.isEmpty(busesBean.getCarTypeVehicleSize()) ? View.GONE : View.VISIBLE);

        // A status of 0 shows the animated signal and 1 shows the tappable status icon. Any other
        // value hides both.
        holder.signalImage.setVisibility(busesBean.getAppBusStatus() == 0 ? View.VISIBLE : View.GONE);

        holder.statusIcon.setVisibility(busesBean.getAppBusStatus() == 1 ? View.VISIBLE : View.GONE);

        // Seconds are scaled to milliseconds and added to the current time. For example, 300
        // seconds gives now plus 300000 ms.
        long arrivalMillis = busesBean.getTargetSeconds() * 1000 + System.currentTimeMillis();
        // Zero stops gives 已到站. Exactly one stop with a target distance under 300 gives 即将到站.
        // Anything else gives the count, so 1 stop at 450 yields "1站".
        String stopCountText = busesBean.getTargetStopCount() == 0 ? "已到站" :
                (busesBean.getTargetStopCount() == 1 && busesBean.getTargetDistance() < 300) ? "即将到站" : busesBean.getTargetStopCount() + "站";
        String tag = stopCountText + "/" + AppUtils.formatDistance(busesBean.getTargetDistance());

        Date date = new Date(arrivalMillis);
        // Zero seconds shows a dash placeholder rather than the current clock time.
        holder.arrivalTimeText.setText(busesBean.getTargetSeconds() == 0 ? "-- : --" : createStyledText(AppUtils.formatTimeHourMinuteDate(date)));
        // The tag text is set in both modes. viewMode 0 only decides whether it is visible.
        if (viewMode == 0) {
            holder.stopInfoText.setText(tag);
            holder.stopInfoText.setVisibility(View.VISIBLE);
        } else {
            holder.stopInfoText.setText(tag);
            holder.stopInfoText.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the bus number's space in the layout when there is no
        // number.
        holder.busNoText.setVisibility(TextUtils.isEmpty(busesBean.getBusNo()) ? View.INVISIBLE : View.VISIBLE);
        holder.busNoText.setText(TextUtils.isEmpty(busesBean.getBusNo()) ? "" : ("编号" + busesBean.getBusNo()));
        holder.busPlateText.setText(TextUtils.isEmpty(busesBean.getBusPlate()) ? "" : busesBean.getBusPlate());

        // The icon priority is: the station-wide replacement icon, then a promotional icon keyed
        // by bus number, then the barrier-free icon URL from preferences. Failing all three, a
        // local last-bus or default drawable is used.
        if (hasStationIcon) {
            Glide.with(AppUtils.getAppContext())
                    .load(BusMarkCache.getIconSmall(this.stationName))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .apply(RequestOptions.skipMemoryCacheOf(false))
                    .into(holder.busIconImage);
        } else if (!TextUtils.isEmpty(BusMarkCache.getPromotionByBusId(busesBean.getBusNo()))) {
            Glide.with(AppUtils.getAppContext())
                    .load(BusMarkCache.getIconSmall(busesBean.getBusNo()))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .apply(RequestOptions.skipMemoryCacheOf(false))
                    .into(holder.busIconImage);
        } else if (busesBean.getBusTags() != null && busesBean.getBusTags().getBarrierFreeEnable() == 1) {
            String iconUrl = PrefsUtils.getString("BARRIER_FREE_ICON", "");
            Glide.with(AppUtils.getAppContext()).load(iconUrl)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .apply(RequestOptions.skipMemoryCacheOf(false))
                    .into(holder.busIconImage);
        } else {
            holder.busIconImage.setImageResource(busesBean.isLastBus() ? com.torratix.buslinedetail.R.drawable.last_bus_32 : com.torratix.buslinedetail.R.drawable.car_x_32);
        }


        // The divider is hidden only under the final row.
        holder.dividerView.setVisibility(position != buses.size() - 1 ? View.VISIBLE : View.GONE);

        // A fresh click listener is attached on each bind. It reads the listener field at click
        // time, so calling setListener after binding still takes effect. It passes -1 instead of
        // the row position.
        holder.statusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReportErrorClick(holder.statusIcon, -1);
                }
            }
        });

        // With TalkBack the status icon is removed from accessibility focus, and the row content
        // gets a single announcement instead.
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setAccessibilityFocusable(holder.statusIcon, false);
            String busPlate = TextUtils.isEmpty(busesBean.getBusPlate()) ? "" : busesBean.getBusPlate();
            String busNo = TextUtils.isEmpty(busesBean.getBusNo()) ? "" : ("编号" + busesBean.getBusNo());
            String busType = TextUtils.isEmpty(busesBean.getCarTypeVehicleSize()) ? "" : busesBean.getCarTypeVehicleSize();
            if (this.viewMode == 0) {
                if ("已到站".equals(stopCountText)) {
                    // Concatenating the SpannableString with + converts it to a plain string. The
                    // spans are dropped and only the 约-prefixed text is spoken.
                    AccessibilityUtils.announce(holder.contentView, createStyledText(AppUtils.formatTimeHourMinuteDate(date)) + "到达，目前已到站，还有" + AppUtils.formatDistance(busesBean.getTargetDistance()) + ","
                            + busPlate + busNo + "," + busType);
                } else if ("即将到站".equals(stopCountText)) {
                    AccessibilityUtils.announce(holder.contentView, createStyledText(AppUtils.formatTimeHourMinuteDate(date)) + "到达，目前即将到站，还有" + AppUtils.formatDistance(busesBean.getTargetDistance()) + ","
                            + busPlate + busNo + "," + busType);
                } else {
                    AccessibilityUtils.announce(holder.contentView, createStyledText(AppUtils.formatTimeHourMinuteDate(date)) + "到达，目前还有" + busesBean.getTargetStopCount() + "站，具体" + AppUtils.formatDistance(busesBean.getTargetDistance()) + ","
                            + busPlate + busNo + "," + busType);
                }
            } else {
                // A nonzero viewMode omits the stop count and distance from speech, matching the
                // hidden tag.
                AccessibilityUtils.announce(holder.contentView, createStyledText(AppUtils.formatTimeHourMinuteDate(date)) + "到达，具体," + busPlate + busNo + "," + busType);
            }
        }
    }

    /**
     * Replaces the list reference and the mode together and rebinds all rows. The adapter keeps
     * the caller's list rather than a copy.
     */
    public void updateBuses(List<BusesBean> buses, int viewMode) {
        this.buses = buses;
        this.viewMode = viewMode;
        notifyDataSetChanged();
    }

    public void setListener(StopListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return buses == null ? 0 : buses.size();
    }
}
