/*
 * Stand-in for the ruler view library's date-list listener, which is not served: the date strip's
 * adapter reports a new list (with the position to select) and a tapped date through it.
 */
package listener;

public interface OnListChangedListener {
    void onListChanged(int position);

    void onListClick(int position, boolean hasClip);
}
