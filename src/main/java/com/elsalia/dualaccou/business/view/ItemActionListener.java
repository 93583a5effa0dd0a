package com.elsalia.dualaccou.business.view;

/**
 * This listener callback is to notify the adapter to change the data Move and Swipe
 */
public interface ItemActionListener {
    /**
     * Called when item is moved.
     *
     * @param fromPosition the index to the element from the data
     * @param toPosition the index to the element after the movement of the data
     * @return If this method returns true, then the ViewHolder object and changes are returned, otherwise return to the original
     */
    boolean onMove(int fromPosition, int toPosition);
    /**
     * Callback when sliding
     */
    void onSwiped(int position);
}
