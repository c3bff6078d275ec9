/*
 * Maps this module's data-bound layouts to their binding classes for the Android data binding
 * library. A layout resource id is first turned into a small internal id through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the expected
 * "layout/<name>_0" string, and only after that is the matching binding built. InnerLayoutIdLookup
 * holds the same 16 layouts keyed by those tag strings, for the reverse lookup. Ids this module
 * does not know give null or 0, and collectDependencies returns mappers from three other modules.
 * All tables are static and are filled once, when each class is first initialised.
 */
package com.peldania.component_device_share;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldania.component_device_share.databinding.DevShareActivityBindingImpl;
import com.peldania.component_device_share.databinding.DevShareActivityManagerBindingImpl;
import com.peldania.component_device_share.databinding.DevShareActivityManagerOwnerBindingImpl;
import com.peldania.component_device_share.databinding.DevShareActivityManagerVisitorBindingImpl;
import com.peldania.component_device_share.databinding.DevShareActivityPermissionSettingBindingImpl;
import com.peldania.component_device_share.databinding.DevShareActivityQrcodeShareBindingImpl;
import com.peldania.component_device_share.databinding.DevShareDialogUserListBindingImpl;
import com.peldania.component_device_share.databinding.DevShareFragmentDevListBindingImpl;
import com.peldania.component_device_share.databinding.DevShareFragmentShare2UserBindingImpl;
import com.peldania.component_device_share.databinding.DevShareItemDeviceListBindingImpl;
import com.peldania.component_device_share.databinding.DevShareItemNearShareListBindingImpl;
import com.peldania.component_device_share.databinding.DevShareItemUserListDialogBindingImpl;
import com.peldania.component_device_share.databinding.DevShareManagerItemContentBindingImpl;
import com.peldania.component_device_share.databinding.DevSharePermissionItemFunctionBindingImpl;
import com.peldania.component_device_share.databinding.DevSharePermissionItemTitleBindingImpl;
import com.peldania.component_device_share.databinding.DevShareVisitorItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 16 with no gaps. The value 0 is left unused because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder treats any value
   * above 0 as a known layout. Adding a layout needs a new number here, an entry in both lookup
   * tables and a case in the switch.
   */
  private static final int LAYOUT_DEVSHAREACTIVITY = 1;

  private static final int LAYOUT_DEVSHAREACTIVITYMANAGER = 2;

  private static final int LAYOUT_DEVSHAREACTIVITYMANAGEROWNER = 3;

  private static final int LAYOUT_DEVSHAREACTIVITYMANAGERVISITOR = 4;

  private static final int LAYOUT_DEVSHAREACTIVITYPERMISSIONSETTING = 5;

  private static final int LAYOUT_DEVSHAREACTIVITYQRCODESHARE = 6;

  private static final int LAYOUT_DEVSHAREDIALOGUSERLIST = 7;

  private static final int LAYOUT_DEVSHAREFRAGMENTDEVLIST = 8;

  private static final int LAYOUT_DEVSHAREFRAGMENTSHARE2USER = 9;

  private static final int LAYOUT_DEVSHAREITEMDEVICELIST = 10;

  private static final int LAYOUT_DEVSHAREITEMNEARSHARELIST = 11;

  private static final int LAYOUT_DEVSHAREITEMUSERLISTDIALOG = 12;

  private static final int LAYOUT_DEVSHAREMANAGERITEMCONTENT = 13;

  private static final int LAYOUT_DEVSHAREPERMISSIONITEMFUNCTION = 14;

  private static final int LAYOUT_DEVSHAREPERMISSIONITEMTITLE = 15;

  /**
   * Highest internal id; the switch has one case for each of the 16 values.
   */
  private static final int LAYOUT_DEVSHAREVISITORITEM = 16;

  /**
   * Keys are R.layout resource ids and values are the internal ids above, one entry per bound
   * layout, so 16 in all.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // The order of these puts does not matter, since lookups go by key. Each internal id must
    // appear once so that every case in the switch stays reachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dev_share_activity, LAYOUT_DEVSHAREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dev_share_activity_manager, LAYOUT_DEVSHAREACTIVITYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dev_share_activity_manager_owner, LAYOUT_DEVSHAREACTIVITYMANAGEROWNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dev_share_activity_manager_visitor, LAYOUT_DEVSHAREACTIVITYMANAGERVISITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dev_share_activity_permission_setting, LAYOUT_DEVSHAREACTIVITYPERMISSIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dev_share_activity_qrcode_share, LAYOUT_DEVSHAREACTIVITYQRCODESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dev_share_dialog_user_list, LAYOUT_DEVSHAREDIALOGUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dev_share_fragment_dev_list, LAYOUT_DEVSHAREFRAGMENTDEVLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dev_share_fragment_share_2_user, LAYOUT_DEVSHAREFRAGMENTSHARE2USER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dev_share_item_device_list, LAYOUT_DEVSHAREITEMDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dev_share_item_near_share_list, LAYOUT_DEVSHAREITEMNEARSHARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dev_share_item_user_list_dialog, LAYOUT_DEVSHAREITEMUSERLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dev_share_manager_item_content, LAYOUT_DEVSHAREMANAGERITEMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dev_share_permission_item_function, LAYOUT_DEVSHAREPERMISSIONITEMFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dev_share_permission_item_title, LAYOUT_DEVSHAREPERMISSIONITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dev_share_visitor_item, LAYOUT_DEVSHAREVISITORITEM);
  }

  /**
   * Builds the binding for a single root view. An unknown layout id returns null without throwing,
   * while a known id with a missing or mismatched tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table comes back as 0 and goes straight to the final return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to this module; a known layout whose view
      // has no tag fails at once with a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, and the string literal is compared with equals,
      // so a tag of any non-String type never matches. For example,
      // R.layout.dev_share_item_device_list maps to 10. Case LAYOUT_DEVSHAREITEMDEVICELIST then
      // expects "layout/dev_share_item_device_list_0", and that tag yields a new
      // DevShareItemDeviceListBindingImpl. Any other tag throws IllegalArgumentException naming
      // the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_DEVSHAREACTIVITY: {
          if ("layout/dev_share_activity_0".equals(tag)) {
            return new DevShareActivityBindingImpl(component, view);
          }
          // A known layout with any tag other than the expected string ends here, so no binding is
          // built on a view whose tag does not match.
          throw new IllegalArgumentException("The tag for dev_share_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVSHAREACTIVITYMANAGER: {
          if ("layout/dev_share_activity_manager_0".equals(tag)) {
            return new DevShareActivityManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dev_share_activity_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVSHAREACTIVITYMANAGEROWNER: {
          if ("layout/dev_share_activity_manager_owner_0".equals(tag)) {
            return new DevShareActivityManagerOwnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dev_share_activity_manager_owner is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVSHAREACTIVITYMANAGERVISITOR: {
          if ("layout/dev_share_activity_manager_visitor_0".equals(tag)) {
            return new DevShareActivityManagerVisitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dev_share_activity_manager_visitor is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVSHAREACTIVITYPERMISSIONSETTING: {
          if ("layout/dev_share_activity_permission_setting_0".equals(tag)) {
            return new DevShareActivityPermissionSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dev_share_activity_permission_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVSHAREACTIVITYQRCODESHARE: {
          if ("layout/dev_share_activity_qrcode_share_0".equals(tag)) {
            return new DevShareActivityQrcodeShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dev_share_activity_qrcode_share is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVSHAREDIALOGUSERLIST: {
          if ("layout/dev_share_dialog_user_list_0".equals(tag)) {
            return new DevShareDialogUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dev_share_dialog_user_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVSHAREFRAGMENTDEVLIST: {
          if ("layout/dev_share_fragment_dev_list_0".equals(tag)) {
            return new DevShareFragmentDevListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dev_share_fragment_dev_list is invalid. Received: " + tag);
        }
        // The tag keeps the layout name as written, digits and underscores included. So
        // dev_share_fragment_share_2_user expects "layout/dev_share_fragment_share_2_user_0",
        // while the constant drops the underscores to LAYOUT_DEVSHAREFRAGMENTSHARE2USER.
        case  LAYOUT_DEVSHAREFRAGMENTSHARE2USER: {
          if ("layout/dev_share_fragment_share_2_user_0".equals(tag)) {
            return new DevShareFragmentShare2UserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dev_share_fragment_share_2_user is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVSHAREITEMDEVICELIST: {
          if ("layout/dev_share_item_device_list_0".equals(tag)) {
            return new DevShareItemDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dev_share_item_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVSHAREITEMNEARSHARELIST: {
          if ("layout/dev_share_item_near_share_list_0".equals(tag)) {
            return new DevShareItemNearShareListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dev_share_item_near_share_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVSHAREITEMUSERLISTDIALOG: {
          if ("layout/dev_share_item_user_list_dialog_0".equals(tag)) {
            return new DevShareItemUserListDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dev_share_item_user_list_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVSHAREMANAGERITEMCONTENT: {
          if ("layout/dev_share_manager_item_content_0".equals(tag)) {
            return new DevShareManagerItemContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dev_share_manager_item_content is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVSHAREPERMISSIONITEMFUNCTION: {
          if ("layout/dev_share_permission_item_function_0".equals(tag)) {
            return new DevSharePermissionItemFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dev_share_permission_item_function is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVSHAREPERMISSIONITEMTITLE: {
          if ("layout/dev_share_permission_item_title_0".equals(tag)) {
            return new DevSharePermissionItemTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dev_share_permission_item_title is invalid. Received: " + tag);
        }
        // This is the last case. Every internal id from 1 to 16 has a case that either returns or
        // throws, so no value from the lookup falls out of the switch.
        case  LAYOUT_DEVSHAREVISITORITEM: {
          if ("layout/dev_share_visitor_item_0".equals(tag)) {
            return new DevShareVisitorItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dev_share_visitor_item is invalid. Received: " + tag);
        }
      }
    }
    // Only layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP reach this line, since each case above
    // returns or throws.
    return null;
  }

  /**
   * Variant for a layout given as several root views. It returns null for a null or empty array,
   * and after the tag check it returns null for every layout id, because no case here builds a
   * binding from more than one view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns before the lookup, so views[0] is never read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, so a caller cannot tell them apart.
    if (tag == null) {
      return 0;
    }
    // This is the reverse of getDataBinder, from tag string to resource id. For example,
    // "layout/dev_share_activity_0" gives R.layout.dev_share_activity.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when an entry is found. A missing tag gives 0, the same "not
    // found" value that SparseIntArray returns in getDataBinder.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // InnerBrLookup holds only id 0, so 0 gives "_all" and SparseArray.get returns null for every
    // other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // A new instance of each mapper is created on every call; nothing is cached here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.peldania.lib_base_architecture.DataBinderMapperImpl());
    result.add(new com.peldania.lib_widget.DataBinderMapperImpl());
    return result;
  }

  /**
   * The BR id table has one entry, hence capacity 1.
   */
  public abstract static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the same 16 layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by the tag strings that
   * getDataBinder expects. A layout renamed in one table has to be renamed in the other table and
   * in its switch case.
   */
  public abstract static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Every key is "layout/" followed by the layout name and "_0". If a key differed from the
      // string in the matching switch case, getLayoutId and getDataBinder would disagree.
      sKeys.put("layout/dev_share_activity_0", R.layout.dev_share_activity);
      sKeys.put("layout/dev_share_activity_manager_0", R.layout.dev_share_activity_manager);
      sKeys.put("layout/dev_share_activity_manager_owner_0", R.layout.dev_share_activity_manager_owner);
      sKeys.put("layout/dev_share_activity_manager_visitor_0", R.layout.dev_share_activity_manager_visitor);
      sKeys.put("layout/dev_share_activity_permission_setting_0", R.layout.dev_share_activity_permission_setting);
      sKeys.put("layout/dev_share_activity_qrcode_share_0", R.layout.dev_share_activity_qrcode_share);
      sKeys.put("layout/dev_share_dialog_user_list_0", R.layout.dev_share_dialog_user_list);
      sKeys.put("layout/dev_share_fragment_dev_list_0", R.layout.dev_share_fragment_dev_list);
      sKeys.put("layout/dev_share_fragment_share_2_user_0", R.layout.dev_share_fragment_share_2_user);
      sKeys.put("layout/dev_share_item_device_list_0", R.layout.dev_share_item_device_list);
      sKeys.put("layout/dev_share_item_near_share_list_0", R.layout.dev_share_item_near_share_list);
      sKeys.put("layout/dev_share_item_user_list_dialog_0", R.layout.dev_share_item_user_list_dialog);
      sKeys.put("layout/dev_share_manager_item_content_0", R.layout.dev_share_manager_item_content);
      sKeys.put("layout/dev_share_permission_item_function_0", R.layout.dev_share_permission_item_function);
      sKeys.put("layout/dev_share_permission_item_title_0", R.layout.dev_share_permission_item_title);
      sKeys.put("layout/dev_share_visitor_item_0", R.layout.dev_share_visitor_item);
    }
  }
}
