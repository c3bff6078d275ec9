package com.peldelia.iotplugin;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.peldelia.iotplugin.databinding.XtPluginDialogCloudCalendarBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogConfirmBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogConfirmOrCancelBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogFirmwareUpdateBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogInputBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogKnowHintBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogLoadingBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogMapPosBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogPermissionsBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogPresetAddBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogPresetHintBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogPresetPointBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogProgressBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogPtzCheckBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogRadioBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogSelectTimeBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogSmartTrustBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogSubtitleRadioBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogSystemNoticeBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogUserCenterBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentAboutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentAiCollectBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentAiFaceDiscernBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentAlarmLedBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentAlbumPlayerBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentAudioBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentAutoCruiseBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentAutoWhiteLightBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentBasicSettingListBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentBrowseBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentCareAreaBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentCloudPlaybackBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentControlBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentControlDualBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentDeviceInfoBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentDeviceNetInfoBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentDeviceVersionInfoBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentDevkitInfoBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentDualControlBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentDvrBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentEarthQuakeBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentEmptyBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentHousekeepingTimeBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentLinkageTraceBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentLocalPlaybackBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentMainBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentMonitorBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentNpsAnswerBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentNpsEnterBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentOperationBindingImpl;

