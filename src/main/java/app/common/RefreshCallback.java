package app.common;

/**
 * 刷新回调接口
 */
public interface RefreshCallback {
    /**
     * 刷新开始时的回调
     */
    void onRefreshStart();

    /**
     * 刷新结束时的回调
     */
    void onRefreshEnd();
}
