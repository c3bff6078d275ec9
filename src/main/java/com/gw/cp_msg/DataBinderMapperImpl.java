/*
 * Connects the message module's layout resource ids to their data-binding classes. getDataBinder
 * first turns a resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against the one expected string for that layout and constructs the
 * matching binding. getLayoutId goes the other way, from tag to resource id, through
 * InnerLayoutIdLookup. collectDependencies returns the mappers of the libraries this module
 * depends on, for layouts that are not listed here.
 */
package com.gw.cp_msg;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_msg.databinding.MsgActivityMsgCenterBindingImpl;
import com.gw.cp_msg.databinding.MsgActivityMsgDevUpgradeBindingImpl;
import com.gw.cp_msg.databinding.MsgActivityMsgInfoBindingImpl;
import com.gw.cp_msg.databinding.MsgFragmentEventBenefitsBindingImpl;
import com.gw.cp_msg.databinding.MsgFragmentSystemMsgBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * means the layout is not handled here.
     */
    private static final int LAYOUT_MSGACTIVITYMSGCENTER = 1;

    private static final int LAYOUT_MSGACTIVITYMSGDEVUPGRADE = 2;

    private static final int LAYOUT_MSGACTIVITYMSGINFO = 3;

    private static final int LAYOUT_MSGFRAGMENTEVENTBENEFITS = 4;

    private static final int LAYOUT_MSGFRAGMENTSYSTEMMSG = 5;

    /**
     * Sized for the five layouts below. Adding a layout needs a new constant, an entry here, a
     * switch case and a tag entry in InnerLayoutIdLookup, all kept in step.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_activity_msg_center, LAYOUT_MSGACTIVITYMSGCENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_activity_msg_dev_upgrade, LAYOUT_MSGACTIVITYMSGDEVUPGRADE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_activity_msg_info, LAYOUT_MSGACTIVITYMSGINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_fragment_event_benefits, LAYOUT_MSGFRAGMENTEVENTBENEFITS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_fragment_system_msg, LAYOUT_MSGFRAGMENTSYSTEMMSG);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.msg_activity_msg_info maps to 3 and selects the third case, while an
        // unregistered id gives 0 and the method falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // A known layout whose root has no tag throws rather than returning null, since the
            // tag is what picks the binding.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  LAYOUT_MSGACTIVITYMSGCENTER: {
                    // Each layout accepts only its "_0" tag. Any other tag throws
                    // IllegalArgumentException that includes the received value.
                    if ("layout/msg_activity_msg_center_0".equals(tag)) {
                        return new MsgActivityMsgCenterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for msg_activity_msg_center is invalid. Received: " + tag);
                }
                case  LAYOUT_MSGACTIVITYMSGDEVUPGRADE: {
                    if ("layout/msg_activity_msg_dev_upgrade_0".equals(tag)) {
                        return new MsgActivityMsgDevUpgradeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for msg_activity_msg_dev_upgrade is invalid. Received: " + tag);
                }
                case  LAYOUT_MSGACTIVITYMSGINFO: {
                    if ("layout/msg_activity_msg_info_0".equals(tag)) {
                        return new MsgActivityMsgInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for msg_activity_msg_info is invalid. Received: " + tag);
                }
                case  LAYOUT_MSGFRAGMENTEVENTBENEFITS: {
                    if ("layout/msg_fragment_event_benefits_0".equals(tag)) {
                        return new MsgFragmentEventBenefitsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for msg_fragment_event_benefits is invalid. Received: " + tag);
                }
                case  LAYOUT_MSGFRAGMENTSYSTEMMSG: {
                    if ("layout/msg_fragment_system_msg_0".equals(tag)) {
                        return new MsgFragmentSystemMsgBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for msg_fragment_system_msg is invalid. Received: " + tag);
                }
            }
        }
        // Returned for any layout id absent from the lookup; every registered id either returns a
        // binding or throws above.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No case here builds a binding from several roots, so this overload returns null on every
        // path. A known layout whose first root lacks a tag still throws.
        if(views == null || views.length == 0) {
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
        // A null tag gives 0, the same as an unknown tag. For example,
        // "layout/msg_fragment_system_msg_0" yields R.layout.msg_fragment_system_msg, while any
        // unlisted string yields 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, mapped to "_all"; every other id returns null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a new list of five mappers on every call, one per dependent library.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.peldania.lib_base_architecture.DataBinderMapperImpl());
        result.add(new com.peldania.lib_webview.DataBinderMapperImpl());
        result.add(new com.peldania.lib_widget.DataBinderMapperImpl());
        return result;
    }

    /**
     * Single-entry table, so convertBrIdToString can resolve only id 0.
     */
    public abstract static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Keys must match the tag strings checked in getDataBinder, and values the resource ids in
     * INTERNAL_LAYOUT_ID_LOOKUP, so both tables cover the same five layouts.
     */
    public abstract static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/msg_activity_msg_center_0", R.layout.msg_activity_msg_center);
            sKeys.put("layout/msg_activity_msg_dev_upgrade_0", R.layout.msg_activity_msg_dev_upgrade);
            sKeys.put("layout/msg_activity_msg_info_0", R.layout.msg_activity_msg_info);
            sKeys.put("layout/msg_fragment_event_benefits_0", R.layout.msg_fragment_event_benefits);
            sKeys.put("layout/msg_fragment_system_msg_0", R.layout.msg_fragment_system_msg);
        }
    }
}
