/*
 * Gives every RecyclerView item a gap of space pixels below it by setting only the bottom offset
 * that the decoration reports for each item.
 */
package ride.ui.nearby;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomSpaceDecoration extends RecyclerView.ItemDecoration {

    public int space;

    public BottomSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
