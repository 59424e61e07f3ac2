/*
 * Factory that returns a new TouchObservable emitting touch events of the given CommonPopup.
 */
package rx.bridge;

import android.view.MotionEvent;

import io.reactivex.Observable;
import ui.common.CommonPopup;

public class TouchEvents {
    public static Observable<MotionEvent> of(CommonPopup popup) {
        return new TouchObservable(popup);
    }
}
