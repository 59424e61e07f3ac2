/*
 * Holds one page of search-history entries, along with a result code, a message, a total and a
 * page count. Each entry is an ItemsBean that can be written to a Parcel and rebuilt from one, so
 * it can be passed between Android components. An entry is rebuilt through the CREATOR field, and
 * the protected Parcel constructor reads its fields in one fixed order. HistoryInfo and ItemsBean
 * are initialized separately, so each static block runs only when its own class is first used.
 */
package com.midanor.publictransport.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;

import java.util.List;

public class HistoryInfo {

    private int total;
    private String message;
    private int result;
    private int pageCount;
    private List<ItemsBean> items;

    static {
        // Runs once, when HistoryInfo is initialized, so it finishes before any constructor or
        // method of this class can run. ItemsBean's own block is not triggered by this one.
        fixHelper.fixfunc(new int[]{17640, 17641, 17642, 17643, 17644, 17645, 17646, 17647, 17648, 17649, 17650});
    }

    public native int getTotal();

    public native void setTotal(int total);

    public native String getMessage();

    public native void setMessage(String message);

    public native int getResult();

    public native void setResult(int result);

    public native int getPageCount();

    public native void setPageCount(int pageCount);

    public native List<ItemsBean> getItems();

    public native void setItems(List<ItemsBean> items);

    public static class ItemsBean implements Parcelable {
        private String city; //起点所在的城市
        private String content;
        private double departureLatitude;
        private double departureLongitude;
        private double destinationLatitude;
        private double destinationLongitude;
        /**
         * id and type have no initializers, so they stay 0 until set or read from a Parcel.
         */
        private int id;


        private int type;   //1 无  2 公交搜索历史  3 地铁搜索历史 4 地铁路线 5 公交路线 6 公交站点  7 地铁站点

        static {
            fixHelper.fixfunc(new int[]{723, 724, 725, 726, 727, 728, 729, 730, 731, 732, 733, 734, 735, 736, 737, 738,
                    739, 740, 741, 742, 743, 744});
        }

        public ItemsBean() {
        }

        /**
         * Reads the fields in this order: content, the departure latitude and longitude, the
         * destination latitude and longitude, type, id, then city. A Parcel stores values without
         * names, so writeToParcel has to write them in this same order. If one read is moved,
         * every later field takes another field's bytes, for example the type int would be read
         * from part of a double.
         */
        protected ItemsBean(Parcel in) {
            content = in.readString();
            departureLatitude = in.readDouble();
            departureLongitude = in.readDouble();
            destinationLatitude = in.readDouble();
            destinationLongitude = in.readDouble();
            type = in.readInt();
            id = in.readInt();
            // city is declared first but read last, and only the read order matters for the Parcel
            // format.
            city = in.readString();
        }

        /**
         * Android finds the Parcel creator by looking up a static field named CREATOR. Because
         * this field is not final, assigning another creator to it changes how every later item is
         * rebuilt.
         */
        public static Parcelable.Creator<ItemsBean> CREATOR = new HistoryInfo$ItemsBean$1();

        public native String getCity();

        public native void setCity(String city);

        public native String getContent();

        public native void setContent(String content);

        public native double getDepartureLatitude();

        public native void setDepartureLatitude(double departureLatitude);

        public native double getDepartureLongitude();

        public native void setDepartureLongitude(double departureLongitude);

        public native double getDestinationLatitude();

        public native void setDestinationLatitude(double destinationLatitude);

        public native double getDestinationLongitude();

        public native void setDestinationLongitude(double destinationLongitude);

        public native int getType();

        public native int getId();

        public native void setId(int id);

        public native void setType(int type);

        @Override
        public native int hashCode();

        @Override
        public native boolean equals(Object o);

        @Override
        public native int describeContents();

        @Override
        public native void writeToParcel(Parcel dest, int flags);
    }
}
