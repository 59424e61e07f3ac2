/*
 * Builds a PopupWindow with all its settings through a Builder. showAtLocation is overridden so
 * that an optional listener hears of each show. build wires the content view so that a tap on it
 * dismisses the popup.
 */
package com.torratix.dtcommon.ui.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A tip laid over the window, built with TipPopup.Builder. The OnShowListener hears each
 * showAtLocation; a tap on the tip closes it.
 */
public class TipPopup extends PopupWindow {
    /**
     * Private, and assigned only by Builder.build; it is null when no listener was given.
     */
    private OnShowListener onShowListener;

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The listener runs after the window is shown, and only for this overload; other ways of
        // showing a PopupWindow do not call it.
        super.showAtLocation(parent, gravity, x, y);
        if (null != onShowListener) {
            onShowListener.onShow();
        }
    }

    public interface OnShowListener {
        void onShow();
    }

    /**
     * Each setter returns the same Builder so calls can be chained; unset values stay at their
     * Java defaults, except touchable, which starts true.
     */
    public static class Builder {
        private boolean focusable;
        private int width;
        private int height;
        private View contentView;
        private boolean outsideTouchable;
        private boolean touchable = true;
        private Drawable background;
        private OnShowListener onShowListener;

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        /**
         * Width and height default to 0 if setSize is never called.
         */
        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setOnShowListener(OnShowListener onShowListener) {
            this.onShowListener = onShowListener;
            return this;
        }

        public TipPopup build() {
            // Each build makes a new popup; the Builder can be reused, and it passes the same
            // content view to each popup it builds.
            final TipPopup popup = new TipPopup();
            popup.setContentView(contentView);
            popup.setWidth(width);
            popup.setHeight(height);
            popup.setFocusable(focusable);
            popup.setOutsideTouchable(outsideTouchable);
            popup.setTouchable(touchable);
            // A background that was never set is passed on as null.
            popup.setBackgroundDrawable(background);
            popup.onShowListener = onShowListener;
            // This replaces any click listener the caller set on the content view, so a tap on the
            // tip always dismisses the popup.
            if (null != contentView) {
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                    }
                });
            }
            return popup;
        }
    }
}
