/*
 * Builds InformationInfo.ItemsBean objects and arrays when Android rebuilds them from a Parcel,
 * and InformationInfo.ItemsBean.CREATOR holds the single instance that is used for this.
 */
package com.midanor.publictransport.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;

final class InformationInfo$ItemsBean$1 implements Parcelable.Creator<InformationInfo.ItemsBean> {
    static {
        fixHelper.fixfunc(new int[]{9100, 9101, 9102, 9103, 9104});
    }

    InformationInfo$ItemsBean$1() {
    }

    @Override
    public native InformationInfo.ItemsBean createFromParcel(Parcel in);

    @Override
    public native InformationInfo.ItemsBean[] newArray(int size);
}
