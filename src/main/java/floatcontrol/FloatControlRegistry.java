package floatcontrol;

import android.content.Context;
import android.content.Intent;

import com.torratix.sdk.floatview.FloatViewManager;
import com.torratix.sdk.floatview.service.FloatWindowService;

/**
 * Process-wide handle on the float window service: the service registers itself when created,
 * and the rest of the app hides, stops or dismisses the float window through this.
 */
public class FloatControlRegistry {

    private static final FloatControlRegistry INSTANCE = new FloatControlRegistry();

    private FloatWindowControl control;
    private Context serviceContext;

    public static FloatControlRegistry getInstance() {
        return INSTANCE;
    }

    public void register(FloatWindowControl control) {
        this.control = control;
        if (control instanceof Context) {
            serviceContext = ((Context) control).getApplicationContext();
        }
    }

    public FloatWindowControl getControl() {
        return control;
    }

    public void hide() {
        if (control != null) {
            control.hide();
        }
    }

    /**
     * Stops the service; its view goes with it.
     */
    public void stop() {
        FloatViewManager.getInstance().remove();
        if (serviceContext != null) {
            serviceContext.stopService(new Intent(serviceContext, FloatWindowService.class));
        }
        control = null;
    }

    public void closeFloatWindow() {
        stop();
    }

    public void dismiss() {
        stop();
    }
}
