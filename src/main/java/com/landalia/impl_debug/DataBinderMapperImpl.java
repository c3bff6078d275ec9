/*
 * Maps this module's data-binding layouts to their generated binding classes for the data-binding
 * runtime. A layout resource id is first turned into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP. The view's tag is then checked against the expected "layout/<name>_0"
 * string before the matching binding is built. getLayoutId runs the reverse path, from a tag
 * string back to the resource id. collectDependencies hands the runtime the mappers of the other
 * modules whose bindings this one relies on. Both lookup tables are filled once in static
 * initializers and only read afterwards.
 */
package com.landalia.impl_debug;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_debug.databinding.ActivityDebugBindingImpl;
import com.landalia.impl_debug.databinding.FragmentDebugSettingBindingImpl;
import com.landalia.impl_debug.databinding.FragmentDebugToolsBindingImpl;
import com.landalia.impl_debug.databinding.FragmentServerConfigBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must mean
   * "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYDEBUG = 1;

  private static final int LAYOUT_FRAGMENTDEBUGSETTING = 2;

  private static final int LAYOUT_FRAGMENTDEBUGTOOLS = 3;

  private static final int LAYOUT_FRAGMENTSERVERCONFIG = 4;

  /**
   * Keyed by layout resource id, valued by the local codes above; the capacity of 4 matches the
   * four layouts put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.fragment_debug_setting, LAYOUT_FRAGMENTDEBUGSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.fragment_debug_tools, LAYOUT_FRAGMENTDEBUGTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.fragment_server_config, LAYOUT_FRAGMENTSERVERCONFIG);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below; every call builds fresh instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.landalia.base_gw_utils.DataBinderMapperImpl());
    result.add(new com.landalia.lib_base_architecture.DataBinderMapperImpl());
    result.add(new com.landalia.widget_common.DataBinderMapperImpl());
    result.add(new com.fenrano.gw_dialog_business.DataBinderMapperImpl());
    result.add(new com.fenrano.widget_gw_business.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module looks up as 0, so the block is skipped and null is returned,
    // which lets the runtime ask another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag means the view did not come from a data-binding layout, so no tag string can be
      // matched.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDEBUG: {
          // Only the "_0" tag is accepted: for activity_debug, the tag "layout/activity_debug_0"
          // yields ActivityDebugBindingImpl, and any other tag throws with the received value in
          // the message.
          if ("layout/activity_debug_0".equals(tag)) {
            return new ActivityDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEBUGSETTING: {
          if ("layout/fragment_debug_setting_0".equals(tag)) {
            return new FragmentDebugSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_debug_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEBUGTOOLS: {
          if ("layout/fragment_debug_tools_0".equals(tag)) {
            return new FragmentDebugToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_debug_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVERCONFIG: {
          if ("layout/fragment_server_config_0".equals(tag)) {
            return new FragmentServerConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_server_config is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts not registered above, since every case either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_debug_tools_0" gives R_2.layout.fragment_debug_tools; the null
    // check before unboxing turns an unknown tag into 0 instead of a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Array form for layouts with several roots; a null or empty array returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout it only checks that the first root view has a tag; every path that does
    // not throw returns null.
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
    // Only id 0 ("_all") is registered, so SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    /**
     * Private constructor, so the holder is never instantiated and only its static table is used.
     */
    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag strings that getDataBinder
     * checks; as a nested class it is initialized on first access from getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_debug_0", R_2.layout.activity_debug);
      sKeys.put("layout/fragment_debug_setting_0", R_2.layout.fragment_debug_setting);
      sKeys.put("layout/fragment_debug_tools_0", R_2.layout.fragment_debug_tools);
      sKeys.put("layout/fragment_server_config_0", R_2.layout.fragment_server_config);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
