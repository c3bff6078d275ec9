/*
 * Maps layout ids and view tags to binding objects for three layouts, and lists further mappers
 * from other packages. A layout id is first turned into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP. The view's tag is then checked against the expected tag string before
 * the matching binding class is built. getLayoutId works the other way, from a tag string back to
 * a layout id, and convertBrIdToString turns a variable id into its name. All lookup tables are
 * filled once in static initializers and are only read afterwards.
 */
package com.jalvovel.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalvovel.main.databinding.AppActivityLogoBindingImpl;
import com.jalvovel.main.databinding.AppActivityMainBindingImpl;
import com.jalvovel.main.databinding.AppFragmentFamilyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is left
   * free to mean "not one of these layouts".
   */
  private static final int LAYOUT_APPACTIVITYLOGO = 1;

  private static final int LAYOUT_APPACTIVITYMAIN = 2;

  private static final int LAYOUT_APPFRAGMENTFAMILY = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_logo, LAYOUT_APPACTIVITYLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_main, LAYOUT_APPACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_family, LAYOUT_APPFRAGMENTFAMILY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 20 equals the number of add calls below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gw.component_debug.DataBinderMapperImpl());
    result.add(new com.gw.component_plugin_service.DataBinderMapperImpl());
    result.add(new com.gw.component_push.DataBinderMapperImpl());
    result.add(new com.gw.component_website.DataBinderMapperImpl());
    result.add(new com.gw.component_webview.DataBinderMapperImpl());
    result.add(new com.gw.cp_config.DataBinderMapperImpl());
    result.add(new com.gw.cp_config_net.DataBinderMapperImpl());
    result.add(new com.gw.cp_mine.DataBinderMapperImpl());
    result.add(new com.gw.cp_msg.DataBinderMapperImpl());
    result.add(new com.gw.cp_upgrade.DataBinderMapperImpl());
    result.add(new com.peldania.component_device_share.DataBinderMapperImpl());
    result.add(new com.peldania.component_family.DataBinderMapperImpl());
    result.add(new com.peldania.component_house_watch.DataBinderMapperImpl());
    result.add(new com.peldania.component_iotapi_plugin.DataBinderMapperImpl());
    result.add(new com.peldania.component_iotapi_plugin_opt.DataBinderMapperImpl());
    result.add(new com.peldania.cp_account.DataBinderMapperImpl());
    result.add(new com.peldania.cp_app_setting.DataBinderMapperImpl());
    result.add(new com.peldania.lib_base_architecture.DataBinderMapperImpl());
    result.add(new com.peldania.lib_widget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0 here, which skips the switch and ends in the null return at the
    // bottom.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a layout handled here, a missing tag is a hard failure rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_APPACTIVITYLOGO: {
          // The tag must match exactly. For example, a view that reaches this case with any other
          // tag throws, even though its layout id matched.
          if ("layout/app_activity_logo_0".equals(tag)) {
            return new AppActivityLogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_activity_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_APPACTIVITYMAIN: {
          if ("layout/app_activity_main_0".equals(tag)) {
            return new AppActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_APPFRAGMENTFAMILY: {
          if ("layout/app_fragment_family_0".equals(tag)) {
            return new AppFragmentFamilyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_fragment_family is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the first view's tag is checked, and only for null; the method then
    // returns null either way.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag map to 0, the same "not found" value that getDataBinder
    // rejects with its > 0 test.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key, so the null test must come before unboxing to
    // int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in the table, so any id outside 0 to 4
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds only a static table that maps variable ids 0 to 4 to their names; the class is abstract,
   * so it is never instantiated.
   */
  public abstract static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "logoVM");
      sKeys.put(2, "pcLoginActivity");
      sKeys.put(3, "view");
      sKeys.put(4, "vm");
    }
  }

  public abstract static class InnerLayoutIdLookup {
    /**
     * Keys are the same tags checked in getDataBinder, and values are the matching R.layout ids,
     * so both lookups cover the same three layouts.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/app_activity_logo_0", R.layout.app_activity_logo);
      sKeys.put("layout/app_activity_main_0", R.layout.app_activity_main);
      sKeys.put("layout/app_fragment_family_0", R.layout.app_fragment_family);
    }
  }
}
