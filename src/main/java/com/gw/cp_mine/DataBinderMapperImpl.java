/*
 * Maps this module's data-binding layouts to their binding classes. A static table turns each of
 * ten R.layout ids into a local code from 1 to 10. getDataBinder looks up that code, checks that
 * the root view's tag names the matching layout, and builds the binding. getLayoutId goes the
 * other way, from a tag string to a layout id. collectDependencies returns the mappers of five
 * other libraries, and convertBrIdToString names binding variable ids.
 */
package com.gw.cp_mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_mine.databinding.MineActivityAboutBindingImpl;
import com.gw.cp_mine.databinding.MineActivityHomeBindingImpl;
import com.gw.cp_mine.databinding.MineActivityLanguageBindingImpl;
import com.gw.cp_mine.databinding.MineActivitySettingMsgPushBindingImpl;
import com.gw.cp_mine.databinding.MineActivitySettingSysPermissionBindingImpl;
import com.gw.cp_mine.databinding.MineActivitySettingsBindingImpl;
import com.gw.cp_mine.databinding.MineBtnCustomBindingImpl;
import com.gw.cp_mine.databinding.MineFragmentMineBindingImpl;
import com.gw.cp_mine.databinding.MineListSettingItemBindingImpl;
import com.gw.cp_mine.databinding.MineRvLanguageItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean that a layout does not belong to this table.
   */
  private static final int LAYOUT_MINEACTIVITYABOUT = 1;

  private static final int LAYOUT_MINEACTIVITYHOME = 2;

  private static final int LAYOUT_MINEACTIVITYLANGUAGE = 3;

  private static final int LAYOUT_MINEACTIVITYSETTINGMSGPUSH = 4;

  private static final int LAYOUT_MINEACTIVITYSETTINGSYSPERMISSION = 5;

  private static final int LAYOUT_MINEACTIVITYSETTINGS = 6;

  private static final int LAYOUT_MINEBTNCUSTOM = 7;

  private static final int LAYOUT_MINEFRAGMENTMINE = 8;

  private static final int LAYOUT_MINELISTSETTINGITEM = 9;

  private static final int LAYOUT_MINERVLANGUAGEITEM = 10;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ codes; the capacity of 10 matches
   * the ten puts below. A layout that is not put here looks up as 0, and both getDataBinder
   * overloads return null for it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_about, LAYOUT_MINEACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_home, LAYOUT_MINEACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_language, LAYOUT_MINEACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_setting_msg_push, LAYOUT_MINEACTIVITYSETTINGMSGPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_setting_sys_permission, LAYOUT_MINEACTIVITYSETTINGSYSPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_settings, LAYOUT_MINEACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_btn_custom, LAYOUT_MINEBTNCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment_mine, LAYOUT_MINEFRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_list_setting_item, LAYOUT_MINELISTSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_rv_language_item, LAYOUT_MINERVLANGUAGEITEM);
  }

  /**
   * Builds a new list on every call, with new mapper instances added in a fixed order; the
   * capacity of 5 matches the five adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.peldania.lib_base_architecture.DataBinderMapperImpl());
    result.add(new com.peldania.lib_webview.DataBinderMapperImpl());
    result.add(new com.peldania.lib_widget.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when the layout id is not in the table. For a listed layout the root view must
   * carry a tag, or a RuntimeException is thrown. The tag must equal that layout's exact string
   * ending in _0, or an IllegalArgumentException is thrown. Example: R.layout.mine_btn_custom maps
   * to code 7, and a view tagged "layout/mine_btn_custom_0" then yields a
   * MineBtnCustomBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The null check runs before the switch, so a view with no tag fails the same way for every
      // listed layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MINEACTIVITYABOUT: {
          // equals is called on the string literal, so a tag of another type, such as an Integer,
          // fails the match and reaches the exception instead of throwing a cast error.
          if ("layout/mine_activity_about_0".equals(tag)) {
            return new MineActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYHOME: {
          if ("layout/mine_activity_home_0".equals(tag)) {
            return new MineActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYLANGUAGE: {
          if ("layout/mine_activity_language_0".equals(tag)) {
            return new MineActivityLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_language is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYSETTINGMSGPUSH: {
          if ("layout/mine_activity_setting_msg_push_0".equals(tag)) {
            return new MineActivitySettingMsgPushBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_setting_msg_push is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYSETTINGSYSPERMISSION: {
          if ("layout/mine_activity_setting_sys_permission_0".equals(tag)) {
            return new MineActivitySettingSysPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_setting_sys_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYSETTINGS: {
          if ("layout/mine_activity_settings_0".equals(tag)) {
            return new MineActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEBTNCUSTOM: {
          if ("layout/mine_btn_custom_0".equals(tag)) {
            return new MineBtnCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_btn_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEFRAGMENTMINE: {
          if ("layout/mine_fragment_mine_0".equals(tag)) {
            return new MineFragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_MINELISTSETTINGITEM: {
          if ("layout/mine_list_setting_item_0".equals(tag)) {
            return new MineListSettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_list_setting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINERVLANGUAGEITEM: {
          if ("layout/mine_rv_language_item_0".equals(tag)) {
            return new MineRvLanguageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_rv_language_item is invalid. Received: " + tag);
        }
      }
    }
    // Only reached for unlisted layouts, since each of the ten cases either returns a binding or
    // throws.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. A null or unknown tag gives 0; otherwise the result
   * is the R.layout id stored under that tag in LayoutTagLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagLookup.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Serves layouts whose binding spans several root views. A null or empty array gives null. For a
   * listed layout, only the first view's tag is checked, and a missing tag throws a
   * RuntimeException. No binding is built here, so every path that does not throw returns null.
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
    }
    return null;
  }

  /**
   * Only id 0 is registered, as "_all", so SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdLookup.brIdNames.get(localId);
  }

  /**
   * Filled once, when the class is first used; it holds a single entry.
   */
  public abstract static class BrIdLookup {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
      brIdNames.put(0, "_all");
    }
  }

  /**
   * Maps each tag string to the R.layout id for the same ten layouts as INTERNAL_LAYOUT_ID_LOOKUP.
   * Each key is the layout name wrapped as layout/<name>_0, the same strings that getDataBinder
   * compares against. Adding a layout therefore needs an entry here, a put in
   * INTERNAL_LAYOUT_ID_LOOKUP and a new switch case.
   */
  public abstract static class LayoutTagLookup {
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(10);

    static {
      layoutIdsByTag.put("layout/mine_activity_about_0", R.layout.mine_activity_about);
      layoutIdsByTag.put("layout/mine_activity_home_0", R.layout.mine_activity_home);
      layoutIdsByTag.put("layout/mine_activity_language_0", R.layout.mine_activity_language);
      layoutIdsByTag.put("layout/mine_activity_setting_msg_push_0", R.layout.mine_activity_setting_msg_push);
      layoutIdsByTag.put("layout/mine_activity_setting_sys_permission_0", R.layout.mine_activity_setting_sys_permission);
      layoutIdsByTag.put("layout/mine_activity_settings_0", R.layout.mine_activity_settings);
      layoutIdsByTag.put("layout/mine_btn_custom_0", R.layout.mine_btn_custom);
      layoutIdsByTag.put("layout/mine_fragment_mine_0", R.layout.mine_fragment_mine);
      layoutIdsByTag.put("layout/mine_list_setting_item_0", R.layout.mine_list_setting_item);
      layoutIdsByTag.put("layout/mine_rv_language_item_0", R.layout.mine_rv_language_item);
    }
  }
}
