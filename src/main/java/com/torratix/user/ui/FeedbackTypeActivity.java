/*
 * Screen with a title and a back button that hosts a FeedbackTypeView in its content frame. It has
 * no presenter logic, so initPresenter returns a plain MvpPresenter, and tapping back just
 * finishes the activity.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.rx.MvpPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;
import com.torratix.user.R2;
import com.torratix.user.ui.view.FeedbackTypeView;

import app.util2.AppUtils;

@Route(path = "/user/feedback_type_path")
public class FeedbackTypeActivity extends BaseMvpActivity {

    @BindView(R2.id.ifv_back)
    IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(R2.id.fl_content)
    FrameLayout mFlContent;

    @Override
    public void initView() {
        mTvHeaderTitle.setText(R.string.feedback_type);

        // The view is created with the application context, not this activity, and added at
        // runtime to mFlContent.
        FeedbackTypeView loadLineView = new FeedbackTypeView(AppUtils.getAppContext());
        mFlContent.addView(loadLineView);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ifv_back) {
            finish();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_feedbacktype;
    }

    @Override
    public void initOnClick() {
        // The back click is routed to onClick, which checks the id before calling finish.
        mIfvBack.setOnClickListener(this);
    }

    @Override
    public MvpPresenter initPresenter() {
        return new MvpPresenter();
    }
}
