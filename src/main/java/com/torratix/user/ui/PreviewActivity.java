/*
 * Shows a swipeable gallery of image paths passed in through a route, with a "current/total" page
 * counter. initView injects the route extras, fills the pager from the bean's image list, and
 * jumps to the requested page. It then subscribes to page selections so the counter follows each
 * swipe. The save and cancel buttons share the activity's onClick, where clicks closer than one
 * second apart are dropped.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import app.rx.BaseErrorObserver;
import app.rx.MvpPresenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.PreviewBean;
import com.torratix.user.R;
import com.torratix.user.R2;
import com.torratix.user.adapter.PreviewViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import com.jakewharton.rxbinding3.viewpager.RxViewPager;
import app.feedback.PhotoPreviewAdapter;
import app.analytics.RouteNavigator;
import app.util2.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.Calendar;

@Route(path = "/user/preview")
public class PreviewActivity extends BaseMvpActivity<MvpPresenter> {

    @BindView(R2.id.tv_position)
    public TextView mTvPosition;
    @BindView(R2.id.tv_save)
    public TextView mTvSave;
    @BindView(R2.id.tv_cancel)
    public TextView mTvCancel;
    @BindView(R2.id.viewPager)
    public PreviewViewPager mViewPager;

    /**
     * The two route extras are empty until RouteNavigator.injectTarget runs in initView, so
     * nothing may read them before that call.
     */
    @Autowired(name = "preview_images")
    public PreviewBean previewBean;

    @Autowired(name = "preview_position")
    public int position;

    /**
     * Taken from previewBean; it may be null, which the counter treats as zero images.
     */
    public ArrayList<String> images;

    @Override
    public MvpPresenter initPresenter() {
        return new MvpPresenter<>();
    }

    @Override
    public int initLayout() {

        return R.layout.activity_preview;
    }

    @Override
    public void initOnClick() {

        mTvSave.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void initView() {
        RouteNavigator.injectTarget(this);
        // previewBean must have been supplied by the route; if it is null, this call throws before
        // any view is set up.
        images = previewBean.getImages();
        PhotoPreviewAdapter adapter = new PhotoPreviewAdapter(images);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(position);
        // The counter is one-based: with position 0 and 5 images it reads "1/5"; with a null list
        // it reads "1/0".
        String text = (position + 1) + "/" + (images == null ? 0 : images.size());
        mTvPosition.setText(text);
        observePageChanges();
    }

    // 页面切换时更新页码
    public final void observePageChanges() {
        RxViewPager
                .pageSelections(mViewPager)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new BaseErrorObserver<Integer>() {

                    @Override
                    public void onNext(@NonNull Integer position) {
                        // This position is the lambda parameter and shadows the field, so the
                        // injected starting position is never updated by swipes.
                        String text = (position + 1) + "/" + (images == null ? 0 : images.size());
                        mTvPosition.setText(text);
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // super.onClick runs on every click, before the one-second filter below is applied.
        super.onClick(v);
        long curTime = Calendar.getInstance().getTimeInMillis();
        // Only a click more than 1000 ms after the last accepted one is acted on: if the last one
        // was at 4500, a click at 5000 is ignored and one at 5501 is accepted.
        if (curTime - lastClickTime > 1000L) {
            lastClickTime = curTime;
            int id = v.getId();
            if (id == R.id.tv_save) {
            } else if (id == R.id.tv_cancel) {
                finish();
            }
        }
    }
}
