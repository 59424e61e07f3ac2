/*
 * Parcelable holder with an int result, a message and a nested ItemBean that carries a coin count,
 * a rule string, two flags and an activity id. writeToParcel writes the nested bean with
 * writeParcelable, which records its class name ahead of its fields. The Parcel constructor reads
 * it back with ItemBean's class loader, so the inner layout is nested inside the outer one, not
 * flattened into it. Both classes must keep their read order equal to their write order.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarbonInformation implements Parcelable {
    public static final Creator<CarbonInformation> CREATOR = new Creator<CarbonInformation>() {
        @Override
        public CarbonInformation createFromParcel(Parcel in) {
            return new CarbonInformation(in);
        }

        @Override
        public CarbonInformation[] newArray(int size) {
            return new CarbonInformation[size];
        }
    };

    private ItemBean item;
    private String message;
    private int result;

    public CarbonInformation() {
    }

    public CarbonInformation(Parcel in) {
        // readParcelable needs a class loader that can see ItemBean. A null item written by
        // writeParcelable comes back as null, so getItem() can return null after a round trip.
        item = in.readParcelable(ItemBean.class.getClassLoader());
        message = in.readString();
        result = in.readInt();
    }

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(item, flags);
        dest.writeString(message);
        dest.writeInt(result);
    }

    /**
     * Static nested, so it can be created and parceled without an outer CarbonInformation.
     * readParcelable finds its own CREATOR to rebuild it.
     */
    public static class ItemBean implements Parcelable {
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

        private int carbonCoinCount;
        private String carbonCoinRuleH5;
        private boolean share;
        private boolean sign;
        private int newestActivityId;
        public ItemBean() {
        }

        /**
         * Reads the int, the string, the two flag bytes and the final int in the order
         * writeToParcel writes them; a flag is true whenever its byte is non-zero.
         */
        public ItemBean(Parcel in) {
            carbonCoinCount = in.readInt();
            carbonCoinRuleH5 = in.readString();
            share = in.readByte() != 0;
            sign = in.readByte() != 0;
            newestActivityId = in.readInt();
        }

        public int getCarbonCoinCount() {
            return carbonCoinCount;
        }

        public void setCarbonCoinCount(int carbonCoinCount) {
            this.carbonCoinCount = carbonCoinCount;
        }

        public String getCarbonCoinRuleH5() {
            return carbonCoinRuleH5;
        }

        public void setCarbonCoinRuleH5(String carbonCoinRuleH5) {
            this.carbonCoinRuleH5 = carbonCoinRuleH5;
        }

        public boolean isShare() {
            return share;
        }

        public void setShare(boolean share) {
            this.share = share;
        }

        public boolean isSign() {
            return sign;
        }

        public void setSign(boolean sign) {
            this.sign = sign;
        }

        public int getNewestActivityId() {
            return newestActivityId;
        }

        public void setNewestActivityId(int newestActivityId) {
            this.newestActivityId = newestActivityId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each boolean is written as one byte; for example, share=true and sign=false write 1
            // then 0, and the reader maps each back by comparing it with 0.
            dest.writeInt(carbonCoinCount);
            dest.writeString(carbonCoinRuleH5);
            dest.writeByte((byte) (share ? 1 : 0));
            dest.writeByte((byte) (sign ? 1 : 0));
            dest.writeInt(newestActivityId);
        }
    }
}
