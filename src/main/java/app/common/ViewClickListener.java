package app.common;

import android.view.View;

/**
 * 【弹层】点击监听
 */
public interface ViewClickListener {

    /**
     * 积极的
     * @param v 当前view
     */
    void onPositiveClick(View v);

    /**
     * 消极的
     * @param v 当前view
     */
    void onNegativeClick(View v);
}
