package bus;

import android.view.View;

/**
 * 站点点击监听
 */
public interface StopListener {
    /**
     * 站点点击回调
     *
     * @param position 位置
     */
    void onItemClick2(View itemView, int position);

    /**
     * 刷新回调
     */
    void onRefresh2();

    /**
     * 搜索框文字改变回调
     */
    void onQueryChanged(String query);

    /**
     * 无车点击
     */
    void onNoBusClick(View NoBusView);
}
