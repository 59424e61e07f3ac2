/*
 * Wraps a timetable answer: the inherited result and message plus one item with the timetable and
 * a schedule description as raw strings, which callers split or show themselves. The item is null
 * until set.
 */
package com.torratix.dtcommon.bean;

public class TimetableInfo extends CommonResult {
    private ItemBean item;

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
