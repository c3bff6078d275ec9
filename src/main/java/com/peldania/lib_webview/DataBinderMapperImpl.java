/*
 * Maps the webview dialog layout to its generated binding class for Android data binding, and
 * lists the base adapters mapper and the lib_widget mapper as dependencies. Layout ids are
 * translated through INTERNAL_LAYOUT_ID_LOOKUP to an internal index, and the root view's tag must
 * match the expected layout tag string before a binding is created. Lookups that do not match
 * return null or 0.
 */
package com.peldania.lib_webview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_webview.databinding.GwJalvovelLibWebviewDialogWebviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps the layout's R id to internal index 1. SparseIntArray.get returns 0 for unknown ids,
     * and getDataBinder treats 0 as a layout it does not handle.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);
    private static final int LAYOUT_GWREOQOOLIBWEBVIEWDIALOGWEBVIEW = 1;

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peldania_lib_webview_dialog_webview, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Mappers returned here are consulted for layouts and binding ids that this module does
        // not define.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.peldania.lib_widget.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only BR id 0 is registered, as "_all"; any other id returns null.
        return (String) BrIdLookup.nameById.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View root, int layoutId) {
        int tmpId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (tmpId > 0) {
            // Generated bindings rely on the tag written into the inflated root, so an untagged
            // root is rejected instead of being bound.
            Object tag = root.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (tmpId == 1) {
                // The tag must equal the exact "_0" layout tag string, otherwise an
                // IllegalArgumentException reports the tag it received.
                if ("layout/peldania_lib_webview_dialog_webview_0".equals(tag)) {
                    return new GwJalvovelLibWebviewDialogWebviewBindingImpl(dataBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for peldania_lib_webview_dialog_webview is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String str) {
        Integer value;
        // A null tag string or one that is not registered returns 0, meaning no layout.
        if (str == null || (value = (Integer) LayoutIdLookup.layoutIds.get(str)) == null) {
            return 0;
        }
        return value;
    }

    public abstract static class LayoutIdLookup {
        public static final HashMap layoutIds = new HashMap(1);

        static {
            layoutIds.put("layout/peldania_lib_webview_dialog_webview_0", R.layout.peldania_lib_webview_dialog_webview);
        }
    }

    public abstract static class BrIdLookup {
        public static final SparseArray nameById = new SparseArray(1);

        static {
            nameById.put(0, "_all");
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] roots, int layoutId) {
        // Returns null for null or empty roots, for an unknown layout, or when the first root has
        // a tag. It throws only when a known layout's first root has no tag.
        if (roots == null || roots.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || roots[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
