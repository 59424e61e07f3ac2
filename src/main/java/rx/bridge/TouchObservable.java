/*
 * Emits each touch event of a CommonPopup to one observer by installing a listener as the popup's
 * touch interceptor. The interceptor is removed when the subscription is disposed.
 */
package rx.bridge;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.android.MainThreadDisposable;
import ui.common.CommonPopup;

public class TouchObservable extends Observable<MotionEvent> {

    public CommonPopup view;

    public TouchObservable(CommonPopup view) {
        this.view = view;
    }

    @Override
    public void subscribeActual(Observer<? super MotionEvent> observer) {
        // Subscription is allowed only on the main thread; an off-thread subscriber gets onError
        // and never receives onSubscribe.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onError(new IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().getName()));
            return;
        }
        TouchListener listener = new TouchListener(view, observer);
        // onSubscribe comes before the interceptor is set, so the observer holds its disposable
        // before any event arrives.
        observer.onSubscribe(listener);
        view.setTouchInterceptor(listener);
    }

    public static class TouchListener extends MainThreadDisposable implements View.OnTouchListener {
        public final CommonPopup view;
        public final Observer<? super MotionEvent> observer;

        public TouchListener(CommonPopup view, Observer<? super MotionEvent> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While subscribed, the event is consumed by returning true; after disposal, events
            // pass through. An exception from onNext goes to onError and ends the subscription.
            if (!isDisposed()) {
                try {
                    observer.onNext(event);
                } catch (Exception e) {
                    observer.onError(e);
                    dispose();
                    return false;
                }

                return true;
            }
            return false;
        }

        @Override
        public void onDispose() {
            // MainThreadDisposable runs this on the main thread, detaching the interceptor from
            // the popup.
            view.setTouchInterceptor(null);
        }
    }
}
