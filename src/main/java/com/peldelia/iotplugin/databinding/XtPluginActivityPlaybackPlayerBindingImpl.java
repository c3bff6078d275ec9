/*
 * Builds the playback-player binding by scanning the inflated tree once into a six-slot array and
 * passing the slots, cast to their view types, to the parent constructor. Slot 0 is the root
 * layout, and slots 1 to 5 come from the id table. A one-bit dirty flag is set by invalidateAll
 * and cleared by executeBindings, because the layout has no variables or observed fields.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.newwidget.HackyViewPager;

public class XtPluginActivityPlaybackPlayerBindingImpl extends XtPluginActivityPlaybackPlayerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // For example, id_vp goes to slot 1, which the constructor casts to HackyViewPager for idVp.
    // id_cb goes to slot 5, which becomes idCb.
    sViewsWithIds.put(R.id.id_vp, 1);
    sViewsWithIds.put(R.id.id_title_layout, 2);
    sViewsWithIds.put(R.id.id_close_iv, 3);
    sViewsWithIds.put(R.id.id_title_tv, 4);
    sViewsWithIds.put(R.id.id_cb, 5);
  }

  // Main constructor to map root variables.
  public XtPluginActivityPlaybackPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root at 0 plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private XtPluginActivityPlaybackPlayerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order, so idCb reads slot 5 first
    // and idRootLayout reads slot 0.
    super(bindingComponent, root, 0, (CheckBox)bindings[5], (AppCompatImageView)bindings[3], (FrameLayout)bindings[0], (LinearLayout)bindings[2], (AppCompatTextView)bindings[4], (HackyViewPager)bindings[1]
        );
    // Clears the root's plain tag before setRootTag attaches this binding to the root view.
    this.idRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings. Until it runs, hasPendingBindings returns true.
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
    // Accepts any id without storing a value and always reports true.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting the flag is the entire bind step, since there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
