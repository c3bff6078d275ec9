package com.peldelia.iotplugin;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Generated data binding mapper. Its nested lookup tables map layout keys to layout
 * resource ids and binding ids to their names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Holds the binding-id-to-name table. As with the layout table, it is filled once during class
   * initialization and shared by every reader. The final modifier fixes only the reference; the
   * SparseArray contents can still be changed from within the package.
   */
  public static class InnerBrLookup {
    /**
     * Initial capacity 1 matches the single entry put below. SparseArray keeps its keys sorted and
     * grows on demand, so adding ids later only costs a reallocation.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only binding id known to this table, and its name is "_all". SparseArray.get
      // returns null for any other id, so a name lookup for an id other than 0 yields null, not an
      // exception.
      sKeys.put(0, "_all");
    }

    /**
     * Private so the holder cannot be instantiated; it is used only through its static table.
     */
    private InnerBrLookup() {}
  }

  /**
   * Holds the layout-key table. The static block runs once, when this class is first initialized.
   * JVM class initialization is serialized, so a thread reading sKeys sees every entry put below.
   * The field is final, but the map itself is not: a later put anywhere in the package changes the
   * result for every caller that looks up the same key.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(226);

    static {
      // Every key has the form "layout/<name>_0", mapped to the layout id of the same name. This
      // is the only entry whose name does not start with "xt_plugin_". It still follows the same
      // key pattern, so lookups treat it like any other. Entries appear in alphabetical order, but
      // HashMap keeps no insertion order, so the order of these lines has no effect on lookups or
      // iteration.
      sKeys.put("layout/xt_fragment_sound_setting_0", com.peldelia.iotplugin.ResourceIds.layout.xt_fragment_sound_setting);
      sKeys.put("layout/xt_plugin_activity_ai_album_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_ai_album);
      sKeys.put("layout/xt_plugin_activity_ai_album_choose_event_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_ai_album_choose_event);
      sKeys.put("layout/xt_plugin_activity_ai_album_event_player_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_ai_album_event_player);
      sKeys.put("layout/xt_plugin_activity_ai_album_face_manger_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_ai_album_face_manger);
      sKeys.put("layout/xt_plugin_activity_ai_album_role_event_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_ai_album_role_event);
      sKeys.put("layout/xt_plugin_activity_ai_face_check_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_ai_face_check);
      sKeys.put("layout/xt_plugin_activity_aidl_cloud_player_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_aidl_cloud_player);
      sKeys.put("layout/xt_plugin_activity_album_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_album);
      sKeys.put("layout/xt_plugin_activity_album_browse_player_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_album_browse_player);
      sKeys.put("layout/xt_plugin_activity_album_choose_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_album_choose);
      sKeys.put("layout/xt_plugin_activity_album_player_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_album_player);
      sKeys.put("layout/xt_plugin_activity_album_share_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_album_share);
      sKeys.put("layout/xt_plugin_activity_analysis_album_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_analysis_album);
      sKeys.put("layout/xt_plugin_activity_auth_fail_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_auth_fail);
      sKeys.put("layout/xt_plugin_activity_call_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_call);
      sKeys.put("layout/xt_plugin_activity_choose_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_choose);
      sKeys.put("layout/xt_plugin_activity_cloud_service_set_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_cloud_service_set);
      sKeys.put("layout/xt_plugin_activity_empty_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_empty);
      sKeys.put("layout/xt_plugin_activity_enter_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_enter);
      sKeys.put("layout/xt_plugin_activity_event_album_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_event_album);
      sKeys.put("layout/xt_plugin_activity_i_p_c_player_test_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_i_p_c_player_test);
      sKeys.put("layout/xt_plugin_activity_img_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_img);
      sKeys.put("layout/xt_plugin_activity_iot_main_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_iot_main);
      sKeys.put("layout/xt_plugin_activity_multi_function_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_multi_function);
      sKeys.put("layout/xt_plugin_activity_nps_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_nps);
      sKeys.put("layout/xt_plugin_activity_panel_about_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_panel_about);
      sKeys.put("layout/xt_plugin_activity_playback_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_playback);
      sKeys.put("layout/xt_plugin_activity_playback_player_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_playback_player);
      sKeys.put("layout/xt_plugin_activity_qr_activity_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_qr_activity);
      sKeys.put("layout/xt_plugin_activity_result_activity_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_result_activity);
      sKeys.put("layout/xt_plugin_activity_same_screen_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_same_screen);
      sKeys.put("layout/xt_plugin_activity_setting_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_setting);
      sKeys.put("layout/xt_plugin_activity_smart_album_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_smart_album);
      sKeys.put("layout/xt_plugin_activity_sound_change_test_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_sound_change_test);
      sKeys.put("layout/xt_plugin_activity_switch_service_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_switch_service);
      sKeys.put("layout/xt_plugin_activity_talk_test_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_talk_test);
      sKeys.put("layout/xt_plugin_activity_transition_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_transition);
      sKeys.put("layout/xt_plugin_activity_water_mask_test_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_water_mask_test);
      sKeys.put("layout/xt_plugin_activity_web_page_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_web_page);
      sKeys.put("layout/xt_plugin_activity_web_view_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_activity_web_view);
      sKeys.put("layout/xt_plugin_basic_app_bar_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_basic_app_bar);
      sKeys.put("layout/xt_plugin_device_settings_activity_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_device_settings_activity);
      sKeys.put("layout/xt_plugin_dialog_accompany_close_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_accompany_close);
      sKeys.put("layout/xt_plugin_dialog_add_white_list_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_add_white_list);
      sKeys.put("layout/xt_plugin_dialog_ai_feedback_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_ai_feedback);
      sKeys.put("layout/xt_plugin_dialog_album_device_list_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_album_device_list);
      sKeys.put("layout/xt_plugin_dialog_calendar_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_calendar);
      sKeys.put("layout/xt_plugin_dialog_choose_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_choose);
      sKeys.put("layout/xt_plugin_dialog_choose_time_zone_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_choose_time_zone);
      sKeys.put("layout/xt_plugin_dialog_cloud_calendar_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_cloud_calendar);
      sKeys.put("layout/xt_plugin_dialog_confirm_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_confirm);
      sKeys.put("layout/xt_plugin_dialog_confirm_or_cancel_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_confirm_or_cancel);
      sKeys.put("layout/xt_plugin_dialog_firmware_update_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_firmware_update);
      sKeys.put("layout/xt_plugin_dialog_input_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_input);
      sKeys.put("layout/xt_plugin_dialog_know_hint_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_know_hint);
      sKeys.put("layout/xt_plugin_dialog_loading_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_loading);
      sKeys.put("layout/xt_plugin_dialog_map_pos_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_map_pos);
      sKeys.put("layout/xt_plugin_dialog_permissions_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_permissions);
      sKeys.put("layout/xt_plugin_dialog_preset_add_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_preset_add);
      sKeys.put("layout/xt_plugin_dialog_preset_hint_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_preset_hint);
      sKeys.put("layout/xt_plugin_dialog_preset_point_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_preset_point);
      sKeys.put("layout/xt_plugin_dialog_progress_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_progress);
      sKeys.put("layout/xt_plugin_dialog_ptz_check_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_ptz_check);
      sKeys.put("layout/xt_plugin_dialog_radio_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_radio);
      sKeys.put("layout/xt_plugin_dialog_select_time_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_select_time);
      sKeys.put("layout/xt_plugin_dialog_smart_trust_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_smart_trust);
      sKeys.put("layout/xt_plugin_dialog_subtitle_radio_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_subtitle_radio);
      sKeys.put("layout/xt_plugin_dialog_system_notice_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_system_notice);
      sKeys.put("layout/xt_plugin_dialog_user_center_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_dialog_user_center);
      sKeys.put("layout/xt_plugin_fragment_about_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_about);
      sKeys.put("layout/xt_plugin_fragment_ai_collect_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_ai_collect);
      sKeys.put("layout/xt_plugin_fragment_ai_face_discern_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_ai_face_discern);
      sKeys.put("layout/xt_plugin_fragment_alarm_led_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_alarm_led);
      sKeys.put("layout/xt_plugin_fragment_album_player_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_album_player);
      sKeys.put("layout/xt_plugin_fragment_audio_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_audio);
      sKeys.put("layout/xt_plugin_fragment_auto_cruise_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_auto_cruise);
      sKeys.put("layout/xt_plugin_fragment_auto_white_light_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_auto_white_light);
      sKeys.put("layout/xt_plugin_fragment_basic_setting_list_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_basic_setting_list);
      sKeys.put("layout/xt_plugin_fragment_browse_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_browse);
      sKeys.put("layout/xt_plugin_fragment_care_area_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_care_area);
      sKeys.put("layout/xt_plugin_fragment_cloud_playback_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_cloud_playback);
      sKeys.put("layout/xt_plugin_fragment_control_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_control);
      sKeys.put("layout/xt_plugin_fragment_control_dual_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_control_dual);
      sKeys.put("layout/xt_plugin_fragment_device_info_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_device_info);
      sKeys.put("layout/xt_plugin_fragment_device_net_info_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_device_net_info);
      sKeys.put("layout/xt_plugin_fragment_device_version_info_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_device_version_info);
      sKeys.put("layout/xt_plugin_fragment_devkit_info_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_devkit_info);
      sKeys.put("layout/xt_plugin_fragment_dual_control_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_dual_control);
      sKeys.put("layout/xt_plugin_fragment_dvr_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_dvr);
      sKeys.put("layout/xt_plugin_fragment_earth_quake_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_earth_quake);
      sKeys.put("layout/xt_plugin_fragment_empty_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_empty);
      sKeys.put("layout/xt_plugin_fragment_housekeeping_time_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_housekeeping_time);
      sKeys.put("layout/xt_plugin_fragment_linkage_trace_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_linkage_trace);
      sKeys.put("layout/xt_plugin_fragment_local_playback_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_local_playback);
      sKeys.put("layout/xt_plugin_fragment_main_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_main);
      sKeys.put("layout/xt_plugin_fragment_monitor_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_monitor);
      sKeys.put("layout/xt_plugin_fragment_nps_answer_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_nps_answer);
      sKeys.put("layout/xt_plugin_fragment_nps_enter_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_nps_enter);
      sKeys.put("layout/xt_plugin_fragment_operation_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_operation);
      sKeys.put("layout/xt_plugin_fragment_operation_dual_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_operation_dual);
      sKeys.put("layout/xt_plugin_fragment_playback_player_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_playback_player);
      sKeys.put("layout/xt_plugin_fragment_position_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_position);
      sKeys.put("layout/xt_plugin_fragment_reset_camera_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_reset_camera);
      sKeys.put("layout/xt_plugin_fragment_same_screen_player_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_same_screen_player);
      sKeys.put("layout/xt_plugin_fragment_share_function_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_share_function);
      sKeys.put("layout/xt_plugin_fragment_sim_switch_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_sim_switch);
      sKeys.put("layout/xt_plugin_fragment_smart_trust_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_smart_trust);
      sKeys.put("layout/xt_plugin_fragment_smart_trust_push_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_smart_trust_push);
      sKeys.put("layout/xt_plugin_fragment_storage_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_storage);
      sKeys.put("layout/xt_plugin_fragment_visit_log_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_visit_log);
      sKeys.put("layout/xt_plugin_fragment_voice_record_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_voice_record);
      sKeys.put("layout/xt_plugin_fragment_voice_remind_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_fragment_voice_remind);
      sKeys.put("layout/xt_plugin_item_accompany_bell_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_accompany_bell);
      sKeys.put("layout/xt_plugin_item_album_event_item_layout_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_album_event_item_layout);
      sKeys.put("layout/xt_plugin_item_calendar_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_calendar);
      sKeys.put("layout/xt_plugin_item_circle_avatar_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_circle_avatar);
      sKeys.put("layout/xt_plugin_item_circle_avatar_other_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_circle_avatar_other);
      // The key text and the resource constant must name the layout identically, character for
      // character. Renaming the layout on one side only makes HashMap.get return null for the key
      // derived from the other name.
      sKeys.put("layout/xt_plugin_item_evnet_circle_avatar_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_evnet_circle_avatar);
      sKeys.put("layout/xt_plugin_item_face_analysis_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_face_analysis);
      sKeys.put("layout/xt_plugin_item_face_convert_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_face_convert);
      sKeys.put("layout/xt_plugin_item_face_event_group_item_layout_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_face_event_group_item_layout);
      sKeys.put("layout/xt_plugin_item_face_event_item_data_layout_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_face_event_item_data_layout);
      sKeys.put("layout/xt_plugin_item_face_event_item_layout_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_face_event_item_layout);
      sKeys.put("layout/xt_plugin_item_face_event_layout_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_face_event_layout);
      sKeys.put("layout/xt_plugin_item_face_event_title_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_face_event_title);
      sKeys.put("layout/xt_plugin_item_face_layout_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_face_layout);
      sKeys.put("layout/xt_plugin_item_filter_event_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_filter_event);
      sKeys.put("layout/xt_plugin_item_gridview_calendar_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_gridview_calendar);
      sKeys.put("layout/xt_plugin_item_monitor_playback_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_monitor_playback);
      sKeys.put("layout/xt_plugin_item_monitor_record_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_monitor_record);
      sKeys.put("layout/xt_plugin_item_operation_view_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_operation_view);
      sKeys.put("layout/xt_plugin_item_playback_event_layout_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_playback_event_layout);
      sKeys.put("layout/xt_plugin_item_popup_window_face_float_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_popup_window_face_float);
      sKeys.put("layout/xt_plugin_item_recyler_scroll_date_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_recyler_scroll_date);
      sKeys.put("layout/xt_plugin_item_setting_choose_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_setting_choose);
      sKeys.put("layout/xt_plugin_item_setting_jump_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_setting_jump);
      sKeys.put("layout/xt_plugin_item_setting_switch_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_setting_switch);
      sKeys.put("layout/xt_plugin_item_setting_title_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_setting_title);
      sKeys.put("layout/xt_plugin_item_smart_ai_model_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_smart_ai_model);
      sKeys.put("layout/xt_plugin_item_time_zone_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_time_zone);
      sKeys.put("layout/xt_plugin_item_visit_log_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_visit_log);
      sKeys.put("layout/xt_plugin_item_voice_choose_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_voice_choose);
      sKeys.put("layout/xt_plugin_item_voice_title_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_item_voice_title);
      sKeys.put("layout/xt_plugin_itme_popup_window_list_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_itme_popup_window_list);
      sKeys.put("layout/xt_plugin_layout_accompany_bell_float_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_layout_accompany_bell_float);
      sKeys.put("layout/xt_plugin_layout_bell_guide_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_layout_bell_guide);
      sKeys.put("layout/xt_plugin_layout_devkit_step_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_layout_devkit_step);
      sKeys.put("layout/xt_plugin_layout_float_event_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_layout_float_event);
      sKeys.put("layout/xt_plugin_layout_guard_bell_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_layout_guard_bell);
      sKeys.put("layout/xt_plugin_layout_guard_bell_settings_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_layout_guard_bell_settings);
      sKeys.put("layout/xt_plugin_layout_record_button_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_layout_record_button);
      sKeys.put("layout/xt_plugin_layout_recording_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_layout_recording);
      sKeys.put("layout/xt_plugin_layout_voice_record_status_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_layout_voice_record_status);
      sKeys.put("layout/xt_plugin_list_device_dialog_choose_item_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_list_device_dialog_choose_item);
      sKeys.put("layout/xt_plugin_list_dialog_choose_item_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_list_dialog_choose_item);
      sKeys.put("layout/xt_plugin_list_dialog_radio_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_list_dialog_radio);
      sKeys.put("layout/xt_plugin_page_default_view_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_page_default_view);
      sKeys.put("layout/xt_plugin_page_preset_point_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_page_preset_point);
      sKeys.put("layout/xt_plugin_page_ptz_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_page_ptz);
      sKeys.put("layout/xt_plugin_popup_voice_long_click_remind_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_popup_voice_long_click_remind);
      sKeys.put("layout/xt_plugin_popup_window_face_float_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_popup_window_face_float);
      sKeys.put("layout/xt_plugin_popup_window_list_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_popup_window_list);
      sKeys.put("layout/xt_plugin_popup_window_nps_hint_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_popup_window_nps_hint);
      sKeys.put("layout/xt_plugin_popup_window_tips_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_popup_window_tips);
      sKeys.put("layout/xt_plugin_popup_window_voice_operate_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_popup_window_voice_operate);
      sKeys.put("layout/xt_plugin_recycle_view_layout_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_recycle_view_layout);
      sKeys.put("layout/xt_plugin_view_album_jalvovel_video_operation_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_album_jalvovel_video_operation);
      sKeys.put("layout/xt_plugin_view_album_video_land_operation_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_album_video_land_operation);
      sKeys.put("layout/xt_plugin_view_album_video_port_operation_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_album_video_port_operation);
      sKeys.put("layout/xt_plugin_view_cloud_playback_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_cloud_playback);
      sKeys.put("layout/xt_plugin_view_cloud_service_guide_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_cloud_service_guide);
      sKeys.put("layout/xt_plugin_view_cloud_storage_status_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_cloud_storage_status);
      // The key is always "layout/" + resource name + a final "_0", even when the name already
      // ends in digits or underscores. Here xt_plugin_view_divider_0_25_33000000 becomes
      // "layout/xt_plugin_view_divider_0_25_33000000_0". Code that derives a name from a key must
      // remove only the last "_0". Splitting at the first underscore-digit run would cut this name
      // short.
      sKeys.put("layout/xt_plugin_view_divider_0_25_33000000_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_divider_0_25_33000000);
      sKeys.put("layout/xt_plugin_view_divider_8_c_f1f3f5_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_divider_8_c_f1f3f5);
      sKeys.put("layout/xt_plugin_view_filter_no_data_status_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_filter_no_data_status);
      sKeys.put("layout/xt_plugin_view_floating_window_layout_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_floating_window_layout);
      sKeys.put("layout/xt_plugin_view_guide_layout_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_guide_layout);
      sKeys.put("layout/xt_plugin_view_inspection_layout_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_inspection_layout);
      sKeys.put("layout/xt_plugin_view_iot_monitor_layout_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_iot_monitor_layout);
      sKeys.put("layout/xt_plugin_view_load_fail_status_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_load_fail_status);
      sKeys.put("layout/xt_plugin_view_load_status_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_load_status);
      sKeys.put("layout/xt_plugin_view_load_video_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_load_video);
      sKeys.put("layout/xt_plugin_view_local_hint_layout_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_local_hint_layout);
      sKeys.put("layout/xt_plugin_view_local_hint_status_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_local_hint_status);
      sKeys.put("layout/xt_plugin_view_local_playback_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_local_playback);
      sKeys.put("layout/xt_plugin_view_main_open_cloud_status_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_main_open_cloud_status);
      sKeys.put("layout/xt_plugin_view_monitor_land_video_tools_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_monitor_land_video_tools);
      sKeys.put("layout/xt_plugin_view_monitor_port_video_tools_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_monitor_port_video_tools);
      // Same rule with a numbered name: xt_plugin_view_monitoring_guide_1 becomes "..._guide_1_0".
      // The four guide entries differ only in the digit before the final "_0", so each key must
      // keep both the name's digit and the suffix.
      sKeys.put("layout/xt_plugin_view_monitoring_guide_1_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_monitoring_guide_1);
      sKeys.put("layout/xt_plugin_view_monitoring_guide_2_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_monitoring_guide_2);
      sKeys.put("layout/xt_plugin_view_monitoring_guide_3_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_monitoring_guide_3);
      sKeys.put("layout/xt_plugin_view_monitoring_guide_4_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_monitoring_guide_4);
      sKeys.put("layout/xt_plugin_view_monitoring_no_data_status_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_monitoring_no_data_status);
      sKeys.put("layout/xt_plugin_view_monitoring_watch_home_status_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_monitoring_watch_home_status);
      sKeys.put("layout/xt_plugin_view_no_data_status_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_no_data_status);
      sKeys.put("layout/xt_plugin_view_no_open_storage_record_hint_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_no_open_storage_record_hint);
      sKeys.put("layout/xt_plugin_view_normal_rule_guide_1_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_normal_rule_guide_1);
      sKeys.put("layout/xt_plugin_view_not_open_cloud_free_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_not_open_cloud_free);
      sKeys.put("layout/xt_plugin_view_not_open_free_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_not_open_free);
      sKeys.put("layout/xt_plugin_view_open_cloud_status_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_open_cloud_status);
      sKeys.put("layout/xt_plugin_view_page_error_status_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_page_error_status);
      sKeys.put("layout/xt_plugin_view_page_load_status_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_page_load_status);
      sKeys.put("layout/xt_plugin_view_page_no_data_status_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_page_no_data_status);
      sKeys.put("layout/xt_plugin_view_page_no_record_status_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_page_no_record_status);
      sKeys.put("layout/xt_plugin_view_page_no_result_status_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_page_no_result_status);
      sKeys.put("layout/xt_plugin_view_record_time_layout_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_record_time_layout);
      sKeys.put("layout/xt_plugin_view_setting_choose_content_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_setting_choose_content);
      sKeys.put("layout/xt_plugin_view_setting_jump_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_setting_jump);
      sKeys.put("layout/xt_plugin_view_setting_switch_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_setting_switch);
      sKeys.put("layout/xt_plugin_view_seven_day_hint_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_seven_day_hint);
      sKeys.put("layout/xt_plugin_view_share_user_status_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_share_user_status);
      sKeys.put("layout/xt_plugin_view_shot_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_shot);
      sKeys.put("layout/xt_plugin_view_switch_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_switch);
      sKeys.put("layout/xt_plugin_view_talk_time_layout_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_talk_time_layout);
      sKeys.put("layout/xt_plugin_view_tf_card_empty_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_tf_card_empty);
      sKeys.put("layout/xt_plugin_view_tf_card_error_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_tf_card_error);
      sKeys.put("layout/xt_plugin_view_tf_card_info_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_tf_card_info);
      sKeys.put("layout/xt_plugin_view_video_free_land_operation_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_video_free_land_operation);
      sKeys.put("layout/xt_plugin_view_video_free_port_operation_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_video_free_port_operation);
      sKeys.put("layout/xt_plugin_view_video_land_operation_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_video_land_operation);
      sKeys.put("layout/xt_plugin_view_video_port_operation_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_video_port_operation);
      sKeys.put("layout/xt_plugin_view_vip_rule_guide_1_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_vip_rule_guide_1);
      sKeys.put("layout/xt_plugin_view_voice_choose_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_voice_choose);
      sKeys.put("layout/xt_plugin_view_volume_control_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_volume_control);
      sKeys.put("layout/xt_plugin_view_watch_home_status_0", com.peldelia.iotplugin.ResourceIds.layout.xt_plugin_view_watch_home_status);
    }

    /**
     * Private for the same reason as InnerBrLookup's constructor: the class exists only to hold
     * sKeys and run its static initializer.
     */
    private InnerLayoutIdLookup() {}
  }
}
