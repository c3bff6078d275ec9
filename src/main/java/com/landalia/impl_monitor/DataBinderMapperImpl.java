/*
 * Maps this module's 48 Android layouts to their data-binding classes, in both directions. A
 * static SparseIntArray turns each R.layout id into a local id from 1 to 48. getDataBinder
 * switches on that local id, checks the root view's tag against the expected "layout/<name>_0"
 * string and builds the matching binding class. getLayoutId goes the other way, from a tag string
 * back to the R.layout id, through the HashMap in InnerLayoutIdLookup, while convertBrIdToString
 * resolves binding-variable ids through InnerBrLookup. The lookup tables are filled in static
 * initializers and only read by the methods shown, so the id table, the switch and the tag table
 * must all change together when a layout is added, renamed or removed.
 */
package com.landalia.impl_monitor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.databinding.ActivityAllBirdSongsBindingImpl;
import com.landalia.impl_monitor.databinding.ActivityMainMonitorBindingImpl;
import com.landalia.impl_monitor.databinding.DialogDeviceRightFromTitleBindingImpl;
import com.landalia.impl_monitor.databinding.DialogPinCodeSettingBindingImpl;
import com.landalia.impl_monitor.databinding.DialogPresetBindingImpl;
import com.landalia.impl_monitor.databinding.FragmentDownloadedBirdSongsBindingImpl;
import com.landalia.impl_monitor.databinding.FragmentMainMonitorBindingImpl;
import com.landalia.impl_monitor.databinding.FragmentMonitorAlarmBindingImpl;
import com.landalia.impl_monitor.databinding.FragmentMonitorBindingImpl;
import com.landalia.impl_monitor.databinding.FragmentMonitorEventBindingImpl;
import com.landalia.impl_monitor.databinding.FragmentMonitorFunctionBindingImpl;
import com.landalia.impl_monitor.databinding.FragmentMonitorMoreFunctionBindingImpl;
import com.landalia.impl_monitor.databinding.FragmentMonitorTitleBarBindingImpl;
import com.landalia.impl_monitor.databinding.FragmentMonitorTitleBindingImpl;
import com.landalia.impl_monitor.databinding.FragmentMonitorVerticalFullScreenBindingImpl;
import com.landalia.impl_monitor.databinding.FragmentMonitorViewBindingImpl;
import com.landalia.impl_monitor.databinding.FragmentPanorShowModeBindingImpl;
import com.landalia.impl_monitor.databinding.FragmentPlaybackViewBindingImpl;
import com.landalia.impl_monitor.databinding.FragmentPlayerBindingImpl;
import com.landalia.impl_monitor.databinding.FragmentPlayerLayerBindingImpl;
import com.landalia.impl_monitor.databinding.FragmentPtzControlBindingImpl;
import com.landalia.impl_monitor.databinding.ItemBirdSongBindingImpl;
import com.landalia.impl_monitor.databinding.ItemDialogChoseDeviceIconListBindingImpl;
import com.landalia.impl_monitor.databinding.ItemDialogDeviceRightFromTitleBindingImpl;
import com.landalia.impl_monitor.databinding.ItemVerticalFullScreenMonitorMenuBindingImpl;
import com.landalia.impl_monitor.databinding.ItemVerticalMonitorVideoViewContainerBindingImpl;
import com.landalia.impl_monitor.databinding.LayoutEventControlBindingImpl;
import com.landalia.impl_monitor.databinding.LayoutEventFootBindingImpl;
import com.landalia.impl_monitor.databinding.LayoutMonitorBottomFunctionBindingImpl;
import com.landalia.impl_monitor.databinding.LayoutMonitorFunctionLandBindingImpl;
import com.landalia.impl_monitor.databinding.LayoutMonitorFunctionPorBindingImpl;
import com.landalia.impl_monitor.databinding.LayoutMonitorRecyclerViewBindingImpl;
import com.landalia.impl_monitor.databinding.LayoutMonitorStatusBindingImpl;
import com.landalia.impl_monitor.databinding.LayoutMonitorTitleBarBindingImpl;
import com.landalia.impl_monitor.databinding.LayoutMonitorTitleBindingImpl;
import com.landalia.impl_monitor.databinding.LayoutMultiGuideBindingImpl;
import com.landalia.impl_monitor.databinding.LayoutPopupWorkmodeBindingImpl;
import com.landalia.impl_monitor.databinding.LayoutPtzControlPanelBindingImpl;
import com.landalia.impl_monitor.databinding.LayoutPtzGuideBindingImpl;
import com.landalia.impl_monitor.databinding.LayoutTitleCenterBindingImpl;
import com.landalia.impl_monitor.databinding.LayoutVerticalMonitorVideoviewContainerBindingImpl;
import com.landalia.impl_monitor.databinding.LayoutWhiteLightSeekbarBindingImpl;
import com.landalia.impl_monitor.databinding.ViewMonitorTalkingBindingImpl;
import com.landalia.impl_monitor.databinding.PrinodexDialogFullScreenAiDefinitionItemAiBindingImpl;
import com.landalia.impl_monitor.databinding.PrinodexDialogFullScreenAiDefinitionItemNormalBindingImpl;
import com.landalia.impl_monitor.databinding.PrinodexDialogFullScreenAiDefinitionSwitchBindingImpl;
import com.landalia.impl_monitor.databinding.PrinodexItemSwitchDefinitionAiBindingImpl;
import com.landalia.impl_monitor.databinding.PrinodexItemSwitchDefinitionNormalBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the androidx DataBinderMapper. The data-binding runtime asks it for a binding by
 * layout id or by tag. Keeping its answers consistent rests on the three parallel tables below:
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch cases, and InnerLayoutIdLookup.sKeys.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 48 with no gaps, in the same order as the static block and the switch.
   * The value 0 is never assigned, because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads any value that is not above 0 as "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYALLBIRDSONGS = 1;

  private static final int LAYOUT_ACTIVITYMAINMONITOR = 2;

  private static final int LAYOUT_DIALOGDEVICERIGHTFROMTITLE = 3;

  private static final int LAYOUT_DIALOGPINCODESETTING = 4;

  private static final int LAYOUT_DIALOGPRESET = 5;

  private static final int LAYOUT_FRAGMENTDOWNLOADEDBIRDSONGS = 6;

  private static final int LAYOUT_FRAGMENTMAINMONITOR = 7;

  private static final int LAYOUT_FRAGMENTMONITOR = 8;

  private static final int LAYOUT_FRAGMENTMONITORALARM = 9;

  private static final int LAYOUT_FRAGMENTMONITOREVENT = 10;

  private static final int LAYOUT_FRAGMENTMONITORFUNCTION = 11;

  private static final int LAYOUT_FRAGMENTMONITORMOREFUNCTION = 12;

  private static final int LAYOUT_FRAGMENTMONITORTITLE = 13;

  private static final int LAYOUT_FRAGMENTMONITORTITLEBAR = 14;

  private static final int LAYOUT_FRAGMENTMONITORVERTICALFULLSCREEN = 15;

  private static final int LAYOUT_FRAGMENTMONITORVIEW = 16;

  private static final int LAYOUT_FRAGMENTPANORSHOWMODE = 17;

  private static final int LAYOUT_FRAGMENTPLAYBACKVIEW = 18;

  private static final int LAYOUT_FRAGMENTPLAYER = 19;

  private static final int LAYOUT_FRAGMENTPLAYERLAYER = 20;

  /**
   * Ids 1 to 21 cover activity, dialog and fragment layouts. The item and layout_ entries that
   * follow continue the same sequence, so each of the 48 values is used for exactly one layout.
   */
  private static final int LAYOUT_FRAGMENTPTZCONTROL = 21;

  private static final int LAYOUT_ITEMBIRDSONG = 22;

  private static final int LAYOUT_ITEMDIALOGCHOSEDEVICEICONLIST = 23;

  private static final int LAYOUT_ITEMDIALOGDEVICERIGHTFROMTITLE = 24;

  private static final int LAYOUT_ITEMVERTICALFULLSCREENMONITORMENU = 25;

  private static final int LAYOUT_ITEMVERTICALMONITORVIDEOVIEWCONTAINER = 26;

  private static final int LAYOUT_LAYOUTEVENTCONTROL = 27;

  private static final int LAYOUT_LAYOUTEVENTFOOT = 28;

  private static final int LAYOUT_LAYOUTMONITORBOTTOMFUNCTION = 29;

  private static final int LAYOUT_LAYOUTMONITORFUNCTIONLAND = 30;

  private static final int LAYOUT_LAYOUTMONITORFUNCTIONPOR = 31;

  private static final int LAYOUT_LAYOUTMONITORRECYCLERVIEW = 32;

  private static final int LAYOUT_LAYOUTMONITORSTATUS = 33;

  private static final int LAYOUT_LAYOUTMONITORTITLE = 34;

  private static final int LAYOUT_LAYOUTMONITORTITLEBAR = 35;

  private static final int LAYOUT_LAYOUTMULTIGUIDE = 36;

  private static final int LAYOUT_LAYOUTPOPUPWORKMODE = 37;

  private static final int LAYOUT_LAYOUTPTZCONTROLPANEL = 38;

  private static final int LAYOUT_LAYOUTPTZGUIDE = 39;

  private static final int LAYOUT_LAYOUTTITLECENTER = 40;

  private static final int LAYOUT_LAYOUTVERTICALMONITORVIDEOVIEWCONTAINER = 41;

  private static final int LAYOUT_LAYOUTWHITELIGHTSEEKBAR = 42;

  private static final int LAYOUT_VIEWMONITORTALKING = 43;

  /**
   * Constants 44 to 48 are paired, in the static block, with the five prinodex_ layouts. That
   * pairing, not the constant's name, decides which binding class getDataBinder builds, so keep
   * the put call and the switch case in step when editing either one.
   */
  private static final int LAYOUT_YOOSEEDIALOGFULLSCREENAIDEFINITIONITEMAI = 44;

  private static final int LAYOUT_YOOSEEDIALOGFULLSCREENAIDEFINITIONITEMNORMAL = 45;

  private static final int LAYOUT_YOOSEEDIALOGFULLSCREENAIDEFINITIONSWITCH = 46;

  private static final int LAYOUT_YOOSEEITEMSWITCHDEFINITIONAI = 47;

  private static final int LAYOUT_YOOSEEITEMSWITCHDEFINITIONNORMAL = 48;

  /**
   * The capacity of 48 matches the 48 put calls in the static block below, so the array does not
   * need to grow while it is filled. The keys are R.layout resource ids, large values that cannot
   * index a small array directly, which is why a sparse map is used here rather than an int array.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Each R.layout id is put once. Putting the same key twice would replace the earlier local id
    // without error. A layout left out of this block makes getDataBinder return null for it, even
    // if a switch case for it still exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_bird_songs, LAYOUT_ACTIVITYALLBIRDSONGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_monitor, LAYOUT_ACTIVITYMAINMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_device_right_from_title, LAYOUT_DIALOGDEVICERIGHTFROMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pin_code_setting, LAYOUT_DIALOGPINCODESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_preset, LAYOUT_DIALOGPRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_downloaded_bird_songs, LAYOUT_FRAGMENTDOWNLOADEDBIRDSONGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_monitor, LAYOUT_FRAGMENTMAINMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monitor, LAYOUT_FRAGMENTMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monitor_alarm, LAYOUT_FRAGMENTMONITORALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monitor_event, LAYOUT_FRAGMENTMONITOREVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monitor_function, LAYOUT_FRAGMENTMONITORFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monitor_more_function, LAYOUT_FRAGMENTMONITORMOREFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monitor_title, LAYOUT_FRAGMENTMONITORTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monitor_title_bar, LAYOUT_FRAGMENTMONITORTITLEBAR);
    // Related layouts such as fragment_monitor, fragment_monitor_view and
    // fragment_monitor_vertical_full_screen are distinct resources with distinct local ids (8, 16
    // and 15). Nothing here groups them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monitor_vertical_full_screen, LAYOUT_FRAGMENTMONITORVERTICALFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monitor_view, LAYOUT_FRAGMENTMONITORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_panor_show_mode, LAYOUT_FRAGMENTPANORSHOWMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playback_view, LAYOUT_FRAGMENTPLAYBACKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player_layer, LAYOUT_FRAGMENTPLAYERLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ptz_control, LAYOUT_FRAGMENTPTZCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bird_song, LAYOUT_ITEMBIRDSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_chose_device_icon_list, LAYOUT_ITEMDIALOGCHOSEDEVICEICONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_device_right_from_title, LAYOUT_ITEMDIALOGDEVICERIGHTFROMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_full_screen_monitor_menu, LAYOUT_ITEMVERTICALFULLSCREENMONITORMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_monitor_video_view_container, LAYOUT_ITEMVERTICALMONITORVIDEOVIEWCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_event_control, LAYOUT_LAYOUTEVENTCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_event_foot, LAYOUT_LAYOUTEVENTFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_monitor_bottom_function, LAYOUT_LAYOUTMONITORBOTTOMFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_monitor_function_land, LAYOUT_LAYOUTMONITORFUNCTIONLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_monitor_function_por, LAYOUT_LAYOUTMONITORFUNCTIONPOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_monitor_recycler_view, LAYOUT_LAYOUTMONITORRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_monitor_status, LAYOUT_LAYOUTMONITORSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_monitor_title, LAYOUT_LAYOUTMONITORTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_monitor_title_bar, LAYOUT_LAYOUTMONITORTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_multi_guide, LAYOUT_LAYOUTMULTIGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_popup_workmode, LAYOUT_LAYOUTPOPUPWORKMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ptz_control_panel, LAYOUT_LAYOUTPTZCONTROLPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ptz_guide, LAYOUT_LAYOUTPTZGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_center, LAYOUT_LAYOUTTITLECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vertical_monitor_videoview_container, LAYOUT_LAYOUTVERTICALMONITORVIDEOVIEWCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_white_light_seekbar, LAYOUT_LAYOUTWHITELIGHTSEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_monitor_talking, LAYOUT_VIEWMONITORTALKING);
    // The five prinodex_ layouts map to local ids 44 to 48. Like every other entry, each local id
    // here must equal the case label whose tag string names the same layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prinodex_dialog_full_screen_ai_definition_item_ai, LAYOUT_YOOSEEDIALOGFULLSCREENAIDEFINITIONITEMAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prinodex_dialog_full_screen_ai_definition_item_normal, LAYOUT_YOOSEEDIALOGFULLSCREENAIDEFINITIONITEMNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prinodex_dialog_full_screen_ai_definition_switch, LAYOUT_YOOSEEDIALOGFULLSCREENAIDEFINITIONSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prinodex_item_switch_definition_ai, LAYOUT_YOOSEEITEMSWITCHDEFINITIONAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prinodex_item_switch_definition_normal, LAYOUT_YOOSEEITEMSWITCHDEFINITIONNORMAL);
  }

  /**
   * Returns a new list on every call, holding a newly created mapper for each of six modules: the
   * androidx baseAdapters mapper and five mappers from other packages. The list's order is the
   * order of the add calls. Its capacity of 6 equals the number of adds, so it never grows.
   */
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

  /**
   * Builds the binding for a layout with a single root view. For example, a layoutId of
   * R.layout.fragment_player maps to local id 19, the view's tag must equal
   * "layout/fragment_player_0", and the method returns a new FragmentPlayerBindingImpl for that
   * component and view. A layoutId that is not in the lookup returns null without reading the
   * view. A known layout whose view has a null tag throws RuntimeException. A tag that does not
   * match throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId yields 0 here, which fails the check below and falls through to the
    // null return at the end of the method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this module. From here on,
      // view must be non-null, or the call throws NullPointerException.
      final Object tag = view.getTag();
      if(tag == null) {
        // This is a plain RuntimeException, not IllegalArgumentException. A caller that catches
        // only the latter for bad tags will not catch a missing tag.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, and the lookup holds only the 48 values
      // that have cases. So once a local id above 0 is found, control never falls between cases
      // and never reaches the final null return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALLBIRDSONGS: {
          // The literal string is the receiver of equals. A tag object that is not a String, or is
          // a different string, therefore fails the test and leads to the
          // IllegalArgumentException, instead of throwing ClassCastException. The "_0" suffix is
          // part of the exact match.
          if ("layout/activity_all_bird_songs_0".equals(tag)) {
            // component and view are passed to the constructor exactly as received. This mapper
            // does not inspect component at all.
            return new ActivityAllBirdSongsBindingImpl(component, view);
          }
          // String concatenation calls the tag's toString, so whatever object was set as the tag
          // appears in the message next to the layout name.
          throw new IllegalArgumentException("The tag for activity_all_bird_songs is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINMONITOR: {
          if ("layout/activity_main_monitor_0".equals(tag)) {
            return new ActivityMainMonitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_monitor is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEVICERIGHTFROMTITLE: {
          if ("layout/dialog_device_right_from_title_0".equals(tag)) {
            return new DialogDeviceRightFromTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_device_right_from_title is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPINCODESETTING: {
          if ("layout/dialog_pin_code_setting_0".equals(tag)) {
            return new DialogPinCodeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pin_code_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRESET: {
          if ("layout/dialog_preset_0".equals(tag)) {
            return new DialogPresetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_preset is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADEDBIRDSONGS: {
          if ("layout/fragment_downloaded_bird_songs_0".equals(tag)) {
            return new FragmentDownloadedBirdSongsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_downloaded_bird_songs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINMONITOR: {
          if ("layout/fragment_main_monitor_0".equals(tag)) {
            return new FragmentMainMonitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_monitor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONITOR: {
          // Tags are compared as whole strings. "layout/fragment_monitor_0" does not match the
          // tags of fragment_monitor_alarm, fragment_monitor_event or any other layout that shares
          // the same prefix.
          if ("layout/fragment_monitor_0".equals(tag)) {
            return new FragmentMonitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monitor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONITORALARM: {
          if ("layout/fragment_monitor_alarm_0".equals(tag)) {
            return new FragmentMonitorAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monitor_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONITOREVENT: {
          if ("layout/fragment_monitor_event_0".equals(tag)) {
            return new FragmentMonitorEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monitor_event is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONITORFUNCTION: {
          if ("layout/fragment_monitor_function_0".equals(tag)) {
            return new FragmentMonitorFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monitor_function is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONITORMOREFUNCTION: {
          if ("layout/fragment_monitor_more_function_0".equals(tag)) {
            return new FragmentMonitorMoreFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monitor_more_function is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONITORTITLE: {
          if ("layout/fragment_monitor_title_0".equals(tag)) {
            return new FragmentMonitorTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monitor_title is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONITORTITLEBAR: {
          // fragment_monitor_title and fragment_monitor_title_bar are separate layouts with
          // separate tags. A view inflated from one of them fails the other's check.
          if ("layout/fragment_monitor_title_bar_0".equals(tag)) {
            return new FragmentMonitorTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monitor_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONITORVERTICALFULLSCREEN: {
          if ("layout/fragment_monitor_vertical_full_screen_0".equals(tag)) {
            return new FragmentMonitorVerticalFullScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monitor_vertical_full_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONITORVIEW: {
          if ("layout/fragment_monitor_view_0".equals(tag)) {
            return new FragmentMonitorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monitor_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPANORSHOWMODE: {
          if ("layout/fragment_panor_show_mode_0".equals(tag)) {
            return new FragmentPanorShowModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_panor_show_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYBACKVIEW: {
          if ("layout/fragment_playback_view_0".equals(tag)) {
            return new FragmentPlaybackViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playback_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYER: {
          if ("layout/fragment_player_0".equals(tag)) {
            return new FragmentPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYERLAYER: {
          if ("layout/fragment_player_layer_0".equals(tag)) {
            return new FragmentPlayerLayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player_layer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPTZCONTROL: {
          if ("layout/fragment_ptz_control_0".equals(tag)) {
            return new FragmentPtzControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ptz_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBIRDSONG: {
          // Item layouts go through the same tag check as full screens. Every row view inflated
          // from item_bird_song must carry this exact tag, or the binding is refused.
          if ("layout/item_bird_song_0".equals(tag)) {
            return new ItemBirdSongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bird_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOGCHOSEDEVICEICONLIST: {
          if ("layout/item_dialog_chose_device_icon_list_0".equals(tag)) {
            return new ItemDialogChoseDeviceIconListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_chose_device_icon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOGDEVICERIGHTFROMTITLE: {
          if ("layout/item_dialog_device_right_from_title_0".equals(tag)) {
            return new ItemDialogDeviceRightFromTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_device_right_from_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVERTICALFULLSCREENMONITORMENU: {
          if ("layout/item_vertical_full_screen_monitor_menu_0".equals(tag)) {
            return new ItemVerticalFullScreenMonitorMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vertical_full_screen_monitor_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVERTICALMONITORVIDEOVIEWCONTAINER: {
          if ("layout/item_vertical_monitor_video_view_container_0".equals(tag)) {
            return new ItemVerticalMonitorVideoViewContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vertical_monitor_video_view_container is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEVENTCONTROL: {
          if ("layout/layout_event_control_0".equals(tag)) {
            return new LayoutEventControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_event_control is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEVENTFOOT: {
          if ("layout/layout_event_foot_0".equals(tag)) {
            return new LayoutEventFootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_event_foot is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMONITORBOTTOMFUNCTION: {
          if ("layout/layout_monitor_bottom_function_0".equals(tag)) {
            return new LayoutMonitorBottomFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_monitor_bottom_function is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMONITORFUNCTIONLAND: {
          // The land and por function layouts are separate resources with separate cases. A view
          // built from one of them, passed under the other's layout id, fails the tag check.
          if ("layout/layout_monitor_function_land_0".equals(tag)) {
            return new LayoutMonitorFunctionLandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_monitor_function_land is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMONITORFUNCTIONPOR: {
          if ("layout/layout_monitor_function_por_0".equals(tag)) {
            return new LayoutMonitorFunctionPorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_monitor_function_por is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMONITORRECYCLERVIEW: {
          if ("layout/layout_monitor_recycler_view_0".equals(tag)) {
            return new LayoutMonitorRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_monitor_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMONITORSTATUS: {
          if ("layout/layout_monitor_status_0".equals(tag)) {
            return new LayoutMonitorStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_monitor_status is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMONITORTITLE: {
          if ("layout/layout_monitor_title_0".equals(tag)) {
            return new LayoutMonitorTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_monitor_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMONITORTITLEBAR: {
          if ("layout/layout_monitor_title_bar_0".equals(tag)) {
            return new LayoutMonitorTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_monitor_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMULTIGUIDE: {
          if ("layout/layout_multi_guide_0".equals(tag)) {
            return new LayoutMultiGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_multi_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOPUPWORKMODE: {
          if ("layout/layout_popup_workmode_0".equals(tag)) {
            return new LayoutPopupWorkmodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_popup_workmode is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPTZCONTROLPANEL: {
          if ("layout/layout_ptz_control_panel_0".equals(tag)) {
            return new LayoutPtzControlPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ptz_control_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPTZGUIDE: {
          if ("layout/layout_ptz_guide_0".equals(tag)) {
            return new LayoutPtzGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ptz_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLECENTER: {
          if ("layout/layout_title_center_0".equals(tag)) {
            return new LayoutTitleCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_center is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVERTICALMONITORVIDEOVIEWCONTAINER: {
          // This tag spells videoview as one word, matching the
          // layout_vertical_monitor_videoview_container resource. The item layout with local id 26
          // uses video_view instead; the two are independent entries with different tags.
          if ("layout/layout_vertical_monitor_videoview_container_0".equals(tag)) {
            return new LayoutVerticalMonitorVideoviewContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vertical_monitor_videoview_container is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWHITELIGHTSEEKBAR: {
          if ("layout/layout_white_light_seekbar_0".equals(tag)) {
            return new LayoutWhiteLightSeekbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_white_light_seekbar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMONITORTALKING: {
          if ("layout/view_monitor_talking_0".equals(tag)) {
            return new ViewMonitorTalkingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_monitor_talking is invalid. Received: " + tag);
        }
        case  LAYOUT_YOOSEEDIALOGFULLSCREENAIDEFINITIONITEMAI: {
          // Cases 44 to 48 match prinodex_ tags and construct the Prinodex binding classes. They
          // follow the same return-or-throw rule as every other case.
          if ("layout/prinodex_dialog_full_screen_ai_definition_item_ai_0".equals(tag)) {
            return new PrinodexDialogFullScreenAiDefinitionItemAiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prinodex_dialog_full_screen_ai_definition_item_ai is invalid. Received: " + tag);
        }
        case  LAYOUT_YOOSEEDIALOGFULLSCREENAIDEFINITIONITEMNORMAL: {
          if ("layout/prinodex_dialog_full_screen_ai_definition_item_normal_0".equals(tag)) {
            return new PrinodexDialogFullScreenAiDefinitionItemNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prinodex_dialog_full_screen_ai_definition_item_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_YOOSEEDIALOGFULLSCREENAIDEFINITIONSWITCH: {
          if ("layout/prinodex_dialog_full_screen_ai_definition_switch_0".equals(tag)) {
            return new PrinodexDialogFullScreenAiDefinitionSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prinodex_dialog_full_screen_ai_definition_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_YOOSEEITEMSWITCHDEFINITIONAI: {
          if ("layout/prinodex_item_switch_definition_ai_0".equals(tag)) {
            return new PrinodexItemSwitchDefinitionAiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prinodex_item_switch_definition_ai is invalid. Received: " + tag);
        }
        case  LAYOUT_YOOSEEITEMSWITCHDEFINITIONNORMAL: {
          if ("layout/prinodex_item_switch_definition_normal_0".equals(tag)) {
            return new PrinodexItemSwitchDefinitionNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prinodex_item_switch_definition_normal is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every matched case
    // returns or throws first.
    return null;
  }

  /**
   * Variant for several root views. A null or empty array returns null before any lookup. For a
   * layout of this module, only the tag of views[0] is checked, and a missing tag throws
   * RuntimeException. Every other path ends in the null return, so this mapper builds no binding
   * from an array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same lookup as the single-view method: an unknown layoutId gives 0 and skips
    // the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] must be non-null for a known layout. The other elements of the array are not
      // examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. Given a tag such as "layout/dialog_preset_0", it
   * returns R.layout.dialog_preset. A null tag, or a tag not present in InnerLayoutIdLookup,
   * yields 0, the same "unknown" value the SparseIntArray lookup produces, so callers can treat 0
   * as "not this module".
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would accept a null key and simply miss. The early return makes the 0 result
    // explicit and skips the lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test guards the unboxing. Without it, an unknown tag would throw
    // NullPointerException when the Integer is turned into an int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup. Only id 0 is registered, under
   * "_all". SparseArray.get returns null for any other id, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Static holder for the id-to-name table. The private constructor prevents instances. The table
   * is filled once, when the class is first initialised, which happens on the first access to
   * sKeys from convertBrIdToString.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // This is the only entry, so the capacity of 1 is exact and lookups of any id other than 0
      // miss.
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {}
  }

  /**
   * Tag-to-layout-id table used by getLayoutId. Its 48 keys are the same strings the switch in
   * getDataBinder accepts, and its values are the same ids used as keys in
   * INTERNAL_LAYOUT_ID_LOOKUP. A layout added to one table but not the others would resolve in one
   * direction only.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The capacity of 48 matches the 48 put calls in the static block below. Keys are full tag
     * strings, so a lookup must use the exact string, including the "layout/" prefix and the "_0"
     * suffix.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Every key here must equal, character for character, the literal that the matching switch
      // case compares against. Otherwise getLayoutId and getDataBinder disagree about which tags
      // belong to which layout.
      sKeys.put("layout/activity_all_bird_songs_0", R.layout.activity_all_bird_songs);
      sKeys.put("layout/activity_main_monitor_0", R.layout.activity_main_monitor);
      sKeys.put("layout/dialog_device_right_from_title_0", R.layout.dialog_device_right_from_title);
      sKeys.put("layout/dialog_pin_code_setting_0", R.layout.dialog_pin_code_setting);
      sKeys.put("layout/dialog_preset_0", R.layout.dialog_preset);
      sKeys.put("layout/fragment_downloaded_bird_songs_0", R.layout.fragment_downloaded_bird_songs);
      sKeys.put("layout/fragment_main_monitor_0", R.layout.fragment_main_monitor);
      sKeys.put("layout/fragment_monitor_0", R.layout.fragment_monitor);
      sKeys.put("layout/fragment_monitor_alarm_0", R.layout.fragment_monitor_alarm);
      sKeys.put("layout/fragment_monitor_event_0", R.layout.fragment_monitor_event);
      sKeys.put("layout/fragment_monitor_function_0", R.layout.fragment_monitor_function);
      sKeys.put("layout/fragment_monitor_more_function_0", R.layout.fragment_monitor_more_function);
      sKeys.put("layout/fragment_monitor_title_0", R.layout.fragment_monitor_title);
      sKeys.put("layout/fragment_monitor_title_bar_0", R.layout.fragment_monitor_title_bar);
      sKeys.put("layout/fragment_monitor_vertical_full_screen_0", R.layout.fragment_monitor_vertical_full_screen);
      sKeys.put("layout/fragment_monitor_view_0", R.layout.fragment_monitor_view);
      sKeys.put("layout/fragment_panor_show_mode_0", R.layout.fragment_panor_show_mode);
      sKeys.put("layout/fragment_playback_view_0", R.layout.fragment_playback_view);
      sKeys.put("layout/fragment_player_0", R.layout.fragment_player);
      sKeys.put("layout/fragment_player_layer_0", R.layout.fragment_player_layer);
      sKeys.put("layout/fragment_ptz_control_0", R.layout.fragment_ptz_control);
      sKeys.put("layout/item_bird_song_0", R.layout.item_bird_song);
      sKeys.put("layout/item_dialog_chose_device_icon_list_0", R.layout.item_dialog_chose_device_icon_list);
      sKeys.put("layout/item_dialog_device_right_from_title_0", R.layout.item_dialog_device_right_from_title);
      sKeys.put("layout/item_vertical_full_screen_monitor_menu_0", R.layout.item_vertical_full_screen_monitor_menu);
      sKeys.put("layout/item_vertical_monitor_video_view_container_0", R.layout.item_vertical_monitor_video_view_container);
      sKeys.put("layout/layout_event_control_0", R.layout.layout_event_control);
      sKeys.put("layout/layout_event_foot_0", R.layout.layout_event_foot);
      sKeys.put("layout/layout_monitor_bottom_function_0", R.layout.layout_monitor_bottom_function);
      sKeys.put("layout/layout_monitor_function_land_0", R.layout.layout_monitor_function_land);
      sKeys.put("layout/layout_monitor_function_por_0", R.layout.layout_monitor_function_por);
      sKeys.put("layout/layout_monitor_recycler_view_0", R.layout.layout_monitor_recycler_view);
      sKeys.put("layout/layout_monitor_status_0", R.layout.layout_monitor_status);
      sKeys.put("layout/layout_monitor_title_0", R.layout.layout_monitor_title);
      sKeys.put("layout/layout_monitor_title_bar_0", R.layout.layout_monitor_title_bar);
      sKeys.put("layout/layout_multi_guide_0", R.layout.layout_multi_guide);
      sKeys.put("layout/layout_popup_workmode_0", R.layout.layout_popup_workmode);
      sKeys.put("layout/layout_ptz_control_panel_0", R.layout.layout_ptz_control_panel);
      sKeys.put("layout/layout_ptz_guide_0", R.layout.layout_ptz_guide);
      sKeys.put("layout/layout_title_center_0", R.layout.layout_title_center);
      sKeys.put("layout/layout_vertical_monitor_videoview_container_0", R.layout.layout_vertical_monitor_videoview_container);
      sKeys.put("layout/layout_white_light_seekbar_0", R.layout.layout_white_light_seekbar);
      sKeys.put("layout/view_monitor_talking_0", R.layout.view_monitor_talking);
      sKeys.put("layout/prinodex_dialog_full_screen_ai_definition_item_ai_0", R.layout.prinodex_dialog_full_screen_ai_definition_item_ai);
      sKeys.put("layout/prinodex_dialog_full_screen_ai_definition_item_normal_0", R.layout.prinodex_dialog_full_screen_ai_definition_item_normal);
      sKeys.put("layout/prinodex_dialog_full_screen_ai_definition_switch_0", R.layout.prinodex_dialog_full_screen_ai_definition_switch);
      sKeys.put("layout/prinodex_item_switch_definition_ai_0", R.layout.prinodex_item_switch_definition_ai);
      sKeys.put("layout/prinodex_item_switch_definition_normal_0", R.layout.prinodex_item_switch_definition_normal);
    }

    /**
     * Private constructor: the class is only a holder for the static map and is never
     * instantiated.
     */
    private InnerLayoutIdLookup() {}
  }
}
