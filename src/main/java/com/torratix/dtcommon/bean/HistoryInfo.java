/*
 * Holds one page of search history, a total and a page count plus the entries, and each entry can
 * pass between Android components through a Parcel. An entry's equality rests on its text, its
 * info JSON and its four route coordinates, so two rows that describe the same search match even
 * when their ids differ. The Parcel constructor and writeToParcel list the nine entry fields in
 * the same order and must keep doing so.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Search history. info holds a HistoryExtraBean as JSON.
 */
public class HistoryInfo extends CommonResult {
    /**
     * Both counts read 0 when absent, and nothing here checks them against items.size().
     */
    private int total;
    private int pageCount;
    /**
     * Null when no list was set; a reader should check before iterating.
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
         * Reads two ints, three strings, then four doubles, in the order writeToParcel writes
         * them; a new field has to go in at the same spot in both methods.
         */
        protected ItemsBean(Parcel in) {
            id = in.readInt();
            type = in.readInt();
            content = in.readString();
            info = in.readString();
            city = in.readString();
            // Departure before destination, latitude before longitude: all four are doubles, so
            // swapping any pair here exchanges the values silently, with no error.
            departureLatitude = in.readDouble();
            departureLongitude = in.readDouble();
            destinationLatitude = in.readDouble();
            destinationLongitude = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(type);
            dest.writeString(content);
            dest.writeString(info);
            dest.writeString(city);
            dest.writeDouble(departureLatitude);
            dest.writeDouble(departureLongitude);
            dest.writeDouble(destinationLatitude);
            dest.writeDouble(destinationLongitude);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel and typed-list reads rebuild entries through this; newArray leaves every slot
         * null.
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

        /**
         * Coordinates default to 0.0 on a row with no route, so two plain searches with the same
         * content and info still compare equal.
         */
        private int id;
        private int type;
        private String content;
        private String info;
        private String city;
        private double departureLatitude;
        private double departureLongitude;
        private double destinationLatitude;
        private double destinationLongitude;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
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

        /**
         * The same search or route: content, info and the four coordinates match. HistoryDao finds
         * an entry to remove, or a repeated route, this way; id and type are left out, as a row
         * rebuilt from the screen may not carry them.
         */
        @Override
        public boolean equals(Object obj) {
            // instanceof is false for null, so equals(null) returns false without a separate
            // check; a subclass instance can still compare equal.
            if (!(obj instanceof ItemsBean)) {
                return false;
            }
            ItemsBean other = (ItemsBean) obj;
            // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching how
            // the boxed doubles hash. Example: two rows with content "A", the same info and all
            // coordinates 0.0 are equal even if one has id 3 and the other id 7.
            return Objects.equals(content, other.content) && Objects.equals(info, other.info)
                    && Double.compare(departureLatitude, other.departureLatitude) == 0
                    && Double.compare(departureLongitude, other.departureLongitude) == 0
                    && Double.compare(destinationLatitude, other.destinationLatitude) == 0
                    && Double.compare(destinationLongitude, other.destinationLongitude) == 0;
        }

        @Override
        public int hashCode() {
            // Hashes exactly the six fields equals compares, so equal entries land in the same
            // bucket of a HashSet or HashMap. Objects.hash boxes each double, and Double.hashCode
            // uses the same bits Double.compare does, so the two methods agree. Adding id or type
            // here without adding it to equals would break that.
            return Objects.hash(content, info, departureLatitude, departureLongitude, destinationLatitude, destinationLongitude);
        }
    }
}
