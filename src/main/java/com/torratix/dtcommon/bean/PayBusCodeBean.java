/*
 * Holds the settings for an authorization entry (whether it is shown, a type code, and an ItemBean
 * of page addresses) and builds the URLs that open those pages. Each public URL builder first
 * calls isEmpty, which requires a non-null item with a non-empty authorize address, and then tests
 * one address. It takes a target address, adds query parameters through addString, and prefixes
 * the result with the authorize address plus access_id and a trailing refeer= through addAuth, so
 * the target URL ends up after refeer= as plain text. A builder returns an empty string when
 * isEmpty is true or the address it tests is empty.
 */
package com.torratix.dtcommon.bean;

import android.text.TextUtils;

import app.util2.PrefsUtils;

public class PayBusCodeBean {
    /**
     * 是否显示授权入口
     */
    private boolean isShow;
    /**
     * 各授权页面地址
     */
    private ItemBean item;
    /**
     * 授权类型
     */
    private int busCodeType;

    public int getBusCodeType() {
        return busCodeType;
    }

    public void setBusCodeType(int busCodeType) {
        this.busCodeType = busCodeType;
    }

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public boolean isIsShow() {
        return isShow;
    }

    public void setIsShow(boolean show) {
        isShow = show;
    }

    /**
     * Plain holder of the page addresses used by the URL builders: authorize is the base that
     * every built URL starts with, and the other addresses are targets appended after it.
     */
    public static class ItemBean {
        /**
         * 用来获取authorizeCode的字段
         */
        private String authorize;
        /**
         * 乘车记录
         */
        private String busRecord;
        /**
         * 查看乘车卡列表
         */
        private String cardList;
        /**
         * 乘车卡详情
         */
        private String details;
        /**
         * 进站界面
         */
        private String firstDoor;
        /**
         * 设置乘车卡
         */
        private String noticeUsers;
        /**
         * 多人共济-接受乘车卡
         */
        private String receiveCard;
        /**
         * 为乘车卡充值
         */
        private String recharge;

        public String getAuthorize() {
            return authorize;
        }

        public void setAuthorize(String authorize) {
            this.authorize = authorize;
        }

        public String getBusRecord() {
            return busRecord;
        }

        public void setBusRecord(String busRecord) {
            this.busRecord = busRecord;
        }

        public String getCardList() {
            return cardList;
        }

        public void setCardList(String cardList) {
            this.cardList = cardList;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getFirstDoor() {
            return firstDoor;
        }

        public void setFirstDoor(String firstDoor) {
            this.firstDoor = firstDoor;
        }

        public String getNoticeUsers() {
            return noticeUsers;
        }

        public void setNoticeUsers(String noticeUsers) {
            this.noticeUsers = noticeUsers;
        }

        public String getReceiveCard() {
            return receiveCard;
        }

        public void setReceiveCard(String receiveCard) {
            this.receiveCard = receiveCard;
        }

        public String getRecharge() {
            return recharge;
        }

        public void setRecharge(String recharge) {
            this.recharge = recharge;
        }
    }

//--------------------------- 打开H5授权页面的方法 start--------------------------

    /**
     * 进站界面
     *
     * @param firstDoor     进站界面地址
     * @param authorizeCode 授权码
     * @return Url
     */
    public String getFistDoor(String firstDoor, String authorizeCode) {
        // Unlike the other builders, this one takes the target address as a parameter and does not
        // read the firstDoor field of item; it adds the stored user token instead of a card
        // number.
        StringBuilder builder = new StringBuilder();
        // isEmpty is checked first so that a missing authorize address returns "" even when
        // firstDoor is set; without this check addAuth would return its builder unchanged and the
        // result would be the bare target URL.
        if (isEmpty()) {
            return builder.toString();
        }
        if (!TextUtils.isEmpty(firstDoor)) {
            StringBuilder httpUrl = new StringBuilder();
            httpUrl.append(firstDoor);
            addString(httpUrl)
                    .append("token=")
                    .append(PrefsUtils.getString("user_token", ""));
            return addAuth(builder, authorizeCode).append(httpUrl).toString();
        }
        return "";
    }


    /**
     * 乘车记录
     *
     * @param authorizeCode 授权码
     * @param cardNo        城市码，公交码等
     * @return Url
     */
    public String getBusRecord(String authorizeCode, String cardNo) {
        StringBuilder builder = new StringBuilder();
        if (isEmpty()) {
            return builder.toString();
        }
        if (!TextUtils.isEmpty(item.getBusRecord())) {
            StringBuilder httpUrl = new StringBuilder();
            httpUrl.append(item.getBusRecord());
            addString(httpUrl)
                    .append("card_no=")
                    .append(cardNo)
                    .append("&")
                    .append("form_code=")
                    .append("true");
            return addAuth(builder, authorizeCode).append(httpUrl).toString();
        }
        return "";
    }


