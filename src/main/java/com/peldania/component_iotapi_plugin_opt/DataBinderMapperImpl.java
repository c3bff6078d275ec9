/*
 * Answers the data binding runtime's layout and variable-name lookups for this module, and
 * collectDependencies lists seven other modules' mappers for the runtime to consult as well.
 * INTERNAL_LAYOUT_ID_LOOKUP is private and never filled, so both getDataBinder overloads always
 * return null; getLayoutId and convertBrIdToString read public tables that the static blocks fill
 * with no layouts and two variable names.
 */
package com.peldania.component_iotapi_plugin_opt;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.peldania.lib_base_architecture.DataBinderMapperImpl());
    result.add(new com.peldania.lib_widget.DataBinderMapperImpl());
    result.add(new com.landalia.compo_impl_account.DataBinderMapperImpl());
    result.add(new com.landalia.compo_impl_config_net.DataBinderMapperImpl());
    result.add(new com.landalia.impl_webview.DataBinderMapperImpl());
    result.add(new com.prinodex.impl_main.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, and no key is ever put into this private
    // lookup, so the branch is skipped and null follows.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An absent tag gives null from HashMap.get; it becomes 0 here instead of being unboxed into a
    // NullPointerException.
    Integer tmpVal = IotapiLayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is read, which would otherwise throw.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id not put into brIdStrings.
    return IotapiBrIdLookup.brIdStrings.get(localId);
  }

  public abstract static class IotapiLayoutIdLookup {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public abstract static class IotapiBrIdLookup {
    public static final SparseArray<String> brIdStrings = new SparseArray<String>(2);

    static {
      brIdStrings.put(0, "_all");
      brIdStrings.put(1, "pcLoginActivity");
    }
  }
}
