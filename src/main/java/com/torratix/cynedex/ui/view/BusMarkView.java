/*
 * Builds a bus map marker from the view_marker_bus layout. Its title shows the vehicle name only
 * when the saved "is_map_switchopen" preference is true and the name is non-empty; otherwise the
 * title is hidden.
 */
package com.torratix.cynedex.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torratix.cynedex.R;

import app.util2.PrefsUtils;

public class BusMarkView extends RelativeLayout {
    public BusMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BusMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor inflates the marker. The two attribute-set constructors leave the view
     * empty until setupMarker is called.
     */
    public BusMarkView(Context context, String carName, float metric) {
        super(context);
        setupMarker(context, carName, metric);
    }

    public final void setupMarker(Context context, String carName, float metric) {
        View view = inflate(context, R.layout.view_marker_bus, this);
        // The preference defaults to false, so names stay hidden until it has been saved as true.
        boolean isOnOff = PrefsUtils.getBoolean("is_map_switchopen", false);
        TextView tvNumber = view.findViewById(R.id.tv_title);
        // For example, a name of "" with the switch on still hides the title, since either
        // condition alone hides it.
        if (TextUtils.isEmpty(carName) || !isOnOff) {
            tvNumber.setVisibility(GONE);
        } else {
            tvNumber.setVisibility(VISIBLE);
            tvNumber.setText(carName);
        }
    }
}
