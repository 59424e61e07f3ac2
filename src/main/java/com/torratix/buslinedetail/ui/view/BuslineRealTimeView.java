/*
 * Shows real-time arrival information for a bus line in one horizontal row, switching among three
 * layouts: a "no bus" block, one bus in the left block, or two buses split left and right by a
 * thin divider. All four children are added once in initView at zero size, and setData then shows
 * or hides each one by swapping its layout params. The half-width used for the bus blocks comes
 * from measuredWidth, which onSizeChanged records, so the split is only correct after the view has
 * been laid out at least once. A StopListener passed to setOnNoBusClickListener is shared with the
 * child blocks and with this view's own click handler.
 */
package com.torratix.buslinedetail.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torratix.buslinedetail.R;
import com.torratix.dtcommon.bean.BuslineRealTimeInfo;

import java.util.ArrayList;

import app.core.AppManager;
import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import bus.StopListener;

public class BuslineRealTimeView extends LinearLayout implements View.OnClickListener {
    /**
     * Kept here so onClick can report taps on the left block, and also handed to every child block
     * by setOnNoBusClickListener.
     */
    public StopListener listener;
    /**
     * Field initializers run after the LinearLayout super constructor has returned, so
     * getContext() is already set when these blocks are built.
     */
    public BuslineRealTimeBlock leftBlock = new BuslineRealTimeBlock(getContext());
    public BuslineRealTimeBlock rightBlock = new BuslineRealTimeBlock(getContext());
    public BuslineRealTimeBlockNoCar noCarBlock = new BuslineRealTimeBlockNoCar(getContext());

    /**
     * Shared 0x0 params that setData gives to any block the current data does not use, which hides
     * it while keeping it in the hierarchy.
     */
    public LinearLayout.LayoutParams zeroLayoutParams = new LinearLayout.LayoutParams(0, 0);


    public View divider = new View(getContext());

    public int dividerWidth = AppUtils.dpToPx(0.5f);
    public int rowHeight = AppUtils.dpToPx(32);

    /**
     * Used only when there are two buses, to show the divider at full row height between the left
     * and right blocks.
     */
    public LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(dividerWidth, rowHeight);

    public int busCount = 0;//用于记录当前页面有多少班次的公交

    public BuslineRealTimeView(Context context) {
        this(context, null);
    }

    public BuslineRealTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuslineRealTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Adds the children in a fixed order: noCarBlock, leftBlock, divider, rightBlock. The 0x0
     * params make all of them invisible until setData sizes the ones it needs. When TalkBack is
     * on, the blocks are marked not important for accessibility.
     */
    public final void initView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        divider.setBackgroundColor(AppUtils.getAppContext().getResources().getColor(R.color.CE5E5E5));
        LinearLayout.LayoutParams commonLayoutParams = new LinearLayout.LayoutParams(0, 0);
        leftBlock.setIndex(0);
        rightBlock.setIndex(1);
        leftBlock.setLayoutParams(commonLayoutParams);
        rightBlock.setLayoutParams(commonLayoutParams);
        noCarBlock.setLayoutParams(commonLayoutParams);
        divider.setLayoutParams(commonLayoutParams);
        addView(noCarBlock);
        addView(leftBlock);
        addView(divider);
        addView(rightBlock);

        // Only the left block gets this view's click handler; the other blocks receive the
        // listener through setOnNoBusClickListener instead.
        leftBlock.setOnClickListener(this);

