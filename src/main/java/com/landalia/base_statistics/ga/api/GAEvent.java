/*
 * Holds string identifiers for user interactions and screen events, grouped by area: login and
 * account, adding devices, the home page, the live monitor in vertical and full-screen layouts,
 * splash and banner ads, cloud recordings and value-added services. The interface declares only
 * fields, and its members join those inherited from GA.IGAEvent, so a class implementing GAEvent
 * can use both sets unqualified. Every field is a compile-time String constant, so the compiler
 * copies its value into each class that reads it, and an edited value reaches only callers that
 * are recompiled. Any code that matches these identifiers compares exact characters, so the case,
 * underscores and spelling of the values count, and the values often differ from the Java names.
 */
package com.landalia.base_statistics.ga.api;

import com.landalia.base_statistics.ga.kits.GA;

/**
 * Fields here are implicitly public, static and final. A field declared here with the same name as
 * one in GA.IGAEvent would hide the inherited one for code that reaches it through GAEvent.
 */
public interface GAEvent extends GA.IGAEvent {

    /**
     * The value carries a tj_ prefix, while most values below have none. Others start with id_ or
     * carry no prefix, so a search or filter should use the full string, not an assumed prefix.
     */
    String TJ_TASK_ROOT = "tj_task_root";
    /**
     * The value home_smart_Guard has nothing in common with the Java name and has a capital G.
     * Trace this event by its value.
     */
    String TJ_KEYBOARD = "home_smart_Guard";
    String TJ_LANDSCAPE = "landscape";
    /**
     * These three resolution values use camel case with upper-case suffixes. Since matching is
     * case-sensitive, resolutionhd would be a separate identifier.
     */
    String TJ_RESOLUTIONHD = "resolutionHD";
    String TJ_RESOLUTIONLD = "resolutionLD";
    String TJ_RESOLUTIONSD = "resolutionSD";
    String TJ_SCREENSHOT = "screenShot";
    String TJ_SETVOICESTATE = "setVoiceState";
    String TJ_VIDEOTOLOCAL = "videoToLocal";
    String TJ_PHONE_REGISTER_GET_VERCODE = "phone_register_get_vercode";
    String TJ_RETRIEVE_PWD_GET_VERCODE = "retrieve_pwd_get_vercode";
    /**
     * The value includes a logout segment that the Java name lacks.
     */
    String TJ_FACEBOOK_BIND_EMAIL = "facebook_logout_bind_email";
    /**
     * The value ends in others (plural), while the Java name says OTHER and adds EVENT, which the
     * value does not contain.
     */
    String TJ_BIND_FAILURE_BINDED_BY_OTHER_EVENT = "bind_failure_binded_by_others";
    String TJ_LOGIN_CHOOSE_COUNTRY = "login_choose_country";
    String TJ_REGISTER_CHOOSE_COUNTRY = "register_choose_country";
    String TJ_CHINA_EMAIL_REGISTER = "china_email_register";
    String TJ_REMEMBER_PWD = "remember_pwd";
    String TJ_SENDMSGFAIL = "sendmsgfail";
    /**
     * The value includes relate, as its sibling below does, even though this Java name leaves it
     * out.
     */
    String TJ_THIRD_NEW_ACCOUNT = "third_relate_new_account";
    String TJ_THIRD_RELATE_OLD_ACCOUNT = "third_relate_old_account";
    String TJ_MODIFY_BOUND_EMAIL = "modify_bound_email";
    String TJ_MODIFY_BOUND_PHONE_NUMBER = "modify_bound_phone_number";

    String TJ_MONITOR_TO_PLAYBACK = "monitor_to_playback";
    String TJ_SCAN_IT = "scan_it";
    String TJ_ADD_DEVICE_BY_QRCODE = "add_device_by_QRcode";
    String TJ_ADD_NETWORKED_DEVICE = "add_networked_device";
    /**
     * The names say NETWORKED but these two values say online. A search for networked in the
     * values finds only the constant above.
     */
    String TJ_ADD_NETWORKED_DEVICE_INPUT_DEVICEID = "add_online_device_deviceid";
    String TJ_ADD_NETWORKED_DEVICE_SAVE = "add_online_device_save";
    String TJ_ADD_SHARE_DEVICE = "add_share_device";
    String TJ_ADD_SHARE_DEVICE_PAGE = "add_share_device_page";
    String TJ_INTERCOM = "intercom";
    String TJ_RECORD_CONTROL = "record_control";
    String TJ_ALARM_CONTROL = "alarm_control";
    String TJ_SECURITY_CONTROL = "security_control";
    String TJ_TIME_CONTROL = "time_control";
    String TJ_VIDEO_CONTROL = "video_control";
    /**
     * The TF prefix is upper case in all three record-set values, so a lower-case tf_record lookup
     * matches none of them.
     */
    String TJ_TF_RECORD_SET_MANUAL = "TF_record_set_manual";
    String TJ_TF_RECORD_SET_ALARM = "TF_record_set_alarm";
    String TJ_TF_RECORD_SET_TIMING = "TF_record_set_timing";

