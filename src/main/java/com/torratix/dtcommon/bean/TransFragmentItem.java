/*
 * Holds one list item, made of an id, text content, departure and destination coordinates and
 * display flags, and makes it Parcelable. The Parcel constructor and writeToParcel move id,
 * content, the four coordinates, showDivider and showEmptyView in one fixed order. isBottom and
 * isGDTBoolean are not in the parcel, so an instance rebuilt from a parcel has both false. Using
 * the no-argument constructor and the setters is the other way to build one.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TransFragmentItem implements Parcelable {

    private int id;
    private String content;
    private double departureLongitude;
    private double departureLatitude;
    private double destinationLongitude;
    private double destinationLatitude;
    private boolean showDivider;
    private boolean showEmptyView;
    /**
     * Not parceled; it is set through setBottom, whose parameter name drops the is prefix.
     */
    private boolean isBottom;
    /**
     * Not parceled either; its accessors are isGDTBoolean and setGDTBoolean.
     */
    private boolean isGDTBoolean;

    public TransFragmentItem() {
    }

    public boolean isGDTBoolean() {
        return isGDTBoolean;
    }

    public void setGDTBoolean(boolean GDTBoolean) {
        isGDTBoolean = GDTBoolean;
    }

    public TransFragmentItem(Parcel in) {
        id = in.readInt();
        content = in.readString();
        // Coordinates are read longitude first and then latitude, for the departure point and then
        // the destination, matching the write order. Swapping any two of these reads would
        // silently transpose the points.
        departureLongitude = in.readDouble();
        departureLatitude = in.readDouble();
        destinationLongitude = in.readDouble();
        destinationLatitude = in.readDouble();
        // Each flag takes one byte, and any nonzero byte means true.
        showDivider = in.readByte() != 0;
        showEmptyView = in.readByte() != 0;
    }

    /**
     * Writes exactly eight values. A new field that must survive a parcel has to be added here and
     * read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
        dest.writeDouble(departureLongitude);
        dest.writeDouble(departureLatitude);
        dest.writeDouble(destinationLongitude);
        dest.writeDouble(destinationLatitude);
        dest.writeByte((byte) (showDivider ? 1 : 0));
        dest.writeByte((byte) (showEmptyView ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TransFragmentItem> CREATOR = new Creator<TransFragmentItem>() {
        @Override
        public TransFragmentItem createFromParcel(Parcel in) {
            return new TransFragmentItem(in);
        }

        @Override
        public TransFragmentItem[] newArray(int size) {
            return new TransFragmentItem[size];
        }
    };

    public boolean isBottom() {
        return isBottom;
    }

    public void setBottom(boolean bottom) {
        isBottom = bottom;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getDepartureLatitude() {
        return departureLatitude;
    }

    public void setDepartureLatitude(double departureLatitude) {
        this.departureLatitude = departureLatitude;
    }

    public double getDepartureLongitude() {
        return departureLongitude;
    }

    public void setDepartureLongitude(double departureLongitude) {
        this.departureLongitude = departureLongitude;
    }

    public double getDestinationLatitude() {
        return destinationLatitude;
    }

    public void setDestinationLatitude(double destinationLatitude) {
        this.destinationLatitude = destinationLatitude;
    }

    public double getDestinationLongitude() {
        return destinationLongitude;
    }

    public void setDestinationLongitude(double destinationLongitude) {
        this.destinationLongitude = destinationLongitude;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public boolean isShowEmptyView() {
        return showEmptyView;
    }

    public void setShowEmptyView(boolean showEmptyView) {
        this.showEmptyView = showEmptyView;
    }
}