        if(AppUtils.isTalkBackEnabled()){
            AccessibilityUtils.setImportantForAccessibility(leftBlock, false);
            AccessibilityUtils.setImportantForAccessibility(rightBlock, false);
            AccessibilityUtils.setImportantForAccessibility(noCarBlock, false);
        }
    }

    @Override
    public void onClick(View v) {
        // The callback fires only when the last setData call ended on a type-0 entry, meaning
        // busCount was set to 0.
        if (listener != null && busCount == 0) {
            listener.onNoBusClick(v);
        }
    }

    public int measuredWidth;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This is the sole place measuredWidth is set, so it stays 0 until the first size change.
        // setData computes the block widths from whatever value was captured most recently.
        measuredWidth = getMeasuredWidth();
    }

    /**
     * Each entry's type picks the layout: 0 means no bus, 1 means one bus, 2 means two buses. The
     * entry's position picks the block, with index 0 going to the left and index 1 to the right;
     * any later entries are ignored. busCount ends up holding the type of the last entry. An empty
     * list changes nothing. A block that no entry touches keeps the layout params from the
     * previous call.
     */
    public void setData(ArrayList<BuslineRealTimeInfo> infos) {
        for (int i = 0; i < infos.size(); ++i) {
            BuslineRealTimeInfo buslineRealTimeInfo = infos.get(i);
            // In the no-bus case the no-car block takes the whole row, and the left, right and
            // divider views all collapse to zero size.
            if (buslineRealTimeInfo.getType() == 0) {
                busCount = 0;

                noCarBlock.setStopCount(buslineRealTimeInfo.getStopCount());
                noCarBlock.setTvBusNumber(buslineRealTimeInfo.getNextBusNo());
                noCarBlock.setTip(buslineRealTimeInfo.getTip());
                noCarBlock.setIvSigeVisibility(buslineRealTimeInfo.isSign());
                noCarBlock.setStopCountColor(AppUtils.getAppContext().getResources().getColor(R.color.C999999));
                noCarBlock.setStopCountSize(16);


                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                noCarBlock.setLayoutParams(layoutParams);
                leftBlock.setLayoutParams(zeroLayoutParams);
                rightBlock.setLayoutParams(zeroLayoutParams);
                divider.setLayoutParams(zeroLayoutParams);
            } else if (buslineRealTimeInfo.getType() == 1) {
                busCount = 1;

                divider.setLayoutParams(zeroLayoutParams);
                noCarBlock.setLayoutParams(zeroLayoutParams);
                if (i == 0) {
                    leftBlock.setStopCountColor(AppManager.getInstance().getResourceColor(AppUtils.getAppContext(), R.color.appColorPrimary));
                    leftBlock.setStopCountSize(18);
                    leftBlock.setStopCount(buslineRealTimeInfo.getStopCount());
                    leftBlock.setTip(buslineRealTimeInfo.getTip());
                    leftBlock.setDistance(buslineRealTimeInfo.getDistance());
                    // The distance shows only when it is non-empty and the bus type is 0. The
                    // signal icon and the abnormal marker both need a stop count, and they split
                    // on appBusStatus: 0 shows the signal icon, 1 shows the abnormal marker.
                    leftBlock.setmTvDistanceVisibility(!TextUtils.isEmpty(buslineRealTimeInfo.getDistance()) &&
                            buslineRealTimeInfo.getBusType() == 0);
                    leftBlock.setIvSignalVisibility(!TextUtils.isEmpty(buslineRealTimeInfo.getStopCount()) &&
                            buslineRealTimeInfo.getAppBusStatus() == 0);
                    leftBlock.setAbnormalVisibility(!TextUtils.isEmpty(buslineRealTimeInfo.getStopCount()) &&
                            buslineRealTimeInfo.getAppBusStatus() == 1);
                    leftBlock.setIvSigeVisibility(buslineRealTimeInfo.isSign());
                    leftBlock.setSignType(buslineRealTimeInfo.getAlertType());

                    // Each half gets the width minus the divider, divided by two. For example, a
                    // measured width of 1080 with a 1px divider gives (1080 - 1) / 2 = 539,
                    // because integer division drops the fraction.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((measuredWidth - dividerWidth) / 2, LinearLayout.LayoutParams.MATCH_PARENT);
                    leftBlock.setLayoutParams(layoutParams);
                } else if (i == 1) {
                    rightBlock.setStopCountColor(AppUtils.getAppContext().getResources().getColor(R.color.C999999));
                    rightBlock.setStopCountSize(12);
                    rightBlock.setStopCount(buslineRealTimeInfo.getStopCount());
                    rightBlock.setIvSignalVisibility(!TextUtils.isEmpty(buslineRealTimeInfo.getStopCount()) &&
                            buslineRealTimeInfo.getAppBusStatus() == 0);
                    rightBlock.setAbnormalVisibility(!TextUtils.isEmpty(buslineRealTimeInfo.getStopCount()) &&
                            buslineRealTimeInfo.getAppBusStatus() == 1);
                    rightBlock.setTip(buslineRealTimeInfo.getTip());
                    rightBlock.setmTvDistanceVisibility(false);
                    rightBlock.setIvSigeVisibility(buslineRealTimeInfo.isSign());

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((measuredWidth - dividerWidth) / 2, LinearLayout.LayoutParams.MATCH_PARENT);

                    // When the second entry has arrived, the right block collapses to zero size
                    // instead of taking the other half of the row.
                    if (buslineRealTimeInfo.isArrived()) {
                        rightBlock.setLayoutParams(zeroLayoutParams);
                    } else {
                        rightBlock.setLayoutParams(layoutParams);
                    }
                }
            } else if (2 == buslineRealTimeInfo.getType()) {
                noCarBlock.setLayoutParams(zeroLayoutParams);
                busCount = 2;
                if (i == 0) {
                    leftBlock.setStopCountSize(18);
                    leftBlock.setStopCountColor(AppManager.getInstance().getResourceColor(AppUtils.getAppContext(), R.color.appColorPrimary));
                    leftBlock.setStopCount(buslineRealTimeInfo.getStopCount());
                    leftBlock.setTip(buslineRealTimeInfo.getTip());
                    leftBlock.setDistance(buslineRealTimeInfo.getDistance());
                    leftBlock.setmTvDistanceVisibility(!TextUtils.isEmpty(buslineRealTimeInfo.getDistance()) &&
                            buslineRealTimeInfo.getBusType() == 0);
                    leftBlock.setIvSigeVisibility(buslineRealTimeInfo.isSign());
                    leftBlock.setSignType(buslineRealTimeInfo.getAlertType());
                    leftBlock.setIvSignalVisibility(!TextUtils.isEmpty(buslineRealTimeInfo.getStopCount()) &&
                            buslineRealTimeInfo.getAppBusStatus() == 0);
                    leftBlock.setAbnormalVisibility(!TextUtils.isEmpty(buslineRealTimeInfo.getStopCount()) &&
                            buslineRealTimeInfo.getAppBusStatus() == 1);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((measuredWidth - dividerWidth) / 2, LinearLayout.LayoutParams.MATCH_PARENT);
                    leftBlock.setLayoutParams(layoutParams);
                } else if (i == 1) {
                    divider.setLayoutParams(dividerLayoutParams);
                    rightBlock.setStopCountSize(18);
                    rightBlock.setStopCountColor(AppManager.getInstance().getResourceColor(AppUtils.getAppContext(), R.color.appColorPrimary));
                    rightBlock.setStopCount(buslineRealTimeInfo.getStopCount());
                    rightBlock.setTip(buslineRealTimeInfo.getTip());
                    rightBlock.setmTvDistanceVisibility(!TextUtils.isEmpty(buslineRealTimeInfo.getDistance())
                            && buslineRealTimeInfo.getBusType() == 0);
                    rightBlock.setDistance(buslineRealTimeInfo.getDistance());
                    rightBlock.setIvSigeVisibility(buslineRealTimeInfo.isSign());
                    rightBlock.setSignType(buslineRealTimeInfo.getAlertType());
                    rightBlock.setIvSignalVisibility(!TextUtils.isEmpty(buslineRealTimeInfo.getStopCount()) &&
                            buslineRealTimeInfo.getAppBusStatus() == 0);
                    rightBlock.setAbnormalVisibility(!TextUtils.isEmpty(buslineRealTimeInfo.getStopCount()) &&
                            buslineRealTimeInfo.getAppBusStatus() == 1);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((measuredWidth - dividerWidth) / 2, LinearLayout.LayoutParams.MATCH_PARENT);

                    rightBlock.setLayoutParams(layoutParams);

                }
            }
        }

    }

    /**
     * Keeps the listener for this view's own onClick and hands the same instance to all three
     * child blocks.
     */
    public void setOnNoBusClickListener(StopListener listener) {
        this.listener = listener;
        leftBlock.setBuslineDetailClickListener(listener);
        rightBlock.setBuslineDetailClickListener(listener);
        noCarBlock.setOnNoBusClickListener(listener);
    }

    /**
     * Converts sp to pixels using the current font scale and rounds half up. For example, 13sp at
     * a scaledDensity of 1.5 gives 19.5 + 0.5 = 20.
     */
    public int spToPx(float spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Returns the type of the last entry applied by setData, or 0 if setData has never been
     * called.
     */
    public int getCurrentBusCount(){
        return busCount;
    }
}
