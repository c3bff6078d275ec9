/*
 * Concrete binding for the event album layout that owns four nested status bindings and passes
 * invalidation, pending checks, lifecycle owners and execution on to each of them. The static
 * tables tell mapBindings which slot of an eleven-slot array each included layout and each view
 * with an id goes into. The private constructor then casts those slots into the parent's fields. A
 * long bit mask records changes: bits 0 to 3 are set when a nested binding reports a change, and
 * bit 4 marks a full invalidation. executeBindings clears the mask before running each nested
 * binding's pending work.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peldelia.iotplugin.BR;

public class XtPluginActivityEventAlbumBindingImpl extends XtPluginActivityEventAlbumBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eleven slots match the count passed to mapBindings; includes are described only for slot 1,
    // the FrameLayout that holds them.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The three arrays are parallel: the first layout name goes to slot 2 with the first layout
    // id, and so on. The page-load status binding therefore lands in bindings[2] and the no-data
    // binding in bindings[5].
    sIncludes.setIncludes(1, 
            new String[] {"xt_plugin_view_page_load_status", "xt_plugin_view_load_fail_status", "xt_plugin_view_page_no_record_status", "xt_plugin_view_page_no_data_status"},
            new int[] {2, 3, 4, 5},
            new int[] {com.peldelia.iotplugin.R.layout.xt_plugin_view_page_load_status,
                    com.peldelia.iotplugin.R.layout.xt_plugin_view_load_fail_status,
                    com.peldelia.iotplugin.R.layout.xt_plugin_view_page_no_record_status,
                    com.peldelia.iotplugin.R.layout.xt_plugin_view_page_no_data_status});
    // Views found by resource id take slots 6 to 10; the constructor reads them back by these
    // exact numbers, so a change here needs the matching cast changed below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.root_layout, 6);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.video_convert_tv, 7);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.video_convert_rv, 8);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.video_face_event_tv, 9);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_face_event_rv, 10);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.FrameLayout mboundView1;

  /**
   * All bits start set, so pending bindings are reported before the constructor's invalidateAll
   * replaces the mask with 16L.
   */
  private long mDirtyFlags = -1L;
  public XtPluginActivityEventAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Passes 11 so the array covers slots 0 to 10 named in the tables above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private XtPluginActivityEventAlbumBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 4 is the local field count, one per nested binding. Each cast picks the slot from the
    // tables, for example bindings[10] for id_face_event_rv and bindings[3] for the load-fail
    // include.
    super(bindingComponent, root, 4
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding) bindings[3]
        , (com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding) bindings[2]
        , (com.peldelia.iotplugin.databinding.XtPluginViewPageNoRecordStatusBinding) bindings[4]
        , (com.peldelia.iotplugin.databinding.XtPluginViewPageNoDataStatusBinding) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        );
    // Marks each nested binding as contained by this one, so its rebind requests are routed
    // through this binding.
    setContainedBinding(this.idLoadFailLayout);
    setContainedBinding(this.idPageLoadLayout);
    setContainedBinding(this.idPageNoRecordLayout);
    // Slots 0 and 1 are the root FrameLayout and the FrameLayout holding the includes. Neither has
    // a field in the parent, so they are kept here and their mapping tags are cleared.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    setContainedBinding(this.noDataLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 16L is 0x10, bit 4, the full-invalidation flag. The per-include bits 0x1 to 0x8 stay
        // clear because each nested binding is invalidated directly below.
        mDirtyFlags = 16L;
    }
    // Each nested binding keeps its own dirty state, so resetting only this mask would leave them
    // stale.
    idPageLoadLayout.invalidateAll();
    idLoadFailLayout.invalidateAll();
    idPageNoRecordLayout.invalidateAll();
    noDataLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // This binding counts as pending while any nested binding is, even when its own mask is zero.
    if (idPageLoadLayout.hasPendingBindings()) {
        return true;
    }
    if (idLoadFailLayout.hasPendingBindings()) {
        return true;
    }
    if (idPageNoRecordLayout.hasPendingBindings()) {
        return true;
    }
    if (noDataLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist for this layout, so every id is reported as set and the value is not
    // stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The nested bindings get the same owner, so their observations follow the same lifecycle as
    // this binding.
    idPageLoadLayout.setLifecycleOwner(lifecycleOwner);
    idLoadFailLayout.setLifecycleOwner(lifecycleOwner);
    idPageNoRecordLayout.setLifecycleOwner(lifecycleOwner);
    noDataLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids follow the flag mapping at the end: 0 no-data, 1 no-record, 2 load-fail, 3
    // page-load. Any other id returns false and triggers no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeNoDataLayout((com.peldelia.iotplugin.databinding.XtPluginViewPageNoDataStatusBinding) object, fieldId);
      case 1 :
        return onChangeIdPageNoRecordLayout((com.peldelia.iotplugin.databinding.XtPluginViewPageNoRecordStatusBinding) object, fieldId);
      case 2 :
        return onChangeIdLoadFailLayout((com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding) object, fieldId);
      case 3 :
        return onChangeIdPageLoadLayout((com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeNoDataLayout(com.peldelia.iotplugin.databinding.XtPluginViewPageNoDataStatusBinding NoDataLayout, int fieldId) {
    // Only a whole-binding change sets the bit; a change to one field of the nested binding
    // returns false and is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          // For example, after invalidateAll the mask is 0x10, and this change makes it 0x11 until
          // executeBindings resets it.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIdPageNoRecordLayout(com.peldelia.iotplugin.databinding.XtPluginViewPageNoRecordStatusBinding IdPageNoRecordLayout, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIdLoadFailLayout(com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding IdLoadFailLayout, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIdPageLoadLayout(com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding IdPageLoadLayout, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The mask is cleared before the nested bindings run, so a change they report during
      // execution sets a fresh bit rather than being wiped.
      mDirtyFlags = 0;
    }
    // Runs each nested binding's pending work in the same order as the includes listed in
    // sIncludes.
    executeBindingsOn(idPageLoadLayout);
    executeBindingsOn(idLoadFailLayout);
    executeBindingsOn(idPageNoRecordLayout);
    executeBindingsOn(noDataLayout);
  }
  /* flag mapping
      flag 0 (0x1L): noDataLayout
      flag 1 (0x2L): idPageNoRecordLayout
      flag 2 (0x4L): idLoadFailLayout
      flag 3 (0x8L): idPageLoadLayout
      flag 4 (0x10L): null
    flag mapping end*/
}
