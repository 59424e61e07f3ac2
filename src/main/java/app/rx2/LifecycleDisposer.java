package app.rx2;

import io.reactivex.disposables.Disposable;

/**
 * Ties a subscription to a lifecycle: attachDisposable starts watching for the event that disposes
 * it, detachDisposable stops watching (see com.torratix.dynamic.rx.LifecycleScope).
 */
public interface LifecycleDisposer {
    void attachDisposable(Disposable disposable);

    void detachDisposable();
}
