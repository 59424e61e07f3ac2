// Stand-in for the Alipay sign-in SDK's widget base, which no registry serves: only the members
// this app's code calls.
package com.alipay.user.mobile.ui.widget.font;

/** Tells the text size step (gear) the user chose. */
public interface TextSizeGearGetter {
    int getCurrentGear();
}
