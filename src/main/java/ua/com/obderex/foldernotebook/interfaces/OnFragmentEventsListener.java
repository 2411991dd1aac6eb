/*
 * Callback for list clicks, passing an item type and a position id.
 */
package ua.com.obderex.foldernotebook.interfaces;

public interface OnFragmentEventsListener {
    void onListItemClick(final int itemType, int positionID);
}
