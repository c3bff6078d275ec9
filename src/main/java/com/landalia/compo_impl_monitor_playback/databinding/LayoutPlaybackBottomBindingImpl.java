/*
 * Keeps three included child bindings in step with their parent through one dirty-flag word. The
 * word holds one bit per child: 0x1 for SD card status, 0x2 for the empty-event layout and 0x4 for
 * vas benefits. A fourth bit, 0x8, is set by invalidateAll. onFieldChange sets a child's bit when
 * that child reports a full change. invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner each pass their work on to all three children, so rebinding the parent also
 * rebinds them.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.BR;
import com.landalia.compo_impl_monitor_playback.R_2;

public class LayoutPlaybackBottomBindingImpl extends LayoutPlaybackBottomBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The size 5 matches the bindings array: slots 0 and 1 are the two LinearLayouts, and slots 2
    // to 4 are the included layouts.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The includes sit inside view slot 1, the inner LinearLayout. The three arrays line up by
    // position, so "layout_sdcard_status" lands in slot 3 using R_2.layout.layout_sdcard_status.
    sIncludes.setIncludes(1, 
        new String[] {"layout_empty_event", "layout_sdcard_status", "layout_vas_benefits"},
        new int[] {2, 3, 4},
        new int[] {R_2.layout.layout_empty_event,
            R_2.layout.layout_sdcard_status,
            R_2.layout.layout_vas_benefits});
    // No view here needs an id-based field, so no id map is built.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  /**
   * The -1 start sets every bit, so the parent counts as pending until its first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public LayoutPlaybackBottomBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LayoutPlaybackBottomBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 3 is the number of observed local fields. Their ids 0, 1 and 2 are the cases in
    // onFieldChange, where 0 is the SD card status child, 1 the empty-event child and 2 the vas
    // benefits child.
    super(bindingComponent, root, 3
        , (com.landalia.compo_impl_monitor_playback.databinding.LayoutEmptyEventBinding) bindings[2]
        , (com.landalia.compo_impl_monitor_playback.databinding.LayoutSdcardStatusBinding) bindings[3]
        , (com.landalia.compo_impl_monitor_playback.databinding.LayoutVasBenefitsBinding) bindings[4]
        );
    // Records this binding as the container of each child, linking the child's rebinds to its
    // parent.
    setContainedBinding(this.layoutNoEvent);
    setContainedBinding(this.layoutSdcardStatus);
    setContainedBinding(this.layoutVasBenefits);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tags the layout left on both LinearLayouts before the root is tagged with this
    // binding.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies above the three child bits, so it marks the parent dirty without claiming any
        // single child changed; the children are invalidated separately below.
        mDirtyFlags = 0x8L;
    }
    layoutNoEvent.invalidateAll();
    layoutSdcardStatus.invalidateAll();
    layoutVasBenefits.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The parent is pending if its own flags are nonzero or if any child is pending. Children are
    // checked in this order, and the check stops at the first one that returns true.
    if (layoutNoEvent.hasPendingBindings()) {
        return true;
    }
    if (layoutSdcardStatus.hasPendingBindings()) {
        return true;
    }
    if (layoutVasBenefits.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // The flags are cleared under the lock before the children rebind, so a child change
        // reported afterwards sets its bit again and is kept for the next pass.
        mDirtyFlags = 0;
    }
    executeBindingsOn(layoutNoEvent);
    executeBindingsOn(layoutSdcardStatus);
    executeBindingsOn(layoutVasBenefits);
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Any id other than 0, 1 or 2 falls through and returns false, so nothing is marked.
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutSdcardStatus((com.landalia.compo_impl_monitor_playback.databinding.LayoutSdcardStatusBinding) object, fieldId);
      case 1 :
        return onChangeLayoutNoEvent((com.landalia.compo_impl_monitor_playback.databinding.LayoutEmptyEventBinding) object, fieldId);
      case 2 :
        return onChangeLayoutVasBenefits((com.landalia.compo_impl_monitor_playback.databinding.LayoutVasBenefitsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutSdcardStatus(LayoutSdcardStatusBinding LayoutSdcardStatus,
      int fieldId) {
    // Only BR._all, the signal that the whole child changed, marks the bit. For example, with
    // flags at 0 the result is 0x1, and hasPendingBindings turns true. Any other field id is
    // ignored and false is returned.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeLayoutNoEvent(LayoutEmptyEventBinding LayoutNoEvent, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // With BR._all, 0x2 is ORed in, so bits already set for the other children stay set.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeLayoutVasBenefits(LayoutVasBenefitsBinding LayoutVasBenefits,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // With BR._all, 0x4 is added, which raises flags of 0x1 to 0x5.
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else {
      return false;
    }
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Hands the same owner to each child, so included layouts follow this binding's lifecycle as
    // well.
    super.setLifecycleOwner(lifecycleOwner);
    this.layoutNoEvent.setLifecycleOwner(lifecycleOwner);
    this.layoutSdcardStatus.setLifecycleOwner(lifecycleOwner);
    this.layoutVasBenefits.setLifecycleOwner(lifecycleOwner);
  }
}
