package app.bean;

import android.content.Intent;

/**
 * A result that reached the car-yard activity, for its fragments (EventBus event).
 */
public class ActivityResultHolder {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResultHolder(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
