/*
 * Data-binding mapper for this module that maps no layouts itself and hands the rest to the two
 * mappers listed in collectDependencies. Its layout table and tag map start empty and nothing here
 * fills them, so as shipped getDataBinder returns null and getLayoutId returns 0 for any input.
 * convertBrIdToString knows only id 0.
 */
package com.peldania.lib_base_architecture;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two dependency mappers added below, the base-adapters mapper and
        // the widget module's mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.peldania.lib_widget.DataBinderMapperImpl());
        return result;
    }

    /**
     * Has no entries, so SparseIntArray.get yields its default 0 for any layout id passed to
     * either getDataBinder.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // With the lookup empty, the tag check is skipped and the method ends here with null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Guards the views[0] access below, so a null or empty array gives null before any lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both give 0; for example a tag absent from layoutIds makes tmpVal
        // null and the ternary returns 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
        // The null test avoids a NullPointerException when unboxing a missing Integer.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for an absent key, so any id other than 0 yields null.
        String tmpVal = InnerBrLookup.brIdNames.get(id);
        return tmpVal;
    }

    public abstract static class InnerBrLookup {
        public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

        static {
            // Id 0 is the only entry, named "_all".
            brIdNames.put(0, "_all");
        }
    }

    public abstract static class InnerLayoutIdLookup {
        /**
         * Starts with capacity 0, and no entries are put here, so every lookup misses unless
         * another class adds them.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }
}
