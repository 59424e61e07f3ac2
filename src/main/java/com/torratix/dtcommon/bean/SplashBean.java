/*
 * Wraps a StartPageInfo and a toMain flag, and parcels both so they can be passed between Android
 * components.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SplashBean implements Parcelable {
    private StartPageInfo mStartPageInfo;

    private boolean toMain;

    public SplashBean(StartPageInfo startPageInfo, boolean toMain) {
        mStartPageInfo = startPageInfo;
        this.toMain = toMain;
    }

    public StartPageInfo getStartPageInfo() {
        return mStartPageInfo;
    }

    public void setStartPageInfo(StartPageInfo startPageInfo) {
        mStartPageInfo = startPageInfo;
    }

    public boolean isToMain() {
        return toMain;
    }

    public void setToMain(boolean toMain) {
        this.toMain = toMain;
    }

    /**
     * Leaves the start-page data null and toMain false until the setters run.
     */
    public SplashBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // StartPageInfo is written first and the flag as one byte after it, and the Parcel
        // constructor reads them in that order; a null StartPageInfo round-trips as null.
        dest.writeParcelable(this.mStartPageInfo, flags);
        dest.writeByte(this.toMain ? (byte) 1 : (byte) 0);
    }

    public SplashBean(Parcel in) {
        this.mStartPageInfo = in.readParcelable(StartPageInfo.class.getClassLoader());
        this.toMain = in.readByte() != 0;
    }

    public static final Creator<SplashBean> CREATOR = new Creator<SplashBean>() {
        @Override
        public SplashBean createFromParcel(Parcel source) {
            return new SplashBean(source);
        }

        @Override
        public SplashBean[] newArray(int size) {
            return new SplashBean[size];
        }
    };
}
