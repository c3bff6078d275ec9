/*
 * Resolves this module's 49 data-binding layouts to their ViewDataBinding classes, translating
 * between layout resource ids and root-view tag strings in both directions. getDataBinder turns an
 * R.layout id into a dense local number from 1 to 49 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against the single string "layout/<name>_0" for that number and
 * constructs the matching *BindingImpl. getLayoutId goes the other way, from a tag string to an
 * R.layout id through InnerLayoutIdLookup, and convertBrIdToString reads the one-entry
 * InnerBrLookup. All tables are filled in static initializers and only read afterwards, and
 * collectDependencies lists six further mappers.
 */
package com.landalia.compo_impl_config_net;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.databinding.ActivityApnConfigBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityApnQrcodeBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityAutoConnectDevWifiBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityChooseConfigTypeBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityChooseLinkTypeBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityConfigWifiBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityConfirm4gBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityConfirm4gHint1BindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityConfirm4gHint2BindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityConfirmConnectLineBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityConnectBleBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityDevShareInviteInfoBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityDeviceReadyBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityErrorQrcodeBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityInput4gIccidBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityModifyDevicePwdBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityModifyNameBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityNotDuduBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityPermissionChangedInfoBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityQrcodeConfigBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityReceiveDeviceShareBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityScanBleBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityScanQrCodeBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityVConfigSuccessBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityWaitConfigTypeBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityWaitDeviceOnlineBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityWebReadyBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ActivityWiredNetConfigBindingImpl;
import com.landalia.compo_impl_config_net.databinding.DialogAddSuccessBindingImpl;
import com.landalia.compo_impl_config_net.databinding.DialogConfirm5gWifiBindingImpl;
import com.landalia.compo_impl_config_net.databinding.DialogNetconfigPrePermissionBindingImpl;
import com.landalia.compo_impl_config_net.databinding.DialogScanWifiQrcodeBindingImpl;
import com.landalia.compo_impl_config_net.databinding.FragmentAutoApConfigBindingImpl;
import com.landalia.compo_impl_config_net.databinding.FragmentChangeConfigResultBindingImpl;
import com.landalia.compo_impl_config_net.databinding.FragmentDevShareInvalidInviteInfoBindingImpl;
import com.landalia.compo_impl_config_net.databinding.FragmentDevShareNormalInviteInfoBindingImpl;
import com.landalia.compo_impl_config_net.databinding.FragmentFirstBindBindingImpl;
import com.landalia.compo_impl_config_net.databinding.FragmentManualApConfigBindingImpl;
import com.landalia.compo_impl_config_net.databinding.FragmentNotFirstBindBindingImpl;
import com.landalia.compo_impl_config_net.databinding.LayoutBatteryDevReadyFirstStepBindingImpl;
import com.landalia.compo_impl_config_net.databinding.LayoutConfigTypeBindingImpl;
import com.landalia.compo_impl_config_net.databinding.LayoutDevReadySecondStepBindingImpl;
import com.landalia.compo_impl_config_net.databinding.LayoutDevReadyTypeTitleBindingImpl;
import com.landalia.compo_impl_config_net.databinding.LayoutDeviceConnectBindingImpl;
import com.landalia.compo_impl_config_net.databinding.LayoutDeviceReadyBindingImpl;
import com.landalia.compo_impl_config_net.databinding.LayoutPluggedDevReadyFirstStepBindingImpl;
import com.landalia.compo_impl_config_net.databinding.PopupWindowChargeIssueBindingImpl;
import com.landalia.compo_impl_config_net.databinding.ViewConfigLineSecondBindingImpl;
import com.landalia.compo_impl_config_net.databinding.PrinodexDialogScanBleDevicesBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override answers with 0 or null for anything outside its own tables, which leaves unknown
 * ids and tags to other mappers. Exceptions are thrown only once a layout id is known to belong
 * here but its view has no tag or carries the wrong one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 49 with no gaps and no 0, because SparseIntArray.get returns 0 for
   * a missing key and getDataBinder treats any value above 0 as a hit. A layout given the number 0
   * would be unreachable. Each number must appear exactly once in the static table and once as a
   * switch case.
   */
  private static final int LAYOUT_ACTIVITYAPNCONFIG = 1;

  private static final int LAYOUT_ACTIVITYAPNQRCODE = 2;

  private static final int LAYOUT_ACTIVITYAUTOCONNECTDEVWIFI = 3;

  private static final int LAYOUT_ACTIVITYCHOOSECONFIGTYPE = 4;

  private static final int LAYOUT_ACTIVITYCHOOSELINKTYPE = 5;

  private static final int LAYOUT_ACTIVITYCONFIGWIFI = 6;

  private static final int LAYOUT_ACTIVITYCONFIRM4G = 7;

  private static final int LAYOUT_ACTIVITYCONFIRM4GHINT1 = 8;

  private static final int LAYOUT_ACTIVITYCONFIRM4GHINT2 = 9;

  private static final int LAYOUT_ACTIVITYCONFIRMCONNECTLINE = 10;

  private static final int LAYOUT_ACTIVITYCONNECTBLE = 11;

  private static final int LAYOUT_ACTIVITYDEVSHAREINVITEINFO = 12;

  private static final int LAYOUT_ACTIVITYDEVICEREADY = 13;

  private static final int LAYOUT_ACTIVITYERRORQRCODE = 14;

  private static final int LAYOUT_ACTIVITYINPUT4GICCID = 15;

  private static final int LAYOUT_ACTIVITYMODIFYDEVICEPWD = 16;

  private static final int LAYOUT_ACTIVITYMODIFYNAME = 17;

  private static final int LAYOUT_ACTIVITYNOTDUDU = 18;

  private static final int LAYOUT_ACTIVITYPERMISSIONCHANGEDINFO = 19;

  private static final int LAYOUT_ACTIVITYQRCODECONFIG = 20;

  private static final int LAYOUT_ACTIVITYRECEIVEDEVICESHARE = 21;

  private static final int LAYOUT_ACTIVITYSCANBLE = 22;

  private static final int LAYOUT_ACTIVITYSCANQRCODE = 23;

  private static final int LAYOUT_ACTIVITYVCONFIGSUCCESS = 24;

  private static final int LAYOUT_ACTIVITYWAITCONFIGTYPE = 25;

  private static final int LAYOUT_ACTIVITYWAITDEVICEONLINE = 26;

  private static final int LAYOUT_ACTIVITYWEBREADY = 27;

  private static final int LAYOUT_ACTIVITYWIREDNETCONFIG = 28;

  /**
   * Numbers 29 to 32 cover the dialog layouts. The switch uses the numbers only as keys, so their
   * order just has to stay unique and positive.
   */
  private static final int LAYOUT_DIALOGADDSUCCESS = 29;

  private static final int LAYOUT_DIALOGCONFIRM5GWIFI = 30;

  private static final int LAYOUT_DIALOGNETCONFIGPREPERMISSION = 31;

  private static final int LAYOUT_DIALOGSCANWIFIQRCODE = 32;

  private static final int LAYOUT_FRAGMENTAUTOAPCONFIG = 33;

  private static final int LAYOUT_FRAGMENTCHANGECONFIGRESULT = 34;

  private static final int LAYOUT_FRAGMENTDEVSHAREINVALIDINVITEINFO = 35;

  private static final int LAYOUT_FRAGMENTDEVSHARENORMALINVITEINFO = 36;

  private static final int LAYOUT_FRAGMENTFIRSTBIND = 37;

  private static final int LAYOUT_FRAGMENTMANUALAPCONFIG = 38;

  private static final int LAYOUT_FRAGMENTNOTFIRSTBIND = 39;

  private static final int LAYOUT_LAYOUTBATTERYDEVREADYFIRSTSTEP = 40;

  private static final int LAYOUT_LAYOUTCONFIGTYPE = 41;

  private static final int LAYOUT_LAYOUTDEVREADYSECONDSTEP = 42;

  private static final int LAYOUT_LAYOUTDEVREADYTYPETITLE = 43;

  private static final int LAYOUT_LAYOUTDEVICECONNECT = 44;

  private static final int LAYOUT_LAYOUTDEVICEREADY = 45;

  private static final int LAYOUT_LAYOUTPLUGGEDDEVREADYFIRSTSTEP = 46;

  private static final int LAYOUT_POPUPWINDOWCHARGEISSUE = 47;

  private static final int LAYOUT_VIEWCONFIGLINESECOND = 48;

  /**
   * Highest local number, 49, which equals the capacity given to both lookup tables. The name is
   * used as it stands: it is the key paired with the prinodex_dialog_scan_ble_devices layout both
   * in the static table and in the last switch case, so renaming it must change the declaration,
   * the put and the case together.
   */
  private static final int LAYOUT_YOOSEEDIALOGSCANBLEDEVICES = 49;

  /**
   * Keys are R.layout resource ids and values are the local numbers above, and capacity 49 holds
   * every entry without growing. Because get on a missing key yields 0, getDataBinder needs no
   * separate contains check before the switch.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // Filled once when the class is initialised, before any method can read it. Adding a layout
    // takes matching edits: an import, a new local constant, a put here, a switch case with its
    // exact tag string, and an InnerLayoutIdLookup entry. Without the put, getDataBinder returns
    // null for that layout; without the case, a mapped id falls out of the switch and also returns
    // null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apn_config, LAYOUT_ACTIVITYAPNCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apn_qrcode, LAYOUT_ACTIVITYAPNQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auto_connect_dev_wifi, LAYOUT_ACTIVITYAUTOCONNECTDEVWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_config_type, LAYOUT_ACTIVITYCHOOSECONFIGTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_link_type, LAYOUT_ACTIVITYCHOOSELINKTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config_wifi, LAYOUT_ACTIVITYCONFIGWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_4g, LAYOUT_ACTIVITYCONFIRM4G);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_4g_hint1, LAYOUT_ACTIVITYCONFIRM4GHINT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_4g_hint2, LAYOUT_ACTIVITYCONFIRM4GHINT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_connect_line, LAYOUT_ACTIVITYCONFIRMCONNECTLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_ble, LAYOUT_ACTIVITYCONNECTBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dev_share_invite_info, LAYOUT_ACTIVITYDEVSHAREINVITEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_ready, LAYOUT_ACTIVITYDEVICEREADY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_error_qrcode, LAYOUT_ACTIVITYERRORQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_4g_iccid, LAYOUT_ACTIVITYINPUT4GICCID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_device_pwd, LAYOUT_ACTIVITYMODIFYDEVICEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_name, LAYOUT_ACTIVITYMODIFYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_not_dudu, LAYOUT_ACTIVITYNOTDUDU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_changed_info, LAYOUT_ACTIVITYPERMISSIONCHANGEDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_config, LAYOUT_ACTIVITYQRCODECONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_receive_device_share, LAYOUT_ACTIVITYRECEIVEDEVICESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_ble, LAYOUT_ACTIVITYSCANBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_qr_code, LAYOUT_ACTIVITYSCANQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_v_config_success, LAYOUT_ACTIVITYVCONFIGSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wait_config_type, LAYOUT_ACTIVITYWAITCONFIGTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wait_device_online, LAYOUT_ACTIVITYWAITDEVICEONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_ready, LAYOUT_ACTIVITYWEBREADY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wired_net_config, LAYOUT_ACTIVITYWIREDNETCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_success, LAYOUT_DIALOGADDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_5g_wifi, LAYOUT_DIALOGCONFIRM5GWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_netconfig_pre_permission, LAYOUT_DIALOGNETCONFIGPREPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scan_wifi_qrcode, LAYOUT_DIALOGSCANWIFIQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auto_ap_config, LAYOUT_FRAGMENTAUTOAPCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_config_result, LAYOUT_FRAGMENTCHANGECONFIGRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dev_share_invalid_invite_info, LAYOUT_FRAGMENTDEVSHAREINVALIDINVITEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dev_share_normal_invite_info, LAYOUT_FRAGMENTDEVSHARENORMALINVITEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_first_bind, LAYOUT_FRAGMENTFIRSTBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manual_ap_config, LAYOUT_FRAGMENTMANUALAPCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_not_first_bind, LAYOUT_FRAGMENTNOTFIRSTBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_battery_dev_ready_first_step, LAYOUT_LAYOUTBATTERYDEVREADYFIRSTSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_config_type, LAYOUT_LAYOUTCONFIGTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dev_ready_second_step, LAYOUT_LAYOUTDEVREADYSECONDSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dev_ready_type_title, LAYOUT_LAYOUTDEVREADYTYPETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_device_connect, LAYOUT_LAYOUTDEVICECONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_device_ready, LAYOUT_LAYOUTDEVICEREADY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_plugged_dev_ready_first_step, LAYOUT_LAYOUTPLUGGEDDEVREADYFIRSTSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_charge_issue, LAYOUT_POPUPWINDOWCHARGEISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_config_line_second, LAYOUT_VIEWCONFIGLINESECOND);
    // Pairing is by integer value only, so the constant's name need not match the layout's name,
    // as in this last entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prinodex_dialog_scan_ble_devices, LAYOUT_YOOSEEDIALOGSCANBLEDEVICES);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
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
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_scan_ble yields 22, while an id belonging to another module
    // yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A non-positive value means the layout is not ours. Jumping straight to the final return null
    // lets the caller try other mappers and avoids reading the view's tag at all.
    if(localizedLayoutId > 0) {
      // Read once and reused for every comparison and error message in the matching case.
      final Object tag = view.getTag();
      // A null tag cannot match any expected string, so it is rejected here, before the switch,
      // and never reaches an IllegalArgumentException.
      if(tag == null) {
        // This is a plain RuntimeException, distinct from the IllegalArgumentException thrown for
        // a tag that is present but wrong, so a handler can tell a missing tag from a mismatched
        // one by type.
        throw new RuntimeException("view must have a tag");
      }
      // Each local number from 1 to 49 in the table has a case here, and each case either returns
      // or throws. Once the lookup hits, no path falls out of the switch, and no default is needed
      // because unknown numbers never get this far.
      switch(localizedLayoutId) {
        // Trace: R.layout.activity_apn_config maps to 1. With tag "layout/activity_apn_config_0"
        // an ActivityApnConfigBindingImpl is built on component and view. With tag
        // "layout/dialog_add_success_0" the call throws "The tag for activity_apn_config is
        // invalid. Received: layout/dialog_add_success_0".
        case  LAYOUT_ACTIVITYAPNCONFIG: {
          // Calling equals on the literal works for any tag object. A tag that is not a String, or
          // a String naming another layout, fails the test and reaches the throw.
          if ("layout/activity_apn_config_0".equals(tag)) {
            return new ActivityApnConfigBindingImpl(component, view);
          }
          // The message names the expected layout and the received tag, so both sides of a
          // mismatch appear in the exception.
          throw new IllegalArgumentException("The tag for activity_apn_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPNQRCODE: {
          if ("layout/activity_apn_qrcode_0".equals(tag)) {
            return new ActivityApnQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apn_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTOCONNECTDEVWIFI: {
          if ("layout/activity_auto_connect_dev_wifi_0".equals(tag)) {
            return new ActivityAutoConnectDevWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auto_connect_dev_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSECONFIGTYPE: {
          if ("layout/activity_choose_config_type_0".equals(tag)) {
            return new ActivityChooseConfigTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_config_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSELINKTYPE: {
          if ("layout/activity_choose_link_type_0".equals(tag)) {
            return new ActivityChooseLinkTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_link_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIGWIFI: {
          if ("layout/activity_config_wifi_0".equals(tag)) {
            return new ActivityConfigWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_config_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRM4G: {
          if ("layout/activity_confirm_4g_0".equals(tag)) {
            return new ActivityConfirm4gBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_4g is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRM4GHINT1: {
          if ("layout/activity_confirm_4g_hint1_0".equals(tag)) {
            return new ActivityConfirm4gHint1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_4g_hint1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRM4GHINT2: {
          if ("layout/activity_confirm_4g_hint2_0".equals(tag)) {
            return new ActivityConfirm4gHint2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_4g_hint2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRMCONNECTLINE: {
          if ("layout/activity_confirm_connect_line_0".equals(tag)) {
            return new ActivityConfirmConnectLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_connect_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTBLE: {
          if ("layout/activity_connect_ble_0".equals(tag)) {
            return new ActivityConnectBleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_ble is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVSHAREINVITEINFO: {
          if ("layout/activity_dev_share_invite_info_0".equals(tag)) {
            return new ActivityDevShareInviteInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dev_share_invite_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEREADY: {
          if ("layout/activity_device_ready_0".equals(tag)) {
            return new ActivityDeviceReadyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_ready is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYERRORQRCODE: {
          if ("layout/activity_error_qrcode_0".equals(tag)) {
            return new ActivityErrorQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_error_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINPUT4GICCID: {
          if ("layout/activity_input_4g_iccid_0".equals(tag)) {
            return new ActivityInput4gIccidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_4g_iccid is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYDEVICEPWD: {
          if ("layout/activity_modify_device_pwd_0".equals(tag)) {
            return new ActivityModifyDevicePwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_device_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYNAME: {
          if ("layout/activity_modify_name_0".equals(tag)) {
            return new ActivityModifyNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTDUDU: {
          if ("layout/activity_not_dudu_0".equals(tag)) {
            return new ActivityNotDuduBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_not_dudu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONCHANGEDINFO: {
          if ("layout/activity_permission_changed_info_0".equals(tag)) {
            return new ActivityPermissionChangedInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_changed_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODECONFIG: {
          if ("layout/activity_qrcode_config_0".equals(tag)) {
            return new ActivityQrcodeConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIVEDEVICESHARE: {
          if ("layout/activity_receive_device_share_0".equals(tag)) {
            return new ActivityReceiveDeviceShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_receive_device_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANBLE: {
          if ("layout/activity_scan_ble_0".equals(tag)) {
            return new ActivityScanBleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_ble is invalid. Received: " + tag);
        }
        // The names differ here: this case accepts tag activity_scan_qr_code with
        // ActivityScanQrCodeBindingImpl, while local number 20 accepts activity_qrcode_config.
        // Each tag must match its layout file name exactly, underscores included.
        case  LAYOUT_ACTIVITYSCANQRCODE: {
          if ("layout/activity_scan_qr_code_0".equals(tag)) {
            return new ActivityScanQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVCONFIGSUCCESS: {
          if ("layout/activity_v_config_success_0".equals(tag)) {
            return new ActivityVConfigSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_v_config_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWAITCONFIGTYPE: {
          if ("layout/activity_wait_config_type_0".equals(tag)) {
            return new ActivityWaitConfigTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wait_config_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWAITDEVICEONLINE: {
          if ("layout/activity_wait_device_online_0".equals(tag)) {
            return new ActivityWaitDeviceOnlineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wait_device_online is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBREADY: {
          if ("layout/activity_web_ready_0".equals(tag)) {
            return new ActivityWebReadyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_ready is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIREDNETCONFIG: {
          if ("layout/activity_wired_net_config_0".equals(tag)) {
            return new ActivityWiredNetConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wired_net_config is invalid. Received: " + tag);
        }
        // From here the cases move on to dialog, fragment, layout, popup and view layouts. Every
        // binding class is still built from the same two arguments, component and view.
        case  LAYOUT_DIALOGADDSUCCESS: {
          if ("layout/dialog_add_success_0".equals(tag)) {
            return new DialogAddSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRM5GWIFI: {
          if ("layout/dialog_confirm_5g_wifi_0".equals(tag)) {
            return new DialogConfirm5gWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_5g_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNETCONFIGPREPERMISSION: {
          if ("layout/dialog_netconfig_pre_permission_0".equals(tag)) {
            return new DialogNetconfigPrePermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_netconfig_pre_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCANWIFIQRCODE: {
          if ("layout/dialog_scan_wifi_qrcode_0".equals(tag)) {
            return new DialogScanWifiQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_scan_wifi_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTOAPCONFIG: {
          if ("layout/fragment_auto_ap_config_0".equals(tag)) {
            return new FragmentAutoApConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto_ap_config is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGECONFIGRESULT: {
          if ("layout/fragment_change_config_result_0".equals(tag)) {
            return new FragmentChangeConfigResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_config_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVSHAREINVALIDINVITEINFO: {
          if ("layout/fragment_dev_share_invalid_invite_info_0".equals(tag)) {
            return new FragmentDevShareInvalidInviteInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dev_share_invalid_invite_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVSHARENORMALINVITEINFO: {
          if ("layout/fragment_dev_share_normal_invite_info_0".equals(tag)) {
            return new FragmentDevShareNormalInviteInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dev_share_normal_invite_info is invalid. Received: " + tag);
        }
        // Fragment layouts are bound exactly like activity layouts: the id and the root view's tag
        // must agree, or the call throws.
        case  LAYOUT_FRAGMENTFIRSTBIND: {
          if ("layout/fragment_first_bind_0".equals(tag)) {
            return new FragmentFirstBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_first_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANUALAPCONFIG: {
          if ("layout/fragment_manual_ap_config_0".equals(tag)) {
            return new FragmentManualApConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manual_ap_config is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTFIRSTBIND: {
          if ("layout/fragment_not_first_bind_0".equals(tag)) {
            return new FragmentNotFirstBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_not_first_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBATTERYDEVREADYFIRSTSTEP: {
          if ("layout/layout_battery_dev_ready_first_step_0".equals(tag)) {
            return new LayoutBatteryDevReadyFirstStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_battery_dev_ready_first_step is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONFIGTYPE: {
          if ("layout/layout_config_type_0".equals(tag)) {
            return new LayoutConfigTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_config_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEVREADYSECONDSTEP: {
          if ("layout/layout_dev_ready_second_step_0".equals(tag)) {
            return new LayoutDevReadySecondStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dev_ready_second_step is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEVREADYTYPETITLE: {
          if ("layout/layout_dev_ready_type_title_0".equals(tag)) {
            return new LayoutDevReadyTypeTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dev_ready_type_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEVICECONNECT: {
          if ("layout/layout_device_connect_0".equals(tag)) {
            return new LayoutDeviceConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_device_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEVICEREADY: {
          if ("layout/layout_device_ready_0".equals(tag)) {
            return new LayoutDeviceReadyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_device_ready is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPLUGGEDDEVREADYFIRSTSTEP: {
          if ("layout/layout_plugged_dev_ready_first_step_0".equals(tag)) {
            return new LayoutPluggedDevReadyFirstStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_plugged_dev_ready_first_step is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWCHARGEISSUE: {
          if ("layout/popup_window_charge_issue_0".equals(tag)) {
            return new PopupWindowChargeIssueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_window_charge_issue is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONFIGLINESECOND: {
          if ("layout/view_config_line_second_0".equals(tag)) {
            return new ViewConfigLineSecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_config_line_second is invalid. Received: " + tag);
        }
        // The constant and the tag carry different names. Only the local number 49 ties this case
        // to the layout, and the tag must still be exactly
        // "layout/prinodex_dialog_scan_ble_devices_0".
        case  LAYOUT_YOOSEEDIALOGSCANBLEDEVICES: {
          if ("layout/prinodex_dialog_scan_ble_devices_0".equals(tag)) {
            return new PrinodexDialogScanBleDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prinodex_dialog_scan_ble_devices is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP; null signals that
    // this mapper does not own the layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Checked first so a null tag returns 0 without loading InnerLayoutIdLookup. HashMap itself
    // would accept a null key and just return null.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that nested class's static initializer, so
    // its map is built here on first use rather than when this class loads. Java's class
    // initialization makes that one-time build thread-safe.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing; returning tmpVal directly for an unknown tag would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      // Only the first view is inspected. A missing tag there on a mapped layout fails fast with
      // the same RuntimeException as the single-view overload, and tags on later views are never
      // looked at.
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Holds the table behind convertBrIdToString. As a nested static class it is initialised only
   * when its field is first read.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry; keys are binding ids and values are their names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, so this table resolves no binding id other than 0.
      sKeys.put(0, "_all");
    }

    /**
     * Private constructor: only the static table is used, so the class is not instantiated.
     */
    private InnerBrLookup() {}
  }

  /**
   * Tag-to-layout table for getLayoutId. Its 49 keys are the same strings the getDataBinder switch
   * accepts, and its values are the R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP. A tag
   * resolved here and passed back to getDataBinder with its view therefore builds the matching
   * binding, provided the three tables stay in step.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are whole tag strings, so lookups are exact and case-sensitive. 49 is only an initial
     * capacity hint, and the map grows as needed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Every key follows "layout/<layout name>_0", and every value is the resource id, not the
      // local number.
      sKeys.put("layout/activity_apn_config_0", R.layout.activity_apn_config);
      sKeys.put("layout/activity_apn_qrcode_0", R.layout.activity_apn_qrcode);
      sKeys.put("layout/activity_auto_connect_dev_wifi_0", R.layout.activity_auto_connect_dev_wifi);
      sKeys.put("layout/activity_choose_config_type_0", R.layout.activity_choose_config_type);
      sKeys.put("layout/activity_choose_link_type_0", R.layout.activity_choose_link_type);
      sKeys.put("layout/activity_config_wifi_0", R.layout.activity_config_wifi);
      sKeys.put("layout/activity_confirm_4g_0", R.layout.activity_confirm_4g);
      sKeys.put("layout/activity_confirm_4g_hint1_0", R.layout.activity_confirm_4g_hint1);
      sKeys.put("layout/activity_confirm_4g_hint2_0", R.layout.activity_confirm_4g_hint2);
      sKeys.put("layout/activity_confirm_connect_line_0", R.layout.activity_confirm_connect_line);
      sKeys.put("layout/activity_connect_ble_0", R.layout.activity_connect_ble);
      sKeys.put("layout/activity_dev_share_invite_info_0", R.layout.activity_dev_share_invite_info);
      sKeys.put("layout/activity_device_ready_0", R.layout.activity_device_ready);
      sKeys.put("layout/activity_error_qrcode_0", R.layout.activity_error_qrcode);
      sKeys.put("layout/activity_input_4g_iccid_0", R.layout.activity_input_4g_iccid);
      sKeys.put("layout/activity_modify_device_pwd_0", R.layout.activity_modify_device_pwd);
      sKeys.put("layout/activity_modify_name_0", R.layout.activity_modify_name);
      sKeys.put("layout/activity_not_dudu_0", R.layout.activity_not_dudu);
      sKeys.put("layout/activity_permission_changed_info_0", R.layout.activity_permission_changed_info);
      sKeys.put("layout/activity_qrcode_config_0", R.layout.activity_qrcode_config);
      sKeys.put("layout/activity_receive_device_share_0", R.layout.activity_receive_device_share);
      sKeys.put("layout/activity_scan_ble_0", R.layout.activity_scan_ble);
      sKeys.put("layout/activity_scan_qr_code_0", R.layout.activity_scan_qr_code);
      sKeys.put("layout/activity_v_config_success_0", R.layout.activity_v_config_success);
      sKeys.put("layout/activity_wait_config_type_0", R.layout.activity_wait_config_type);
      sKeys.put("layout/activity_wait_device_online_0", R.layout.activity_wait_device_online);
      sKeys.put("layout/activity_web_ready_0", R.layout.activity_web_ready);
      sKeys.put("layout/activity_wired_net_config_0", R.layout.activity_wired_net_config);
      sKeys.put("layout/dialog_add_success_0", R.layout.dialog_add_success);
      sKeys.put("layout/dialog_confirm_5g_wifi_0", R.layout.dialog_confirm_5g_wifi);
      sKeys.put("layout/dialog_netconfig_pre_permission_0", R.layout.dialog_netconfig_pre_permission);
      sKeys.put("layout/dialog_scan_wifi_qrcode_0", R.layout.dialog_scan_wifi_qrcode);
      sKeys.put("layout/fragment_auto_ap_config_0", R.layout.fragment_auto_ap_config);
      sKeys.put("layout/fragment_change_config_result_0", R.layout.fragment_change_config_result);
      sKeys.put("layout/fragment_dev_share_invalid_invite_info_0", R.layout.fragment_dev_share_invalid_invite_info);
      sKeys.put("layout/fragment_dev_share_normal_invite_info_0", R.layout.fragment_dev_share_normal_invite_info);
      sKeys.put("layout/fragment_first_bind_0", R.layout.fragment_first_bind);
      sKeys.put("layout/fragment_manual_ap_config_0", R.layout.fragment_manual_ap_config);
      sKeys.put("layout/fragment_not_first_bind_0", R.layout.fragment_not_first_bind);
      sKeys.put("layout/layout_battery_dev_ready_first_step_0", R.layout.layout_battery_dev_ready_first_step);
      sKeys.put("layout/layout_config_type_0", R.layout.layout_config_type);
      sKeys.put("layout/layout_dev_ready_second_step_0", R.layout.layout_dev_ready_second_step);
      sKeys.put("layout/layout_dev_ready_type_title_0", R.layout.layout_dev_ready_type_title);
      sKeys.put("layout/layout_device_connect_0", R.layout.layout_device_connect);
      sKeys.put("layout/layout_device_ready_0", R.layout.layout_device_ready);
      sKeys.put("layout/layout_plugged_dev_ready_first_step_0", R.layout.layout_plugged_dev_ready_first_step);
      sKeys.put("layout/popup_window_charge_issue_0", R.layout.popup_window_charge_issue);
      sKeys.put("layout/view_config_line_second_0", R.layout.view_config_line_second);
      // Last of the 49 entries. It uses the layout's own name in both key and value, whatever the
      // local constant is called.
      sKeys.put("layout/prinodex_dialog_scan_ble_devices_0", R.layout.prinodex_dialog_scan_ble_devices);
    }

    /**
     * Private constructor: the map is reached only through the static field.
     */
    private InnerLayoutIdLookup() {}
  }
}
