/*
 * Maps this module's layouts to their generated data-binding classes for the androidx data-binding
 * library. A resource layout id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the expected
 * "layout/<name>_0" string before the matching binding is built. getLayoutId runs the other way,
 * from tag to layout id, through InnerLayoutIdLookup, and convertBrIdToString reads variable names
 * from InnerBrLookup. collectDependencies hands back the mappers of four other modules and the
 * library's base adapters.
 */
package com.landalia.compo_impl_dev_setting;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_dev_setting.databinding.DialogVoiceModifyNameBindingImpl;
import com.landalia.compo_impl_dev_setting.databinding.FragmentAudioBindingImpl;
import com.landalia.compo_impl_dev_setting.databinding.FragmentAudioHeaderBindingImpl;
import com.landalia.compo_impl_dev_setting.databinding.PopupWindowVoiceOperateBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and the
   * getDataBinder methods treat 0 as a layout this mapper does not own.
   */
  private static final int LAYOUT_DIALOGVOICEMODIFYNAME = 1;

  private static final int LAYOUT_FRAGMENTAUDIO = 2;

  private static final int LAYOUT_FRAGMENTAUDIOHEADER = 3;

  private static final int LAYOUT_POPUPWINDOWVOICEOPERATE = 4;

  /**
   * Keyed by resource layout id and filled once when the class loads, from the R_2 field values at
   * that moment.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.dialog_voice_modify_name, LAYOUT_DIALOGVOICEMODIFYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.fragment_audio, LAYOUT_FRAGMENTAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.fragment_audio_header, LAYOUT_FRAGMENTAUDIOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R_2.layout.popup_window_voice_operate, LAYOUT_POPUPWINDOWVOICEOPERATE);
  }

  /**
   * The list is sized for exactly the five mappers added below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.landalia.base_gw_utils.DataBinderMapperImpl());
    result.add(new com.landalia.lib_base_architecture.DataBinderMapperImpl());
    result.add(new com.landalia.widget_common.DataBinderMapperImpl());
    result.add(new com.fenrano.gw_dialog_business.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R_2.layout.fragment_audio gives 2. A layout from another module gives 0, skips
    // the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the layout version cannot be checked, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGVOICEMODIFYNAME: {
          // Only the "_0" tag is accepted for each layout; any other tag on a known layout throws
          // the IllegalArgumentException below.
          if ("layout/dialog_voice_modify_name_0".equals(tag)) {
            return new DialogVoiceModifyNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_voice_modify_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIO: {
          if ("layout/fragment_audio_0".equals(tag)) {
            return new FragmentAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOHEADER: {
          if ("layout/fragment_audio_header_0".equals(tag)) {
            return new FragmentAudioHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_header is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWVOICEOPERATE: {
          if ("layout/popup_window_voice_operate_0".equals(tag)) {
            return new PopupWindowVoiceOperateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_window_voice_operate is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag yield 0.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_audio_0" returns R_2.layout.fragment_audio; the Integer is
    // unboxed on return.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * In this overload the tag of the first view in the array decides, and a null or empty array
   * returns null before any lookup.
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
      // The switch has no cases, so once the tag check passes this always falls through to return
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 returns null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Maps variable ids back to names; only id 0, "_all", is registered.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP: it goes from the root tag string to the resource
     * layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/dialog_voice_modify_name_0", R_2.layout.dialog_voice_modify_name);
      sKeys.put("layout/fragment_audio_0", R_2.layout.fragment_audio);
      sKeys.put("layout/fragment_audio_header_0", R_2.layout.fragment_audio_header);
      sKeys.put("layout/popup_window_voice_operate_0", R_2.layout.popup_window_voice_operate);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
