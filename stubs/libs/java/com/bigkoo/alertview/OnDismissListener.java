/*
 * Stand-in for com.bigkoo:alertview (no registry serves it): told when an AlertView closes.
 */
package com.bigkoo.alertview;

public interface OnDismissListener {
    void onDismiss(Object o);
}
