/*
 * Concrete title-bar binding. The constructor maps the root and three id-tagged children into a
 * four-slot array and reorders them into the superclass parameter order. It then records itself on
 * the root and marks itself dirty. The layout binds no variables, so each rebind only clears the
 * dirty flag.
 */
package com.peldania.lib_widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_widget.R;

public class GwJalvovelWidgetViewTitleBindingImpl extends GwJalvovelWidgetViewTitleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      // tv_title takes slot 2 and tv_right slot 3, the reverse of the superclass parameters. The
      // constructor therefore passes bindings[3] before bindings[2].
      sViewsWithIds.put(R.id.iv_back, 1);
      sViewsWithIds.put(R.id.tv_title, 2);
      sViewsWithIds.put(R.id.tv_right, 3);
  }
  /**
   * -1 marks the binding dirty from construction. invalidateAll sets it to 1 and executeBindings
   * to 0.
   */
  private long mDirtyFlags = -1L;

  public GwJalvovelWidgetViewTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private GwJalvovelWidgetViewTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageButton) bindings[1]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (ConstraintLayout) bindings[0]
        );
    this.widgetTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind defers the actual executeBindings call rather than running it here.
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so nothing is ever reported as changed.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