    String TJ_DEFEND_DEVICELIST = "defend_deviceList";
    String TJ_DEFEND_VERTICALMONITOR = "defend_verticalMonitor";
    String TJ_DEFEND_LANDSCAPEMONITOR = "defend_landscapeMonitor";
    String TJ_ON_HUMAN_DETECTION_MARK = "on_human_detection_mark";
    String TJ_OFF_HUMAN_DETECTION_MARK = "off_human_detection_mark";
    String TJ_ONE_KEY_SWITCH = "one_key_switch";
    String TJ_DEVICE_CHANGE_MODE = "device_change_mode";


    String TJ_MONITOR_ON_ALERT="monitor_on_alert";
    String TJ_MONITOR_NOT_ALERT="monitor_not_alert";


    /**
     * This value uses the id_ prefix, which the neighbouring constants do not use.
     */
    String TJ_DECRYPT_HTTP_PWD_ERROR = "id_decrypt_http_pwd_error";

    String TJ_PROMOTIONAL_PUSH_SHOW = "promotional_push_show";
    String TJ_FIRST_CONFIGURATION_FAILURE_EVENT = "first_configuration_failure";
    String TJ_SECOND_CONFIGURATION_FAILURE_EVENT = "second_configuration_failure";

    /**
     * The value ends in an underscore, unlike its neighbours. The underscore is part of the
     * constant and stays in any string built from it or compared with it.
     */
    String TJ_RECEIVE_ALARM_INTERVAL = "receive_alarm_interval_";
    String TJ_ID_AND_PWD_UPDATE_START = "id_and_pwd_update_start";
    String TJ_ID_AND_PWD_UPDATE_SUCCESS = "id_and_pwd_update_success";
    String TJ_SHOW_ID_AND_PWD_UPDATE_DEVICES = "id_and_pwd_update_devices";


    String TJ_DEVICE_NAME_CHOOSE_DOORBELL = "device_name_doorbell";
    String TJ_DEVICE_NAME_CHOOSE_BEDROOM = "device_name_bedroom";
    String TJ_DEVICE_NAME_CHOOSE_CORRIDOR = "device_name_corridor";
    String TJ_DEVICE_NAME_CHOOSE_LIVING_ROOM = "device_name_living_room";
    String TJ_DEVICE_NAME_CHOOSE_SHOP = "device_name_shop";
    String TJ_DEVICE_NAME_CHOOSE_WAREHOUSE = "device_name_warehouse";

    String TJ_HOME_SHARE = "home_share";
    String TJ_HOME_CLOUD_STORAGE = "home_cloud_storage";
    String TJ_HOME_FIND = "home_find";
    String TJ_HOME_MONITORING = "home_monitoring";
    String TJ_HOME_SETTING = "home_setting";
    /**
     * The Java name reads MIME but the value is home_mine. Only the value is seen by code that
     * matches strings.
     */
    String TJ_HOME_MIME = "home_mine";
    String TJ_HOME_ADD_DEVICE = "home_add_device";
    String TJ_HOME_INTELLIGENT_CARD_SHOW = "home_intelligent_card_show";
    String TJ_HOME_INTELLIGENT_CARD_CLICK = "home_intelligent_card_click";
    String TJ_HOME_INTELLIGENT_CARD_CLOSE = "home_intelligent_card_close";
    /**
     * Although it sits in the home block, this value has no home_ prefix and does not contain the
     * word data from the Java name.
     */
    String TJ_DATA_RECHARGE_OR_QUERY_FOR_4G = "recharge_or_query_for_4G";

    String TJ_HOME_MORE_ACTIONS = "home_more_actions";
    String TJ_HOME_INTO_MULTI = "home_into_multi";//(2/3/4/6)画面
    String TJ_HOME_JUST_ONE = "home_just_one"; //家首页(单画面)
    String TJ_HOME_MULTI_CHANNEL = "home_multi_channel";//单张画面
    String TJ_HOME_CANCEL_MULTI = "home_cancel_multi";
    String TJ_HOME_SWITCH_TO_ON_GUARD = "home_switch_to_on_guard";
    String TJ_HOME_SWITCH_TO_DISABLE_ALERTS = "home_switch_to_disable_alerts";
    /**
     * The AI suffix is upper case, so home_ai would not match.
     */
    String TJ_HOME_AI = "home_AI";
    String TJ_HOME_PLAYBACK = "home_playback";
    String TJ_HOME_OFFLINE_HELP = "home_offline_help";

