/*
 * Receives the frame captured from the front camera preview, turns it upright and mirrors it,
 * stores it as the activity's photo, and shows it together with the confirm button; a null frame
 * hides both views instead.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

import com.torratix.realnameauthentication.ui.view.CameraPreview.BitmapCallback;

public final class CaptureCallback implements BitmapCallback {

  private final FrontCameraActivity activity;

  public CaptureCallback(FrontCameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCaptured(Bitmap bitmap) {
    int preview;
    ImageView previewView;
    if (bitmap != null) {
      Matrix matrix = new Matrix();
      // Each createBitmap call returns a new bitmap; a 640 by 480 frame becomes 480 by 640 after
      // the 270 degree turn.
      matrix.postRotate(270f);
      bitmap =
          Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

      Matrix mirrorMatrix = new Matrix();
      // Scaling x by -1 flips the image left to right; filtering is on for both transforms.
      mirrorMatrix.postScale(-1f, 1f);
      bitmap =
          Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mirrorMatrix, true);

      FrontCameraActivity.setPhoto(this.activity, bitmap);
      FrontCameraActivity.getPreviewView(this.activity).setImageBitmap(bitmap);
      previewView = FrontCameraActivity.getPreviewView(this.activity);
      preview = View.VISIBLE;
    } else {
      previewView = FrontCameraActivity.getPreviewView(this.activity);
      preview = View.GONE;
    }
    previewView.setVisibility(preview);
    FrontCameraActivity.getConfirmView(this.activity).setVisibility(preview);
  }
}
