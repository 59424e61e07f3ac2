package com.torratix.dtcommon.bean;

/**
 * The two directions of one line at a nearby stop under one title. The fields are public and read
 * and written directly.
 */
public class NearByStopBothWayInfo implements Comparable<NearByStopBothWayInfo> {
    public String title;
    public RoutesBean forward;
    public RoutesBean reverse;
    public boolean favorite;
    public boolean isForward;

    /** Ordered by title. */
    @Override
    public int compareTo(NearByStopBothWayInfo other) {
        String a = title == null ? "" : title;
        String b = other.title == null ? "" : other.title;
        return a.compareTo(b);
    }
}
