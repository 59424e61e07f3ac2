/*
 * Holds a bus record (ids, plate, coordinates, sequence numbers, distances, counts, flags, and
 * optional tags) and moves it across Android Parcels. writeToParcel and the Parcel constructor
 * must handle fields in exactly the same order and with the same types, because a Parcel is read
 * back by position. Adding or reordering a field on one side without the other shifts every later
 * value. Booleans travel as single bytes, and busTags is announced by a presence byte. CREATOR
 * rebuilds beans through the Parcel constructor.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BusesBean implements Parcelable {

    private String busId;
    private String busNo;
    private String busPlate;
    private double lng;
    private double lat;
    private int passedSeqNo;
    private int nextSeqNo;
    private String nextStation;
    private int targetDistance;
    private int nextDistance;
    private int targetStopCount;
    private int targetSeconds;
    /**
     * The field is named isArrive and pairs with isArrive() and setArrive(boolean).
     */
    private boolean isArrive;
    private boolean lastBus;
    private double angle;
    private boolean sign;
    private int stamp;
    private int alertId;
    private int preCount;
    private String busDesc;
    private String carTypeVehicleSize;
    private int appBusStatus;
    /**
     * Null unless it is set, or read from a parcel whose presence byte was nonzero.
     */
    private BusTags busTags;
    private int type;

    public int getAlertId() {
        return alertId;
    }

    public double getAngle() {
        return angle;
    }

    public int getAppBusStatus() {
        return appBusStatus;
    }

    public String getBusDesc() {
        return busDesc;
    }

    public String getBusId() {
        return busId;
    }

    public String getBusNo() {
        return busNo;
    }

    public String getBusPlate() {
        return busPlate;
    }

    public BusTags getBusTags() {
        return busTags;
    }

    public String getCarTypeVehicleSize() {
        return carTypeVehicleSize;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getNextDistance() {
        return nextDistance;
    }

    public int getNextSeqNo() {
        return nextSeqNo;
    }

    public String getNextStation() {
        return nextStation;
    }

    public int getPassedSeqNo() {
        return passedSeqNo;
    }

    public int getPreCount() {
        return preCount;
    }

    public int getStamp() {
        return stamp;
    }

    public int getTargetDistance() {
        return targetDistance;
    }

    public int getTargetSeconds() {
        return targetSeconds;
    }

    public int getTargetStopCount() {
        return targetStopCount;
    }

    public int getType() {
        return type;
    }

    public boolean isArrive() {
        return isArrive;
    }

    public boolean isLastBus() {
        return lastBus;
    }

    public boolean isSign() {
        return sign;
    }

    public void setAlertId(int alertId) {
        this.alertId = alertId;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public void setAppBusStatus(int appBusStatus) {
        this.appBusStatus = appBusStatus;
    }

    public void setArrive(boolean arrive) {
        isArrive = arrive;
    }

    public void setBusDesc(String busDesc) {
        this.busDesc = busDesc;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public void setBusPlate(String busPlate) {
        this.busPlate = busPlate;
    }

    public void setBusTags(BusTags busTags) {
        this.busTags = busTags;
    }

    public void setCarTypeVehicleSize(String carTypeVehicleSize) {
        this.carTypeVehicleSize = carTypeVehicleSize;
    }

    public void setLastBus(boolean lastBus) {
        this.lastBus = lastBus;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setNextDistance(int nextDistance) {
        this.nextDistance = nextDistance;
    }

    public void setNextSeqNo(int nextSeqNo) {
        this.nextSeqNo = nextSeqNo;
    }

    public void setNextStation(String nextStation) {
        this.nextStation = nextStation;
    }

    public void setPassedSeqNo(int passedSeqNo) {
        this.passedSeqNo = passedSeqNo;
    }

    public void setPreCount(int preCount) {
        this.preCount = preCount;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public void setStamp(int stamp) {
        this.stamp = stamp;
    }

    public void setTargetDistance(int targetDistance) {
        this.targetDistance = targetDistance;
    }

    public void setTargetSeconds(int targetSeconds) {
        this.targetSeconds = targetSeconds;
    }

    public void setTargetStopCount(int targetStopCount) {
        this.targetStopCount = targetStopCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A non-static inner class, so each BusTags holds a reference to the BusesBean that created
     * it; it parcels its single int field itself.
     */
    public class BusTags implements Parcelable {
        /**
         * barrierFreeEnable : 1
         */

        public int barrierFreeEnable;

        /**
         * Reads exactly the one int that writeToParcel below writes; the BusesBean Parcel
         * constructor calls it right after the presence byte.
         */
        public BusTags(Parcel in) {
            barrierFreeEnable = in.readInt();
        }

        public final Creator<BusTags> CREATOR = new Creator<BusTags>() {
            @Override
            public BusTags createFromParcel(Parcel in) {
                return new BusTags(in);
            }

            @Override
            public BusTags[] newArray(int size) {
                return new BusTags[size];
            }
        };

        public int getBarrierFreeEnable() {
            return barrierFreeEnable;
        }

        public void setBarrierFreeEnable(int barrierFreeEnable) {
            this.barrierFreeEnable = barrierFreeEnable;
        }

        /**
         * Returns 0 because no file descriptors or other special objects are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(barrierFreeEnable);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order up to busDesc, then carTypeVehicleSize,
        // appBusStatus, type and busTags; every write has a matching read at the same position in
        // the Parcel constructor.
        dest.writeString(this.busId);
        dest.writeString(this.busNo);
        dest.writeString(this.busPlate);
        dest.writeDouble(this.lng);
        dest.writeDouble(this.lat);
        dest.writeInt(this.passedSeqNo);
        dest.writeInt(this.nextSeqNo);
        dest.writeString(this.nextStation);
        dest.writeInt(this.targetDistance);
        dest.writeInt(this.nextDistance);
        dest.writeInt(this.targetStopCount);
        dest.writeInt(this.targetSeconds);
        // Each boolean becomes one byte, 1 for true and 0 for false.
        dest.writeByte(this.isArrive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.lastBus ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.angle);
        dest.writeByte(this.sign ? (byte) 1 : (byte) 0);
        dest.writeInt(this.stamp);
        dest.writeInt(this.alertId);
        dest.writeInt(this.preCount);
        // carTypeVehicleSize, appBusStatus, type and busTags follow busDesc. busTags is preceded
        // by a byte that is 1 when it is present.
        dest.writeString(this.busDesc);
        dest.writeString(this.carTypeVehicleSize);
        dest.writeInt(this.appBusStatus);
        dest.writeInt(this.type);
        dest.writeByte(this.busTags != null ? (byte) 1 : (byte) 0);
        // When busTags is null, only the 0 byte is written and nothing follows it.
        if (this.busTags != null) {
            // Writes the tags' int straight into this same parcel instead of as a nested
            // Parcelable, so the reader must call the BusTags Parcel constructor rather than a
            // creator.
            this.busTags.writeToParcel(dest, flags);
        }
    }

    /**
     * Empty constructor for building a bean through setters; numbers start at 0, booleans at false
     * and objects at null.
     */
    public BusesBean() {
    }

    /**
     * Must read in the same order and types that writeToParcel writes: swapping lng and lat here
     * would silently exchange the coordinates, and one missing readInt would misalign every later
     * field.
     */
    public BusesBean(Parcel in) {
        this.busId = in.readString();
        this.busNo = in.readString();
        this.busPlate = in.readString();
        this.lng = in.readDouble();
        this.lat = in.readDouble();
        this.passedSeqNo = in.readInt();
        this.nextSeqNo = in.readInt();
        this.nextStation = in.readString();
        this.targetDistance = in.readInt();
        this.nextDistance = in.readInt();
        this.targetStopCount = in.readInt();
        this.targetSeconds = in.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 written above.
        this.isArrive = in.readByte() != 0;
        this.lastBus = in.readByte() != 0;
        this.angle = in.readDouble();
        this.sign = in.readByte() != 0;
        this.stamp = in.readInt();
        this.alertId = in.readInt();
        this.preCount = in.readInt();
        this.busDesc = in.readString();
        this.carTypeVehicleSize = in.readString();
        this.appBusStatus = in.readInt();
        this.type = in.readInt();
        // A zero presence byte leaves busTags null and ends the read.
        if (in.readByte() != 0) {
            // Because BusTags is an inner class, this call binds the new tags to the bean being
            // built.
            this.busTags = new BusTags(in);
        }
    }

    /**
     * Static creator that Android uses to rebuild a BusesBean from a Parcel by calling the Parcel
     * constructor; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<BusesBean> CREATOR = new Parcelable.Creator<BusesBean>() {
        @Override
        public BusesBean createFromParcel(Parcel source) {
            return new BusesBean(source);
        }

        @Override
        public BusesBean[] newArray(int size) {
            return new BusesBean[size];
        }
    };
}