/**
 * Maps layout ids to their ViewDataBinding classes. The method below covers only internal ids 51
 * to 100. Each id is paired with exactly one layout name and one binding class, so changing any of
 * the three means changing all of them together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Picks the generated binding class for a layout id, checking the layout tag first.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
    // The ids run in alphabetical order of layout name, with the dialog layouts first and then the
    // fragment layouts. An id that matches no case falls out of the switch.
    switch(internalId) {
      // This is the first id in this method's range. Every case in the range follows the same
      // pattern: check the tag, build the binding from the same component and root view, or throw.
      case 51: {
        // The tag must equal this literal exactly, including the "layout/" prefix and the "_0"
        // suffix. Calling equals on the literal means a null tag gives false instead of a
        // NullPointerException, so a view with no tag reaches the throw below.
        if ("layout/xt_plugin_dialog_cloud_calendar_0".equals(tag)) {
          // The component and view go straight to the binding constructor without any change. The
          // view passed in must be the root that carries the tag checked above.
          return new XtPluginDialogCloudCalendarBindingImpl(component, view);
        }
        // This throws rather than returning null because the id is known but the view does not
        // carry this layout's tag. Building the binding on a view from another layout would attach
        // it to the wrong hierarchy. The message shows the received tag, which prints as "null"
        // when the view has none.
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_cloud_calendar is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/xt_plugin_dialog_confirm_0".equals(tag)) {
          return new XtPluginDialogConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_confirm is invalid. Received: " + tag);
      }
      case 53: {
        // Exact matching keeps this layout apart from confirm_or_cancel. A tag for
        // confirm_or_cancel begins with "layout/xt_plugin_dialog_confirm" but does not equal the
        // confirm tag, so it fails the check in case 52.
        if ("layout/xt_plugin_dialog_confirm_or_cancel_0".equals(tag)) {
          return new XtPluginDialogConfirmOrCancelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_confirm_or_cancel is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/xt_plugin_dialog_firmware_update_0".equals(tag)) {
          return new XtPluginDialogFirmwareUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_firmware_update is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/xt_plugin_dialog_input_0".equals(tag)) {
          return new XtPluginDialogInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_input is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/xt_plugin_dialog_know_hint_0".equals(tag)) {
          return new XtPluginDialogKnowHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_know_hint is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/xt_plugin_dialog_loading_0".equals(tag)) {
          return new XtPluginDialogLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_loading is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/xt_plugin_dialog_map_pos_0".equals(tag)) {
          return new XtPluginDialogMapPosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_map_pos is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/xt_plugin_dialog_permissions_0".equals(tag)) {
          return new XtPluginDialogPermissionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_permissions is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/xt_plugin_dialog_preset_add_0".equals(tag)) {
          return new XtPluginDialogPresetAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_preset_add is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/xt_plugin_dialog_preset_hint_0".equals(tag)) {
          return new XtPluginDialogPresetHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_preset_hint is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/xt_plugin_dialog_preset_point_0".equals(tag)) {
          return new XtPluginDialogPresetPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_preset_point is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/xt_plugin_dialog_progress_0".equals(tag)) {
          return new XtPluginDialogProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_progress is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/xt_plugin_dialog_ptz_check_0".equals(tag)) {
          return new XtPluginDialogPtzCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_ptz_check is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/xt_plugin_dialog_radio_0".equals(tag)) {
          return new XtPluginDialogRadioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_radio is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/xt_plugin_dialog_select_time_0".equals(tag)) {
          return new XtPluginDialogSelectTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_select_time is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/xt_plugin_dialog_smart_trust_0".equals(tag)) {
          return new XtPluginDialogSmartTrustBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_smart_trust is invalid. Received: " + tag);
      }
      case 68: {
        // subtitle_radio is a separate layout from radio in case 65. The
        // "layout/xt_plugin_dialog_radio_0" tag does not equal this one, so each radio layout only
        // accepts its own views.
        if ("layout/xt_plugin_dialog_subtitle_radio_0".equals(tag)) {
          return new XtPluginDialogSubtitleRadioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_subtitle_radio is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/xt_plugin_dialog_system_notice_0".equals(tag)) {
          return new XtPluginDialogSystemNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_system_notice is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/xt_plugin_dialog_user_center_0".equals(tag)) {
          return new XtPluginDialogUserCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_user_center is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/xt_plugin_fragment_about_0".equals(tag)) {
          return new XtPluginFragmentAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_about is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/xt_plugin_fragment_ai_collect_0".equals(tag)) {
          return new XtPluginFragmentAiCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_ai_collect is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/xt_plugin_fragment_ai_face_discern_0".equals(tag)) {
          return new XtPluginFragmentAiFaceDiscernBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_ai_face_discern is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/xt_plugin_fragment_alarm_led_0".equals(tag)) {
          return new XtPluginFragmentAlarmLedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_alarm_led is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/xt_plugin_fragment_album_player_0".equals(tag)) {
          return new XtPluginFragmentAlbumPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_album_player is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/xt_plugin_fragment_audio_0".equals(tag)) {
          return new XtPluginFragmentAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_audio is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/xt_plugin_fragment_auto_cruise_0".equals(tag)) {
          return new XtPluginFragmentAutoCruiseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_auto_cruise is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/xt_plugin_fragment_auto_white_light_0".equals(tag)) {
          return new XtPluginFragmentAutoWhiteLightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_auto_white_light is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/xt_plugin_fragment_basic_setting_list_0".equals(tag)) {
          return new XtPluginFragmentBasicSettingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_basic_setting_list is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/xt_plugin_fragment_browse_0".equals(tag)) {
          return new XtPluginFragmentBrowseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_browse is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/xt_plugin_fragment_care_area_0".equals(tag)) {
          return new XtPluginFragmentCareAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_care_area is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/xt_plugin_fragment_cloud_playback_0".equals(tag)) {
          return new XtPluginFragmentCloudPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_cloud_playback is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/xt_plugin_fragment_control_0".equals(tag)) {
          return new XtPluginFragmentControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_control is invalid. Received: " + tag);
      }
      case 84: {
        // control_dual and dual_control, in case 89, are two separate layouts with separate
        // binding classes. Only the exact tag tells them apart, so swapping one name for the other
        // sends the view to the wrong binding or throws.
        if ("layout/xt_plugin_fragment_control_dual_0".equals(tag)) {
          return new XtPluginFragmentControlDualBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_control_dual is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/xt_plugin_fragment_device_info_0".equals(tag)) {
          return new XtPluginFragmentDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_device_info is invalid. Received: " + tag);
      }
      case 86: {
        // device_info, device_net_info and device_version_info in cases 85 to 87 share a prefix
        // but are checked by full equality. A view tagged for one of them throws under the other
        // two ids.
        if ("layout/xt_plugin_fragment_device_net_info_0".equals(tag)) {
          return new XtPluginFragmentDeviceNetInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_device_net_info is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/xt_plugin_fragment_device_version_info_0".equals(tag)) {
          return new XtPluginFragmentDeviceVersionInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_device_version_info is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/xt_plugin_fragment_devkit_info_0".equals(tag)) {
          return new XtPluginFragmentDevkitInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_devkit_info is invalid. Received: " + tag);
      }
      case 89: {
        // This is dual_control, not the control_dual of case 84. The two ids, tags and classes
        // must stay crossed exactly as shown.
        if ("layout/xt_plugin_fragment_dual_control_0".equals(tag)) {
          return new XtPluginFragmentDualControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_dual_control is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/xt_plugin_fragment_dvr_0".equals(tag)) {
          return new XtPluginFragmentDvrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_dvr is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/xt_plugin_fragment_earth_quake_0".equals(tag)) {
          return new XtPluginFragmentEarthQuakeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_earth_quake is invalid. Received: " + tag);
      }
      case 92: {
        // The empty fragment layout still has its own id, tag and binding class. A view inflated
        // from it is checked the same way as every other layout.
        if ("layout/xt_plugin_fragment_empty_0".equals(tag)) {
          return new XtPluginFragmentEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_empty is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/xt_plugin_fragment_housekeeping_time_0".equals(tag)) {
          return new XtPluginFragmentHousekeepingTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_housekeeping_time is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/xt_plugin_fragment_linkage_trace_0".equals(tag)) {
          return new XtPluginFragmentLinkageTraceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_linkage_trace is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/xt_plugin_fragment_local_playback_0".equals(tag)) {
          return new XtPluginFragmentLocalPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_local_playback is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/xt_plugin_fragment_main_0".equals(tag)) {
          return new XtPluginFragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_main is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/xt_plugin_fragment_monitor_0".equals(tag)) {
          return new XtPluginFragmentMonitorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_monitor is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/xt_plugin_fragment_nps_answer_0".equals(tag)) {
          return new XtPluginFragmentNpsAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_nps_answer is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/xt_plugin_fragment_nps_enter_0".equals(tag)) {
          return new XtPluginFragmentNpsEnterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_nps_enter is invalid. Received: " + tag);
      }
      // This is the last id in the range. A layout added after "operation" in name order would
      // need an id above 100, so this method would return null for it unless a matching case is
      // added.
      case 100: {
        if ("layout/xt_plugin_fragment_operation_0".equals(tag)) {
          return new XtPluginFragmentOperationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_operation is invalid. Received: " + tag);
      }
    }
    // Any id outside 51 to 100 lands here and gets null, not an exception. Callers must treat null
    // as "not handled by this range" and look elsewhere. An invalid tag, by contrast, throws
    // inside its case and never reaches this line.
    return null;
  }

}
