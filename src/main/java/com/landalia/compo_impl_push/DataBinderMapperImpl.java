/*
 * Maps this module's two data-binding layouts to their binding classes, and maps tags and variable
 * ids back to names. A layout resource id is first turned into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the expected layout tag
 * before the matching binding is built. collectDependencies lists the mappers of seven other
 * modules so that their layouts can be resolved beside these.
 */
package com.landalia.compo_impl_push;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_push.databinding.ActivityReceiveCallBindingImpl;
import com.landalia.compo_impl_push.databinding.ActivityTransparentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean a layout this module does not own.
   */
  private static final int LAYOUT_ACTIVITYRECEIVECALL = 1;

  private static final int LAYOUT_ACTIVITYTRANSPARENT = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_push.R.layout.activity_receive_call, LAYOUT_ACTIVITYRECEIVECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_push.R.layout.activity_transparent, LAYOUT_ACTIVITYTRANSPARENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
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

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id from another module looks up as 0 and falls through to the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the layout cannot be confirmed, so this fails fast instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYRECEIVECALL: {
          // Only the exact tag "layout/activity_receive_call_0" is accepted; a view with this
          // layout id but any other tag throws.
          if ("layout/activity_receive_call_0".equals(tag)) {
            return new ActivityReceiveCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_receive_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSPARENT: {
          if ("layout/activity_transparent_0".equals(tag)) {
            return new ActivityTransparentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transparent is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0; for example, "layout/other_0" misses the map and
    // returns 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // In the multi-view form only the first view's tag is checked, and the method returns null for
    // every layout, known or not.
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
    // SparseArray.get gives null for any id other than 0, which is the only entry in
    // InnerBrLookup.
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_receive_call_0", com.landalia.compo_impl_push.R.layout.activity_receive_call);
      sKeys.put("layout/activity_transparent_0", com.landalia.compo_impl_push.R.layout.activity_transparent);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
