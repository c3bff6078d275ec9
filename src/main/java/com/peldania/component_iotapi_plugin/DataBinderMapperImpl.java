/*
 * Maps this module's five layout ids and root-view tags to their generated binding classes, and
 * lists the modules whose mappers handle everything else. getDataBinder turns a layout id into a
 * local case number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against that
 * layout's expected string, and builds the matching Impl. getLayoutId runs the reverse path, from
 * tag to layout id, through InnerLayoutIdLookup. convertBrIdToString reads variable names from
 * InnerBrLookup, and all three tables are static and filled once.
 */
package com.peldania.component_iotapi_plugin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldania.component_iotapi_plugin.databinding.IotPluginActivityNotificationTransparentBindingImpl;
import com.peldania.component_iotapi_plugin.databinding.IotPluginFragmentTestGwiotPlayerBindingImpl;
import com.peldania.component_iotapi_plugin.databinding.IotPluginItemGwiotTestListBindingImpl;
import com.peldania.component_iotapi_plugin.databinding.IotPluginLayoutActivityGwiotTestBindingImpl;
import com.peldania.component_iotapi_plugin.databinding.IotPluginLayoutGwiotVideoViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean a layout this module does not own.
   */
  private static final int LAYOUT_IOTPLUGINACTIVITYNOTIFICATIONTRANSPARENT = 1;

  private static final int LAYOUT_IOTPLUGINFRAGMENTTESTGWIOTPLAYER = 2;

  private static final int LAYOUT_IOTPLUGINITEMGWIOTTESTLIST = 3;

  private static final int LAYOUT_IOTPLUGINLAYOUTACTIVITYGWIOTTEST = 4;

  private static final int LAYOUT_IOTPLUGINLAYOUTGWIOTVIDEOVIEW = 5;

  /**
   * Translates a resource layout id into one of the five local case numbers above; both
   * getDataBinder overloads read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_plugin_activity_notification_transparent, LAYOUT_IOTPLUGINACTIVITYNOTIFICATIONTRANSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_plugin_fragment_test_gwiot_player, LAYOUT_IOTPLUGINFRAGMENTTESTGWIOTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_plugin_item_gwiot_test_list, LAYOUT_IOTPLUGINITEMGWIOTTESTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_plugin_layout_activity_gwiot_test, LAYOUT_IOTPLUGINLAYOUTACTIVITYGWIOTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_plugin_layout_gwiot_video_view, LAYOUT_IOTPLUGINLAYOUTGWIOTVIDEOVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call, one mapper per dependency module; the data binding runtime
    // consults these for layouts and BR ids not found here. Capacity 10 matches the ten entries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.peldania.lib_base_architecture.DataBinderMapperImpl());
    result.add(new com.peldania.lib_webview.DataBinderMapperImpl());
    result.add(new com.peldania.lib_widget.DataBinderMapperImpl());
    result.add(new com.landalia.compo_impl_config_net.DataBinderMapperImpl());
    result.add(new com.landalia.compo_impl_dev_setting.DataBinderMapperImpl());
    result.add(new com.landalia.impl_dev_list.DataBinderMapperImpl());
    result.add(new com.landalia.impl_monitor.DataBinderMapperImpl());
    result.add(new com.fenrano.widget_gw_business.DataBinderMapperImpl());
    result.add(new com.prinodex.impl_main.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the variable name for a BR id, so 2 gives "view"; ids outside 0 to 2 get null from
    // SparseArray.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.iot_plugin_item_gwiot_test_list gives 3, while a foreign layout gives
    // 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root from one of these layouts must carry its layout tag; without one no case can be
      // checked, so this throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_IOTPLUGINACTIVITYNOTIFICATIONTRANSPARENT: {
          // Only an exact tag match, including the _0 suffix, builds the binding; any other tag
          // reaches the throw below.
          if ("layout/iot_plugin_activity_notification_transparent_0".equals(tag)) {
            return new IotPluginActivityNotificationTransparentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for iot_plugin_activity_notification_transparent is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTPLUGINFRAGMENTTESTGWIOTPLAYER: {
          if ("layout/iot_plugin_fragment_test_gwiot_player_0".equals(tag)) {
            return new IotPluginFragmentTestGwiotPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for iot_plugin_fragment_test_gwiot_player is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTPLUGINITEMGWIOTTESTLIST: {
          if ("layout/iot_plugin_item_gwiot_test_list_0".equals(tag)) {
            return new IotPluginItemGwiotTestListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for iot_plugin_item_gwiot_test_list is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTPLUGINLAYOUTACTIVITYGWIOTTEST: {
          if ("layout/iot_plugin_layout_activity_gwiot_test_0".equals(tag)) {
            return new IotPluginLayoutActivityGwiotTestBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for iot_plugin_layout_activity_gwiot_test is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTPLUGINLAYOUTGWIOTVIDEOVIEW: {
          if ("layout/iot_plugin_layout_gwiot_video_view_0".equals(tag)) {
            return new IotPluginLayoutGwiotVideoViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for iot_plugin_layout_gwiot_video_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of this module's five.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, without touching the HashMap.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // For example, "layout/iot_plugin_fragment_test_gwiot_player_0" gives
    // R.layout.iot_plugin_fragment_test_gwiot_player, and an unknown tag gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked; every path that does not throw ends in the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps BR variable ids to names; capacity 3 matches the three entries.
   */
  public abstract static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "pcLoginActivity");
      sKeys.put(2, "view");
    }
  }

  /**
   * Reverses the tag checks in getDataBinder, mapping each root tag string to its layout resource
   * id for getLayoutId.
   */
  public abstract static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/iot_plugin_activity_notification_transparent_0", R.layout.iot_plugin_activity_notification_transparent);
      sKeys.put("layout/iot_plugin_fragment_test_gwiot_player_0", R.layout.iot_plugin_fragment_test_gwiot_player);
      sKeys.put("layout/iot_plugin_item_gwiot_test_list_0", R.layout.iot_plugin_item_gwiot_test_list);
      sKeys.put("layout/iot_plugin_layout_activity_gwiot_test_0", R.layout.iot_plugin_layout_activity_gwiot_test);
      sKeys.put("layout/iot_plugin_layout_gwiot_video_view_0", R.layout.iot_plugin_layout_gwiot_video_view);
    }
  }
}
