/*
 * Makes a Disposable, backed by an AtomicReference, that attaches itself to a LifecycleDisposer
 * scope so the scope can dispose it later. For a LifecycleScope scope, attaching and detaching
 * must run on the main thread. A call from another thread is posted there: addObserver blocks the
 * caller until the attach has run, while removeObserver only posts and returns. Other scope types
 * are attached and detached on the calling thread.
 */
package com.torratix.dynamic.rx;

import android.os.Looper;

import androidx.annotation.MainThread;

import app.rx2.LifecycleDisposer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

public abstract class AbstractLifecycle<T> extends AtomicReference<T> implements Disposable {
    private final Object mObject = new Object();
    private boolean isAddObserver;
    private LifecycleDisposer scope;

    public AbstractLifecycle(LifecycleDisposer scope) {
        this.scope = scope;
    }

    /**
     * 必须在主线程中添加监听
     */
    public final void addObserver() throws Exception {
        // Runs on the calling thread when it is already the main thread, or when the scope is not
        // a LifecycleScope.
        if (isMainThread() || !(scope instanceof LifecycleScope)) {
            addObserverOnMain();
        } else {
            AbstractLifecycle<T> lifecycle = this;
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                lifecycle.addObserverOnMain();
                //解除阻塞
                synchronized (mObject) {
                    this.isAddObserver = true;
                    mObject.notifyAll();
                }
            });
            //保证入口在添加完监听者之后
            synchronized (mObject) {
                // The loop re-checks the flag after every wake-up. An interrupt is only printed
                // and the wait goes on, so the caller returns only after the main thread has set
                // the flag.
                while (!isAddObserver) {
                    try {
                        mObject.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public final void removeObserver() {
        if (!isMainThread() && scope instanceof LifecycleScope) {
            // Posts itself to the main thread, where the check fails and the else branch detaches.
            AndroidSchedulers.mainThread().scheduleDirect(this::removeObserver);
        } else {
            scope.detachDisposable();
        }
    }

    @MainThread
    private void addObserverOnMain() {
        scope.attachDisposable(this);
    }

    private boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
