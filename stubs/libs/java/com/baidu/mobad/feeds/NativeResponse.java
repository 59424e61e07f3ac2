// Stand-in for the Baidu ad SDK (not served by the registry): one native ad, with the members the
// app calls under the SDK's own (short) names: c() image URL, t() source mark, e(View) record the
// impression on a view.
package com.baidu.mobad.feeds;

import android.view.View;

public interface NativeResponse {
    String getTitle();

    String c();

    String t();

    void e(View view);
}
