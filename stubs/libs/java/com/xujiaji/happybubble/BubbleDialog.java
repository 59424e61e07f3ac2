package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for HappyBubble's BubbleDialog (com.xujiaji:happybubble is served by no registry here):
 * a plain dialog that shows its content view inside its bubble layout. Only the members the app
 * calls, under the names it calls them by: b(View) the content, c(boolean) whether the status bar
 * counts, e(BubbleLayout) the bubble, h/i the x/y offsets, j(Position) the side, k() a transparent
 * backdrop, setAnchor(View) the view it points at.
 */
public class BubbleDialog extends Dialog {

    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private BubbleLayout bubbleLayout;
    private View contentView;
    private View anchor;
    private Position position = Position.TOP;
    private int offsetX;
    private int offsetY;
    private boolean calBar;
    private boolean transparentBackground;

    public BubbleDialog(Context context) {
        super(context);
    }

    /** Sets the content shown in the bubble. */
    public <T extends BubbleDialog> T b(View view) {
        contentView = view;
        return (T) this;
    }

    /** Whether the status bar height is counted when placing the bubble. */
    public <T extends BubbleDialog> T c(boolean calBar) {
        this.calBar = calBar;
        return (T) this;
    }

    /** Sets the bubble the content sits in. */
    public <T extends BubbleDialog> T e(BubbleLayout layout) {
        bubbleLayout = layout;
        return (T) this;
    }

    public <T extends BubbleDialog> T h(int offsetX) {
        this.offsetX = offsetX;
        return (T) this;
    }

    public <T extends BubbleDialog> T i(int offsetY) {
        this.offsetY = offsetY;
        return (T) this;
    }

    public <T extends BubbleDialog> T j(Position position) {
        this.position = position;
        return (T) this;
    }

    /** Makes the backdrop behind the bubble transparent. */
    public <T extends BubbleDialog> T k() {
        transparentBackground = true;
        return (T) this;
    }

    public <T extends BubbleDialog> T setAnchor(View anchor) {
        this.anchor = anchor;
        return (T) this;
    }

    public Position getPosition() {
        return position;
    }

    @Override
    public void show() {
        if (contentView != null && contentView.getParent() == null) {
            ViewGroup holder = bubbleLayout != null ? bubbleLayout : new FrameLayout(getContext());
            holder.addView(contentView);
            setContentView(holder);
        }
        super.show();
    }
}
