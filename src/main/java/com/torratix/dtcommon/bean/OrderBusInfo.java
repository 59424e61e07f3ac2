/*
 * Holds the answer to a custom-bus order. Its fields have only getters and nothing in the class
 * sets them, so they are filled only by whatever builds the object from the response.
 */
package com.torratix.dtcommon.bean;

/**
 * Answer to a custom-bus order: result and message, and the order as the server keeps it.
 */
public class OrderBusInfo {

    private int result;
    private String message;
    private ItemBean item;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ItemBean getItem() {
        return item;
    }

    /**
     * The saved order's id, addresses and times, all kept as server strings with no parsing or
     * validation here.
     */
    public static class ItemBean {
        private int id;
        private String upAddress;
        private String downAddress;
        private String upTime;
        private String downTime;
        private String backTime;

        public int getId() {
            return id;
        }

        public String getUpAddress() {
            return upAddress;
        }

        public String getDownAddress() {
            return downAddress;
        }

        public String getUpTime() {
            return upTime;
        }

        public String getDownTime() {
            return downTime;
        }

        public String getBackTime() {
            return backTime;
        }
    }
}
