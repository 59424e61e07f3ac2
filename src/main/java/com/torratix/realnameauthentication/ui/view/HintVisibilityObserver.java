/*
 * Keeps the delete icon in step with the text. On every text change it shows the icon when the
 * edit text has focus, the new text is non-empty and the type is text or phone, and otherwise
 * hides it.
 */
package com.torratix.realnameauthentication.ui.view;

import android.view.View;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

public final class HintVisibilityObserver implements Observer<CharSequence> {
    private final MultiInputLayout layout;

    public HintVisibilityObserver(MultiInputLayout layout) {
        this.layout = layout;
    }

    public final void onSubscribe(@NonNull Disposable d) {
    }

    public void onNext(CharSequence text) {
        // Focus is read from the edit text itself, so clearing the text hides the icon.
        layout.deleteIcon.setVisibility(layout.editText.hasFocus()
                && text.toString().length() != 0
                && (MultiInputLayout.getInputType(layout) == MultiInputLayout.TYPE_ONE
                || MultiInputLayout.getInputType(layout) == MultiInputLayout.TYPE_NONE) ? View.VISIBLE : View.INVISIBLE);
    }


    public void onError(@NonNull Throwable e) {
    }

    public void onComplete() {
    }
}
