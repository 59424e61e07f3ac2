/*
 * Takes text change events that passed LengthPredicate and hands each one to the layout's
 * formatText, which regroups phone input as 3-4-4. Subscribe, error and completion signals are
 * ignored.
 */
package com.torratix.realnameauthentication.ui.view;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

public final class FormatObserver implements Observer<TextViewTextChangeEvent> {
    private final MultiInputLayout layout;

    public FormatObserver(MultiInputLayout layout) {
        this.layout = layout;
    }

    public final void onSubscribe(@NonNull Disposable d) {
    }

    public void onFormattedText(TextViewTextChangeEvent event) {
        layout.formatText(event);
    }

    public void onNext(TextViewTextChangeEvent event) {
        onFormattedText(event);
    }

    public void onError(@NonNull Throwable e) {
    }

    public void onComplete() {
    }
}
