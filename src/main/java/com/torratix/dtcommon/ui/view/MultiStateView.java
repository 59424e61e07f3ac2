/*
 * Shows exactly one of up to five child views, chosen by viewState, and sets every other state
 * view to GONE. State views named by the msv_* attributes are inflated in the constructor. After
 * that, the first other child added becomes the content view through the addView override. setView
 * does the actual switching and runs after XML inflation finishes, after any state change and
 * after any view replacement.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.torratix.dtcommon.R;

/**
 * Shows one of its states at a time: the content (its child in the layout) or a loading, error,
 * empty or location-error view, each given as a layout by the msv_* attributes. States:
 * 0 content, 1 error, 2 empty, 3 loading, 4 location error. A state without a view shows nothing
 * and getView answers null for it.
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_UNKNOWN = -1;
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;
    public static final int VIEW_STATE_LOCATION = 4;

    /**
     * Indexed by the VIEW_STATE_* constants from 0 to 4; slot 0 holds the content view and an
     * empty slot means that state has no view.
     */
    private final View[] stateViews = new View[5];
    /**
     * Stays -1 only until the constructor reads msv_viewState, which defaults to content.
     */
    private int viewState = VIEW_STATE_UNKNOWN;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A missing attribute gives -1, and inflateState skips it, so that state keeps a null
        // slot.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        inflateState(inflater, a.getResourceId(R.styleable.MultiStateView_msv_loadingView, -1), VIEW_STATE_LOADING);
        inflateState(inflater, a.getResourceId(R.styleable.MultiStateView_msv_emptyView, -1), VIEW_STATE_EMPTY);
        inflateState(inflater, a.getResourceId(R.styleable.MultiStateView_msv_errorView, -1), VIEW_STATE_ERROR);
        inflateState(inflater, a.getResourceId(R.styleable.MultiStateView_msv_locationView, -1), VIEW_STATE_LOCATION);
        // A value outside 0..4 matches no slot in setView, so every state view is hidden.
        viewState = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        a.recycle();
    }

    /**
     * The view is inflated against this layout to get its layout params but is not attached by
     * inflate. The slot is filled before addView, so the addView override finds it among the state
     * views and does not take it as the content.
     */
    private void inflateState(LayoutInflater inflater, int layout, int state) {
        if (layout > -1) {
            View view = inflater.inflate(layout, this, false);
            stateViews[state] = view;
            addView(view, view.getLayoutParams());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // XML children are added only after the constructor has run, so visibility is set here,
        // once the content view is known.
        setView();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only the first view that is not already a state view becomes the content; each later
        // child is added without being recorded.
        if (isContentCandidate(child)) {
            stateViews[VIEW_STATE_CONTENT] = child;
        }
        super.addView(child, index, params);
    }

    private boolean isContentCandidate(View view) {
        // Once a content view is stored, any other view is refused; re-adding the stored view
        // itself still counts.
        if (stateViews[VIEW_STATE_CONTENT] != null && stateViews[VIEW_STATE_CONTENT] != view) {
            return false;
        }
        // Starts at 1 so that the content slot is not compared with itself.
        for (int i = 1; i < stateViews.length; i++) {
            if (stateViews[i] == view) {
                return false;
            }
        }
        return true;
    }

    /** The view of a state, or null where none was given. */
    @Nullable
    public View getView(int state) {
        // An index outside 0..4, including VIEW_STATE_UNKNOWN, answers null instead of throwing.
        return state >= 0 && state < stateViews.length ? stateViews[state] : null;
    }

    @Nullable
    public View getStateView(int state) {
        return getView(state);
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        // Setting the current state again does nothing, so it never re-runs setView.
        if (state != viewState) {
            viewState = state;
            setView();
        }
    }

    /** Sets the view of a state (replacing the one there), optionally switching to it. */
    public void setViewForState(View view, int state, boolean switchToState) {
        // state is not range-checked here: a value outside 0..4 throws
        // ArrayIndexOutOfBoundsException.
        if (stateViews[state] != null) {
            removeView(stateViews[state]);
        }
        // Filling the slot before addView keeps the override from taking a non-content view as the
        // content; for state 0 it simply stores the same view again.
        stateViews[state] = view;
        addView(view);
        // Runs before the switch so the new view is hidden at once unless its state is already
        // current.
        setView();
        if (switchToState) {
            setViewState(state);
        }
    }

    public void setViewForState(int layoutRes, int state, boolean switchToState) {
        // Inflated with this layout as parent only to get layout params; setViewForState then
        // attaches it.
        setViewForState(LayoutInflater.from(getContext()).inflate(layoutRes, this, false), state, switchToState);
    }

    private void setView() {
        for (int i = 0; i < stateViews.length; i++) {
            View view = stateViews[i];
            if (view != null) {
                // GONE rather than INVISIBLE, so hidden states take up no space in the frame.
                view.setVisibility(i == viewState ? View.VISIBLE : View.GONE);
            }
        }
    }
}
