package bus;

import android.view.View;

/**
 * 路线点击监听
 */
public interface LineListener {
    /**
     * 路线点击回调
     *
     * @param canSetGetOff 是否可设置下车提醒
     * @param position 站点位置
     * @param alertId 提醒id
     * @param early 车辆是否还未到站
     * @param busId 车辆id
     * @param preCount 提前站数
     */
    void onLineClick(View itemView,boolean canSetGetOff,int position,int alertId,boolean early,String busId,int preCount);

    /**
     * 站点点击回调
     *
     * @param position 位置
     */
    void onStopClick(View itemView,int position);

    /**
     * 选项点击回调
     *
     * @param position 位置
     */
    void onRouteClick(View itemView,int position);
}
