/*
 * Result object with code, msg and data strings that can cross process boundaries as an Android
 * Parcelable. writeToParcel writes the three strings in the order code, msg, data, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. toString renders the
 * fields as a JSON-shaped string.
 */
package cn.dallelin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Req implements Parcelable {

    public String code = "";
    public String msg = "";
    public String data = "";

    /**
     * Two-argument form for results with no payload; data is reset to an empty string.
     */
    public Req(String code, String msg) {
        this.code = code;
        this.msg = msg;
        this.data = "";
    }
    public Req() {

    }

    /**
     * Must read in exactly the order writeToParcel writes; reordering either side would put msg
     * into code and so on after a round trip.
     */
    public Req(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
        this.data = in.readString();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(code);
        parcel.writeString(msg);
        parcel.writeString(data);
    }

    /**
     * Android looks up this static CREATOR field to rebuild Req instances from a Parcel.
     */
    public static final Creator<Req> CREATOR = new Creator<Req>() {
        @Override
        public Req createFromParcel(Parcel in) {
            return new Req(in);
        }

        @Override
        public Req[] newArray(int size) {
            return new Req[size];
        }
    };

    @Override
    public String toString() {
        // Quotes each value as is; for code "0", msg "ok" and empty data it gives
        // {"code":"0","msg": "ok","data":""}, with a space after the msg colon only.
        return "{" +
                "\"code\":" + "\"" + code + '"' +
                ",\"msg\": " + "\"" + msg + '"' +
                ",\"data\":" + "\"" + data + '"' +
                '}';
    }
}