    String TJ_SWITCH_DEVICE_OFFLINE_NOTIFY = "switch_device_offline_notify";
    String TJ_MULTI_MONITOR_TO_1 = "multi_monitor_to_1";//多画面进入单个大画面
    String TJ_MULTI_MONITOR_BACK = "multi_monitor_back";//多画面返回
    String TJ_DEVICE_LIST_SHARE = "device_list_share";
    String TJ_LINK_SHARE = "link_share";
    String TJ_SHARE_MANAGE_SHARE = "share_manage_share";
    //设置页面
    String TJ_SETTING_CHANG_DEVICE_NAME = "setting_chang_device_name";
    String TJ_SETTING_DEVICE_INFO = "setting_device_info";
    String TJ_SETTING_UNBIND = "setting_unbind";
    //门铃常点事件
    String TJ_MONITOR_OFTEN_LOOK = "monitor_often_look";
    /**
     * Each value in this group starts with monitor_often_look, so that string is a shared prefix
     * for the whole group, including the bare open event above.
     */
    String TJ_MONITOR_OFTEN_LOOK_CLOSE = "monitor_often_look_close";
    String TJ_MONITOR_OFTEN_LOOK_CLICK = "monitor_often_look_click";
    String TJ_MONITOR_OFTEN_LOOK_EDIT = "monitor_often_look_edit";
    String TJ_MONITOR_OFTEN_LOOK_DELETE = "monitor_often_look_delete";
    String TJ_MONITOR_OFTEN_LOOK_ADD = "monitor_often_look_add";
    String TJ_MONITOR_OFTEN_LOOK_CANCEL = "monitor_often_look_cancel";

    //闪屏广告统计事件
    String TJ_BROWSE_SPLASH_ADVERTISE = "browse_splash_advertise";
    /**
     * The click value starts with app_, while browse and skip use no prefix. The Java names of the
     * click and skip constants include words that their values leave out.
     */
    String TJ_CLICK_SPLASH_ADVERTISE = "app_click_advertise";
    String TJ_CLICK_SKIP_ADS_VIEW_EVENT = "click_skip_ads_view";

    /**
     * These two values carry the tj_ prefix, like the task-root value at the top.
     */
    String TJ_TO_MAIN = "tj_to_main";
    String TJ_TO_LOGIN = "tj_to_login";

    String TJ_MONITOR_JUST_ONE = "monitor_just_one"; //监控画面(单个画面)
    /**
     * This and the next two values mirror the home_ multi-view values above, with monitor_ in
     * place of home_. Both groups exist as separate identifiers.
     */
    String TJ_MONITOR_INTO_MULTI = "monitor_into_multi"; //(2/3/4/6)画面
    String TJ_MONITOR_MULTI_CHANNEL = "monitor_multi_channel";
    String TJ_MONITOR_CANCEL_MULTI = "monitor_cancel_multi";
    String TJ_MONITOR_SENSOR_CLICK = "monitor_sensor_click";
    String TJ_MONITOR_OLD_LIGHT_ON = "monitor_old_light_on";
    String TJ_MONITOR_OLD_LIGHT_OFF = "monitor_old_light_off";
    String TJ_MONITOR_WHITE_LIGHT_OFF = "monitor_white_light_off";
    String TJ_MONITOR_WHITE_LIGHT_ON = "monitor_white_light_on";
    String TJ_MONITOR_INFRARED_OFF = "monitor_infrared_off";
    String TJ_MONITOR_INFRARED_ON = "monitor_infrared_on";
    /**
     * These four values start with id_. The zoom pair's values leave out the word click from their
     * Java names.
     */
    String TJ_CLICK_MINI_RED_LIGHT_CLOSE_TO_OPEN = "id_click_mini_red_light_close_to_open";
    String TJ_CLICK_MINI_RED_LIGHT_OPEN_TO_CLOSE = "id_click_mini_red_light_open_to_close";
    String TJ_CLICK_CAMERA_ZOOM_ONE_TO_DOUBLE = "id_camera_zoom_one_to_double";
    String TJ_CLICK_CAMERA_ZOOM_DOUBLE_TO_ONE = "id_camera_zoom_double_to_one";

    String TJ_MONITOR_TO_SETTING = "monitor_to_setting";
    String TJ_MONITOR_SWITCH_DEVICE = "monitor_switch_device";
    String TJ_MONITOR_VERTICAL_HD = "monitor_vertical_HD";
    String TJ_MONITOR_VERTICAL_FLUENT = "monitor_vertical_fluent";
    String TJ_MONITOR_VERTICAL_TOO_SHORT = "monitor_vertical_too_short";
    String TJ_MONITOR_VERTICAL_LONG = "monitor_vertical_long";
    String TJ_MONITOR_VERTICAL_SHORT = "monitor_vertical_short";

