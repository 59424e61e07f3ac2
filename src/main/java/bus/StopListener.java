package bus;

import android.view.View;

/**
 * 站点点击监听
 */
public interface StopListener {
    /**
     * 纠错点击回调
     *
     * @param position 位置
     */
    void onReportErrorClick(View itemView, int position);

    /**
     * 更多车辆点击回调
     */
    void onMoreBusClick();

    /**
     * 提示点击回调
     */
    void onTipClick(String tip);

    /**
     * 无车点击
     */
    void onNoBusClick(View noBusView);
}
