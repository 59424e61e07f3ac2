package com.torratix.carbon.adapter;

import android.os.CountDownTimer;
import android.view.View;

import com.torratix.dtcommon.vholder.BaseHolder;

/**
 * A task row that may run a countdown; the holder keeps its timer so a rebind can cancel it.
 */
public class TimerHolder extends BaseHolder {

    public CountDownTimer countDownTimer;

    public TimerHolder(View view) {
        super(view);
    }
}
