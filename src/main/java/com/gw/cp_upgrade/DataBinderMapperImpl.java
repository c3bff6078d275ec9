/*
 * Maps this module's three layouts to their data binding classes for the data binding library. A
 * layout resource id is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then checks the root view's tag against the one expected tag string before
 * building the matching binding. getLayoutId goes the other way, from tag string to layout id,
 * through LayoutTagLookup. collectDependencies returns three other mappers, so layouts outside
 * this module are resolved by them.
 */
package com.gw.cp_upgrade;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_upgrade.databinding.UpgradeActivityDevUpdateBindingImpl;
import com.gw.cp_upgrade.databinding.UpgradeItemDevUpdateBindingImpl;
import com.gw.cp_upgrade.databinding.UpgradeViewVersionStatusBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
     * the layout is not one of these three.
     */
    private static final int LAYOUT_UPGRADEACTIVITYDEVUPDATE = 1;

    private static final int LAYOUT_UPGRADEITEMDEVUPDATE = 2;

    private static final int LAYOUT_UPGRADEVIEWVERSIONSTATUS = 3;

    /**
     * Keyed by layout resource id, holding the local number; the capacity of 3 matches the three
     * entries put in the static block.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upgrade_activity_dev_update, LAYOUT_UPGRADEACTIVITYDEVUPDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upgrade_item_dev_update, LAYOUT_UPGRADEITEMDEVUPDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upgrade_view_version_status, LAYOUT_UPGRADEVIEWVERSIONSTATUS);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the three mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.peldania.lib_base_architecture.DataBinderMapperImpl());
        result.add(new com.peldania.lib_widget.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id other than 0, since brIdNames holds only the entry 0 mapped to
        // "_all".
        String tmpVal = BrIdNames.brIdNames.get(localId);
        return tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id yields 0, so the method skips the tag check and returns null
        // instead of throwing.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view has no tag cannot be matched to a tag string, so this
            // throws rather than returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only one tag string for its layout; for example, a view inflated
            // from upgrade_item_dev_update must carry "layout/upgrade_item_dev_update_0", and any
            // other tag throws IllegalArgumentException naming the tag received.
            switch(localizedLayoutId) {
                case  LAYOUT_UPGRADEACTIVITYDEVUPDATE: {
                    if("layout/upgrade_activity_dev_update_0".equals(tag)) {
                        return new UpgradeActivityDevUpdateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for upgrade_activity_dev_update is invalid. Received: " + tag);
                }
                case  LAYOUT_UPGRADEITEMDEVUPDATE: {
                    if("layout/upgrade_item_dev_update_0".equals(tag)) {
                        return new UpgradeItemDevUpdateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for upgrade_item_dev_update is invalid. Received: " + tag);
                }
                case  LAYOUT_UPGRADEVIEWVERSIONSTATUS: {
                    if("layout/upgrade_view_version_status_0".equals(tag)) {
                        return new UpgradeViewVersionStatusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for upgrade_view_version_status is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids missing from the lookup, because each stored local number
        // has a case that either returns or throws.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value returned for an unknown tag.
        if (tag == null) {
            return 0;
        }
        // A missing key gives null from the HashMap, which is turned into 0 here instead of being
        // unboxed into a NullPointerException.
        final Integer tmpVal = LayoutTagLookup.layoutTags.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before views[0] is read, which would otherwise throw.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For a known layout only the first view's tag is checked, and a missing tag throws;
        // otherwise the method returns null.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Lookup from binding variable id to name, used by convertBrIdToString; it holds the single
     * entry 0 for "_all".
     */
    public abstract static class BrIdNames {
        public static final SparseArray<String> brIdNames = new SparseArray<>(1);
        static {
            brIdNames.put(0, "_all");
        }
    }

    /**
     * Reverse of the tag check in getDataBinder: each key is the same tag string compared there,
     * mapped to its layout resource id.
     */
    public abstract static class LayoutTagLookup {
        public static final HashMap<String, Integer> layoutTags = new HashMap<>(3);
        static {
            layoutTags.put("layout/upgrade_activity_dev_update_0", R.layout.upgrade_activity_dev_update);
            layoutTags.put("layout/upgrade_item_dev_update_0", R.layout.upgrade_item_dev_update);
            layoutTags.put("layout/upgrade_view_version_status_0", R.layout.upgrade_view_version_status);
        }
    }
}
