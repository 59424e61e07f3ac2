/*
 * Moves an Observable's subscription work onto the RxJava io scheduler and its downstream
 * callbacks onto the Android main thread; createTransformer wraps this for use with
 * Observable.compose.
 */
package app.rx;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SchedulerTransformer {

    public final <T> Observable<T> applySchedulers(Observable<T> upstream) {
        // observeOn placed here affects only the operators and observer added after this call.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public <T> ObservableTransformer<T, T> createTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return applySchedulers(upstream);
            }
        };
    }
}
