/*
 * Connects this module's layout resources to their generated binding classes for the data binding
 * runtime. A static table turns each resource id into a local index from 1 to 22. `getDataBinder`
 * switches on that index, checks the root view's tag against the one tag string expected for that
 * layout, and builds the matching binding. `getLayoutId` works the other way, from tag string to
 * resource id, and `convertBrIdToString` turns variable ids into names. All lookup tables are
 * filled once when their class initializes and are only read after that.
 */
package com.landalia.compo_impl_monitor_playback;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.databinding.ActivityVPlaybackBindingImpl;
import com.landalia.compo_impl_monitor_playback.databinding.FragmentLocalPlaybackBindingImpl;
import com.landalia.compo_impl_monitor_playback.databinding.FragmentVPlaybackBindingImpl;
import com.landalia.compo_impl_monitor_playback.databinding.FragmentVSdcardPlaybackBindingImpl;
import com.landalia.compo_impl_monitor_playback.databinding.ItemPlaybackCommonRightFunctionBindingImpl;
import com.landalia.compo_impl_monitor_playback.databinding.ItemPlaybackLandFunctionBindingImpl;
import com.landalia.compo_impl_monitor_playback.databinding.ItemPlaybackPortBottomFunctionBindingImpl;
import com.landalia.compo_impl_monitor_playback.databinding.LayoutConfirmDownLoadBindingImpl;
import com.landalia.compo_impl_monitor_playback.databinding.LayoutEmptyEventBindingImpl;
import com.landalia.compo_impl_monitor_playback.databinding.LayoutEventBindingImpl;
import com.landalia.compo_impl_monitor_playback.databinding.LayoutGestureViewBindingImpl;
import com.landalia.compo_impl_monitor_playback.databinding.LayoutNoSdcardBindingImpl;
import com.landalia.compo_impl_monitor_playback.databinding.LayoutNoVideoBindingImpl;
import com.landalia.compo_impl_monitor_playback.databinding.LayoutPlaybackBottomBindingImpl;
import com.landalia.compo_impl_monitor_playback.databinding.LayoutPlaybackLandFunctionViewBindingImpl;
import com.landalia.compo_impl_monitor_playback.databinding.LayoutPlaybackPortraitFunctionViewBindingImpl;
import com.landalia.compo_impl_monitor_playback.databinding.LayoutPlaybackStatusViewBindingImpl;
import com.landalia.compo_impl_monitor_playback.databinding.LayoutPlaybackTitleBindingImpl;
import com.landalia.compo_impl_monitor_playback.databinding.LayoutSdcardStatusBindingImpl;
import com.landalia.compo_impl_monitor_playback.databinding.LayoutVasBenefitsBindingImpl;
import com.landalia.compo_impl_monitor_playback.databinding.ViewPlaybackLandRateBindingImpl;
import com.landalia.compo_impl_monitor_playback.databinding.WindowPlaybackRateBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1, not 0, because `SparseIntArray.get` returns 0 for a missing key. So
   * in `getDataBinder` a result of 0 can only mean the layout id does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYVPLAYBACK = 1;

  private static final int LAYOUT_FRAGMENTLOCALPLAYBACK = 2;

  private static final int LAYOUT_FRAGMENTVPLAYBACK = 3;

  private static final int LAYOUT_FRAGMENTVSDCARDPLAYBACK = 4;

  private static final int LAYOUT_ITEMPLAYBACKCOMMONRIGHTFUNCTION = 5;

  private static final int LAYOUT_ITEMPLAYBACKLANDFUNCTION = 6;

  private static final int LAYOUT_ITEMPLAYBACKPORTBOTTOMFUNCTION = 7;

  private static final int LAYOUT_LAYOUTCONFIRMDOWNLOAD = 8;

  private static final int LAYOUT_LAYOUTEMPTYEVENT = 9;

  private static final int LAYOUT_LAYOUTEVENT = 10;

  private static final int LAYOUT_LAYOUTGESTUREVIEW = 11;

  private static final int LAYOUT_LAYOUTNOSDCARD = 12;

  private static final int LAYOUT_LAYOUTNOVIDEO = 13;

  private static final int LAYOUT_LAYOUTPLAYBACKBOTTOM = 14;

  private static final int LAYOUT_LAYOUTPLAYBACKLANDFUNCTIONVIEW = 15;

  private static final int LAYOUT_LAYOUTPLAYBACKPORTRAITFUNCTIONVIEW = 16;

  private static final int LAYOUT_LAYOUTPLAYBACKSTATUSVIEW = 17;

  private static final int LAYOUT_LAYOUTPLAYBACKTITLE = 18;

  private static final int LAYOUT_LAYOUTSDCARDSTATUS = 19;

  private static final int LAYOUT_LAYOUTVASBENEFITS = 20;

  private static final int LAYOUT_VIEWPLAYBACKLANDRATE = 21;

  private static final int LAYOUT_WINDOWPLAYBACKRATE = 22;

  /**
   * Maps a resource id to its local index. The capacity of 22 equals the number of entries put in
   * the static block below, so the array never has to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // The order of these puts has no effect, since `SparseIntArray` keeps its keys sorted. Each
    // layout listed here also needs a case in the `getDataBinder` switch and a tag entry in
    // `InnerLayoutIdLookup`.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_monitor_playback.R.layout.activity_v_playback, LAYOUT_ACTIVITYVPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_monitor_playback.R.layout.fragment_local_playback, LAYOUT_FRAGMENTLOCALPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_monitor_playback.R.layout.fragment_v_playback, LAYOUT_FRAGMENTVPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_monitor_playback.R.layout.fragment_v_sdcard_playback, LAYOUT_FRAGMENTVSDCARDPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_monitor_playback.R.layout.item_playback_common_right_function, LAYOUT_ITEMPLAYBACKCOMMONRIGHTFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_monitor_playback.R.layout.item_playback_land_function, LAYOUT_ITEMPLAYBACKLANDFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_monitor_playback.R.layout.item_playback_port_bottom_function, LAYOUT_ITEMPLAYBACKPORTBOTTOMFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_monitor_playback.R.layout.layout_confirm_down_load, LAYOUT_LAYOUTCONFIRMDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_monitor_playback.R.layout.layout_empty_event, LAYOUT_LAYOUTEMPTYEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_monitor_playback.R.layout.layout_event, LAYOUT_LAYOUTEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_monitor_playback.R.layout.layout_gesture_view, LAYOUT_LAYOUTGESTUREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_monitor_playback.R.layout.layout_no_sdcard, LAYOUT_LAYOUTNOSDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_monitor_playback.R.layout.layout_no_video, LAYOUT_LAYOUTNOVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_monitor_playback.R.layout.layout_playback_bottom, LAYOUT_LAYOUTPLAYBACKBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_monitor_playback.R.layout.layout_playback_land_function_view, LAYOUT_LAYOUTPLAYBACKLANDFUNCTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_monitor_playback.R.layout.layout_playback_portrait_function_view, LAYOUT_LAYOUTPLAYBACKPORTRAITFUNCTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_monitor_playback.R.layout.layout_playback_status_view, LAYOUT_LAYOUTPLAYBACKSTATUSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_monitor_playback.R.layout.layout_playback_title, LAYOUT_LAYOUTPLAYBACKTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_monitor_playback.R.layout.layout_sdcard_status, LAYOUT_LAYOUTSDCARDSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_monitor_playback.R.layout.layout_vas_benefits, LAYOUT_LAYOUTVASBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_monitor_playback.R.layout.view_playback_land_rate, LAYOUT_VIEWPLAYBACKLANDRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landalia.compo_impl_monitor_playback.R.layout.window_playback_rate, LAYOUT_WINDOWPLAYBACKRATE);
  }

  /**
   * Lists the mappers of the modules this one depends on. The data binding runtime also asks them
   * about layouts and ids that this mapper answers with null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // This is the library's base adapters mapper. The other six come from the app's own modules.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.landalia.base_gw_utils.DataBinderMapperImpl());
    result.add(new com.landalia.impl_monitor.DataBinderMapperImpl());
    result.add(new com.landalia.lib_base_architecture.DataBinderMapperImpl());
    result.add(new com.landalia.widget_common.DataBinderMapperImpl());
    result.add(new com.fenrano.gw_dialog_business.DataBinderMapperImpl());
    result.add(new com.fenrano.widget_gw_business.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in the two-entry table of `InnerBrLookup`. `SparseArray.get` returns null for
   * any key that is missing, so every id other than 0 and 1 yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds the binding for a single root view. It returns null when the layout is not one of this
   * module's 22 layouts. It throws when the layout is known but the view's tag is missing or does
   * not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view,
      int layoutId) {
    // Example: the resource id of `layout_event` maps to 10 and reaches the `LAYOUT_LAYOUTEVENT`
    // case. An unknown id maps to 0, skips the whole block and ends at `return null`.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be local. A view from another module's
      // layout is therefore never checked here.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws instead of returning null. The other
      // mappers are not consulted in that case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 22 index values from the table has a case here, and every case either returns
      // or throws. Execution therefore never leaves this switch normally.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVPLAYBACK: {
          // The constant is on the left of `equals`, so a tag of any type can be compared without
          // a cast. A tag that is not a `String`, or that has a different suffix such as `_1`,
          // fails the check and falls through to the throw.
          if ("layout/activity_v_playback_0".equals(tag)) {
            return new ActivityVPlaybackBindingImpl(mBindingComponent, view);
          }
          // The message contains the received tag, which shows the value that failed to match.
          throw new IllegalArgumentException("The tag for activity_v_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCALPLAYBACK: {
          if ("layout/fragment_local_playback_0".equals(tag)) {
            return new FragmentLocalPlaybackBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVPLAYBACK: {
          if ("layout/fragment_v_playback_0".equals(tag)) {
            return new FragmentVPlaybackBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_v_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVSDCARDPLAYBACK: {
          if ("layout/fragment_v_sdcard_playback_0".equals(tag)) {
            return new FragmentVSdcardPlaybackBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_v_sdcard_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYBACKCOMMONRIGHTFUNCTION: {
          if ("layout/item_playback_common_right_function_0".equals(tag)) {
            return new ItemPlaybackCommonRightFunctionBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_playback_common_right_function is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYBACKLANDFUNCTION: {
          if ("layout/item_playback_land_function_0".equals(tag)) {
            return new ItemPlaybackLandFunctionBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_playback_land_function is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYBACKPORTBOTTOMFUNCTION: {
          if ("layout/item_playback_port_bottom_function_0".equals(tag)) {
            return new ItemPlaybackPortBottomFunctionBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_playback_port_bottom_function is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONFIRMDOWNLOAD: {
          if ("layout/layout_confirm_down_load_0".equals(tag)) {
            return new LayoutConfirmDownLoadBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_confirm_down_load is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYEVENT: {
          if ("layout/layout_empty_event_0".equals(tag)) {
            return new LayoutEmptyEventBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_event is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEVENT: {
          if ("layout/layout_event_0".equals(tag)) {
            return new LayoutEventBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_event is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGESTUREVIEW: {
          if ("layout/layout_gesture_view_0".equals(tag)) {
            return new LayoutGestureViewBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_gesture_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOSDCARD: {
          if ("layout/layout_no_sdcard_0".equals(tag)) {
            return new LayoutNoSdcardBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_sdcard is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOVIDEO: {
          if ("layout/layout_no_video_0".equals(tag)) {
            return new LayoutNoVideoBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPLAYBACKBOTTOM: {
          if ("layout/layout_playback_bottom_0".equals(tag)) {
            return new LayoutPlaybackBottomBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_playback_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPLAYBACKLANDFUNCTIONVIEW: {
          if ("layout/layout_playback_land_function_view_0".equals(tag)) {
            return new LayoutPlaybackLandFunctionViewBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_playback_land_function_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPLAYBACKPORTRAITFUNCTIONVIEW: {
          if ("layout/layout_playback_portrait_function_view_0".equals(tag)) {
            return new LayoutPlaybackPortraitFunctionViewBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_playback_portrait_function_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPLAYBACKSTATUSVIEW: {
          if ("layout/layout_playback_status_view_0".equals(tag)) {
            return new LayoutPlaybackStatusViewBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_playback_status_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPLAYBACKTITLE: {
          if ("layout/layout_playback_title_0".equals(tag)) {
            return new LayoutPlaybackTitleBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_playback_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSDCARDSTATUS: {
          if ("layout/layout_sdcard_status_0".equals(tag)) {
            return new LayoutSdcardStatusBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_sdcard_status is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVASBENEFITS: {
          if ("layout/layout_vas_benefits_0".equals(tag)) {
            return new LayoutVasBenefitsBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_vas_benefits is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPLAYBACKLANDRATE: {
          if ("layout/view_playback_land_rate_0".equals(tag)) {
            return new ViewPlaybackLandRateBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_playback_land_rate is invalid. Received: " + tag);
        }
        // The last case follows the same pattern as the others. Adding a layout means adding a
        // constant, a table entry, a case like this one and a tag entry in `InnerLayoutIdLookup`.
        case  LAYOUT_WINDOWPLAYBACKRATE: {
          if ("layout/window_playback_rate_0".equals(tag)) {
            return new WindowPlaybackRateBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for window_playback_rate is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when the layout id is not in `INTERNAL_LAYOUT_ID_LOOKUP`.
    return null;
  }

  /**
   * Turns a tag string back into a resource id, returning 0 when the tag is not known here.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away, without a map lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because unboxing a missing entry would throw. Example:
    // `"layout/layout_no_video_0"` gives `R.layout.layout_no_video`, while
    // `"layout/layout_no_video_1"` gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This is the multi-view form of `getDataBinder`. A null or empty array returns null before any
   * lookup is done.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Any later views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view form, a known layout with an untagged first view throws.
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases. For any local layout whose first view has a tag, the method
      // therefore returns null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Holds the id-to-name table used by `convertBrIdToString`. It is built the first time `sKeys`
   * is accessed.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 2 equals the two entries put in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is `_all`, which the data binding library uses to signal that every property changed.
      sKeys.put(0, "_all");
      sKeys.put(1, "view");
    }

    /**
     * The private constructor blocks instantiation, so the class serves only as a holder for its
     * static table.
     */
    private InnerBrLookup() {
    }
  }

  /**
   * Holds the tag-to-resource-id table for `getLayoutId`. Because it is a nested class, its table
   * is built the first time `getLayoutId` reaches it, not when the outer class loads.
   */
  public static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 22, `HashMap` allocates 32 buckets and resizes only past 24
     * entries at the default load factor of 0.75. The 22 entries below therefore fit without
     * rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Each key here must equal the tag string that `getDataBinder` accepts for the same layout.
      // If the two disagree, `getLayoutId` and `getDataBinder` would no longer match each other
      // for that layout.
      sKeys.put("layout/activity_v_playback_0", com.landalia.compo_impl_monitor_playback.R.layout.activity_v_playback);
      sKeys.put("layout/fragment_local_playback_0", com.landalia.compo_impl_monitor_playback.R.layout.fragment_local_playback);
      sKeys.put("layout/fragment_v_playback_0", com.landalia.compo_impl_monitor_playback.R.layout.fragment_v_playback);
      sKeys.put("layout/fragment_v_sdcard_playback_0", com.landalia.compo_impl_monitor_playback.R.layout.fragment_v_sdcard_playback);
      sKeys.put("layout/item_playback_common_right_function_0", com.landalia.compo_impl_monitor_playback.R.layout.item_playback_common_right_function);
      sKeys.put("layout/item_playback_land_function_0", com.landalia.compo_impl_monitor_playback.R.layout.item_playback_land_function);
      sKeys.put("layout/item_playback_port_bottom_function_0", com.landalia.compo_impl_monitor_playback.R.layout.item_playback_port_bottom_function);
      sKeys.put("layout/layout_confirm_down_load_0", com.landalia.compo_impl_monitor_playback.R.layout.layout_confirm_down_load);
      sKeys.put("layout/layout_empty_event_0", com.landalia.compo_impl_monitor_playback.R.layout.layout_empty_event);
      sKeys.put("layout/layout_event_0", com.landalia.compo_impl_monitor_playback.R.layout.layout_event);
      sKeys.put("layout/layout_gesture_view_0", com.landalia.compo_impl_monitor_playback.R.layout.layout_gesture_view);
      sKeys.put("layout/layout_no_sdcard_0", com.landalia.compo_impl_monitor_playback.R.layout.layout_no_sdcard);
      sKeys.put("layout/layout_no_video_0", com.landalia.compo_impl_monitor_playback.R.layout.layout_no_video);
      sKeys.put("layout/layout_playback_bottom_0", com.landalia.compo_impl_monitor_playback.R.layout.layout_playback_bottom);
      sKeys.put("layout/layout_playback_land_function_view_0", com.landalia.compo_impl_monitor_playback.R.layout.layout_playback_land_function_view);
      sKeys.put("layout/layout_playback_portrait_function_view_0", com.landalia.compo_impl_monitor_playback.R.layout.layout_playback_portrait_function_view);
      sKeys.put("layout/layout_playback_status_view_0", com.landalia.compo_impl_monitor_playback.R.layout.layout_playback_status_view);
      sKeys.put("layout/layout_playback_title_0", com.landalia.compo_impl_monitor_playback.R.layout.layout_playback_title);
      sKeys.put("layout/layout_sdcard_status_0", com.landalia.compo_impl_monitor_playback.R.layout.layout_sdcard_status);
      sKeys.put("layout/layout_vas_benefits_0", com.landalia.compo_impl_monitor_playback.R.layout.layout_vas_benefits);
      sKeys.put("layout/view_playback_land_rate_0", com.landalia.compo_impl_monitor_playback.R.layout.view_playback_land_rate);
      sKeys.put("layout/window_playback_rate_0", com.landalia.compo_impl_monitor_playback.R.layout.window_playback_rate);
    }

    /**
     * Private for the same reason as `InnerBrLookup`: only the static `sKeys` map is ever used.
     */
    private InnerLayoutIdLookup() {
    }
  }
}
