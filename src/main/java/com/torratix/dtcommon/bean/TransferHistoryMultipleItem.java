/*
 * Wraps one row of a multi-type list through MultiItemEntity. getItemType returns one of the
 * constants below, which the adapter uses to pick the row's layout.
 */
package com.torratix.dtcommon.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TransferHistoryMultipleItem implements MultiItemEntity {

    public static final int TITLE = 1;  //标题
    public static final int CLEARALL = 2;   //清除所有
    public static final int HISTORY = 3;    //历史
    public static final int ADDPOI = 4;     //添加
    public static final int COMMONPOI = 5;    //常用行程
    public static final int HOMEPOI = 6;    //家的位置
    public static final int WORKPOI = 7;    //公司的位置
    /**
     * IFLY_AD and TYPE_GDT_AD continue the numbering. Every type value must stay distinct, because
     * the type alone decides how a row is handled.
     */
    public static final int IFLY_AD = 8;
    public static final int TYPE_GDT_AD = 9;

    private int itemType;
    private String content;
    private TransFragmentItem mTransfragmentItem;

    /**
     * For rows that only need text; mTransfragmentItem stays null.
     */
    public TransferHistoryMultipleItem(int itemType, String content) {
        this.itemType = itemType;
        this.content = content;
    }

    /**
     * For rows backed by a TransFragmentItem; content stays null unless it is set later.
     */
    public TransferHistoryMultipleItem(int itemType, TransFragmentItem transfragmentItem) {
        this.itemType = itemType;
        this.mTransfragmentItem = transfragmentItem;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public TransFragmentItem getTransfragmentItem() {
        return mTransfragmentItem;
    }

    public void setTransfragmentItem(TransFragmentItem transfragmentItem) {
        this.mTransfragmentItem = transfragmentItem;
    }
}
