/*
 * Sets the spacing of a three-column grid of feedback types. Items outside the first column get an
 * 11dp left gap, items after the first row get an 11dp top gap, and right and bottom stay zero.
 */
package ui.feedback;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;
import app.util2.Logger2;

public class FeedbackTypeGridItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childLayoutPosition = parent.getChildLayoutPosition(view);
        Logger2.logDebug("FeedbackTypeGridItemDecoration", "childLayoutPosition:" + childLayoutPosition);
        // Position % 3 gives the column and positions 0 to 2 form the first row; for example
        // position 4 gets 11dp left and 11dp top, and position 3 gets 0 left and 11dp top.
        outRect.set(AppUtils.dpToPx(childLayoutPosition % 3 == 0 ? 0f : 11f), AppUtils.dpToPx(childLayoutPosition == 0 || childLayoutPosition == 1 || childLayoutPosition == 2 ? 0f : 11f), 0, 0);
    }
}
