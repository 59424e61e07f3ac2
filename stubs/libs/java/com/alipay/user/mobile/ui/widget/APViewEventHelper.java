// Stand-in for the Alipay sign-in SDK's widget base, which no registry serves: only the members
// this app's code calls.
package com.alipay.user.mobile.ui.widget;

import android.view.View;
import android.widget.AdapterView;

/** Wraps the SDK views' listeners; here each listener is installed as given. */
public class APViewEventHelper {
    public static View.OnClickListener wrapClickListener(View.OnClickListener listener) {
        return listener;
    }

    public static AdapterView.OnItemClickListener wrapItemClickListener(AdapterView.OnItemClickListener listener) {
        return listener;
    }
}
