/*
 * Adds page reporting to RecyclerView's pager snapping. When a scroll comes to rest, the helper
 * finds the view it snaps to and reads that view's adapter position. It compares the position with
 * the last one it reported and calls the listener only on a change. The stored position is shared
 * by every scroll of this helper.
 */
package bh;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list one page at a time and tells its listener which page it settled on.
 */
public class InterestsAdapter extends PagerSnapHelper {

    /** Hears the position of the page a scroll settled on. */
    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    private OnPageSelectedListener listener;
    /**
     * Starting at NO_POSITION makes the first settled page, page 0 included, count as a change.
     */
    private int selected = RecyclerView.NO_POSITION;

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        // super sets up snapping first; a null view ends here with no scroll listener added.
        super.attachToRecyclerView(recyclerView);
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Only the idle state is checked, so pages passed during a fling are not reported.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || rv.getLayoutManager() == null) {
                    return;
                }
                android.view.View snapView = findSnapView(rv.getLayoutManager());
                if (snapView == null) {
                    return;
                }
                int position = rv.getLayoutManager().getPosition(snapView);
                // For example, settling on page 2 twice in a row gives one callback.
                if (position != selected) {
                    selected = position;
                    if (listener != null) {
                        listener.onPageSelected(position);
                    }
                }
            }
        });
    }
}
