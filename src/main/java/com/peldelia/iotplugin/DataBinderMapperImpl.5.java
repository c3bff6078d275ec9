package com.peldelia.iotplugin;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.peldelia.iotplugin.databinding.XtPluginFragmentOperationDualBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentPlaybackPlayerBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentPositionBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentResetCameraBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentSameScreenPlayerBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentShareFunctionBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentSimSwitchBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentSmartTrustBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentSmartTrustPushBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentStorageBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentVisitLogBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentVoiceRecordBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentVoiceRemindBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemAccompanyBellBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemAlbumEventItemLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemCalendarBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemCircleAvatarBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemCircleAvatarOtherBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemEvnetCircleAvatarBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemFaceAnalysisBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemFaceConvertBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemFaceEventGroupItemLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemFaceEventItemDataLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemFaceEventItemLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemFaceEventLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemFaceEventTitleBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemFaceLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemFilterEventBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemGridviewCalendarBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemMonitorPlaybackBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemMonitorRecordBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemOperationViewBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemPlaybackEventLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemPopupWindowFaceFloatBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemRecylerScrollDateBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemSettingChooseBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemSettingJumpBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemSettingSwitchBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemSettingTitleBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemSmartAiModelBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemTimeZoneBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemVisitLogBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemVoiceChooseBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemVoiceTitleBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItmePopupWindowListBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginLayoutAccompanyBellFloatBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginLayoutBellGuideBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginLayoutDevkitStepBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginLayoutFloatEventBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginLayoutGuardBellBindingImpl;

