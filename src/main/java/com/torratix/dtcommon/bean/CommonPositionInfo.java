/*
 * Holds a page of places: total and pageCount beside an ArrayList of ItemsBean, under the
 * inherited result and message. ItemsBean implements Parcelable, so one place can be put into an
 * Intent or Bundle and rebuilt on the other side. writeToParcel and the Parcel constructor must
 * keep the same field order, or rebuilt objects come back with shifted values.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Common places (type 1 home, 2 work, others kept as they come).
 */
public class CommonPositionInfo extends CommonResult {
    private int total;
    private int pageCount;
    /**
     * Declared as ArrayList rather than List, so it can go straight to
     * Bundle.putParcelableArrayList without copying.
     */
    private ArrayList<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements Parcelable {
        public ItemsBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them: int id, int type, string
         * name, double lat, double lng, then one byte for myPosition. Reordering or adding a field
         * on only one side makes every later read return the wrong value.
         */
        protected ItemsBean(Parcel in) {
            id = in.readInt();
            type = in.readInt();
            name = in.readString();
            lat = in.readDouble();
            lng = in.readDouble();
            // Any nonzero byte reads back as true; writeToParcel writes 1 for true and 0 for
            // false.
            myPosition = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(type);
            dest.writeString(name);
            dest.writeDouble(lat);
            dest.writeDouble(lng);
            dest.writeByte((byte) (myPosition ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // 0 means the contents hold no file descriptors.
            return 0;
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild an ItemsBean from a
         * Parcel; newArray returns an array of the given size filled with nulls.
         */
        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel in) {
                return new ItemsBean(in);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };

        private int id;
        private int type;
        private String name;
        private double lat;
        private double lng;
        private boolean myPosition;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public boolean isMyPosition() {
            return myPosition;
        }

        public void setMyPosition(boolean myPosition) {
            this.myPosition = myPosition;
        }
    }
}
