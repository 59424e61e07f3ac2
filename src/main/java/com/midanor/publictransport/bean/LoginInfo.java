/*
 * Holds a login response made of a result code, a message and one user record. The user record
 * carries the mobile number, nickname, gender, avatar, user id, token, birthday, user name and
 * status. The outer class and ItemBean each run their own static block when they are first
 * initialized.
 */
package com.midanor.publictransport.bean;

import com.ali.fixHelper;

public class LoginInfo {

    private ItemBean item;
    private String message;
    private int result;

    static {
        // Runs once, when LoginInfo is initialized, so it finishes before any of its methods can
        // run.
        fixHelper.fixfunc(new int[]{10925, 10926, 10927, 10928, 10929, 10930, 10931});
    }

    public native ItemBean getItem();

    public native void setItem(ItemBean item);

    public native String getMessage();

    public native void setMessage(String message);

    public native int getResult();

    public native void setResult(int result);

    public static class ItemBean {

        /**
         * None of these fields has an initializer, so a new ItemBean has null strings and zero
         * ints until its setters run.
         */
        private String mobile;
        private String nick;
        private int gender;
        private String avatar;
        private int userId;
        /**
         * token is held as a plain String field and changes only through setToken.
         */
        private String token;
        private String birthday;
        private String userName;
        private int status;

        static {
            // Runs once, when ItemBean is first initialized, and it is independent of LoginInfo's
            // own block.
            fixHelper.fixfunc(new int[]{1986, 1987, 1988, 1989, 1990, 1991, 1992, 1993, 1994, 1995, 1996, 1997, 1998,
                    1999, 2000, 2001, 2002, 2003, 2004});
        }

        public native int getStatus();

        public native void setStatus(int status);

        public native String getMobile();

        public native void setMobile(String mobile);

        public native String getNick();

        public native void setNick(String nick);

        public native int getGender();

        public native void setGender(int gender);

        public native String getAvatar();

        public native void setAvatar(String avatar);

        public native int getUserId();

        public native void setUserId(int userId);

        public native String getToken();

        public native void setToken(String token);

        public native String getBirthday();

        public native void setBirthday(String birthday);

        public native String getUserName();

        public native void setUserName(String userName);
    }
}
