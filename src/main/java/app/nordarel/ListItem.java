/*
 * Plain list entry with a position, label, and visible and checked flags; getItemType always
 * returns 0, whatever itemType holds.
 */
package app.nordarel;

import event.EventItem;

public class ListItem implements EventItem {
    public int position;
    public boolean visible;
    public String label;
    public boolean checked;

    public int itemType = 0;

    public ListItem(int position) {
        this.position = position;
    }

    public ListItem() {

    }

    @Override
    public int getItemType() {
        return 0;
    }
}
