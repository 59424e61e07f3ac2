package drag;

/**
 * Told when a dragged list item is moved over another; returns whether the move was taken.
 */
public interface ItemMoveListener {
    boolean onItemMove(int fromPosition, int toPosition);
}
