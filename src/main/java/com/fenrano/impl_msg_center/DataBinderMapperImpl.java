/*
 * Turns this package's three bound layouts into their generated binding objects, and turns
 * root-view tags back into layout ids. getDataBinder first maps a layout resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local constant. It then requires the root view's tag to equal the
 * matching string, such as 'layout/activity_msg_info_0', before constructing the binding.
 * getLayoutId does the opposite lookup, from tag to resource id, through InnerLayoutIdLookup.
 * collectDependencies hands back mappers from other packages, and convertBrIdToString names
 * variable ids from InnerBrLookup.
 */
package com.fenrano.impl_msg_center;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrano.impl_msg_center.databinding.ActivityMessageCenterBindingImpl;
import com.fenrano.impl_msg_center.databinding.ActivityMsgInfoBindingImpl;
import com.fenrano.impl_msg_center.databinding.LayoutRecyclerViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMESSAGECENTER = 1;

  private static final int LAYOUT_ACTIVITYMSGINFO = 2;

  private static final int LAYOUT_LAYOUTRECYCLERVIEW = 3;

  /**
   * Maps each layout resource id of this package to a local constant from 1 to 3. An unknown id
   * reads back as the SparseIntArray default 0, which getDataBinder treats as a layout it does not
   * handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrano.impl_msg_center.R.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrano.impl_msg_center.R.layout.activity_msg_info, LAYOUT_ACTIVITYMSGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrano.impl_msg_center.R.layout.layout_recycler_view, LAYOUT_LAYOUTRECYCLERVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.landalia.base_gw_utils.DataBinderMapperImpl());
    result.add(new com.landalia.lib_base_architecture.DataBinderMapperImpl());
    result.add(new com.landalia.widget_common.DataBinderMapperImpl());
    result.add(new com.fenrano.gw_dialog_business.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.activity_msg_info gives 2, which selects the ActivityMsgInfoBindingImpl
    // case, but only when the root tag equals 'layout/activity_msg_info_0'; any other tag throws
    // IllegalArgumentException.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMESSAGECENTER: {
          if ("layout/activity_message_center_0".equals(tag)) {
            return new ActivityMessageCenterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMSGINFO: {
          if ("layout/activity_msg_info_0".equals(tag)) {
            return new ActivityMsgInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECYCLERVIEW: {
          if ("layout/layout_recycler_view_0".equals(tag)) {
            return new LayoutRecyclerViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_recycler_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check in getDataBinder: a known tag gives its layout resource id, and an
    // unknown or null tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // With no views there is no tag to inspect. For the layouts here, the method only checks that
    // views[0] has a tag and then returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // Only id 0 is registered, so BR.vm (4) or any other id yields null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_message_center_0", com.fenrano.impl_msg_center.R.layout.activity_message_center);
      sKeys.put("layout/activity_msg_info_0", com.fenrano.impl_msg_center.R.layout.activity_msg_info);
      sKeys.put("layout/layout_recycler_view_0", com.fenrano.impl_msg_center.R.layout.layout_recycler_view);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
