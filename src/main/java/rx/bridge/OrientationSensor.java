/*
 * Turns orientation-sensor events into compass azimuth values for one RxJava observer. An event is
 * used only if at least 100 ms have passed since the last emitted value. Each reading is corrected
 * by the display rotation and wrapped into -180..180 degrees. It is dropped unless it differs from
 * the last emitted azimuth by at least 5 degrees. OrientationObservable sets and clears the
 * observer.
 */
package rx.bridge;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.Surface;
import android.view.WindowManager;

import io.reactivex.Observer;

import app.util2.AppUtils;

public class OrientationSensor implements SensorEventListener {

    public static final int THROTTLE_INTERVAL = 100;

    public long lastUpdate = 0;

    public Observer<? super Float> observer;

    public float azimuth;


    /**
     * Maps the Surface rotation constant to degrees: 90, 180, -90 for ROTATION_270, and 0
     * otherwise.
     */
    public final int getDisplayRotation() {
        int degrees = 0;
        int noRotation = 0;
        int rotation = ((WindowManager)AppUtils.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;

            case Surface.ROTATION_180:
                degrees = 180;
                break;

            default:
                if (rotation == Surface.ROTATION_270) {
                    degrees = -90;
                } else {
                    degrees = noRotation;
                }
        }
        return degrees;
    }

    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
        // no-op
    }

    public void onSensorChanged(final SensorEvent event) {
        final long ts = System.currentTimeMillis();
        if ((ts - lastUpdate) < THROTTLE_INTERVAL) return;

        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // Example: a reading of 350 at ROTATION_90 gives 440 % 360 = 80. A reading of 300 with
            // no rotation stays 300 and is wrapped to -60. At ROTATION_270, 30 - 90 = -60, because
            // Java's % keeps the sign.
            float az = (event.values[0] + getDisplayRotation()) % 360;
            if (az > 180) {
                az -= 360;
            } else if (az < -180) {
                az += 360;
            }

            // Small changes are ignored and do not reset the throttle timer.
            if (Math.abs(this.azimuth - az) < 5.0) {
                return;
            }

            this.azimuth = az;
            lastUpdate = System.currentTimeMillis();

            if (observer != null) {
                // The emitted value is negated, so an azimuth of 80 is sent as -80.
                observer.onNext(-azimuth);
            }
        }
    }

    public void setObserver(Observer<? super Float> observer) {
        this.observer = observer;
    }
}
