/*
 * Maps layout resource ids to binding classes for eight widget layouts. `getDataBinder` turns an
 * `R.layout` id into a small local number through `INTERNAL_LAYOUT_ID_LOOKUP`. It then checks the
 * root view's tag against the exact tag string for that layout and constructs the matching
 * binding. A layout not in the table yields null. `getLayoutId` goes the other way, from tag
 * string to resource id, and `collectDependencies` adds the base adapters mapper. All shared state
 * is held in static tables that are filled once when the class loads.
 */
package com.peldania.lib_widget;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_widget.databinding.GwJalvovelWidgetDialogCommBindingImpl;
import com.peldania.lib_widget.databinding.GwJalvovelWidgetDialogCommonBindingImpl;
import com.peldania.lib_widget.databinding.GwJalvovelWidgetItemActionListBindingImpl;
import com.peldania.lib_widget.databinding.GwJalvovelWidgetItemCommListBindingImpl;
import com.peldania.lib_widget.databinding.GwJalvovelWidgetLayoutGuidePopupBindingImpl;
import com.peldania.lib_widget.databinding.GwJalvovelWidgetLayoutPopupCommBindingImpl;
import com.peldania.lib_widget.databinding.GwJalvovelWidgetPasswordInputBindingImpl;
import com.peldania.lib_widget.databinding.GwJalvovelWidgetViewTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because `SparseIntArray.get` returns 0 for a missing key, so 0 can stand
   * for "not one of these layouts".
   */
  private static final int LAYOUT_GWREOQOOWIDGETDIALOGCOMM = 1;

  private static final int LAYOUT_GWREOQOOWIDGETDIALOGCOMMON = 2;

  private static final int LAYOUT_GWREOQOOWIDGETITEMACTIONLIST = 3;

  private static final int LAYOUT_GWREOQOOWIDGETITEMCOMMLIST = 4;

  private static final int LAYOUT_GWREOQOOWIDGETLAYOUTGUIDEPOPUP = 5;

  private static final int LAYOUT_GWREOQOOWIDGETLAYOUTPOPUPCOMM = 6;

  private static final int LAYOUT_GWREOQOOWIDGETPASSWORDINPUT = 7;

  private static final int LAYOUT_GWREOQOOWIDGETVIEWTITLE = 8;

  /**
   * Capacity 8 matches the eight entries put below; each layout resource maps to a distinct local
   * id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peldania_widget_dialog_comm, LAYOUT_GWREOQOOWIDGETDIALOGCOMM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peldania_widget_dialog_common, LAYOUT_GWREOQOOWIDGETDIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peldania_widget_item_action_list, LAYOUT_GWREOQOOWIDGETITEMACTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peldania_widget_item_comm_list, LAYOUT_GWREOQOOWIDGETITEMCOMMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peldania_widget_layout_guide_popup, LAYOUT_GWREOQOOWIDGETLAYOUTGUIDEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peldania_widget_layout_popup_comm, LAYOUT_GWREOQOOWIDGETLAYOUTPOPUPCOMM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peldania_widget_password_input, LAYOUT_GWREOQOOWIDGETPASSWORDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peldania_widget_view_title, LAYOUT_GWREOQOOWIDGETVIEWTITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id that was never put above gives 0, fails the `> 0` test and falls
    // through to `return null`.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Bindings are matched by the root tag, so a known layout whose view carries no tag cannot
      // be matched and fails with a `RuntimeException`.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_GWREOQOOWIDGETDIALOGCOMM: {
          // The tag must equal this exact string; any other tag on a known layout throws
          // `IllegalArgumentException` instead of returning null, and the same rule holds in every
          // case below.
          if("layout/peldania_widget_dialog_comm_0".equals(tag)) {
            return new GwJalvovelWidgetDialogCommBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peldania_widget_dialog_comm is invalid. Received: " + tag);
        }
        case  LAYOUT_GWREOQOOWIDGETDIALOGCOMMON: {
          if("layout/peldania_widget_dialog_common_0".equals(tag)) {
            return new GwJalvovelWidgetDialogCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peldania_widget_dialog_common is invalid. Received: " + tag);
        }
        case  LAYOUT_GWREOQOOWIDGETITEMACTIONLIST: {
          if("layout/peldania_widget_item_action_list_0".equals(tag)) {
            return new GwJalvovelWidgetItemActionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peldania_widget_item_action_list is invalid. Received: " + tag);
        }
        case  LAYOUT_GWREOQOOWIDGETITEMCOMMLIST: {
          if("layout/peldania_widget_item_comm_list_0".equals(tag)) {
            return new GwJalvovelWidgetItemCommListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peldania_widget_item_comm_list is invalid. Received: " + tag);
        }
        case  LAYOUT_GWREOQOOWIDGETLAYOUTGUIDEPOPUP: {
          if("layout/peldania_widget_layout_guide_popup_0".equals(tag)) {
            return new GwJalvovelWidgetLayoutGuidePopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peldania_widget_layout_guide_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_GWREOQOOWIDGETLAYOUTPOPUPCOMM: {
          if("layout/peldania_widget_layout_popup_comm_0".equals(tag)) {
            return new GwJalvovelWidgetLayoutPopupCommBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peldania_widget_layout_popup_comm is invalid. Received: " + tag);
        }
        case  LAYOUT_GWREOQOOWIDGETPASSWORDINPUT: {
          if("layout/peldania_widget_password_input_0".equals(tag)) {
            return new GwJalvovelWidgetPasswordInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peldania_widget_password_input is invalid. Received: " + tag);
        }
        case  LAYOUT_GWREOQOOWIDGETVIEWTITLE: {
          if("layout/peldania_widget_view_title_0".equals(tag)) {
            return new GwJalvovelWidgetViewTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peldania_widget_view_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the lookup table, signalling that this mapper has no
    // binding for them.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root overload: a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout it still requires a tag on the first view, but it never constructs a
    // binding; past the check it always returns null.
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
    // A null tag is treated the same as an unknown tag and gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // `HashMap.get` returns null for an unknown tag, which is mapped to 0 instead of being
    // unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other `localId` returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds exactly one dependency, the data binding base adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * BR id table with a single entry, id 0 named `"_all"`.
   */
  public abstract static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keyed by the same tag strings that `getDataBinder` compares against. A new layout needs a
   * matching entry here, in `INTERNAL_LAYOUT_ID_LOOKUP` and in the switch.
   */
  public abstract static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/peldania_widget_dialog_comm_0", R.layout.peldania_widget_dialog_comm);
      sKeys.put("layout/peldania_widget_dialog_common_0", R.layout.peldania_widget_dialog_common);
      sKeys.put("layout/peldania_widget_item_action_list_0", R.layout.peldania_widget_item_action_list);
      sKeys.put("layout/peldania_widget_item_comm_list_0", R.layout.peldania_widget_item_comm_list);
      sKeys.put("layout/peldania_widget_layout_guide_popup_0", R.layout.peldania_widget_layout_guide_popup);
      sKeys.put("layout/peldania_widget_layout_popup_comm_0", R.layout.peldania_widget_layout_popup_comm);
      sKeys.put("layout/peldania_widget_password_input_0", R.layout.peldania_widget_password_input);
      sKeys.put("layout/peldania_widget_view_title_0", R.layout.peldania_widget_view_title);
    }
  }
}
