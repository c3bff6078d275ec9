/*
 * Maps this module's data-binding layouts to their binding classes for the androidx DataBinding
 * runtime. getDataBinder first turns a layout resource id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected string before
 * building the matching binding. getLayoutId runs the other way, from tag to resource id, through
 * InnerLayoutIdLookup, and collectDependencies hands the runtime the mappers of other packages.
 * Each layout needs an entry in both static tables plus a switch case, or the two directions
 * disagree.
 */
package com.fenrano.widget_gw_business;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.databinding.DialogInputWifiPwdBindingImpl;
import com.fenrano.widget_gw_business.databinding.ItemCloudPlaybackEventBindingImpl;
import com.fenrano.widget_gw_business.databinding.ItemCloudPlaybackEventTitleBindingImpl;
import com.fenrano.widget_gw_business.databinding.ItemLinearEventItemBindingImpl;
import com.fenrano.widget_gw_business.databinding.ItemViewEventTypeBindingImpl;
import com.fenrano.widget_gw_business.databinding.LayoutCloudPlayerBindingImpl;
import com.fenrano.widget_gw_business.databinding.LayoutEventPlayBindingImpl;
import com.fenrano.widget_gw_business.databinding.LayoutIotChangeFocusBindingImpl;
import com.fenrano.widget_gw_business.databinding.LayoutLandFourGuideBindingImpl;
import com.fenrano.widget_gw_business.databinding.LayoutLandGuideBindingImpl;
import com.fenrano.widget_gw_business.databinding.LayoutPtzControlBindingImpl;
import com.fenrano.widget_gw_business.databinding.LayoutPtzPressedBindingImpl;
import com.fenrano.widget_gw_business.databinding.LayoutRecordingBindingImpl;
import com.fenrano.widget_gw_business.databinding.LayoutSnapAnimBindingImpl;
import com.fenrano.widget_gw_business.databinding.LayoutTDeviceMonitorBindingImpl;
import com.fenrano.widget_gw_business.databinding.MonitorSelectViewBindingImpl;
import com.fenrano.widget_gw_business.databinding.ViewEventTypeBindingImpl;
import com.fenrano.widget_gw_business.databinding.ViewEventTypeNewBindingImpl;
import com.fenrano.widget_gw_business.databinding.ViewLayoutScreenShotBindingImpl;
import com.fenrano.widget_gw_business.databinding.ViewPayInterestsBindingImpl;
import com.fenrano.widget_gw_business.databinding.ViewPlayCompleteBindingImpl;
import com.fenrano.widget_gw_business.databinding.WidgetOpenGuardViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 22 and none is 0, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder reads anything not above 0 as a layout it does not handle.
   */
  private static final int LAYOUT_DIALOGINPUTWIFIPWD = 1;

  private static final int LAYOUT_ITEMCLOUDPLAYBACKEVENT = 2;

  private static final int LAYOUT_ITEMCLOUDPLAYBACKEVENTTITLE = 3;

  private static final int LAYOUT_ITEMLINEAREVENTITEM = 4;

  private static final int LAYOUT_ITEMVIEWEVENTTYPE = 5;

  private static final int LAYOUT_LAYOUTCLOUDPLAYER = 6;

  private static final int LAYOUT_LAYOUTEVENTPLAY = 7;

  private static final int LAYOUT_LAYOUTIOTCHANGEFOCUS = 8;

  private static final int LAYOUT_LAYOUTLANDFOURGUIDE = 9;

  private static final int LAYOUT_LAYOUTLANDGUIDE = 10;

  private static final int LAYOUT_LAYOUTPTZCONTROL = 11;

  private static final int LAYOUT_LAYOUTPTZPRESSED = 12;

  private static final int LAYOUT_LAYOUTRECORDING = 13;

  private static final int LAYOUT_LAYOUTSNAPANIM = 14;

  private static final int LAYOUT_LAYOUTTDEVICEMONITOR = 15;

  private static final int LAYOUT_MONITORSELECTVIEW = 16;

  private static final int LAYOUT_VIEWEVENTTYPE = 17;

  private static final int LAYOUT_VIEWEVENTTYPENEW = 18;

  private static final int LAYOUT_VIEWLAYOUTSCREENSHOT = 19;

  private static final int LAYOUT_VIEWPAYINTERESTS = 20;

  private static final int LAYOUT_VIEWPLAYCOMPLETE = 21;

  private static final int LAYOUT_WIDGETOPENGUARDVIEW = 22;

  /**
   * Keys are layout resource ids and values the local numbers above; the capacity of 22 matches
   * the puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // A layout left out of this block makes getDataBinder return null for it, even if the switch
    // has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.dialog_input_wifi_pwd, LAYOUT_DIALOGINPUTWIFIPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.item_cloud_playback_event, LAYOUT_ITEMCLOUDPLAYBACKEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.item_cloud_playback_event_title, LAYOUT_ITEMCLOUDPLAYBACKEVENTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.item_linear_event_item, LAYOUT_ITEMLINEAREVENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.item_view_event_type, LAYOUT_ITEMVIEWEVENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.layout_cloud_player, LAYOUT_LAYOUTCLOUDPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.layout_event_play, LAYOUT_LAYOUTEVENTPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.layout_iot_change_focus, LAYOUT_LAYOUTIOTCHANGEFOCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.layout_land_four_guide, LAYOUT_LAYOUTLANDFOURGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.layout_land_guide, LAYOUT_LAYOUTLANDGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.layout_ptz_control, LAYOUT_LAYOUTPTZCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.layout_ptz_pressed, LAYOUT_LAYOUTPTZPRESSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.layout_recording, LAYOUT_LAYOUTRECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.layout_snap_anim, LAYOUT_LAYOUTSNAPANIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.layout_t_device_monitor, LAYOUT_LAYOUTTDEVICEMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.monitor_select_view, LAYOUT_MONITORSELECTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.view_event_type, LAYOUT_VIEWEVENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.view_event_type_new, LAYOUT_VIEWEVENTTYPENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.view_layout_screen_shot, LAYOUT_VIEWLAYOUTSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.view_pay_interests, LAYOUT_VIEWPAYINTERESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.view_play_complete, LAYOUT_VIEWPLAYCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.widget_open_guard_view, LAYOUT_WIDGETOPENGUARDVIEW);
  }

  /**
   * Builds a fresh list of four mappers: the library's base adapters and three other packages. The
   * capacity of 4 matches the adds; layouts from those packages are resolved by their own mappers,
   * not by this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.landalia.base_gw_utils.DataBinderMapperImpl());
    result.add(new com.landalia.widget_common.DataBinderMapperImpl());
    result.add(new com.fenrano.gw_dialog_business.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in InnerBrLookup, which holds only 0 ("_all"). Any other id, such as BR.vm =
   * 4, gets null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * A resource id not registered here maps to 0 and the method returns null. For a registered id,
   * the root view's tag must equal "layout/<name>_0". A null tag throws RuntimeException, and any
   * other value throws IllegalArgumentException quoting the tag it received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the layout_recording resource id maps to 13. The LAYOUT_LAYOUTRECORDING case
    // then builds a LayoutRecordingBindingImpl when the tag is "layout/layout_recording_0".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id has matched, so views from layouts not handled here do
      // not need a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal, so the tag can be any non-null object; a
      // value of another type or spelling falls through to the throw.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGINPUTWIFIPWD: {
          if("layout/dialog_input_wifi_pwd_0".equals(tag)) {
            return new DialogInputWifiPwdBindingImpl(component, view);
          }
          // Throwing instead of returning null makes a mismatched tag fail at bind time rather
          // than quietly produce no binding.
          throw new IllegalArgumentException("The tag for dialog_input_wifi_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLOUDPLAYBACKEVENT: {
          if("layout/item_cloud_playback_event_0".equals(tag)) {
            return new ItemCloudPlaybackEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cloud_playback_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLOUDPLAYBACKEVENTTITLE: {
          if("layout/item_cloud_playback_event_title_0".equals(tag)) {
            return new ItemCloudPlaybackEventTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cloud_playback_event_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLINEAREVENTITEM: {
          if("layout/item_linear_event_item_0".equals(tag)) {
            return new ItemLinearEventItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_linear_event_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWEVENTTYPE: {
          if("layout/item_view_event_type_0".equals(tag)) {
            return new ItemViewEventTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_event_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLOUDPLAYER: {
          if("layout/layout_cloud_player_0".equals(tag)) {
            return new LayoutCloudPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_cloud_player is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEVENTPLAY: {
          if("layout/layout_event_play_0".equals(tag)) {
            return new LayoutEventPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_event_play is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIOTCHANGEFOCUS: {
          if("layout/layout_iot_change_focus_0".equals(tag)) {
            return new LayoutIotChangeFocusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_iot_change_focus is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLANDFOURGUIDE: {
          if("layout/layout_land_four_guide_0".equals(tag)) {
            return new LayoutLandFourGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_land_four_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLANDGUIDE: {
          if("layout/layout_land_guide_0".equals(tag)) {
            return new LayoutLandGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_land_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPTZCONTROL: {
          if("layout/layout_ptz_control_0".equals(tag)) {
            return new LayoutPtzControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ptz_control is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPTZPRESSED: {
          if("layout/layout_ptz_pressed_0".equals(tag)) {
            return new LayoutPtzPressedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ptz_pressed is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECORDING: {
          if("layout/layout_recording_0".equals(tag)) {
            return new LayoutRecordingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recording is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSNAPANIM: {
          if("layout/layout_snap_anim_0".equals(tag)) {
            return new LayoutSnapAnimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_snap_anim is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTDEVICEMONITOR: {
          if("layout/layout_t_device_monitor_0".equals(tag)) {
            return new LayoutTDeviceMonitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_t_device_monitor is invalid. Received: " + tag);
        }
        case  LAYOUT_MONITORSELECTVIEW: {
          if("layout/monitor_select_view_0".equals(tag)) {
            return new MonitorSelectViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for monitor_select_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEVENTTYPE: {
          if("layout/view_event_type_0".equals(tag)) {
            return new ViewEventTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_event_type is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEVENTTYPENEW: {
          if("layout/view_event_type_new_0".equals(tag)) {
            return new ViewEventTypeNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_event_type_new is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLAYOUTSCREENSHOT: {
          if("layout/view_layout_screen_shot_0".equals(tag)) {
            return new ViewLayoutScreenShotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_layout_screen_shot is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAYINTERESTS: {
          if("layout/view_pay_interests_0".equals(tag)) {
            return new ViewPayInterestsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pay_interests is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPLAYCOMPLETE: {
          if("layout/view_play_complete_0".equals(tag)) {
            return new ViewPlayCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_play_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETOPENGUARDVIEW: {
          if("layout/widget_open_guard_view_0".equals(tag)) {
            return new WidgetOpenGuardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_open_guard_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since each of the 22 local
    // numbers has a case that returns or throws.
    return null;
  }

  /**
   * Turns a view tag back into a layout resource id; a null tag or one not in the map gives 0. For
   * "layout/view_play_complete_0" it returns the view_play_complete resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because HashMap.get returns null for an absent key, and unboxing
    // that null would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Form for a layout inflated into several root views, where views[0] carries the tag. A null or
   * empty array returns null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. A registered layout with a tagged first view therefore still
      // returns null, while a missing tag throws first.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Id-to-name table for convertBrIdToString with only the entry for 0; BR ids 1 to 4 have no name
   * here.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key is the exact tag its case expects, mapped
   * to that layout's resource id. A tag accepted there therefore resolves here to the id that
   * selected it, and the capacity of 22 matches the entries.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      sKeys.put("layout/dialog_input_wifi_pwd_0", R_2.layout.dialog_input_wifi_pwd);
      sKeys.put("layout/item_cloud_playback_event_0", R_2.layout.item_cloud_playback_event);
      sKeys.put("layout/item_cloud_playback_event_title_0", R_2.layout.item_cloud_playback_event_title);
      sKeys.put("layout/item_linear_event_item_0", R_2.layout.item_linear_event_item);
      sKeys.put("layout/item_view_event_type_0", R_2.layout.item_view_event_type);
      sKeys.put("layout/layout_cloud_player_0", R_2.layout.layout_cloud_player);
      sKeys.put("layout/layout_event_play_0", R_2.layout.layout_event_play);
      sKeys.put("layout/layout_iot_change_focus_0", R_2.layout.layout_iot_change_focus);
      sKeys.put("layout/layout_land_four_guide_0", R_2.layout.layout_land_four_guide);
      sKeys.put("layout/layout_land_guide_0", R_2.layout.layout_land_guide);
      sKeys.put("layout/layout_ptz_control_0", R_2.layout.layout_ptz_control);
      sKeys.put("layout/layout_ptz_pressed_0", R_2.layout.layout_ptz_pressed);
      sKeys.put("layout/layout_recording_0", R_2.layout.layout_recording);
      sKeys.put("layout/layout_snap_anim_0", R_2.layout.layout_snap_anim);
      sKeys.put("layout/layout_t_device_monitor_0", R_2.layout.layout_t_device_monitor);
      sKeys.put("layout/monitor_select_view_0", R_2.layout.monitor_select_view);
      sKeys.put("layout/view_event_type_0", R_2.layout.view_event_type);
      sKeys.put("layout/view_event_type_new_0", R_2.layout.view_event_type_new);
      sKeys.put("layout/view_layout_screen_shot_0", R_2.layout.view_layout_screen_shot);
      sKeys.put("layout/view_pay_interests_0", R_2.layout.view_pay_interests);
      sKeys.put("layout/view_play_complete_0", R_2.layout.view_play_complete);
      sKeys.put("layout/widget_open_guard_view_0", R_2.layout.widget_open_guard_view);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
