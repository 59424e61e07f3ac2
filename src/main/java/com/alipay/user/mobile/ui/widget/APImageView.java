package com.alipay.user.mobile.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Alipay 专用的ImageView,支持重载.
 *
 */
public class APImageView extends ImageView implements APViewInterface {
    /**
     * Notifies the drawable that it's displayed state has changed.
     */
    private static void notifyDrawable(Drawable drawable, final boolean isDisplayed) {
        // Only APRecyclingBitmapDrawable tracks display state. Layers are visited recursively, and
        // null or any other type is ignored.
        if (drawable instanceof APRecyclingBitmapDrawable) {
            // The drawable is a APRecyclingBitmapDrawable, purposely notify the state change
            ((APRecyclingBitmapDrawable) drawable).setIsDisplayed(isDisplayed);
        } else if (drawable instanceof LayerDrawable) {
            // The drawable is a LayerDrawable, we must recursively notify the drawer layers
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            for (int i = 0, z = layerDrawable.getNumberOfLayers(); i < z; i++) {
                notifyDrawable(layerDrawable.getDrawable(i), isDisplayed);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDetachedFromWindow() {
        // This has been detached from Window, so clear the drawable
        if (getDrawable() instanceof APRecyclingBitmapDrawable) {
            // Cleared through setImageDrawable so the outgoing drawable is told it is no longer
            // displayed.
            setImageDrawable(null);
        }

        super.onDetachedFromWindow();
    }


    /**
     * The new drawable is marked displayed before the previous one is marked not displayed.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        // Keep hold of previous Drawable
        final Drawable previousDrawable = getDrawable();

        // Call super to set new Drawable
        super.setImageDrawable(drawable);

        // Notify new Drawable that it is being displayed
        notifyDrawable(drawable, true);

        // Notify old Drawable so it is no longer being displayed
        notifyDrawable(previousDrawable, false);
    }

    public APImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public APImageView(Context context) {
        super(context);
    }

    public APImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Click listeners are wrapped by APViewEventHelper.
        super.setOnClickListener(APViewEventHelper.wrapClickListener(l));
    }

}
