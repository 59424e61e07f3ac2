/*
 * Holds one list of TransferDetailChildBean rows; the list is null until setChildData assigns it,
 * and the getter returns the stored list itself.
 */
package com.torratix.transferdetail.bean;

import java.util.ArrayList;

public class TransLineBean {

    private ArrayList<TransferDetailChildBean> childData;

    public ArrayList<TransferDetailChildBean> getChildData() {
        return childData;
    }

    public void setChildData(ArrayList<TransferDetailChildBean> childData) {
        this.childData = childData;
    }
}