    String TJ_MONITOR_MORE_SHOW = "monitor_more_show";//更多功能悬浮面板打开统计
    String TJ_MONITOR_MORE_CLOSE = "monitor_more_close";//更多功能悬浮面板关闭统计
    /**
     * The intercom values are split into a single intercom1 value and an intercom2 pair with off
     * and on suffixes. The full-screen block repeats the same three.
     */
    String TJ_MONITOR_VERTICAL_INTERCOM1 = "monitor_vertical_intercom1";
    String TJ_MONITOR_VERTICAL_INTERCOM2OFF = "monitor_vertical_intercom2off";
    String TJ_MONITOR_VERTICAL_INTERCOM2ON = "monitor_vertical_intercom2on";
    String TJ_MONITOR_VERTICAL_SD = "monitor_vertical_SD";
    String TJ_MONITOR_VERTICAL_ROUND = "monitor_vertical_round";
    String TJ_MONITOR_VERTICAL_BARREL = "monitor_vertical_barrel";
    String TJ_MONITOR_VERTICAL_3DFINGER_ON = "monitor_vertical_3Dfinger_on";
    String TJ_MONITOR_VERTICAL_3DFINGER_OFF = "monitor_vertical_3Dfinger_off";
    String TJ_MONITOR_VERTICAL_ALERTICON = "monitor_vertical_alerticon";
    String TJ_MONITOR_VERTICAL_ALERTCLOSE = "monitor_vertical_alertclose";
    String TJ_MONITOR_VERTICAL_ALERTTIP = "monitor_vertical_alerttip";
    String TJ_MONITOR_VERTICAL_PTZ_CONTROL = "monitor_vertical_ptz_control";
    String TJ_MONITOR_VERTICAL_SCREENSHOT = "monitor_vertical_screenshot";
    String TJ_MONITOR_VERTICAL_BACK = "monitor_vertical_back";
    String TJ_MONITOR_VERTICAL_MUTE = "monitor_vertical_mute";
    String TJ_MONITOR_VERTICAL_NOT_MUTE = "monitor_vertical_not_mute";
    String TJ_MONITOR_VERTICAL_RECORD_START = "monitor_vertical_record_start";
    String TJ_MONITOR_VERTICAL_RECORD_END = "monitor_vertical_record_end";
    String TJ_MONITOR_VERTICAL_RECORD_TIME = "monitor_vertical_record_time";
    /**
     * In the vertical block, to_full is the only suffix without a twin; it pairs with to_vertical
     * in the full-screen block.
     */
    String TJ_MONITOR_VERTICAL_TO_FULL = "monitor_vertical_to_full";
    String TJ_MONITOR_VERTICAL_PANORAMA_ALL = "monitor_vertical_panorama_all";
    String TJ_MONITOR_VERTICAL_PANORAMA_2 = "monitor_vertical_panorama_2";
    String TJ_MONITOR_VERTICAL_PANORAMA_4 = "monitor_vertical_panorama_4";
    String TJ_MONITOR_VERTICAL_PROTECT_SHOW = "monitor_vertical_protect_show";
    String TJ_MONITOR_VERTICAL_PROTECT_ON = "monitor_vertical_protect_on";
    String TJ_MONITOR_VERTICAL_PROTECT_OUT = "monitor_vertical_protect_out";
    String TJ_MONITOR_VERTICAL_ZOOM_UP = "monitor_vertical_zoom_up";
    String TJ_MONITOR_VERTICAL_ZOOM_DOWN = "monitor_vertical_zoom_down";
    String TJ_MONITOR_VERTICAL_UNLOCK = "monitor_vertical_unlock";

