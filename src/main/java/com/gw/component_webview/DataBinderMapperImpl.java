/*
 * Turns the three layouts of this module into their generated binding classes and lists four
 * library mappers. A layout id is first mapped to a local constant from 1 to 3 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's tag against the expected
 * string before it builds the binding. getLayoutId goes the other way, from that tag string to the
 * layout id, so the tag strings in both places must stay identical. Layout ids that are not
 * registered give null or 0.
 */
package com.gw.component_webview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gw.component_webview.databinding.WebviewActivityCommWebviewBindingImpl;
import com.gw.component_webview.databinding.WebviewActivityFragWebviewBindingImpl;
import com.gw.component_webview.databinding.WebviewFragmentWebViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because 0 is what SparseIntArray.get returns for an unknown layout, and
   * getDataBinder treats only values above 0 as known.
   */
  private static final int LAYOUT_WEBVIEWACTIVITYCOMMWEBVIEW = 1;

  private static final int LAYOUT_WEBVIEWACTIVITYFRAGWEBVIEW = 2;

  private static final int LAYOUT_WEBVIEWFRAGMENTWEBVIEW = 3;

  /**
   * Filled once by the static block below; maps R.layout ids to the local constants switched on in
   * getDataBinder.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_activity_comm_webview, LAYOUT_WEBVIEWACTIVITYCOMMWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_activity_frag_webview, LAYOUT_WEBVIEWACTIVITYFRAGWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_fragment_web_view, LAYOUT_WEBVIEWFRAGMENTWEBVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Creates four new library mappers on each call, always in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.peldania.lib_base_architecture.DataBinderMapperImpl());
    result.add(new com.peldania.lib_webview.DataBinderMapperImpl());
    result.add(new com.peldania.lib_widget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.webview_fragment_web_view gives 3 and selects the third case; any id not
    // registered above gives 0, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root has no tag cannot be matched to a variant, so it throws instead
      // of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_WEBVIEWACTIVITYCOMMWEBVIEW: {
          // Only this exact tag is accepted, and the same holds in the two cases below; any other
          // tag throws IllegalArgumentException naming the received value.
          if ("layout/webview_activity_comm_webview_0".equals(tag)) {
            return new WebviewActivityCommWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for webview_activity_comm_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWACTIVITYFRAGWEBVIEW: {
          if ("layout/webview_activity_frag_webview_0".equals(tag)) {
            return new WebviewActivityFragWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for webview_activity_frag_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWFRAGMENTWEBVIEW: {
          if ("layout/webview_fragment_web_view_0".equals(tag)) {
            return new WebviewFragmentWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for webview_fragment_web_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, this path only checks the first view's tag and then returns null; it
    // never builds a binding from an array.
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
    // Null returns 0 without touching the map, since HashMap would accept a null key.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = WebviewLayoutIdLookup.webviewLayoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; every other id returns null.
    return WebviewBindingNameLookup.webviewBindingNameById.get(localId);
  }

  public abstract static class WebviewBindingNameLookup {
    public static final SparseArray<String> webviewBindingNameById = new SparseArray<String>(1);

    static {
      webviewBindingNameById.put(0, "_all");
    }
  }

  public abstract static class WebviewLayoutIdLookup {
    /**
     * Sized for its three entries, which the static block adds the first time the class is used.
     */
    public static final HashMap<String, Integer> webviewLayoutIdsByName = new HashMap<String, Integer>(3);

    static {
      // Keys must equal the tag strings checked in getDataBinder. For example,
      // "layout/webview_fragment_web_view_0" gives R.layout.webview_fragment_web_view.
      webviewLayoutIdsByName.put("layout/webview_activity_comm_webview_0", R.layout.webview_activity_comm_webview);
      webviewLayoutIdsByName.put("layout/webview_activity_frag_webview_0", R.layout.webview_activity_frag_webview);
      webviewLayoutIdsByName.put("layout/webview_fragment_web_view_0", R.layout.webview_fragment_web_view);
    }
  }
}
