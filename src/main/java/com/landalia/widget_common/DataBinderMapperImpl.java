/*
 * Resolves this module's six data binding layouts to their binding classes. Layout resource ids
 * are first mapped to small local codes from 1 to 6. The view's tag, of the form
 * "layout/<name>_0", is then checked against the expected one before the matching binding is
 * built. getLayoutId works the other way, turning such a tag back into a resource id. Two static
 * nested tables hold the tag and variable-name lookups, and each is filled once when its class
 * loads.
 */
package com.landalia.widget_common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.widget_common.databinding.LayoutGuideViewBindingImpl;
import com.landalia.widget_common.databinding.ViewCommonTitleBindingImpl;
import com.landalia.widget_common.databinding.PrinodexViewAiDefinitionPopupItemBindingImpl;
import com.landalia.widget_common.databinding.PrinodexViewAiDefinitionProgressBindingImpl;
import com.landalia.widget_common.databinding.PrinodexViewAnimalItemBindingImpl;
import com.landalia.widget_common.databinding.PrinodexViewAnimalPathBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTGUIDEVIEW = 1;

  private static final int LAYOUT_VIEWCOMMONTITLE = 2;

  private static final int LAYOUT_YOOSEEVIEWAIDEFINITIONPOPUPITEM = 3;

  private static final int LAYOUT_YOOSEEVIEWAIDEFINITIONPROGRESS = 4;

  private static final int LAYOUT_YOOSEEVIEWANIMALITEM = 5;

  private static final int LAYOUT_YOOSEEVIEWANIMALPATH = 6;

  /**
   * Sized for the six entries. A missing key reads back as 0, which no local code uses, so 0 means
   * the layout does not belong to this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_guide_view, LAYOUT_LAYOUTGUIDEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_common_title, LAYOUT_VIEWCOMMONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prinodex_view_ai_definition_popup_item, LAYOUT_YOOSEEVIEWAIDEFINITIONPOPUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prinodex_view_ai_definition_progress, LAYOUT_YOOSEEVIEWAIDEFINITIONPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prinodex_view_animal_item, LAYOUT_YOOSEEVIEWANIMALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prinodex_view_animal_path, LAYOUT_YOOSEEVIEWANIMALPATH);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the mappers of the modules this one depends on, so their layouts and variables can be
    // resolved alongside this module's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.landalia.base_gw_utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so the SparseArray returns null for every other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.view_common_title maps to 2, so the view must carry the tag
    // "layout/view_common_title_0" to get a ViewCommonTitleBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout that this table does not hold reads as 0 and falls through to return null without
    // touching the view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view from a known layout with no tag is treated as an error rather than a miss, so this
      // throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTGUIDEVIEW: {
          if ("layout/layout_guide_view_0".equals(tag)) {
            return new LayoutGuideViewBindingImpl(bindingComponent, view);
          }
          // Any tag other than the one expected for this layout fails here, and the message
          // includes the tag that was received.
          throw new IllegalArgumentException("The tag for layout_guide_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMMONTITLE: {
          if ("layout/view_common_title_0".equals(tag)) {
            return new ViewCommonTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_common_title is invalid. Received: " + tag);
        }
        case  LAYOUT_YOOSEEVIEWAIDEFINITIONPOPUPITEM: {
          if ("layout/prinodex_view_ai_definition_popup_item_0".equals(tag)) {
            return new PrinodexViewAiDefinitionPopupItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for prinodex_view_ai_definition_popup_item is invalid. Received: " + tag);
        }
        case  LAYOUT_YOOSEEVIEWAIDEFINITIONPROGRESS: {
          if ("layout/prinodex_view_ai_definition_progress_0".equals(tag)) {
            return new PrinodexViewAiDefinitionProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for prinodex_view_ai_definition_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_YOOSEEVIEWANIMALITEM: {
          if ("layout/prinodex_view_animal_item_0".equals(tag)) {
            return new PrinodexViewAnimalItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for prinodex_view_animal_item is invalid. Received: " + tag);
        }
        case  LAYOUT_YOOSEEVIEWANIMALPATH: {
          if ("layout/prinodex_view_animal_path_0".equals(tag)) {
            return new PrinodexViewAnimalPathBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for prinodex_view_animal_path is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts outside this module.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same "not found" value the layout table uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and only for this module's layouts. None of the six is
    // handled as a multi-view binding, so every path that does not throw returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class InnerBrLookup {
    /**
     * Maps variable ids to names and holds only the entry for 0.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tags that getDataBinder compares against, so renaming a layout means
     * changing both places.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/layout_guide_view_0", R.layout.layout_guide_view);
      sKeys.put("layout/view_common_title_0", R.layout.view_common_title);
      sKeys.put("layout/prinodex_view_ai_definition_popup_item_0", R.layout.prinodex_view_ai_definition_popup_item);
      sKeys.put("layout/prinodex_view_ai_definition_progress_0", R.layout.prinodex_view_ai_definition_progress);
      sKeys.put("layout/prinodex_view_animal_item_0", R.layout.prinodex_view_animal_item);
      sKeys.put("layout/prinodex_view_animal_path_0", R.layout.prinodex_view_animal_path);
    }

    private InnerLayoutIdLookup() {}
  }
}
