/*
 * Finds the data-binding class for each of this module's layouts. getDataBinder turns a layout
 * resource id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's
 * tag and builds the matching binding. getLayoutId goes the other way, from a tag string to a
 * resource id through InnerLayoutIdLookup. collectDependencies supplies three other modules'
 * mappers for layouts not listed here. The two tables and the switch must all list the same
 * thirteen layouts.
 */
package com.landalia.compo_impl_account;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_account.databinding.ActivityAccountCodeVerifyLayoutBindingImpl;
import com.landalia.compo_impl_account.databinding.ActivityAccountManagerLayoutBindingImpl;
import com.landalia.compo_impl_account.databinding.ActivityAccountRegisterAndBindLayoutBindingImpl;
import com.landalia.compo_impl_account.databinding.ActivityDistrictAreaLayoutBindingImpl;
import com.landalia.compo_impl_account.databinding.ActivityOneKeyLoginSetPwdBindingImpl;
import com.landalia.compo_impl_account.databinding.ActivityPcLoginConfirmBindingImpl;
import com.landalia.compo_impl_account.databinding.ActivityRegisterDistrictLayoutBindingImpl;
import com.landalia.compo_impl_account.databinding.ActivityRegisterSetPwdLayoutBindingImpl;
import com.landalia.compo_impl_account.databinding.ItemDistrictAreaListLayoutBindingImpl;
import com.landalia.compo_impl_account.databinding.LayoutAccountInputBindingImpl;
import com.landalia.compo_impl_account.databinding.LayoutCountryNameBindingImpl;
import com.landalia.compo_impl_account.databinding.LayoutPasswordInputBindingImpl;
import com.landalia.compo_impl_account.databinding.LayoutSearchAreaInputBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 stands
   * for a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTCODEVERIFYLAYOUT = 1;
  private static final int LAYOUT_ACTIVITYACCOUNTMANAGERLAYOUT = 2;
  private static final int LAYOUT_ACTIVITYACCOUNTREGISTERANDBINDLAYOUT = 3;
  private static final int LAYOUT_ACTIVITYDISTRICTAREALAYOUT = 4;
  private static final int LAYOUT_ACTIVITYONEKEYLOGINSETPWD = 5;
  private static final int LAYOUT_ACTIVITYPCLOGINCONFIRM = 6;
  private static final int LAYOUT_ACTIVITYREGISTERDISTRICTLAYOUT = 7;
  private static final int LAYOUT_ACTIVITYREGISTERSETPWDLAYOUT = 8;
  private static final int LAYOUT_ITEMDISTRICTAREALISTLAYOUT = 9;
  private static final int LAYOUT_LAYOUTACCOUNTINPUT = 10;
  private static final int LAYOUT_LAYOUTCOUNTRYNAME = 11;
  private static final int LAYOUT_LAYOUTPASSWORDINPUT = 12;
  private static final int LAYOUT_LAYOUTSEARCHAREAINPUT = 13;

  /**
   * The capacity of 13 matches the thirteen entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // This is filled once when the class loads. Adding a layout needs a constant above, a line
    // here, a case in getDataBinder and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_code_verify_layout, LAYOUT_ACTIVITYACCOUNTCODEVERIFYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_manager_layout, LAYOUT_ACTIVITYACCOUNTMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_register_and_bind_layout, LAYOUT_ACTIVITYACCOUNTREGISTERANDBINDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_district_area_layout, LAYOUT_ACTIVITYDISTRICTAREALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_key_login_set_pwd, LAYOUT_ACTIVITYONEKEYLOGINSETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pc_login_confirm, LAYOUT_ACTIVITYPCLOGINCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_district_layout, LAYOUT_ACTIVITYREGISTERDISTRICTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_set_pwd_layout, LAYOUT_ACTIVITYREGISTERSETPWDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_district_area_list_layout, LAYOUT_ITEMDISTRICTAREALISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_account_input, LAYOUT_LAYOUTACCOUNTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_country_name, LAYOUT_LAYOUTCOUNTRYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_password_input, LAYOUT_LAYOUTPASSWORDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_area_input, LAYOUT_LAYOUTSEARCHAREAINPUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unlisted layout gets the default 0, skips the block and ends at null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the layout's root view. A view inflated without data binding has
      // none.
      final Object tag = view.getTag();
      // A listed layout whose root has no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its one tag string ending in _0. Any other tag for that layout
      // throws IllegalArgumentException, naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTCODEVERIFYLAYOUT: {
          // equals is called on the literal, so a tag that is not a String simply fails the match
          // and reaches the throw below.
          if ("layout/activity_account_code_verify_layout_0".equals(tag)) {
            return new ActivityAccountCodeVerifyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_code_verify_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTMANAGERLAYOUT: {
          if ("layout/activity_account_manager_layout_0".equals(tag)) {
            return new ActivityAccountManagerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_manager_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTREGISTERANDBINDLAYOUT: {
          if ("layout/activity_account_register_and_bind_layout_0".equals(tag)) {
            return new ActivityAccountRegisterAndBindLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_register_and_bind_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDISTRICTAREALAYOUT: {
          if ("layout/activity_district_area_layout_0".equals(tag)) {
            return new ActivityDistrictAreaLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_district_area_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONEKEYLOGINSETPWD: {
          if ("layout/activity_one_key_login_set_pwd_0".equals(tag)) {
            return new ActivityOneKeyLoginSetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_one_key_login_set_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPCLOGINCONFIRM: {
          if ("layout/activity_pc_login_confirm_0".equals(tag)) {
            return new ActivityPcLoginConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pc_login_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERDISTRICTLAYOUT: {
          if ("layout/activity_register_district_layout_0".equals(tag)) {
            return new ActivityRegisterDistrictLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_district_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERSETPWDLAYOUT: {
          if ("layout/activity_register_set_pwd_layout_0".equals(tag)) {
            return new ActivityRegisterSetPwdLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_set_pwd_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISTRICTAREALISTLAYOUT: {
          if ("layout/item_district_area_list_layout_0".equals(tag)) {
            return new ItemDistrictAreaListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_district_area_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACCOUNTINPUT: {
          if ("layout/layout_account_input_0".equals(tag)) {
            return new LayoutAccountInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_account_input is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOUNTRYNAME: {
          if ("layout/layout_country_name_0".equals(tag)) {
            return new LayoutCountryNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_country_name is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPASSWORDINPUT: {
          if ("layout/layout_password_input_0".equals(tag)) {
            return new LayoutPasswordInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_password_input is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHAREAINPUT: {
          if ("layout/layout_search_area_input_0".equals(tag)) {
            return new LayoutSearchAreaInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_area_input is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, with the same null rule as the single-view form.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case here builds a binding from several root views, so even a listed and tagged layout
    // ends with null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/layout_country_name_0" gives R.layout.layout_country_name. Any other
    // string makes the map return null, which becomes 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 returns null, because the table holds only that one entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added. New instances are built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.landalia.lib_base_architecture.DataBinderMapperImpl());
    result.add(new com.landalia.widget_common.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder, its table is built on the first call to convertBrIdToString, not when the
   * outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 stands for "_all".
      sKeys.put(0, "_all");
    }
  }

  /**
   * This uses the same holder pattern and is built on the first getLayoutId call with a non-null
   * tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      // The keys must match the tags tested in getDataBinder, and the values the keys of
      // INTERNAL_LAYOUT_ID_LOOKUP. That way a tag leads to its layout id and back to the same
      // binding.
      sKeys.put("layout/activity_account_code_verify_layout_0", R.layout.activity_account_code_verify_layout);
      sKeys.put("layout/activity_account_manager_layout_0", R.layout.activity_account_manager_layout);
      sKeys.put("layout/activity_account_register_and_bind_layout_0", R.layout.activity_account_register_and_bind_layout);
      sKeys.put("layout/activity_district_area_layout_0", R.layout.activity_district_area_layout);
      sKeys.put("layout/activity_one_key_login_set_pwd_0", R.layout.activity_one_key_login_set_pwd);
      sKeys.put("layout/activity_pc_login_confirm_0", R.layout.activity_pc_login_confirm);
      sKeys.put("layout/activity_register_district_layout_0", R.layout.activity_register_district_layout);
      sKeys.put("layout/activity_register_set_pwd_layout_0", R.layout.activity_register_set_pwd_layout);
      sKeys.put("layout/item_district_area_list_layout_0", R.layout.item_district_area_list_layout);
      sKeys.put("layout/layout_account_input_0", R.layout.layout_account_input);
      sKeys.put("layout/layout_country_name_0", R.layout.layout_country_name);
      sKeys.put("layout/layout_password_input_0", R.layout.layout_password_input);
      sKeys.put("layout/layout_search_area_input_0", R.layout.layout_search_area_input);
    }
  }
}
