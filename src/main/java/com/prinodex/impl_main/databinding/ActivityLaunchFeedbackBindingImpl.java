/*
 * Concrete binding for activity_launch_feedback, whose layout has no variables, expressions or
 * included layouts. Its constructor maps the view tree into ten slots, passes nine of them to the
 * parent, and keeps slot 0 as the root container. The dirty-flag methods only set and clear a
 * single bit, since there is nothing to evaluate.
 */
package com.prinodex.impl_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public class ActivityLaunchFeedbackBindingImpl extends ActivityLaunchFeedbackBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  /**
   * Only bit 0x1 is used. The all-ones start is reduced to 0x1 by invalidateAll in the constructor
   * and cleared by executeBindings.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  @NonNull
  private final ConstraintLayout mboundView0;

  static {
    sIncludes = null;
    // Maps view ids to slots 1 to 9. Slot 0 is the root ConstraintLayout and needs no entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_contact, 1);
    sViewsWithIds.put(R.id.tv_crash_tip, 2);
    sViewsWithIds.put(R.id.iv_exclamation, 3);
    sViewsWithIds.put(R.id.tv_contact_way, 4);
    sViewsWithIds.put(R.id.et_contact_way, 5);
    sViewsWithIds.put(R.id.btn_commit, 6);
    sViewsWithIds.put(R.id.btn_skip, 7);
    sViewsWithIds.put(R.id.tv_consult_tip, 8);
    sViewsWithIds.put(R.id.tv_consult_tip_email, 9);
  }

  public ActivityLaunchFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityLaunchFeedbackBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable slots, so onFieldChange is never given a field to handle.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (androidx.appcompat.widget.AppCompatButton) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind once all fields are in place.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0;
    }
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so the arguments are ignored and true is returned for every call.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Empty switch: every local field id falls through to false.
    switch (localFieldId) {
    }
    return false;
  }
}
