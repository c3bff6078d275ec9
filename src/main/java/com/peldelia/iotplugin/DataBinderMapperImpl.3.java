package com.peldelia.iotplugin;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.databinding.XtFragmentSoundSettingBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAiAlbumBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAiAlbumChooseEventBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAiAlbumEventPlayerBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAiAlbumFaceMangerBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAiAlbumRoleEventBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAiFaceCheckBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAidlCloudPlayerBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAlbumBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAlbumBrowsePlayerBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAlbumChooseBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAlbumPlayerBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAlbumShareBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAnalysisAlbumBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAuthFailBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityCallBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityChooseBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityCloudServiceSetBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityEmptyBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityEnterBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityEventAlbumBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityIPCPlayerTestBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityImgBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityIotMainBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityMultiFunctionBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityNpsBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityPanelAboutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityPlaybackBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityPlaybackPlayerBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityQrActivityBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityResultActivityBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivitySameScreenBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivitySettingBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivitySmartAlbumBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivitySoundChangeTestBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivitySwitchServiceBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityTalkTestBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityTransitionBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityWaterMaskTestBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityWebPageBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityWebViewBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginBasicAppBarBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDeviceSettingsActivityBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogAccompanyCloseBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogAddWhiteListBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogAiFeedbackBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogAlbumDeviceListBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogCalendarBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogChooseBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogChooseTimeZoneBindingImpl;

