/*
 * Wraps the bind-status answer in one item: two token strings, three flags for a new device, a new
 * user and the bind state, and a DescConfigBean with texts, a jump code and a url. DescConfigBean
 * is a separate nested class, reached only through ItemBean.getDescConfigInfo. No field is
 * checked; booleans default to false, ints to 0, and strings and beans to null when unset.
 */
package com.torratix.dtcommon.bean;

/**
 * Invite-code bind status of the user and device, with the texts the mine page shows for it.
 */
public class UserBindStatusInfo extends CommonResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private String token;
        private String accessToken;
        /**
         * The three flags are separate booleans with no rule linking them, so any mix of values
         * can arrive.
         */
        private boolean newDeviceId;
        private boolean newUser;
        private boolean userBindStatus;
        /**
         * Null until set, so check both the item and this bean before reading the texts.
         */
        private DescConfigBean descConfigInfo;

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

        public boolean isNewDeviceId() {
            return newDeviceId;
        }

        public void setNewDeviceId(boolean newDeviceId) {
            this.newDeviceId = newDeviceId;
        }

        public boolean isNewUser() {
            return newUser;
        }

        public void setNewUser(boolean newUser) {
            this.newUser = newUser;
        }

        public boolean isUserBindStatus() {
            return userBindStatus;
        }

        public void setUserBindStatus(boolean userBindStatus) {
            this.userBindStatus = userBindStatus;
        }

        public DescConfigBean getDescConfigInfo() {
            return descConfigInfo;
        }

        public void setDescConfigInfo(DescConfigBean descConfigInfo) {
            this.descConfigInfo = descConfigInfo;
        }
    }

    public static class DescConfigBean {
        /**
         * type and jumpType are separate int codes, both 0 when unset; this class gives them no
         * meaning.
         */
        private int type;
        private String desc;
        private int jumpType;
        private String jumpDesc;
        private String url;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpDesc() {
            return jumpDesc;
        }

        public void setJumpDesc(String jumpDesc) {
            this.jumpDesc = jumpDesc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
