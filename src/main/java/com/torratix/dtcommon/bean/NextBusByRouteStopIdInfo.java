/*
 * Carries next-bus answers for routes, either as a single ItemBean in item or as several in items.
 * Each ItemBean holds a route id, its next buses and its stops. ItemBean can be written to a
 * Parcel and rebuilt from one, so it can be passed between Android components. Reads and writes
 * must keep the same field order.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NextBusByRouteStopIdInfo extends CommonResult {
    private ItemBean item;
    /**
     * Kept beside item, not merged with it; either field stays null when the response does not
     * carry it.
     */
    private List<ItemBean> items;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    /**
     * Parcelable because a route stop (RouteStopBean) carries its own next-bus item through
     * intents.
     */
    public static class ItemBean implements Parcelable {
        private String routeId;
        private NextBusesBean nextBuses;
        private List<StopsBean> stops;

        public String getRouteId() {
            return routeId;
        }

        public void setRouteId(String routeId) {
            this.routeId = routeId;
        }

        public NextBusesBean getNextBuses() {
            return nextBuses;
        }

        public void setNextBuses(NextBusesBean nextBuses) {
            this.nextBuses = nextBuses;
        }

        public List<StopsBean> getStops() {
            return stops;
        }

        public void setStops(List<StopsBean> stops) {
            this.stops = stops;
        }

        public ItemBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: string, parcelable,
         * typed list. Changing one side without the other scrambles the data. The class loader
         * from NextBusesBean lets readParcelable find that class.
         */
        public ItemBean(Parcel in) {
            routeId = in.readString();
            nextBuses = in.readParcelable(NextBusesBean.class.getClassLoader());
            // Rebuilds each stop through StopsBean.CREATOR; a null list written by writeTypedList
            // comes back as null.
            stops = in.createTypedArrayList(StopsBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(routeId);
            dest.writeParcelable(nextBuses, flags);
            dest.writeTypedList(stops);
        }

        @Override
        public int describeContents() {
            // No file descriptors are carried, so no content flags are reported.
            return 0;
        }

        /**
         * Android uses this to rebuild single ItemBean instances and arrays of them from a Parcel.
         */
        public static final Creator<ItemBean> CREATOR = new Creator<ItemBean>() {
            @Override
            public ItemBean createFromParcel(Parcel in) {
                return new ItemBean(in);
            }

            @Override
            public ItemBean[] newArray(int size) {
                return new ItemBean[size];
            }
        };
    }
}