    //全屏监控
    String TJ_MONITOR_FULL_HD = "monitor_full_HD";
    String TJ_MONITOR_FULL_FLUENT = "monitor_full_fluent";
    String TJ_MONITOR_FULL_TOO_SHORT = "monitor_full_too_short";
    String TJ_MONITOR_FULL_LONG = "monitor_full_long";
    String TJ_MONITOR_FULL_SHORT = "monitor_full_short";
    String TJ_MONITOR_FULL_INTERCOM1 = "monitor_full_intercom1";
    String TJ_MONITOR_FULL_INTERCOM2OFF = "monitor_full_intercom2off";
    String TJ_MONITOR_FULL_INTERCOM2ON = "monitor_full_intercom2on";
    String TJ_MONITOR_FULL_SD = "monitor_full_SD";
    String TJ_MONITOR_FULL_ROUND = "monitor_full_round";
    String TJ_MONITOR_FULL_BARREL = "monitor_full_barrel";
    String TJ_MONITOR_FULL_3DFINGER_ON = "monitor_full_3Dfinger_on";
    String TJ_MONITOR_FULL_3DFINGER_OFF = "monitor_full_3Dfinger_off";
    String TJ_MONITOR_FULL_ALERTICON = "monitor_full_alerticon";
    String TJ_MONITOR_FULL_ALERTCLOSE = "monitor_full_alertclose";
    String TJ_MONITOR_FULL_ALERTTIP = "monitor_full_alerttip";
    String TJ_MONITOR_FULL_PTZ_CONTROL = "monitor_full_ptz_control";
    String TJ_MONITOR_FULL_SCREENSHOT = "monitor_full_screenshot";
    String TJ_MONITOR_FULL_BACK = "monitor_full_back";
    String TJ_MONITOR_FULL_MUTE = "monitor_full_mute";
    String TJ_MONITOR_FULL_NOT_MUTE = "monitor_full_not_mute";
    String TJ_MONITOR_FULL_RECORD_START = "monitor_full_record_start";
    String TJ_MONITOR_FULL_RECORD_END = "monitor_full_record_end";
    String TJ_MONITOR_FULL_RECORD_TIME = "monitor_full_record_time";
    /**
     * The full-screen values use the same suffixes as the vertical block, with full in place of
     * vertical. The one suffix that differs is this orientation switch, to_vertical against the
     * vertical block's to_full.
     */
    String TJ_MONITOR_FULL_TO_VERTICAL = "monitor_full_to_vertical";
    String TJ_MONITOR_FULL_PANORAMA_ALL = "monitor_full_panorama_all";
    String TJ_MONITOR_FULL_PANORAMA_2 = "monitor_full_panorama_2";
    String TJ_MONITOR_FULL_PANORAMA_4 = "monitor_full_panorama_4";
    String TJ_MONITOR_FULL_PROTECT_SHOW = "monitor_full_protect_show";
    String TJ_MONITOR_FULL_PROTECT_ON = "monitor_full_protect_on";
    String TJ_MONITOR_FULL_PROTECT_OUT = "monitor_full_protect_out";
    String TJ_MONITOR_FULL_ZOOM_UP = "monitor_full_zoom_up";
    String TJ_MONITOR_FULL_ZOOM_DOWN = "monitor_full_zoom_down";
    String TJ_MONITOR_FULL_UNLOCK = "monitor_full_unlock";


    /**
     * share_success and wx_share have no tj_ prefix, while the two splash-load values after them
     * do.
     */
    String TJ_SHARE_SUCCESS = "share_success";
    String TJ_WX_SHARE = "wx_share";
    /**
     * The no-ads value extends the load value, so a prefix match on the load string also catches
     * it.
     */
    String TJ_SPLASH_TX_ADS_LOAD = "tj_splash_tx_ads_load";
    String TJ_SPLASH_TX_ADS_LOAD_NO_ADS = "tj_splash_tx_ads_load_no_ads";

    /**
     * This splash block's browse, click and skip values repeat the ones at the splash-ad block
     * above with a _csj suffix. The load outcome values instead put csj inside a tj_splash_
     * prefix.
     */
    String TJ_SPLASH_CSJ_ADS_LOAD = "tj_splash_csj_ads_load";
    /**
     * Outcome values for this load are error and timeout, each extending the load value above. A
     * prefix match on the load string catches all three.
     */
    String TJ_SPLASH_CSJ_ADS_LOAD_ONERROR = "tj_splash_csj_ads_load_error";
    String TJ_SPLASH_CSJ_ADS_LOAD_TIMEOUT = "tj_splash_csj_ads_load_timeout";
    String TJ_BROWSE_SPLASH_ADVERTISE_CSJ = "browse_splash_advertise_csj";
    String TJ_CLICK_SPLASH_ADVERTISE_CSJ = "app_click_advertise_csj";
    String TJ_CLICK_SKIP_ADS_VIEW_EVENT_CSJ = "click_skip_ads_view_csj";
    /************** RaltaraBanner **********************/
    String TJ_SHOW_RALTARA_BANNER = "id_show_raltara_banner";
    /**
     * Show and click here both use the id_ prefix and the full banner spelling.
     */
    String TJ_CLICK_RALTARA_BANNER = "id_click_raltara_banner";
    /**
     * The load values here and at TJ_LOAD_TENCENT_BANNER are spelled "baner", while show and click
     * use "banner". String comparison is exact, so "id_load_raltara_banner" would be a different
     * name.
     */
    String TJ_LOAD_RALTARA_BANNER = "id_load_raltara_baner";
    /**
     * This mine-screen load value keeps the same baner spelling as the load constant above it.
     */
    String TJ_LOAD_RALTARA_MINE_BANNER = "id_load_raltara_mine_baner";
    /****************END***********************/
    /************** TencentBanner **********************/
    String TJ_SHOW_TENCENT_BANNER = "id_show_tencent_banner";
    String TJ_CLICK_TENCENT_BANNER = "id_click_tencent_banner";
    String TJ_LOAD_TENCENT_BANNER = "id_load_tencent_baner";
    /**
     * The value begins with id_show_no_, so a prefix match on id_show_ catches this no-ad value
     * along with the show value two lines above.
     */
    String TJ_NO_AD_TENCENT_BANNER = "id_show_no_tencent_banner";
    /****************END***********************/
    /************** CsjBanner 穿山甲广告 **********************/
    String TJ_SHOW_CSJ_BANNER = "id_show_cjs_banner";
    /**
     * This and the show value spell the source segment cjs, while the load and no-ad values below
     * spell it csj. A filter on one spelling misses the other pair.
     */
    String TJ_CLICK_CSJ_BANNER = "id_click_cjs_banner";
    String TJ_LOAD_CSJ_BANNER = "id_load_csj_banner";
    /**
     * Like the other no-ad value, this one begins with id_show_no_, so a prefix match on id_show_
     * also picks it up.
     */
    String TJ_NO_AD_CSJ_BANNER = "id_show_no_csj_banner";
    /****************END***********************/

