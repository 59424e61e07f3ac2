package app.subscriber;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a download stream (see app.rx.DownloadSubscriber): onSubscribeStart runs when the
 * stream is subscribed, before any item arrives.
 */
public abstract class StreamSubscriber<T> implements Observer<T> {

    public abstract void onSubscribeStart();

    @Override
    public void onSubscribe(Disposable d) {
        onSubscribeStart();
    }
}
