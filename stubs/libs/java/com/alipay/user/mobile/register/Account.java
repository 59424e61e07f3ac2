// Stand-in for the Alipay sign-in SDK (its sign-up flow), which no registry serves: only the members
// this app's code calls.
package com.alipay.user.mobile.register;

import android.text.TextUtils;

/** The account being signed up: the country's full area code, the phone number, the area name. */
public class Account {
    private String fullAreaCode;
    private String phoneNumber;
    private String areaName;

    public Account() {
    }

    public Account(String fullAreaCode, String phoneNumber, String areaName) {
        update(fullAreaCode, phoneNumber, areaName);
    }

    public Account(Account other) {
        if (other != null) {
            update(other.fullAreaCode, other.phoneNumber, other.areaName);
        }
    }

    public void update(String fullAreaCode, String phoneNumber, String areaName) {
        this.fullAreaCode = fullAreaCode;
        this.phoneNumber = phoneNumber;
        this.areaName = areaName;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(fullAreaCode) && TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(areaName);
    }

    public String getFullAreaCode() {
        return fullAreaCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAreaName() {
        return areaName;
    }
}
