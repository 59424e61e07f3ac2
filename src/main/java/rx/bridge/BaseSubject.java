/*
 * Lets subclasses implement subscription through subscribeObserver, which the RxJava
 * subscribeActual hook forwards to unchanged.
 */
package rx.bridge;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class BaseSubject<T> extends Observable<T> {

    public abstract void subscribeObserver(Observer<? super T> observer);

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        subscribeObserver(observer);
    }
}
