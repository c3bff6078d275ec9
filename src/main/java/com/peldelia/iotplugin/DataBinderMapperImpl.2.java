package com.peldelia.iotplugin;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

/**
 * Maps each layout resource id from ResourceIds.layout to a dense index from 1 to 226. The table
 * is filled once in the static initializer. The field is private, and this class writes to it
 * nowhere else, so every later access is a read. Java class initialization finishes before any
 * thread can use the class, so all threads see the filled table without extra locking.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The capacity of 226 matches the number of put calls below, which use indices 1 through 226.
     * Because of this, the backing arrays are sized once and never grow while the class
     * initializes. If a layout is added without raising this number, the map still works, but its
     * arrays are reallocated on the extra insert.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(226);

    static {
        // Values start at 1, not 0, because SparseIntArray.get(key) returns 0 for a key that was
        // never put. A result of 0 therefore always means the layout id is not listed here, and no
        // real entry can be mistaken for a miss. Each value must stay unique, or two layouts
        // sharing a value could not be told apart by anything that branches on it. Keys must also
        // be unique: a second put with the same layout id silently replaces the earlier value and
        // leaves the map one entry short of its capacity.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_fragment_sound_setting, 1);
        // Entries are listed in alphabetical order of layout name. That is why the first entry,
        // whose name lacks the plugin prefix, comes before the rest, and why activities, dialogs,
        // fragments, items and views form consecutive runs. This order has no effect on lookup,
        // because SparseIntArray keeps its keys sorted by numeric resource id, not by insertion
        // order. When keys arrive out of numeric order, put shifts the arrays to keep them sorted,
        // which costs time only during this one-time fill.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_ai_album, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_ai_album_choose_event, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_ai_album_event_player, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_ai_album_face_manger, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_ai_album_role_event, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_ai_face_check, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_aidl_cloud_player, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_album, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_album_browse_player, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_album_choose, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_album_player, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_album_share, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_analysis_album, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_auth_fail, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_call, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_choose, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_cloud_service_set, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_empty, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_enter, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_event_album, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_i_p_c_player_test, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_img, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_iot_main, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_multi_function, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_nps, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_panel_about, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_playback, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_playback_player, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_qr_activity, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_result_activity, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_same_screen, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_setting, 33);
        // The dialog layouts start here and run through 70. The grouping only reflects name order;
        // a lookup treats every entry alike.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_smart_album, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_sound_change_test, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_switch_service, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_talk_test, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_transition, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_water_mask_test, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_web_page, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_activity_web_view, 41);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_basic_app_bar, 42);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_device_settings_activity, 43);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_accompany_close, 44);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_add_white_list, 45);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_ai_feedback, 46);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_album_device_list, 47);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_calendar, 48);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_choose, 49);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_choose_time_zone, 50);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_cloud_calendar, 51);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_confirm, 52);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_confirm_or_cancel, 53);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_firmware_update, 54);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_input, 55);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_know_hint, 56);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_loading, 57);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_map_pos, 58);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_permissions, 59);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_preset_add, 60);
        // The fragment layouts run from here through 113. Names that differ only by a suffix, such
        // as the plain and dual control variants, are separate resource ids, so each needs its own
        // index.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_preset_hint, 61);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_preset_point, 62);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_progress, 63);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_ptz_check, 64);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_radio, 65);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_select_time, 66);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_smart_trust, 67);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_subtitle_radio, 68);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_system_notice, 69);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_dialog_user_center, 70);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_about, 71);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_ai_collect, 72);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_ai_face_discern, 73);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_alarm_led, 74);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_album_player, 75);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_audio, 76);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_auto_cruise, 77);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_auto_white_light, 78);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_basic_setting_list, 79);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_browse, 80);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_care_area, 81);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_cloud_playback, 82);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_control, 83);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_control_dual, 84);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_device_info, 85);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_device_net_info, 86);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_device_version_info, 87);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_devkit_info, 88);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_dual_control, 89);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_dvr, 90);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_earth_quake, 91);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_empty, 92);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_housekeeping_time, 93);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_linkage_trace, 94);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_local_playback, 95);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_main, 96);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_monitor, 97);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_nps_answer, 98);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_nps_enter, 99);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_operation, 100);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_operation_dual, 101);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_playback_player, 102);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_position, 103);
        // The item, layout, list, page and popup layouts follow through 166. Several names here
        // closely mirror others in the table, but each is its own resource id with its own index.
        // Merging any two would break the one-value-per-layout rule stated above.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_reset_camera, 104);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_same_screen_player, 105);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_share_function, 106);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_sim_switch, 107);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_smart_trust, 108);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_smart_trust_push, 109);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_storage, 110);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_visit_log, 111);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_voice_record, 112);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_fragment_voice_remind, 113);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_accompany_bell, 114);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_album_event_item_layout, 115);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_calendar, 116);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_circle_avatar, 117);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_circle_avatar_other, 118);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_evnet_circle_avatar, 119);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_face_analysis, 120);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_face_convert, 121);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_face_event_group_item_layout, 122);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_face_event_item_data_layout, 123);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_face_event_item_layout, 124);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_face_event_layout, 125);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_face_event_title, 126);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_face_layout, 127);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_filter_event, 128);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_gridview_calendar, 129);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_monitor_playback, 130);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_monitor_record, 131);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_operation_view, 132);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_playback_event_layout, 133);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_popup_window_face_float, 134);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_recyler_scroll_date, 135);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_setting_choose, 136);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_setting_jump, 137);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_setting_switch, 138);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_setting_title, 139);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_smart_ai_model, 140);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_time_zone, 141);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_visit_log, 142);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_voice_choose, 143);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_item_voice_title, 144);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_itme_popup_window_list, 145);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_layout_accompany_bell_float, 146);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_layout_bell_guide, 147);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_layout_devkit_step, 148);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_layout_float_event, 149);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_layout_guard_bell, 150);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_layout_guard_bell_settings, 151);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_layout_record_button, 152);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_layout_recording, 153);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_layout_voice_record_status, 154);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_list_device_dialog_choose_item, 155);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_list_dialog_choose_item, 156);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_list_dialog_radio, 157);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_page_default_view, 158);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_page_preset_point, 159);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_page_ptz, 160);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_popup_voice_long_click_remind, 161);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_popup_window_face_float, 162);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_popup_window_list, 163);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_popup_window_nps_hint, 164);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_popup_window_tips, 165);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_popup_window_voice_operate, 166);
        // Layout names are used exactly as the resource table declares them. Renaming a layout
        // file changes its ResourceIds.layout field, so the matching line here must change too, or
        // this class will no longer compile.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_recycle_view_layout, 167);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_album_jalvovel_video_operation, 168);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_album_video_land_operation, 169);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_album_video_port_operation, 170);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_cloud_playback, 171);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_cloud_service_guide, 172);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_cloud_storage_status, 173);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_divider_0_25_33000000, 174);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_divider_8_c_f1f3f5, 175);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_filter_no_data_status, 176);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_floating_window_layout, 177);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_guide_layout, 178);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_inspection_layout, 179);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_iot_monitor_layout, 180);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_load_fail_status, 181);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_load_status, 182);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_load_video, 183);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_local_hint_layout, 184);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_local_hint_status, 185);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_local_playback, 186);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_main_open_cloud_status, 187);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_monitor_land_video_tools, 188);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_monitor_port_video_tools, 189);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_monitoring_guide_1, 190);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_monitoring_guide_2, 191);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_monitoring_guide_3, 192);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_monitoring_guide_4, 193);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_monitoring_no_data_status, 194);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_monitoring_watch_home_status, 195);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_no_data_status, 196);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_no_open_storage_record_hint, 197);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_normal_rule_guide_1, 198);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_not_open_cloud_free, 199);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_not_open_free, 200);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_open_cloud_status, 201);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_page_error_status, 202);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_page_load_status, 203);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_page_no_data_status, 204);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_page_no_record_status, 205);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_page_no_result_status, 206);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_record_time_layout, 207);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_setting_choose_content, 208);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_setting_jump, 209);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_setting_switch, 210);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_seven_day_hint, 211);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_share_user_status, 212);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_shot, 213);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_switch, 214);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_talk_time_layout, 215);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_tf_card_empty, 216);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_tf_card_error, 217);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_tf_card_info, 218);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_video_free_land_operation, 219);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_video_free_port_operation, 220);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_video_land_operation, 221);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_video_port_operation, 222);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_vip_rule_guide_1, 223);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_voice_choose, 224);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_volume_control, 225);
        // This is the highest index, and it equals the capacity above. A new layout would take
        // 227, and the capacity would become 227. Inserting a layout in the middle and renumbering
        // would shift every later value, so anything that relies on the current numbering would no
        // longer match.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.xt_plugin_view_watch_home_status, 226);
    }
}
