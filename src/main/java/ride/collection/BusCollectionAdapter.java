/*
 * Binds saved bus-route entries (BusBean) into collection rows of the item_home_collection layout.
 * For each entry, convert fills the line name, boarding stop and terminal. It then takes up to two
 * buses from the item's bus list and, by item type and the absolute-time setting, builds both the
 * text shown and a spoken sentence for each bus. The helper methods classify a bus as near or far
 * by stop count and distance, turn remaining seconds into an arrival timestamp, and style text
 * spans. When TalkBack is on, the spoken sentences become the row's content description.
 */
package ride.collection;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dtcommon.bean.CollectData;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.ride_ui.R;

import java.util.Date;
import java.util.List;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;

/**
 * Each row is one BusBean; BaseHolder supplies the view lookups and chained setters used in
 * convert.
 */
public class BusCollectionAdapter extends BaseQuickAdapter<BusBean, BaseHolder> {

    /**
     * The layout id is fixed; the data list may be null, as the annotation allows.
     */
    public BusCollectionAdapter(@Nullable List<BusBean> data) {
        super(R.layout.item_home_collection, data);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void convert(BaseHolder helper, BusBean item) {
        // A null or empty stop name or terminal becomes an empty string rather than a bare prefix,
        // so a reused row view is cleared too.
        String stationName = item.getStopName();
        //线路
        String lineName = normalizeRouteName(item.getRouteName());
        if (!TextUtils.isEmpty(stationName)) {
            stationName = "上车站" + stationName;
        } else {
            stationName = "";
        }
        String terminal = item.getTerminal();
        if (!TextUtils.isEmpty(terminal)) {
            terminal = "开往 " + terminal;
        } else {
            terminal = "";
        }
        // Registering iv_favourit as a child click sends taps on the icon to the adapter's
        // child-click listener instead of the row click.
        helper.setText(R.id.tv_busline, lineName)
                .setText(R.id.tv_upstation, stationName)
                .setText(R.id.tv_nextStation, terminal)
                .addOnClickListener(R.id.iv_favourit);

        //最近班次
        CollectData.ItemBean itemBean = item.getItemBean();
        CollectData.ItemBean.BusesBean firstBus = null;
        CollectData.ItemBean.BusesBean secondBus = null;
        // A null item bean, a null list or an empty list all leave firstBus null. The row then falls
        // into the no-bus branch.
        if (itemBean != null && itemBean.getBuses() != null && itemBean.getBuses().size() > 0) {
            //第一班
            firstBus = itemBean.getBuses().get(0);
            if (itemBean.getBuses().size() > 1) {
                //第二班
                secondBus = itemBean.getBuses().get(1);
            }

        }
        // hasSecondBus implies hasFirstBus, because secondBus is only taken when the list holds at
        // least two buses.
        boolean hasFirstBus = firstBus != null;
        boolean hasSecondBus = secondBus != null;
        // False for a null bus, so it is only meaningful inside the hasFirstBus branch.
        boolean isFarAway = isFarAway(firstBus);
        // Chooses between showing a clock time built from getArrivalMillis and showing the
        // remaining duration built from getTargetSeconds.
        boolean isAbsoluteTime = AppUtils.isAbsoluteTimeEnabled();
        // Starts as the short arrived/arriving label or the bus description; the branches below
        // replace it with a fuller sentence for TalkBack when they have time or stop data.
        String voicesFirstBus = getBusStatusText(firstBus, item.getType());
        String notInService = AppUtils.getString(R.string.noBus);
        TextView tvFirstBusInfo = helper.getView(R.id.tv_businfo);
        if (hasFirstBus) {
            long firstArrivalTimeMs = getArrivalMillis(firstBus);
            // Text color and size are set in both branches because row views are reused and would
            // otherwise keep the previous row's styling.
            tvFirstBusInfo.setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.C008EFF));
            tvFirstBusInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // Type 0 rows are driven by stop count and distance; other types show the bus
            // description first and fall back to the arrival time.
            if (item.getType() == 0) {
                if (isFarAway) {
                    String stopCount = String.valueOf(firstBus.getTargetStopCount());
                    // A value of 0 means getTargetSeconds was 0, so no time is known and only the
                    // stop count is shown.
                    if (firstArrivalTimeMs != 0) {
                        // The visible text joins time and stops with a dot separator, while the
                        // sentence built just after it spells out the arrival and the stops
                        // remaining, for the screen reader.
                        if (isAbsoluteTime) {
                            String arrivalTimeText = AppUtils.formatTimeHourMinuteDate(new Date(firstArrivalTimeMs));
                            SpannableString stationContent = createHighlightText(
                                    "约" +
                                            arrivalTimeText +
                                            AppUtils.getString(R.string.spacing) +
                                            "·" +
                                            AppUtils.getString(R.string.spacing) +
                                            stopCount +
                                            "站");
                            tvFirstBusInfo.setText(stationContent);
                        } else {
                            String arrivalTimeText = AppUtils.formatDuration(firstBus.getTargetSeconds());
                            String stationContent = "约" +
                                    arrivalTimeText +
                                    "钟" +
                                    AppUtils.getString(R.string.spacing) +
                                    "·" +
                                    AppUtils.getString(R.string.spacing) +
                                    stopCount +
                                    "站";
                            tvFirstBusInfo.setText(stationContent);
                        }
                        if (isAbsoluteTime) {
                            String arrivalTimeText = AppUtils.formatTimeHourMinuteDate(new Date(firstArrivalTimeMs));
                            SpannableString stationContent = createHighlightText(
                                    "约" + arrivalTimeText + AppUtils.getString(R.string.spacing) + "到达，" +
                                            "距此还剩" +
                                            AppUtils.getString(R.string.spacing) +
                                            stopCount +
                                            "站");
                            // String.valueOf keeps only the characters of the styled text for the
                            // spoken sentence.
                            voicesFirstBus = String.valueOf(stationContent);
                        } else {
                            String arrivalTimeText = AppUtils.formatDuration(firstBus.getTargetSeconds());
                            SpannableString stationContent = new SpannableString("约" +
                                    arrivalTimeText +
                                    "分钟" +
                                    AppUtils.getString(R.string.spacing) +
                                    "到达，" +
                                    "距此还剩" + AppUtils.getString(R.string.spacing) + stopCount + "站");
                            voicesFirstBus = String.valueOf(stationContent);
                        }

                    } else {
                        // With no time known, the view shows only the count, for example 3 stops,
                        // and the spoken text says how many stops remain.
                        voicesFirstBus = "距此还剩" +
                                stopCount + "站";
                        tvFirstBusInfo.setText(stopCount + "站");

                    }
                } else {
                    // Not far away means 0 stops, or 1 stop under 300, so voicesFirstBus already
                    // holds the arrived or arriving-soon label from getBusStatusText.
                    tvFirstBusInfo.setText(voicesFirstBus);
                }


            } else {
                boolean hasBusDesc = !TextUtils.isEmpty(firstBus.getBusDesc());
                if (hasBusDesc) {
                    // A non-empty description replaces any time text, and voicesFirstBus keeps
                    // that same description.
                    tvFirstBusInfo.setText(firstBus.getBusDesc());

                } else if (firstArrivalTimeMs != 0) {
                    if (isAbsoluteTime) {
                        SpannableString stationContent = createHighlightText("约" +
                                AppUtils.formatTimeHourMinuteDate(new Date(firstArrivalTimeMs)) +
                                AppUtils.getString(R.string.spacing));
                        tvFirstBusInfo.setText(stationContent);
                    } else {
                        String stationContent = "约" +
                                AppUtils.formatDuration(firstBus.getTargetSeconds()) +
                                "钟" +
                                AppUtils.getString(R.string.spacing);
                        tvFirstBusInfo.setText(stationContent);
                    }
                    if (isAbsoluteTime) {
                        SpannableString stationContent = createHighlightText(
                                "约" +
                                        AppUtils.formatTimeHourMinuteDate(new Date(firstArrivalTimeMs)) +
                                        AppUtils.getString(R.string.spacing) +
                                        "到达");
                        voicesFirstBus = String.valueOf(stationContent);
                    } else {
                        String stationContent = "约" +
                                AppUtils.formatDuration(firstBus.getTargetSeconds()) +
                                "分钟" +
                                AppUtils.getString(R.string.spacing) +
                                "到达";
                        voicesFirstBus = stationContent;
                    }

                } else {
                    // With neither description nor time, the view is cleared so a reused row shows
                    // nothing stale.
                    tvFirstBusInfo.setText("");
                }


            }
        } else {
            // No first bus: grey 16sp text, preferring the item's own no-bus description over the
            // generic string, while the spoken text is always the generic string.
            voicesFirstBus = notInService;
            tvFirstBusInfo.setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.c666666));
            tvFirstBusInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (itemBean != null && !TextUtils.isEmpty(itemBean.getNoBusDesc())) {
                tvFirstBusInfo.setText(itemBean.getNoBusDesc());
            } else {
                tvFirstBusInfo.setText(notInService);
            }
        }
        String voicesSecondBus = getBusStatusText(secondBus, item.getType());
        TextView tvSecondBusInfo = helper.getView(R.id.tv_nextbus);
        // The second line is always grey; its text size is not set here.
        tvSecondBusInfo.setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.c666666));
        if (hasSecondBus) {
            long secondArrivalTimeMs = getArrivalMillis(secondBus);
            if (item.getType() == 0) {
                // Same far/near split as the first bus, with the same 300 threshold; every text
                // set on this line is a plain string.
                if (isFarAway(secondBus)) {
                    String stopCount = String.valueOf(secondBus.getTargetStopCount());
                    if (secondArrivalTimeMs != 0) {
                        if (isAbsoluteTime) {
                            String arrivalTimeText = String.valueOf(createHighlightText(AppUtils.formatTimeHourMinuteDate(new Date(secondArrivalTimeMs))));
                            String stationContent = "下辆约" +
                                    arrivalTimeText +
                                    AppUtils.getString(R.string.spacing) +
                                    "·" +
                                    AppUtils.getString(R.string.spacing) +
                                    stopCount +
                                    "站";
                            tvSecondBusInfo.setText(stationContent);

                        } else {
                            String arrivalTimeText = AppUtils.formatDuration(secondBus.getTargetSeconds());
                            String stationContent = "下辆约" +
                                    arrivalTimeText +
                                    "钟" +
                                    AppUtils.getString(R.string.spacing) +
                                    "·" +
                                    AppUtils.getString(R.string.spacing) +
                                    stopCount +
                                    "站";
                            tvSecondBusInfo.setText(stationContent);
                        }
                        if (isAbsoluteTime) {
                            String arrivalTimeText = String.valueOf(createHighlightText(AppUtils.formatTimeHourMinuteDate(new Date(secondArrivalTimeMs))));
                            voicesSecondBus = "下辆约" + arrivalTimeText + AppUtils.getString(R.string.spacing) +
                                    "到达，距此还剩" +
                                    AppUtils.getString(R.string.spacing) +
                                    secondBus.getTargetStopCount() +
                                    "站";
                        } else {
                            String arrivalTimeText = AppUtils.formatDuration(secondBus.getTargetSeconds());
                            voicesSecondBus = "下辆约" +
                                    arrivalTimeText +
                                    "钟" + AppUtils.getString(R.string.spacing) +
                                    "到达," +
                                    "距此还剩" +
                                    AppUtils.getString(R.string.spacing) +
                                    secondBus.getTargetStopCount() + "站";
                        }
                    } else {
                        // Without a time, only the stop count is shown and spoken.
                        voicesSecondBus = "下辆还剩" + secondBus.getTargetStopCount() + "站";
                        String stationContent = "下辆" + stopCount + "站";
                        tvSecondBusInfo.setText(stationContent);

                    }
                } else {
                    // Near the stop, the view shows the arrived or arriving-soon label, or empty
                    // text.
                    tvSecondBusInfo.setText(voicesSecondBus);
                }

            } else {
                // May be empty; the else branches replace it with a built sentence or empty text.
                voicesSecondBus = secondBus.getBusDesc();
                boolean hasBusDesc = !TextUtils.isEmpty(voicesSecondBus);
                if (hasBusDesc) {
                    tvSecondBusInfo.setText(voicesSecondBus);

                } else if (secondArrivalTimeMs != 0) {
                    // The visible and spoken texts share the same prefix; the spoken one adds the
                    // arrival word.
                    String stationContent = isAbsoluteTime ?
                            "下辆约" + createHighlightText(AppUtils.formatTimeHourMinuteDate(new Date(secondArrivalTimeMs))) +
                                    AppUtils.getString(R.string.spacing) :
                            "下辆约" + AppUtils.formatDuration(secondBus.getTargetSeconds()) + "钟" + AppUtils.getString(R.string.spacing);
                    tvSecondBusInfo.setText(stationContent);
                    voicesSecondBus = isAbsoluteTime ? "下辆约" + createHighlightText(AppUtils.formatTimeHourMinuteDate(new Date(secondArrivalTimeMs))) +
                            AppUtils.getString(R.string.spacing) +
                            "到达" :
                            "下辆约" + AppUtils.formatDuration(secondBus.getTargetSeconds()) + "钟" + AppUtils.getString(R.string.spacing) + "到达";
                } else {
                    voicesSecondBus = "";
                    tvSecondBusInfo.setText("");
                }
            }
        } else {
            // With fewer than two buses, the second line shows the generic no-bus string.
            voicesSecondBus = notInService;
            tvSecondBusInfo.setText(notInService);
        }

        // Joins one comma-separated content description for the whole row from the displayed line,
        // terminal and stop texts plus the spoken bus sentences. Runs of spaces are removed from
        // the terminal text, so its prefix and the terminal name run together.
        if (AppUtils.isTalkBackEnabled()) {
            View rootView = helper.itemView;
            TextView tv_busline = helper.getView(R.id.tv_busline);
            TextView tv_nextStation = helper.getView(R.id.tv_nextStation);
            TextView tv_upstation = helper.getView(R.id.tv_upstation);
            String itemVoice;
            // The second bus is spoken only if its view is visible; this method never changes that
            // visibility.
            if (tvSecondBusInfo.getVisibility() == View.VISIBLE) {
                itemVoice = "按钮," +
                        tv_busline.getText().toString() +
                        "," +
                        tv_nextStation.getText().toString().replaceAll(" +", "") +
                        "," + tv_upstation.getText().toString() +
                        "," +
                        voicesFirstBus +
                        "," +
                        voicesSecondBus;
            } else {
                itemVoice = "按钮," + tv_busline.getText().toString() + "," + tv_nextStation.getText().toString().replaceAll(" +", "") + "," + tv_upstation.getText().toString() + "," + voicesFirstBus;

            }
            // Gives the favorite icon its own spoken label, separate from the row description.
            AccessibilityUtils.setContentDescription(helper.getView(R.id.iv_favourit), "按钮，取消收藏");

            AccessibilityUtils.setContentDescription(rootView, itemVoice);
        }

        // The gif is loaded again on every bind; the application context ties the request to the
        // app's lifecycle rather than to one screen.
        ImageView iv_gif = helper.getView(R.id.iv_gif);
        Glide.with(AppUtils.getAppContext()).asGif()
                .load(R.drawable.floatview)
                .into(iv_gif);
    }

    /**
     * True for a bus at the stop (0 stops left) or one stop away and closer than 300; false for
     * null. Example: 1 stop at 250 is near, 1 stop at 300 is not. For non-negative stop counts it
     * is the exact opposite of isFarAway.
     */
    public final boolean isNearStation(CollectData.ItemBean.BusesBean bus) {
        return bus != null
                && (bus.getTargetStopCount() == 0
                || bus.getTargetStopCount() == 1
                && bus.getTargetDistance() < 300);
    }

    /**
     * Ids equal positions, so an item's id changes when items before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Type 0 gives the arrived label at 0 stops, the arriving-soon label at 1 stop under 300, and
     * otherwise an empty string, with the same thresholds as isNearStation. Other types give the
     * bus description, or an empty string. A null bus always gives an empty string.
     */
    public final String getBusStatusText(CollectData.ItemBean.BusesBean bus, int type) {

        String desc;
        if (type == 0) {
            String reachStation = "已到站";
            String nearStation = "即将到站";
            desc = "";
            boolean hasBus = bus != null;
            if (hasBus && bus.getTargetStopCount() == 0) {
                desc = reachStation;
            } else if (hasBus && bus.getTargetStopCount() == 1 && bus.getTargetDistance() < 300) {
                desc = nearStation;
            } else {
                desc = "";
            }
        } else {
            boolean hasBusDesc = bus != null && !TextUtils.isEmpty(bus.getBusDesc());
            if (hasBusDesc) {
                desc = bus.getBusDesc();

            } else {
                desc = "";
            }
        }


        return desc;
    }

    /**
     * Styles the first character with style11 and the rest with style4, for example the leading
     * approximate marker versus the time after it. Content needs at least one character, because
     * setSpan with end 1 on an empty string throws IndexOutOfBoundsException.
     */
    public static SpannableString createHighlightText(String content) {
        SpannableString spannable = new SpannableString(content);

        TextAppearanceSpan normalSpan = new TextAppearanceSpan(AppUtils.getAppContext(), com.torratix.dtcommon.R.style.style11);
        spannable.setSpan(normalSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan highlightSpan = new TextAppearanceSpan(AppUtils.getAppContext(), com.torratix.dtcommon.R.style.style4);
        spannable.setSpan(highlightSpan, 1, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Examples: 5 stops gives true, 1 stop at 300 gives true, 1 stop at 299 gives false, and 0
     * stops or a null bus give false.
     */
    public final boolean isFarAway(CollectData.ItemBean.BusesBean bus) {
        return bus != null
                && (bus.getTargetStopCount() > 1
                || bus.getTargetStopCount() == 1 && bus.getTargetDistance() >= 300);
    }

    /**
     * Example: 90 seconds gives the current time plus 90_000 ms, and multiplying by 1_000L keeps
     * the product in long arithmetic. Zero seconds or a null bus returns 0, which convert treats
     * as no arrival time.
     */
    public final long getArrivalMillis(CollectData.ItemBean.BusesBean bus) {
        return (bus != null && bus.getTargetSeconds() != 0)
                ? System.currentTimeMillis() + bus.getTargetSeconds() * 1_000L
                : 0;
    }

    /**
     * Turns full-width parentheses into ASCII ones, so K1（A） becomes K1(A); null or empty input
     * gives an empty string.
     */
    public final String normalizeRouteName(String routeName) {
        if (TextUtils.isEmpty(routeName)) {
            return "";
        }
        return routeName.replace("（", "(").replace("）", ")");
    }

}
