/*
 * Manages items paired with RxJava Disposables through update, dispose, remove and clear.
 */
package app.common;

import io.reactivex.disposables.Disposable;

public interface ItemManager<T> {
    void clear();

    void dispose(T item);

    void update(T item, Disposable disposable);

    void remove(T item);
}
