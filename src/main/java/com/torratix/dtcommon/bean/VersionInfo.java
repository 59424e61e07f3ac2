/*
 * Carries the server's version answer so it can travel in an Intent or Bundle. The outer class
 * writes the inherited result and message and then its item, and the nested ItemBean writes its
 * five fields in a fixed order that its Parcel constructor reads back. Each class exposes a
 * CREATOR that Android uses to rebuild it; outside parcelling both are plain holders with
 * accessors and no checks.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The newest app version the server knows; handed to the update screen as a Parcelable.
 */
public class VersionInfo extends CommonResult implements Parcelable {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public VersionInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: int result, string message, then the item.
     * A mismatch would shift every later value.
     */
    protected VersionInfo(Parcel in) {
        setResult(in.readInt());
        setMessage(in.readString());
        // Passing ItemBean's class loader lets the nested Parcelable be found; an item written as
        // null reads back as null.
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
        // Zero, because no file descriptors are written.
        return 0;
    }

    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel in) {
            return new VersionInfo(in);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };

    /** One release: its version name, whether the update is mandatory, where to download it, and its notes. */
    public static class ItemBean implements Parcelable {
        private String version;
        /**
         * Defaults to false when unset, so an answer without it makes the update optional.
         */
        private boolean mustUpdate;
        private String downloadUrl;
        private String description;
        private String important;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public boolean isMustUpdate() {
            return mustUpdate;
        }

        public void setMustUpdate(boolean mustUpdate) {
            this.mustUpdate = mustUpdate;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImportant() {
            return important;
        }

        public void setImportant(String important) {
            this.important = important;
        }

        public ItemBean() {
        }

        /**
         * The order is string, byte, string, string, string, mirroring writeToParcel. Adding a
         * field means adding it at the same position in both.
         */
        protected ItemBean(Parcel in) {
            version = in.readString();
            // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads
            // as true.
            mustUpdate = in.readByte() != 0;
            downloadUrl = in.readString();
            description = in.readString();
            important = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(version);
            dest.writeByte((byte) (mustUpdate ? 1 : 0));
            dest.writeString(downloadUrl);
            dest.writeString(description);
            dest.writeString(important);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Found by Android under the name CREATOR; newArray only allocates a null-filled array.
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
