/*
 * Shows an app update dialog built from a VersionInfo route parameter and runs the APK download
 * through ApkDownloadPresenter, which reports back through the DownloadView callbacks. A click on
 * the update button first asks for storage permission and starts the download once it is granted.
 * After showFile, a second click opens the APK. Leaving the screen through finish stores the
 * offered version as ignored, unless the update is mandatory, and posts UpdateDismissedEvent. For
 * a mandatory update the close icon is hidden, and back needs two presses within two seconds,
 * which then finishes the app's activity stack.
 */
package com.torratix.app.ui;

import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import app.rx.BaseErrorObserver;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.app.R;
import com.torratix.app.ui.view.UpdateProgressView;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.ActivityStack;
import com.torratix.dtcommon.bean.VersionInfo;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.ui.textview.DtShapeTextView;
import com.google.gson.Gson;

import presenter.ApkDownloadPresenter;
import presenter.DownloadContract;

import event.UpdateDismissedEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.analytics.RouteNavigator;

import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

import app.permission3.PermissionState;
import app.permission3.RxPermissions;

import app.util2.PrefsUtils;
import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.RxLifecycleUtils;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

@Route(path = "/app/app_update_path")
public class AppUpdateActivity extends BaseMvpActivity<ApkDownloadPresenter>
        implements DownloadContract.DownloadView {

    /**
     * Route parameter under the key appupdate_info. It may be null or hold a null item, so every
     * read below checks both before use.
     */
    @Autowired(name = "appupdate_info")
    public VersionInfo versionInfo;
    @BindView(R.id.tv_version)
    public TextView mTvVersion;
    @BindView(R.id.dstv_update)
    public DtShapeTextView mDstvUpdate;
    @BindView(R.id.upv)
    public UpdateProgressView mUpv;

    @BindView(R.id.tv_import)
    public TextView mTvImport;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    @BindView(R.id.tv_downloading_tip)
    public TextView mTvDownloadingTip;

    /**
     * Set only by showFile. Once it is true, the update button opens the APK instead of starting a
     * new download.
     */
    public boolean downloadFinished;//是否已经下载完成
    /**
     * A two-second timer in exitOnDoubleBack resets this to false, so it marks a first back press
     * that is still inside that window.
     */
    public boolean exitPending = false;//用来表示是否已按下返回键

    @Override
    public void showError(Throwable e) {
        // Re-enabled so the user can start the download again, since showCompleted disables the
        // button while downloading.
        mDstvUpdate.setEnabled(true);
        mDstvUpdate.setText("下载失败,请重试");
    }

    public final void notifyUpdateDismissed() {//通知版本更新已经忽略
        saveIgnoredVersion();
        EventBus.getDefault().post(new UpdateDismissedEvent());
    }

    public final void onUpdateButtonClick() {// 点击更新按钮后的操作
        // The version is recorded under ignore_version when the user accepts as well as when the
        // user dismisses. For a mandatory update nothing is stored.
        saveIgnoredVersion();
        // The first click downloads. Once showFile has set downloadFinished, the same button asks
        // the presenter to open the downloaded APK instead.
        if (downloadFinished) {
            mPresenter.openApk();
        } else {
            requestStoragePermission();
        }
    }

    public final void saveIgnoredVersion() {// 记住已经忽略的版本号
        // Mandatory versions are never written, and a null versionInfo or item writes nothing.
        if (versionInfo != null && versionInfo.getItem() != null && !isMustUpdate()) {
            PrefsUtils.putString("ignore_version", versionInfo.getItem().getVersion());
        }
    }

    public final void exitOnDoubleBack() {//强制升级时双击返回退出
        // Example: a first press at 0 ms sets the flag and shows the toast. A second press before
        // the timer fires at 2000 ms finishes every APP_ACTIVITY activity, while a press after
        // that starts the cycle over.
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(AppUtils.getAppContext(), AppUtils.getString(R.string.double_click_exit), Toast.LENGTH_SHORT).show();
            // The timer is bound to this activity's lifecycle and delivers on the main thread, the
            // same thread where onBackPressed reads exitPending.
            Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .compose(RxLifecycleUtils.bindToLifecycle(AppUpdateActivity.this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseErrorObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            exitPending = false;
                        }
                    });
        } else {
            //退出应用
            BaseApplication.getInstance().finishActivities(ActivityStack.APP_ACTIVITY);
        }
    }

    @Override
    public ApkDownloadPresenter initPresenter() {
        // Turns off the opening transition animation. finish does the same for the closing one.
        overridePendingTransition(0, 0);
        return new ApkDownloadPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_update_view;
    }

    public final void startDownload() { //开始下载apk
        // A missing or empty download URL makes the click do nothing, and no error is shown.
        if (versionInfo != null && versionInfo.getItem() != null && !TextUtils.isEmpty(versionInfo.getItem().getDownloadUrl())) {
            mPresenter.setUrl(versionInfo.getItem().getDownloadUrl());
            mPresenter.download();
        }
    }

    @Override
    public void initView() {
        // Runs before any read of versionInfo below, since that field is an @Autowired route
        // parameter.
        RouteNavigator.injectTarget(this);

        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Hiding the close icon on a mandatory update leaves the double back press in
        // exitOnDoubleBack as the only way out.
        mIvClose.setVisibility(versionInfo != null && versionInfo.getItem() != null && versionInfo.getItem().isMustUpdate() ? View.INVISIBLE : View.VISIBLE);
        mTvContent.setText(versionInfo != null && versionInfo.getItem() != null && !TextUtils.isEmpty(versionInfo.getItem().getDescription()) ? versionInfo.getItem().getDescription() : "");
        mTvVersion.setText(versionInfo != null && versionInfo.getItem() != null && !TextUtils.isEmpty(versionInfo.getItem().getVersion()) ? versionInfo.getItem().getVersion() : "");
        mTvImport.setVisibility(versionInfo != null && versionInfo.getItem() != null && !TextUtils.isEmpty(versionInfo.getItem().getImportant()) ? View.VISIBLE : View.INVISIBLE);
        mTvImport.setText(versionInfo != null && versionInfo.getItem() != null && !TextUtils.isEmpty(versionInfo.getItem().getImportant()) ? versionInfo.getItem().getImportant() : "");
        // Starting state: the description and notes are shown, and the progress view and download
        // tip stay hidden until showCompleted swaps them.
        mTvImport.setVisibility(View.VISIBLE);
        mTvContent.setVisibility(View.VISIBLE);
        mUpv.setVisibility(View.INVISIBLE);
        mTvDownloadingTip.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initOnClick() {

    }

    @Override
    public boolean navigationTransparent() {
        return true;
    }

    @Override
    public void finish() {
        // Runs before super.finish. The close icon and a back press on an optional update both end
        // up here, since Activity.onBackPressed finishes the activity, so each dismissal saves the
        // ignored version and posts the event.
        notifyUpdateDismissed();
        super.finish();
        overridePendingTransition(0, 0);
    }

    public boolean isMustUpdate() {
        return versionInfo != null && versionInfo.getItem() != null && versionInfo.getItem().isMustUpdate();
    }

    @Override
    public void onBackPressed() {
        // Mandatory updates never reach super.onBackPressed, so a single back press cannot dismiss
        // the dialog.
        if (isMustUpdate()) {
            exitOnDoubleBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showFile(File file) {
        // Marks the download as done and re-enables the button, so the next click goes to
        // mPresenter.openApk.
        downloadFinished = true;
        mDstvUpdate.setEnabled(true);
        mTvDownloadingTip.setText(AppUtils.getAppContext().getResources().getText(R.string.downloadingFinish));
    }

    @Override
    public void showProgress(int progress, long total) {
        // total is not used here. The view gets the progress value exactly as the presenter passes
        // it.
        mUpv.setProgress(progress);
    }

    @Override
    public void showCompleted() {
        // Swaps the text area for the progress view and disables the button, relabelled
        // start_install, until showFile or showError enables it again.
        mTvImport.setVisibility(View.INVISIBLE);
        mTvContent.setVisibility(View.INVISIBLE);
        mUpv.setVisibility(View.VISIBLE);
        mTvDownloadingTip.setVisibility(View.VISIBLE);
        mDstvUpdate.setEnabled(false);
        mDstvUpdate.setText(AppUtils.getAppContext().getResources().getText(R.string.start_install));
        mTvDownloadingTip.setText(AppUtils.getAppContext().getResources().getText(R.string.downloadingTip));
    }

    @OnClick({R.id.dstv_update, R.id.iv_close})
    public void onViewClicked(View view) {
        // The generated binding wires both ids here. Close goes through finish, and so through
        // notifyUpdateDismissed.
        if (view.getId() == R.id.dstv_update) {
            onUpdateButtonClick();
        } else if (view.getId() == R.id.iv_close) {
            finish();
        }
    }

    // 有SD权限时开始下载
    public final void requestStoragePermission() {
        RxPermissions.requestStorage()
            .map(new Function<PermissionState, PermissionStatus>() {
                @Override
                public PermissionStatus apply(PermissionState state) throws Exception {
                    // The permission result arrives as JSON in the state's message, and Gson
                    // parses it into a PermissionStatus value.
                    String json = state.getMessage();
                    return new Gson().fromJson(json, PermissionStatus.class);
                }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseErrorObserver<PermissionStatus>() {
                @Override
                public void onNext(PermissionStatus permissionStatus) {
                    // Only HAVE_PERMISSION starts the download. Any other status leaves the button
                    // as it was and shows nothing.
                    if (permissionStatus == PermissionStatus.HAVE_PERMISSION) {
                        Logger2.logDebug("AppUpdateActivity","有SD权限" );
                        startDownload();
                    }
                }
            });
    }

}
