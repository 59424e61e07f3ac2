/*
 * Fills MetroView's five public view fields by looking up ids under a root view and casting them
 * to the declared types. unbind nulls each field again. Views missing from the layout make the
 * constructor fail, and a repeated unbind throws IllegalStateException.
 */
package com.torratix.ride_ui.ui.view.metro;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.LabelsView;
import com.torratix.ride_ui.R;


public class MetroView_ViewBinding implements Unbinder {
    public MetroView target;

    @UiThread
    public MetroView_ViewBinding(MetroView target) {
        // The MetroView itself serves as the root that holds the bound child views.
        this(target, target);
    }

    @UiThread
    public MetroView_ViewBinding(MetroView target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from source or
        // the view has another type.
        target.mLabelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'mLabelsView'", LabelsView.class);
        target.mTvStation = Utils.findRequiredViewAsType(source, R.id.tv_stationName, "field 'mTvStation'", TextView.class);
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
        target.mTvNoMetro = Utils.findRequiredViewAsType(source, R.id.tv_nometro, "field 'mTvNoMetro'", TextView.class);
        target.mMetroInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_metro, "field 'mMetroInfoLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MetroView target = this.target;
        // target is cleared before the fields, so a second unbind call reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLabelsView = null;
        target.mTvStation = null;
        target.mTvDistance = null;
        target.mTvNoMetro = null;
        target.mMetroInfoLayout = null;
    }
}
