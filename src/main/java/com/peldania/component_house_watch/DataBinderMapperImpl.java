/*
 * Maps this module's data-binding layouts to their binding classes, so an inflated view can be
 * wrapped in the right ViewDataBinding. Each layout resource id is first turned into a small local
 * code through INTERNAL_LAYOUT_ID_LOOKUP, and getDataBinder switches on that code. It then checks
 * that the root view's tag matches the expected "layout/<name>_0" string before building the
 * binding. LayoutTagLookup holds the reverse direction, from tag string to resource id, for
 * getLayoutId. collectDependencies returns three mappers from other modules, and BrIdNameLookup
 * turns binding-variable ids into names. The tables live in static fields filled once in static
 * blocks, and each method reads them without changing them.
 */
package com.peldania.component_house_watch;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldania.component_house_watch.databinding.HouseWatchActiveIconListItemBindingImpl;
import com.peldania.component_house_watch.databinding.HouseWatchDialogActiveConfigBindingImpl;
import com.peldania.component_house_watch.databinding.HouseWatchDialogVideoConfigBindingImpl;
import com.peldania.component_house_watch.databinding.HouseWatchFragmentActiveCardBindingImpl;
import com.peldania.component_house_watch.databinding.HouseWatchFragmentCardListBindingImpl;
import com.peldania.component_house_watch.databinding.HouseWatchFragmentEmptyDeviceBindingImpl;
import com.peldania.component_house_watch.databinding.HouseWatchFragmentMainBindingImpl;
import com.peldania.component_house_watch.databinding.HouseWatchFragmentVideoCardBindingImpl;
import com.peldania.component_house_watch.databinding.HouseWatchFragmentVideoPageBindingImpl;
import com.peldania.component_house_watch.databinding.HouseWatchItemActiveDateBindingImpl;
import com.peldania.component_house_watch.databinding.HouseWatchItemActiveListBindingImpl;
import com.peldania.component_house_watch.databinding.HouseWatchItemActiveMenuBindingImpl;
import com.peldania.component_house_watch.databinding.HouseWatchItemActiveTimeBindingImpl;
import com.peldania.component_house_watch.databinding.HouseWatchItemDialogActiveConfigBindingImpl;
import com.peldania.component_house_watch.databinding.HouseWatchItemDialogActiveDeviceConfigBindingImpl;
import com.peldania.component_house_watch.databinding.HouseWatchItemDialogVideoDevListBindingImpl;
import com.peldania.component_house_watch.databinding.HouseWatchItemMultiPageOtherCamBindingImpl;
import com.peldania.component_house_watch.databinding.HouseWatchItemSingleActiveListBindingImpl;
import com.peldania.component_house_watch.databinding.HouseWatchItemVideoListBindingImpl;
import com.peldania.component_house_watch.databinding.HouseWatchLayoutDeviceCamVideoViewBindingImpl;
import com.peldania.component_house_watch.databinding.HouseWatchLayoutVideoPartBindingImpl;
import com.peldania.component_house_watch.databinding.HouseWatchSinglePanelItemMultiCamBindingImpl;
import com.peldania.component_house_watch.databinding.HouseWatchVideoItemInstructBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup table here is static and filled in a static initializer, so it is complete before
 * any method can be called on an instance, and all instances share the same data.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes run from 1 to 23, one per layout. Zero is left free on purpose: SparseIntArray.get
   * returns 0 for a missing key, so 0 must keep meaning "not a layout of this module". A new
   * layout needs the next free number, an entry in both static tables and a matching switch case.
   */
  private static final int LAYOUT_HOUSEWATCHACTIVEICONLISTITEM = 1;

  private static final int LAYOUT_HOUSEWATCHDIALOGACTIVECONFIG = 2;

  private static final int LAYOUT_HOUSEWATCHDIALOGVIDEOCONFIG = 3;

  private static final int LAYOUT_HOUSEWATCHFRAGMENTACTIVECARD = 4;

  private static final int LAYOUT_HOUSEWATCHFRAGMENTCARDLIST = 5;

  private static final int LAYOUT_HOUSEWATCHFRAGMENTEMPTYDEVICE = 6;

  private static final int LAYOUT_HOUSEWATCHFRAGMENTMAIN = 7;

  private static final int LAYOUT_HOUSEWATCHFRAGMENTVIDEOCARD = 8;

  private static final int LAYOUT_HOUSEWATCHFRAGMENTVIDEOPAGE = 9;

  private static final int LAYOUT_HOUSEWATCHITEMACTIVEDATE = 10;

  private static final int LAYOUT_HOUSEWATCHITEMACTIVELIST = 11;

  private static final int LAYOUT_HOUSEWATCHITEMACTIVEMENU = 12;

  private static final int LAYOUT_HOUSEWATCHITEMACTIVETIME = 13;

  private static final int LAYOUT_HOUSEWATCHITEMDIALOGACTIVECONFIG = 14;

  private static final int LAYOUT_HOUSEWATCHITEMDIALOGACTIVEDEVICECONFIG = 15;

  private static final int LAYOUT_HOUSEWATCHITEMDIALOGVIDEODEVLIST = 16;

  private static final int LAYOUT_HOUSEWATCHITEMMULTIPAGEOTHERCAM = 17;

  private static final int LAYOUT_HOUSEWATCHITEMSINGLEACTIVELIST = 18;

  private static final int LAYOUT_HOUSEWATCHITEMVIDEOLIST = 19;

  private static final int LAYOUT_HOUSEWATCHLAYOUTDEVICECAMVIDEOVIEW = 20;

  private static final int LAYOUT_HOUSEWATCHLAYOUTVIDEOPART = 21;

  private static final int LAYOUT_HOUSEWATCHSINGLEPANELITEMMULTICAM = 22;

  private static final int LAYOUT_HOUSEWATCHVIDEOITEMINSTRUCT = 23;

  /**
   * Keys are R.layout resource ids and values are the local codes above. The initial capacity of
   * 23 matches the number of entries put in the static block, so the array does not grow while it
   * is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Each put pairs one R.layout id with its local code. A layout that is missing here makes
    // getDataBinder return null for that layout, even if a switch case exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_active_icon_list_item, LAYOUT_HOUSEWATCHACTIVEICONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_dialog_active_config, LAYOUT_HOUSEWATCHDIALOGACTIVECONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_dialog_video_config, LAYOUT_HOUSEWATCHDIALOGVIDEOCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_fragment_active_card, LAYOUT_HOUSEWATCHFRAGMENTACTIVECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_fragment_card_list, LAYOUT_HOUSEWATCHFRAGMENTCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_fragment_empty_device, LAYOUT_HOUSEWATCHFRAGMENTEMPTYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_fragment_main, LAYOUT_HOUSEWATCHFRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_fragment_video_card, LAYOUT_HOUSEWATCHFRAGMENTVIDEOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_fragment_video_page, LAYOUT_HOUSEWATCHFRAGMENTVIDEOPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_item_active_date, LAYOUT_HOUSEWATCHITEMACTIVEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_item_active_list, LAYOUT_HOUSEWATCHITEMACTIVELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_item_active_menu, LAYOUT_HOUSEWATCHITEMACTIVEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_item_active_time, LAYOUT_HOUSEWATCHITEMACTIVETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_item_dialog_active_config, LAYOUT_HOUSEWATCHITEMDIALOGACTIVECONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_item_dialog_active_device_config, LAYOUT_HOUSEWATCHITEMDIALOGACTIVEDEVICECONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_item_dialog_video_dev_list, LAYOUT_HOUSEWATCHITEMDIALOGVIDEODEVLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_item_multi_page_other_cam, LAYOUT_HOUSEWATCHITEMMULTIPAGEOTHERCAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_item_single_active_list, LAYOUT_HOUSEWATCHITEMSINGLEACTIVELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_item_video_list, LAYOUT_HOUSEWATCHITEMVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_layout_device_cam_video_view, LAYOUT_HOUSEWATCHLAYOUTDEVICECAMVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_layout_video_part, LAYOUT_HOUSEWATCHLAYOUTVIDEOPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_single_panel_item_multi_cam, LAYOUT_HOUSEWATCHSINGLEPANELITEMMULTICAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_watch_video_item_instruct, LAYOUT_HOUSEWATCHVIDEOITEMINSTRUCT);
  }

  /**
   * The framework can ask this mapper for the mappers of the modules it depends on. Fresh
   * instances are created on each call and nothing is cached.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below: the data-binding base adapters and
    // the two other project modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.peldania.lib_base_architecture.DataBinderMapperImpl());
    result.add(new com.peldania.lib_widget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId from another module, or any unknown id, gives 0 here. The check below then skips
    // straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids found in the table go on to the tag check. For example,
    // R.layout.house_watch_fragment_main gives 7, which passes, while an unknown id gives 0 and
    // falls through.
    if(localizedLayoutId > 0) {
      // The root view of a binding layout carries a tag naming its layout. Without it the method
      // cannot tell which binding class fits, so a missing tag is treated as a hard error instead
      // of a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern. It compares the tag to the literal "layout/<layout
      // name>_0" string and either builds that layout's binding or throws IllegalArgumentException
      // naming the layout and the tag it received. equals is called on the literal, so a tag of
      // any type is accepted, and a non-String tag simply never matches.
      switch(localizedLayoutId) {
        // Local code 1. The tag must equal the string below, and any other tag value throws.
        case  LAYOUT_HOUSEWATCHACTIVEICONLISTITEM: {
          if ("layout/house_watch_active_icon_list_item_0".equals(tag)) {
            return new HouseWatchActiveIconListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_active_icon_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEWATCHDIALOGACTIVECONFIG: {
          if ("layout/house_watch_dialog_active_config_0".equals(tag)) {
            return new HouseWatchDialogActiveConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_dialog_active_config is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEWATCHDIALOGVIDEOCONFIG: {
          if ("layout/house_watch_dialog_video_config_0".equals(tag)) {
            return new HouseWatchDialogVideoConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_dialog_video_config is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEWATCHFRAGMENTACTIVECARD: {
          if ("layout/house_watch_fragment_active_card_0".equals(tag)) {
            return new HouseWatchFragmentActiveCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_fragment_active_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEWATCHFRAGMENTCARDLIST: {
          if ("layout/house_watch_fragment_card_list_0".equals(tag)) {
            return new HouseWatchFragmentCardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_fragment_card_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEWATCHFRAGMENTEMPTYDEVICE: {
          if ("layout/house_watch_fragment_empty_device_0".equals(tag)) {
            return new HouseWatchFragmentEmptyDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_fragment_empty_device is invalid. Received: " + tag);
        }
        // Worked case: layoutId R.layout.house_watch_fragment_main maps to local code 7 and lands
        // here. If the view's tag is "layout/house_watch_fragment_main_0", a
        // HouseWatchFragmentMainBindingImpl is returned. A tag such as
        // "layout/house_watch_fragment_main_1" throws instead, because only the _0 variant is
        // accepted.
        case  LAYOUT_HOUSEWATCHFRAGMENTMAIN: {
          if ("layout/house_watch_fragment_main_0".equals(tag)) {
            return new HouseWatchFragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEWATCHFRAGMENTVIDEOCARD: {
          if ("layout/house_watch_fragment_video_card_0".equals(tag)) {
            return new HouseWatchFragmentVideoCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_fragment_video_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEWATCHFRAGMENTVIDEOPAGE: {
          if ("layout/house_watch_fragment_video_page_0".equals(tag)) {
            return new HouseWatchFragmentVideoPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_fragment_video_page is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEWATCHITEMACTIVEDATE: {
          if ("layout/house_watch_item_active_date_0".equals(tag)) {
            return new HouseWatchItemActiveDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_item_active_date is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEWATCHITEMACTIVELIST: {
          if ("layout/house_watch_item_active_list_0".equals(tag)) {
            return new HouseWatchItemActiveListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_item_active_list is invalid. Received: " + tag);
        }
        // Local code 12. Like every case, success returns a new binding object on each call, and
        // nothing is stored in this mapper.
        case  LAYOUT_HOUSEWATCHITEMACTIVEMENU: {
          if ("layout/house_watch_item_active_menu_0".equals(tag)) {
            return new HouseWatchItemActiveMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_item_active_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEWATCHITEMACTIVETIME: {
          if ("layout/house_watch_item_active_time_0".equals(tag)) {
            return new HouseWatchItemActiveTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_item_active_time is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEWATCHITEMDIALOGACTIVECONFIG: {
          if ("layout/house_watch_item_dialog_active_config_0".equals(tag)) {
            return new HouseWatchItemDialogActiveConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_item_dialog_active_config is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEWATCHITEMDIALOGACTIVEDEVICECONFIG: {
          if ("layout/house_watch_item_dialog_active_device_config_0".equals(tag)) {
            return new HouseWatchItemDialogActiveDeviceConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_item_dialog_active_device_config is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEWATCHITEMDIALOGVIDEODEVLIST: {
          if ("layout/house_watch_item_dialog_video_dev_list_0".equals(tag)) {
            return new HouseWatchItemDialogVideoDevListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_item_dialog_video_dev_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEWATCHITEMMULTIPAGEOTHERCAM: {
          if ("layout/house_watch_item_multi_page_other_cam_0".equals(tag)) {
            return new HouseWatchItemMultiPageOtherCamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_item_multi_page_other_cam is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEWATCHITEMSINGLEACTIVELIST: {
          if ("layout/house_watch_item_single_active_list_0".equals(tag)) {
            return new HouseWatchItemSingleActiveListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_item_single_active_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEWATCHITEMVIDEOLIST: {
          if ("layout/house_watch_item_video_list_0".equals(tag)) {
            return new HouseWatchItemVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_item_video_list is invalid. Received: " + tag);
        }
        // Local code 20. The tag string must be spelled exactly like the layout file name followed
        // by "_0".
        case  LAYOUT_HOUSEWATCHLAYOUTDEVICECAMVIDEOVIEW: {
          if ("layout/house_watch_layout_device_cam_video_view_0".equals(tag)) {
            return new HouseWatchLayoutDeviceCamVideoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_layout_device_cam_video_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEWATCHLAYOUTVIDEOPART: {
          if ("layout/house_watch_layout_video_part_0".equals(tag)) {
            return new HouseWatchLayoutVideoPartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_layout_video_part is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEWATCHSINGLEPANELITEMMULTICAM: {
          if ("layout/house_watch_single_panel_item_multi_cam_0".equals(tag)) {
            return new HouseWatchSinglePanelItemMultiCamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_single_panel_item_multi_cam is invalid. Received: " + tag);
        }
        // Local code 23, the highest one, and the last entry in both static tables.
        case  LAYOUT_HOUSEWATCHVIDEOITEMINSTRUCT: {
          if ("layout/house_watch_video_item_instruct_0".equals(tag)) {
            return new HouseWatchVideoItemInstructBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_watch_video_item_instruct is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Each known id
    // either returns a binding or throws inside the switch.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 directly, without looking it up.
    if (tag == null) {
      return 0;
    }
    // layoutIdsByTag is a raw HashMap, so the value needs an Integer cast. A tag that is absent,
    // including a known layout with a suffix other than _0, gives null, and that becomes 0 instead
    // of a NullPointerException on unboxing.
    Integer tmpVal = (Integer) LayoutTagLookup.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // brNamesById is a raw SparseArray with a single key, 0. Any other localId returns null, and
    // id 0 returns "_all".
    String tmpVal = (String) BrIdNameLookup.brNamesById.get(localId);
    return tmpVal;
  }

  /**
   * The multi-view variant returns null on every path. Its only effect is the tag check: when the
   * array has at least one element and layoutId belongs to this module, a null tag on the first
   * view throws. A null or empty array skips the check entirely.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Check for invalid view tags, there are no include layouts.
    if (views != null && views.length != 0) {
      // As in the single-view method, 0 from the lookup means the layout is not one of this
      // module's, and then no view is inspected.
      if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
        // Only views[0] is checked, and the remaining elements of the array are never read.
        if (views[0].getTag() == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }

  /**
   * Holds the single binding-variable name this mapper knows, keyed by id 0. The class is abstract
   * and has only static members, so it acts purely as a holder that is never instantiated.
   */
  public abstract static class BrIdNameLookup {
    /**
     * The capacity of 1 matches the one entry put below.
     */
    public static final SparseArray brNamesById = new SparseArray<>(1);
    static {
      brNamesById.put(0, "_all");
    }
  }

  /**
   * The inverse of the tag strings tested in the switch. Each "layout/<name>_0" key maps to the
   * same R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP. The two tables and the switch
   * strings must list the same 23 layouts, or getLayoutId and getDataBinder will disagree.
   */
  public abstract static class LayoutTagLookup {
    /**
     * Capacity 23 matches the number of put calls in the static block.
     */
    public static final HashMap layoutIdsByTag = new HashMap<>(23);
    static {
      // Example: getLayoutId("layout/house_watch_active_icon_list_item_0") returns
      // R.layout.house_watch_active_icon_list_item. Passing that id to getDataBinder then leads to
      // local code 1 and the same tag check.
      layoutIdsByTag.put("layout/house_watch_active_icon_list_item_0", R.layout.house_watch_active_icon_list_item);
      layoutIdsByTag.put("layout/house_watch_dialog_active_config_0", R.layout.house_watch_dialog_active_config);
      layoutIdsByTag.put("layout/house_watch_dialog_video_config_0", R.layout.house_watch_dialog_video_config);
      layoutIdsByTag.put("layout/house_watch_fragment_active_card_0", R.layout.house_watch_fragment_active_card);
      layoutIdsByTag.put("layout/house_watch_fragment_card_list_0", R.layout.house_watch_fragment_card_list);
      layoutIdsByTag.put("layout/house_watch_fragment_empty_device_0", R.layout.house_watch_fragment_empty_device);
      layoutIdsByTag.put("layout/house_watch_fragment_main_0", R.layout.house_watch_fragment_main);
      layoutIdsByTag.put("layout/house_watch_fragment_video_card_0", R.layout.house_watch_fragment_video_card);
      layoutIdsByTag.put("layout/house_watch_fragment_video_page_0", R.layout.house_watch_fragment_video_page);
      layoutIdsByTag.put("layout/house_watch_item_active_date_0", R.layout.house_watch_item_active_date);
      layoutIdsByTag.put("layout/house_watch_item_active_list_0", R.layout.house_watch_item_active_list);
      layoutIdsByTag.put("layout/house_watch_item_active_menu_0", R.layout.house_watch_item_active_menu);
      layoutIdsByTag.put("layout/house_watch_item_active_time_0", R.layout.house_watch_item_active_time);
      layoutIdsByTag.put("layout/house_watch_item_dialog_active_config_0", R.layout.house_watch_item_dialog_active_config);
      layoutIdsByTag.put("layout/house_watch_item_dialog_active_device_config_0", R.layout.house_watch_item_dialog_active_device_config);
      layoutIdsByTag.put("layout/house_watch_item_dialog_video_dev_list_0", R.layout.house_watch_item_dialog_video_dev_list);
      layoutIdsByTag.put("layout/house_watch_item_multi_page_other_cam_0", R.layout.house_watch_item_multi_page_other_cam);
      layoutIdsByTag.put("layout/house_watch_item_single_active_list_0", R.layout.house_watch_item_single_active_list);
      layoutIdsByTag.put("layout/house_watch_item_video_list_0", R.layout.house_watch_item_video_list);
      layoutIdsByTag.put("layout/house_watch_layout_device_cam_video_view_0", R.layout.house_watch_layout_device_cam_video_view);
      layoutIdsByTag.put("layout/house_watch_layout_video_part_0", R.layout.house_watch_layout_video_part);
      layoutIdsByTag.put("layout/house_watch_single_panel_item_multi_cam_0", R.layout.house_watch_single_panel_item_multi_cam);
      // Last entry. Its key must stay identical to the string compared in the
      // LAYOUT_HOUSEWATCHVIDEOITEMINSTRUCT case.
      layoutIdsByTag.put("layout/house_watch_video_item_instruct_0", R.layout.house_watch_video_item_instruct);
    }
  }
}
