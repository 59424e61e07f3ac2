package app.rx;

import app.reactive.ObservableSource;
import app.reactive.ObservableTransformer;
import app.reactive.Observable;

import app.schedulers.BackgroundSchedulers;

import app.uithread.MainScheduler;

public class SchedulerTransformer {

    public final <T> Observable<T> applySchedulers(Observable<T> upstream) {
        // Upstream work subscribes on the IO scheduler, and results are delivered on the main
        // thread.
        return upstream.subscribeOn(BackgroundSchedulers.io()).observeOn(MainScheduler.mainThread());
    }

    /**
     * Wraps applySchedulers so it can be passed to compose.
     */
    public <T> ObservableTransformer<T, T> createTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return applySchedulers(upstream);
            }
        };
    }
}
