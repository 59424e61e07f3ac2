/*
 * Scales ViewPager pages by their distance from the centre: the focused page grows to MAX_SCALE,
 * its neighbours shrink toward MIN_SCALE, and pages more than one position to the right stay at
 * MIN_SCALE.
 */
package app.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import io.reactivex.annotations.NonNull;

/**
 * @description: 实现轮播图ViewPager缩放效果PagePransformer
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {



    public final static float MAX_SCALE = 1.1f;
    public final static float MIN_SCALE = 0.9f;

    /**
     * 必须实现的方法
     *
     * @param view：页面
     * @param position  ：当前页面在哪个位置
     */
    @Override
    public void transformPage(@NonNull View view, float position) {

        if (position <= 1) {
            //设置缩放效果
            float factor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            view.setScaleX(factor);
            //设置左右位置
            if (position > 0) {
                // Shifts side pages toward the centre by twice the factor in pixels, e.g. -2.0 px
                // at position 0.5; at exactly 0 the translation is left as it was.
                view.setTranslationX(-factor * 2);
            } else if (position < 0) {
                view.setTranslationX(factor * 2);
            }
            //设置Y方向上的缩放
            view.setScaleY(factor);
        } else {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }

}
