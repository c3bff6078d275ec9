/*
 * Maps the layout ids and root-view tags of this module's data-bound layouts to the generated
 * binding classes. A static table turns each R_2.layout id into a local number from 1 to 21.
 * getDataBinder switches on that number, checks that the view's tag is the exact expected string
 * and constructs the matching BindingImpl. getLayoutId goes the other way, from tag string to
 * layout id, through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup.
 * collectDependencies hands back the mappers of other modules.
 */
package com.landalia.compo_impl_cloud;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_cloud.databinding.ActivityGuardEventBindingImpl;
import com.landalia.compo_impl_cloud.databinding.ActivityNewSmartGuardBindingImpl;
import com.landalia.compo_impl_cloud.databinding.DialogBirdDetailBindingImpl;
import com.landalia.compo_impl_cloud.databinding.DialogBirdListBindingImpl;
import com.landalia.compo_impl_cloud.databinding.DialogEventFeedBackBindingImpl;
import com.landalia.compo_impl_cloud.databinding.DialogMasterBreakEventBindingImpl;
import com.landalia.compo_impl_cloud.databinding.DialogOpenBirdIdentidyBindingImpl;
import com.landalia.compo_impl_cloud.databinding.DialogSmartGuardMoreBindingImpl;
import com.landalia.compo_impl_cloud.databinding.DialogSmartGuardOpenGuardBindingImpl;
import com.landalia.compo_impl_cloud.databinding.FragmentGuardEventBindingImpl;
import com.landalia.compo_impl_cloud.databinding.FragmentSmartGuardBindingImpl;
import com.landalia.compo_impl_cloud.databinding.ItemBirdListBindingImpl;
import com.landalia.compo_impl_cloud.databinding.ItemGuardEventBindingImpl;
import com.landalia.compo_impl_cloud.databinding.ItemPlaybarMenuBindingImpl;
import com.landalia.compo_impl_cloud.databinding.ItemSmartGuardDateListBindingImpl;
import com.landalia.compo_impl_cloud.databinding.ItemSmartGuardMoreBindingImpl;
import com.landalia.compo_impl_cloud.databinding.ItemSmartGuardPreviewDeviceIconBindingImpl;
import com.landalia.compo_impl_cloud.databinding.LayoutBottomStatusBindingImpl;
import com.landalia.compo_impl_cloud.databinding.LayoutSmartGuardSearchBindingImpl;
import com.landalia.compo_impl_cloud.databinding.ViewAiEntitlementTrialBindingImpl;
import com.landalia.compo_impl_cloud.databinding.PrinodexDialogFullScreenBirdInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers only for the 21 layouts registered below: for any other layout id both getDataBinder
 * overloads return null, and getLayoutId returns 0 for unknown tags.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must stay
   * free to mean an unregistered layout; the greater-than-zero checks in getDataBinder rely on
   * this.
   */
  private static final int LAYOUT_ACTIVITYGUARDEVENT = 1;

  private static final int LAYOUT_ACTIVITYNEWSMARTGUARD = 2;

  private static final int LAYOUT_DIALOGBIRDDETAIL = 3;

  private static final int LAYOUT_DIALOGBIRDLIST = 4;

  private static final int LAYOUT_DIALOGEVENTFEEDBACK = 5;

  private static final int LAYOUT_DIALOGMASTERBREAKEVENT = 6;

  private static final int LAYOUT_DIALOGOPENBIRDIDENTIDY = 7;

  private static final int LAYOUT_DIALOGSMARTGUARDMORE = 8;

  private static final int LAYOUT_DIALOGSMARTGUARDOPENGUARD = 9;

  private static final int LAYOUT_FRAGMENTGUARDEVENT = 10;

  private static final int LAYOUT_FRAGMENTSMARTGUARD = 11;

  private static final int LAYOUT_ITEMBIRDLIST = 12;

  private static final int LAYOUT_ITEMGUARDEVENT = 13;

  private static final int LAYOUT_ITEMPLAYBARMENU = 14;

  private static final int LAYOUT_ITEMSMARTGUARDDATELIST = 15;

  private static final int LAYOUT_ITEMSMARTGUARDMORE = 16;

  private static final int LAYOUT_ITEMSMARTGUARDPREVIEWDEVICEICON = 17;

  private static final int LAYOUT_LAYOUTBOTTOMSTATUS = 18;

  private static final int LAYOUT_LAYOUTSMARTGUARDSEARCH = 19;

  private static final int LAYOUT_VIEWAIENTITLEMENTTRIAL = 20;

  /**
   * Used for the prinodex_dialog_full_screen_bird_info layout in both the table and the switch;
   * what matters is that its value stays unique among the 21.
   */
  private static final int LAYOUT_YOOSEEDIALOGFULLSCREENBIRDINFO = 21;

  /**
   * Keyed by R_2.layout id and valued by the local constants above, sized for the 21 entries the
   * static block adds. A new layout needs a new constant, a put here, a switch case in
   * getDataBinder and a tag entry in InnerLayoutIdLookup, or lookups for it fall through to null
   * or 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Filled once at class initialization, before any getDataBinder call can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.activity_guard_event, LAYOUT_ACTIVITYGUARDEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.activity_new_smart_guard, LAYOUT_ACTIVITYNEWSMARTGUARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.dialog_bird_detail, LAYOUT_DIALOGBIRDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.dialog_bird_list, LAYOUT_DIALOGBIRDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.dialog_event_feed_back, LAYOUT_DIALOGEVENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.dialog_master_break_event, LAYOUT_DIALOGMASTERBREAKEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.dialog_open_bird_identidy, LAYOUT_DIALOGOPENBIRDIDENTIDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.dialog_smart_guard_more, LAYOUT_DIALOGSMARTGUARDMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.dialog_smart_guard_open_guard, LAYOUT_DIALOGSMARTGUARDOPENGUARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.fragment_guard_event, LAYOUT_FRAGMENTGUARDEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.fragment_smart_guard, LAYOUT_FRAGMENTSMARTGUARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.item_bird_list, LAYOUT_ITEMBIRDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.item_guard_event, LAYOUT_ITEMGUARDEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.item_playbar_menu, LAYOUT_ITEMPLAYBARMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.item_smart_guard_date_list, LAYOUT_ITEMSMARTGUARDDATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.item_smart_guard_more, LAYOUT_ITEMSMARTGUARDMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.item_smart_guard_preview_device_icon, LAYOUT_ITEMSMARTGUARDPREVIEWDEVICEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.layout_bottom_status, LAYOUT_LAYOUTBOTTOMSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.layout_smart_guard_search, LAYOUT_LAYOUTSMARTGUARDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.view_ai_entitlement_trial, LAYOUT_VIEWAIENTITLEMENTTRIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.prinodex_dialog_full_screen_bird_info, LAYOUT_YOOSEEDIALOGFULLSCREENBIRDINFO);
  }

  /**
   * Builds a new list of six mappers on every call, one from the androidx base adapters and five
   * from other modules, and returns them so the caller can consult them as well as this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity matches the six adds that follow.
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
   * Only BR._all (0) is registered in InnerBrLookup, so localId 0 returns "_all", while any other
   * id, such as logoVM's 1, gets null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Resolves a single root view: the layout id picks the binding class and the view's tag must
   * confirm it. Example: R_2.layout.item_bird_list maps to 12, so the tag must equal
   * "layout/item_bird_list_0", and then an ItemBirdListBindingImpl is built from the given
   * component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // An unregistered layoutId comes back as 0 from the SparseIntArray, which skips the whole
    // block and ends at the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong to this module, so views of other
      // layouts are never checked here.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag fails with a RuntimeException instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local id from 1 to 21 has a case, and each case either returns a binding or throws,
      // so control reaches the return null below only for unregistered layouts.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGUARDEVENT: {
          // The comparison is exact string equality on the tag object, so a non-String tag or a
          // tag with a different suffix fails it.
          if ("layout/activity_guard_event_0".equals(tag)) {
            return new ActivityGuardEventBindingImpl(component, view);
          }
          // The message names the expected layout and includes the received tag, which shows when
          // a view was inflated from a different layout than its id says.
          throw new IllegalArgumentException("The tag for activity_guard_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSMARTGUARD: {
          if ("layout/activity_new_smart_guard_0".equals(tag)) {
            return new ActivityNewSmartGuardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_smart_guard is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBIRDDETAIL: {
          if ("layout/dialog_bird_detail_0".equals(tag)) {
            return new DialogBirdDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bird_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBIRDLIST: {
          if ("layout/dialog_bird_list_0".equals(tag)) {
            return new DialogBirdListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bird_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEVENTFEEDBACK: {
          if ("layout/dialog_event_feed_back_0".equals(tag)) {
            return new DialogEventFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_event_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMASTERBREAKEVENT: {
          if ("layout/dialog_master_break_event_0".equals(tag)) {
            return new DialogMasterBreakEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_master_break_event is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOPENBIRDIDENTIDY: {
          if ("layout/dialog_open_bird_identidy_0".equals(tag)) {
            return new DialogOpenBirdIdentidyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_open_bird_identidy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSMARTGUARDMORE: {
          if ("layout/dialog_smart_guard_more_0".equals(tag)) {
            return new DialogSmartGuardMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_smart_guard_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSMARTGUARDOPENGUARD: {
          if ("layout/dialog_smart_guard_open_guard_0".equals(tag)) {
            return new DialogSmartGuardOpenGuardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_smart_guard_open_guard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUARDEVENT: {
          if ("layout/fragment_guard_event_0".equals(tag)) {
            return new FragmentGuardEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guard_event is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTGUARD: {
          if ("layout/fragment_smart_guard_0".equals(tag)) {
            return new FragmentSmartGuardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_guard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBIRDLIST: {
          if ("layout/item_bird_list_0".equals(tag)) {
            return new ItemBirdListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bird_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGUARDEVENT: {
          if ("layout/item_guard_event_0".equals(tag)) {
            return new ItemGuardEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_guard_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYBARMENU: {
          if ("layout/item_playbar_menu_0".equals(tag)) {
            return new ItemPlaybarMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playbar_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSMARTGUARDDATELIST: {
          if ("layout/item_smart_guard_date_list_0".equals(tag)) {
            return new ItemSmartGuardDateListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_smart_guard_date_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSMARTGUARDMORE: {
          if ("layout/item_smart_guard_more_0".equals(tag)) {
            return new ItemSmartGuardMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_smart_guard_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSMARTGUARDPREVIEWDEVICEICON: {
          if ("layout/item_smart_guard_preview_device_icon_0".equals(tag)) {
            return new ItemSmartGuardPreviewDeviceIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_smart_guard_preview_device_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMSTATUS: {
          if ("layout/layout_bottom_status_0".equals(tag)) {
            return new LayoutBottomStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_status is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSMARTGUARDSEARCH: {
          if ("layout/layout_smart_guard_search_0".equals(tag)) {
            return new LayoutSmartGuardSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_smart_guard_search is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAIENTITLEMENTTRIAL: {
          if ("layout/view_ai_entitlement_trial_0".equals(tag)) {
            return new ViewAiEntitlementTrialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ai_entitlement_trial is invalid. Received: " + tag);
        }
        case  LAYOUT_YOOSEEDIALOGFULLSCREENBIRDINFO: {
          if ("layout/prinodex_dialog_full_screen_bird_info_0".equals(tag)) {
            return new PrinodexDialogFullScreenBirdInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prinodex_dialog_full_screen_bird_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: it turns a tag such as "layout/dialog_bird_list_0"
   * into R_2.layout.dialog_bird_list through InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map lookup, the same value any unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for an unregistered tag, and the next line turns that into 0 instead
    // of letting unboxing throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-root overload: with no views it returns null, and for a registered layout it reads only
   * the tag of views[0], throwing if that tag is null. Every path that does not throw ends in
   * return null, so no binding is built here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The empty check comes first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload; 0 means the layout does not belong to this
    // module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps BR ids back to their names for convertBrIdToString; as a nested class, its table is built
   * only when that method first touches sKeys.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // BR._all is 0, so this registers key 0 under the name "_all"; BR's ids 1 to 4 are not
      // added.
      sKeys.put(BR._all, "_all");
    }

    /**
     * The private constructor leaves the static table as the class's only use.
     */
    private InnerBrLookup() {
    }
  }

  /**
   * Maps each expected root-view tag to its R_2.layout id for getLayoutId. Its keys are the same
   * 21 strings the switch in getDataBinder compares against, and its values are the keys of
   * INTERNAL_LAYOUT_ID_LOOKUP, so a tag passed through getLayoutId and then getDataBinder lands on
   * the case that accepts that same tag.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 21 equals the entry count; it is a sizing hint for the HashMap, not
     * a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Keys must match the getDataBinder tag strings character for character; a mismatch makes
      // getLayoutId return 0 for a tag that getDataBinder would accept.
      sKeys.put("layout/activity_guard_event_0", R_2.layout.activity_guard_event);
      sKeys.put("layout/activity_new_smart_guard_0", R_2.layout.activity_new_smart_guard);
      sKeys.put("layout/dialog_bird_detail_0", R_2.layout.dialog_bird_detail);
      sKeys.put("layout/dialog_bird_list_0", R_2.layout.dialog_bird_list);
      sKeys.put("layout/dialog_event_feed_back_0", R_2.layout.dialog_event_feed_back);
      sKeys.put("layout/dialog_master_break_event_0", R_2.layout.dialog_master_break_event);
      sKeys.put("layout/dialog_open_bird_identidy_0", R_2.layout.dialog_open_bird_identidy);
      sKeys.put("layout/dialog_smart_guard_more_0", R_2.layout.dialog_smart_guard_more);
      sKeys.put("layout/dialog_smart_guard_open_guard_0", R_2.layout.dialog_smart_guard_open_guard);
      sKeys.put("layout/fragment_guard_event_0", R_2.layout.fragment_guard_event);
      sKeys.put("layout/fragment_smart_guard_0", R_2.layout.fragment_smart_guard);
      sKeys.put("layout/item_bird_list_0", R_2.layout.item_bird_list);
      sKeys.put("layout/item_guard_event_0", R_2.layout.item_guard_event);
      sKeys.put("layout/item_playbar_menu_0", R_2.layout.item_playbar_menu);
      sKeys.put("layout/item_smart_guard_date_list_0", R_2.layout.item_smart_guard_date_list);
      sKeys.put("layout/item_smart_guard_more_0", R_2.layout.item_smart_guard_more);
      sKeys.put("layout/item_smart_guard_preview_device_icon_0", R_2.layout.item_smart_guard_preview_device_icon);
      sKeys.put("layout/layout_bottom_status_0", R_2.layout.layout_bottom_status);
      sKeys.put("layout/layout_smart_guard_search_0", R_2.layout.layout_smart_guard_search);
      sKeys.put("layout/view_ai_entitlement_trial_0", R_2.layout.view_ai_entitlement_trial);
      sKeys.put("layout/prinodex_dialog_full_screen_bird_info_0", R_2.layout.prinodex_dialog_full_screen_bird_info);
    }

    /**
     * As with InnerBrLookup, only the static map is used.
     */
    private InnerLayoutIdLookup() {
    }
  }
}
