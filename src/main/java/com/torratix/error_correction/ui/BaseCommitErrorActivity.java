/*
 * Base screen for sending an error report about a bus line or station, with free text, pictures
 * and a contact field, posted through UploadPresenterImpl. initView reads the stored
 * CommitErrorRouteInfo and picks a setup by its action string: from a line, from a station with a
 * line, or from a station only. The first two add the subclass's content view and prefill the text
 * with the route name between '#' signs. The last prefills the station name instead. Submit taps
 * are throttled, checked for empty, unchanged and over-long input, stripped of line breaks, and
 * sent with or without images using the subclass's buildParams.
 */
package com.torratix.error_correction.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;

import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.CommitErrorRouteInfo;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.RouteStopBean;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.bean.StopsBean;
import com.torratix.dtcommon.ui.view.ScrollEditText;
import com.torratix.dtcommon.ui.view.TextAndPictureEditorView;
import com.torratix.error_correction.R;
import com.torratix.error_correction.R2;
import com.torratix.ui.iconfont.IconFontView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.analytics.RouteNavigator;

import app.route.UploadContract;
import app.route.UploadPresenterImpl;

import com.jakewharton.rxbinding2.view.RxView;

import app.api2.LocalDataStore;

import app.permission3.PermissionState;

import app.util2.AppUtils;

import alertview.RxAlertView;

