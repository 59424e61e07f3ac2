/*
 * Receives a tap on a share-board item with its adapter, view and position.
 */
package share.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ShareItemClickListener {
    void onItemClick(RecyclerView.Adapter adapter, View view, int position);
}
