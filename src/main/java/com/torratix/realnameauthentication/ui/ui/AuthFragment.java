/*
 * Drives the ID-card step of real-name authentication: the user photographs two card sides, each
 * photo is sent for recognition, and the next button depends on both filled text fields and both
 * done flags. A tap on a card layout sets captureSide and then runs checkCameraPermission,
 * checkCaptureFlow and openCamera in that order. The camera result comes back in onActivityResult,
 * which uploads the photo with a FrontResultCallback or BackResultCallback. Those callbacks reach
 * back through the static accessors and mark methods to update images, flags and fields, then call
 * onChanged. The side tied to backLayout must be recognized before the frontLayout side can be
 * started.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import app.idcard.IdSafeManager;
import app.realname.ui.IdCardDialog;
import app.utils.ActivityUtils;
import app.utils.NegativeClickListener;
import app.utils.PositiveClickListener;
import app.utils.PermissionUtils;
import app.utils.ToastUtils;
import app.permission.DeniedPermission;
import app.permission.PermissionHelper;
import camera.CameraFactory;
import com.torratix.realnameauthentication.ui.R;
import com.torratix.realnameauthentication.ui.view.EditView;

import java.util.List;

public class AuthFragment extends BaseFragment implements View.OnClickListener, EditView.TextChangedListener {
    public static final String TAG = AuthFragment.class.getSimpleName();
    public ImageView previewImage;
    public ImageView frontImage;
    public ImageView backCameraIcon;
    public ImageView frontCameraIcon;
    /**
     * Stays -1 until detectBackCamera finds a back-facing camera, and openCamera treats any
     * non-negative value as found; nothing resets it, so once set it keeps that value for the
     * fragment's lifetime.
     */
    public int backCameraId = -1;
    public EditView nameView;
    public EditView idNumberView;
    public RelativeLayout backLayout;
    public RelativeLayout frontLayout;
    public Button nextButton;
    // 1 = back layout being captured, 2 = front layout being captured
    public int captureSide;
    /**
     * Set only through markBackDone after a successful recognition of the backLayout photo, and
     * cleared when a new photo for that side arrives or the side is reset; frontLayout taps are
     * refused while it is false.
     */
    public boolean backDone;
    /**
     * Set only through markFrontDone after a successful recognition of the frontLayout photo, and
     * cleared the same way as backDone for the other side.
     */
    public boolean frontDone;

    public static AuthFragment newInstance() {
        return new AuthFragment();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.auth_layout_fragment_ocr;
    }

    @Override
    public final void initViews(View rootView) {

        previewImage = (ImageView) findView(R.id.iv_preview);
        frontImage = (ImageView) findView(R.id.iv_front);
        backCameraIcon = (ImageView) findView(R.id.iv_camera1);
        frontCameraIcon = (ImageView) findView(R.id.iv_camera2);

        backLayout = (RelativeLayout) findView(R.id.rl_idcard_back);
        frontLayout = (RelativeLayout) findView(R.id.rl_idcard_front);
        backLayout.setOnClickListener(this);
        frontLayout.setOnClickListener(this);

        nameView = (EditView) findView(R.id.ev_name);
        idNumberView = (EditView) findView(R.id.ev_idcard);
        nameView.setOnTextChangedListener(this);
        idNumberView.setOnTextChangedListener(this);

        nextButton = (Button) findView(R.id.btn_next);
        nextButton.setOnClickListener(this);
    }

    /**
     * A backLayout tap always starts a capture, while a frontLayout tap is refused with a toast
     * until backDone is true, so the sides are taken in a fixed order; RetakeDialogListener also
     * lands here with one of the layouts as the view.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_idcard_back) {
            captureSide = 1;
            checkCameraPermission();
        } else if (view.getId() == R.id.rl_idcard_front) {
            if (!backDone) {
                ToastUtils.show(getHostActivity(), getString(R.string.auth_toast_photo_back_first));
                return;
            }
            captureSide = 2;
            checkCameraPermission();
        } else if (view.getId() == R.id.btn_next) {
            switchFragment(this, new PhotoAuthFragment());
        }
    }

    /**
     * Recomputed from scratch on every call, so any caller can invoke it after a change; for
     * example, both fields filled with backDone true and frontDone false leaves the button
     * disabled.
     */
    @Override
    public final void onChanged() {
        boolean nameEmpty = TextUtils.isEmpty(nameView.getText());
        boolean idEmpty = TextUtils.isEmpty(idNumberView.getText());
        if (nameEmpty || idEmpty || !backDone || !frontDone) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }

    public final void checkCameraPermission() {
        // Only the permissions still denied among camera and external-storage write are requested;
        // when none are denied the flow goes straight to checkCaptureFlow.
        List<String> permissions = PermissionUtils.getDeniedPermissions(getHostActivity(), "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permissions.size() > 0) {
            String[] permissionArray = permissions.toArray(new String[permissions.size()]);
            PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
                @Override
                public void onResult(List<DeniedPermission> deniedList, boolean hasPermanentlyDenied) {
                    // If any permission is still denied and the user chose not to be asked again,
                    // a dialog offers the app's system settings page; if denied without that,
                    // checkCameraPermission runs again and keeps asking until everything is
                    // granted or permanently denied.
                    if (deniedList.size() > 0) {
                        if (hasPermanentlyDenied) {
                            ActivityUtils.showDialogWithNegative(getHostActivity(), "权限申请",
                                    String.format("在【设置】-【%s】-【权限】中开启存储空间权限和相机权限，以正常使用照相功能。", ActivityUtils.getAppName(getHostActivity())),
                                    "去设置", "取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Activity activity = getHostActivity();
                                            // A failure to open the settings screen is only
                                            // printed, and the dialog is dismissed either way.
                                            try {
                                                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                Uri uri = Uri.parse("package:" + activity.getPackageName());
                                                i.setData(uri);
                                                i.addCategory(Intent.CATEGORY_DEFAULT);
                                                activity.startActivity(i);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            dialog.dismiss();
                                        }
                                    });
                        } else {
                            checkCameraPermission();
                        }
                    } else {
                        checkCaptureFlow();
                    }
                }
            };
            // The callback is kept in resultCallbacks under the same code that is passed to
            // requestPermissions, which ties it to this request.
            int requestCode = super.generateRequestCode();
            resultCallbacks.put(requestCode, callback);
            requestPermissions(permissionArray, requestCode);
        } else {
            checkCaptureFlow();
        }
    }

    public final void checkCaptureFlow() {
        // The IdCardDialog appears only before the backLayout side has succeeded (captureSide 1
        // with backDone false), and the camera then opens only if the user confirms; the
        // frontLayout side and a repeat of an already recognized backLayout side open the camera
        // at once.
        if (captureSide == 1 && !backDone) {
            IdCardDialog idCardDialog = new IdCardDialog(activity, new IdCardDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    openCamera();
                }
            });
            idCardDialog.show();
        } else {
            openCamera();
        }
    }

    public final void openCamera() {
        // Callers must set captureSide first: side 1 starts BackCameraActivity with argument 2 and
        // side 2 with argument 1, and any other value launches nothing. Either toast ends the flow
        // without changing any flag.
        if (!CameraFactory.hasCamera(getHostActivity())) {
            showToast(getString(R.string.auth_no_camera));
        } else {
            detectBackCamera();
            if (backCameraId >= 0) {
                if (captureSide == 1) {
                    BackCameraActivity.start(this, 2);
                } else if (captureSide == 2) {
                    BackCameraActivity.start(this, 1);
                }
            } else {
                showToast(getString(R.string.auth_no_camera_back));
            }
        }
    }

    public final void detectBackCamera() {
        // Scans camera indices with the legacy Camera API and stops at the first back-facing one;
        // if none is found, backCameraId keeps its previous value.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backCameraId = info.facing;
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17 = camera request, 18 = photo taken
        if (requestCode == 17) {
            // Any other result code, for example from a cancelled capture, falls through and
            // leaves images and flags unchanged.
            if (resultCode == 18) {
                String photoPath = BackCameraActivity.getResultPath(data);
                // The side's done flag is cleared before the upload so that a pending or failed
                // photo does not count as done until the callback marks it again; for side 1 this
                // also blocks frontLayout taps meanwhile. Side 1 goes to the front recognizer and
                // side 2 to the back recognizer, matching the callbacks that update those views.
                if (!TextUtils.isEmpty(photoPath)) {
                    if (captureSide == 1) {
                        backDone = false;
                        uploadFrontImage(photoPath);
                    } else if (captureSide == 2) {
                        frontDone = false;
                        uploadBackImage(photoPath);
                    }
                } else {
                    // An empty path resets the current side to its placeholder image and camera
                    // icon and clears its flag.
                    refreshCaptureState();
                }
            }
        }
    }

    /**
     * Used for captureSide 1 and sends only the token; the loading indicator is hidden again in
     * FrontResultCallback, and a success stores order_id in activity.userName for the later steps.
     */
    public final void uploadFrontImage(String photoPath) {
        showLoading();
        IdSafeManager.getInstance().recognizeIdCardFront(photoPath, activity.token, new FrontResultCallback(this, photoPath));
    }

    /**
     * Used for captureSide 2 and sends activity.userName, which only a successful
     * FrontResultCallback sets from order_id; the backDone check in onClick keeps this from
     * running before that.
     */
    public final void uploadBackImage(String photoPath) {
        showLoading();
        IdSafeManager.getInstance().recognizeIdCardBack(photoPath, activity.userName, activity.token, new BackResultCallback(this, photoPath));
    }

    /**
     * Resets whichever side captureSide names; while it is still 0, before any capture, nothing
     * changes.
     */
    public final void refreshCaptureState() {
        if (captureSide == 1) {
            resetBackState();
        } else if (captureSide == 2) {
            resetFrontState();
        }
    }

    /**
     * Restores the placeholder image and camera icon that a successful side 1 reply replaced; it
     * does not call onChanged itself.
     */
    public final void resetBackState() {
        backDone = false;
        previewImage.setImageResource(R.drawable.auth_idcard_back);
        backCameraIcon.setVisibility(View.VISIBLE);
    }

    public final void resetFrontState() {
        frontDone = false;
        frontImage.setImageResource(R.drawable.auth_idcard_front);
        frontCameraIcon.setVisibility(View.VISIBLE);
    }

    /**
     * The server message gets a fixed suffix asking for a new photo. The dialog cannot be
     * cancelled, so the user must either retake, which replays a tap on targetView, or exit, which
     * finishes the host activity. Failures while building or showing it are printed and swallowed.
     */
    public final void showRetakeDialog(String msg, View targetView) {
        Activity activity = getHostActivity();
        msg = msg + ",请重新拍摄进行认证";
        DialogInterface.OnClickListener positiveListener = new RetakeDialogListener(this, targetView);
        DialogInterface.OnClickListener negativeListener = new ExitDialogListener(this);

        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                    .setTitle("")
                    .setMessage(msg);
            dialog.setPositiveButton("重新拍摄", new PositiveClickListener(positiveListener));
            dialog.setNegativeButton("退出", new NegativeClickListener(negativeListener));
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These static accessors let FrontResultCallback and BackResultCallback read this fragment's
     * views from outside the class.
     */
    public static ImageView getPreviewImage(AuthFragment fragment) {
        return fragment.previewImage;
    }

    public static ImageView getBackCameraIcon(AuthFragment fragment) {
        return fragment.backCameraIcon;
    }

    public static EditView getIdNumberView(AuthFragment fragment) {
        return fragment.idNumberView;
    }

    public static EditView getNameView(AuthFragment fragment) {
        return fragment.nameView;
    }

    public static ImageView getFrontImage(AuthFragment fragment) {
        return fragment.frontImage;
    }

    public static ImageView getFrontCameraIcon(AuthFragment fragment) {
        return fragment.frontCameraIcon;
    }

    public static void refreshCaptureStateStatic(AuthFragment fragment) {
        fragment.refreshCaptureState();
    }

    public static void openCameraFromDialog(AuthFragment fragment) {
        fragment.openCamera();
    }

    /**
     * Sets the flag without touching the UI and always returns true; callers update the image
     * themselves and then call onChanged.
     */
    public static boolean markBackDone(AuthFragment fragment) {
        fragment.backDone = true;
        return true;
    }

    public static boolean markFrontDone(AuthFragment fragment) {
        fragment.frontDone = true;
        return true;
    }

    public static RelativeLayout getBackLayout(AuthFragment fragment) {
        return fragment.backLayout;
    }

    public static RelativeLayout getFrontLayout(AuthFragment fragment) {
        return fragment.frontLayout;
    }

    public static void requestCameraPermission(AuthFragment fragment) {
        fragment.checkCameraPermission();
    }

    public static void startCaptureCheck(AuthFragment fragment) {
        fragment.checkCaptureFlow();
    }

    /**
     * Behaves like showRetakeDialog and is the variant the recognition callbacks use, passing
     * backLayout or frontLayout as targetView so that a retake restarts capture of that same side.
     */
    public static void showRetakeDialogStatic(AuthFragment fragment, String msg, View targetView) {
        Activity activity = fragment.getHostActivity();
        msg = msg + ",请重新拍摄进行认证";
        RetakeDialogListener positiveListener = new RetakeDialogListener(fragment, targetView);
        ExitDialogListener negativeListener = new ExitDialogListener(fragment);

        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                    .setTitle("")
                    .setMessage(msg);
            dialog.setPositiveButton("重新拍摄", new PositiveClickListener(positiveListener));
            dialog.setNegativeButton("退出", new NegativeClickListener(negativeListener));
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