import app.rx.BaseErrorObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class BaseCommitErrorActivity extends BaseMvpActivity<UploadPresenterImpl> implements UploadContract.UploadView, TextAndPictureEditorView.OnSelectPictureClickListener {
    /**
     * Request code for the station selection started by subclasses and checked in their
     * onActivityResult.
     */
    public static final int REQUEST_SELECT_STATION = 1;
    /**
     * Matches each CR or LF, so "a\r\nb" becomes "ab" before submitting.
     */
    public static final String LINE_BREAK_REGEX = "\r|\n";
    /**
     * Text equal to the prefill followed by this prefix still counts as unchanged on submit.
     */
    public static final String PLATE_NUMBER_PREFIX = "车牌号：";
    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R2.id.tv_headerRight)
    public TextView mTvHeaderRight;
    @BindView(R2.id.textAndPictureEditorView)
    public TextAndPictureEditorView mTextAndPictureEditorView;
    @BindView(R2.id.et_contact)
    public EditText mEtContact;
    @BindView(R2.id.fl_content)
    public FrameLayout mFlContent;
    public ScrollEditText contentEditText;
    public String action;
    public RoutesBean routes;
    public String defaultContent;
    public CommitErrorRouteInfo routeInfo;
    public String routeId;
    public String routeName;
    public String stationName;
    public String[] photoItems;
    //图片最大数量
    public int maxPhotoCount = 3;
    public String stopName;

    /**
     * 填充内容区域
     */
    public abstract View createContentView();

    public abstract ArrayMap<String, String> buildParams(String content);

    @Override
    public UploadPresenterImpl initPresenter() {
        return new UploadPresenterImpl(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_commit_error_base;
    }

    @Override
    public void showLoading(boolean active) {
        if (active) {
            showDialog();
        } else {
            dismissDialog();
        }

    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
        mTextAndPictureEditorView.setOnSelectPictureClickListener(this);
        // Only the first tap in any two-second window submits, so a quick double tap sends one
        // report.
        RxView.clicks(mTvHeaderRight).throttleFirst(2, TimeUnit.SECONDS).subscribe(new BaseErrorObserver<Object>() {
            @Override
            public void onNext(Object o) {
                onSubmitClick();
            }
        });
    }

    @Override
    public void initView() {
        this.routeInfo = LocalDataStore.getInstance().getCommitErrorRoute();
        mTvHeaderRight.setVisibility(View.VISIBLE);
        mTvHeaderRight.setText(R.string.submit);
        contentEditText = mTextAndPictureEditorView.getEtText();
        photoItems = getResources().getStringArray(R.array.setphoto_item);
        // Null route info gives an empty action, which matches none of the setups, so no content
        // view or prefill is added.
        action = routeInfo != null ? routeInfo.getAction() : "";
        if ("com.midanor.publictransport.LINE_TO_ERROR".equals(action)) {
            initFromLine();
        } else if ("com.midanor.publictransport.STATION_LINE_TO_ERROR".equals(action)) {
            initFromStation();
        } else if ("com.midanor.publictransport.STATION_TO_ERROR".equals(action)) {
            initFromStationOnly();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ifv_back) {
            finish();
        }
    }


    @Override
    public void onAddPictureClick() {
        showSelectPhoto();
    }

    public void showSelectPhoto() {
        hideInput(mTextAndPictureEditorView.getEtText());
        // A one-element array lets the flatMap step record which sheet item was picked, for the
        // later map step to read.
        final boolean[] multiSelect = new boolean[1];
        new RxAlertView().setItems(photoItems)
                .showSheet(this)
                .filter(index -> index != -1)
                .flatMap((io.reactivex.functions.Function<Integer, ObservableSource<PermissionState>>) which -> {
                    // Item 0 picks from the gallery with the slots left; with 1 picture already
                    // and a limit of 3, it asks for 2. Any other item takes a camera photo.
                    multiSelect[0] = (which == 0);
                    return which == 0 ? RouteNavigator.requestPhotoSelect(maxPhotoCount - mTextAndPictureEditorView.getPaths().size()) : RouteNavigator.requestCameraPhoto();
                })
                .filter(permissionState -> permissionState.isGranted() && !TextUtils.isEmpty(permissionState.getMessage()))
                .map(new io.reactivex.functions.Function<PermissionState, ArrayList<String>>() {
                    @Override
                    public ArrayList<String> apply(PermissionState permissionState) throws Exception {
                        // Only granted states with a non-empty message reach here. After a gallery
                        // pick the message is parsed as a JSON list of strings; after a camera
                        // photo the message itself is the single entry.
                        String message = permissionState.getMessage();
                        ArrayList<String> list = new ArrayList<>();
                        if (multiSelect[0]) {
                            list.addAll(new Gson().fromJson(message, new TypeToken<List<String>>() {
                            }.getType()));
                        } else {
                            list.add(message);
                        }
                        return list;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<ArrayList<String>>() {
                    @Override
                    public void onNext(ArrayList<String> arrayList) {
                        // The picked entries are handed to the editor view in one call.
                        mTextAndPictureEditorView.setPictureData(arrayList);
                    }
                });
    }

    @Override
    public void onTextEmptyChanged(boolean isEmpty) {

    }

    public final void fillRouteInfo() {
        // Callers check routes for null first; a null route leaves the id and name unchanged.
        RouteBean route = routes.getRoute();
        if (route != null) {
            routeId = route.getRouteId();
            routeName = route.getRouteName();
            fillRouteName();

        }
    }

    public final void fillRouteName() {
        if (!TextUtils.isEmpty(routeName)) {
            // A route named "12" gives "#12#", and the cursor is placed after the closing '#'.
            defaultContent = "#" + routeName + "#";
            mTextAndPictureEditorView.getEtText().setText(defaultContent);
            mTextAndPictureEditorView.getEtText().setSelection(defaultContent.length());
        }

    }


    public final void initFromLine() {
        // createContentView runs twice, once for the null test and once for the view that is
        // added; the subclass shown inflates a new layout on each call.
        if (createContentView() != null) {
            mFlContent.addView(createContentView());

        }
        if (routeInfo != null) {
            routes = routeInfo.getRoutesBean();
            int position = routeInfo.getPoisition();
            if (routes != null) {
                List<StopsBean> stopsList = routes.getStops();
                // An out-of-range position leaves stopName unset, but the route name is still
                // filled below.
                if (stopsList != null && position >= 0 && position < stopsList.size()) {
                    StopsBean stopsBean = stopsList.get(position);
                    if (stopsBean != null) {
                        RouteStopBean routeStopBean = stopsBean.getRouteStop();
                        if (routeStopBean != null) {
                            stopName = routeStopBean.getStopName();
                        }
                    }
                }
                fillRouteInfo();
            }
        }
    }

    public final void initFromStation() {
        if (createContentView() != null) {
            mFlContent.addView(createContentView());

        }
        // Here the stop name comes from the stored station name instead of a stop position.
        stopName = routeInfo != null ? routeInfo.getStationName() : "";
        if (routeInfo != null) {
            routes = routeInfo.getRoutesBean();
            if (routes != null) {
                fillRouteInfo();
            }
        }
    }

    public final void initFromStationOnly() {
        // No content view is added in this setup; an empty station name gives "##" as the prefill.
        stationName = routeInfo != null ? routeInfo.getStationName() : "";
        defaultContent = "#" + stationName + "#";
        mTextAndPictureEditorView.getEtText().setText(defaultContent);
        mTextAndPictureEditorView.getEtText().setSelection(defaultContent.length());
    }


    @Override
    public void onUploadSuccess() {
        AppUtils.showToastMessage("感谢您的反馈,我们会尽快处理");
        finish();
    }

    public void onSubmitClick() {
        validateAndSubmit();
    }

    private void validateAndSubmit() {
        final String content = mTextAndPictureEditorView.getText();
        // Checks run in order: empty text, unchanged prefill, then contact length. Only the first
        // failure is shown.
        if (TextUtils.isEmpty(content)) {
            AppUtils.showToastMessage(getString(R.string.content_count_tip));
        } else if (content.equals(defaultContent) || content.equals(defaultContent + PLATE_NUMBER_PREFIX)) {
            AppUtils.showToastMessage(getString(R.string.content_empty_count_tip));
        } else if (!TextUtils.isEmpty(mEtContact.getText().toString())
                && mEtContact.getText().toString().length() >= 32) {
            // A contact of 32 or more characters is rejected; 31 passes, and an empty contact is
            // allowed.
            AppUtils.showToastMessage(getString(R.string.contact_tip));
        } else {
            // Line breaks are removed before either call, so buildParams always gets single-line
            // text.
            if (mTextAndPictureEditorView.hasPictures()) {
                submitWithPhotos(content.replaceAll(LINE_BREAK_REGEX, ""));
            } else {
                submitWithoutPhotos(content.replaceAll(LINE_BREAK_REGEX, ""));
            }
        }
    }

    public void submitWithoutPhotos(String content) {
        // The subclass's buildParams turns the text into the request fields.
        mPresenter.submit(buildParams(content));
    }

    public void submitWithPhotos(String content) {
        // The paths are read from the editor at submit time, together with the same fields.
        mPresenter.submitWithImages(buildParams(content), mTextAndPictureEditorView.getPaths());
    }
}
