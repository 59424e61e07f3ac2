/*
 * Receives one NV21 preview frame, stops the preview, converts the bytes to a Bitmap of the
 * current preview size, and passes it to the BitmapCallback if one is set.
 */
package com.torratix.realnameauthentication.ui.view;

import android.graphics.Bitmap;
import android.hardware.Camera;

import app.utils.BitmapUtils;

public final class OneShotPhotoCallback implements Camera.PreviewCallback {
    public final CameraPreview preview;
    public final CameraPreview.BitmapCallback callback;

    @Override
    public final void onPreviewFrame(byte[] nv21Data, Camera camera) {
        // The byte array carries no dimensions, so the preview size is read from the camera
        // parameters.
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        camera.stopPreview();
        Bitmap bitmap = BitmapUtils.nv21ToBitmap(nv21Data, previewSize.width, previewSize.height);
        if (callback != null) {
            callback.onCaptured(bitmap);
        }

    }

    public OneShotPhotoCallback(CameraPreview preview, CameraPreview.BitmapCallback callback) {
        this.preview = preview;
        this.callback = callback;
    }
}
