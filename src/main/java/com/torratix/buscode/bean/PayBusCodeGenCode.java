package com.torratix.buscode.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The ride code the server issued: cardCode is the QR content as hex, QR_AR_SEC the seconds until
 * the code is renewed, QR_MR_SEC the seconds the refresh mark shows.
 */
public class PayBusCodeGenCode {
    private String cardCode;
    private String cardNo;
    private String name;
    private String logoImgUrl;
    @SerializedName("QR_AR_SEC")
    private String qrArSec;
    @SerializedName("QR_MR_SEC")
    private String qrMrSec;

    public String getCardCode() {
        return cardCode;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getName() {
        return name;
    }

    public String getLogoImgUrl() {
        return logoImgUrl;
    }

    public String getQR_AR_SEC() {
        return qrArSec;
    }

    public String getQR_MR_SEC() {
        return qrMrSec;
    }
}
