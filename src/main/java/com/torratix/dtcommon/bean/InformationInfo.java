/*
 * Holds one page of messages or activities, with counts and the entries. Each entry is a
 * Parcelable so it can travel whole in a Bundle or Intent. ItemsBean's Parcel constructor reads
 * its twenty fields in exactly the order writeToParcel writes them, and the boolean end travels as
 * a single byte. Beyond that the class only stores and returns values. Its jumpType is an int,
 * unlike the String jumpType on HomeNoticeInfo's notices.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * List envelope of messages and activities: result and message with total, pageCount and the items
 * of one response.
 */
public class InformationInfo extends CommonResult {
    /**
     * Both counts read 0 when absent; nothing here checks them against the size of items.
     */
    private int total;
    private int pageCount;
    /**
     * Null when no list was set; a reader should check before iterating.
     */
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

    /**
     * One message or activity. It is passed between components as a Parcelable.
     */
    public static class ItemsBean implements Parcelable {
        private int id;
        private String title;
        private String detailUrl;
        private String h5;
        private String abstractInfo;
        private String city;
        private long createTime;
        private long updateTime;
        /**
         * Declared as List, but after a Parcel round trip it is an ArrayList, because
         * createStringArrayList builds one; a null list stays null.
         */
        private List<String> image;
        private String type;
        /**
         * An int here, while HomeNoticeInfo.ItemBean keeps jumpType as a String, so values from
         * the two cannot be compared directly.
         */
        private int jumpType;
        private String wechatOriginalId;
        private String wechatHomePageUrl;
        private int miniprogramType;
        private String homeImage;
        /**
         * Travels through the Parcel as a byte, 1 for true and 0 for false.
         */
        private boolean end;
        private int status;
        /**
         * Reads 0 when unset.
         */
        private int unreadNum;
        private String content;
        /**
         * A long kept apart from updateTime; nothing here keeps the two in step.
         */
        private long modifyTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public String getH5() {
            return h5;
        }

        public void setH5(String h5) {
            this.h5 = h5;
        }

        public String getAbstractInfo() {
            return abstractInfo;
        }

        public void setAbstractInfo(String abstractInfo) {
            this.abstractInfo = abstractInfo;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public List<String> getImage() {
            return image;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getWechatOriginalId() {
            return wechatOriginalId;
        }

        public void setWechatOriginalId(String wechatOriginalId) {
            this.wechatOriginalId = wechatOriginalId;
        }

        public String getWechatHomePageUrl() {
            return wechatHomePageUrl;
        }

        public void setWechatHomePageUrl(String wechatHomePageUrl) {
            this.wechatHomePageUrl = wechatHomePageUrl;
        }

        public int getMiniprogramType() {
            return miniprogramType;
        }

        public void setMiniprogramType(int miniprogramType) {
            this.miniprogramType = miniprogramType;
        }

        public String getHomeImage() {
            return homeImage;
        }

        public void setHomeImage(String homeImage) {
            this.homeImage = homeImage;
        }

        public boolean isEnd() {
            return end;
        }

        public void setEnd(boolean end) {
            this.end = end;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUnreadNum() {
            return unreadNum;
        }

        public void setUnreadNum(int unreadNum) {
            this.unreadNum = unreadNum;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        /**
         * Once the Parcel constructor is declared Java supplies no default one, so this keeps new
         * ItemsBean() available.
         */
        public ItemsBean() {
        }

        /**
         * Reads in writeToParcel's order: int, five strings, two longs, string list, string, int,
         * two strings, int, string, byte, two ints, string, long. A field added to only one method
         * shifts every later read.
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
            // Builds an ArrayList, or returns null if a null list was written.
            image = in.createStringArrayList();
            type = in.readString();
            jumpType = in.readInt();
            wechatOriginalId = in.readString();
            wechatHomePageUrl = in.readString();
            miniprogramType = in.readInt();
            homeImage = in.readString();
            // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
            end = in.readByte() != 0;
            status = in.readInt();
            unreadNum = in.readInt();
            content = in.readString();
            modifyTime = in.readLong();
        }

        /**
         * flags is unused because every field is a primitive, a String or a string list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(detailUrl);
            dest.writeString(h5);
            dest.writeString(abstractInfo);
            dest.writeString(city);
            dest.writeLong(createTime);
            dest.writeLong(updateTime);
            dest.writeStringList(image);
            dest.writeString(type);
            dest.writeInt(jumpType);
            dest.writeString(wechatOriginalId);
            dest.writeString(wechatHomePageUrl);
            dest.writeInt(miniprogramType);
            dest.writeString(homeImage);
            // Paired with readByte() != 0 in the Parcel constructor.
            dest.writeByte((byte) (end ? 1 : 0));
            dest.writeInt(status);
            dest.writeInt(unreadNum);
            dest.writeString(content);
            dest.writeLong(modifyTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel calls createFromParcel to rebuild one item; newArray only allocates, and its
         * slots start null.
         */
        public static final Parcelable.Creator<ItemsBean> CREATOR = new Parcelable.Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel in) {
                return new ItemsBean(in);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };
    }
}
