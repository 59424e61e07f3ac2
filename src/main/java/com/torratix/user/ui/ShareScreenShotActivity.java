/*
 * Shows a screenshot loaded from a file path passed as a route extra. Once storage permission is
 * reported as granted, it sets up a share board for that image. The UMShareListener shows a
 * loading dialog when a share starts. A result, error or cancel dismisses the dialog and closes
 * the screen. The board can also close the screen itself, either when its loading ends or by
 * setting pendingFinish, which onRestart checks when the user comes back from another app.
 * Activity results are forwarded to UMShareAPI so the share SDK can finish its flow.
 */
package com.torratix.user.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import app.rx.BaseErrorObserver;
import app.rx.BaseView;
import app.rx.MvpPresenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.user.R;
import com.torratix.user.R2;
import com.midanor.socialshare.ShareEnum;
import com.midanor.socialshare.ui.view.CustomShareBoard;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.common.UrlShareDataProvider;

import app.analytics.RouteNavigator;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import share.ShareItemsBuilder;

import app.permission3.PermissionState;
import app.permission3.RxPermissions;

import callback.CarbonCountListener;
import callback.ShareContentProvider;

import app.util2.ToastUtils;

@Route(path = "/user/share_screen_shot")
public class ShareScreenShotActivity extends BaseMvpActivity<MvpPresenter> implements BaseView, CarbonCountListener {

    @BindView(R2.id.share_layout)
    public CustomShareBoard customShareBoard;
    /**
     * When the path is empty or the file cannot be decoded, no image is shown and the share board
     * is never set up.
     */
    @Autowired(name = "feedback_img_path")
    public String imagePath;
    /**
     * Holds at most one dialog: showDialog replaces it and dismissDialog nulls it.
     */
    public Dialog loadingDialog;
    /**
     * Set only after permission is granted; showDialog calls it, so it must be set before any
     * share starts.
     */
    public ShareContentProvider shareProvider;

    //是否等待完成
    public boolean pendingFinish = false;

    @Override
    public MvpPresenter initPresenter() {
        return new MvpPresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_share_screen_shot;
    }

    @Override
    public void initOnClick() {

    }

    @Override
    public void initView() {
        RouteNavigator.injectTarget(this);
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, and
        // the null check covers that.
        if (!TextUtils.isEmpty(imagePath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                ImageView imageView = findViewById(R.id.iv_screenshot);
                imageView.setImageBitmap(bitmap);
                // Permission is requested only after the screenshot has been shown.
                checkPermission();
            }
        }
    }

    public final void checkPermission() {
        // Each permission state carries a JSON message that is parsed into PermissionStatus. Only
        // HAVE_PERMISSION passes the filter, so any other status leaves the board unset.
        RxPermissions.requestStorageWithCode()
                .map(new Function<PermissionState, PermissionStatus>() {
                    @Override
                    public PermissionStatus apply(PermissionState permissionState) throws Exception {
                        // The message must be JSON that Gson can map onto the PermissionStatus
                        // enum.
                        return new Gson().fromJson(permissionState.getMessage(), PermissionStatus.class);
                    }
                })
                .filter(new Predicate<PermissionStatus>() {
                    @Override
                    public boolean test(PermissionStatus permissionStatus) throws Exception {
                        return permissionStatus == PermissionStatus.HAVE_PERMISSION;
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new BaseErrorObserver<PermissionStatus>() {
                    @Override
                    public void onNext(PermissionStatus permissionStatus) {
                        ArrayList<ShareEnum> shareItems = new ShareItemsBuilder(ShareScreenShotActivity.this)
                                .build(false, false);
                        // The provider wraps the image path and also creates the loading dialog
                        // used by showDialog.
                        shareProvider = new UrlShareDataProvider(imagePath);
                        customShareBoard.setShareFactory(shareProvider);
                        // Registering this activity as the CarbonCountListener lets the board set
                        // pendingFinish.
                        customShareBoard.setCustomShareBoardListener(ShareScreenShotActivity.this);
                        // shareListener is the listener that receives the start and the outcome of
                        // each share.
                        customShareBoard.setShareData(ShareScreenShotActivity.this, shareItems, shareListener, false, true);
                        customShareBoard.setShareBoardListener(new CustomShareBoard.ShareBoardListener() {
                            @Override
                            public void onScanClick() {

                            }

                            @Override
                            public void onCopyClick() {

                            }

                            @Override
                            public void onLoadingChanged(boolean isLoading) {
                                // Whenever the board reports that loading has ended, the screen
                                // closes.
                                if (!isLoading) {
                                    finish();
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the result passed on to deliver its callbacks.
        UMShareAPI.get(ShareScreenShotActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dropped whenever the activity leaves the foreground, for example when a
        // share target app opens.
        dismissDialog();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back from another app with pendingFinish set closes the screen as a success.
        if (pendingFinish) {
            dismissDialog();
            finishScreen(true);
        }
    }

    @Override
    public void showDialog() {
        // No dialog is shown while the activity is finishing, so no window is attached to a
        // closing activity.
        if (isFinishing()) {
            return;
        }

        // Dismissing the old dialog first keeps only one on screen.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        loadingDialog = shareProvider.createDialog(ShareScreenShotActivity.this);
        loadingDialog.show();
    }

    @Override
    public void dismissDialog() {
        // Dismisses and clears only when the activity is not finishing; otherwise the reference is
        // kept.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * onStart shows the dialog, then one of onResult, onError or onCancel dismisses it and closes
     * the screen.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The toast text reports that sharing succeeded.
            ToastUtils.showToast(ShareScreenShotActivity.this, "分享成功");
            dismissDialog();
            finishScreen(true);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            dismissDialog();
            finishScreen(false);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            dismissDialog();
            finishScreen(false);
        }
    };

    @Override
    public void setCarbonCountConfirmed(boolean isPendingFinish) {
        // The share board sets this through CarbonCountListener, and onRestart reads it.
        pendingFinish = isPendingFinish;
    }

    /**
     * Every share outcome ends here, and each one closes the screen.
     */
    public final void finishScreen(boolean isShareSuccess) {
        finish();
    }

}
