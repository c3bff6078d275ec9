/*
 * Builds the dual control layout's binding by walking the inflated tree once and handing the views
 * it finds to the superclass. mapBindings fills an 18-slot array in which slot 0 is the root and
 * slots 1 to 17 come from sViewsWithIds, and the private constructor casts those slots into the
 * superclass fields. There are no variables or observable fields, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags under the instance
 * lock.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.peldelia.iotplugin.R;

public class XtPluginFragmentControlDualBindingImpl extends XtPluginFragmentControlDualBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots follow the view ids; keep each one unique and below 18, the array size used in the
   * constructor.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.id_playback_layout, 1);
    sViewsWithIds.put(R.id.id_playback_frame, 2);
    sViewsWithIds.put(R.id.tv_playback, 3);
    sViewsWithIds.put(R.id.id_ptz_layout, 4);
    sViewsWithIds.put(R.id.id_ptz_frame, 5);
    sViewsWithIds.put(R.id.ptz_iv, 6);
    sViewsWithIds.put(R.id.ptz_tv, 7);
    sViewsWithIds.put(R.id.id_speaker_layout, 8);
    sViewsWithIds.put(R.id.id_speaker_framne, 9);
    sViewsWithIds.put(R.id.id_open_speaker_iv, 10);
    sViewsWithIds.put(R.id.id_speaking_tv, 11);
    sViewsWithIds.put(R.id.id_cloud_layout, 12);
    sViewsWithIds.put(R.id.id_cloud_frame, 13);
    sViewsWithIds.put(R.id.id_cloud_service_iv, 14);
    sViewsWithIds.put(R.id.ai_face, 15);
    sViewsWithIds.put(R.id.cloud_service_tv, 16);
    sViewsWithIds.put(R.id.id_cloud_status_tv, 17);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public XtPluginFragmentControlDualBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 is one more than the highest slot, 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private XtPluginFragmentControlDualBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each argument is a slot from sViewsWithIds, given in the superclass parameter order. For
    // example, ai_face is slot 15 and goes first, while id_playback_layout, slot 1, is the ninth
    // view.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (android.widget.FrameLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then attaches this binding to root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until executeBindings clears the flag.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // No variables exist, so nothing is stored, whatever the id.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable fields, there is never a change to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the whole pass, because no expressions bind to these views.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
