package com.torratix.dtcommon.bean;

public class TimetableInfo {
    private int result;
    private String message;
    private ItemBean item;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private String timetable;  // departure times, comma-separated
        private String schedDescription;

        public String getTimetable() {
            return timetable;
        }

        public void setTimetable(String timetable) {
            this.timetable = timetable;
        }

        public String getSchedDescription() {
            return schedDescription;
        }

        public void setSchedDescription(String schedDescription) {
            this.schedDescription = schedDescription;
        }
    }
}
