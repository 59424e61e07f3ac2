package com.torratix.dtcommon.event;

/**
 * Event: a carbon-coin task (its number as value) was done in another screen and is to be
 * reported.
 */
public class CarbonTaskDoneEvent {
    private final int value;

    public CarbonTaskDoneEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
