package bus;

import android.view.View;

/**
 * 路线点击监听
 */
public interface LineListener {
    /**
     * 路线点击回调
     *
     * @param isBefore currentItem是否被选中
     * @param currentItemPosition 当前显示的item位置
     * @param index  位置
     * @param tabSize tabbar size
     * @param hasImage 是否有图片
     * @param url 图片地址
     */
    void onLineClick(View itemView,boolean isBefore,int currentItemPosition,int index,boolean hasImage,String url,int tabSize);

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
