/*
 * Maps Android layout resource ids and root-view tags to the generated binding classes of nineteen
 * layouts. A resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local number
 * from 1 to 19. getDataBinder then switches on that number, checks that the root view's tag names
 * the same layout, and constructs the matching binding. getLayoutId goes the other way, from a tag
 * string back to the resource id, through InnerLayoutIdLookup. Both tables and the switch must
 * list the same layouts, and collectDependencies names seven further mappers that the data-binding
 * framework consults alongside this one.
 */
package com.gw.cp_config_net;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_config_net.databinding.ConfigActivityBleConfigBindingImpl;
import com.gw.cp_config_net.databinding.ConfigActivityChoseProductListBindingImpl;
import com.gw.cp_config_net.databinding.ConfigActivityDevAddBindingImpl;
import com.gw.cp_config_net.databinding.ConfigActivityDevConnectBindingImpl;
import com.gw.cp_config_net.databinding.ConfigActivityDevQrcodeBindingImpl;
import com.gw.cp_config_net.databinding.ConfigActivityDevReadyBindingImpl;
import com.gw.cp_config_net.databinding.ConfigActivityLoadingBindingImpl;
import com.gw.cp_config_net.databinding.ConfigActivityManualApBindingImpl;
import com.gw.cp_config_net.databinding.ConfigActivityScanQrcodeBindingImpl;
import com.gw.cp_config_net.databinding.ConfigActivityTestBindingImpl;
import com.gw.cp_config_net.databinding.ConfigActivityWifiConfigBindingImpl;
import com.gw.cp_config_net.databinding.ConfigCardSaveQrcodeBindingImpl;
import com.gw.cp_config_net.databinding.ConfigDialogPrePermissionBindingImpl;
import com.gw.cp_config_net.databinding.ConfigDialogTitleCancelBindingImpl;
import com.gw.cp_config_net.databinding.ConfigItemDeviceNameBindingImpl;
import com.gw.cp_config_net.databinding.ConfigItemFindBluetoothDeviceBindingImpl;
import com.gw.cp_config_net.databinding.ConfigLayoutNetConfigPrePermissionViewBindingImpl;
import com.gw.cp_config_net.databinding.ConfigLayoutSaveQrcodeBindingImpl;
import com.gw.cp_config_net.databinding.ConfigShareManagerItemContentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no state; every table is static and filled at class load, so all instances share
 * them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an unregistered id, and
   * getDataBinder treats any value not above 0 as not one of this module's layouts; each value
   * must be unique and have its own case in the switch.
   */
  private static final int LAYOUT_CONFIGACTIVITYBLECONFIG = 1;

  private static final int LAYOUT_CONFIGACTIVITYCHOSEPRODUCTLIST = 2;

  private static final int LAYOUT_CONFIGACTIVITYDEVADD = 3;

  private static final int LAYOUT_CONFIGACTIVITYDEVCONNECT = 4;

  private static final int LAYOUT_CONFIGACTIVITYDEVQRCODE = 5;

  private static final int LAYOUT_CONFIGACTIVITYDEVREADY = 6;

  private static final int LAYOUT_CONFIGACTIVITYLOADING = 7;

  private static final int LAYOUT_CONFIGACTIVITYMANUALAP = 8;

  private static final int LAYOUT_CONFIGACTIVITYSCANQRCODE = 9;

  private static final int LAYOUT_CONFIGACTIVITYTEST = 10;

  private static final int LAYOUT_CONFIGACTIVITYWIFICONFIG = 11;

  private static final int LAYOUT_CONFIGCARDSAVEQRCODE = 12;

  private static final int LAYOUT_CONFIGDIALOGPREPERMISSION = 13;

  private static final int LAYOUT_CONFIGDIALOGTITLECANCEL = 14;

  private static final int LAYOUT_CONFIGITEMDEVICENAME = 15;

  private static final int LAYOUT_CONFIGITEMFINDBLUETOOTHDEVICE = 16;

  private static final int LAYOUT_CONFIGLAYOUTNETCONFIGPREPERMISSIONVIEW = 17;

  private static final int LAYOUT_CONFIGLAYOUTSAVEQRCODE = 18;

  /**
   * Highest local number; another layout would take 20 and need an entry in both lookup tables, a
   * switch case and a binding import.
   */
  private static final int LAYOUT_CONFIGSHAREMANAGERITEMCONTENT = 19;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above; the initial capacity of
   * 19 equals the number of entries the static block puts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Filled once at class initialisation, before any getDataBinder call can read it; the switch
    // depends on the local numbers, not on the resource ids the build assigns.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_activity_ble_config, LAYOUT_CONFIGACTIVITYBLECONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_activity_chose_product_list, LAYOUT_CONFIGACTIVITYCHOSEPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_activity_dev_add, LAYOUT_CONFIGACTIVITYDEVADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_activity_dev_connect, LAYOUT_CONFIGACTIVITYDEVCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_activity_dev_qrcode, LAYOUT_CONFIGACTIVITYDEVQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_activity_dev_ready, LAYOUT_CONFIGACTIVITYDEVREADY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_activity_loading, LAYOUT_CONFIGACTIVITYLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_activity_manual_ap, LAYOUT_CONFIGACTIVITYMANUALAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_activity_scan_qrcode, LAYOUT_CONFIGACTIVITYSCANQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_activity_test, LAYOUT_CONFIGACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_activity_wifi_config, LAYOUT_CONFIGACTIVITYWIFICONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_card_save_qrcode, LAYOUT_CONFIGCARDSAVEQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_dialog_pre_permission, LAYOUT_CONFIGDIALOGPREPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_dialog_title_cancel, LAYOUT_CONFIGDIALOGTITLECANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_item_device_name, LAYOUT_CONFIGITEMDEVICENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_item_find_bluetooth_device, LAYOUT_CONFIGITEMFINDBLUETOOTHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_layout_net_config_pre_permission_view, LAYOUT_CONFIGLAYOUTNETCONFIGPREPERMISSIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_layout_save_qrcode, LAYOUT_CONFIGLAYOUTSAVEQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_share_manager_item_content, LAYOUT_CONFIGSHAREMANAGERITEMCONTENT);
  }

  /**
   * Returns a new binding for a single root view, or null when layoutId is not one of this
   * module's layouts. Example: R.layout.config_activity_loading maps to 7, the tag must then equal
   * "layout/config_activity_loading_0", and a ConfigActivityLoadingBindingImpl is built over the
   * view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id gives 0 here, which skips every check and reaches the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The view must be non-null, since getTag() is called on it directly; a known id with an
      // untagged view fails with RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout path with the suffix _0; a known id paired
      // with any other tag throws IllegalArgumentException, so a view from another layout fails
      // instead of returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_CONFIGACTIVITYBLECONFIG: {
          // equals is called on the literal, so a tag that is not a String simply fails the
          // comparison and reaches the throw.
          if ("layout/config_activity_ble_config_0".equals(tag)) {
            return new ConfigActivityBleConfigBindingImpl(component, view);
          }
          // Reached only when the id matched but the tag did not; the message carries the tag the
          // view actually held.
          throw new IllegalArgumentException("The tag for config_activity_ble_config is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGACTIVITYCHOSEPRODUCTLIST: {
          if ("layout/config_activity_chose_product_list_0".equals(tag)) {
            return new ConfigActivityChoseProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_activity_chose_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGACTIVITYDEVADD: {
          if ("layout/config_activity_dev_add_0".equals(tag)) {
            return new ConfigActivityDevAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_activity_dev_add is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGACTIVITYDEVCONNECT: {
          if ("layout/config_activity_dev_connect_0".equals(tag)) {
            return new ConfigActivityDevConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_activity_dev_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGACTIVITYDEVQRCODE: {
          if ("layout/config_activity_dev_qrcode_0".equals(tag)) {
            return new ConfigActivityDevQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_activity_dev_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGACTIVITYDEVREADY: {
          if ("layout/config_activity_dev_ready_0".equals(tag)) {
            return new ConfigActivityDevReadyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_activity_dev_ready is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGACTIVITYLOADING: {
          if ("layout/config_activity_loading_0".equals(tag)) {
            return new ConfigActivityLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_activity_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGACTIVITYMANUALAP: {
          if ("layout/config_activity_manual_ap_0".equals(tag)) {
            return new ConfigActivityManualApBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_activity_manual_ap is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGACTIVITYSCANQRCODE: {
          if ("layout/config_activity_scan_qrcode_0".equals(tag)) {
            return new ConfigActivityScanQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_activity_scan_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGACTIVITYTEST: {
          if ("layout/config_activity_test_0".equals(tag)) {
            return new ConfigActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_activity_test is invalid. Received: " + tag);
        }
        // For example, a tag of "layout/config_activity_wifi_config_1" reaches the throw below,
        // because only the _0 form is listed.
        case  LAYOUT_CONFIGACTIVITYWIFICONFIG: {
          if ("layout/config_activity_wifi_config_0".equals(tag)) {
            return new ConfigActivityWifiConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_activity_wifi_config is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGCARDSAVEQRCODE: {
          if ("layout/config_card_save_qrcode_0".equals(tag)) {
            return new ConfigCardSaveQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_card_save_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGDIALOGPREPERMISSION: {
          if ("layout/config_dialog_pre_permission_0".equals(tag)) {
            return new ConfigDialogPrePermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_dialog_pre_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGDIALOGTITLECANCEL: {
          if ("layout/config_dialog_title_cancel_0".equals(tag)) {
            return new ConfigDialogTitleCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_dialog_title_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGITEMDEVICENAME: {
          if ("layout/config_item_device_name_0".equals(tag)) {
            return new ConfigItemDeviceNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_item_device_name is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGITEMFINDBLUETOOTHDEVICE: {
          if ("layout/config_item_find_bluetooth_device_0".equals(tag)) {
            return new ConfigItemFindBluetoothDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_item_find_bluetooth_device is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGLAYOUTNETCONFIGPREPERMISSIONVIEW: {
          if ("layout/config_layout_net_config_pre_permission_view_0".equals(tag)) {
            return new ConfigLayoutNetConfigPrePermissionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_layout_net_config_pre_permission_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGLAYOUTSAVEQRCODE: {
          if ("layout/config_layout_save_qrcode_0".equals(tag)) {
            return new ConfigLayoutSaveQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_layout_save_qrcode is invalid. Received: " + tag);
        }
        // Every value stored in INTERNAL_LAYOUT_ID_LOOKUP has a case here, and the switch has no
        // default branch, so a number added to the table without a case would fall through to the
        // null return.
        case  LAYOUT_CONFIGSHAREMANAGERITEMCONTENT: {
          if ("layout/config_share_manager_item_content_0".equals(tag)) {
            return new ConfigShareManagerItemContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_share_manager_item_content is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from INTERNAL_LAYOUT_ID_LOOKUP, because each matching case
    // either returns or throws.
    return null;
  }

  /**
   * A null or empty array returns null at once; for a known id the first view must carry a tag,
   * and the method still returns null afterwards, so no layout here gets a multi-view binding from
   * this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; 0 for an unknown id skips the tag check.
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
   * Resolves a root-view tag back to its R.layout id. Example: "layout/config_item_device_name_0"
   * yields R.layout.config_item_device_name, while null, an unknown tag or a tag with another
   * suffix yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, so the unboxing below sits behind the null
    // check; unboxing directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Reads InnerBrLookup, where only id 0 has an entry, so any other id yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of fresh mapper instances on each call, with capacity 7 for its seven
   * entries; each entry is another package's generated mapper that the framework consults for ids
   * and tags this class does not know.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.peldania.lib_base_architecture.DataBinderMapperImpl());
    result.add(new com.peldania.lib_webview.DataBinderMapperImpl());
    result.add(new com.peldania.lib_widget.DataBinderMapperImpl());
    result.add(new com.landalia.compo_impl_config_net.DataBinderMapperImpl());
    result.add(new com.fenrano.gw_dialog_business.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable-name table read by convertBrIdToString, initialised once when the nested class is
   * first used, with capacity 1 for its single entry.
   */
  public abstract static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table read by getLayoutId; it inverts the tag checks in getDataBinder, so each
   * key here must equal the string the matching switch case accepts.
   */
  public abstract static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Keys are "layout/", then the layout name, then "_0"; each value is also a key of
      // INTERNAL_LAYOUT_ID_LOOKUP, so any tag found here maps to an id that getDataBinder
      // recognises.
      sKeys.put("layout/config_activity_ble_config_0", R.layout.config_activity_ble_config);
      sKeys.put("layout/config_activity_chose_product_list_0", R.layout.config_activity_chose_product_list);
      sKeys.put("layout/config_activity_dev_add_0", R.layout.config_activity_dev_add);
      sKeys.put("layout/config_activity_dev_connect_0", R.layout.config_activity_dev_connect);
      sKeys.put("layout/config_activity_dev_qrcode_0", R.layout.config_activity_dev_qrcode);
      sKeys.put("layout/config_activity_dev_ready_0", R.layout.config_activity_dev_ready);
      sKeys.put("layout/config_activity_loading_0", R.layout.config_activity_loading);
      sKeys.put("layout/config_activity_manual_ap_0", R.layout.config_activity_manual_ap);
      sKeys.put("layout/config_activity_scan_qrcode_0", R.layout.config_activity_scan_qrcode);
      sKeys.put("layout/config_activity_test_0", R.layout.config_activity_test);
      sKeys.put("layout/config_activity_wifi_config_0", R.layout.config_activity_wifi_config);
      sKeys.put("layout/config_card_save_qrcode_0", R.layout.config_card_save_qrcode);
      sKeys.put("layout/config_dialog_pre_permission_0", R.layout.config_dialog_pre_permission);
      sKeys.put("layout/config_dialog_title_cancel_0", R.layout.config_dialog_title_cancel);
      sKeys.put("layout/config_item_device_name_0", R.layout.config_item_device_name);
      sKeys.put("layout/config_item_find_bluetooth_device_0", R.layout.config_item_find_bluetooth_device);
      sKeys.put("layout/config_layout_net_config_pre_permission_view_0", R.layout.config_layout_net_config_pre_permission_view);
      sKeys.put("layout/config_layout_save_qrcode_0", R.layout.config_layout_save_qrcode);
      sKeys.put("layout/config_share_manager_item_content_0", R.layout.config_share_manager_item_content);
    }
  }
}
