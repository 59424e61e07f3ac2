/*
 * Lets only phone-type layouts with non-empty text reach formatting. The stream must carry text
 * change events, since test casts the raw Object to one.
 */
package com.torratix.realnameauthentication.ui.view;

import io.reactivex.functions.Predicate;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

public final class LengthPredicate implements Predicate {
    private final MultiInputLayout layout;

    public LengthPredicate(MultiInputLayout layout) {
        this.layout = layout;
    }

    public boolean test(Object event) {
        return this.isEnteredText((TextViewTextChangeEvent) event);
    }

    public final boolean isEnteredText(TextViewTextChangeEvent event) {
        return MultiInputLayout.getInputType(layout) == MultiInputLayout.TYPE_NONE && event.text().toString().length() != 0;
    }
}
