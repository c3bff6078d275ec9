/*
 * Maps this module's twelve debug layouts to their generated binding classes. A layout id is first
 * turned into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. The switch then checks the root
 * view's tag against "layout/<name>_0" and builds the matching BindingImpl. InnerLayoutIdLookup
 * holds the reverse map from those tag strings to layout ids for getLayoutId. A new layout
 * therefore needs a constant, a put in both tables and a case. Three dependency mappers are
 * returned for the framework to consult as well.
 */
package com.gw.component_debug;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gw.component_debug.databinding.DebugActivityDebugModeBindingImpl;
import com.gw.component_debug.databinding.DebugActivityDevDetailBindingImpl;
import com.gw.component_debug.databinding.DebugActivityDevelopOptionsBindingImpl;
import com.gw.component_debug.databinding.DebugDeveloperToolsBindingImpl;
import com.gw.component_debug.databinding.DebugDialogLogLevelTypeBindingImpl;
import com.gw.component_debug.databinding.DebugFragmentDebugSettingBindingImpl;
import com.gw.component_debug.databinding.DebugFragmentDebugToolsBindingImpl;
import com.gw.component_debug.databinding.DebugFragmentDeveloperHomeBindingImpl;
import com.gw.component_debug.databinding.DebugFragmentServerConfigBindingImpl;
import com.gw.component_debug.databinding.DebugItemDevDetailBindingImpl;
import com.gw.component_debug.databinding.DebugPermissionToolsBindingImpl;
import com.gw.component_debug.databinding.DebugWebToolsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the three mappers added; the returned list keeps this order.
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.peldania.lib_base_architecture.DataBinderMapperImpl());
        result.add(new com.peldania.lib_widget.DataBinderMapperImpl());
        return result;
    }

    /**
     * Local ids start at 1 because 0 means "not found" in INTERNAL_LAYOUT_ID_LOOKUP. R.layout ids
     * are not final and cannot be case labels, so the switch uses these constants instead.
     */
    private static final int LAYOUT_DEBUGACTIVITYDEBUGMODE = 1;

    private static final int LAYOUT_DEBUGACTIVITYDEVDETAIL = 2;

    private static final int LAYOUT_DEBUGACTIVITYDEVELOPOPTIONS = 3;

    private static final int LAYOUT_DEBUGDEVELOPERTOOLS = 4;

    private static final int LAYOUT_DEBUGDIALOGLOGLEVELTYPE = 5;

    private static final int LAYOUT_DEBUGFRAGMENTDEBUGSETTING = 6;

    private static final int LAYOUT_DEBUGFRAGMENTDEBUGTOOLS = 7;

    private static final int LAYOUT_DEBUGFRAGMENTDEVELOPERHOME = 8;

    private static final int LAYOUT_DEBUGFRAGMENTSERVERCONFIG = 9;

    private static final int LAYOUT_DEBUGITEMDEVDETAIL = 10;

    private static final int LAYOUT_DEBUGPERMISSIONTOOLS = 11;

    /**
     * The highest local id; a new layout takes 13, and without a matching put and case
     * getDataBinder returns null for it.
     */
    private static final int LAYOUT_DEBUGWEBTOOLS = 12;

    /**
     * Maps each R.layout id to its local constant; capacity 12 matches the twelve puts below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

    static {
        // Keys are R.layout ids and values the constants above; a layout left out here gets 0 from
        // get and is never bound.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_activity_debug_mode, LAYOUT_DEBUGACTIVITYDEBUGMODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_activity_dev_detail, LAYOUT_DEBUGACTIVITYDEVDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_activity_develop_options, LAYOUT_DEBUGACTIVITYDEVELOPOPTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_developer_tools, LAYOUT_DEBUGDEVELOPERTOOLS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_dialog_log_level_type, LAYOUT_DEBUGDIALOGLOGLEVELTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_fragment_debug_setting, LAYOUT_DEBUGFRAGMENTDEBUGSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_fragment_debug_tools, LAYOUT_DEBUGFRAGMENTDEBUGTOOLS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_fragment_developer_home, LAYOUT_DEBUGFRAGMENTDEVELOPERHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_fragment_server_config, LAYOUT_DEBUGFRAGMENTSERVERCONFIG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_item_dev_detail, LAYOUT_DEBUGITEMDEVDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_permission_tools, LAYOUT_DEBUGPERMISSIONTOOLS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_web_tools, LAYOUT_DEBUGWEBTOOLS);
    }

    /**
     * Example: layoutId R.layout.debug_web_tools maps to 12, a tag of "layout/debug_web_tools_0"
     * passes the equals check, and a DebugWebToolsBindingImpl is returned; any other tag throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId) {
        // SparseIntArray.get returns 0 for absent keys, and the > 0 test treats that as a layout
        // this mapper does not own.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Only layouts found in the table require a tag; other ids skip this check and return
            // null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // There is no default case: the table yields only 1 through 12, each has a case, and
            // every case either returns a binding or throws.
            switch(localizedLayoutId) {
                case  LAYOUT_DEBUGACTIVITYDEBUGMODE: {
                    // Calling equals on the literal compares against the Object tag, so a tag of
                    // another type or a different suffix fails and reaches the throw.
                    if ("layout/debug_activity_debug_mode_0".equals(tag)) {
                        return new DebugActivityDebugModeBindingImpl(component, view);
                    }
                    // The message names the expected layout and the received tag, e.g. a view
                    // tagged "layout/debug_web_tools_0" passed with the debug_activity_debug_mode
                    // id ends here.
                    throw new IllegalArgumentException("The tag for debug_activity_debug_mode is invalid. Received: " + tag);
                }
                case  LAYOUT_DEBUGACTIVITYDEVDETAIL: {
                    if ("layout/debug_activity_dev_detail_0".equals(tag)) {
                        return new DebugActivityDevDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for debug_activity_dev_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_DEBUGACTIVITYDEVELOPOPTIONS: {
                    if ("layout/debug_activity_develop_options_0".equals(tag)) {
                        return new DebugActivityDevelopOptionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for debug_activity_develop_options is invalid. Received: " + tag);
                }
                case  LAYOUT_DEBUGDEVELOPERTOOLS: {
                    if ("layout/debug_developer_tools_0".equals(tag)) {
                        return new DebugDeveloperToolsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for debug_developer_tools is invalid. Received: " + tag);
                }
                case  LAYOUT_DEBUGDIALOGLOGLEVELTYPE: {
                    if ("layout/debug_dialog_log_level_type_0".equals(tag)) {
                        return new DebugDialogLogLevelTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for debug_dialog_log_level_type is invalid. Received: " + tag);
                }
                case  LAYOUT_DEBUGFRAGMENTDEBUGSETTING: {
                    if ("layout/debug_fragment_debug_setting_0".equals(tag)) {
                        return new DebugFragmentDebugSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for debug_fragment_debug_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_DEBUGFRAGMENTDEBUGTOOLS: {
                    if ("layout/debug_fragment_debug_tools_0".equals(tag)) {
                        return new DebugFragmentDebugToolsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for debug_fragment_debug_tools is invalid. Received: " + tag);
                }
                case  LAYOUT_DEBUGFRAGMENTDEVELOPERHOME: {
                    if ("layout/debug_fragment_developer_home_0".equals(tag)) {
                        return new DebugFragmentDeveloperHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for debug_fragment_developer_home is invalid. Received: " + tag);
                }
                case  LAYOUT_DEBUGFRAGMENTSERVERCONFIG: {
                    if ("layout/debug_fragment_server_config_0".equals(tag)) {
                        return new DebugFragmentServerConfigBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for debug_fragment_server_config is invalid. Received: " + tag);
                }
                case  LAYOUT_DEBUGITEMDEVDETAIL: {
                    if ("layout/debug_item_dev_detail_0".equals(tag)) {
                        return new DebugItemDevDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for debug_item_dev_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_DEBUGPERMISSIONTOOLS: {
                    if ("layout/debug_permission_tools_0".equals(tag)) {
                        return new DebugPermissionToolsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for debug_permission_tools is invalid. Received: " + tag);
                }
                case  LAYOUT_DEBUGWEBTOOLS: {
                    if ("layout/debug_web_tools_0".equals(tag)) {
                        return new DebugWebToolsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for debug_web_tools is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP.
        return null;
    }

    /**
     * Returns the R.layout id, not the local constant: "layout/debug_web_tools_0" gives
     * R.layout.debug_web_tools, while null or an unknown tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For a known layout this overload checks only the first view's tag and then returns null,
        // building no binding for any of the twelve layouts.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only BR id 0 is registered, as "_all"; any other id returns null from the SparseArray.
        return InnerBrLookup.sKeys.get(localId);
    }

    public abstract static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    public abstract static class InnerLayoutIdLookup {
        /**
         * The keys must equal the literals compared in getDataBinder, so renaming a layout means
         * changing both places; capacity 12 matches the twelve entries.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

        static {
            // Each key is "layout/" + layout name + "_0" and maps back to that R.layout id.
            sKeys.put("layout/debug_activity_debug_mode_0", R.layout.debug_activity_debug_mode);
            sKeys.put("layout/debug_activity_dev_detail_0", R.layout.debug_activity_dev_detail);
            sKeys.put("layout/debug_activity_develop_options_0", R.layout.debug_activity_develop_options);
            sKeys.put("layout/debug_developer_tools_0", R.layout.debug_developer_tools);
            sKeys.put("layout/debug_dialog_log_level_type_0", R.layout.debug_dialog_log_level_type);
            sKeys.put("layout/debug_fragment_debug_setting_0", R.layout.debug_fragment_debug_setting);
            sKeys.put("layout/debug_fragment_debug_tools_0", R.layout.debug_fragment_debug_tools);
            sKeys.put("layout/debug_fragment_developer_home_0", R.layout.debug_fragment_developer_home);
            sKeys.put("layout/debug_fragment_server_config_0", R.layout.debug_fragment_server_config);
            sKeys.put("layout/debug_item_dev_detail_0", R.layout.debug_item_dev_detail);
            sKeys.put("layout/debug_permission_tools_0", R.layout.debug_permission_tools);
            sKeys.put("layout/debug_web_tools_0", R.layout.debug_web_tools);
        }
    }
}
