/*
 * Caches every view that any of the three stop layouts may hold, plus plain fields for bus state,
 * so one holder type serves the first, middle and last stop. The view lookups run once in the
 * constructor. A lookup whose id is absent from the inflated layout leaves its field null, so code
 * using, for example, endItemContent must check for null on start and middle rows. This class
 * never sets the state fields.
 */
package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.torratix.buslinedetail.R;
import com.torratix.dtcommon.ui.view.LabelsVerticalView;

/**
 * One stop of the bus line strip (item_busline_start, _mid, _end): its name, its dots and lines,
 * the buses at it or coming to it, and the state the adapter keeps for the bus icons between binds.
 */
public class StopViewHolder extends RecyclerView.ViewHolder {

    public View stopClickArea;
    public View stopButton;
    public View itemContent;
    public View stopInfoLayout;
    public TextView stopName;
    public TextView stopSeqNo;
    public View stopDot;
    public View selectedStopDot;
    public ImageView currentStopIcon;
    public ImageView prevStopCurrentIcon;
    public ImageView activityImage;
    public ImageView alertIcon;
    public LabelsVerticalView metroLineView;
    /**
     * The car views come in three parallel groups, each made of a container, an icon, a sign icon,
     * a marker and a bus number: one group without a prefix, one arrived and one coming. Each
     * group is looked up by its own ids.
     */
    public RelativeLayout carIconContainer;
    public ImageView carIcon;
    public ImageView signIcon;
    public View busMarker;
    public TextView busNoText;
    public RelativeLayout arrivedCarContainer;
    public ImageView arrivedCarIcon;
    public ImageView arrivedSignIcon;
    public View arrivedBusMarker;
    public TextView arrivedBusNoText;
    public RelativeLayout comingCarContainer;
    public ImageView comingCarIcon;
    public ImageView comingSignIcon;
    public View comingBusMarker;
    public TextView comingBusNoText;
    /**
     * Connecting lines of the strip. Which ones exist depends on the layout; for example, a row
     * without view_start_line leaves startLine null.
     */
    public View startLine;
    public View leftLine;
    public View rightLine;
    public View endItemContent;
    public View endStopInfoLayout;
    public ImageView endCurrentStopIcon;
    /**
     * Counts start at 0, the ids and markIcon at null, and the flags at false until code outside
     * this class writes them. A holder that RecyclerView reuses keeps the values from its previous
     * position until they are overwritten.
     */
    public int arrivedBusCount;  // buses at this stop
    public int arrivedLastBusCount;  // of them, last buses of the day
    public String arrivedBusId;
    public int arrivedAlertId;
    public int arrivedPreCount;
    public int arrivedStamp;
    public boolean arrivedBusSelected;
    public boolean arrivedBusSign;
    /**
     * The coming fields mirror the arrived ones one for one, so a change to one set is usually
     * needed in the other.
     */
    public int comingBusCount;  // buses between the previous stop and this one
    public int comingLastBusCount;
    public String comingBusId;
    public int comingAlertId;
    public int comingPreCount;
    public int comingStamp;
    public boolean comingBusSelected;
    public boolean comingBusSign;
    /**
     * busType and barrierFree are plain ints with no range enforced in this class.
     */
    public int busType;
    public int barrierFree;
    public boolean useMarkIcon;  // the line has its own bus icon
    public String markIcon;  // url of that icon

    /**
     * This constructor runs for start, middle and end rows alike, since the subclasses add nothing
     * but their own constructors.
     */
    public StopViewHolder(View itemView) {
        super(itemView);
        stopClickArea = itemView.findViewById(R.id.ll_stop_click);
        stopButton = itemView.findViewById(R.id.ll_stop_button);
        itemContent = itemView.findViewById(R.id.ll_item_content);
        stopInfoLayout = itemView.findViewById(R.id.ll_stop_info);
        stopName = itemView.findViewById(R.id.tv_stop_name);
        stopSeqNo = itemView.findViewById(R.id.tv_stop_seq);
        stopDot = itemView.findViewById(R.id.view_stop_dot);
        selectedStopDot = itemView.findViewById(R.id.view_selected_stop_dot);
        currentStopIcon = itemView.findViewById(R.id.iv_current_stop);
        prevStopCurrentIcon = itemView.findViewById(R.id.iv_prev_stop_current);
        activityImage = itemView.findViewById(R.id.iv_stop_activity);
        alertIcon = itemView.findViewById(R.id.iv_alert);
        metroLineView = itemView.findViewById(R.id.lvv_metro_line);
        carIconContainer = itemView.findViewById(R.id.rl_car_icon);
        carIcon = itemView.findViewById(R.id.iv_car);
        signIcon = itemView.findViewById(R.id.iv_car_sign);
        busMarker = itemView.findViewById(R.id.view_bus_marker);
        busNoText = itemView.findViewById(R.id.tv_bus_no);
        arrivedCarContainer = itemView.findViewById(R.id.rl_arrived_car);
        arrivedCarIcon = itemView.findViewById(R.id.iv_arrived_car);
        arrivedSignIcon = itemView.findViewById(R.id.iv_arrived_sign);
        arrivedBusMarker = itemView.findViewById(R.id.view_arrived_marker);
        arrivedBusNoText = itemView.findViewById(R.id.tv_arrived_bus_no);
        comingCarContainer = itemView.findViewById(R.id.rl_coming_car);
        comingCarIcon = itemView.findViewById(R.id.iv_coming_car);
        comingSignIcon = itemView.findViewById(R.id.iv_coming_sign);
        comingBusMarker = itemView.findViewById(R.id.view_coming_marker);
        comingBusNoText = itemView.findViewById(R.id.tv_coming_bus_no);
        startLine = itemView.findViewById(R.id.view_start_line);
        leftLine = itemView.findViewById(R.id.view_left_line);
        rightLine = itemView.findViewById(R.id.view_right_line);
        endItemContent = itemView.findViewById(R.id.ll_end_item_content);
        endStopInfoLayout = itemView.findViewById(R.id.ll_end_stop_info);
        endCurrentStopIcon = itemView.findViewById(R.id.iv_end_current_stop);
    }
}
