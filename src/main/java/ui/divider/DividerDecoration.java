package ui.divider;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a divider of the given height (px) right of and below each item, so a grid's cells are
 * set apart by a line of the list's background.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int dividerHeight;

    public DividerDecoration(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, dividerHeight, dividerHeight);
    }
}