    /**
     * 为乘车卡充值
     *
     * @param authorizeCode 授权码
     * @param cardNo        城市码，公交码等
     * @return Url
     */
    public String getRecharge(String authorizeCode, String cardNo) {
        StringBuilder builder = new StringBuilder();
        if (isEmpty()) {
            return builder.toString();
        }
        if (!TextUtils.isEmpty(item.getDetails())) {
            StringBuilder httpUrl = new StringBuilder();
            httpUrl.append(item.getRecharge());
            addString(httpUrl)
                    .append("card_no=")
                    .append(cardNo);
            return addAuth(builder, authorizeCode).append(httpUrl).toString();
        }
        return "";
    }

    /**
     * 查看乘车卡列表
     * 无需任何字段
     *
     * @param authorizeCode 授权码
     * @return Url
     */
    public String getCardList(String authorizeCode) {
        StringBuilder builder = new StringBuilder();
        if (isEmpty()) {
            return builder.toString();
        }
        if (!TextUtils.isEmpty(item.getDetails())) {
            // The card-list address is appended without addString, so no card parameter is added
            // and the result is just the auth prefix followed by that address.
            return addAuth(builder, authorizeCode).append(item.getCardList()).toString();
        }
        return "";
    }

    /**
     * 乘车卡详情
     *
     * @param authorizeCode 授权码
     * @param cardNo        城市码，公交码等
     * @return Url
     */
    public String getDetails(String authorizeCode, String cardNo) {
        StringBuilder builder = new StringBuilder();
        if (isEmpty()) {
            return builder.toString();
        }
        if (!TextUtils.isEmpty(item.getDetails())) {
            StringBuilder httpUrl = new StringBuilder();
            httpUrl.append(item.getDetails());
            // Adds only card_no, with "?" or "&" chosen by whether the details address already has
            // a query.
            addString(httpUrl)
                    .append("card_no=")
                    .append(cardNo);
            return addAuth(builder, authorizeCode).append(httpUrl).toString();
        }
        return "";
    }

    /**
     * 设置乘车卡
     *
     * @param authorizeCode 授权码
     * @param cardNo        城市码，公交码等
     * @return Url
     */
    public String getNoticeUsers(String authorizeCode, String cardNo) {
        StringBuilder builder = new StringBuilder();
        if (isEmpty()) {
            return builder.toString();
        }
        if (!TextUtils.isEmpty(item.getNoticeUsers())) {
            StringBuilder httpUrl = new StringBuilder();
            httpUrl.append(item.getNoticeUsers());
            // Same pattern as the details URL: the noticeUsers address plus card_no, then the auth
            // prefix.
            addString(httpUrl)
                    .append("card_no=")
                    .append(cardNo);
            return addAuth(builder, authorizeCode).append(httpUrl).toString();
        }
        return "";
    }

    /**
     * 多人共济-接受乘车卡
     *
     * @param authorizeCode 授权码
     * @return Url
     */
    public String getReceiveCard(String authorizeCode) {
        StringBuilder builder = new StringBuilder();
        if (isEmpty()) {
            return builder.toString();
        }
        if (!TextUtils.isEmpty(item.getDetails())) {
            // Like the card-list URL, the receiveCard address is appended without any added
            // parameter.
            return addAuth(builder, authorizeCode).append(item.getReceiveCard()).toString();
        }
        return "";
    }


    /**
     * 判断 item 是否为空或者 authorize 为空
     *
     * @return boolean
     */
    private boolean isEmpty() {
        // Returns true when item is null or its authorize address is empty; every public URL
        // builder returns "" in that case.
        return item == null || TextUtils.isEmpty(item.getAuthorize());
    }

    /**
     * 添加authorize字段
     *
     * @param builder
     */
    private StringBuilder addAuth(StringBuilder builder, String authorizeCode) {
        // Repeats the isEmpty test so the method returns the builder untouched if it is ever
        // called without that guard.
        if (item == null || TextUtils.isEmpty(item.getAuthorize())) return builder;
        // Produces "<authorize>?access_id=<code>&refeer=", or uses "&" before access_id when
        // authorize already has a query; callers then append the target URL directly after refeer=
        // without encoding it.
        builder
                .append(item.getAuthorize());
        addString(builder)
                .append("access_id=")
                .append(authorizeCode)
                .append("&")
                .append("refeer=");
        return builder;
    }

    /**
     * 检查builder是否有  ？  没有则添加上，有则添加 &
     *
     * @param builder
     */
    private StringBuilder addString(StringBuilder builder) {
        // An empty builder gets no separator, so a parameter appended to an empty builder starts
        // without "?" or "&".
        if (TextUtils.isEmpty(builder)) return builder;
        // Any "?" anywhere in the text selects "&": "a?b=1" becomes "a?b=1&" and "a" becomes "a?".
        if (builder.toString().contains("?")) {
            builder.append("&");
        } else {
            builder.append("?");
        }
        return builder;
    }

//-------------------------------------- 打开H5授权页面的方法 end--------------------------------------
}
