package com.peldelia.iotplugin;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.peldelia.iotplugin.databinding.XtPluginViewOpenCloudStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewPageErrorStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewPageNoDataStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewPageNoRecordStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewPageNoResultStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewRecordTimeLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewSettingChooseContentBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewSettingJumpBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewSettingSwitchBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewSevenDayHintBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewShareUserStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewShotBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewSwitchBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewTalkTimeLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewTfCardEmptyBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewTfCardErrorBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewTfCardInfoBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewVideoFreeLandOperationBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewVideoFreePortOperationBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewVideoLandOperationBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewVideoPortOperationBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewVipRuleGuide1BindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewVoiceChooseBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewVolumeControlBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewWatchHomeStatusBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves this module's layouts to their binding classes. Layouts it does not know about yield
 * null or 0, and the mappers from collectDependencies() can then handle them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a global layout id to a local id from 1 to 226. SparseIntArray.get returns 0 for a
   * missing key, so local ids start at 1 and 0 means "not ours".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(226);

  /**
   * Handles local ids 201 to 226, which is the fifth block of 50. The view's tag must be exactly
   * "layout/<name>_0" for the matching layout, otherwise the call throws. Ids outside this block
   * fall through to null.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  201: {
        // The literal is the receiver, so a null tag gives false here and reaches the throw, not a
        // NullPointerException.
        if ("layout/xt_plugin_view_open_cloud_status_0".equals(tag)) {
          return new XtPluginViewOpenCloudStatusBindingImpl(component, view);
        }
        // A wrong tag means the view was inflated from a different layout than the id claims, so
        // this fails loudly instead of returning null.
        throw new IllegalArgumentException("The tag for xt_plugin_view_open_cloud_status is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/xt_plugin_view_page_error_status_0".equals(tag)) {
          return new XtPluginViewPageErrorStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_page_error_status is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/xt_plugin_view_page_load_status_0".equals(tag)) {
          return new XtPluginViewPageLoadStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_page_load_status is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/xt_plugin_view_page_no_data_status_0".equals(tag)) {
          return new XtPluginViewPageNoDataStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_page_no_data_status is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/xt_plugin_view_page_no_record_status_0".equals(tag)) {
          return new XtPluginViewPageNoRecordStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_page_no_record_status is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/xt_plugin_view_page_no_result_status_0".equals(tag)) {
          return new XtPluginViewPageNoResultStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_page_no_result_status is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/xt_plugin_view_record_time_layout_0".equals(tag)) {
          return new XtPluginViewRecordTimeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_record_time_layout is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/xt_plugin_view_setting_choose_content_0".equals(tag)) {
          return new XtPluginViewSettingChooseContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_setting_choose_content is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/xt_plugin_view_setting_jump_0".equals(tag)) {
          return new XtPluginViewSettingJumpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_setting_jump is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/xt_plugin_view_setting_switch_0".equals(tag)) {
          return new XtPluginViewSettingSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_setting_switch is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/xt_plugin_view_seven_day_hint_0".equals(tag)) {
          return new XtPluginViewSevenDayHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_seven_day_hint is invalid. Received: " + tag);
      }
      case  212: {
        if ("layout/xt_plugin_view_share_user_status_0".equals(tag)) {
          return new XtPluginViewShareUserStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_share_user_status is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/xt_plugin_view_shot_0".equals(tag)) {
          return new XtPluginViewShotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_shot is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/xt_plugin_view_switch_0".equals(tag)) {
          return new XtPluginViewSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_switch is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/xt_plugin_view_talk_time_layout_0".equals(tag)) {
          return new XtPluginViewTalkTimeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_talk_time_layout is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/xt_plugin_view_tf_card_empty_0".equals(tag)) {
          return new XtPluginViewTfCardEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_tf_card_empty is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/xt_plugin_view_tf_card_error_0".equals(tag)) {
          return new XtPluginViewTfCardErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_tf_card_error is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/xt_plugin_view_tf_card_info_0".equals(tag)) {
          return new XtPluginViewTfCardInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_tf_card_info is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/xt_plugin_view_video_free_land_operation_0".equals(tag)) {
          return new XtPluginViewVideoFreeLandOperationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_video_free_land_operation is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/xt_plugin_view_video_free_port_operation_0".equals(tag)) {
          return new XtPluginViewVideoFreePortOperationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_video_free_port_operation is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/xt_plugin_view_video_land_operation_0".equals(tag)) {
          return new XtPluginViewVideoLandOperationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_video_land_operation is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/xt_plugin_view_video_port_operation_0".equals(tag)) {
          return new XtPluginViewVideoPortOperationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_video_port_operation is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/xt_plugin_view_vip_rule_guide_1_0".equals(tag)) {
          return new XtPluginViewVipRuleGuide1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_vip_rule_guide_1 is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/xt_plugin_view_voice_choose_0".equals(tag)) {
          return new XtPluginViewVoiceChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_voice_choose is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/xt_plugin_view_volume_control_0".equals(tag)) {
          return new XtPluginViewVolumeControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_volume_control is invalid. Received: " + tag);
      }
      case  226: {
        if ("layout/xt_plugin_view_watch_home_status_0".equals(tag)) {
          return new XtPluginViewWatchHomeStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_watch_home_status is invalid. Received: " + tag);
      }
    }
    // Only reached for an id that has no case in this block.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Example: local id 201 gives (201 - 1) / 50 = 4, so internalGetViewDataBinding4 handles it.
    // Local id 50 gives block 0 and 51 gives block 1. The -1 keeps each multiple of 50 in the
    // lower block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout belongs to another module, so this returns null and leaves it
    // to the dependency mappers.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout without a tag is treated as an error rather than as "not ours". The block
      // methods need the tag to confirm the layout.
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      // bindings are split across several methods, 50 layouts each
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0, the same "no layout" value as an unknown tag, without
    // consulting the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry into a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout whose first view has no tag throws
      // here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are tag strings such as "layout/xt_plugin_view_shot_0", and values are global layout
     * ids. The capacity matches the 226 local layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(226);

  }
}
