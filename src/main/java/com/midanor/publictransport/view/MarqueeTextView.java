/*
 * A TextView whose marquee can scroll without real focus on API levels below 16.
 */
package com.midanor.publictransport.view;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        // Below 16 the view always claims focus, which a MARQUEE ellipsize needs in order to
        // animate. From 16 on, the real focus state is used.
        if (Build.VERSION.SDK_INT < 16) {
            return true;
        } else
            return super.isFocused();
    }

    public void startMarquee() {
        if (Build.VERSION.SDK_INT < 16) {
            // Converts the current text to a String and parses it as HTML, which drops any
            // existing spans, and puts four non-breaking spaces in front. On 16 and above the
            // method does nothing.
            setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;" + getText()));
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
    }
}