/**
 * Looks up a view binding from an integer layout id and the tag found on the inflated root view.
 * Each id pairs with exactly one tag string and one binding class; changing any one of the three
 * without the other two makes that layout fail with an exception when bound.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps internal layout ids 101..150 and their view tags to the generated bindings.
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Ids outside 101..150 match no case and fall through to the null return. Case order does not
    // matter, but each id must stay unique.
    switch (internalId) {
      case 101: {
        // The literal is the receiver of equals, so a null tag does not throw a
        // NullPointerException here; it fails the match and reaches the IllegalArgumentException
        // below with "Received: null". The "_0" suffix is part of the expected tag, so a tag with
        // any other suffix also fails.
        if ("layout/xt_plugin_fragment_operation_dual_0".equals(tag)) {
          return new XtPluginFragmentOperationDualBindingImpl(component, view);
        }
        // A known id with the wrong tag throws rather than returning null. Null would look the
        // same as an id outside this range and hide the mismatch between the view and the layout
        // id.
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_operation_dual is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/xt_plugin_fragment_playback_player_0".equals(tag)) {
          return new XtPluginFragmentPlaybackPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_playback_player is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/xt_plugin_fragment_position_0".equals(tag)) {
          return new XtPluginFragmentPositionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_position is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/xt_plugin_fragment_reset_camera_0".equals(tag)) {
          return new XtPluginFragmentResetCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_reset_camera is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/xt_plugin_fragment_same_screen_player_0".equals(tag)) {
          return new XtPluginFragmentSameScreenPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_same_screen_player is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/xt_plugin_fragment_share_function_0".equals(tag)) {
          return new XtPluginFragmentShareFunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_share_function is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/xt_plugin_fragment_sim_switch_0".equals(tag)) {
          return new XtPluginFragmentSimSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_sim_switch is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/xt_plugin_fragment_smart_trust_0".equals(tag)) {
          return new XtPluginFragmentSmartTrustBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_smart_trust is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/xt_plugin_fragment_smart_trust_push_0".equals(tag)) {
          return new XtPluginFragmentSmartTrustPushBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_smart_trust_push is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/xt_plugin_fragment_storage_0".equals(tag)) {
          return new XtPluginFragmentStorageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_storage is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/xt_plugin_fragment_visit_log_0".equals(tag)) {
          return new XtPluginFragmentVisitLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_visit_log is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/xt_plugin_fragment_voice_record_0".equals(tag)) {
          return new XtPluginFragmentVoiceRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_voice_record is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/xt_plugin_fragment_voice_remind_0".equals(tag)) {
          return new XtPluginFragmentVoiceRemindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_voice_remind is invalid. Received: " + tag);
      }
      case 114: {
        // The name uses "itme", unlike the "item" prefix of its neighbours. The tag literal must
        // keep that spelling as long as the layout does, or binding this view throws.
        if ("layout/xt_plugin_item_accompany_bell_0".equals(tag)) {
          return new XtPluginItemAccompanyBellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_accompany_bell is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/xt_plugin_item_album_event_item_layout_0".equals(tag)) {
          return new XtPluginItemAlbumEventItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_album_event_item_layout is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/xt_plugin_item_calendar_0".equals(tag)) {
          return new XtPluginItemCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_calendar is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/xt_plugin_item_circle_avatar_0".equals(tag)) {
          return new XtPluginItemCircleAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_circle_avatar is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/xt_plugin_item_circle_avatar_other_0".equals(tag)) {
          return new XtPluginItemCircleAvatarOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_circle_avatar_other is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/xt_plugin_item_evnet_circle_avatar_0".equals(tag)) {
          return new XtPluginItemEvnetCircleAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_evnet_circle_avatar is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/xt_plugin_item_face_analysis_0".equals(tag)) {
          return new XtPluginItemFaceAnalysisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_face_analysis is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/xt_plugin_item_face_convert_0".equals(tag)) {
          return new XtPluginItemFaceConvertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_face_convert is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/xt_plugin_item_face_event_group_item_layout_0".equals(tag)) {
          return new XtPluginItemFaceEventGroupItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_face_event_group_item_layout is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/xt_plugin_item_face_event_item_data_layout_0".equals(tag)) {
          return new XtPluginItemFaceEventItemDataLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_face_event_item_data_layout is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/xt_plugin_item_face_event_item_layout_0".equals(tag)) {
          return new XtPluginItemFaceEventItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_face_event_item_layout is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/xt_plugin_item_face_event_layout_0".equals(tag)) {
          return new XtPluginItemFaceEventLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_face_event_layout is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/xt_plugin_item_face_event_title_0".equals(tag)) {
          return new XtPluginItemFaceEventTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_face_event_title is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/xt_plugin_item_face_layout_0".equals(tag)) {
          return new XtPluginItemFaceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_face_layout is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/xt_plugin_item_filter_event_0".equals(tag)) {
          return new XtPluginItemFilterEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_filter_event is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/xt_plugin_item_gridview_calendar_0".equals(tag)) {
          return new XtPluginItemGridviewCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_gridview_calendar is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/xt_plugin_item_monitor_playback_0".equals(tag)) {
          return new XtPluginItemMonitorPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_monitor_playback is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/xt_plugin_item_monitor_record_0".equals(tag)) {
          return new XtPluginItemMonitorRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_monitor_record is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/xt_plugin_item_operation_view_0".equals(tag)) {
          return new XtPluginItemOperationViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_operation_view is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/xt_plugin_item_playback_event_layout_0".equals(tag)) {
          return new XtPluginItemPlaybackEventLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_playback_event_layout is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/xt_plugin_item_popup_window_face_float_0".equals(tag)) {
          return new XtPluginItemPopupWindowFaceFloatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_popup_window_face_float is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/xt_plugin_item_recyler_scroll_date_0".equals(tag)) {
          return new XtPluginItemRecylerScrollDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_recyler_scroll_date is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/xt_plugin_item_setting_choose_0".equals(tag)) {
          return new XtPluginItemSettingChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_setting_choose is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/xt_plugin_item_setting_jump_0".equals(tag)) {
          return new XtPluginItemSettingJumpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_setting_jump is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/xt_plugin_item_setting_switch_0".equals(tag)) {
          return new XtPluginItemSettingSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_setting_switch is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/xt_plugin_item_setting_title_0".equals(tag)) {
          return new XtPluginItemSettingTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_setting_title is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/xt_plugin_item_smart_ai_model_0".equals(tag)) {
          return new XtPluginItemSmartAiModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_smart_ai_model is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/xt_plugin_item_time_zone_0".equals(tag)) {
          return new XtPluginItemTimeZoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_time_zone is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/xt_plugin_item_visit_log_0".equals(tag)) {
          return new XtPluginItemVisitLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_visit_log is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/xt_plugin_item_voice_choose_0".equals(tag)) {
          return new XtPluginItemVoiceChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_voice_choose is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/xt_plugin_item_voice_title_0".equals(tag)) {
          return new XtPluginItemVoiceTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_voice_title is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/xt_plugin_itme_popup_window_list_0".equals(tag)) {
          return new XtPluginItmePopupWindowListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_itme_popup_window_list is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/xt_plugin_layout_accompany_bell_float_0".equals(tag)) {
          return new XtPluginLayoutAccompanyBellFloatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_layout_accompany_bell_float is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/xt_plugin_layout_bell_guide_0".equals(tag)) {
          return new XtPluginLayoutBellGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_layout_bell_guide is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/xt_plugin_layout_devkit_step_0".equals(tag)) {
          return new XtPluginLayoutDevkitStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_layout_devkit_step is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/xt_plugin_layout_float_event_0".equals(tag)) {
          return new XtPluginLayoutFloatEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_layout_float_event is invalid. Received: " + tag);
      }
      case 150: {
        if ("layout/xt_plugin_layout_guard_bell_0".equals(tag)) {
          return new XtPluginLayoutGuardBellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_layout_guard_bell is invalid. Received: " + tag);
      }
    }
    // Null is returned only when the id lies outside 101..150. Every id inside the range either
    // returns a binding or throws, so null here never means a failed tag match.
    return null;
  }

}
