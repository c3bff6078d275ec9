/*
 * Connects this module's twenty-one data-bound layouts to their binding classes for the Android
 * data binding runtime. Three places share one set of layouts: INTERNAL_LAYOUT_ID_LOOKUP turns an
 * R.layout id into a local number from 1 to 21, the switch in getDataBinder turns that number plus
 * the view's tag into a new binding, and AccountLayoutIdLookup turns a tag string back into the
 * R.layout id for getLayoutId. A layout must appear in all three under the same name.
 * collectDependencies lists five other modules' mappers for the runtime to consult as well.
 */
package com.peldania.cp_account;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldania.cp_account.databinding.AccountActivityAccountCloseBindingImpl;
import com.peldania.cp_account.databinding.AccountActivityBindBindingImpl;
import com.peldania.cp_account.databinding.AccountActivityCloseSuccessBindingImpl;
import com.peldania.cp_account.databinding.AccountActivityCloseVerifyBindingImpl;
import com.peldania.cp_account.databinding.AccountActivityLoginBindingImpl;
import com.peldania.cp_account.databinding.AccountActivityModifyPwdBindingImpl;
import com.peldania.cp_account.databinding.AccountActivityShowAccountBindingImpl;
import com.peldania.cp_account.databinding.AccountActivityUserInfoBindingImpl;
import com.peldania.cp_account.databinding.AccountDialogItemAvatarBindingImpl;
import com.peldania.cp_account.databinding.AccountDialogListAvatarBindingImpl;
import com.peldania.cp_account.databinding.AccountDialogListInputBindingImpl;
import com.peldania.cp_account.databinding.AccountFragmentAccountInputBindingImpl;
import com.peldania.cp_account.databinding.AccountFragmentAreaListBindingImpl;
import com.peldania.cp_account.databinding.AccountFragmentBindInputBindingImpl;
import com.peldania.cp_account.databinding.AccountFragmentLoginBindingImpl;
import com.peldania.cp_account.databinding.AccountFragmentPwdInputBindingImpl;
import com.peldania.cp_account.databinding.AccountFragmentRegisterAreaBindingImpl;
import com.peldania.cp_account.databinding.AccountFragmentRetrievePwdResultBindingImpl;
import com.peldania.cp_account.databinding.AccountFragmentVerifyCodeBindingImpl;
import com.peldania.cp_account.databinding.AccountWidgetAreaItemBindingImpl;
import com.peldania.cp_account.databinding.AccountWidgetSearchLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 21 and none equals 0, because getDataBinder treats 0 as the
   * SparseIntArray miss value; a new layout needs the next unused number here, a put in the static
   * block, a switch case and a layoutIds entry.
   */
  private static final int LAYOUT_ACCOUNTACTIVITYACCOUNTCLOSE = 1;

  private static final int LAYOUT_ACCOUNTACTIVITYBIND = 2;

  private static final int LAYOUT_ACCOUNTACTIVITYCLOSESUCCESS = 3;

  private static final int LAYOUT_ACCOUNTACTIVITYCLOSEVERIFY = 4;

  private static final int LAYOUT_ACCOUNTACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACCOUNTACTIVITYMODIFYPWD = 6;

  private static final int LAYOUT_ACCOUNTACTIVITYSHOWACCOUNT = 7;

  private static final int LAYOUT_ACCOUNTACTIVITYUSERINFO = 8;

  private static final int LAYOUT_ACCOUNTDIALOGITEMAVATAR = 9;

  private static final int LAYOUT_ACCOUNTDIALOGLISTAVATAR = 10;

  private static final int LAYOUT_ACCOUNTDIALOGLISTINPUT = 11;

  private static final int LAYOUT_ACCOUNTFRAGMENTACCOUNTINPUT = 12;

  private static final int LAYOUT_ACCOUNTFRAGMENTAREALIST = 13;

  private static final int LAYOUT_ACCOUNTFRAGMENTBINDINPUT = 14;

  private static final int LAYOUT_ACCOUNTFRAGMENTLOGIN = 15;

  private static final int LAYOUT_ACCOUNTFRAGMENTPWDINPUT = 16;

  private static final int LAYOUT_ACCOUNTFRAGMENTREGISTERAREA = 17;

  private static final int LAYOUT_ACCOUNTFRAGMENTRETRIEVEPWDRESULT = 18;

  private static final int LAYOUT_ACCOUNTFRAGMENTVERIFYCODE = 19;

  private static final int LAYOUT_ACCOUNTWIDGETAREAITEM = 20;

  private static final int LAYOUT_ACCOUNTWIDGETSEARCHLAYOUT = 21;

  /**
   * Keyed by R.layout resource id and valued by the LAYOUT_ constants; the capacity 21 matches the
   * puts below, and an unknown id reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Entries are filled once at class load, before any getDataBinder call can read them; their
    // order does not matter, since SparseIntArray keeps its keys sorted.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_activity_account_close, LAYOUT_ACCOUNTACTIVITYACCOUNTCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_activity_bind, LAYOUT_ACCOUNTACTIVITYBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_activity_close_success, LAYOUT_ACCOUNTACTIVITYCLOSESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_activity_close_verify, LAYOUT_ACCOUNTACTIVITYCLOSEVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_activity_login, LAYOUT_ACCOUNTACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_activity_modify_pwd, LAYOUT_ACCOUNTACTIVITYMODIFYPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_activity_show_account, LAYOUT_ACCOUNTACTIVITYSHOWACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_activity_user_info, LAYOUT_ACCOUNTACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_dialog_item_avatar, LAYOUT_ACCOUNTDIALOGITEMAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_dialog_list_avatar, LAYOUT_ACCOUNTDIALOGLISTAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_dialog_list_input, LAYOUT_ACCOUNTDIALOGLISTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_fragment_account_input, LAYOUT_ACCOUNTFRAGMENTACCOUNTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_fragment_area_list, LAYOUT_ACCOUNTFRAGMENTAREALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_fragment_bind_input, LAYOUT_ACCOUNTFRAGMENTBINDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_fragment_login, LAYOUT_ACCOUNTFRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_fragment_pwd_input, LAYOUT_ACCOUNTFRAGMENTPWDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_fragment_register_area, LAYOUT_ACCOUNTFRAGMENTREGISTERAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_fragment_retrieve_pwd_result, LAYOUT_ACCOUNTFRAGMENTRETRIEVEPWDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_fragment_verify_code, LAYOUT_ACCOUNTFRAGMENTVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_widget_area_item, LAYOUT_ACCOUNTWIDGETAREAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_widget_search_layout, LAYOUT_ACCOUNTWIDGETSEARCHLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added, and each call builds new instances, so the
    // returned list is not shared between callers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.peldania.lib_base_architecture.DataBinderMapperImpl());
    result.add(new com.peldania.lib_webview.DataBinderMapperImpl());
    result.add(new com.peldania.lib_widget.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view: the R.layout id picks a local number, the number
   * picks a case, and the view's tag must confirm the layout before the binding is constructed
   * from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An R.layout id from another module misses this map and yields 0, which skips the whole
    // branch and leads straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for ids known here; a null tag throws, since the tag is what each
      // case uses to confirm which layout the view came from.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the single string that layoutIds holds for that layout,
      // creates the binding on a match and throws IllegalArgumentException otherwise, so no case
      // falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTACTIVITYACCOUNTCLOSE: {
          // Example: R.layout.account_activity_account_close gives 1, this case runs, and a view
          // tagged "layout/account_activity_account_close_0" yields an
          // AccountActivityAccountCloseBindingImpl; equals is called on the literal, so a tag that
          // is not a String simply fails the match.
          if ("layout/account_activity_account_close_0".equals(tag)) {
            return new AccountActivityAccountCloseBindingImpl(component, view);
          }
          // A mismatch means the tag names a different layout than layoutId, such as a tag of
          // "layout/account_activity_bind_0" arriving with this layout's id; the received tag goes
          // into the message to show which one.
          throw new IllegalArgumentException("The tag for account_activity_account_close is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTACTIVITYBIND: {
          if ("layout/account_activity_bind_0".equals(tag)) {
            return new AccountActivityBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTACTIVITYCLOSESUCCESS: {
          if ("layout/account_activity_close_success_0".equals(tag)) {
            return new AccountActivityCloseSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_close_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTACTIVITYCLOSEVERIFY: {
          if ("layout/account_activity_close_verify_0".equals(tag)) {
            return new AccountActivityCloseVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_close_verify is invalid. Received: " + tag);
        }
        // Only the tag ending in _0 is matched, so a tag with any other suffix for this layout
        // reaches the throw below.
        case  LAYOUT_ACCOUNTACTIVITYLOGIN: {
          if ("layout/account_activity_login_0".equals(tag)) {
            return new AccountActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTACTIVITYMODIFYPWD: {
          if ("layout/account_activity_modify_pwd_0".equals(tag)) {
            return new AccountActivityModifyPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_modify_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTACTIVITYSHOWACCOUNT: {
          if ("layout/account_activity_show_account_0".equals(tag)) {
            return new AccountActivityShowAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_show_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTACTIVITYUSERINFO: {
          if ("layout/account_activity_user_info_0".equals(tag)) {
            return new AccountActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_user_info is invalid. Received: " + tag);
        }
        // Cases 9 and 10 each check their own tag, so passing one layout's id with the other
        // layout's view throws rather than building the wrong binding class.
        case  LAYOUT_ACCOUNTDIALOGITEMAVATAR: {
          if ("layout/account_dialog_item_avatar_0".equals(tag)) {
            return new AccountDialogItemAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_dialog_item_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTDIALOGLISTAVATAR: {
          if ("layout/account_dialog_list_avatar_0".equals(tag)) {
            return new AccountDialogListAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_dialog_list_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTDIALOGLISTINPUT: {
          if ("layout/account_dialog_list_input_0".equals(tag)) {
            return new AccountDialogListInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_dialog_list_input is invalid. Received: " + tag);
        }
        // Case 12 gets its number from the static block, so renumbering a constant above also
        // changes which case a given R.layout id reaches.
        case  LAYOUT_ACCOUNTFRAGMENTACCOUNTINPUT: {
          if ("layout/account_fragment_account_input_0".equals(tag)) {
            return new AccountFragmentAccountInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_fragment_account_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTFRAGMENTAREALIST: {
          if ("layout/account_fragment_area_list_0".equals(tag)) {
            return new AccountFragmentAreaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_fragment_area_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTFRAGMENTBINDINPUT: {
          if ("layout/account_fragment_bind_input_0".equals(tag)) {
            return new AccountFragmentBindInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_fragment_bind_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTFRAGMENTLOGIN: {
          if ("layout/account_fragment_login_0".equals(tag)) {
            return new AccountFragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTFRAGMENTPWDINPUT: {
          if ("layout/account_fragment_pwd_input_0".equals(tag)) {
            return new AccountFragmentPwdInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_fragment_pwd_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTFRAGMENTREGISTERAREA: {
          if ("layout/account_fragment_register_area_0".equals(tag)) {
            return new AccountFragmentRegisterAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_fragment_register_area is invalid. Received: " + tag);
        }
        // The tag literals here and the keys in AccountLayoutIdLookup are written separately; a
        // typo in either lets getLayoutId find a layout whose binding this case then rejects.
        case  LAYOUT_ACCOUNTFRAGMENTRETRIEVEPWDRESULT: {
          if ("layout/account_fragment_retrieve_pwd_result_0".equals(tag)) {
            return new AccountFragmentRetrievePwdResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_fragment_retrieve_pwd_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTFRAGMENTVERIFYCODE: {
          if ("layout/account_fragment_verify_code_0".equals(tag)) {
            return new AccountFragmentVerifyCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_fragment_verify_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTWIDGETAREAITEM: {
          if ("layout/account_widget_area_item_0".equals(tag)) {
            return new AccountWidgetAreaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_widget_area_item is invalid. Received: " + tag);
        }
        // Case 21 uses the highest number; a new layout would take 22 and need its own case after
        // this one.
        case  LAYOUT_ACCOUNTWIDGETSEARCHLAYOUT: {
          if ("layout/account_widget_search_layout_0".equals(tag)) {
            return new AccountWidgetSearchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_widget_search_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is unknown to this module; every known id either returns a binding
    // or throws inside the switch.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: turns a tag string into the R.layout id it names.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null returns 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/account_fragment_login_0" gives R.layout.account_fragment_login; an
    // unlisted tag gives null, which becomes 0 here instead of being unboxed into a
    // NullPointerException.
    Integer tmpVal = AccountLayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is read, which would otherwise throw.
    if (views == null || views.length == 0) {
      return null;
    }
    // A known id passes the tag check on views[0] and then, with no case in this switch, reaches
    // the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id not put into AccountBrIdLookup, whose static block
    // puts only 0.
    return AccountBrIdLookup.brIdStrings.get(localId);
  }

  /**
   * Backs convertBrIdToString and is filled once at class load.
   */
  public abstract static class AccountBrIdLookup {
    public static final SparseArray<String> brIdStrings = new SparseArray<String>(1);

    static {
      // Id 0 is the data binding name for all properties of a binding at once; this block names no
      // other id.
      brIdStrings.put(0, "_all");
    }
  }

  public abstract static class AccountLayoutIdLookup {
    /**
     * Keys are the tag strings that the switch in getDataBinder matches, and values are the
     * R.layout ids; the capacity 21 matches the puts below.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(21);

    static {
      // Each tag is "layout/" plus the layout file name plus "_0", mirroring the literal in the
      // matching switch case.
      layoutIds.put("layout/account_activity_account_close_0", R.layout.account_activity_account_close);
      layoutIds.put("layout/account_activity_bind_0", R.layout.account_activity_bind);
      layoutIds.put("layout/account_activity_close_success_0", R.layout.account_activity_close_success);
      layoutIds.put("layout/account_activity_close_verify_0", R.layout.account_activity_close_verify);
      layoutIds.put("layout/account_activity_login_0", R.layout.account_activity_login);
      layoutIds.put("layout/account_activity_modify_pwd_0", R.layout.account_activity_modify_pwd);
      layoutIds.put("layout/account_activity_show_account_0", R.layout.account_activity_show_account);
      layoutIds.put("layout/account_activity_user_info_0", R.layout.account_activity_user_info);
      layoutIds.put("layout/account_dialog_item_avatar_0", R.layout.account_dialog_item_avatar);
      layoutIds.put("layout/account_dialog_list_avatar_0", R.layout.account_dialog_list_avatar);
      layoutIds.put("layout/account_dialog_list_input_0", R.layout.account_dialog_list_input);
      layoutIds.put("layout/account_fragment_account_input_0", R.layout.account_fragment_account_input);
      layoutIds.put("layout/account_fragment_area_list_0", R.layout.account_fragment_area_list);
      layoutIds.put("layout/account_fragment_bind_input_0", R.layout.account_fragment_bind_input);
      layoutIds.put("layout/account_fragment_login_0", R.layout.account_fragment_login);
      layoutIds.put("layout/account_fragment_pwd_input_0", R.layout.account_fragment_pwd_input);
      layoutIds.put("layout/account_fragment_register_area_0", R.layout.account_fragment_register_area);
      layoutIds.put("layout/account_fragment_retrieve_pwd_result_0", R.layout.account_fragment_retrieve_pwd_result);
      layoutIds.put("layout/account_fragment_verify_code_0", R.layout.account_fragment_verify_code);
      layoutIds.put("layout/account_widget_area_item_0", R.layout.account_widget_area_item);
      // This is the last of the 21 entries; the count here, in INTERNAL_LAYOUT_ID_LOOKUP and in
      // the switch must stay equal.
      layoutIds.put("layout/account_widget_search_layout_0", R.layout.account_widget_search_layout);
    }
  }
}
