/*
 * Update screen that pairs a VersionInfo with a nested AsyncTask, DownloadTask, and a nested
 * BroadcastReceiver. It routes a permission request with code 125 to getSDYes or getSDNo through
 * the AndPermission annotations. onRequestPermissionsResult receives the platform's raw result for
 * that request. Every method here is native. The Java source fixes only signatures and the state
 * the methods share: the apk File, the progress value, the installing flag, the task, the receiver
 * and the handler.
 */
package com.midanor.publictransport.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.bean.VersionInfo;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.File;
import java.util.List;

public class UpdateActivity extends BaseActivity {
    private static final int REQUEST_CODE_STORAGE_PERMISSIONS = 125;
    /**
     * Static, so the flag belongs to the class rather than to one screen. It keeps its value
     * across an UpdateActivity being destroyed and recreated, for as long as the process lives.
     */
    private static boolean downloading = false;
    private TextView title_text;
    private TextView versionText;
    private ImageView warning_image;
    private ImageView closeIcon;
    private Button updateButton;
    private Button cancelButton;
    private TextView sizeText;
    private TextView progress_text;
    private TextView contentText;
    private TextView progress_text_back;
    private ProgressBar progressBar;
    private VersionInfo versionInfo;
    private NotificationManager notificationManager;
    private File apkFile;
    private NetWorkChangeBroadcastReceiver broadcastReceiver;
    private int downloadProgress;
    private ImageView headImage;
    private LinearLayout progress_layout;
    private LinearLayout download_fall_layout;
    private LinearLayout actionLayout;
    private DownloadTask downloadTask;
    private boolean installing;
    private Handler handler;

    static {
        // the native methods of this class are bound through fixHelper
        fixHelper.fixfunc(new int[]{5532, 5533, 5534, 5535, 5536, 5537, 5538, 5539, 5540, 5541, 5542, 5543, 5544, 5545,
                5546, 5547});
    }

    @Override
    public native int getLayoutId();

    @Override
    public native void initData();

    @Override
    public native void initToolbar();

    @Override
    public native void initListeners();

    @Override
    public native void onClick(View view);

    @Override
    public native void onBackPressed();

    @NonNull
    private native String getDownloadUrl();

    private native void requestStoragePermission();

    @PermissionNo(REQUEST_CODE_STORAGE_PERMISSIONS)
    private native void getSDNo(List<String> permissions);

    @PermissionYes(REQUEST_CODE_STORAGE_PERMISSIONS)
    private native void getSDYes(List<String> permission);

    /**
     * Android delivers permission outcomes here. grantResults[k] holds the result for
     * permissions[k], so the two arrays have the same length.
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    private native void showUpdateDialog();

    private native void startDownload(String downloadUrl);

    /**
     * Last lifecycle callback before the activity is discarded.
     */
    @Override
    protected native void onDestroy();

    private native void installApk();

    /**
     * AsyncTask with String parameters, Integer progress and Integer result. onPreExecute,
     * onProgressUpdate and onPostExecute run on the UI thread, while doInBackground runs on a
     * worker thread, and its return value becomes onPostExecute's argument. As an inner class,
     * each instance holds a reference to its UpdateActivity.
     */
    public class DownloadTask extends AsyncTask<String, Integer, Integer> {
        private int progress;

        static {
            fixHelper.fixfunc(new int[]{352, 353, 354, 355, 356, 357, 358, 359});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native Integer doInBackground(String... params);

        /**
         * Receives the values passed to publishProgress from doInBackground.
         */
        @Override
        protected native void onProgressUpdate(Integer... values);

        @Override
        protected native void onPostExecute(Integer result);
    }

    /**
     * Inner BroadcastReceiver. onReceive runs on the main thread for each broadcast it is
     * registered for, and each instance holds a reference to its UpdateActivity.
     */
    public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver{
        static {
            fixHelper.fixfunc(new int[]{350, 351});
        }

        @Override
        public native void onReceive(Context context, Intent intent);
    }

}
