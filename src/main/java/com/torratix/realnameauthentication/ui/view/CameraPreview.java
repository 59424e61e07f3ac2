/*
 * A SurfaceView that shows a live Android camera preview and can capture a single preview frame as
 * a Bitmap. The two-argument constructor registers the view as its own surface callback. When the
 * surface is created, the camera is attached and started. When the surface changes, the camera is
 * stopped, its focus mode and its picture and preview sizes are reset to the surface's aspect
 * ratio, and it is restarted. When the surface is destroyed, the camera is released. Preview
 * rotation comes from the window rotation combined with the info of the camera id held in
 * cameraFacingId. captureBitmap passes the next frame to OneShotPhotoCallback.
 */
package com.torratix.realnameauthentication.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import app.utils.ActivityUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * desc   : 相机预览显示view
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public static final String TAG = CameraPreview.class.getSimpleName();

    /**
     * The view owns this camera after construction; surfaceDestroyed and releaseCamera both
     * release it and set it to null.
     */
    public Camera camera;
    public SurfaceHolder holder;
    public int screenWidth;
    public int screenHeight;
    /**
     * Passed to Camera.getCameraInfo as the camera id, so it stays 0 until setmCameraFacingId is
     * called.
     */
    public int cameraFacingId;
    public SizeComparator sizeComparator = new SizeComparator();

    // Orders sizes by width, ascending
    public final class SizeComparator implements Comparator<Camera.Size> {
        @Override
        public final int compare(Camera.Size a, Camera.Size b) {
            return SizeComparator.compareWidths(a, b);
        }

        /**
         * Only widths are compared and heights are ignored; Collections.sort is stable, so sizes
         * with equal widths keep their input order.
         */
        public static int compareWidths(Camera.Size lhs, Camera.Size rhs) {
            return lhs.width == rhs.width ? 0 : lhs.width > rhs.width ? 1 : -1;
        }
    }

    /**
     * This constructor does not register the surface callback; only the two-argument constructor
     * does.
     */
    public CameraPreview(Context context) {
        super(context, null);
    }

    public CameraPreview(Context context, Camera camera) {
        this(context);
        screenWidth = ActivityUtils.getScreenWidth(context);
        screenHeight = ActivityUtils.getScreenHeight(context);
        this.camera = camera;
        holder = this.getHolder();
        holder.addCallback(this);
        // Push buffers are what camera preview needs on older Android versions; newer versions
        // choose the type automatically.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        // The screen stays on while this surface is shown.
        holder.setKeepScreenOn(true);
    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // If the camera has already been released, the preview is skipped. A failure from
        // setPreviewDisplay or startPreview is caught here and not rethrown.
        try {
            if (camera != null) {
                camera.setDisplayOrientation(getDisplayOrientation());
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        if (surfaceHolder.getSurface() == null) {
            return;
        }
        // The preview has to be stopped before the parameters below are changed and applied.
        camera.stopPreview();
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            // Continuous-picture focus is used only when the device lists it; otherwise the
            // current focus mode is kept.
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            // Height over width, so a portrait 1080x1920 surface gives about 1.778, which matches
            // a landscape camera size such as 1920x1080 (width over height).
            float ratio = (float) height / width;
            Camera.Size bestPictureSize = chooseSizeByAspect(parameters.getSupportedPictureSizes(), ratio);
            // If no size matches, the camera's current picture size is applied again.
            if (bestPictureSize == null) {
                bestPictureSize = parameters.getPictureSize();
            }
            parameters.setPictureSize(bestPictureSize.width, bestPictureSize.height);
            Camera.Size bestPreviewSize = chooseSizeByAspect(parameters.getSupportedPreviewSizes(), ratio);
            // If no preview size matches, the existing preview size is left as it is.
            if (bestPreviewSize != null) {
                parameters.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
            }
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }

        camera.setDisplayOrientation(getDisplayOrientation());
        camera.startPreview();
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (camera != null) {
            // The preview callback is cleared before release so that no frame callback is
            // delivered to a released camera.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Sorts the caller's list in place by width, then returns the narrowest size that is at least
     * minHeight tall and near 16:9. For 640x480, 1280x720 and 1920x1080 with minHeight 720,
     * 640x480 fails and 1280x720 is returned.
     */
    public final Camera.Size chooseOptimalSize(List<Camera.Size> sizes, int minHeight) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Collections.sort(sizes, sizeComparator);

        // First size (by ascending width) that is tall enough and close to 16:9
        int i = 0;

        for (Camera.Size size : sizes) {
            if (size.height >= minHeight && isNearSixteenByNine(size)) {
                break;
            }
            i++;
        }

        // If nothing qualifies, i ends equal to the list size, so the clamp returns the last,
        // widest size.
        return sizes.get(Math.min(i, sizes.size() - 1));
    }

    /**
     * Accepts width/height ratios within 0.2 of 1.77, roughly 1.57 to 1.97. For example, 16:10
     * (1.6) passes and 4:3 (1.33) fails.
     */
    public static boolean isNearSixteenByNine(Camera.Size size) {
        double e = 0.2;
        float si16By9 = 1.77F;
        float sizeRatio = (float) size.width / size.height;
        return Math.abs(sizeRatio - si16By9) <= e;
    }

    /**
     * Needs a non-null list. Both passes use exact float equality, so a ratio only slightly off
     * never matches and null comes back.
     */
    public static Camera.Size chooseSizeByAspect(List<Camera.Size> sizes, float aspectRatio) {
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if ((float) size.width / size.height - aspectRatio == 0) {
                best = size;
                break;
            }
        }
        // if no exact match, fall back to an exact 16:9 size
        if (best == null) {
            for (Camera.Size size : sizes) {
                // The float here equals 1920f/1080 and 1280f/720, so sizes like those match.
                if ((float) size.width / size.height == 1.77777777777778f) {
                    best = size;
                    break;
                }
            }
        }
        return best;
    }

    /**
     * Performs the same release as surfaceDestroyed; because the field is set to null, a second
     * call does nothing.
     */
    public final void releaseCamera() {
        if (this.camera != null) {
            this.camera.setPreviewCallback(null);
            this.camera.release();
            this.camera = null;
        }
    }


    /**
     * Converts the display rotation into degrees and combines it with the sensor orientation of
     * camera cameraFacingId.
     */
    private int getDisplayOrientation() {
        int rotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
        int degrees = 0;

        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            // An unexpected rotation value is treated as 0 degrees.
            default:
                break;
        }

        int result;
        Camera.CameraInfo cameraInfo;
        cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraFacingId, cameraInfo);

        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front-camera example: sensor 270 with rotation 0 gives 270, and mirroring then gives
            // (360-270)%360 = 90.
            result = (cameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            // Back-camera example: sensor 90 with rotation 0 gives (90-0+360)%360 = 90.
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }


        return result;
    }


    /**
     * Only the next preview frame is delivered, so the camera must be previewing when this is
     * called.
     */
    public final void captureBitmap(final BitmapCallback callback) {
        this.camera.setOneShotPreviewCallback((android.hardware.Camera.PreviewCallback) (new OneShotPhotoCallback(this, callback)));
    }


    public interface BitmapCallback {
        void onCaptured(Bitmap photo);
    }


    public void setmCameraFacingId(int mCameraFacingId) {
        this.cameraFacingId = mCameraFacingId;
    }
}
