/*
 * Guide pager that inflates a layout with a ViewPager, a page indicator and a button, then builds
 * its pages from lists of image resource IDs. setData makes one ImageView per ID. setHzBusData
 * inflates one page per ID, each with an optional tip image. Both refill the shared views list,
 * set the indicator count and notify the adapter. A tap on the button marks the guide as shown in
 * AppConfig and then calls the listener.
 */
package com.torratix.guide.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torratix.guide.R;
import com.torratix.ui.indicator.IndicatorView;
import com.torratix.ui.textview.DtShapeTextView;

import java.util.ArrayList;

import viewpager.ViewPagerAdapter;

import listener.GuideListener;

import app.analytics.AppConfig;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;

public class GuideView extends ConstraintLayout {

    @BindView(3294)
    public ViewPager viewpager;

    @BindView(2940)
    public IndicatorView indicatorView;

    @BindView(2812)
    public DtShapeTextView dstvExperience;

    public ViewPagerAdapter adapter;

    /**
     * The same list instance is given to the adapter in init. The setters clear and refill it
     * instead of assigning a new list, so the adapter keeps seeing the current pages.
     */
    public ArrayList<View> views = new ArrayList<>();

    public GuideListener listener;

    public GuideView(Context context) {
        this(context,null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context){
        View view = View.inflate(context, R.layout.layout_guide, this);
        // Binding has to come before the adapter and listener setup, because viewpager,
        // indicatorView and dstvExperience are null until it runs.
        ButterKnife.bind(this,view);
        adapter = new ViewPagerAdapter(views);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fades the page being scrolled away using alpha 1 - 1.3 × offset. At offset 0.5
                // this gives 0.35, and it reaches 0 near offset 0.77.
                views.get(position).setAlpha(1-1.3f*positionOffset);
                indicatorView.onPageScrolled(position,positionOffset,positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicatorView.setIndex(position);
            }
        });
        /**开启talkBack功能时，聚焦立即体验*/
        if(AppUtils.isTalkBackEnabled()){
            // Only when TalkBack is on: after 500 ms the button takes focus and sends a focused
            // event, so it gets announced.
            dstvExperience.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //自动获取焦点
                    dstvExperience.requestFocus();
                    //发送无障碍事件
                    dstvExperience.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            },500);
            AccessibilityUtils.setAccessibilityText(dstvExperience,"按钮,立即体验");
        }
    }

    public void setHzBusData(ArrayList<Integer> imgs, ArrayList<Integer> guideTip) {
        // If either list or the context is null, the method returns early and the previous pages
        // stay unchanged.
        if (imgs == null || getContext() == null || guideTip == null) {
            return;
        }
        views.clear();
        for (int i = 0; i < imgs.size(); i++) {
            Integer url = imgs.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_guide_hz, null);
            ImageView imageView = view.findViewById(R.id.iv_bg);
            ImageView tipView = view.findViewById(R.id.iv_tip);
            Glide.with(getContext()).load(url).into(imageView);
            // The tip list may be shorter than the image list. With 3 images and 2 tips, the page
            // at index 2 shows no tip.
            if (guideTip.size() > i) {
                Glide.with(getContext()).load(guideTip.get(i)).into(tipView);
            }
            views.add(view);
        }
        indicatorView.setCount(views.size());
        adapter.notifyDataSetChanged();
    }

    @OnClick({2812})
    public void onViewClicked() {
        AppConfig.getInstance().markGuideShown();
        // The guide is marked as shown even when no listener is set.
        if(listener != null){
            listener.onExperienceClick();
        }
    }

    public void setData(ArrayList<Integer> imgs) {
        // Only null is rejected. An empty list removes every page and sets the indicator count to
        // 0.
        if (imgs == null) {
            return;
        }
        views.clear();
        for (Integer url : imgs) {
            ImageView imageView = new ImageView(getContext());
            // FIT_END scales the image to fit and aligns it to the bottom-right of the page.
            imageView.setScaleType(ImageView.ScaleType.FIT_END);
            Glide.with(getContext()).load(url).into(imageView);
            views.add(imageView);
        }
        indicatorView.setCount(views.size());
        adapter.notifyDataSetChanged();
    }



    /**
     * Replaces any earlier listener, and passing null turns the callback off.
     */
    public void setiGuideViewListener(GuideListener listener){
        this.listener = listener;
    }


}
