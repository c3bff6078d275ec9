/*
 * Maps this module's ten data-binding layouts to their binding classes and back. getDataBinder
 * turns a layout resource id into a dense local id through INTERNAL_LAYOUT_ID_LOOKUP, checks the
 * root view's tag against the expected layout/<name>_0 string and constructs the matching
 * BindingImpl. getLayoutId runs the reverse direction, from tag to resource id, through
 * InnerLayoutIdLookup. collectDependencies names the mappers of four other modules, and
 * convertBrIdToString covers the single BR id 0.
 */
package com.peldania.component_family;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldania.component_family.databinding.FamilyDialogAddDevSuccessBindingImpl;
import com.peldania.component_family.databinding.FamilyDialogDevShareDetailBindingImpl;
import com.peldania.component_family.databinding.FamilyFragmentDeviceBindingImpl;
import com.peldania.component_family.databinding.FamilyFragmentDeviceEmptyBindingImpl;
import com.peldania.component_family.databinding.FamilyFragmentFamilyBindingImpl;
import com.peldania.component_family.databinding.FamilyFragmentSceneBindingImpl;
import com.peldania.component_family.databinding.FamilyFragmentSceneEmptyBindingImpl;
import com.peldania.component_family.databinding.FamilyItemDeviceListBindingImpl;
import com.peldania.component_family.databinding.FamilyPopupItemMenuBindingImpl;
import com.peldania.component_family.databinding.FamilyTitleListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 10 and must stay above zero. SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder treats 0 as a layout this mapper does not own.
   */
  private static final int LAYOUT_FAMILYDIALOGADDDEVSUCCESS = 1;

  private static final int LAYOUT_FAMILYDIALOGDEVSHAREDETAIL = 2;

  private static final int LAYOUT_FAMILYFRAGMENTDEVICE = 3;

  private static final int LAYOUT_FAMILYFRAGMENTDEVICEEMPTY = 4;

  private static final int LAYOUT_FAMILYFRAGMENTFAMILY = 5;

  private static final int LAYOUT_FAMILYFRAGMENTSCENE = 6;

  private static final int LAYOUT_FAMILYFRAGMENTSCENEEMPTY = 7;

  private static final int LAYOUT_FAMILYITEMDEVICELIST = 8;

  private static final int LAYOUT_FAMILYPOPUPITEMMENU = 9;

  private static final int LAYOUT_FAMILYTITLELISTITEM = 10;

  /**
   * Key is the R.layout resource id and value the local id; the capacity of 10 matches the ten
   * entries below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // R.layout.family_pull_2_refresh_header has no entry, so this mapper never builds a binding
    // for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_dialog_add_dev_success, LAYOUT_FAMILYDIALOGADDDEVSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_dialog_dev_share_detail, LAYOUT_FAMILYDIALOGDEVSHAREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_fragment_device, LAYOUT_FAMILYFRAGMENTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_fragment_device_empty, LAYOUT_FAMILYFRAGMENTDEVICEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_fragment_family, LAYOUT_FAMILYFRAGMENTFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_fragment_scene, LAYOUT_FAMILYFRAGMENTSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_fragment_scene_empty, LAYOUT_FAMILYFRAGMENTSCENEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_item_device_list, LAYOUT_FAMILYITEMDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_popup_item_menu, LAYOUT_FAMILYPOPUPITEMMENU);
    // Adding a layout needs three things: an entry here, a matching key in InnerLayoutIdLookup and
    // a case in getDataBinder. If any one is missing, the layout is left unresolved in that
    // direction.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_title_list_item, LAYOUT_FAMILYTITLELISTITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 fits the four mappers added. The returned mappers sit alongside this one,
    // so layouts defined in those modules are resolved through them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.peldania.lib_base_architecture.DataBinderMapperImpl());
    result.add(new com.peldania.lib_webview.DataBinderMapperImpl());
    result.add(new com.peldania.lib_widget.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when the layout id is not one of the ten, and throws when the view has no tag or
   * has a tag for another layout. Example: layoutId R.layout.family_fragment_device maps to 3, so
   * a view tagged layout/family_fragment_device_0 yields a FamilyFragmentDeviceBindingImpl. The
   * same view tagged layout/family_fragment_scene_0 raises IllegalArgumentException instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is recognised, so an untagged view of an unknown layout
      // still falls through to null rather than throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local id from 1 to 10 has a case here, and each case either returns a binding or
      // throws.
      switch(localizedLayoutId) {
        case  LAYOUT_FAMILYDIALOGADDDEVSUCCESS: {
          // Only the exact string layout/family_dialog_add_dev_success_0 is accepted. Calling
          // equals on the literal lets a non-String tag fail the match without needing a cast.
          if("layout/family_dialog_add_dev_success_0".equals(tag)) {
            return new FamilyDialogAddDevSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_dialog_add_dev_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYDIALOGDEVSHAREDETAIL: {
          if("layout/family_dialog_dev_share_detail_0".equals(tag)) {
            return new FamilyDialogDevShareDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_dialog_dev_share_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYFRAGMENTDEVICE: {
          if("layout/family_fragment_device_0".equals(tag)) {
            return new FamilyFragmentDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_fragment_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYFRAGMENTDEVICEEMPTY: {
          if("layout/family_fragment_device_empty_0".equals(tag)) {
            return new FamilyFragmentDeviceEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_fragment_device_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYFRAGMENTFAMILY: {
          if("layout/family_fragment_family_0".equals(tag)) {
            return new FamilyFragmentFamilyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_fragment_family is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYFRAGMENTSCENE: {
          if("layout/family_fragment_scene_0".equals(tag)) {
            return new FamilyFragmentSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_fragment_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYFRAGMENTSCENEEMPTY: {
          if("layout/family_fragment_scene_empty_0".equals(tag)) {
            return new FamilyFragmentSceneEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_fragment_scene_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYITEMDEVICELIST: {
          if("layout/family_item_device_list_0".equals(tag)) {
            return new FamilyItemDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_item_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYPOPUPITEMMENU: {
          if("layout/family_popup_item_menu_0".equals(tag)) {
            return new FamilyPopupItemMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_popup_item_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYTITLELISTITEM: {
          if("layout/family_title_list_item_0".equals(tag)) {
            return new FamilyTitleListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_title_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, that is, when the lookup
    // result is 0.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to a layout resource id. For example,
   * layout/family_item_device_list_0 returns R.layout.family_item_device_list, while a null tag or
   * any string outside the ten keys returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-root variant. A null or empty array gives null, and a known layout whose first view
   * lacks a tag throws. Otherwise the result is null for every layout, since none of the ten has a
   * branch that builds a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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

  /**
   * Only id 0 maps to a name, _all; any other id yields null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the BR id-to-name table read by convertBrIdToString; its capacity of 1 matches its
   * single entry.
   */
  public abstract static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId. Its ten keys are the same strings getDataBinder compares
   * against, so a change to one must be mirrored in the other.
   */
  public abstract static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/family_dialog_add_dev_success_0", R.layout.family_dialog_add_dev_success);
      sKeys.put("layout/family_dialog_dev_share_detail_0", R.layout.family_dialog_dev_share_detail);
      sKeys.put("layout/family_fragment_device_0", R.layout.family_fragment_device);
      sKeys.put("layout/family_fragment_device_empty_0", R.layout.family_fragment_device_empty);
      sKeys.put("layout/family_fragment_family_0", R.layout.family_fragment_family);
      sKeys.put("layout/family_fragment_scene_0", R.layout.family_fragment_scene);
      sKeys.put("layout/family_fragment_scene_empty_0", R.layout.family_fragment_scene_empty);
      sKeys.put("layout/family_item_device_list_0", R.layout.family_item_device_list);
      sKeys.put("layout/family_popup_item_menu_0", R.layout.family_popup_item_menu);
      sKeys.put("layout/family_title_list_item_0", R.layout.family_title_list_item);
    }
  }
}
