/*
 * Concrete binding for the password input. Its constructor maps the root and three id-tagged
 * children into a four-slot array and passes them to the superclass. It then tags the root with
 * this binding and marks it dirty. With no layout variables, executeBindings assigns nothing to
 * the views and only clears the dirty flag that invalidateAll set.
 */
package com.peldania.lib_widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_widget.R;

public class GwJalvovelWidgetPasswordInputBindingImpl extends GwJalvovelWidgetPasswordInputBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      // Ids take slots 1 to 3. Slot 0 is the root ConstraintLayout, which becomes llPassword.
      sViewsWithIds.put(R.id.et_password_input, 1);
      sViewsWithIds.put(R.id.iv_password_clear, 2);
      sViewsWithIds.put(R.id.vi_password_show, 3);
  }
  private long mDirtyFlags = -1L;

  public GwJalvovelWidgetPasswordInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 4 sizes the array: the root plus three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private GwJalvovelWidgetPasswordInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatEditText) bindings[1]
        , (AppCompatImageButton) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (AppCompatCheckBox) bindings[3]
        );
    // Clears the root's tag after mapping, before setRootTag stores this binding on it.
    this.llPassword.setTag(null);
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
    // Ignores both arguments and reports every variable id as set.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Resetting to 0 makes hasPendingBindings return false until invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
