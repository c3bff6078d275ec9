/*
 * Maps data-binding layout ids and root view tags to binding classes for eight layouts.
 * getDataBinder first turns the incoming layout id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before building the matching binding implementation; ids not in the
 * table give null. getLayoutId goes the other way, from tag to layout id, through LayoutIdLookup,
 * and convertBrIdToString names variable ids through BrIdLookup. The static tables are filled
 * once, in static initializers, when each class loads.
 */
package com.peldania.cp_app_setting;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldania.cp_app_setting.databinding.SettingActivityFeedbackBindingImpl;
import com.peldania.cp_app_setting.databinding.SettingActivityFeedbackResultBindingImpl;
import com.peldania.cp_app_setting.databinding.SettingDialogCalendarBindingImpl;
import com.peldania.cp_app_setting.databinding.SettingDialogItemListStringBindingImpl;
import com.peldania.cp_app_setting.databinding.SettingDialogKeyboardChooseBindingImpl;
import com.peldania.cp_app_setting.databinding.SettingDialogListStringBindingImpl;
import com.peldania.cp_app_setting.databinding.SettingDialogPickTimeBindingImpl;
import com.peldania.cp_app_setting.databinding.SettingItemSelectedPhotoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extending the library's DataBinderMapper lets the data-binding runtime call these overrides for
 * this package's layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and the > 0
   * checks below treat 0 as "not one of these layouts"; a constant of 0 here would never be
   * dispatched.
   */
  private static final int LAYOUT_SETTINGACTIVITYFEEDBACK = 1;

  private static final int LAYOUT_SETTINGACTIVITYFEEDBACKRESULT = 2;

  private static final int LAYOUT_SETTINGDIALOGCALENDAR = 3;

  private static final int LAYOUT_SETTINGDIALOGITEMLISTSTRING = 4;

  private static final int LAYOUT_SETTINGDIALOGKEYBOARDCHOOSE = 5;

  private static final int LAYOUT_SETTINGDIALOGLISTSTRING = 6;

  private static final int LAYOUT_SETTINGDIALOGPICKTIME = 7;

  private static final int LAYOUT_SETTINGITEMSELECTEDPHOTO = 8;

  /**
   * Translates R.layout ids into the final local constants above. R.layout fields are not final,
   * so they cannot be switch case labels themselves. Capacity 8 matches the entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // Every layout that getDataBinder can build must be entered here; a layout left out yields
    // null even though its binding class and tag case exist below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_activity_feedback, LAYOUT_SETTINGACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_activity_feedback_result, LAYOUT_SETTINGACTIVITYFEEDBACKRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_dialog_calendar, LAYOUT_SETTINGDIALOGCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_dialog_item_list_string, LAYOUT_SETTINGDIALOGITEMLISTSTRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_dialog_keyboard_choose, LAYOUT_SETTINGDIALOGKEYBOARDCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_dialog_list_string, LAYOUT_SETTINGDIALOGLISTSTRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_dialog_pick_time, LAYOUT_SETTINGDIALOGPICKTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_item_selected_photo, LAYOUT_SETTINGITEMSELECTEDPHOTO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.setting_dialog_calendar looks up to 3 and selects the calendar case, while
    // an id from any other module looks up to 0 and falls straight through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch because every case compares against it; a missing tag
      // is reported as an error rather than as a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SETTINGACTIVITYFEEDBACK: {
          // equals is called on the literal, so a tag that isn't a String simply fails the match
          // and reaches the descriptive exception instead of throwing a cast or null error.
          if ("layout/setting_activity_feedback_0".equals(tag)) {
            return new SettingActivityFeedbackBindingImpl(component, view);
          }
          // A known layout id paired with a different tag throws, so a layout whose tag doesn't
          // match is reported with the value actually received.
          throw new IllegalArgumentException("The tag for setting_activity_feedback is invalid. Received: " + tag);
        }
        // Each later case follows the same pattern: exact tag match builds the binding, anything
        // else throws with the received tag.
        case  LAYOUT_SETTINGACTIVITYFEEDBACKRESULT: {
          if ("layout/setting_activity_feedback_result_0".equals(tag)) {
            return new SettingActivityFeedbackResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_activity_feedback_result is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGDIALOGCALENDAR: {
          if ("layout/setting_dialog_calendar_0".equals(tag)) {
            return new SettingDialogCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_dialog_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGDIALOGITEMLISTSTRING: {
          if ("layout/setting_dialog_item_list_string_0".equals(tag)) {
            return new SettingDialogItemListStringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_dialog_item_list_string is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGDIALOGKEYBOARDCHOOSE: {
          if ("layout/setting_dialog_keyboard_choose_0".equals(tag)) {
            return new SettingDialogKeyboardChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_dialog_keyboard_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGDIALOGLISTSTRING: {
          if ("layout/setting_dialog_list_string_0".equals(tag)) {
            return new SettingDialogListStringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_dialog_list_string is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGDIALOGPICKTIME: {
          if ("layout/setting_dialog_pick_time_0".equals(tag)) {
            return new SettingDialogPickTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_dialog_pick_time is invalid. Received: " + tag);
        }
        // Last table entry, local id 8; adding a layout means a new constant, a lookup entry, a
        // LayoutIdLookup key and a case here, all kept in step.
        case  LAYOUT_SETTINGITEMSELECTEDPHOTO: {
          if ("layout/setting_item_selected_photo_0".equals(tag)) {
            return new SettingItemSelectedPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_item_selected_photo is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id isn't in the lookup, because every case above either returns
    // or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below can't fail on the
    // array itself.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is examined; for any recognised id the method throws if that tag
    // is null and otherwise returns null, as no case builds a binding here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag, so callers can't tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check; assigning a missing key straight to an int
    // would throw NullPointerException.
    Integer tmpVal = LayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 or 1, so unknown ids give null rather
    // than an exception.
    String tmpVal = BrIdLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 equals the number of mappers added below; each call builds new mapper instances
    // rather than reusing earlier ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.gw.component_plugin_service.DataBinderMapperImpl());
    result.add(new com.peldania.lib_base_architecture.DataBinderMapperImpl());
    result.add(new com.peldania.lib_saas.DataBinderMapperImpl());
    result.add(new com.peldania.lib_webview.DataBinderMapperImpl());
    result.add(new com.peldania.lib_widget.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable-id names read by convertBrIdToString; the capacity of 2 matches the two entries
   * stored.
   */
  public abstract static class BrIdLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key is the exact string tested there, mapped
   * to a layout id that INTERNAL_LAYOUT_ID_LOOKUP accepts. A tag therefore goes to an id and back
   * to the same case, so editing a tag string means changing it both here and in the switch.
   */
  public abstract static class LayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/setting_activity_feedback_0", R.layout.setting_activity_feedback);
      sKeys.put("layout/setting_activity_feedback_result_0", R.layout.setting_activity_feedback_result);
      sKeys.put("layout/setting_dialog_calendar_0", R.layout.setting_dialog_calendar);
      sKeys.put("layout/setting_dialog_item_list_string_0", R.layout.setting_dialog_item_list_string);
      sKeys.put("layout/setting_dialog_keyboard_choose_0", R.layout.setting_dialog_keyboard_choose);
      sKeys.put("layout/setting_dialog_list_string_0", R.layout.setting_dialog_list_string);
      sKeys.put("layout/setting_dialog_pick_time_0", R.layout.setting_dialog_pick_time);
      sKeys.put("layout/setting_item_selected_photo_0", R.layout.setting_item_selected_photo);
    }
  }
}