    //MTA
    String MTA_APP_KEY = "YOUR_MTA_APP_KEY";

    /**
     * Four connection values, one per way of connecting a device. None has a prefix.
     */
    String SMARTLINK_CONNECT = "smartlink_connect";
    String SCAN_ADD_CONNECT = "scan_add_connect";
    String AP_ADD_CONNECT = "ap_add_connect";
    String WIRED_CONNECT = "wired_connect";

    String NORMAL_START_ENTER_LOGO = "normal_start_enter_logo";
    /**
     * The value starts with a capital O, unlike the normal-start value above it.
     */
    String OFFLINE_ALARM_ENTER_LOGO = "Offline_alarm_enter_logo";

    String GO_CLOUD_LIST = "go_cloud_list";
    /**
     * The agree value says upgrad and the disagree value says up, so the two are not a simple
     * agree/disagree pair by string.
     */
    String AGREE_UPGRAD_FIRMWARE_CLOUD = "agree_upgrad_firmware_cloud";
    String DISAGREE_UP_FIRMWARE_CLOUD = "disagree_up_firmware_cloud";
    String ACCEPT_UNSUPPORT_CLOUD_LIST = "accept_unsupport_cloud_list";
    String CHECK_NEVER_REMIND_CLOUD = "check_never_remind_cloud";
    String UNCHECK_NEVER_REMIND_CLOUD = "uncheck_never_remind_cloud";
    /**
     * check and uncheck free_events use the plural events. The agree and close pair further down
     * uses the singular event, and close_free_events_cloud and close_free_event_cloud are two
     * distinct values.
     */
    String CHECK_FREE_EVENTS_CLOUD = "check_free_events_cloud";
    String UNCHECK_FREE_EVENTS_CLOUD = "uncheck_free_events_cloud";
    String CLOSE_FREE_EVENTS_CLOUD = "close_free_events_cloud";
    String GET_FREE_EVENTS_CLOUD_VIDEO = "get_free_events_cloud_video";
    /**
     * From here to the image pair, the Java names carry TJ_ but the values have no tj_ prefix.
     */
    String TJ_AGREE_FREE_EVENT_CLOUD = "agree_free_event_cloud";
    String TJ_CLOSE_FREE_EVENT_CLOUD = "close_free_event_cloud";
    String TJ_AGREE_UPLOAD_IMAGE_CLOUD = "agree_upload_image_cloud";
    String TJ_CLOSE_UPLOAD_IMAGE_CLOUD = "close_upload_image_cloud";
    String CHECK_PRIVACY_POLICY_CLOUD = "check_privacy_policy_cloud";
    String UNCHECK_PRIVACY_POLICY_CLOUD = "uncheck_privacy_policy_cloud";
    String CHECK_PICTURE_CLOUD = "check_picture_cloud";
    String UNCHECK_PICTURE_CLOUD = "uncheck_picture_cloud";
    String GET_PICTURE_CLOUD ="get_picture_cloud";
    String CANCEL_PICTURE_CLOUD = "cancel_picture_cloud";

