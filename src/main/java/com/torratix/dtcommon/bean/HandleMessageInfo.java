/*
 * Plain holder for a list of InformationInfo.ItemsBean, an int total and an isLoadMore flag, set
 * and read through accessors with no checks.
 */
package com.torratix.dtcommon.bean;

import java.util.ArrayList;

public class HandleMessageInfo {

    private int total;
    private ArrayList<InformationInfo.ItemsBean> lists;
    private boolean isLoadMore;

    public ArrayList<InformationInfo.ItemsBean> getLists() {
        return lists;
    }

    public int getTotal() {
        return total;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setLists(ArrayList<InformationInfo.ItemsBean> lists) {
        this.lists = lists;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
