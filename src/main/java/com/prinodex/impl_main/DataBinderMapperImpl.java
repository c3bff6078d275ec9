/*
 * Maps this module's Android layout resource ids to data-binding objects built over already
 * inflated views, and lists the mappers of other modules that the data-binding runtime should
 * consult as well. A static SparseIntArray turns each R.layout id into a dense internal id from 1
 * to 79. getDataBinder then reads the root view's tag, splits the internal ids into blocks of 50
 * and hands off to one of two switch methods, which check the tag text and construct the matching
 * binding class. getLayoutId goes the other way, from tag text to R.layout id, through the nested
 * LayoutTagIds table, and convertBrIdToString reads the nested BrIdNames table. Every table is
 * filled in a static initializer before its first lookup.
 */
package com.prinodex.impl_main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.databinding.ActivityAboutAppBindingImpl;
import com.prinodex.impl_main.databinding.ActivityLaunchFeedbackBindingImpl;
import com.prinodex.impl_main.databinding.ActivityMultiViewBindingImpl;
import com.prinodex.impl_main.databinding.ActivityPinCodeSettingBindingImpl;
import com.prinodex.impl_main.databinding.ActivityPushMsgSettingBindingImpl;
import com.prinodex.impl_main.databinding.ActivityQuestionFeedbackBindingImpl;
import com.prinodex.impl_main.databinding.ActivityQuestionFeedbackResultBindingImpl;
import com.prinodex.impl_main.databinding.ActivitySystemPermissionBindingImpl;
import com.prinodex.impl_main.databinding.BarKeyboardBuyCloudBindingImpl;
import com.prinodex.impl_main.databinding.DialogCustomWallPaperBindingImpl;
import com.prinodex.impl_main.databinding.DialogDeleteDevBindingImpl;
import com.prinodex.impl_main.databinding.DialogFeedBackBindingImpl;
import com.prinodex.impl_main.databinding.DialogIissearchRightBindingImpl;
import com.prinodex.impl_main.databinding.DialogKeyboardChooseBindingImpl;
import com.prinodex.impl_main.databinding.FragmentAddLightPlanBindingImpl;
import com.prinodex.impl_main.databinding.FragmentAudioModeBindingImpl;
import com.prinodex.impl_main.databinding.FragmentCallSettingBindingImpl;
import com.prinodex.impl_main.databinding.FragmentChangeConfigTypeBindingImpl;
import com.prinodex.impl_main.databinding.FragmentClipImageBindingImpl;
import com.prinodex.impl_main.databinding.FragmentCloseScreenBindingImpl;
import com.prinodex.impl_main.databinding.FragmentCommonRecyclerBindingImpl;
import com.prinodex.impl_main.databinding.FragmentConnectNvrNewBindingImpl;
import com.prinodex.impl_main.databinding.FragmentDeviceQrCodeBindingImpl;
import com.prinodex.impl_main.databinding.FragmentGuardAreaBindingImpl;
import com.prinodex.impl_main.databinding.FragmentKeyboardNewBindingImpl;
import com.prinodex.impl_main.databinding.FragmentLightSettingBindingImpl;
import com.prinodex.impl_main.databinding.FragmentNetworkOperatorBindingImpl;
import com.prinodex.impl_main.databinding.FragmentNightVisionBindingImpl;
import com.prinodex.impl_main.databinding.FragmentPirSensitivityBindingImpl;
import com.prinodex.impl_main.databinding.FragmentPowerBindingImpl;
import com.prinodex.impl_main.databinding.FragmentRecordIntervalBindingImpl;
import com.prinodex.impl_main.databinding.FragmentRssiBindingImpl;
import com.prinodex.impl_main.databinding.FragmentScreenSettingBindingImpl;
import com.prinodex.impl_main.databinding.FragmentSettingBindingImpl;
import com.prinodex.impl_main.databinding.FragmentSmartVoiceBindingImpl;
import com.prinodex.impl_main.databinding.FragmentTimeOnOffBindingImpl;
import com.prinodex.impl_main.databinding.FragmentWallPaperBindingImpl;
import com.prinodex.impl_main.databinding.FragmentWhiteLightBindingImpl;
import com.prinodex.impl_main.databinding.FragmentWorkMode2BindingImpl;
import com.prinodex.impl_main.databinding.FragmentWorkModeBindingImpl;
import com.prinodex.impl_main.databinding.ImageVideoViewBindingImpl;
import com.prinodex.impl_main.databinding.ItemCallSettingBindingImpl;
import com.prinodex.impl_main.databinding.ItemClockTypeBindingImpl;
import com.prinodex.impl_main.databinding.ItemDialogChoseRecordIntervalListBindingImpl;
import com.prinodex.impl_main.databinding.ItemNightVisionModeBindingImpl;
import com.prinodex.impl_main.databinding.ItemRecordIntervalListBindingImpl;
import com.prinodex.impl_main.databinding.ItemSelectedPhotoBindingImpl;
import com.prinodex.impl_main.databinding.ItemSettingEquityBindingImpl;
import com.prinodex.impl_main.databinding.ItemWorkModel2ListBindingImpl;
import com.prinodex.impl_main.databinding.KeyboardImgViewBindingImpl;
import com.prinodex.impl_main.databinding.KeyboardVideoPlayBindingImpl;
import com.prinodex.impl_main.databinding.LayoutAlertAreaLandBindingImpl;
import com.prinodex.impl_main.databinding.LayoutAlertAreaPorBindingImpl;
import com.prinodex.impl_main.databinding.LayoutAutoWorkmodeRuleBindingImpl;
import com.prinodex.impl_main.databinding.LayoutCameraAreaBindingImpl;
import com.prinodex.impl_main.databinding.LayoutDevConfigTypeBindingImpl;
import com.prinodex.impl_main.databinding.LayoutEventSwitchBindingImpl;
import com.prinodex.impl_main.databinding.LayoutGuardAreaBindingImpl;
import com.prinodex.impl_main.databinding.LayoutIisSearchBindingImpl;
import com.prinodex.impl_main.databinding.LayoutItemFeedBackBindingImpl;
import com.prinodex.impl_main.databinding.LayoutKeyboardFunctionBindingImpl;
import com.prinodex.impl_main.databinding.LayoutMultiMonitorBindingImpl;
import com.prinodex.impl_main.databinding.LayoutRecyclerBindingImpl;
import com.prinodex.impl_main.databinding.LayoutSearchLoadingBindingImpl;
import com.prinodex.impl_main.databinding.LayoutTitleBindingImpl;
import com.prinodex.impl_main.databinding.LayoutVoiceSelectViewBindingImpl;
import com.prinodex.impl_main.databinding.MultiMonitorViewBindingImpl;
import com.prinodex.impl_main.databinding.OpenGuardViewBindingImpl;
import com.prinodex.impl_main.databinding.SeekbarZoomFocusBindingImpl;
import com.prinodex.impl_main.databinding.SpeedDialogBindingImpl;
import com.prinodex.impl_main.databinding.ViewKeyboardDevicenameBindingImpl;
import com.prinodex.impl_main.databinding.ViewLandSpeedBindingImpl;
import com.prinodex.impl_main.databinding.ViewSettingTitleBindingImpl;
import com.prinodex.impl_main.databinding.WindowKeyboardSelectBindingImpl;
import com.prinodex.impl_main.databinding.PrinodexActiivtyClipimageBindingImpl;
import com.prinodex.impl_main.databinding.PrinodexDialogNvrAccountBindingImpl;
import com.prinodex.impl_main.databinding.PrinodexDialogNvrPwdBindingImpl;
import com.prinodex.impl_main.databinding.PrinodexEventRecordItemListBindingImpl;
import com.prinodex.impl_main.databinding.PrinodexFragmentEventRecordSettingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Only the views of the 79 layouts registered below are turned into bindings here; a layout id
 * missing from INTERNAL_LAYOUT_ID_LOOKUP yields null from getDataBinder, so a caller can try other
 * mappers. Internal ids, tag strings and R.layout ids must stay in step across the lookup table,
 * the two switch methods and LayoutTagIds. Adding a layout therefore means a new constant, a put
 * in the static block, a case in the right switch method and a tag entry.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must mean
   * "not a layout of this module"; getDataBinder tests for a value above 0 for exactly that
   * reason. The block arithmetic in getDataBinder sends ids 1 to 50 to the first switch method and
   * 51 to 100 to the second, so a constant's value decides which method must hold its case.
   */
  private static final int LAYOUT_ACTIVITYABOUTAPP = 1;

  private static final int LAYOUT_ACTIVITYLAUNCHFEEDBACK = 2;

  private static final int LAYOUT_ACTIVITYMULTIVIEW = 3;

  private static final int LAYOUT_ACTIVITYPINCODESETTING = 4;

  private static final int LAYOUT_ACTIVITYPUSHMSGSETTING = 5;

  private static final int LAYOUT_ACTIVITYQUESTIONFEEDBACK = 6;

  private static final int LAYOUT_ACTIVITYQUESTIONFEEDBACKRESULT = 7;

  private static final int LAYOUT_ACTIVITYSYSTEMPERMISSION = 8;

  private static final int LAYOUT_BARKEYBOARDBUYCLOUD = 9;

  private static final int LAYOUT_DIALOGCUSTOMWALLPAPER = 10;

  private static final int LAYOUT_DIALOGDELETEDEV = 11;

  private static final int LAYOUT_DIALOGFEEDBACK = 12;

  private static final int LAYOUT_DIALOGIISSEARCHRIGHT = 13;

  private static final int LAYOUT_DIALOGKEYBOARDCHOOSE = 14;

  private static final int LAYOUT_FRAGMENTADDLIGHTPLAN = 15;

  private static final int LAYOUT_FRAGMENTAUDIOMODE = 16;

  private static final int LAYOUT_FRAGMENTCALLSETTING = 17;

  private static final int LAYOUT_FRAGMENTCHANGECONFIGTYPE = 18;

  private static final int LAYOUT_FRAGMENTCLIPIMAGE = 19;

  private static final int LAYOUT_FRAGMENTCLOSESCREEN = 20;

  private static final int LAYOUT_FRAGMENTCOMMONRECYCLER = 21;

  private static final int LAYOUT_FRAGMENTCONNECTNVRNEW = 22;

  private static final int LAYOUT_FRAGMENTDEVICEQRCODE = 23;

  private static final int LAYOUT_FRAGMENTGUARDAREA = 24;

  private static final int LAYOUT_FRAGMENTKEYBOARDNEW = 25;

  private static final int LAYOUT_FRAGMENTLIGHTSETTING = 26;

  private static final int LAYOUT_FRAGMENTNETWORKOPERATOR = 27;

  private static final int LAYOUT_FRAGMENTNIGHTVISION = 28;

  private static final int LAYOUT_FRAGMENTPIRSENSITIVITY = 29;

  private static final int LAYOUT_FRAGMENTPOWER = 30;

  private static final int LAYOUT_FRAGMENTRECORDINTERVAL = 31;

  private static final int LAYOUT_FRAGMENTRSSI = 32;

  private static final int LAYOUT_FRAGMENTSCREENSETTING = 33;

  private static final int LAYOUT_FRAGMENTSETTING = 34;

  private static final int LAYOUT_FRAGMENTSMARTVOICE = 35;

  private static final int LAYOUT_FRAGMENTTIMEONOFF = 36;

  private static final int LAYOUT_FRAGMENTWALLPAPER = 37;

  private static final int LAYOUT_FRAGMENTWHITELIGHT = 38;

  private static final int LAYOUT_FRAGMENTWORKMODE = 39;

  private static final int LAYOUT_FRAGMENTWORKMODE2 = 40;

  private static final int LAYOUT_IMAGEVIDEOVIEW = 41;

  private static final int LAYOUT_ITEMCALLSETTING = 42;

  private static final int LAYOUT_ITEMCLOCKTYPE = 43;

  private static final int LAYOUT_ITEMDIALOGCHOSERECORDINTERVALLIST = 44;

  private static final int LAYOUT_ITEMNIGHTVISIONMODE = 45;

  private static final int LAYOUT_ITEMRECORDINTERVALLIST = 46;

  private static final int LAYOUT_ITEMSELECTEDPHOTO = 47;

  private static final int LAYOUT_ITEMSETTINGEQUITY = 48;

  private static final int LAYOUT_ITEMWORKMODEL2LIST = 49;

  /**
   * Id 50 is the last one in the first block: (50 - 1) / 50 = 49 / 50 = 0 in integer division, so
   * its case must stay in internalGetViewDataBinding0. Renumbering the constants moves this
   * boundary and would require moving cases between the two switch methods.
   */
  private static final int LAYOUT_KEYBOARDIMGVIEW = 50;

  /**
   * Id 51 opens the second block: (51 - 1) / 50 = 1, so this and every later constant must have
   * its case in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_KEYBOARDVIDEOPLAY = 51;

  private static final int LAYOUT_LAYOUTALERTAREALAND = 52;

  private static final int LAYOUT_LAYOUTALERTAREAPOR = 53;

  private static final int LAYOUT_LAYOUTAUTOWORKMODERULE = 54;

  private static final int LAYOUT_LAYOUTCAMERAAREA = 55;

  private static final int LAYOUT_LAYOUTDEVCONFIGTYPE = 56;

  private static final int LAYOUT_LAYOUTEVENTSWITCH = 57;

  private static final int LAYOUT_LAYOUTGUARDAREA = 58;

  private static final int LAYOUT_LAYOUTIISSEARCH = 59;

  private static final int LAYOUT_LAYOUTITEMFEEDBACK = 60;

  private static final int LAYOUT_LAYOUTKEYBOARDFUNCTION = 61;

  private static final int LAYOUT_LAYOUTMULTIMONITOR = 62;

  private static final int LAYOUT_LAYOUTRECYCLER = 63;

  private static final int LAYOUT_LAYOUTSEARCHLOADING = 64;

  private static final int LAYOUT_LAYOUTTITLE = 65;

  private static final int LAYOUT_LAYOUTVOICESELECTVIEW = 66;

  private static final int LAYOUT_MULTIMONITORVIEW = 67;

  private static final int LAYOUT_OPENGUARDVIEW = 68;

  private static final int LAYOUT_SEEKBARZOOMFOCUS = 69;

  private static final int LAYOUT_SPEEDDIALOG = 70;

  private static final int LAYOUT_VIEWKEYBOARDDEVICENAME = 71;

  private static final int LAYOUT_VIEWLANDSPEED = 72;

  private static final int LAYOUT_VIEWSETTINGTITLE = 73;

  private static final int LAYOUT_WINDOWKEYBOARDSELECT = 74;

  private static final int LAYOUT_YOOSEEACTIIVTYCLIPIMAGE = 75;

  private static final int LAYOUT_YOOSEEDIALOGNVRACCOUNT = 76;

  private static final int LAYOUT_YOOSEEDIALOGNVRPWD = 77;

  private static final int LAYOUT_YOOSEEEVENTRECORDITEMLIST = 78;

  /**
   * 79 is the highest internal id, matching the capacity passed to INTERNAL_LAYOUT_ID_LOOKUP and
   * to LayoutTagIds.tagToLayoutId. Ids up to 100 would still fall into block 1, but id 101 would
   * give (101 - 1) / 50 = 2, for which getDataBinder has no case and would return null.
   */
  private static final int LAYOUT_YOOSEEFRAGMENTEVENTRECORDSETTING = 79;

  /**
   * Keys are R.layout resource ids, which are arbitrary resource integers rather than small
   * indexes, so a sparse int-to-int map is used instead of an array indexed by id. The initial
   * capacity of 79 equals the number of puts in the static block below. An absent key reads back
   * as 0, the value getDataBinder treats as unknown.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(79);

  static {
    // Each put pairs a layout resource with its internal id. The order of the puts has no effect
    // on lookups, but every layout listed here also needs a case with the same internal id in one
    // of the switch methods. If two puts shared a key, the later one would overwrite the earlier
    // and that layout would be routed to the wrong case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_app, LAYOUT_ACTIVITYABOUTAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch_feedback, LAYOUT_ACTIVITYLAUNCHFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multi_view, LAYOUT_ACTIVITYMULTIVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pin_code_setting, LAYOUT_ACTIVITYPINCODESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_msg_setting, LAYOUT_ACTIVITYPUSHMSGSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_feedback, LAYOUT_ACTIVITYQUESTIONFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_feedback_result, LAYOUT_ACTIVITYQUESTIONFEEDBACKRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_permission, LAYOUT_ACTIVITYSYSTEMPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bar_keyboard_buy_cloud, LAYOUT_BARKEYBOARDBUYCLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom_wall_paper, LAYOUT_DIALOGCUSTOMWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_dev, LAYOUT_DIALOGDELETEDEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_feed_back, LAYOUT_DIALOGFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_iissearch_right, LAYOUT_DIALOGIISSEARCHRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_keyboard_choose, LAYOUT_DIALOGKEYBOARDCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_light_plan, LAYOUT_FRAGMENTADDLIGHTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_mode, LAYOUT_FRAGMENTAUDIOMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_setting, LAYOUT_FRAGMENTCALLSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_config_type, LAYOUT_FRAGMENTCHANGECONFIGTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clip_image, LAYOUT_FRAGMENTCLIPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_close_screen, LAYOUT_FRAGMENTCLOSESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_recycler, LAYOUT_FRAGMENTCOMMONRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_nvr_new, LAYOUT_FRAGMENTCONNECTNVRNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_qr_code, LAYOUT_FRAGMENTDEVICEQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guard_area, LAYOUT_FRAGMENTGUARDAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_keyboard_new, LAYOUT_FRAGMENTKEYBOARDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_light_setting, LAYOUT_FRAGMENTLIGHTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_network_operator, LAYOUT_FRAGMENTNETWORKOPERATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_night_vision, LAYOUT_FRAGMENTNIGHTVISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pir_sensitivity, LAYOUT_FRAGMENTPIRSENSITIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_power, LAYOUT_FRAGMENTPOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_interval, LAYOUT_FRAGMENTRECORDINTERVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rssi, LAYOUT_FRAGMENTRSSI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_screen_setting, LAYOUT_FRAGMENTSCREENSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_voice, LAYOUT_FRAGMENTSMARTVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_time_on_off, LAYOUT_FRAGMENTTIMEONOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wall_paper, LAYOUT_FRAGMENTWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_white_light, LAYOUT_FRAGMENTWHITELIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_work_mode, LAYOUT_FRAGMENTWORKMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_work_mode2, LAYOUT_FRAGMENTWORKMODE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_video_view, LAYOUT_IMAGEVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_call_setting, LAYOUT_ITEMCALLSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clock_type, LAYOUT_ITEMCLOCKTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_chose_record_interval_list, LAYOUT_ITEMDIALOGCHOSERECORDINTERVALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_night_vision_mode, LAYOUT_ITEMNIGHTVISIONMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_record_interval_list, LAYOUT_ITEMRECORDINTERVALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_photo, LAYOUT_ITEMSELECTEDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_equity, LAYOUT_ITEMSETTINGEQUITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_work_model2_list, LAYOUT_ITEMWORKMODEL2LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.keyboard_img_view, LAYOUT_KEYBOARDIMGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.keyboard_video_play, LAYOUT_KEYBOARDVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_alert_area_land, LAYOUT_LAYOUTALERTAREALAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_alert_area_por, LAYOUT_LAYOUTALERTAREAPOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_auto_workmode_rule, LAYOUT_LAYOUTAUTOWORKMODERULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_camera_area, LAYOUT_LAYOUTCAMERAAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dev_config_type, LAYOUT_LAYOUTDEVCONFIGTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_event_switch, LAYOUT_LAYOUTEVENTSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_guard_area, LAYOUT_LAYOUTGUARDAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_iis_search, LAYOUT_LAYOUTIISSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_feed_back, LAYOUT_LAYOUTITEMFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_keyboard_function, LAYOUT_LAYOUTKEYBOARDFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_multi_monitor, LAYOUT_LAYOUTMULTIMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recycler, LAYOUT_LAYOUTRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_loading, LAYOUT_LAYOUTSEARCHLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title, LAYOUT_LAYOUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_voice_select_view, LAYOUT_LAYOUTVOICESELECTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_monitor_view, LAYOUT_MULTIMONITORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.open_guard_view, LAYOUT_OPENGUARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seekbar_zoom_focus, LAYOUT_SEEKBARZOOMFOCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.speed_dialog, LAYOUT_SPEEDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_keyboard_devicename, LAYOUT_VIEWKEYBOARDDEVICENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_land_speed, LAYOUT_VIEWLANDSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_setting_title, LAYOUT_VIEWSETTINGTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_keyboard_select, LAYOUT_WINDOWKEYBOARDSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prinodex_actiivty_clipimage, LAYOUT_YOOSEEACTIIVTYCLIPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prinodex_dialog_nvr_account, LAYOUT_YOOSEEDIALOGNVRACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prinodex_dialog_nvr_pwd, LAYOUT_YOOSEEDIALOGNVRPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prinodex_event_record_item_list, LAYOUT_YOOSEEEVENTRECORDITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prinodex_fragment_event_record_setting, LAYOUT_YOOSEEFRAGMENTEVENTRECORDSETTING);
  }

  /**
   * Returns the mappers of the modules this one depends on, so the data-binding runtime can also
   * resolve layouts that this class's lookup table does not contain.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 22 equals the number of add calls below. Each call creates a fresh instance
    // of another module's mapper class of the same simple name, with the base adapters mapper from
    // the data-binding library first. A new list is built on every call and nothing is kept in a
    // field.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(22);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.widget_config_progress.DataBinderMapperImpl());
    result.add(new com.landalia.base_gw_utils.DataBinderMapperImpl());
    result.add(new com.landalia.compo_impl_account.DataBinderMapperImpl());
    result.add(new com.landalia.compo_impl_cloud.DataBinderMapperImpl());
    result.add(new com.landalia.compo_impl_config_net.DataBinderMapperImpl());
    result.add(new com.landalia.compo_impl_dev_setting.DataBinderMapperImpl());
    result.add(new com.landalia.compo_impl_monitor_playback.DataBinderMapperImpl());
    result.add(new com.landalia.compo_impl_push.DataBinderMapperImpl());
    result.add(new com.landalia.impl_ap_mode.DataBinderMapperImpl());
    result.add(new com.landalia.impl_debug.DataBinderMapperImpl());
    result.add(new com.landalia.impl_dev_list.DataBinderMapperImpl());
    result.add(new com.landalia.impl_monitor.DataBinderMapperImpl());
    result.add(new com.landalia.impl_operation.DataBinderMapperImpl());
    result.add(new com.landalia.impl_share_dev.DataBinderMapperImpl());
    result.add(new com.landalia.impl_shared.DataBinderMapperImpl());
    result.add(new com.landalia.impl_webview.DataBinderMapperImpl());
    result.add(new com.landalia.lib_base_architecture.DataBinderMapperImpl());
    result.add(new com.landalia.widget_common.DataBinderMapperImpl());
    result.add(new com.fenrano.gw_dialog_business.DataBinderMapperImpl());
    result.add(new com.fenrano.impl_msg_center.DataBinderMapperImpl());
    result.add(new com.fenrano.widget_gw_business.DataBinderMapperImpl());
    return result;
  }

  /**
   * Creates the binding for a single inflated root view. The path runs from resource id to
   * internal id through INTERNAL_LAYOUT_ID_LOOKUP, then to a block number that picks a switch
   * method, then to the tag check inside that method. Unregistered layouts give null; a registered
   * layout with no tag gives a RuntimeException, and one with a wrong tag gives an
   * IllegalArgumentException from the switch method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the public resource id into the dense internal id. For a layout not put in the
    // static block, SparseIntArray.get yields 0, and the method falls through to return null
    // without reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is what selects and validates the binding constructor. It is read only
      // once the layout is known to belong to this module, so views of other modules' layouts are
      // never checked here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root view carries no tag cannot match any expected tag string,
        // so it fails here with a RuntimeException; returning null would make a registered layout
        // look the same as an unregistered one.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the internal ids into blocks of 50, each handled by its own
      // method. For example, id 1 gives (1 - 1) / 50 = 0, id 50 gives 49 / 50 = 0, id 51 gives 50
      // / 50 = 1 and id 79 gives 78 / 50 = 1. Subtracting 1 first is what keeps id 50 in block 0
      // instead of opening block 1.
      int group = (localizedLayoutId-1)/50;
      // While internal ids stay between 1 and 79 only groups 0 and 1 can occur, so no default
      // branch is written; any other group would fall out of the switch to the null return below.
      switch(group) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP; this path returns null
    // without throwing and without touching the view.
    return null;
  }

  /**
   * Overload that receives several root views for one layout instead of a single view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below: a null or empty array returns null before any lookup is
    // made.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-to-internal-id translation as the single-view overload, with 0 again
    // meaning that the layout is not registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining entries of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same missing-tag rule as the single-view overload, applied to views[0].
        throw new RuntimeException("view must have a tag");
      }
    }
    // Apart from the exception above, this overload returns null for every input; it constructs no
    // binding object.
    return null;
  }

  /**
   * Converts tag text back to a layout resource id, the reverse of what the switch methods check.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0 before the HashMap lookup, the same value returned below for
    // tags that are not in the table.
    if (tag == null) {
      return 0;
    }
    // Looks the tag text up in LayoutTagIds, whose table is filled when that nested class is first
    // accessed. Keys have the form "layout/<layout name>_0", the same strings the switch cases
    // compare view tags against.
    Integer tmpVal = LayoutTagIds.tagToLayoutId.get(tag);
    // The Integer is unboxed only when present. For example, "layout/fragment_power_0" returns
    // R.layout.fragment_power, while "layout/fragment_power_1" is not a key and returns 0, which
    // is not a valid Android resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through the BrIdNames table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // BrIdNames.idToBrName holds only ids 0, 1 and 2: convertBrIdToString(2) returns "view", while
    // convertBrIdToString(3) returns null because SparseArray.get yields null for a missing key.
    // No default string is substituted.
    String tmpVal = BrIdNames.idToBrName.get(localId);
    return tmpVal;
  }

  /**
   * Builds the binding for internal ids 1 through 50, the block getDataBinder selects when (id -
   * 1) / 50 is 0. Every case follows one rule: the view's tag must equal the exact string recorded
   * for that layout, and then a new binding object is created over the given component and view;
   * any other tag throws. Case order inside the switch has no effect, only the constant values do.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // The string literal is the receiver of equals, so a tag of another type, such as an
      // Integer, simply compares unequal and reaches the exception below instead of failing with a
      // ClassCastException. A null tag never arrives here because getDataBinder has already thrown
      // for it.
      case  LAYOUT_ACTIVITYABOUTAPP: {
        if ("layout/activity_about_app_0".equals(tag)) {
          return new ActivityAboutAppBindingImpl(component, view);
        }
        // The message concatenates the received tag, so a mismatch reports which tag the view
        // actually carried next to the layout that was expected.
        throw new IllegalArgumentException("The tag for activity_about_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLAUNCHFEEDBACK: {
        if ("layout/activity_launch_feedback_0".equals(tag)) {
          return new ActivityLaunchFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_launch_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMULTIVIEW: {
        if ("layout/activity_multi_view_0".equals(tag)) {
          return new ActivityMultiViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_multi_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPINCODESETTING: {
        if ("layout/activity_pin_code_setting_0".equals(tag)) {
          return new ActivityPinCodeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pin_code_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUSHMSGSETTING: {
        if ("layout/activity_push_msg_setting_0".equals(tag)) {
          return new ActivityPushMsgSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_push_msg_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTIONFEEDBACK: {
        if ("layout/activity_question_feedback_0".equals(tag)) {
          return new ActivityQuestionFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_feedback is invalid. Received: " + tag);
      }
      // Equality is on the whole string, not a prefix, so a view tagged
      // "layout/activity_question_feedback_0" can never pass this check for
      // activity_question_feedback_result, and the reverse is also true; the two layouts keep
      // separate ids 6 and 7.
      case  LAYOUT_ACTIVITYQUESTIONFEEDBACKRESULT: {
        if ("layout/activity_question_feedback_result_0".equals(tag)) {
          return new ActivityQuestionFeedbackResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_feedback_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYSTEMPERMISSION: {
        if ("layout/activity_system_permission_0".equals(tag)) {
          return new ActivitySystemPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_BARKEYBOARDBUYCLOUD: {
        if ("layout/bar_keyboard_buy_cloud_0".equals(tag)) {
          return new BarKeyboardBuyCloudBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bar_keyboard_buy_cloud is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCUSTOMWALLPAPER: {
        if ("layout/dialog_custom_wall_paper_0".equals(tag)) {
          return new DialogCustomWallPaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_wall_paper is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETEDEV: {
        if ("layout/dialog_delete_dev_0".equals(tag)) {
          return new DialogDeleteDevBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_dev is invalid. Received: " + tag);
      }
      // dialog_feed_back has internal id 12, and (12 - 1) / 50 = 0 routes it here; the similarly
      // named layout_item_feed_back is id 60 and is handled in internalGetViewDataBinding1 under
      // its own tag.
      case  LAYOUT_DIALOGFEEDBACK: {
        if ("layout/dialog_feed_back_0".equals(tag)) {
          return new DialogFeedBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_feed_back is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGIISSEARCHRIGHT: {
        if ("layout/dialog_iissearch_right_0".equals(tag)) {
          return new DialogIissearchRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_iissearch_right is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGKEYBOARDCHOOSE: {
        if ("layout/dialog_keyboard_choose_0".equals(tag)) {
          return new DialogKeyboardChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_keyboard_choose is invalid. Received: " + tag);
      }
      // Internal id 15 gives (15 - 1) / 50 = 0, which routes it here. Its tag literal is identical
      // to the fragment_add_light_plan key in LayoutTagIds, which keeps getLayoutId and this case
      // consistent.
      case  LAYOUT_FRAGMENTADDLIGHTPLAN: {
        if ("layout/fragment_add_light_plan_0".equals(tag)) {
          return new FragmentAddLightPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_light_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUDIOMODE: {
        if ("layout/fragment_audio_mode_0".equals(tag)) {
          return new FragmentAudioModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_audio_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALLSETTING: {
        if ("layout/fragment_call_setting_0".equals(tag)) {
          return new FragmentCallSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGECONFIGTYPE: {
        if ("layout/fragment_change_config_type_0".equals(tag)) {
          return new FragmentChangeConfigTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_config_type is invalid. Received: " + tag);
      }
      // fragment_clip_image (id 19) and the second clip-image layout (id 75) carry different tags
      // and build different binding classes; each view is matched by its full tag string, never by
      // a shared part of the name.
      case  LAYOUT_FRAGMENTCLIPIMAGE: {
        if ("layout/fragment_clip_image_0".equals(tag)) {
          return new FragmentClipImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clip_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLOSESCREEN: {
        if ("layout/fragment_close_screen_0".equals(tag)) {
          return new FragmentCloseScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_close_screen is invalid. Received: " + tag);
      }
      // fragment_common_recycler is id 21 here, while layout_recycler is id 63 in the second
      // method; both reach a binding only through their own exact tags.
      case  LAYOUT_FRAGMENTCOMMONRECYCLER: {
        if ("layout/fragment_common_recycler_0".equals(tag)) {
          return new FragmentCommonRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONNECTNVRNEW: {
        if ("layout/fragment_connect_nvr_new_0".equals(tag)) {
          return new FragmentConnectNvrNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_connect_nvr_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEQRCODE: {
        if ("layout/fragment_device_qr_code_0".equals(tag)) {
          return new FragmentDeviceQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUARDAREA: {
        if ("layout/fragment_guard_area_0".equals(tag)) {
          return new FragmentGuardAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guard_area is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKEYBOARDNEW: {
        if ("layout/fragment_keyboard_new_0".equals(tag)) {
          return new FragmentKeyboardNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_keyboard_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIGHTSETTING: {
        if ("layout/fragment_light_setting_0".equals(tag)) {
          return new FragmentLightSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_light_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNETWORKOPERATOR: {
        if ("layout/fragment_network_operator_0".equals(tag)) {
          return new FragmentNetworkOperatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_network_operator is invalid. Received: " + tag);
      }
      // fragment_night_vision (id 28) and item_night_vision_mode (id 45) both fall into block 0,
      // since (28 - 1) / 50 and (45 - 1) / 50 are both 0, yet each needs its own case and tag.
      case  LAYOUT_FRAGMENTNIGHTVISION: {
        if ("layout/fragment_night_vision_0".equals(tag)) {
          return new FragmentNightVisionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_night_vision is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPIRSENSITIVITY: {
        if ("layout/fragment_pir_sensitivity_0".equals(tag)) {
          return new FragmentPirSensitivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pir_sensitivity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOWER: {
        if ("layout/fragment_power_0".equals(tag)) {
          return new FragmentPowerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_power is invalid. Received: " + tag);
      }
      // fragment_record_interval is id 31; the two list item layouts about record intervals are
      // ids 44 and 46, and all three stay in this method because their ids are 50 or lower.
      case  LAYOUT_FRAGMENTRECORDINTERVAL: {
        if ("layout/fragment_record_interval_0".equals(tag)) {
          return new FragmentRecordIntervalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_interval is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRSSI: {
        if ("layout/fragment_rssi_0".equals(tag)) {
          return new FragmentRssiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rssi is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCREENSETTING: {
        if ("layout/fragment_screen_setting_0".equals(tag)) {
          return new FragmentScreenSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_screen_setting is invalid. Received: " + tag);
      }
      // fragment_setting (id 34) sits next to fragment_screen_setting (id 33); a tag check on the
      // full string keeps a view of one from being bound with the class of the other.
      case  LAYOUT_FRAGMENTSETTING: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new FragmentSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSMARTVOICE: {
        if ("layout/fragment_smart_voice_0".equals(tag)) {
          return new FragmentSmartVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_smart_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTIMEONOFF: {
        if ("layout/fragment_time_on_off_0".equals(tag)) {
          return new FragmentTimeOnOffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_time_on_off is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWALLPAPER: {
        if ("layout/fragment_wall_paper_0".equals(tag)) {
          return new FragmentWallPaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wall_paper is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWHITELIGHT: {
        if ("layout/fragment_white_light_0".equals(tag)) {
          return new FragmentWhiteLightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_white_light is invalid. Received: " + tag);
      }
      // fragment_work_mode is id 39 and fragment_work_mode2 is id 40, so the two cases differ only
      // in their constants, tags and binding classes; the list item layout item_work_model2_list
      // is id 49 further down.
      case  LAYOUT_FRAGMENTWORKMODE: {
        if ("layout/fragment_work_mode_0".equals(tag)) {
          return new FragmentWorkModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_work_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKMODE2: {
        if ("layout/fragment_work_mode2_0".equals(tag)) {
          return new FragmentWorkMode2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_work_mode2 is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGEVIDEOVIEW: {
        if ("layout/image_video_view_0".equals(tag)) {
          return new ImageVideoViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_video_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALLSETTING: {
        if ("layout/item_call_setting_0".equals(tag)) {
          return new ItemCallSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_call_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLOCKTYPE: {
        if ("layout/item_clock_type_0".equals(tag)) {
          return new ItemClockTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_clock_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIALOGCHOSERECORDINTERVALLIST: {
        if ("layout/item_dialog_chose_record_interval_list_0".equals(tag)) {
          return new ItemDialogChoseRecordIntervalListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_chose_record_interval_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNIGHTVISIONMODE: {
        if ("layout/item_night_vision_mode_0".equals(tag)) {
          return new ItemNightVisionModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_night_vision_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECORDINTERVALLIST: {
        if ("layout/item_record_interval_list_0".equals(tag)) {
          return new ItemRecordIntervalListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_record_interval_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTEDPHOTO: {
        if ("layout/item_selected_photo_0".equals(tag)) {
          return new ItemSelectedPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selected_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGEQUITY: {
        if ("layout/item_setting_equity_0".equals(tag)) {
          return new ItemSettingEquityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_equity is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWORKMODEL2LIST: {
        if ("layout/item_work_model2_list_0".equals(tag)) {
          return new ItemWorkModel2ListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_work_model2_list is invalid. Received: " + tag);
      }
      // Internal id 50 is the last id this method can receive. A layout numbered 50 or lower must
      // keep its case here; placing it in internalGetViewDataBinding1 instead would leave it
      // unmatched, and null would be returned for a registered layout.
      case  LAYOUT_KEYBOARDIMGVIEW: {
        if ("layout/keyboard_img_view_0".equals(tag)) {
          return new KeyboardImgViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for keyboard_img_view is invalid. Received: " + tag);
      }
    }
    // Reached only for an id from 1 to 50 that has no case above; every such id has a case with
    // the current constants, so getDataBinder does not get null from this line.
    return null;
  }

  /**
   * Handles internal ids 51 through 79, the ids for which (id - 1) / 50 is 1. Its cases follow the
   * same check-the-tag-then-construct rule as internalGetViewDataBinding0, and a wrong tag throws
   * IllegalArgumentException the same way.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51 gives (51 - 1) / 50 = 1, making keyboard_video_play the first layout routed to this
      // method.
      case  LAYOUT_KEYBOARDVIDEOPLAY: {
        if ("layout/keyboard_video_play_0".equals(tag)) {
          return new KeyboardVideoPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for keyboard_video_play is invalid. Received: " + tag);
      }
      // The land and por alert-area layouts are two registered layouts with ids 52 and 53, each
      // with its own tag and binding class; a view from one fails the other's check.
      case  LAYOUT_LAYOUTALERTAREALAND: {
        if ("layout/layout_alert_area_land_0".equals(tag)) {
          return new LayoutAlertAreaLandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_alert_area_land is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTALERTAREAPOR: {
        if ("layout/layout_alert_area_por_0".equals(tag)) {
          return new LayoutAlertAreaPorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_alert_area_por is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAUTOWORKMODERULE: {
        if ("layout/layout_auto_workmode_rule_0".equals(tag)) {
          return new LayoutAutoWorkmodeRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_auto_workmode_rule is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCAMERAAREA: {
        if ("layout/layout_camera_area_0".equals(tag)) {
          return new LayoutCameraAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_camera_area is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDEVCONFIGTYPE: {
        if ("layout/layout_dev_config_type_0".equals(tag)) {
          return new LayoutDevConfigTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dev_config_type is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEVENTSWITCH: {
        if ("layout/layout_event_switch_0".equals(tag)) {
          return new LayoutEventSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_event_switch is invalid. Received: " + tag);
      }
      // layout_guard_area (id 58) and fragment_guard_area (id 24) have separate tags and binding
      // classes and even land in different switch methods, because (58 - 1) / 50 = 1 while (24 -
      // 1) / 50 = 0.
      case  LAYOUT_LAYOUTGUARDAREA: {
        if ("layout/layout_guard_area_0".equals(tag)) {
          return new LayoutGuardAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_guard_area is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTIISSEARCH: {
        if ("layout/layout_iis_search_0".equals(tag)) {
          return new LayoutIisSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_iis_search is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMFEEDBACK: {
        if ("layout/layout_item_feed_back_0".equals(tag)) {
          return new LayoutItemFeedBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_feed_back is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTKEYBOARDFUNCTION: {
        if ("layout/layout_keyboard_function_0".equals(tag)) {
          return new LayoutKeyboardFunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_keyboard_function is invalid. Received: " + tag);
      }
      // layout_multi_monitor (id 62) and multi_monitor_view (id 67) are distinct layouts; both
      // fall into block 1 and are told apart only by the full tag strings.
      case  LAYOUT_LAYOUTMULTIMONITOR: {
        if ("layout/layout_multi_monitor_0".equals(tag)) {
          return new LayoutMultiMonitorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_multi_monitor is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRECYCLER: {
        if ("layout/layout_recycler_0".equals(tag)) {
          return new LayoutRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHLOADING: {
        if ("layout/layout_search_loading_0".equals(tag)) {
          return new LayoutSearchLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_loading is invalid. Received: " + tag);
      }
      // layout_title is id 65 and view_setting_title is id 73; both give (id - 1) / 50 = 1 and so
      // both must have their cases in this method.
      case  LAYOUT_LAYOUTTITLE: {
        if ("layout/layout_title_0".equals(tag)) {
          return new LayoutTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVOICESELECTVIEW: {
        if ("layout/layout_voice_select_view_0".equals(tag)) {
          return new LayoutVoiceSelectViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_voice_select_view is invalid. Received: " + tag);
      }
      case  LAYOUT_MULTIMONITORVIEW: {
        if ("layout/multi_monitor_view_0".equals(tag)) {
          return new MultiMonitorViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for multi_monitor_view is invalid. Received: " + tag);
      }
      case  LAYOUT_OPENGUARDVIEW: {
        if ("layout/open_guard_view_0".equals(tag)) {
          return new OpenGuardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for open_guard_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SEEKBARZOOMFOCUS: {
        if ("layout/seekbar_zoom_focus_0".equals(tag)) {
          return new SeekbarZoomFocusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for seekbar_zoom_focus is invalid. Received: " + tag);
      }
      case  LAYOUT_SPEEDDIALOG: {
        if ("layout/speed_dialog_0".equals(tag)) {
          return new SpeedDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for speed_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWKEYBOARDDEVICENAME: {
        if ("layout/view_keyboard_devicename_0".equals(tag)) {
          return new ViewKeyboardDevicenameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_keyboard_devicename is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLANDSPEED: {
        if ("layout/view_land_speed_0".equals(tag)) {
          return new ViewLandSpeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_land_speed is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSETTINGTITLE: {
        if ("layout/view_setting_title_0".equals(tag)) {
          return new ViewSettingTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_setting_title is invalid. Received: " + tag);
      }
      case  LAYOUT_WINDOWKEYBOARDSELECT: {
        if ("layout/window_keyboard_select_0".equals(tag)) {
          return new WindowKeyboardSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_keyboard_select is invalid. Received: " + tag);
      }
      // The tag literal repeats the layout file name character for character; changing either the
      // file name or this literal on its own would make every view of this layout throw here.
      case  LAYOUT_YOOSEEACTIIVTYCLIPIMAGE: {
        if ("layout/prinodex_actiivty_clipimage_0".equals(tag)) {
          return new PrinodexActiivtyClipimageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prinodex_actiivty_clipimage is invalid. Received: " + tag);
      }
      case  LAYOUT_YOOSEEDIALOGNVRACCOUNT: {
        if ("layout/prinodex_dialog_nvr_account_0".equals(tag)) {
          return new PrinodexDialogNvrAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prinodex_dialog_nvr_account is invalid. Received: " + tag);
      }
      case  LAYOUT_YOOSEEDIALOGNVRPWD: {
        if ("layout/prinodex_dialog_nvr_pwd_0".equals(tag)) {
          return new PrinodexDialogNvrPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prinodex_dialog_nvr_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_YOOSEEEVENTRECORDITEMLIST: {
        if ("layout/prinodex_event_record_item_list_0".equals(tag)) {
          return new PrinodexEventRecordItemListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prinodex_event_record_item_list is invalid. Received: " + tag);
      }
      // Id 79 is the last registered layout. A new layout numbered 80 to 100 would get its case in
      // this method, while 101 and above would need a third method and a case 2 in getDataBinder.
      case  LAYOUT_YOOSEEFRAGMENTEVENTRECORDSETTING: {
        if ("layout/prinodex_fragment_event_record_setting_0".equals(tag)) {
          return new PrinodexFragmentEventRecordSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prinodex_fragment_event_record_setting is invalid. Received: " + tag);
      }
    }
    // Reached only for an id not handled above; every id from 51 to 79 has a case, so with the
    // current constants getDataBinder does not get null from this line.
    return null;
  }

  /**
   * Holds the names of binding variable ids for convertBrIdToString. As an abstract nested class
   * with only static members it is never instantiated, and its table is filled when the class is
   * first touched.
   */
  public abstract static class BrIdNames {
    /**
     * The capacity of 3 matches the three puts below; the keys are small consecutive ints, so
     * lookups stay cheap in the sorted sparse array.
     */
    public static final SparseArray<String> idToBrName = new SparseArray<String>(3);

    static {
      // Id 0 maps to "_all", the name the data-binding library uses for the id that stands for
      // every property at once.
      idToBrName.put(0, "_all");
      // Ids 1 and 2 map to the two remaining variable names; convertBrIdToString returns exactly
      // these strings, so any code comparing against them depends on the spelling written here.
      idToBrName.put(1, "pcLoginActivity");
      idToBrName.put(2, "view");
    }
  }

  /**
   * Reverse table from tag text to R.layout id, read only by getLayoutId in the shown code. Its 79
   * keys are the same strings the switch methods compare view tags against.
   */
  public abstract static class LayoutTagIds {
    /**
     * With HashMap's default load factor of 0.75, an initial capacity of 79 is rounded up to a
     * table of 128 buckets with a resize threshold of 96, so the 79 entries below fit without
     * rehashing.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(79);

    static {
      // Each key is the tag string that the layout's root view must carry, and the value is the
      // same R.layout constant used as a key in INTERNAL_LAYOUT_ID_LOOKUP, so getLayoutId followed
      // by getDataBinder lands on the matching case. A repeated key would silently replace the
      // earlier value.
      tagToLayoutId.put("layout/activity_about_app_0", R.layout.activity_about_app);
      tagToLayoutId.put("layout/activity_launch_feedback_0", R.layout.activity_launch_feedback);
      tagToLayoutId.put("layout/activity_multi_view_0", R.layout.activity_multi_view);
      tagToLayoutId.put("layout/activity_pin_code_setting_0", R.layout.activity_pin_code_setting);
      tagToLayoutId.put("layout/activity_push_msg_setting_0", R.layout.activity_push_msg_setting);
      tagToLayoutId.put("layout/activity_question_feedback_0", R.layout.activity_question_feedback);
      tagToLayoutId.put("layout/activity_question_feedback_result_0", R.layout.activity_question_feedback_result);
      tagToLayoutId.put("layout/activity_system_permission_0", R.layout.activity_system_permission);
      tagToLayoutId.put("layout/bar_keyboard_buy_cloud_0", R.layout.bar_keyboard_buy_cloud);
      tagToLayoutId.put("layout/dialog_custom_wall_paper_0", R.layout.dialog_custom_wall_paper);
      tagToLayoutId.put("layout/dialog_delete_dev_0", R.layout.dialog_delete_dev);
      tagToLayoutId.put("layout/dialog_feed_back_0", R.layout.dialog_feed_back);
      tagToLayoutId.put("layout/dialog_iissearch_right_0", R.layout.dialog_iissearch_right);
      tagToLayoutId.put("layout/dialog_keyboard_choose_0", R.layout.dialog_keyboard_choose);
      tagToLayoutId.put("layout/fragment_add_light_plan_0", R.layout.fragment_add_light_plan);
      tagToLayoutId.put("layout/fragment_audio_mode_0", R.layout.fragment_audio_mode);
      tagToLayoutId.put("layout/fragment_call_setting_0", R.layout.fragment_call_setting);
      tagToLayoutId.put("layout/fragment_change_config_type_0", R.layout.fragment_change_config_type);
      tagToLayoutId.put("layout/fragment_clip_image_0", R.layout.fragment_clip_image);
      tagToLayoutId.put("layout/fragment_close_screen_0", R.layout.fragment_close_screen);
      tagToLayoutId.put("layout/fragment_common_recycler_0", R.layout.fragment_common_recycler);
      tagToLayoutId.put("layout/fragment_connect_nvr_new_0", R.layout.fragment_connect_nvr_new);
      tagToLayoutId.put("layout/fragment_device_qr_code_0", R.layout.fragment_device_qr_code);
      tagToLayoutId.put("layout/fragment_guard_area_0", R.layout.fragment_guard_area);
      tagToLayoutId.put("layout/fragment_keyboard_new_0", R.layout.fragment_keyboard_new);
      tagToLayoutId.put("layout/fragment_light_setting_0", R.layout.fragment_light_setting);
      tagToLayoutId.put("layout/fragment_network_operator_0", R.layout.fragment_network_operator);
      tagToLayoutId.put("layout/fragment_night_vision_0", R.layout.fragment_night_vision);
      tagToLayoutId.put("layout/fragment_pir_sensitivity_0", R.layout.fragment_pir_sensitivity);
      tagToLayoutId.put("layout/fragment_power_0", R.layout.fragment_power);
      tagToLayoutId.put("layout/fragment_record_interval_0", R.layout.fragment_record_interval);
      tagToLayoutId.put("layout/fragment_rssi_0", R.layout.fragment_rssi);
      tagToLayoutId.put("layout/fragment_screen_setting_0", R.layout.fragment_screen_setting);
      tagToLayoutId.put("layout/fragment_setting_0", R.layout.fragment_setting);
      tagToLayoutId.put("layout/fragment_smart_voice_0", R.layout.fragment_smart_voice);
      tagToLayoutId.put("layout/fragment_time_on_off_0", R.layout.fragment_time_on_off);
      tagToLayoutId.put("layout/fragment_wall_paper_0", R.layout.fragment_wall_paper);
      tagToLayoutId.put("layout/fragment_white_light_0", R.layout.fragment_white_light);
      tagToLayoutId.put("layout/fragment_work_mode_0", R.layout.fragment_work_mode);
      tagToLayoutId.put("layout/fragment_work_mode2_0", R.layout.fragment_work_mode2);
      tagToLayoutId.put("layout/image_video_view_0", R.layout.image_video_view);
      tagToLayoutId.put("layout/item_call_setting_0", R.layout.item_call_setting);
      tagToLayoutId.put("layout/item_clock_type_0", R.layout.item_clock_type);
      tagToLayoutId.put("layout/item_dialog_chose_record_interval_list_0", R.layout.item_dialog_chose_record_interval_list);
      tagToLayoutId.put("layout/item_night_vision_mode_0", R.layout.item_night_vision_mode);
      tagToLayoutId.put("layout/item_record_interval_list_0", R.layout.item_record_interval_list);
      tagToLayoutId.put("layout/item_selected_photo_0", R.layout.item_selected_photo);
      tagToLayoutId.put("layout/item_setting_equity_0", R.layout.item_setting_equity);
      tagToLayoutId.put("layout/item_work_model2_list_0", R.layout.item_work_model2_list);
      tagToLayoutId.put("layout/keyboard_img_view_0", R.layout.keyboard_img_view);
      tagToLayoutId.put("layout/keyboard_video_play_0", R.layout.keyboard_video_play);
      tagToLayoutId.put("layout/layout_alert_area_land_0", R.layout.layout_alert_area_land);
      tagToLayoutId.put("layout/layout_alert_area_por_0", R.layout.layout_alert_area_por);
      tagToLayoutId.put("layout/layout_auto_workmode_rule_0", R.layout.layout_auto_workmode_rule);
      tagToLayoutId.put("layout/layout_camera_area_0", R.layout.layout_camera_area);
      tagToLayoutId.put("layout/layout_dev_config_type_0", R.layout.layout_dev_config_type);
      tagToLayoutId.put("layout/layout_event_switch_0", R.layout.layout_event_switch);
      tagToLayoutId.put("layout/layout_guard_area_0", R.layout.layout_guard_area);
      tagToLayoutId.put("layout/layout_iis_search_0", R.layout.layout_iis_search);
      tagToLayoutId.put("layout/layout_item_feed_back_0", R.layout.layout_item_feed_back);
      tagToLayoutId.put("layout/layout_keyboard_function_0", R.layout.layout_keyboard_function);
      tagToLayoutId.put("layout/layout_multi_monitor_0", R.layout.layout_multi_monitor);
      tagToLayoutId.put("layout/layout_recycler_0", R.layout.layout_recycler);
      tagToLayoutId.put("layout/layout_search_loading_0", R.layout.layout_search_loading);
      tagToLayoutId.put("layout/layout_title_0", R.layout.layout_title);
      tagToLayoutId.put("layout/layout_voice_select_view_0", R.layout.layout_voice_select_view);
      tagToLayoutId.put("layout/multi_monitor_view_0", R.layout.multi_monitor_view);
      tagToLayoutId.put("layout/open_guard_view_0", R.layout.open_guard_view);
      tagToLayoutId.put("layout/seekbar_zoom_focus_0", R.layout.seekbar_zoom_focus);
      tagToLayoutId.put("layout/speed_dialog_0", R.layout.speed_dialog);
      tagToLayoutId.put("layout/view_keyboard_devicename_0", R.layout.view_keyboard_devicename);
      tagToLayoutId.put("layout/view_land_speed_0", R.layout.view_land_speed);
      tagToLayoutId.put("layout/view_setting_title_0", R.layout.view_setting_title);
      tagToLayoutId.put("layout/window_keyboard_select_0", R.layout.window_keyboard_select);
      tagToLayoutId.put("layout/prinodex_actiivty_clipimage_0", R.layout.prinodex_actiivty_clipimage);
      tagToLayoutId.put("layout/prinodex_dialog_nvr_account_0", R.layout.prinodex_dialog_nvr_account);
      tagToLayoutId.put("layout/prinodex_dialog_nvr_pwd_0", R.layout.prinodex_dialog_nvr_pwd);
      tagToLayoutId.put("layout/prinodex_event_record_item_list_0", R.layout.prinodex_event_record_item_list);
      // This last entry brings the count to 79, equal to the number of internal ids and of switch
      // cases across the two methods.
      tagToLayoutId.put("layout/prinodex_fragment_event_record_setting_0", R.layout.prinodex_fragment_event_record_setting);
    }
  }
}
