/*
 * Captures one frame of an ID card from the first back-facing camera and returns it to the calling
 * fragment as the path of a saved JPEG. onCreate opens the camera and adds a CameraPreview for it.
 * A take tap grabs a single preview frame into photo and shows it with the confirm button. Confirm
 * scales and saves the frame, then finishes with result code 0x12, while cancel either drops the
 * shown frame and restarts the preview or closes the screen. The camera is held from onCreate
 * until onDestroy.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.utils.AuthConstants;
import app.utils.BitmapUtils;
import app.utils.ToastUtils;

import com.torratix.realnameauthentication.ui.R;
import com.torratix.realnameauthentication.ui.view.CameraPreview;
import com.torratix.realnameauthentication.ui.view.OneShotPhotoCallback;

/**
 * Takes a photo of one side of the ID card with the back camera (request 0x11): a tap takes the
 * preview frame, confirm saves it and answers 0x12 with its path ("image_path"), cancel retakes.
 */
public class BackCameraActivity extends Activity implements View.OnClickListener {

    public static final String EXTRA_SIDE = "side";

    public ImageView previewView;
    public ImageView confirmView;
    public CameraPreview cameraPreview;
    public Camera camera;
    public Bitmap photo;

    /** Opens the camera for a side of the card: 1 the front, 2 the back. */
    public static void start(Fragment fragment, int side) {
        Intent intent = new Intent(fragment.getContext(), BackCameraActivity.class);
        intent.putExtra(EXTRA_SIDE, side);
        // 0x11 is the request code the fragment's onActivityResult receives.
        fragment.startActivityForResult(intent, 0x11);
    }

    /** The path of the photo taken, or null. */
    public static String getResultPath(Intent data) {
        // Returns null when data is null, which is the case when the screen closes without setting
        // a result, and also when the extra is missing.
        return data == null ? null : data.getStringExtra("image_path");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_layout_activity_camera_self);
        previewView = findViewById(R.id.iv_preview);
        confirmView = findViewById(R.id.iv_confirm);
        confirmView.setOnClickListener(this);
        findViewById(R.id.iv_photo_take).setOnClickListener(this);
        findViewById(R.id.iv_cancel).setOnClickListener(this);
        // -1 means no back-facing camera was found; the loop stops at the first match.
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }
        try {
            // Camera.open can throw, for example when the camera is in use, and that case joins
            // the no-camera path below.
            camera = cameraId == -1 ? null : Camera.open(cameraId);
        } catch (Exception e) {
            camera = null;
        }
        if (camera == null) {
            ToastUtils.show(this, getString(R.string.auth_no_camera_back));
            finish();
            // Returning here means no preview is built around a null camera.
            return;
        }
        cameraPreview = new CameraPreview(this, camera);
        cameraPreview.setmCameraFacingId(cameraId);
        ((FrameLayout) findViewById(R.id.camera_preview)).addView(cameraPreview);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_photo_take) {
            // The preview is disabled during capture. The one-shot callback delivers one frame,
            // and a null bitmap keeps both the preview and confirm hidden.
            cameraPreview.setEnabled(false);
            camera.setOneShotPreviewCallback(new OneShotPhotoCallback(cameraPreview, new CameraPreview.BitmapCallback() {
                @Override
                public void onCaptured(Bitmap bitmap) {
                    photo = bitmap;
                    previewView.setImageBitmap(bitmap);
                    previewView.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
                    confirmView.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
                }
            }));
        } else if (id == R.id.iv_confirm && photo != null) {
            Bitmap scaled = BitmapUtils.scaleBitmap(photo, 640, 480);
            // The millisecond time gives each saved file a distinct name.
            String path = AuthConstants.AUTH_STORAGE_PATH + "card" + System.currentTimeMillis() + ".jpg";
            // If saving fails, the screen stays open with the frame still shown.
            if (BitmapUtils.saveBitmapToPath(scaled, path, Bitmap.CompressFormat.JPEG)) {
                Intent result = new Intent();
                result.putExtra("image_path", path);
                // Callers must match 0x12 rather than RESULT_OK.
                setResult(0x12, result);
                finish();
            }
        } else if (id == R.id.iv_cancel) {
            // A visible confirm button means a frame is on show, so cancel discards it instead of
            // closing the screen.
            if (confirmView.getVisibility() == View.VISIBLE) {
                previewView.setVisibility(View.GONE);
                confirmView.setVisibility(View.GONE);
                cameraPreview.setEnabled(true);
                camera.startPreview();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate found or opened no camera. Releasing it frees the camera for other
        // users.
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
