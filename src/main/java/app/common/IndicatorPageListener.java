/*
 * Keeps an IndicatorView in step with a ViewPager: the constructor sets the count and starting
 * index, and each page selection moves the index to that page. Scroll and scroll-state callbacks
 * are left empty.
 */
package app.common;

import androidx.viewpager.widget.ViewPager;

import com.torratix.ui.indicator.IndicatorView;

/**
 * 指示点指示器 页面变换监听器
 */
public class IndicatorPageListener implements ViewPager.OnPageChangeListener {

    public IndicatorView indicator;

    public IndicatorPageListener(IndicatorView indicator, int count, int index) {
        this.indicator = indicator;

        bindIndicator(indicator, count, index);
    }

    /**
     * 绑定指示器
     *
     * @param indicator 指示器
     * @param count     总数
     * @param index     指示器初始位置索引
     */
    public final void bindIndicator(IndicatorView indicator, int count, int index) {
        indicator.setCount(count);
        indicator.setIndex(index);
    }

    /**
     * 指示器发生改变时的回调
     *
     * @param position 指示器当前位置索引
     */
    @Override
    public void onPageSelected(int position) {
        // A null indicator passed to the constructor already throws inside bindIndicator, so this
        // check only matters if the public field is cleared later.
        if (indicator == null) {
            return;
        }
        indicator.setIndex(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
