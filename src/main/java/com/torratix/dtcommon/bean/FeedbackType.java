/*
 * Carries one feedback category made of a main type, a child type and a hint string. It implements
 * Parcelable so it can be written into an Android Parcel and rebuilt from one.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedbackType implements Parcelable {

    private String hint;
    private String mainType;
    private String childType;

    public FeedbackType(String mainType, String childType, String hint) {
        this.mainType = mainType;
        this.childType = childType;
        this.hint = hint;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order mainType, childType, hint must match the read order in the Parcel
        // constructor. Reordering either side swaps fields on the receiving end.
        dest.writeString(mainType);
        dest.writeString(childType);
        dest.writeString(hint);
    }

    /**
     * Called by CREATOR; reads the three strings back in the order writeToParcel wrote them.
     */
    public FeedbackType(Parcel in) {
        mainType = in.readString();
        childType = in.readString();
        hint = in.readString();
    }

    public static final Parcelable.Creator<FeedbackType> CREATOR = new Parcelable.Creator<FeedbackType>() {
        @Override
        public FeedbackType createFromParcel(Parcel in) {
            return new FeedbackType(in);
        }

        @Override
        public FeedbackType[] newArray(int size) {
            return new FeedbackType[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    public String getChildType() {
        return childType;
    }

    public String getHint() {
        return hint;
    }

    public String getMainType() {
        return mainType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }
}
