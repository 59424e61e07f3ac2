/*
 * Factory that wraps the given OrientationSensor in a new OrientationObservable on each call.
 */
package rx.bridge;

import io.reactivex.annotations.NonNull;

public class OrientationObservables {

    public static OrientationObservable of(@NonNull OrientationSensor sensor) {
        return new OrientationObservable(sensor);
    }

}
