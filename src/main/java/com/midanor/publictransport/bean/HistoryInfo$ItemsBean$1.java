/*
 * Builds HistoryInfo.ItemsBean objects and arrays when Android rebuilds them from a Parcel, and
 * HistoryInfo.ItemsBean.CREATOR holds the single instance that is used for this.
 */
package com.midanor.publictransport.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;

final class HistoryInfo$ItemsBean$1 implements Parcelable.Creator<HistoryInfo.ItemsBean> {
    static {
        fixHelper.fixfunc(new int[]{7637, 7638, 7639, 7640, 7641});
    }

    HistoryInfo$ItemsBean$1() {
    }

    @Override
    public native HistoryInfo.ItemsBean createFromParcel(Parcel in);

    @Override
    public native HistoryInfo.ItemsBean[] newArray(int size);
}
