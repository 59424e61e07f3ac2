/*
 * Parcelable holder for a page of feedback items, with a message, a result, a page count and a
 * total. The scalar fields are written first and the item list last through writeList, and the
 * Parcel constructor reads them back in that same order.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FeedbackInfo implements Parcelable {
    public static final Creator<FeedbackInfo> CREATOR = new Creator<FeedbackInfo>() {
        @Override
        public FeedbackInfo createFromParcel(Parcel in) {
            return new FeedbackInfo(in);
        }

        @Override
        public FeedbackInfo[] newArray(int size) {
            return new FeedbackInfo[size];
        }
    };

    private String message;
    private int pageCount;
    private int result;
    private int total;
    private ArrayList<FeedbackItemBean> items;

    public FeedbackInfo() {}

    public FeedbackInfo(Parcel in) {
        message = in.readString();
        pageCount = in.readInt();
        result = in.readInt();
        total = in.readInt();
        // The list is created before readList runs because readList appends into an existing list
        // instead of returning one. FeedbackItemBean's class loader lets each element be rebuilt
        // from the parcel.
        in.readList(items = new ArrayList<>(), FeedbackItemBean.class.getClassLoader());
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<FeedbackItemBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<FeedbackItemBean> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeInt(pageCount);
        dest.writeInt(result);
        dest.writeInt(total);
        // writeList writes each element with a type tag, so every item must be a type that Parcel
        // can write, such as a Parcelable.
        dest.writeList(items);
    }

}
