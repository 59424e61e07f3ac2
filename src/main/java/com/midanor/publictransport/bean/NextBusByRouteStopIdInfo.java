/*
 * Holds a response for one route at one stop, made of a result code, a message and one item. The
 * item carries a routeId, a next-buses record and a list of stops. The next-buses record and the
 * per-stop bus entries reuse types nested in BuslineDetailInfo rather than defining their own.
 * Each class runs its own static block when it is first initialized.
 */
package com.midanor.publictransport.bean;

import com.ali.fixHelper;

import java.util.List;

public class NextBusByRouteStopIdInfo {

    private ItemBean item;
    private String message;
    private int result;

    static {
        // Runs once, when NextBusByRouteStopIdInfo is initialized, and it does not initialize
        // ItemBean or StopsBean.
        fixHelper.fixfunc(new int[]{15347, 15348, 15349, 15350, 15351, 15352, 15353});
    }

    public native ItemBean getItem();

    public native void setItem(ItemBean item);

    public native String getMessage();

    public native void setMessage(String message);

    public native int getResult();

    public native void setResult(int result);

    public static class ItemBean {

        private int routeId;
        /**
         * Typed as BuslineDetailInfo's nested NextBusesBean, so any change to that type changes
         * this response too.
         */
        private BuslineDetailInfo.ItemsBean.RoutesBean.NextBusesBean nextBuses;
        /**
         * Null until set, with one entry for each stop.
         */
        private List<StopsBean> stops;

        static {
            fixHelper.fixfunc(new int[]{1545, 1546, 1547, 1548, 1549, 1550, 1551});
        }

        public native int getRouteId();

        public native void setRouteId(int routeId);

        public native BuslineDetailInfo.ItemsBean.RoutesBean.NextBusesBean getNextBuses();

        public native void setNextBuses(BuslineDetailInfo.ItemsBean.RoutesBean.NextBusesBean nextBuses);

        public native List<StopsBean> getStops();

        public native void setStops(List<StopsBean> stops);

        public static class StopsBean {

            private int stopId;
            private int routeId;
            private int seqNo;
            /**
             * An int that starts as 0 until set. It holds whole values only.
             */
            private int distance;

            /**
             * Uses BuslineDetailInfo's BusesBean, not NearbyStopInfo's own BusesBean. The two are
             * different types and cannot be assigned to each other.
             */
            private List<BuslineDetailInfo.ItemsBean.RoutesBean.BusesBean> buses;

            static {
                fixHelper.fixfunc(new int[]{8809, 8810, 8811, 8812, 8813, 8814, 8815, 8816, 8817, 8818, 8819});
            }

            public native List<BuslineDetailInfo.ItemsBean.RoutesBean.BusesBean> getBuses();

            public native void setBuses(List<BuslineDetailInfo.ItemsBean.RoutesBean.BusesBean> buses);

            public native int getStopId();

            public native void setStopId(int stopId);

            public native int getRouteId();

            public native void setRouteId(int routeId);

            public native int getSeqNo();

            public native void setSeqNo(int seqNo);

            public native int getDistance();

            public native void setDistance(int distance);
        }
    }
}
