// Stand-in for the Alipay sign-in SDK's widget base, which no registry serves: only the members
// this app's code calls.
package com.alipay.user.mobile.ui.widget;

import android.graphics.drawable.Drawable;

/** One entry of the SDK's list dialogs: its name, an optional icon and a state type. */
public class PopMenuItem {
    private final String name;
    private int type;
    private int resId;
    private Drawable drawable;

    public PopMenuItem(String name) {
        this.name = name;
    }

    public PopMenuItem(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getResId() {
        return resId;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
