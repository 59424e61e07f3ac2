/*
 * Sets each item's offsets from its adapter position: the left indent always, and the bottom gap
 * unless the item is the last one and spaceAfterLast is false.
 */
package ui.common;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap under each list item (1 px unless given), optionally indented by left; the last
 * item gets the gap too unless spaceAfterLast is false.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int space;
    private final boolean spaceAfterLast;

    public SpaceItemDecoration() {
        this(0, 1);
    }

    public SpaceItemDecoration(int space) {
        this(0, space);
    }

    public SpaceItemDecoration(int left, int space) {
        this.left = left;
        this.space = space;
        this.spaceAfterLast = true;
    }

    /**
     * This constructor fixes the gap at 1 px.
     */
    public SpaceItemDecoration(int left, boolean spaceAfterLast) {
        this.left = left;
        this.space = 1;
        this.spaceAfterLast = spaceAfterLast;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With no adapter, no item counts as last. Example: five items with space 1 and
        // spaceAfterLast false give bottoms of 1, 1, 1, 1 and 0. The constructors without the flag
        // always keep the last gap.
        boolean last = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
        outRect.left = left;
        outRect.bottom = last && !spaceAfterLast ? 0 : space;
    }
}
