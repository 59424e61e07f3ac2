package com.midanor.publictransport.fragment;

import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

/**
 * Scroll listener tied to one HomeFragment. It holds a strong reference, so the fragment stays
 * reachable while the listener is attached to a RecyclerView.
 */
class HomeFragment$1  extends RecyclerView.OnScrollListener {
	HomeFragment fragment;
	
	static {
		// Registers this class's own ids on class load, before either callback can run.
		fixHelper.fixfunc(new int[]{7814, 7815, 7816});//HomeFragment.java
	}
	
	HomeFragment$1(HomeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Callback method to be invoked when RecyclerView's scroll state changes.
	 *
	 * @param recyclerView The RecyclerView whose scroll state has changed.
	 * @param newState     The updated scroll state. One of {@link RecyclerView#SCROLL_STATE_IDLE},
	 *                     {@link RecyclerView#SCROLL_STATE_DRAGGING} or {@link RecyclerView#SCROLL_STATE_SETTLING}.
	 */
	@Override
	public native void onScrollStateChanged(RecyclerView recyclerView, int newState);

	/**
	 * Callback method to be invoked when the RecyclerView has been scrolled. This will be
	 * called after the scroll has completed.
	 * <p>
	 * This callback will also be called if visible item range changes after a layout
	 * calculation. In that case, dx and dy will be 0.
	 *
	 * @param recyclerView The RecyclerView which scrolled.
	 * @param dx           The amount of horizontal scroll.
	 * @param dy           The amount of vertical scroll.
	 */
	@Override
	public native void onScrolled(RecyclerView recyclerView, int dx, int dy);
}
