package event;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An entry of a multi-type list: the adapter picks each entry's layout by its item type.
 */
public interface EventItem extends MultiItemEntity {
    int getItemType();
}
