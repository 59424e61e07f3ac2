/*
 * Holds one page of information articles, along with a result code, a message, a total and a page
 * count. Each article is an ItemsBean that can be written to a Parcel and rebuilt through the
 * CREATOR field. When an article is rebuilt, its Parcel constructor reads the id, the strings, the
 * two timestamps and the image list in one fixed order. The outer class and ItemsBean each run
 * their own static block when they are first initialized.
 */
package com.midanor.publictransport.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;

import java.util.List;

public class InformationInfo {

    private int result;
    private int total;
    private int pageCount;
    private String message;
    private List<ItemsBean> items;

    static {
        // Runs once, when InformationInfo is initialized, before any of its methods can run. It
        // does not initialize ItemsBean.
        fixHelper.fixfunc(new int[]{14451, 14452, 14453, 14454, 14455, 14456, 14457, 14458, 14459, 14460, 14461});
    }

    public native int getResult();

    public native void setResult(int result);

    public native int getTotal();

    public native void setTotal(int total);

    public native int getPageCount();

    public native void setPageCount(int pageCount);

    public native String getMessage();

    public native void setMessage(String message);

    public native List<ItemsBean> getItems();

    public native void setItems(List<ItemsBean> items);

    public static class ItemsBean implements Parcelable {

        private int id;
        private String title;
        private String detailUrl;
        private String h5;
        private String abstractInfo;
        private String city;
        /**
         * createTime and updateTime are longs. They are read with readLong, so writeToParcel has
         * to write them with writeLong, because a 4-byte int in that slot would shift every later
         * field.
         */
        private long createTime;
        private long updateTime;
        /**
         * Stays null until set. A null list survives a trip through a Parcel only if it is written
         * with writeStringList, which pairs with createStringArrayList.
         */
        private List<String> image;

        static {
            fixHelper.fixfunc(new int[]{6767, 6768, 6769, 6770, 6771, 6772, 6773, 6774, 6775, 6776, 6777, 6778, 6779,
                    6780, 6781, 6782, 6783, 6784, 6785, 6786, 6787, 6788, 6789, 6790});
        }

        public ItemsBean() {
        }

        /**
         * Reads id first, then five strings, then the two longs, then the string list. This order
         * has to match writeToParcel exactly, because a Parcel holds only raw values in sequence.
         */
        protected ItemsBean(Parcel in) {
            id = in.readInt();
            title = in.readString();
            detailUrl = in.readString();
            h5 = in.readString();
            abstractInfo = in.readString();
            city = in.readString();
            createTime = in.readLong();
            updateTime = in.readLong();
            // createStringArrayList returns a new ArrayList, or null when a null list was written,
            // so image may be null after it is rebuilt.
            image = in.createStringArrayList();
        }

        public native int getId();

        public native void setId(int id);

        public native String getTitle();

        public native void setTitle(String title);

        public native String getDetailUrl();

        public native void setDetailUrl(String detailUrl);

        public native String getH5();

        public native void setH5(String h5);

        public native String getAbstractInfo();

        public native void setAbstractInfo(String abstractInfo);

        public native String getCity();

        public native void setCity(String city);

        public native long getCreateTime();

        public native void setCreateTime(long createTime);

        public native long getUpdateTime();

        public native void setUpdateTime(long updateTime);

        public native List<String> getImage();

        public native void setImage(List<String> image);

        /**
         * Android needs a static field named exactly CREATOR to unparcel this type. The field is
         * not final, so reassigning it affects all later rebuilds.
         */
        public static Parcelable.Creator<ItemsBean> CREATOR = new InformationInfo$ItemsBean$1();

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
