package com.elsalia.dualaccou.business.view;

// Multi- selection
public interface SelectionListener {
    /**
     * Returns the number of a the selected and  the total number of items
     * @param selected
     * @param total
     */
    public void onSelectionChange(int selected, int total);

    public void onLongClick();

    public void onSelectionModeChange(int mode);

    public void onOneItemChange();

    public void onPermissionDeny();
}
