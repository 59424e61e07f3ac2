/*
 * Represents one stop title that carries two route records, one for each direction, together with
 * a favourite flag and a flag that picks which of the two views is shown. The class is Comparable,
 * so lists of these entries can be sorted with Collections.sort through compareTo.
 */
package com.midanor.publictransport.bean;

import com.ali.fixHelper;

public class NearByStopBothWayInfo implements Comparable<NearByStopBothWayInfo>{
    public String title;  /// 大的title

    public NearbyStopInfo.ItemsBean.StopsBean.RoutesBean forward;  //---> 正向 当前/下一站
    public NearbyStopInfo.ItemsBean.StopsBean.RoutesBean reverse;  //---> 反向 当前/下一站
    /**
     * favorite and isForward start as false, since neither has an initializer.
     */
    public boolean favorite;
    public boolean isForward; //---默认使用正视图

    static {
        fixHelper.fixfunc(new int[]{5065, 5066, 5067, 5068, 5069});
    }


    @Override
    public native boolean equals(Object obj);

    @Override
    public native int hashCode();

    @Override
    public native int compareTo(NearByStopBothWayInfo o);
}
