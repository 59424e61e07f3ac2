/*
 * Holds a response made of a result code, a message and one notice item, which carries an id, a
 * title and a city. The outer class and ItemBean are initialized separately, so using one does not
 * run the other's static block.
 */
package com.midanor.publictransport.bean;

import com.ali.fixHelper;

public class HomeNoticeInfo {

    private String message;
    /**
     * Has no initializer, so it stays null until setItem is called.
     */
    private ItemBean item;
    private int result;

    static {
        fixHelper.fixfunc(new int[]{7047, 7048, 7049, 7050, 7051, 7052, 7053});
    }

    public native String getMessage();

    public native void setMessage(String message);

    public native ItemBean getItem();

    public native void setItem(ItemBean item);

    public native int getResult();

    public native void setResult(int result);

    public static class ItemBean {

        private int id;
        private String title;
        private String city;

        static {
            // Runs once, when ItemBean is first initialized, and it is independent of
            // HomeNoticeInfo's own block.
            fixHelper.fixfunc(new int[]{14495, 14496, 14497, 14498, 14499, 14500, 14501});
        }

        public native int getId();

        public native void setId(int id);

        public native String getTitle();

        public native void setTitle(String title);

        public native String getCity();

        public native void setCity(String city);
    }
}
