/*
 * Collects tab bitmaps in one list, and also holds a header background bitmap and an integer
 * offset for that header.
 */
package com.torratix.dtcommon.bean;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class AppIcon {
    /**
     * setCarbon, setMine, setRide and setTrans all append here, so tab order is the order of those
     * calls and a repeated call adds another entry.
     */
    private ArrayList<Bitmap> tab = new ArrayList<>();
    private Bitmap rideHeaderBg;
    private int rideHeaderBgHeightOffset;

    public Bitmap getRideHeaderBg() {
        return rideHeaderBg;
    }

    public int getRideHeaderBgHeightOffset() {
        return rideHeaderBgHeightOffset;
    }

    /**
     * Returns the list itself, so changes made by the caller show up in this object.
     */
    public ArrayList<Bitmap> getTab() {
        return tab;
    }

    public void setCarbon(Bitmap bitmap) {
        tab.add(bitmap);
    }

    public void setMine(Bitmap bitmap) {
        tab.add(bitmap);
    }

    public void setRide(Bitmap bitmap) {
        tab.add(bitmap);
    }

    public void setRideHeaderBg(Bitmap rideHeaderBg) {
        this.rideHeaderBg = rideHeaderBg;
    }

    public void setRideHeaderBgHeightOffset(int rideHeaderBgHeightOffset) {
        this.rideHeaderBgHeightOffset = rideHeaderBgHeightOffset;
    }

    public void setTrans(Bitmap bitmap) {
        tab.add(bitmap);
    }
}
