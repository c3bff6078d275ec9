/*
 * Maps the inflated browse tree into four slots by view id, hands them to the parent and keeps one
 * dirty bit that construction sets and executeBindings clears. The root FrameLayout is slot 0 and
 * is stored in the parent's idRootLayout field, so no private root field is needed.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginFragmentBrowseBindingImpl extends XtPluginFragmentBrowseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ids take slots 1 to 3; slot 0 is the root.
    sViewsWithIds.put(R.id.id_player_layout, 1);
    sViewsWithIds.put(R.id.id_iv, 2);
    sViewsWithIds.put(R.id.id_play_iv, 3);
  }

  private long mDirtyFlags = -1L;

  public XtPluginFragmentBrowseBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root plus three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private XtPluginFragmentBrowseBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 becomes idRootLayout, which is last in the parent's parameter list.
    super(bindingComponent, root, 0
      , (com.github.chrisbanes.photoview.PhotoView) bindings[2]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.FrameLayout) bindings[0]
      );
    // Clears the root's tag through the public field, then tags the root with this binding.
    this.idRootLayout.setTag(null);
    setRootTag(root);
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id is reported as set; nothing is stored because there are no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only clears the flag, since no expressions exist.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
