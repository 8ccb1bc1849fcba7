package app.ui.adapter;

/**
 * A tap on the item at a position of a list.
 */
public interface OnItemClickListener {
    /**
     * item is the entry at position, for the listener to cast.
     */
    void onItemClick(int position, Object item);
}
