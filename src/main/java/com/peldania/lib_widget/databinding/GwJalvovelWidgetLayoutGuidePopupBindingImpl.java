/*
 * Concrete binding for the guide popup. It maps the inflated tree once into a five-slot array
 * holding the root and four id-tagged views, then passes them to the superclass. No variables are
 * bound, so the dirty flag only records whether an executeBindings pass has run, and that pass
 * sets nothing on the views.
 */
package com.peldania.lib_widget.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_widget.R;

public class GwJalvovelWidgetLayoutGuidePopupBindingImpl extends GwJalvovelWidgetLayoutGuidePopupBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      // Maps each view id to its slot. Slot 0 is reserved for the root, so llGuide lands at
      // bindings[0] and ivInstruct at bindings[1].
      sViewsWithIds.put(R.id.iv_instruct, 1);
      sViewsWithIds.put(R.id.ll_content, 2);
      sViewsWithIds.put(R.id.tv_content, 3);
      sViewsWithIds.put(R.id.tv_i_know, 4);
  }
  private long mDirtyFlags = -1L;

  public GwJalvovelWidgetLayoutGuidePopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 5 is the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private GwJalvovelWidgetLayoutGuidePopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
    // Clears the root's tag after mapping. setRootTag then records this binding on the root so it
    // can be looked up from the view.
    this.llGuide.setTag(null);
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
}
