/*
 * Carries a list of image strings for preview between Android components as a Parcelable. The
 * single list is written with writeStringList and read back with createStringArrayList through
 * CREATOR.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 常规图片预览
 */
public class PreviewBean implements Parcelable {

    private ArrayList<String> mImages;

    public ArrayList<String> getImages() {
        return mImages;
    }

    public PreviewBean() {
        super();
    }

    public PreviewBean(Parcel in) {
        // A null list that writeToParcel wrote is read back as null, so getImages can return null
        // after unparcelling as well as on a fresh instance.
        mImages = in.createStringArrayList();
    }

    public void setImages(ArrayList<String> images) {
        mImages = images;
    }


    public static final Creator<PreviewBean> CREATOR = new Creator<PreviewBean>() {
        @Override
        public PreviewBean createFromParcel(Parcel in) {
            return new PreviewBean(in);
        }

        @Override
        public PreviewBean[] newArray(int size) {
            return new PreviewBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(mImages);
    }
}
