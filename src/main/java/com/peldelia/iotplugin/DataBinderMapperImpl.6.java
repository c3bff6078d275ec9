package com.peldelia.iotplugin;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.peldelia.iotplugin.databinding.XtPluginLayoutGuardBellSettingsBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginLayoutRecordButtonBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginLayoutRecordingBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginLayoutVoiceRecordStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginListDeviceDialogChooseItemBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginListDialogChooseItemBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginListDialogRadioBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginPageDefaultViewBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginPagePresetPointBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginPagePtzBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginPopupVoiceLongClickRemindBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginPopupWindowFaceFloatBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginPopupWindowListBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginPopupWindowNpsHintBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginPopupWindowTipsBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginPopupWindowVoiceOperateBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginRecycleViewLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewAlbumJalvovelVideoOperationBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewAlbumVideoLandOperationBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewAlbumVideoPortOperationBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewCloudPlaybackBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewCloudServiceGuideBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewCloudStorageStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewDivider02533000000BindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewDivider8CF1f3f5BindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewFilterNoDataStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewFloatingWindowLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewGuideLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewInspectionLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewIotMonitorLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewLoadStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewLoadVideoBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewLocalHintLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewLocalHintStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewLocalPlaybackBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewMainOpenCloudStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewMonitorLandVideoToolsBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewMonitorPortVideoToolsBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewMonitoringGuide1BindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewMonitoringGuide2BindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewMonitoringGuide3BindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewMonitoringGuide4BindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewMonitoringNoDataStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewMonitoringWatchHomeStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewNoDataStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewNoOpenStorageRecordHintBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewNormalRuleGuide1BindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewNotOpenCloudFreeBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewNotOpenFreeBindingImpl;

