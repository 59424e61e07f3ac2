package com.torratix.dtcommon.event;

/**
 * Posted when the real-time bus data should be polled afresh (the network came back, or the
 * refresh interval was changed in the settings).
 */
public class TimeRefreshEvent {
}
