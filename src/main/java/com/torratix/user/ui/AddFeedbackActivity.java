/*
 * Screen where the user writes feedback text, attaches up to three pictures and submits it under a
 * chosen feedback type. The type and an optional preset image arrive as routed extras that
 * showFeedbackInfo injects, both at start and for each new intent. Pictures come from an action
 * sheet that leads to the album or the camera through RouteNavigator. Submitting checks the text
 * and the type, strips line breaks and hands the data to FeedbackPresenter, which reports success
 * through onFeedbackSubmitted.
 */
package com.torratix.user.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.FeedbackType;
import com.torratix.dtcommon.ui.view.TextAndPictureEditorView;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import account2.AccountContract;
import account2.FeedbackPresenter;

import app.analytics.RouteNavigator;
import app.permission3.PermissionState;
import app.rx.BaseErrorObserver;
import app.util2.AppUtils;

import alertview.RxAlertView;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/user/addfeedback")
public class AddFeedbackActivity extends BaseMvpActivity<FeedbackPresenter> implements AccountContract.AccountView,
        TextAndPictureEditorView.OnSelectPictureClickListener {

    /**
     * Matches a single carriage return or line feed; submitFeedback removes every match, so
     * "a\r\nb" becomes "ab".
     */
    public static final String LINE_BREAK_REGEX = "\r|\n";
    /**
     * The album is asked for this number minus the pictures already attached.
     */
    public int maxPictureCount = 3;
    /**
     * Action-sheet labels; index 0 opens the album and any other index opens the camera.
     */
    public String[] photoItems;

    /**
     * Filled by RouteNavigator.injectTarget; it is null when no type was passed.
     */
    @Autowired(name = "feedback_type")
    public FeedbackType feedbackType;
    @Autowired(name = "feedback_img_path")
    public String feedbackImgPath;


    @Override
    public int initLayout() {
        return R.layout.activity_add_feedback;
    }

    @BindView(R.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R.id.tv_headerRight)
    public TextView mTvHeaderRight;
    @BindView(R.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R.id.tv_feedType)
    public TextView mTvFeedType;
    @BindView(R.id.textAndPictureEditorView)
    public TextAndPictureEditorView mTextAndPictureEditorView;

    @Override
    public void initView() {
        mTvHeaderTitle.setText(getResources().getString((R.string.feedback)));
        mTvHeaderRight.setVisibility(View.VISIBLE);
        mTvHeaderRight.setText(R.string.submit);
        // Loaded before showSelectPhoto can run, since that method hands this array straight to
        // the sheet.
        photoItems = getResources().getStringArray(R.array.setphoto_item);
        showFeedbackInfo();
    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
        mTextAndPictureEditorView.setOnSelectPictureClickListener(this);
        mTvFeedType.setOnClickListener(this);
        // throttleFirst ignores further taps for two seconds after one that submits, so a quick
        // double tap sends only once.
        RxView.clicks(mTvHeaderRight).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new BaseErrorObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        submitFeedback();
                    }
                });
    }

    @Override
    public FeedbackPresenter initPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public void showLoading(boolean visibility) {
        if (visibility) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    /**
     * 图片选择
     */
    public final void showSelectPhoto() {
        // A result of -1 is dropped and nothing follows. fromAlbum is a one-element array so
        // the anonymous classes can write it. flatMap sets it before map reads it.
        hideInput(mTextAndPictureEditorView.getEtText());
        final boolean[] fromAlbum = {false};
        new RxAlertView()
                .setItems(photoItems)
                .showSheet(this)
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer index) throws Exception {
                        return index != -1;
                    }
                })
                .flatMap(new Function<Integer, ObservableSource<PermissionState>>() {
                    @Override
                    public ObservableSource<PermissionState> apply(final Integer index) throws Exception {
                        fromAlbum[0] = index == 0;
                        // Example: with 1 picture attached the album is asked for up to 3 - 1 = 2
                        // more.
                        return index == 0 ? RouteNavigator.requestPhotoSelect(maxPictureCount -
                                mTextAndPictureEditorView.getPaths().size()) : RouteNavigator.requestCameraPhoto();
                    }
                })
                .filter(new Predicate<PermissionState>() {
                    @Override
                    public boolean test(PermissionState permissionState) throws Exception {
                        // Lets through only granted results that carry a non-empty message, which
                        // the next step reads as the picked path or paths.
                        return permissionState.isGranted() && !TextUtils.isEmpty(permissionState.getMessage());
                    }
                })
                .map(new Function<PermissionState, ArrayList<String>>() {
                    @Override
                    public ArrayList<String> apply(PermissionState permissionState) throws Exception {
                        String path = permissionState.getMessage();
                        ArrayList<String> list = new ArrayList<>();
                        if (fromAlbum[0]) {
                            // Album results come as a JSON array of paths, parsed with Gson;
                            // camera results are one path string.
                            list.addAll(new Gson().fromJson(path, new TypeToken<List<String>>() {
                            }.getType()));
                        } else {
                            list.add(path);
                        }
                        return list;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<ArrayList<String>>() {
                    @Override
                    public void onNext(ArrayList<String> paths) {
                        mTextAndPictureEditorView.setPictureData(paths);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        hideInput(mTextAndPictureEditorView.getEtText());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the keyboard on the text field each time the screen comes back to the front.
        showInput(mTextAndPictureEditorView.getEtText());
    }

    @Override
    public void onAddPictureClick() {
        showSelectPhoto();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_headerRight) {
            submitFeedback();

        } else if (i == R.id.ifv_back) {
            finish();

        } else if (i == R.id.tv_feedType) {
            RouteNavigator.openFeedbackType();

        }
    }

    @Override
    public void onFeedbackSubmitted() {
        AppUtils.showToastMessage(getString(R.string.addFeedback_suggest));
        setResult(12);//意见反馈成功
        hideInput(mTextAndPictureEditorView.getEtText());
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent before showFeedbackInfo makes getIntent return the new
        // intent during injection.
        setIntent(intent);
        showFeedbackInfo();
    }

    public final void submitFeedback() {
        hideInput(mTextAndPictureEditorView.getEtText());
        String content = mTextAndPictureEditorView.getText();
        // Checks run in order, empty text first and then a missing type; only when both pass is
        // anything sent.
        if (TextUtils.isEmpty(content)) {
            AppUtils.showToastMessage(getString(R.string.content_count_tip));
        } else if (TextUtils.isEmpty(mTvFeedType.getText().toString().trim())) {
            AppUtils.showToastMessage(getString(R.string.select_feedback_type_tip));
        } else {
            // Only the image variant gets the picture paths; both variants get the same stripped
            // text and trimmed type label.
            if (mTextAndPictureEditorView.hasPictures()) {
                mPresenter.submitFeedbackWithImages(content.replaceAll(LINE_BREAK_REGEX, ""), mTvFeedType.getText().toString().trim(), mTextAndPictureEditorView.getPaths());
            } else {
                mPresenter.submitFeedback(content.replaceAll(LINE_BREAK_REGEX, ""), mTvFeedType.getText().toString().trim());
            }
        }
    }

    //根据内容是否为空，改变提交按钮的颜色和状态
    @Override
    public void onTextEmptyChanged(boolean isEmpty) {
        // A disabled button keeps taps from submitting while the text is empty; the color changes
        // with it.
        mTvHeaderRight.setEnabled(!isEmpty);
        mTvHeaderRight.setTextColor(AppUtils.getAppContext().getResources().getColor(!isEmpty ? R.color.C333333 : R.color.CCCCCCC));
    }

    /***
     * 意见反馈信息
     */
    public final void showFeedbackInfo() {
        // Injection runs on every call, so feedbackType and feedbackImgPath reflect the latest
        // intent.
        RouteNavigator.injectTarget(this);
        String feedbackStr = "";
        if (null != feedbackType) {
            // Example: main type "App" and child type "Login" show as "#App - Login#"; with no
            // type the label is empty, which blocks submitFeedback.
            feedbackStr = feedbackType.getMainType().concat(" - ").concat(feedbackType.getChildType());
        }
        mTvFeedType.setText(TextUtils.isEmpty(feedbackStr) ? "" : "#".concat(feedbackStr).concat("#"));
        String hintStr = "";
        if (null != feedbackType && !TextUtils.isEmpty(feedbackType.getHint())) {
            hintStr = feedbackType.getHint();
        }

        // With no type or no hint the hint is set to empty, which clears any hint left from an
        // earlier intent.
        mTextAndPictureEditorView.getEtText().setHint(hintStr);
        // A preset image path is passed as a one-item list; with none, the attached pictures are
        // left unchanged.
        if (!TextUtils.isEmpty(feedbackImgPath)) {
            ArrayList<String> feedbackImgPathList = new ArrayList<>();
            feedbackImgPathList.add(feedbackImgPath);
            mTextAndPictureEditorView.setPictureData(feedbackImgPathList);
        }
    }
}
