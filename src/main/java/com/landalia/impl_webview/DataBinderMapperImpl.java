/*
 * Maps this module's four data-binding layouts to their generated binding classes. A global layout
 * id is first turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root
 * view's tag must then equal the expected "layout/<name>_0" string before a binding is built.
 * collectDependencies returns the mappers of six other modules, so the data-binding runtime can
 * consult them as well. The inner lookups answer the reverse questions: tag string to layout id,
 * and binding id to name.
 */
package com.landalia.impl_webview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_webview.databinding.ActivityWebviewBindingImpl;
import com.landalia.impl_webview.databinding.FragmentShoppingMallBindingImpl;
import com.landalia.impl_webview.databinding.FragmentWebViewBindingImpl;
import com.landalia.impl_webview.databinding.PrinodexDialogEquityOptWebviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 so that 0 can mean "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYWEBVIEW = 1;

  private static final int LAYOUT_FRAGMENTSHOPPINGMALL = 2;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 3;

  private static final int LAYOUT_YOOSEEDIALOGEQUITYOPTWEBVIEW = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.impl_webview.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.impl_webview.R.layout.fragment_shopping_mall, LAYOUT_FRAGMENTSHOPPINGMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.impl_webview.R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.impl_webview.R.layout.prinodex_dialog_equity_opt_webview, LAYOUT_YOOSEEDIALOGEQUITYOPTWEBVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six mappers added below.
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
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an id from another module skips the
    // switch and ends in null. For example, R.layout.fragment_web_view (2131493457) maps to 3, and
    // the view's tag must then be "layout/fragment_web_view_0".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(bindingComponent, view);
          }
          // A tag that names a different layout or variant throws instead of returning null.
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPPINGMALL: {
          if("layout/fragment_shopping_mall_0".equals(tag)) {
            return new FragmentShoppingMallBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_mall is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if("layout/fragment_web_view_0".equals(tag)) {
            return new FragmentWebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_YOOSEEDIALOGEQUITYOPTWEBVIEW: {
          if("layout/prinodex_dialog_equity_opt_webview_0".equals(tag)) {
            return new PrinodexDialogEquityOptWebviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for prinodex_dialog_equity_opt_webview is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or a tag not found in InnerLayoutIdLookup, yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a known layout with a tagged first view ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * This lookup holds only id 0, mapped to "_all". convertBrIdToString therefore returns null for
   * every other id, including logoVM and vm from BR.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  /**
   * This is the reverse of the tag checks in getDataBinder: the same four tag strings, each mapped
   * to its R.layout id.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_webview_0", com.landalia.impl_webview.R.layout.activity_webview);
      sKeys.put("layout/fragment_shopping_mall_0", com.landalia.impl_webview.R.layout.fragment_shopping_mall);
      sKeys.put("layout/fragment_web_view_0", com.landalia.impl_webview.R.layout.fragment_web_view);
      sKeys.put("layout/prinodex_dialog_equity_opt_webview_0", com.landalia.impl_webview.R.layout.prinodex_dialog_equity_opt_webview);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
