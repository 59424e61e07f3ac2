/*
 * Holds a user's profile inside a response as one nested ItemBean of plain fields, read and
 * written through getters and setters. Nothing here checks or converts any value.
 */
package com.torratix.dtcommon.bean;

/**
 * Signed-in user's profile as the user endpoints return it (login, third-party login, user info).
 */
public class PersonInfo extends CommonResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        /**
         * Int fields default to 0 when not set, so 0 cannot be told apart from a missing value.
         */
        private int userId;
        /**
         * token and accessToken are two separate strings; nothing in this class links them or
         * keeps them in step.
         */
        private String token;
        private String accessToken;
        /**
         * String fields stay null until set, so callers must handle null before showing them.
         */
        private String mobile;
        private String nick;
        private String avatar;
        /**
         * gender is a raw int code; this class gives it no meaning.
         */
        private int gender;
        /**
         * birthday is kept as text exactly as received, with no date parsing.
         */
        private String birthday;
        /**
         * alipayUid and wechatUnionId are independent strings, each null until set.
         */
        private String alipayUid;
        private String wechatUnionId;
        /**
         * channelType is a raw int code with no mapping in this class.
         */
        private int channelType;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getAlipayUid() {
            return alipayUid;
        }

        public void setAlipayUid(String alipayUid) {
            this.alipayUid = alipayUid;
        }

        public String getWechatUnionId() {
            return wechatUnionId;
        }

        public void setWechatUnionId(String wechatUnionId) {
            this.wechatUnionId = wechatUnionId;
        }

        public int getChannelType() {
            return channelType;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }
    }
}