/**
 * Maps views of data-bound layouts to their binding classes. Each layout has one int id and one
 * expected root tag, and the two must change together. If an id is paired with another layout's
 * tag, every view of that layout throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps an internal layout id and the view's tag to the matching generated binding,
   * validating the layout tag for each supported layout.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Ids 1 to 50 are contiguous and follow the alphabetical order of the layout names. Inserting
    // a layout in the middle shifts every id after it. An id kept from before such a shift lands
    // on another layout's case and fails that case's tag check instead of binding.
    switch(internalId) {
      // Case 1 is a fragment layout, and later cases include an app bar and dialogs. The switch
      // ignores what hosts a layout and keys only on the id and the tag, so every kind of layout
      // is added the same way.
      case 1: {
        // Comparing against the literal makes a null tag fall through to the exception below
        // instead of throwing NullPointerException. Only an exact string match is accepted, so any
        // other object, or the tag of another layout, is rejected.
        if ("layout/xt_fragment_sound_setting_0".equals(tag)) {
          // A new binding is built on every call and nothing here keeps it. Calling twice for the
          // same view yields two separate binding objects, each constructed over the same view.
          return new XtFragmentSoundSettingBindingImpl(component, view);
        }
        // Throwing here, rather than returning null, separates "layout is handled but the view is
        // wrong" from "layout is not handled by this method", which returns null at the end. The
        // message includes the received tag so the view that was actually passed can be traced.
        throw new IllegalArgumentException("The tag for xt_fragment_sound_setting is invalid. Received: " + tag);
      }
      case 2: {
        // Every tag in this method starts with "layout/" and ends in "_0". Only that exact form
        // matches, so a view from the same layout carrying a different prefix or suffix is
        // rejected with the exception below.
        if ("layout/xt_plugin_activity_ai_album_0".equals(tag)) {
          return new XtPluginActivityAiAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_ai_album is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/xt_plugin_activity_ai_album_choose_event_0".equals(tag)) {
          return new XtPluginActivityAiAlbumChooseEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_ai_album_choose_event is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/xt_plugin_activity_ai_album_event_player_0".equals(tag)) {
          return new XtPluginActivityAiAlbumEventPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_ai_album_event_player is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/xt_plugin_activity_ai_album_face_manger_0".equals(tag)) {
          return new XtPluginActivityAiAlbumFaceMangerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_ai_album_face_manger is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/xt_plugin_activity_ai_album_role_event_0".equals(tag)) {
          return new XtPluginActivityAiAlbumRoleEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_ai_album_role_event is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/xt_plugin_activity_ai_face_check_0".equals(tag)) {
          return new XtPluginActivityAiFaceCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_ai_face_check is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/xt_plugin_activity_aidl_cloud_player_0".equals(tag)) {
          return new XtPluginActivityAidlCloudPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_aidl_cloud_player is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/xt_plugin_activity_album_0".equals(tag)) {
          return new XtPluginActivityAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_album is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/xt_plugin_activity_album_browse_player_0".equals(tag)) {
          return new XtPluginActivityAlbumBrowsePlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_album_browse_player is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/xt_plugin_activity_album_choose_0".equals(tag)) {
          return new XtPluginActivityAlbumChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_album_choose is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/xt_plugin_activity_album_player_0".equals(tag)) {
          return new XtPluginActivityAlbumPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_album_player is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/xt_plugin_activity_album_share_0".equals(tag)) {
          return new XtPluginActivityAlbumShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_album_share is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/xt_plugin_activity_analysis_album_0".equals(tag)) {
          return new XtPluginActivityAnalysisAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_analysis_album is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/xt_plugin_activity_auth_fail_0".equals(tag)) {
          return new XtPluginActivityAuthFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_auth_fail is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/xt_plugin_activity_call_0".equals(tag)) {
          return new XtPluginActivityCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_call is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/xt_plugin_activity_choose_0".equals(tag)) {
          return new XtPluginActivityChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_choose is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/xt_plugin_activity_cloud_service_set_0".equals(tag)) {
          return new XtPluginActivityCloudServiceSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_cloud_service_set is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/xt_plugin_activity_empty_0".equals(tag)) {
          return new XtPluginActivityEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_empty is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/xt_plugin_activity_enter_0".equals(tag)) {
          return new XtPluginActivityEnterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_enter is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/xt_plugin_activity_event_album_0".equals(tag)) {
          return new XtPluginActivityEventAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_event_album is invalid. Received: " + tag);
      }
      case 22: {
        // The tag spells the layout name as i_p_c, with underscores between the letters, while the
        // class name joins them as IPC. The tag and the exception text follow the layout name, not
        // the class name, so renaming one does not carry over to the other.
        if ("layout/xt_plugin_activity_i_p_c_player_test_0".equals(tag)) {
          return new XtPluginActivityIPCPlayerTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_i_p_c_player_test is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/xt_plugin_activity_img_0".equals(tag)) {
          return new XtPluginActivityImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_img is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/xt_plugin_activity_iot_main_0".equals(tag)) {
          return new XtPluginActivityIotMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_iot_main is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/xt_plugin_activity_multi_function_0".equals(tag)) {
          return new XtPluginActivityMultiFunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_multi_function is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/xt_plugin_activity_nps_0".equals(tag)) {
          return new XtPluginActivityNpsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_nps is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/xt_plugin_activity_panel_about_0".equals(tag)) {
          return new XtPluginActivityPanelAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_panel_about is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/xt_plugin_activity_playback_0".equals(tag)) {
          return new XtPluginActivityPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_playback is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/xt_plugin_activity_playback_player_0".equals(tag)) {
          return new XtPluginActivityPlaybackPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_playback_player is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/xt_plugin_activity_qr_activity_0".equals(tag)) {
          return new XtPluginActivityQrActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_qr_activity is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/xt_plugin_activity_result_activity_0".equals(tag)) {
          return new XtPluginActivityResultActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_result_activity is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/xt_plugin_activity_same_screen_0".equals(tag)) {
          return new XtPluginActivitySameScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_same_screen is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/xt_plugin_activity_setting_0".equals(tag)) {
          return new XtPluginActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_setting is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/xt_plugin_activity_smart_album_0".equals(tag)) {
          return new XtPluginActivitySmartAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_smart_album is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/xt_plugin_activity_sound_change_test_0".equals(tag)) {
          return new XtPluginActivitySoundChangeTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_sound_change_test is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/xt_plugin_activity_switch_service_0".equals(tag)) {
          return new XtPluginActivitySwitchServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_switch_service is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/xt_plugin_activity_talk_test_0".equals(tag)) {
          return new XtPluginActivityTalkTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_talk_test is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/xt_plugin_activity_transition_0".equals(tag)) {
          return new XtPluginActivityTransitionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_transition is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/xt_plugin_activity_water_mask_test_0".equals(tag)) {
          return new XtPluginActivityWaterMaskTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_water_mask_test is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/xt_plugin_activity_web_page_0".equals(tag)) {
          return new XtPluginActivityWebPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_web_page is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/xt_plugin_activity_web_view_0".equals(tag)) {
          return new XtPluginActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_web_view is invalid. Received: " + tag);
      }
      case 42: {
        // This layout and the dialog layouts after it are matched in the same way as the activity
        // layouts. The same tag rule applies to each one.
        if ("layout/xt_plugin_basic_app_bar_0".equals(tag)) {
          return new XtPluginBasicAppBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_basic_app_bar is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/xt_plugin_device_settings_activity_0".equals(tag)) {
          return new XtPluginDeviceSettingsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_device_settings_activity is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/xt_plugin_dialog_accompany_close_0".equals(tag)) {
          return new XtPluginDialogAccompanyCloseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_accompany_close is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/xt_plugin_dialog_add_white_list_0".equals(tag)) {
          return new XtPluginDialogAddWhiteListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_add_white_list is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/xt_plugin_dialog_ai_feedback_0".equals(tag)) {
          return new XtPluginDialogAiFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_ai_feedback is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/xt_plugin_dialog_album_device_list_0".equals(tag)) {
          return new XtPluginDialogAlbumDeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_album_device_list is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/xt_plugin_dialog_calendar_0".equals(tag)) {
          return new XtPluginDialogCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_calendar is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/xt_plugin_dialog_choose_0".equals(tag)) {
          return new XtPluginDialogChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_choose is invalid. Received: " + tag);
      }
      case 50: {
        // This is the highest id handled here. A layout given id 51 or above needs its own case
        // with its own tag check. Without one, it reaches the null return below and is never
        // checked.
        if ("layout/xt_plugin_dialog_choose_time_zone_0".equals(tag)) {
          return new XtPluginDialogChooseTimeZoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_choose_time_zone is invalid. Received: " + tag);
      }
    }
    // An id with no case in the switch is not treated as an error. Null signals that this method
    // has no binding for the id, and no tag check is made for it.
    return null;
  }

}
