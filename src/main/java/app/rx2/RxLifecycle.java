package app.rx2;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;

/**
 * Ties a stream to a view: used with Observable.as(...), the stream ends when the view is
 * detached from its window, so a view that is gone gets no more results.
 */
public final class RxLifecycle {

    private RxLifecycle() {
    }

    public static <T> ObservableConverter<T, Observable<T>> bindToView(View view) {
        return upstream -> upstream.takeUntil(RxView.detaches(view));
    }
}
