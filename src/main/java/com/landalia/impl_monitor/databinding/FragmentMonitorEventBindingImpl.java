/*
 * Fills the fragment_monitor_event binding and keeps it in step with the included
 * layout_monitor_recycler_view binding. mapBindings builds a 6-slot array: slot 0 is the root
 * ConstraintLayout, slot 1 the included binding, and slots 2 to 5 the views found by id. Each
 * dirty-state operation also reaches the child: invalidateAll invalidates it, hasPendingBindings
 * consults it, and executeBindings runs its pending bindings. setLifecycleOwner hands it the same
 * owner.
 */
package com.landalia.impl_monitor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.landalia.impl_monitor.BR;
import com.landalia.impl_monitor.R;

public class FragmentMonitorEventBindingImpl extends FragmentMonitorEventBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Declares the include on slot 0, the root, and places its binding in slot 1; the constructor
    // then casts bindings[1] to LayoutMonitorRecyclerViewBinding.
    sIncludes.setIncludes(0, 
        new String[] {"layout_monitor_recycler_view"},
        new int[] {1},
        new int[] {R.layout.layout_monitor_recycler_view});
    sViewsWithIds.put(R.id.iv_show_more, 2);
    sViewsWithIds.put(R.id.event_scroll, 3);
    sViewsWithIds.put(R.id.view_event_type, 4);
    sViewsWithIds.put(R.id.view_open_guard, 5);
  }

  private long mDirtyFlags = -1L;

  public FragmentMonitorEventBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentMonitorEventBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.landalia.impl_monitor.databinding.LayoutMonitorRecyclerViewBinding) bindings[1]
        , (com.landalia.widget_common.horizontal_scroll.GwHorizontalScrollview) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (com.landalia.widget_event_type_view.EventTypeView) bindings[4]
        , (com.landalia.widget_open_guard_view.KeyBoardOpenGuardView) bindings[5]
        );
    this.clEvent.setTag(null);
    // Makes this binding the child's container, so a rebind request from the child is routed up to
    // this binding.
    setContainedBinding(this.eventRecyclerView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the whole-binding bit, while 0x1 is set only when the child changes (local field
      // 0); either bit makes hasPendingBindings return true.
      mDirtyFlags = 0x2L;
    }
    eventRecyclerView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (eventRecyclerView.hasPendingBindings()) {
        return true;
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
    switch (localFieldId) {
        case 0 :
            return onChangeEventRecyclerView((com.landalia.impl_monitor.databinding.LayoutMonitorRecyclerViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEventRecyclerView(LayoutMonitorRecyclerViewBinding EventRecyclerView, int fieldId) {
    // Only BR._all, a change to the child as a whole, marks this binding dirty; any other field id
    // returns false and leaves the flags alone.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    eventRecyclerView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Flags are cleared first; then the child's pending bindings run inside this binding's pass,
    // so the two finish together.
    executeBindingsOn(eventRecyclerView);
  }
}