    String TJ_ALARM_NOT_SHOW_ADS = "tj_alarm_not_show_ads";
    String TJ_NOT_LOGIN_NOT_SHOW_ADS = "tj_not_login_not_show_ads";
    /**
     * The not_zh value contains the full tj_load_not_ start of the value below, so a prefix match
     * on tj_load_not_ catches both.
     */
    String TJ_LOAD_NOT_ZH_NOT_NEED_SHOW_ADS = "tj_load_not_zh_not_need_show_ads";
    String TJ_LOAD_NOT_NEED_SHOW_ADS = "tj_load_not_need_show_ads";
    String TJ_LOAD_NATIVE_TX_ADS_BANNER = "tj_load_native_tx_ads_banner";
    String TJ_SHOW_NATIVE_TX_ADS_BANNER = "tj_show_native_tx_ads_banner";
    String TJ_CLICK_NATIVE_TX_ADS_BANNER = "tj_click_native_tx_ads_banner";
    String TJ_FAILURE_NATIVE_TX_ADS_BANNER = "tj_failure_native_tx_ads_banner";
    String TJ_LOAD_NET_ADS_SHOW = "tj_load_net_ads_show";
    String TJ_LOAD_NET_ADS_ERROR = "tj_load_net_ads_error";
    String TJ_LOAD_NET_ADS_DECODE_ERROR = "tj_load_net_ads_decode_error";
    /**
     * HIDE is upper case in the value, while the show and error values beside it are lower case
     * throughout.
     */
    String TJ_LOAD_NET_ADS_HIDE = "tj_load_net_ads_HIDE";

    /**
     * 设备升级弹窗统计
     */
    String TJ_CLICK_DEVICE_UPDATE_DIALOG_BACKGROUND_UPDATE_VIEW_EVENT = "click_device_update_bg_view";
    /**
     * The update-now value leaves out now, so only the bg segment tells it apart from the
     * background-update value above.
     */
    String TJ_CLICK_DEVICE_UPDATE_DIALOG_UPDATE_NOW_VIEW_EVENT = "click_device_update_view";
    String TJ_CLICK_DEVICE_UPDATE_DIALOG_CLOSE_VIEW_EVENT = "click_device_update_close_view";

    /**
     * These values begin with the digits 01. A Java identifier cannot start with a digit, but a
     * string can, so only the values carry the prefix.
     */
    String TJ_CLOUD_VIDEO_SHOW = "01cloud_video_show";
    String TJ_CLOUD_VIDEO_CLOSE = "01cloud_video_close";
    String TJ_CLOUD_VIDEO_GET = "01cloud_video_get";

    //增值服务
    String TJ_VAS_CLICK_AI_SERIVCE = "click_ai_service";
    /**
     * The value drops the VAS segment of the Java name. The next constant's value has the debice
     * spelling, which must be used as written.
     */
    String TJ_VAS_CLICK_CLOUD_SERIVCE = "click_cloud_service";
    String TJ_VAS_CLICK_DEVICE_LIST_AI_SERIVCE = "click_debice_list_ai_service";
    /**
     * The two download-failure values share the vas_download_ prefix. One extends it with failed,
     * the other with url_failed.
     */
    String TJ_VAS_DOWNLOAD_FAILED = "vas_download_failed";
    String TJ_VAS_DOWNLOAD_URL_FAILED = "vas_download_url_failed";

    /**
     * The value is camel case, pictureShare, unlike the underscore style of the login values
     * below.
     */
    String TJ_PICTURESHARE = "pictureShare";
    String TJ_WECHAT_LOGIN = "wechat_login"; //微信登录
    String TJ_ACCOUNT_LOGIN = "account_login"; //账号密码登录


    /**
     * 下載雲錄像
     */
    String TJ_DOWNLOAD_CLOUD_PLAYBACK = "tj_download_cloud_playback";

