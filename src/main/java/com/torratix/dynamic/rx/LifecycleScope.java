/*
 * Disposes one attached Disposable when its Lifecycle emits a chosen event, and then stops
 * observing. attachDisposable stores the disposable and registers this object as an observer,
 * removing it first so it is never registered twice. detachDisposable only unregisters and leaves
 * the disposable as it is.
 */
package com.torratix.dynamic.rx;

import android.annotation.SuppressLint;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.rx2.LifecycleDisposer;

import java.util.Objects;

import io.reactivex.disposables.Disposable;

@SuppressLint("RestrictedApi")
public final class LifecycleScope implements LifecycleDisposer, GenericLifecycleObserver {
    public final Lifecycle.Event event;
    public final Lifecycle lifecycle;
    public Disposable disposable;


    public LifecycleScope(Lifecycle lifecycle, Lifecycle.Event event) {
        this.lifecycle = lifecycle;
        this.event = event;
    }

    @Override
    public void attachDisposable(Disposable disposable) {
        this.disposable = disposable;
        // Removing before adding lets a second attach swap the disposable without a second
        // registration.
        detachDisposable();
        Objects.requireNonNull(lifecycle, "lifecycle is null").addObserver(this);
    }

    @Override
    public void detachDisposable() {
        Objects.requireNonNull(lifecycle, "lifecycle is null").removeObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Only the chosen event acts; for example, with ON_DESTROY chosen, ON_PAUSE and ON_STOP
        // are ignored.
        if (event.equals(this.event)) {
            // attachDisposable must have run before the event, since the stored disposable is used
            // here without a null check.
            disposable.dispose();
            owner.getLifecycle().removeObserver(this);
        }
    }

    /**
     * Uses the owner's Lifecycle and watches for the given event.
     */
    public static LifecycleScope create(LifecycleOwner owner, Lifecycle.Event event) {
        return new LifecycleScope(owner.getLifecycle(), event);
    }
}
