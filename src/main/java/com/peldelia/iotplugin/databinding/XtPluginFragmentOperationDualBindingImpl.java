/*
 * Concrete binding for the operation-dual layout. It walks the inflated tree once to fill fifteen
 * slots, passes fourteen of them to the base class, keeps the root itself and then schedules a
 * rebind. The layout declares no variables or observed fields. As a result, the dirty-flag methods
 * only set, report or clear a single pending bit, and executeBindings writes nothing to the views.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginFragmentOperationDualBindingImpl extends XtPluginFragmentOperationDualBinding {
  /**
   * No included layouts, so mapBindings only has ids to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
   * highest slot, 14, fits the array size of 15 given to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.multi_layout, 1);
    sViewsWithIds.put(R.id.multi_iv_layout, 2);
    sViewsWithIds.put(R.id.album_layout, 3);
    sViewsWithIds.put(R.id.album_iv_layout, 4);
    sViewsWithIds.put(R.id.id_record_video_iv, 5);
    sViewsWithIds.put(R.id.album_tv, 6);
    sViewsWithIds.put(R.id.white_layout, 7);
    sViewsWithIds.put(R.id.white_iv_layout, 8);
    sViewsWithIds.put(R.id.white_led_iv, 9);
    sViewsWithIds.put(R.id.white_led_tv, 10);
    sViewsWithIds.put(R.id.after_sale_root_layout, 11);
    sViewsWithIds.put(R.id.after_sale_layout, 12);
    sViewsWithIds.put(R.id.after_sale_service_iv, 13);
    sViewsWithIds.put(R.id.after_sale_service_tv, 14);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public XtPluginFragmentOperationDualBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings runs before the private constructor because super needs the views as arguments
    // and nothing can run ahead of that call.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private XtPluginFragmentOperationDualBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields because nothing is observed. Slots follow sViewsWithIds, e.g. bindings[12]
    // is after_sale_layout and becomes afterSaleLayout, and bindings[1] is multi_layout and
    // becomes multiLayout.
    super(bindingComponent, root, 0
      , (FrameLayout) bindings[12]
      , (LinearLayout) bindings[11]
      , (AppCompatImageView) bindings[13]
      , (AppCompatTextView) bindings[14]
      , (FrameLayout) bindings[4]
      , (LinearLayout) bindings[3]
      , (AppCompatTextView) bindings[6]
      , (AppCompatImageView) bindings[5]
      , (FrameLayout) bindings[2]
      , (LinearLayout) bindings[1]
      , (FrameLayout) bindings[8]
      , (LinearLayout) bindings[7]
      , (AppCompatImageView) bindings[9]
      , (AppCompatTextView) bindings[10]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag read from the root during mapping. setRootTag then ties this binding to the
    // root view so it can be looked up from that view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last so the first rebind is requested only after every field is assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag. The field starts with all bits set, and this replaces that with
        // just bit 0, which executeBindings clears.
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
    // Accepts any variable id, stores nothing and reports true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the only work, since no view takes a bound value.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so no change ever marks this binding dirty.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