    /**
     * 云录像列表及播放页-自定义事件
     */
    String CHECK_ALL_DELECT_CLOUD_LIST = "check_all_delect_cloud_list";
    /**
     * The padding before the equals signs in this group is source layout only and is not part of
     * any value.
     */
    String CANCEL_DELECT_CLOUD_LIST  = "cancel_delect_cloud_list";
    String GIVE_UP_DELECT_CLOUD_LIST = "give_up_delect_cloud_list";
    String ENSURE_DELECT_CLOUD_LIST  = "ensure_delect_cloud_list";
    /**
     * This value spells delete, while the other delete-related values in this group spell it
     * delect. A search on one spelling misses the other.
     */
    String DELETE_CLOUD_LIST         = "delete_cloud_list";
    String FULL_SCREEN_VIDEO_CLOUD_LIST = "full_screen_video_cloud_list";
    String CANCEL_FULL_SCREEN_VIDEO = "cancel_full_screen_video";
    String SCREENSHOT_VIDEO_CLOUD_LIST = "screenshot_video_cloud_list";
    String CLICK_TO_NEXT_VIDEO = "click_to_next_video";
    String CLICK_TO_PREVIOUS_VIDEO = "click_to_previous_video";
    String SHARE_PICTURE_CLOUD_LIST = "share_picture_cloud_list";
    String DRAG_BAR_CLOUD_LIST = "drag_bar_cloud_list";
    String OFF_SOUND_CLOUD_LIST = "off_sound_cloud_list";
    String ON_VIDEO_SOUND_CLOUD_LIST = "on_video_sound_cloud_list";
    String DOWNLOAD_PICTURE_CLOUD_LIST = "download_picture_cloud_list";
    /**
     * Both the Java name and the value end in lis, not list. The value must be matched with
     * exactly those characters.
     */
    String FULL_SCREEN_PICTURE_CLOUD_LIS = "full_screen_picture_cloud_lis";
    String CANCEL_FULL_SCREEN_PICTURE = "cancel_full_screen_picture";
    String CLICK_TO_NEXT_PICTURE = "click_to_next_picture";
    String CLICK_TO_PREVIOUS_PICTURE = "click_to_previous_picture";
    String DOWNLOAD_VIDEO_CLOUD_LIST = "download_video_cloud_list";
    String BANNER_TO_BUY_CLOUD_LIST = "banner_to_buy_cloud_list";
    String CLOSE_BANNER_CLOUD_LIST = "close_banner_cloud_list";
    String PAUSE_VIDEO_CLOUD_LIST = "pause_video_cloud_list";
    String PLAY_VIDEO_CLOUD_LIST = "play_video_cloud_list";
    String GO_LOCAL_CLOUD_LIST = "go_local_cloud_list";
    String ENSURE_GO_LOCAL_CLOUD_LIST = "ensure_go_local_cloud_list";
    String CANCEL_GO_LOCAL_CLOUD_LIST = "cancel_go_local_cloud_list";
    /**
     * The single-item and list versions differ only in a_cloud against cloud_list, and both keep
     * the delect spelling.
     */
    String CLICK_TO_DELECT_A_CLOUD = "click_to_delect_a_cloud";
    String CLICK_TO_DELECT_CLOUD_LIST = "click_to_delect_cloud_list";
    /**
     * The on and off pairs each have an ensure and a switch value, and only the on side has a
     * cancel value.
     */
    String ENSURE_ON_CLOUD = "ensure_on_cloud";
    String SWITCH_TO_ON_CLOUD = "switch_to_on_cloud";
    String CANCEL_ON_CLOUD = "cancel_on_cloud";
    String ENSURE_OFF_CLOUD = "ensure_off_cloud";
    String SWITCH_TO_OFF_CLOUD = "switch_to_off_cloud";
    String CHECK_NEVER_REMIND_GO_LOCAL = "check_never_remind_go_local";
    String UNCHECK_NEVER_REMIND_GO_LOCAL = "uncheck_never_remind_go_local";
    String CLOSE_DEVICE_LIST_BANNER = "close_device_list_banner";
    /**
     * The three source-specific close values add tx, csj or raltara between device_list and
     * banner. They stay distinct from the generic close value above them.
     */
    String CLOSE_DEVICE_LIST_TX_BANNER = "close_device_list_tx_banner";
    String CLOSE_DEVICE_LIST_CSJ_BANNER = "close_device_list_csj_banner";
    String CLOSE_DEVICE_LIST_RALTARA_BANNER = "close_device_list_raltara_banner";
    /**
     * This holds a string distinct from CLOSE_DEVICE_LIST_BANNER, so anything keyed by the string
     * treats the two constants as separate names.
     */
    String CLOSE_DEVICE_MINE_LIST_BANNER = "close_device_mine_list_banner";
    /**
     * The three filter values share the select_ prefix and the _cloud_list suffix, and differ only
     * in date, type or device.
     */
    String SELECT_DATE_CLOUD_LIST = "select_date_cloud_list";
    String SELECT_TYPE_CLOUD_LIST = "select_type_cloud_list";
    String SELECT_DEVICE_CLOUD_LIST = "select_device_cloud_list";

    /**
     * 云录像用户交互事件
     */
    String PRIVATE_POLICY_OPENED = "cloud_record_private_policy_open";
    /**
     * This value starts with private_policy, while the constant above it, which has a similar Java
     * name, starts with cloud_record. The two do not share a prefix.
     */
    String PRIVATE_POLICY_OPENED_MONITOR = "private_policy_opened_monitor";
    String CLOSE_PICTURE_CLOUD_MONITOR = "close_picture_cloud_monitor";
    String OPEN_PICTURE_CLOUD_PRIVATE_POLICY = "open_picture_cloud_private_policy";
    String CHECK_PICTURE_CLOUD_MONITOR  = "check_picture_cloud_monitor";
    String UNCHECK_PICTURE_CLOUD_MONITOR  = "uncheck_picture_cloud_monitor";
    String GET_PICTURE_CLOUD_MONITOR  = "get_picture_cloud_monitor";
    /**
     * The last value uses the same click_..._cloud_list pattern as the delete and navigation
     * values in the cloud-list group above.
     */
    String CLICK_EVENT_CLOUD_LIST  = "click_event_cloud_list";

}
