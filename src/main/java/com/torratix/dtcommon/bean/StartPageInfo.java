/*
 * Carries the start-page answer so it can be put in an Intent or Bundle. The outer class writes
 * the inherited result and message and then its item, and the nested ItemBean writes its six
 * fields in a fixed order that its Parcel constructor reads back. Each class has a CREATOR that
 * Android calls to rebuild it; outside parcelling both are plain holders with accessors.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The start page (splash advert) the server offers; no item means none.
 */
public class StartPageInfo extends CommonResult implements Parcelable {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public StartPageInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: int result, string message, then the item.
     * Swapping two reads would misassign or misread every later value.
     */
    protected StartPageInfo(Parcel in) {
        setResult(in.readInt());
        setMessage(in.readString());
        // ItemBean's class loader lets Android find the nested class; an item written as null
        // reads back as null.
        item = in.readParcelable(ItemBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getResult());
        dest.writeString(getMessage());
        dest.writeParcelable(item, flags);
    }

    @Override
    public int describeContents() {
        // Zero, because neither class writes file descriptors.
        return 0;
    }

    /**
     * Android finds this factory by the name CREATOR; newArray only allocates a null-filled array.
     */
    public static final Creator<StartPageInfo> CREATOR = new Creator<StartPageInfo>() {
        @Override
        public StartPageInfo createFromParcel(Parcel in) {
            return new StartPageInfo(in);
        }

        @Override
        public StartPageInfo[] newArray(int size) {
            return new StartPageInfo[size];
        }
    };

    /** One start page: image types 1 and 2 show a picture, 3 and 4 a third-party ad, 5 to 7 the new advert screen; showTime in seconds. */
    public static class ItemBean implements Parcelable {
        private int imageType;
        private String image;
        private String channelCode;
        private int showTime;
        private boolean advertising;
        private String url;

        public int getImageType() {
            return imageType;
        }

        public void setImageType(int imageType) {
            this.imageType = imageType;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public int getShowTime() {
            return showTime;
        }

        public void setShowTime(int showTime) {
            this.showTime = showTime;
        }

        public boolean isAdvertising() {
            return advertising;
        }

        public void setAdvertising(boolean advertising) {
            this.advertising = advertising;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public ItemBean() {
        }

        /**
         * Same order as writeToParcel: int, string, string, int, byte, string. A new field must go
         * in at the same position in both.
         */
        protected ItemBean(Parcel in) {
            imageType = in.readInt();
            image = in.readString();
            channelCode = in.readString();
            showTime = in.readInt();
            // The flag travels as one byte, 1 for true and 0 for false; any non-zero byte reads
            // back as true.
            advertising = in.readByte() != 0;
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(imageType);
            dest.writeString(image);
            dest.writeString(channelCode);
            dest.writeInt(showTime);
            dest.writeByte((byte) (advertising ? 1 : 0));
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