/**
 * Maps a layout's internal id, plus the tag on its root view, to the binding class for that
 * layout. Each accepted pair yields a fresh binding object, and nothing is cached here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Picks the binding implementation for layout ids 151 to 200 after checking the view's tag.
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // Each case pairs one id with exactly one layout. If the id passed in and the view's real
    // layout disagree, the tag comparison fails and the case throws rather than building a binding
    // class over a view tree it does not fit. The id numbering and this case list must change
    // together. Otherwise a layout whose id moved starts failing its tag check.
    switch(internalId) {
      // First id this method covers. The lower bound comes only from this case list, with no
      // separate range check.
      case  151: {
        // The tag must match the whole string exactly, including the "layout/" prefix and the
        // trailing "_0". Calling equals on the constant means a null tag is a plain mismatch that
        // reaches the throw, not a NullPointerException. A tag that is not a String never matches
        // either.
        if ("layout/xt_plugin_layout_guard_bell_settings_0".equals(tag)) {
          // A new binding is built on every successful call for the view passed in, so two calls
          // with the same view give two distinct objects.
          return new XtPluginLayoutGuardBellSettingsBindingImpl(bindingComponent, view);
        }
        // The message repeats the received tag so a wrong or missing tag shows up in the crash,
        // and a null tag prints as "null". Every case ends this way, so for ids 151 to 200 a bad
        // tag always throws and never yields null.
        throw new IllegalArgumentException("The tag for xt_plugin_layout_guard_bell_settings is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/xt_plugin_layout_record_button_0".equals(tag)) {
          return new XtPluginLayoutRecordButtonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_layout_record_button is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/xt_plugin_layout_recording_0".equals(tag)) {
          return new XtPluginLayoutRecordingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_layout_recording is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/xt_plugin_layout_voice_record_status_0".equals(tag)) {
          return new XtPluginLayoutVoiceRecordStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_layout_voice_record_status is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/xt_plugin_list_device_dialog_choose_item_0".equals(tag)) {
          return new XtPluginListDeviceDialogChooseItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_list_device_dialog_choose_item is invalid. Received: " + tag);
      }
      case  156: {
        if ("layout/xt_plugin_list_dialog_choose_item_0".equals(tag)) {
          return new XtPluginListDialogChooseItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_list_dialog_choose_item is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/xt_plugin_list_dialog_radio_0".equals(tag)) {
          return new XtPluginListDialogRadioBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_list_dialog_radio is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/xt_plugin_page_default_view_0".equals(tag)) {
          return new XtPluginPageDefaultViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_page_default_view is invalid. Received: " + tag);
      }
      case  159: {
        if ("layout/xt_plugin_page_preset_point_0".equals(tag)) {
          return new XtPluginPagePresetPointBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_page_preset_point is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/xt_plugin_page_ptz_0".equals(tag)) {
          return new XtPluginPagePtzBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_page_ptz is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/xt_plugin_popup_voice_long_click_remind_0".equals(tag)) {
          return new XtPluginPopupVoiceLongClickRemindBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_popup_voice_long_click_remind is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/xt_plugin_popup_window_face_float_0".equals(tag)) {
          return new XtPluginPopupWindowFaceFloatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_popup_window_face_float is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/xt_plugin_popup_window_list_0".equals(tag)) {
          return new XtPluginPopupWindowListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_popup_window_list is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/xt_plugin_popup_window_nps_hint_0".equals(tag)) {
          return new XtPluginPopupWindowNpsHintBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_popup_window_nps_hint is invalid. Received: " + tag);
      }
      case  165: {
        if ("layout/xt_plugin_popup_window_tips_0".equals(tag)) {
          return new XtPluginPopupWindowTipsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_popup_window_tips is invalid. Received: " + tag);
      }
      case  166: {
        if ("layout/xt_plugin_popup_window_voice_operate_0".equals(tag)) {
          return new XtPluginPopupWindowVoiceOperateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_popup_window_voice_operate is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/xt_plugin_recycle_view_layout_0".equals(tag)) {
          return new XtPluginRecycleViewLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_recycle_view_layout is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/xt_plugin_view_album_jalvovel_video_operation_0".equals(tag)) {
          return new XtPluginViewAlbumJalvovelVideoOperationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_album_jalvovel_video_operation is invalid. Received: " + tag);
      }
      case  169: {
        // Class names drop the underscores of the layout name.
        // "xt_plugin_view_divider_0_25_33000000" becomes
        // XtPluginViewDivider02533000000BindingImpl, so searching for the class by the layout
        // name, or the reverse, needs the joined form.
        if ("layout/xt_plugin_view_album_video_land_operation_0".equals(tag)) {
          // Same folding as the case above. "divider_8_c_f1f3f5" becomes "Divider8CF1f3f5": a
          // letter that follows an underscore is made upper case, and the rest stays as written.
          return new XtPluginViewAlbumVideoLandOperationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_album_video_land_operation is invalid. Received: " + tag);
      }
      case  170: {
        if ("layout/xt_plugin_view_album_video_port_operation_0".equals(tag)) {
          return new XtPluginViewAlbumVideoPortOperationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_album_video_port_operation is invalid. Received: " + tag);
      }
      case  171: {
        if ("layout/xt_plugin_view_cloud_playback_0".equals(tag)) {
          return new XtPluginViewCloudPlaybackBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_cloud_playback is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/xt_plugin_view_cloud_service_guide_0".equals(tag)) {
          return new XtPluginViewCloudServiceGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_cloud_service_guide is invalid. Received: " + tag);
      }
      case  173: {
        // As with the monitoring guides, "_1" is part of the name
        // xt_plugin_view_normal_rule_guide_1, and only the last "_0" comes from the tag.
        if ("layout/xt_plugin_view_cloud_storage_status_0".equals(tag)) {
          return new XtPluginViewCloudStorageStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_cloud_storage_status is invalid. Received: " + tag);
      }
      case  174: {
        if ("layout/xt_plugin_view_divider_0_25_33000000_0".equals(tag)) {
          return new XtPluginViewDivider02533000000BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_divider_0_25_33000000 is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/xt_plugin_view_divider_8_c_f1f3f5_0".equals(tag)) {
          return new XtPluginViewDivider8CF1f3f5BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_divider_8_c_f1f3f5 is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/xt_plugin_view_filter_no_data_status_0".equals(tag)) {
          return new XtPluginViewFilterNoDataStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_filter_no_data_status is invalid. Received: " + tag);
      }
      case  177: {
        if ("layout/xt_plugin_view_floating_window_layout_0".equals(tag)) {
          return new XtPluginViewFloatingWindowLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_floating_window_layout is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/xt_plugin_view_guide_layout_0".equals(tag)) {
          return new XtPluginViewGuideLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_guide_layout is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/xt_plugin_view_inspection_layout_0".equals(tag)) {
          return new XtPluginViewInspectionLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_inspection_layout is invalid. Received: " + tag);
      }
      case  180: {
        if ("layout/xt_plugin_view_iot_monitor_layout_0".equals(tag)) {
          return new XtPluginViewIotMonitorLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_iot_monitor_layout is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/xt_plugin_view_load_fail_status_0".equals(tag)) {
          return new XtPluginViewLoadFailStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_load_fail_status is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/xt_plugin_view_load_status_0".equals(tag)) {
          return new XtPluginViewLoadStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_load_status is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/xt_plugin_view_load_video_0".equals(tag)) {
          return new XtPluginViewLoadVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_load_video is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/xt_plugin_view_local_hint_layout_0".equals(tag)) {
          return new XtPluginViewLocalHintLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_local_hint_layout is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/xt_plugin_view_local_hint_status_0".equals(tag)) {
          return new XtPluginViewLocalHintStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_local_hint_status is invalid. Received: " + tag);
      }
      case  186: {
        if ("layout/xt_plugin_view_local_playback_0".equals(tag)) {
          return new XtPluginViewLocalPlaybackBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_local_playback is invalid. Received: " + tag);
      }
      case  187: {
        if ("layout/xt_plugin_view_main_open_cloud_status_0".equals(tag)) {
          return new XtPluginViewMainOpenCloudStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_main_open_cloud_status is invalid. Received: " + tag);
      }
      case  188: {
        if ("layout/xt_plugin_view_monitor_land_video_tools_0".equals(tag)) {
          return new XtPluginViewMonitorLandVideoToolsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_monitor_land_video_tools is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/xt_plugin_view_monitor_port_video_tools_0".equals(tag)) {
          return new XtPluginViewMonitorPortVideoToolsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_monitor_port_video_tools is invalid. Received: " + tag);
      }
      case  190: {
        if ("layout/xt_plugin_view_monitoring_guide_1_0".equals(tag)) {
          return new XtPluginViewMonitoringGuide1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_monitoring_guide_1 is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/xt_plugin_view_monitoring_guide_2_0".equals(tag)) {
          return new XtPluginViewMonitoringGuide2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_monitoring_guide_2 is invalid. Received: " + tag);
      }
      case  192: {
        if ("layout/xt_plugin_view_monitoring_guide_3_0".equals(tag)) {
          return new XtPluginViewMonitoringGuide3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_monitoring_guide_3 is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/xt_plugin_view_monitoring_guide_4_0".equals(tag)) {
          return new XtPluginViewMonitoringGuide4BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_monitoring_guide_4 is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/xt_plugin_view_monitoring_no_data_status_0".equals(tag)) {
          return new XtPluginViewMonitoringNoDataStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_monitoring_no_data_status is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/xt_plugin_view_monitoring_watch_home_status_0".equals(tag)) {
          return new XtPluginViewMonitoringWatchHomeStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_monitoring_watch_home_status is invalid. Received: " + tag);
      }
      case  196: {
        if ("layout/xt_plugin_view_no_data_status_0".equals(tag)) {
          return new XtPluginViewNoDataStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_no_data_status is invalid. Received: " + tag);
      }
      case  197: {
        if ("layout/xt_plugin_view_no_open_storage_record_hint_0".equals(tag)) {
          return new XtPluginViewNoOpenStorageRecordHintBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_no_open_storage_record_hint is invalid. Received: " + tag);
      }
      case  198: {
        if ("layout/xt_plugin_view_normal_rule_guide_1_0".equals(tag)) {
          return new XtPluginViewNormalRuleGuide1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_normal_rule_guide_1 is invalid. Received: " + tag);
      }
      case  199: {
        if ("layout/xt_plugin_view_not_open_cloud_free_0".equals(tag)) {
          return new XtPluginViewNotOpenCloudFreeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_not_open_cloud_free is invalid. Received: " + tag);
      }
      case  200: {
        if ("layout/xt_plugin_view_not_open_free_0".equals(tag)) {
          return new XtPluginViewNotOpenFreeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_not_open_free is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 151 to 200, since every case either returns or
    // throws. A null here means no binding in this range, so a caller must check for it before
    // using the result.
    return null;
  }

}
