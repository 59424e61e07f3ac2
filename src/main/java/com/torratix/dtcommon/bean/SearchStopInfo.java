/*
 * Holds one page of a stop search: total and pageCount, plus items. Each ItemsBean pairs a name
 * with its StopBean list. ItemsBean can be written to a Parcel and rebuilt from one, so a group of
 * stops can be handed between Android components.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Stops found by name; each item groups the stops sharing one name.
 */
public class SearchStopInfo extends CommonResult {
    private int total;
    /**
     * total and pageCount are not checked against items.
     */
    private int pageCount;
    private List<ItemsBean> items;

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

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements Parcelable {
        public ItemsBean() {
        }

        /**
         * Reads name, then the stop list, in the order writeToParcel writes them. StopBean.CREATOR
         * rebuilds each stop, so StopBean must itself be Parcelable.
         */
        protected ItemsBean(Parcel in) {
            name = in.readString();
            stops = in.createTypedArrayList(StopBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            // writeTypedList writes each stop through its own writeToParcel and stores a null list
            // as a marker that createTypedArrayList turns back into null.
            dest.writeTypedList(stops);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this to rebuild ItemsBean instances and arrays of them from a Parcel.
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

        private String name;
        private List<StopBean> stops;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<StopBean> getStops() {
            return stops;
        }

        public void setStops(List<StopBean> stops) {
            this.stops = stops;
        }
    }
}
