/*
 * Concrete binding for activity_receive_call that finds the layout's views by id, hands them to
 * the base class and tracks a single dirty flag. No variable is stored and executeBindings writes
 * to no view, so a rebind only clears the flag.
 */
package com.landalia.compo_impl_push.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_push.R;
import com.landalia.widget_common.circle_img.CircleImageView;

public class ActivityReceiveCallBindingImpl extends ActivityReceiveCallBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each view id maps to its slot in the bindings array, and slot 0 is the root, so ten slots
    // hold the root and nine views. For example, R.id.iv_answer_call goes to slot 6, which the
    // constructor casts to ImageView for ivAnswerCall.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_header, 1);
    sViewsWithIds.put(R.id.tv_device_name, 2);
    sViewsWithIds.put(R.id.ll_refuse_call, 3);
    sViewsWithIds.put(R.id.tv_refuse_call, 4);
    sViewsWithIds.put(R.id.ll_answer_audio_call, 5);
    sViewsWithIds.put(R.id.iv_answer_call, 6);
    sViewsWithIds.put(R.id.tv_answer_call, 7);
    sViewsWithIds.put(R.id.ll_answer_video_call, 8);
    sViewsWithIds.put(R.id.tv_answer_video_call, 9);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityReceiveCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityReceiveCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[6]
        , (CircleImageView) bindings[1]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The layout's tag string is dropped from the root, and setRootTag records this binding on it
    // instead.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // invalidateAll schedules the first rebind, which clears the all-ones initial flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // mDirtyFlags is only touched under this lock, in invalidateAll, hasPendingBindings and
    // executeBindings.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
