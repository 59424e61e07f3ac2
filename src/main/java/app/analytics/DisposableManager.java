/*
 * Keeps a map from caller-chosen keys to RxJava Disposables, so subscriptions can be disposed one
 * at a time or all together, or dropped without being disposed. Callers register with update, then
 * release with dispose, remove, clear or clearWithoutDisposing. Calling update with a key that is
 * already present replaces the stored entry without disposing the old subscription.
 */
package app.analytics;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import app.common.ItemManager;

/**
 * 订阅（Disposable）管理器
 */

public class DisposableManager implements ItemManager<Object> {

    public HashMap<Object, Disposable> disposables;
    public static DisposableManager instance = null;

    public DisposableManager() {
        disposables = new HashMap<>();
    }


    /**
     * Creates the shared instance lazily; the null check is repeated inside the lock so that two
     * threads passing the first check together create only one instance.
     */
    public static DisposableManager getInstance() {
        if (instance == null) {
            synchronized (DisposableManager.class) {
                if (instance == null) {
                    instance = new DisposableManager();
                }
            }
        }
        return instance;
    }


    @Override
    public void clear() {
        if (disposables.isEmpty()) {
            return;
        }
        // Entries are only disposed inside the loop and are removed afterwards by clear, so the
        // key set is not changed while it is being iterated.
        for (Object key : disposables.keySet()) {
            if (disposables.get(key) == null) {
                continue;
            }
            if (!disposables.get(key).isDisposed()) {
                disposables.get(key).dispose();
            }
        }
        disposables.clear();
    }


    @Override
    public void dispose(Object key) {
        if (disposables.isEmpty()) {
            return;
        }
        // A key that is absent or mapped to null is left in place and nothing is disposed.
        if (disposables.get(key) == null) {
            return;
        }

        if (!disposables.get(key).isDisposed()) {
            disposables.get(key).dispose();
        }
        disposables.remove(key);
    }

    /**
     * Drops every entry but leaves the subscriptions running, unlike clear.
     */
    public void clearWithoutDisposing() {
        if (!disposables.isEmpty()) {
            disposables.clear();
        }
    }

    @Override
    public void remove(Object key) {
        if (!disposables.isEmpty()) {
            disposables.remove(key);
        }
    }

    @Override
    public void update(Object key, Disposable disposable) {
        disposables.put(key, disposable);
    }

}
