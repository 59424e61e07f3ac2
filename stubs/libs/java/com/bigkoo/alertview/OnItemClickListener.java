/*
 * Stand-in for com.bigkoo:alertview (no registry serves it): told which entry of an AlertView was
 * chosen (AlertView.CANCELPOSITION for cancel).
 */
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
