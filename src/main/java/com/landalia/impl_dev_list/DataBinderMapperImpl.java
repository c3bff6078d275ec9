/*
 * Turns a layout resource id and an inflated view into this module's generated binding object. A
 * static table maps the four bound layout ids to local ids 1 to 4. getDataBinder looks the id up,
 * checks that the view's tag is the exact "layout/<name>_0" string for that layout, and constructs
 * the matching BindingImpl. getLayoutId does the reverse lookup from tag to layout id, and
 * collectDependencies returns the mappers of seven other modules.
 */
package com.landalia.impl_dev_list;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_dev_list.databinding.ItemPrinodexHomeBannerRvNormalBindingImpl;
import com.landalia.impl_dev_list.databinding.LayoutDevListBannerBindingImpl;
import com.landalia.impl_dev_list.databinding.LayoutDeviceFuntionBindingImpl;
import com.landalia.impl_dev_list.databinding.PrinodexHomeBannerRvBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMYOOSEEHOMEBANNERRVNORMAL = 1;

  private static final int LAYOUT_LAYOUTDEVLISTBANNER = 2;

  private static final int LAYOUT_LAYOUTDEVICEFUNTION = 3;

  private static final int LAYOUT_YOOSEEHOMEBANNERRV = 4;

  /**
   * SparseIntArray.get returns 0 for a missing key. Local ids therefore start at 1, and the "> 0"
   * checks below mean the layout belongs to this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    // R_2 layout ids are not final, so they cannot be case labels. This table translates them into
    // the final constants that the switch statements use.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.item_prinodex_home_banner_rv_normal, LAYOUT_ITEMYOOSEEHOMEBANNERRVNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.layout_dev_list_banner, LAYOUT_LAYOUTDEVLISTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.layout_device_funtion, LAYOUT_LAYOUTDEVICEFUNTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.prinodex_home_banner_rv, LAYOUT_YOOSEEHOMEBANNERRV);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose view has no tag is treated as an error rather than a miss, so it
      // throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMYOOSEEHOMEBANNERRVNORMAL: {
          // The tag must equal "layout/item_prinodex_home_banner_rv_normal_0" exactly. Any other
          // tag throws IllegalArgumentException naming the layout instead of falling through to
          // null; the other three cases follow the same rule.
          if ("layout/item_prinodex_home_banner_rv_normal_0".equals(tag)) {
            return new ItemPrinodexHomeBannerRvNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_prinodex_home_banner_rv_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEVLISTBANNER: {
          if ("layout/layout_dev_list_banner_0".equals(tag)) {
            return new LayoutDevListBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dev_list_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEVICEFUNTION: {
          if ("layout/layout_device_funtion_0".equals(tag)) {
            return new LayoutDeviceFuntionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_device_funtion is invalid. Received: " + tag);
        }
        case  LAYOUT_YOOSEEHOMEBANNERRV: {
          if ("layout/prinodex_home_banner_rv_0".equals(tag)) {
            return new PrinodexHomeBannerRvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prinodex_home_banner_rv is invalid. Received: " + tag);
        }
      }
    }
    // Layout ids that are not in the table end here with null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so once the tag check passes, this overload returns null for
      // every layout id.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from the table both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered. This returns "_all" for 0 and null for every other id, including
    // the BR ids 1 to 4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.landalia.base_gw_utils.DataBinderMapperImpl());
    result.add(new com.landalia.impl_webview.DataBinderMapperImpl());
    result.add(new com.landalia.lib_base_architecture.DataBinderMapperImpl());
    result.add(new com.landalia.widget_common.DataBinderMapperImpl());
    result.add(new com.fenrano.gw_dialog_business.DataBinderMapperImpl());
    result.add(new com.fenrano.widget_gw_business.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/item_prinodex_home_banner_rv_normal_0", R_2.layout.item_prinodex_home_banner_rv_normal);
      sKeys.put("layout/layout_dev_list_banner_0", R_2.layout.layout_dev_list_banner);
      sKeys.put("layout/layout_device_funtion_0", R_2.layout.layout_device_funtion);
      sKeys.put("layout/prinodex_home_banner_rv_0", R_2.layout.prinodex_home_banner_rv);
    }

    private InnerLayoutIdLookup() {}
  }
}
