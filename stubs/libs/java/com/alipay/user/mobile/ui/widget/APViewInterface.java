// Stand-in for the Alipay sign-in SDK's widget base, which no registry serves: only the members
// this app's code calls.
package com.alipay.user.mobile.ui.widget;

/** Marks the SDK's own views. */
public interface APViewInterface {
}
