/*
 * Picks the RxLifecycle transformer for a view that is actually an RxAppCompatActivity or an
 * RxFragment. An observable composed with it is disposed when that screen's lifecycle ends or
 * reaches a given event. Any other BaseView implementation causes an IllegalArgumentException, so
 * callers may pass only those two kinds.
 */
package app.util2;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;

import app.rx.BaseView;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class RxLifecycleUtils {

    /**
     * The returned transformer ends the stream at the event opposite to the one at which it was
     * subscribed; for example, a stream subscribed in onStart is disposed on onStop.
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(BaseView view) {
        if (view instanceof RxAppCompatActivity) {
            RxAppCompatActivity activity = (RxAppCompatActivity) view;
            return activity.bindToLifecycle();
        } else if (view instanceof RxFragment) {
            RxFragment fragment = (RxFragment) view;
            return fragment.bindToLifecycle();
        } else {
            throw new IllegalArgumentException("view isn't activity or fragment");
        }
    }

    /**
     * Only activities are accepted here, and a fragment view throws.
     */
    public static <T> LifecycleTransformer<T> bindUntilActivityEvent(BaseView view, ActivityEvent activityEvent) {
        if (view instanceof RxAppCompatActivity) {
            RxAppCompatActivity activity = (RxAppCompatActivity) view;
            return activity.bindUntilEvent(activityEvent);
        } else {
            throw new IllegalArgumentException("view isn't activity or fragment");
        }
    }

    /**
     * Only fragments are accepted here, and an activity view throws.
     */
    public static <T> LifecycleTransformer<T> bindUntilFragmentEvent(BaseView view, FragmentEvent fragmentEvent) {
        if (view instanceof RxFragment) {
            RxFragment fragment = (RxFragment) view;
            return fragment.bindUntilEvent(fragmentEvent);
        } else {
            throw new IllegalArgumentException("view isn't activity or fragment");
        }
    }
}
