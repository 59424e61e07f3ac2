/*
 * Reacts to focus changes on the layout's edit text. Gaining focus shows the divider and grows it
 * from zero to the layout's measured width over the layout's animation duration. Losing focus
 * hides it. In both cases the delete icon is re-evaluated, and only onNext does any work.
 */
package com.torratix.realnameauthentication.ui.view;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

public final class DividerObserver implements Observer<Boolean> {
    private final MultiInputLayout layout;

    public DividerObserver(MultiInputLayout layout) {
        this.layout = layout;
    }

    public final void onSubscribe(@NonNull Disposable d) {
    }

    public void updateDividerVisibility(Boolean hasFocus) {
        layout.dividerView.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);

        // The delete icon shows only when the field is focused, its text is non-empty and the type
        // is text or phone.
        layout.deleteIcon.setVisibility(hasFocus && layout.editText.getText().toString().length() != 0
                && (MultiInputLayout.getInputType(layout) == MultiInputLayout.TYPE_ONE
                || MultiInputLayout.getInputType(layout) == MultiInputLayout.TYPE_NONE) ? View.VISIBLE : View.INVISIBLE);

        if (hasFocus) {
            int width = layout.getMeasuredWidth();
            // ObjectAnimator calls setViewDividerWidth(float) on the layout each frame, which
            // resizes the divider view.
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(layout, "viewDividerWidth", 0, width);
            animator.setDuration(MultiInputLayout.getAnimationDuration(layout));
            animator.start();
        }

    }

    @Override
    public void onNext(Boolean hasFocus) {
        updateDividerVisibility(hasFocus);
    }


    public void onError(@NonNull Throwable e) {
    }

    public void onComplete() {
    }

}
