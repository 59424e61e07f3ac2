/*
 * Requests one runtime permission group from a bare activity and reports the outcome through a
 * static PermissionCallback. start stores the callback and launches the activity. onCreate then
 * reads the request code, and showRationalePopup places an explanatory popup over the window and
 * asks PermissionRequester for the matching permission. The grant handlers dismiss the popup and
 * report HAVE_PERMISSION. The denial handlers report NO_PERMISSION and, when the system will no
 * longer show its prompt, open a dialog leading to the app's settings page, which reports a second
 * result.
 */
package com.torratix.dtcommon.rx.rxpage;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.ui.view.PopupWindowTopView;

import app.analytics.AppConfig;
import app.core.AppManager;
import app.permission3.PermissionCallback;
import app.permission3.PermissionRequester;
import app.util2.AppUtils;
import app.util2.Logger2;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class RxCheckPermissionActivity extends AppCompatActivity {
    
    public static final String EXTRA_REQUEST_PERMISSION = "keyRequestPermission";
    public static final String EXTRA_REQUEST_CODE = "keyRequestCode";
    
    /**
     * REQUEST_STORAGE and REQUEST_FILE_READ both request storage; they differ only in the message
     * shown on denial. A code matching none of these sets no popup text and requests nothing.
     */
    public static final int REQUEST_LOCATION = 123; // 定位
    public static final int REQUEST_CAMERA = 124; // 相机
    public static final int REQUEST_STORAGE = 125; // 存储
    public static final int REQUEST_PHONE_STATE = 126; // phone_state
    public static final int REQUEST_FILE_READ = 127; // 存储
    /**
     * Static, so it must be set by start before the activity is created, and it stays set after
     * finish.
     */
    public static PermissionCallback sPermissionCallback;
    /**
     * Reset to false when a request starts in onCreate and on each path that ends one.
     */
    public static boolean sRequesting;
    /**
     * Assigned in showRationalePopup, which onCreate runs before any permission result can arrive,
     * so the handlers can dereference it.
     */
    public PopupWindowTopView permissionPopup;
    public int requestCode;
    
    /**
     * Set in onRequestPermissionsResult before the handlers run; true means the system will not
     * prompt again, so only the settings page can grant the permission.
     */
    public boolean showRationale = false;
    
    /**
     * The activity is started from the application context, so the caller's intent needs
     * FLAG_ACTIVITY_NEW_TASK as well as the request-code extra.
     */
    public static void start(Intent intent, PermissionCallback callback) {
        sPermissionCallback = callback;
        AppUtils.getAppContext().startActivity(intent);
    }
    
    /**
     * The dialog cannot be cancelled, so one of its two buttons always runs; each reports a
     * result, clears sRequesting and finishes. The positive button opens this package's
     * app-details settings page and reports GO_SETTING; the negative one reports
     * CANCEL_PERMISSION.
     */
    public final void showSettingsDialog(final int requestCode, String message) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.friendly_reminder))
                .setMessage(message)
                .setPositiveButton(getString(R.string.go_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                        if (sPermissionCallback != null) {
                            sPermissionCallback.onPermissionResult(requestCode, PermissionStatus.GO_SETTING, true);
                        }
                        sRequesting = false;
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (sPermissionCallback != null) {
                            sPermissionCallback.onPermissionResult(requestCode, PermissionStatus.CANCEL_PERMISSION, true);
                        }
                        sRequesting = false;
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }
    
    @NeedsPermission(Manifest.permission.CAMERA)
    public void onCameraGranted() {
        // finish() only schedules destruction, so the popup is still dismissed after the callback
        // has been notified.
        finishGranted();
        if (permissionPopup.isShowing()) {
            permissionPopup.dismiss();
        }
    }
    
    @OnPermissionDenied(Manifest.permission.CAMERA)
    public void onCameraDenied() {
        if (permissionPopup.isShowing()) {
            permissionPopup.dismiss();
        }
        // When showRationale is true, the callback receives NO_PERMISSION here and later a second
        // result from the settings dialog.
        if (sPermissionCallback != null) {
            sPermissionCallback.onPermissionResult(requestCode, PermissionStatus.NO_PERMISSION, false);
        }
        sRequesting = false;
        if (showRationale) {
            showSettingsDialog(requestCode, AppConfig.getInstance().getCameraPermissionMessage());
        } else {
            finish();
        }
    }
    
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void onLocationGranted() {
        if (permissionPopup.isShowing()) {
            permissionPopup.dismiss();
        }
        // Same outcome as the camera grant; only the order of dismissal and reporting differs.
        finishGranted();
    }
    
    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void onLocationDenied() {
        if (permissionPopup.isShowing()) {
            permissionPopup.dismiss();
        }
        if (sPermissionCallback != null) {
            sPermissionCallback.onPermissionResult(requestCode, PermissionStatus.NO_PERMISSION, false);
        }
        sRequesting = false;
        // The settings dialog takes its text from AppConfig's location message; with no rationale
        // the activity just closes.
        if (showRationale) {
            showSettingsDialog(requestCode, AppConfig.getInstance().getLocationPermissionMessage());
        } else {
            finish();
        }
    }
    
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    public void onPhoneStateGranted() {
        if (permissionPopup.isShowing()) {
            permissionPopup.dismiss();
        }
        finishGranted();
    }
    
    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    public void onPhoneStateDenied() {
        if (permissionPopup.isShowing()) {
            permissionPopup.dismiss();
        }
        if (sPermissionCallback != null) {
            sPermissionCallback.onPermissionResult(requestCode, PermissionStatus.NO_PERMISSION, false);
        }
        sRequesting = false;
        if (showRationale) {
            showSettingsDialog(requestCode, AppConfig.getInstance().getPhonePermissionMessage());
        } else {
            finish();
        }
    }
    
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void onStorageGranted() {
        if (permissionPopup.isShowing()) {
            permissionPopup.dismiss();
        }
        finishGranted();
    }
    
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void onStorageDenied() {
        if (permissionPopup.isShowing()) {
            permissionPopup.dismiss();
        }
        if (sPermissionCallback != null) {
            sPermissionCallback.onPermissionResult(requestCode, PermissionStatus.NO_PERMISSION, false);
        }
        // The denial text depends on the original request code: 127 shows the share message, while
        // 125 and any other code show the update message.
        String message;
        if (requestCode == REQUEST_FILE_READ) {
            message = AppConfig.getInstance().getSharePermissionMessage();
        } else {
            message = AppConfig.getInstance().getUpdatePermissionMessage();
        }
        sRequesting = false;
        if (showRationale) {
            showSettingsDialog(requestCode,  message);
        } else {
            finish();
        }
    }
    
    /**
     * Shared by all grant handlers: it reports HAVE_PERMISSION with the stored request code, then
     * closes the activity.
     */
    public final void finishGranted() {
        sRequesting = false;
        if (sPermissionCallback != null) {
            sPermissionCallback.onPermissionResult(requestCode, PermissionStatus.HAVE_PERMISSION, true);
        }
        finish();
    }
    
    /**
     * The popup is configured and the permission request issued before the popup is added to the
     * decor view; the system prompt appears on top of it. Codes 125 and 127 share the storage
     * branch. For an unknown code the popup is still added, but empty and with nothing requested,
     * so no handler ever dismisses it.
     */
    public final void showRationalePopup(int requestCode) {
        sRequesting = false;
        ViewGroup group = (ViewGroup) getWindow().getDecorView();
        permissionPopup = new PopupWindowTopView(this, group);
        switch (requestCode) {
            case REQUEST_LOCATION:
                permissionPopup.setTitle("位置权限使用说明");
                permissionPopup.setContent("位置权限用于获取您所在城市的位置、合理规划路线。");
                permissionPopup.setIcon(R.drawable.ic_location_permission);
                PermissionRequester.requestLocationPermission(this);
                break;
            case REQUEST_CAMERA:
                permissionPopup.setTitle("相机权限使用说明");
                permissionPopup.setContent("相机权限用于扫一扫、上传头像、帮助反馈中的拍照功能。");
                permissionPopup.setIcon(R.drawable.ic_camera_permission);
                PermissionRequester.requestCameraPermission(this);
                break;
            case REQUEST_STORAGE:
            case REQUEST_FILE_READ:
                permissionPopup.setTitle("照片及文件权限使用说明");
                permissionPopup.setContent("照片及文件权限用于上传头像、帮助反馈中的照片及文件读取功能。");
                permissionPopup.setIcon(R.drawable.ic_file_permission);
                PermissionRequester.requestStoragePermission(this);
                break;
            case REQUEST_PHONE_STATE:
                permissionPopup.setTitle("设备信息");
                permissionPopup.setContent("设备信息权限用于上车提醒、精准push消息。");
                permissionPopup.setIcon(R.drawable.ic_phone_permission);
                PermissionRequester.requestPhonePermission(this);
                break;
            default:
                break;
        }
        group.addView(permissionPopup);
    }
    
    /**
     * Leads the user to the system location-source settings rather than to app permissions; both
     * buttons report with the stored request code and finish the activity.
     */
    public final void showLocationServiceDialog() {
        new AlertDialog.Builder(this)
                .setTitle("定位服务已关闭")
                .setMessage("请前往设置开启手机定位服务，以便为您提供更精准的实时公交服务")
                .setPositiveButton(getString(R.string.go_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        if (sPermissionCallback != null) {
                            sPermissionCallback.onPermissionResult(getRequestCode(RxCheckPermissionActivity.this), PermissionStatus.GO_SETTING, true);
                        }
                        sRequesting = false;
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (sPermissionCallback != null) {
                            sPermissionCallback.onPermissionResult(getRequestCode(RxCheckPermissionActivity.this), PermissionStatus.CANCEL_PERMISSION, true);
                        }
                        sRequesting = false;
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
        
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppManager.getInstance().setTransparentStatusBar(this);
        Logger2.logDebug("RxCheckPermissionActivity", "onCreate-->" + this);
        // Clears any flag left over from an earlier run before this request starts.
        sRequesting = false;
        if (sPermissionCallback != null) {
            Intent intent = getIntent();
            // A missing extra yields 0, which matches no case in showRationalePopup.
            requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, 0);
            showRationalePopup(requestCode);
        } else {
            finish();
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // shouldShowRequestPermissionRationale returns false once the user has chosen not to be
        // asked again, so this is true in that case. It checks the first permission that was
        // requested. It must be set before handlePermissionResult because the
        // denial handlers read it.
        showRationale = permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
        PermissionRequester.handlePermissionResult(this, requestCode, grantResults);
    }
    
    /**
     * Static accessor used by the dialog listeners to read the request code from the outer
     * activity.
     */
    public static int getRequestCode(RxCheckPermissionActivity activity) {
        return activity.requestCode;
    }
}
