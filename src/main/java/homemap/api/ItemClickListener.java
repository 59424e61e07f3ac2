/*
 * Callback that receives the clicked view and its item position.
 */
package homemap.api;

import android.view.View;

/**
 * 封装Item点击监听
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
