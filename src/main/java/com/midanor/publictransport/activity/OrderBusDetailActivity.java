/*
 * Booking-detail form with rows for start, end, date, time and passenger count, each row being a
 * RelativeLayout paired with a TextView. The start and end points are each held as a name plus two
 * coordinate doubles, next to an agreement flag. The class can act as its own text watcher and
 * view-click listener. All methods are native and share these fields, and three static accessors
 * hand the passenger, date and time TextViews to other classes in the package.
 */
package com.midanor.publictransport.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.bean.CommonPositionInfo;
import com.midanor.publictransport.listener.ActivityView;
import com.midanor.publictransport.listener.OnOrderBusViewClickListener;

public class OrderBusDetailActivity extends BaseActivity implements TextWatcher,
        OnOrderBusViewClickListener, ActivityView {

    private ImageView backIcon;
    private TextView titleText;
    private Button submitButton;
    private TextView startText;
    private TextView endText;
    private TextView dateText;
    private TextView timeText;
    private TextView passengerText;

    private RelativeLayout startLayout;
    private RelativeLayout endLayout;
    private RelativeLayout dateLayout;
    private RelativeLayout timeLayout;
    private RelativeLayout passengerLayout;
    private boolean agreed;

    /**
     * Each end of the trip is kept as a name and two coordinate fields rather than one object, so
     * any code that changes a point should set all three together.
     */
    private String startName;
    private double startLat;
    private double startLng;
    private String endName;
    private double endLat;
    private double endLng;

    // Hands this class's methods over to the hot-fix helper.
    static {
        fixHelper.fixfunc(new int[]{12291, 12292, 12293, 12294, 12295, 12296, 12297, 12298, 12299, 12300, 12301, 12302,
                12303, 12304, 12305, 12306, 12307, 12308, 12309, 12310, 12311, 12312, 12313, 12314, 12315, 12316});
    }

    /**
     * Returns the live passenger TextView, so a caller can write a value straight into that form
     * row.
     */
    static TextView access$4500(OrderBusDetailActivity activity) {
        return activity.passengerText;
    }

    /**
     * Returns the live date TextView in the same way.
     */
    static TextView access$5000(OrderBusDetailActivity activity) {
        return activity.dateText;
    }

    /**
     * Returns the live time TextView in the same way.
     */
    static TextView access$5800(OrderBusDetailActivity activity) {
        return activity.timeText;
    }

    @Override
    public native int getLayoutId();


    private native void openPicker(Intent intent, TextView textView, String title,
                            boolean isStart, boolean isCurrent);

    private native void applyPosition(CommonPositionInfo.ItemsBean item);

    public native void setStartPoint(double x, double y);

    public native void setEndPoint(double x, double y);

    private native void findViews();

    @Override
    public native void onTabSelected(int position);

    @Override
    public native void onTitleChanged(int index, String title);

    private native void prepareData();

    /**
     * afterTextChanged, beforeTextChanged and onTextChanged together fulfil TextWatcher, and all
     * three have native bodies.
     */
    @Override
    public native void afterTextChanged(Editable s);

    @Override
    public native void initData();

    @Override
    public native void beforeTextChanged(CharSequence s, int start, int count, int after);

    @Override
    public native void initListeners();

    @Override
    public native void showDialog();

    @Override
    public native void hideDialog();

    @Override
    public native void initViews();

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onBackPressed();

    @Override
    public native void onClick(View v);

    @Override
    public native void onOrderBusViewClick(View v);

    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);

    private native void initListener();

    private native void showDatePicker();

    private native void showTimePicker();

    private native void submitOrder();
}
