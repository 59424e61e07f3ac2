/*
 * A PopupWindow whose builder collects size, touch, background and shadow options and applies them
 * in one build call. Dimming lowers the host activity's window alpha and stores that activity in a
 * field, so the overridden dismiss can set the alpha back to 1 and then forget the activity. The
 * builder merges its two dismiss callbacks into one platform OnDismissListener.
 */
package ui.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup window set up through its builder; the listener is told when it is dismissed, and
 * while it is open the screen behind can be dimmed.
 */
public class CommonPopup extends PopupWindow {

    /** Told when the popup is dismissed. */
    public interface PopupListener {
        void onDismiss();
    }

    /**
     * The activity whose window is dimmed, or null; only the latest one passed to dim is kept and
     * restored.
     */
    private Activity dimmed;

    public CommonPopup(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * Dims the activity's window to alpha (0..1) until the popup is dismissed.
     */
    public void dim(Activity activity, float alpha) {
        setWindowAlpha(activity, alpha);
        dimmed = activity;
    }

    public void dimBackground(Activity activity, float alpha) {
        dim(activity, alpha);
    }

    /**
     * A context that is not an Activity has no window to dim, so the call does nothing for it.
     */
    public void setBackgroundAlpha(Context context, float alpha) {
        if (context instanceof Activity) {
            dim((Activity) context, alpha);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the field after restoring means a second dismiss leaves the window alpha alone.
        if (dimmed != null) {
            setWindowAlpha(dimmed, 1f);
            dimmed = null;
        }
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        // Changing the params object alone has no visible effect; it must be passed back through
        // setAttributes. For example, dim(activity, 0.5f) shows the screen at half opacity until
        // dismiss writes 1f.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /** Builds a CommonPopup; unset, it is wrap-content, not focusable, with a clear background. */
    public static class PaymentMethodPopupBuilder {
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean focusable;
        private boolean outsideTouchable;
        /**
         * Touchable and clipping start as true, so a builder with no setters still gives a popup
         * that takes touches inside it and stays within the screen.
         */
        private boolean touchable = true;
        private boolean clippingEnabled = true;
        private boolean showShadow;
        private Drawable background;
        private PopupListener listener;
        private OnDismissListener dismissListener;

        public PaymentMethodPopupBuilder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public PaymentMethodPopupBuilder setView(View contentView) {
            return setContentView(contentView);
        }

        /**
         * Like setView, this only sets the content view; nothing is anchored here.
         */
        public PaymentMethodPopupBuilder setAnchor(View contentView) {
            return setContentView(contentView);
        }

        public PaymentMethodPopupBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PaymentMethodPopupBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PaymentMethodPopupBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public PaymentMethodPopupBuilder setTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        public PaymentMethodPopupBuilder setClippingEnable(boolean clippingEnabled) {
            this.clippingEnabled = clippingEnabled;
            return this;
        }

        public PaymentMethodPopupBuilder setShowShadow(boolean showShadow) {
            this.showShadow = showShadow;
            return this;
        }

        public PaymentMethodPopupBuilder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public PaymentMethodPopupBuilder setPopupListener(PopupListener listener) {
            this.listener = listener;
            return this;
        }

        public PaymentMethodPopupBuilder setListener(PopupListener listener) {
            return setPopupListener(listener);
        }

        public PaymentMethodPopupBuilder setOnDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        /**
         * The options are copied into the popup once, here. The listener fields are instead read
         * from this builder by the dismiss lambda each time it fires, so setters called after
         * build still change the callbacks.
         */
        public CommonPopup build() {
            CommonPopup popup = new CommonPopup(contentView, width, height);
            popup.setFocusable(focusable);
            popup.setOutsideTouchable(outsideTouchable);
            popup.setTouchable(touchable);
            popup.setClippingEnabled(clippingEnabled);
            // Colour 0 is a fully transparent ColorDrawable, used when no background was given.
            popup.setBackgroundDrawable(background != null ? background : new ColorDrawable(0));
            if (showShadow) {
                // Elevation is in pixels; without showShadow the popup keeps the platform's
                // default elevation.
                popup.setElevation(8f);
            }
            // The PopupListener runs first, then the OnDismissListener, and either may be null.
            // Calling setOnDismissListener on the built popup would replace this lambda and
            // silence both.
            popup.setOnDismissListener(() -> {
                if (listener != null) {
                    listener.onDismiss();
                }
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            });
            return popup;
        }
    }
}
