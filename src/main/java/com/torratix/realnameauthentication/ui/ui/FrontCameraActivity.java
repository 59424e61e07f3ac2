/*
 * Full-screen activity that opens the first front-facing camera, shows its live preview, and grabs
 * one preview frame when the shutter is tapped. CaptureCallback stores that frame in photo and
 * reveals the still image with a confirm button. Confirming scales the photo, writes it as a JPEG
 * and returns its path, while cancel either goes back to the live preview or closes the screen. A
 * caller started through start receives the path under image_path with result code 0x12.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

public class FrontCameraActivity extends Activity implements View.OnClickListener {
  /**
   * Index of the front camera, or -1 until openFrontCamera finds one.
   */
  public int cameraId = -1;
  public ImageView previewView;
  public ImageView confirmView;
  public ImageView takeView;
  public CameraPreview cameraPreview;
  public Camera camera;
  /**
   * Set by CaptureCallback through setPhoto and read when the user confirms.
   */
  public Bitmap photo;

  public static void start(Fragment fragment) {
    // Uses request code 0x11; a successful confirm answers with result code 0x12 and the file path
    // under image_path.
    fragment
        .startActivityForResult(new Intent(fragment.getContext(), FrontCameraActivity.class), 0x11);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The no-title feature has to be requested before setContentView, or the call throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow()
        .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.auth_layout_activity_camera_self);

    bindViews();
  }

  public final void bindViews() {
    previewView =  findViewById(R.id.iv_preview);
    confirmView =  findViewById(R.id.iv_confirm);
    confirmView.setOnClickListener(this);
    takeView =  findViewById(R.id.iv_photo_take);
    takeView.setOnClickListener(this);
    findViewById(R.id.iv_cancel).setOnClickListener(this);

    // Camera setup runs inside onCreate, after the views are bound, because it adds the preview
    // into a view found in the layout.
    setupCamera();
  }

  public final void setupCamera() {
    camera = openFrontCamera();
    if (camera == null) {
      ToastUtils.show(this, getResources().getString(R.string.auth_no_camera));
      finish();
    }
    cameraPreview = new CameraPreview(this, camera);
    cameraPreview.setmCameraFacingId(cameraId);
    FrameLayout preview =  findViewById(R.id.camera_preview);
    preview.addView(cameraPreview);
  }

  public final void showPreview() {
    previewView.setVisibility(View.GONE);
    confirmView.setVisibility(View.GONE);
    cameraPreview.setEnabled(true);
    camera.startPreview();
  }

  public final void savePhoto() {
    // The photo is resized toward 480 and 640 before saving, and the file name carries the current
    // time in milliseconds after "auth".
    photo = BitmapUtils.scaleBitmap(photo, 480, 640);
    String path = AuthConstants.AUTH_STORAGE_PATH + "auth" + System.currentTimeMillis() + ".jpg";

    // If saving fails, the activity stays open and no result is set.
    if (BitmapUtils.saveBitmapToPath(photo, path, Bitmap.CompressFormat.JPEG)) {
      Intent result = new Intent();
      result.putExtra("image_path", path);
      setResult(0x12, result);
      finish();
    }
  }

  public final void takePhoto() {
    // The preview is disabled first; the next frame arrives once through the one-shot callback,
    // which hands it to CaptureCallback.
    this.cameraPreview.setEnabled(false);
    CameraPreview cameraPreview = this.cameraPreview;
    CaptureCallback captureCallback = new CaptureCallback(this);
    cameraPreview.camera.setOneShotPreviewCallback(new OneShotPhotoCallback(cameraPreview, captureCallback));
  }

  public final Camera openFrontCamera() {
    int cameraCount = Camera.getNumberOfCameras();
    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    // The loop stops at the first front-facing camera; cameraId stays -1 when there is none, and
    // then no camera is opened.
    for (int i = 0; i < cameraCount; i++) {
      Camera.getCameraInfo(i, cameraInfo);
      if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        cameraId = i;
        break;
      }
    }
    Camera camera = null;
    // Camera.open throws when the camera cannot be connected; the exception is logged and null is
    // returned.
    try {
      if (cameraId != -1) {
        camera = Camera.open(cameraId);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return camera;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_confirm) {
      // Same steps as savePhoto.
      photo = BitmapUtils.scaleBitmap(photo, 480, 640);
      String path = AuthConstants.AUTH_STORAGE_PATH+ "auth" + System.currentTimeMillis() + ".jpg";
      if (BitmapUtils.saveBitmapToPath(photo, path, Bitmap.CompressFormat.JPEG)) {
        Intent result = new Intent();
        result.putExtra("image_path", path);
        setResult(0x12, result);
        finish();
      }
    } else if (id == R.id.iv_photo_take) {
      // The shutter is hidden so that another tap cannot ask for a second frame while one is
      // pending; cancel shows it again.
      takeView.setVisibility(View.INVISIBLE);
      cameraPreview.setEnabled(false);
      CameraPreview cameraPreview = this.cameraPreview;
      CaptureCallback captureCallback = new CaptureCallback(this);
      cameraPreview.camera.setOneShotPreviewCallback(new OneShotPhotoCallback(cameraPreview, captureCallback));

    } else if (id == R.id.iv_cancel) {
      // The confirm button is visible only while a captured still is shown, so its visibility
      // tells the two cases apart: return to the live preview, or leave the screen.
      if (confirmView.getVisibility() == View.VISIBLE) {
        previewView.setVisibility(View.GONE);
        confirmView.setVisibility(View.GONE);
        cameraPreview.setEnabled(true);
        camera.startPreview();
        takeView.setVisibility(View.VISIBLE);
      } else {
        finish();
      }
    }
  }

  /**
   * These static accessors let CaptureCallback reach the activity's fields.
   */
  public static Bitmap setPhoto(FrontCameraActivity activity, Bitmap bitmap) {
    activity.photo = bitmap;
    return bitmap;
  }

  public static ImageView getPreviewView(FrontCameraActivity activity) {
    return activity.previewView;
  }

  public static ImageView getConfirmView(FrontCameraActivity activity) {
    return activity.confirmView;
  }

}
