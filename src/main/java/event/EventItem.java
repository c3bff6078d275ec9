package event;

/**
 * An entry of a multi-type list: the adapter picks each entry's layout by its item type.
 */
public interface EventItem {
    int getItemType();
}
