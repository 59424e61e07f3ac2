/*
 * Parcelable result carrying a code, a message and a bitmap encoded as a string. writeToParcel
 * writes code, msg, bitmapStr in that order and the Parcel constructor, used by CREATOR, reads
 * them back in the same order, so the two must change together.
 */
package cn.dallelin.bean.appresponse;

import android.os.Parcel;
import android.os.Parcelable;

public class CodeResultBean implements Parcelable {

    public String code = "";
    public String msg = "";
    public String bitmapStr = "";

    public CodeResultBean(){

    }

    /**
     * Read order must match writeToParcel exactly, or fields would shift after a round trip.
     */
    public CodeResultBean(Parcel parcel) {
        this.code = parcel.readString();
        this.msg = parcel.readString();
        this.bitmapStr = parcel.readString();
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

    public String getBitmapStr() {
        return bitmapStr;
    }

    /**
     * Stores the given string as is; there is no decoding or validation of the bitmap text here.
     */
    public void setBitmapStr(String bitmap) {
        this.bitmapStr = bitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints an empty bitmap value whatever bitmapStr holds, so the output never contains the
        // bitmap; code "0", msg "ok" gives {"code":"0","msg":"ok","bitmap": ""}.
        return "{" +
                "\"code\":" + "\"" + code + '"' +
                ",\"msg\":" + "\"" + msg + '"' +
                ",\"bitmap\": " + "\"\"" +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(code);
        parcel.writeString(msg);
        parcel.writeString(bitmapStr);
    }

    public static final Creator<CodeResultBean> CREATOR = new Creator<CodeResultBean>() {
        @Override
        public CodeResultBean createFromParcel(Parcel parcel) {
            return new CodeResultBean(parcel);
        }

        @Override
        public CodeResultBean[] newArray(int size) {
            return new CodeResultBean[size];
        }
    };


}
