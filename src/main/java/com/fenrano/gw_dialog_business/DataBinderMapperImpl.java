/*
 * Resolves this module's nineteen dialog layouts to their binding classes for Android data
 * binding. A layout resource id is first turned into a small local id through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches on that local id, checks that the root view's
 * tag names the same layout, and builds the matching binding. getLayoutId goes the other way, from
 * a root tag to the resource id, through InnerLayoutIdLookup, and convertBrIdToString reads
 * InnerBrLookup. Layouts from other modules are left to the three mappers that collectDependencies
 * returns.
 */
package com.fenrano.gw_dialog_business;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrano.gw_dialog_business.databinding.DialogCalendarBindingImpl;
import com.fenrano.gw_dialog_business.databinding.DialogChoooseScanWifiBindingImpl;
import com.fenrano.gw_dialog_business.databinding.DialogCommonBindingImpl;
import com.fenrano.gw_dialog_business.databinding.DialogCommonChooseListBindingImpl;
import com.fenrano.gw_dialog_business.databinding.DialogCommonInputBindingImpl;
import com.fenrano.gw_dialog_business.databinding.DialogConfirmWithTitleBindingImpl;
import com.fenrano.gw_dialog_business.databinding.DialogDevOfflinePromptItemBindingImpl;
import com.fenrano.gw_dialog_business.databinding.DialogItemChooseWifiBindingImpl;
import com.fenrano.gw_dialog_business.databinding.DialogItemWifiHeaderBindingImpl;
import com.fenrano.gw_dialog_business.databinding.DialogListStringBindingImpl;
import com.fenrano.gw_dialog_business.databinding.DialogPhotoPermissionBindingImpl;
import com.fenrano.gw_dialog_business.databinding.DialogPickTimeBindingImpl;
import com.fenrano.gw_dialog_business.databinding.DialogRecyclerBindingImpl;
import com.fenrano.gw_dialog_business.databinding.DialogTitleCancelBindingImpl;
import com.fenrano.gw_dialog_business.databinding.DialogTopImageBottomBtnBindingImpl;
import com.fenrano.gw_dialog_business.databinding.DialogTopImageCommonBindingImpl;
import com.fenrano.gw_dialog_business.databinding.DialogVerificationBindingImpl;
import com.fenrano.gw_dialog_business.databinding.DialogViewPageBottomHorizontalBindingImpl;
import com.fenrano.gw_dialog_business.databinding.DialogViewPageBottomVerticalBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A null from getDataBinder or a 0 from getLayoutId means the layout or tag is not one of this
 * module's.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids run from 1 to 19 without gaps, and 0 stays free because SparseIntArray.get returns
     * 0 for a missing key, which getDataBinder reads as a layout this mapper does not own.
     */
    private static final int LAYOUT_DIALOGCALENDAR = 1;
    private static final int LAYOUT_DIALOGCHOOOSESCANWIFI = 2;
    private static final int LAYOUT_DIALOGCOMMON = 3;
    private static final int LAYOUT_DIALOGCOMMONCHOOSELIST = 4;
    private static final int LAYOUT_DIALOGCOMMONINPUT = 5;
    private static final int LAYOUT_DIALOGCONFIRMWITHTITLE = 6;
    private static final int LAYOUT_DIALOGDEVOFFLINEPROMPTITEM = 7;
    private static final int LAYOUT_DIALOGITEMCHOOSEWIFI = 8;
    private static final int LAYOUT_DIALOGITEMWIFIHEADER = 9;
    private static final int LAYOUT_DIALOGLISTSTRING = 10;
    private static final int LAYOUT_DIALOGPHOTOPERMISSION = 11;
    private static final int LAYOUT_DIALOGPICKTIME = 12;
    private static final int LAYOUT_DIALOGRECYCLER = 13;
    private static final int LAYOUT_DIALOGTITLECANCEL = 14;
    private static final int LAYOUT_DIALOGTOPIMAGEBOTTOMBTN = 15;
    private static final int LAYOUT_DIALOGTOPIMAGECOMMON = 16;
    private static final int LAYOUT_DIALOGVERIFICATION = 17;
    private static final int LAYOUT_DIALOGVIEWPAGEBOTTOMHORIZONTAL = 18;
    private static final int LAYOUT_DIALOGVIEWPAGEBOTTOMVERTICAL = 19;

    /**
     * Keyed by R.layout resource id and valued by the local ids above, sized for 19 entries. A
     * layout added here also needs a case in getDataBinder, or that method returns null for it,
     * and a tag entry in InnerLayoutIdLookup, or getLayoutId gives 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

    static {
        // Filled once when the class is initialized; after that the table is only read.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrano.gw_dialog_business.R.layout.dialog_calendar, LAYOUT_DIALOGCALENDAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrano.gw_dialog_business.R.layout.dialog_chooose_scan_wifi, LAYOUT_DIALOGCHOOOSESCANWIFI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrano.gw_dialog_business.R.layout.dialog_common, LAYOUT_DIALOGCOMMON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrano.gw_dialog_business.R.layout.dialog_common_choose_list, LAYOUT_DIALOGCOMMONCHOOSELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrano.gw_dialog_business.R.layout.dialog_common_input, LAYOUT_DIALOGCOMMONINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrano.gw_dialog_business.R.layout.dialog_confirm_with_title, LAYOUT_DIALOGCONFIRMWITHTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrano.gw_dialog_business.R.layout.dialog_dev_offline_prompt_item, LAYOUT_DIALOGDEVOFFLINEPROMPTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrano.gw_dialog_business.R.layout.dialog_item_choose_wifi, LAYOUT_DIALOGITEMCHOOSEWIFI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrano.gw_dialog_business.R.layout.dialog_item_wifi_header, LAYOUT_DIALOGITEMWIFIHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrano.gw_dialog_business.R.layout.dialog_list_string, LAYOUT_DIALOGLISTSTRING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrano.gw_dialog_business.R.layout.dialog_photo_permission, LAYOUT_DIALOGPHOTOPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrano.gw_dialog_business.R.layout.dialog_pick_time, LAYOUT_DIALOGPICKTIME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrano.gw_dialog_business.R.layout.dialog_recycler, LAYOUT_DIALOGRECYCLER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrano.gw_dialog_business.R.layout.dialog_title_cancel, LAYOUT_DIALOGTITLECANCEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrano.gw_dialog_business.R.layout.dialog_top_image_bottom_btn, LAYOUT_DIALOGTOPIMAGEBOTTOMBTN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrano.gw_dialog_business.R.layout.dialog_top_image_common, LAYOUT_DIALOGTOPIMAGECOMMON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrano.gw_dialog_business.R.layout.dialog_verification, LAYOUT_DIALOGVERIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrano.gw_dialog_business.R.layout.dialog_view_page_bottom_horizontal, LAYOUT_DIALOGVIEWPAGEBOTTOMHORIZONTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrano.gw_dialog_business.R.layout.dialog_view_page_bottom_vertical, LAYOUT_DIALOGVIEWPAGEBOTTOMVERTICAL);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity matches the three mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        // Mapper of the data-binding base adapters library, then mappers of two other modules;
        // bindings for layouts outside this module are found through these.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.landalia.base_gw_utils.DataBinderMapperImpl());
        result.add(new com.landalia.widget_common.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // InnerBrLookup holds only id 0, so localId 0 gives "_all" and any other id gives null,
        // since SparseArray.get returns null for a missing key.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A resource id not in the table gives 0, skips the whole block and ends in the null at
        // the bottom.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is checked for null before any case, so a root view without a tag fails with
            // this one message instead of the per-layout error reporting "Received: null".
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Example: layoutId R.layout.dialog_pick_time maps to 12 and selects
            // LAYOUT_DIALOGPICKTIME; a tag of "layout/dialog_pick_time_0" yields a
            // DialogPickTimeBindingImpl, and any other tag throws IllegalArgumentException.
            switch(localizedLayoutId) {
                case  LAYOUT_DIALOGCALENDAR: {
                    // The string literal is the receiver of equals and the tag may be any Object,
                    // so a non-String tag never matches and reaches the throw.
                    if ("layout/dialog_calendar_0".equals(tag)) {
                        return new DialogCalendarBindingImpl(component, view);
                    }
                    // A known layout whose root carries another layout's tag is rejected here
                    // rather than bound with the wrong class.
                    throw new IllegalArgumentException("The tag for dialog_calendar is invalid. Received: " + tag);
                }
                // The resource name, the tag string and the binding class must stay identical in
                // each case; changing one without the others makes the lookup fail.
                case  LAYOUT_DIALOGCHOOOSESCANWIFI: {
                    if ("layout/dialog_chooose_scan_wifi_0".equals(tag)) {
                        return new DialogChoooseScanWifiBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_chooose_scan_wifi is invalid. Received: " + tag);
                }
                // The case is chosen by layoutId and the tag only confirms it:
                // R.layout.dialog_common with a root tagged "layout/dialog_common_input_0" lands
                // here and throws, because the strings must be equal in full.
                case  LAYOUT_DIALOGCOMMON: {
                    if ("layout/dialog_common_0".equals(tag)) {
                        return new DialogCommonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCOMMONCHOOSELIST: {
                    if ("layout/dialog_common_choose_list_0".equals(tag)) {
                        return new DialogCommonChooseListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_common_choose_list is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCOMMONINPUT: {
                    if ("layout/dialog_common_input_0".equals(tag)) {
                        return new DialogCommonInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_common_input is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCONFIRMWITHTITLE: {
                    if ("layout/dialog_confirm_with_title_0".equals(tag)) {
                        return new DialogConfirmWithTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_confirm_with_title is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGDEVOFFLINEPROMPTITEM: {
                    if ("layout/dialog_dev_offline_prompt_item_0".equals(tag)) {
                        return new DialogDevOfflinePromptItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_dev_offline_prompt_item is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGITEMCHOOSEWIFI: {
                    if ("layout/dialog_item_choose_wifi_0".equals(tag)) {
                        return new DialogItemChooseWifiBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_item_choose_wifi is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGITEMWIFIHEADER: {
                    if ("layout/dialog_item_wifi_header_0".equals(tag)) {
                        return new DialogItemWifiHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_item_wifi_header is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGLISTSTRING: {
                    if ("layout/dialog_list_string_0".equals(tag)) {
                        return new DialogListStringBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_list_string is invalid. Received: " + tag);
                }
                // Each case is a block whose only exits are its return and its throw, so no case
                // falls through into the next.
                case  LAYOUT_DIALOGPHOTOPERMISSION: {
                    if ("layout/dialog_photo_permission_0".equals(tag)) {
                        return new DialogPhotoPermissionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_photo_permission is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPICKTIME: {
                    if ("layout/dialog_pick_time_0".equals(tag)) {
                        return new DialogPickTimeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_pick_time is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGRECYCLER: {
                    if ("layout/dialog_recycler_0".equals(tag)) {
                        return new DialogRecyclerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_recycler is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGTITLECANCEL: {
                    if ("layout/dialog_title_cancel_0".equals(tag)) {
                        return new DialogTitleCancelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_title_cancel is invalid. Received: " + tag);
                }
                // The two dialog_top_image layouts have their own local ids, 15 and 16, and their
                // own tags, so one is never bound as the other.
                case  LAYOUT_DIALOGTOPIMAGEBOTTOMBTN: {
                    if ("layout/dialog_top_image_bottom_btn_0".equals(tag)) {
                        return new DialogTopImageBottomBtnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_top_image_bottom_btn is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGTOPIMAGECOMMON: {
                    if ("layout/dialog_top_image_common_0".equals(tag)) {
                        return new DialogTopImageCommonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_top_image_common is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGVERIFICATION: {
                    if ("layout/dialog_verification_0".equals(tag)) {
                        return new DialogVerificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_verification is invalid. Received: " + tag);
                }
                // The horizontal and vertical view page layouts, local ids 18 and 19, likewise
                // differ only in the last word of their tags.
                case  LAYOUT_DIALOGVIEWPAGEBOTTOMHORIZONTAL: {
                    if ("layout/dialog_view_page_bottom_horizontal_0".equals(tag)) {
                        return new DialogViewPageBottomHorizontalBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_view_page_bottom_horizontal is invalid. Received: " + tag);
                }
                // This last case uses local id 19; since the table holds exactly ids 1 to 19,
                // every positive local id reaches a case that returns or throws.
                case  LAYOUT_DIALOGVIEWPAGEBOTTOMVERTICAL: {
                    if ("layout/dialog_view_page_bottom_vertical_0".equals(tag)) {
                        return new DialogViewPageBottomVerticalBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_view_page_bottom_vertical is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids this mapper does not own, because every known local id has
        // returned or thrown above.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag is answered with 0 before the map is touched.
        if (tag == null) {
            return 0;
        }
        // The boxed value is checked before unboxing, because unboxing a missing entry would throw
        // NullPointerException; an unknown tag, like a null one, gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Guards the views[0] read below; a null or empty array gives null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For a known layout the first view's tag must still be present, or a RuntimeException is
        // thrown.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // No layout here has a case in this overload, so every call that gets past the tag check
        // returns null.
        return null;
    }

    /**
     * Holds the tag-to-resource-id table behind getLayoutId, the inverse of the tag checks in
     * getDataBinder.
     */
    public static class InnerLayoutIdLookup {
        /**
         * Keys are root-view tags, values R.layout ids, one entry for each of the 19 layouts; for
         * example "layout/dialog_recycler_0" maps to R.layout.dialog_recycler.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

        static {
            // Java initializes a nested class on first use, so this table is built at the first
            // getLayoutId call with a non-null tag, not when the outer class loads.
            sKeys.put("layout/dialog_calendar_0", com.fenrano.gw_dialog_business.R.layout.dialog_calendar);
            sKeys.put("layout/dialog_chooose_scan_wifi_0", com.fenrano.gw_dialog_business.R.layout.dialog_chooose_scan_wifi);
            sKeys.put("layout/dialog_common_0", com.fenrano.gw_dialog_business.R.layout.dialog_common);
            sKeys.put("layout/dialog_common_choose_list_0", com.fenrano.gw_dialog_business.R.layout.dialog_common_choose_list);
            sKeys.put("layout/dialog_common_input_0", com.fenrano.gw_dialog_business.R.layout.dialog_common_input);
            sKeys.put("layout/dialog_confirm_with_title_0", com.fenrano.gw_dialog_business.R.layout.dialog_confirm_with_title);
            sKeys.put("layout/dialog_dev_offline_prompt_item_0", com.fenrano.gw_dialog_business.R.layout.dialog_dev_offline_prompt_item);
            sKeys.put("layout/dialog_item_choose_wifi_0", com.fenrano.gw_dialog_business.R.layout.dialog_item_choose_wifi);
            sKeys.put("layout/dialog_item_wifi_header_0", com.fenrano.gw_dialog_business.R.layout.dialog_item_wifi_header);
            sKeys.put("layout/dialog_list_string_0", com.fenrano.gw_dialog_business.R.layout.dialog_list_string);
            sKeys.put("layout/dialog_photo_permission_0", com.fenrano.gw_dialog_business.R.layout.dialog_photo_permission);
            sKeys.put("layout/dialog_pick_time_0", com.fenrano.gw_dialog_business.R.layout.dialog_pick_time);
            sKeys.put("layout/dialog_recycler_0", com.fenrano.gw_dialog_business.R.layout.dialog_recycler);
            sKeys.put("layout/dialog_title_cancel_0", com.fenrano.gw_dialog_business.R.layout.dialog_title_cancel);
            sKeys.put("layout/dialog_top_image_bottom_btn_0", com.fenrano.gw_dialog_business.R.layout.dialog_top_image_bottom_btn);
            sKeys.put("layout/dialog_top_image_common_0", com.fenrano.gw_dialog_business.R.layout.dialog_top_image_common);
            sKeys.put("layout/dialog_verification_0", com.fenrano.gw_dialog_business.R.layout.dialog_verification);
            sKeys.put("layout/dialog_view_page_bottom_horizontal_0", com.fenrano.gw_dialog_business.R.layout.dialog_view_page_bottom_horizontal);
            sKeys.put("layout/dialog_view_page_bottom_vertical_0", com.fenrano.gw_dialog_business.R.layout.dialog_view_page_bottom_vertical);
        }

        /**
         * The class only carries its static table and is never instantiated.
         */
        private InnerLayoutIdLookup() {}
    }

    /**
     * Holds the id-to-name table behind convertBrIdToString.
     */
    public static class InnerBrLookup {
        /**
         * Sized for its single entry.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // Only _all, id 0, is listed; the other BR ids, 1 to 4, have no name here.
            sKeys.put(0, "_all");
        }

        /**
         * Like InnerLayoutIdLookup, this holder exists only for its static table.
         */
        private InnerBrLookup() {}
    }
}
