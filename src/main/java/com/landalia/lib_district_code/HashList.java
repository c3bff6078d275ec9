package com.landalia.lib_district_code;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Values grouped by the key keySort files them under. Groups keep the order their first value was
 * added in, and each group keeps its values in the order added.
 */
public class HashList<K, V> {
    private final KeySort<K, V> keySort;
    private final List<K> keys = new ArrayList<>();
    private final HashMap<K, List<V>> groups = new HashMap<>();

    public HashList(KeySort<K, V> keySort) {
        this.keySort = keySort;
    }

    public void add(V value) {
        K key = keySort.getKey(value);
        List<V> group = groups.get(key);
        if (group == null) {
            group = new ArrayList<>();
            groups.put(key, group);
            keys.add(key);
        }
        group.add(value);
    }

    /** Number of groups. */
    public int size() {
        return keys.size();
    }

    /** Group position of key, or -1 when no value is filed under it. */
    public int indexOfKey(K key) {
        return keys.indexOf(key);
    }

    public List<V> getValueListIndex(int groupPosition) {
        return groups.get(keys.get(groupPosition));
    }

    public V getValueIndex(int groupPosition, int childPosition) {
        return getValueListIndex(groupPosition).get(childPosition);
    }
}
