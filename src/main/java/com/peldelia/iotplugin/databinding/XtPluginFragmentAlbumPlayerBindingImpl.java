/*
 * Concrete album player binding. Its constructor walks the inflated tree once and collects eight
 * slots: the root, the operation container, two included layouts and four views with ids. It hands
 * these to the abstract parent. The two included bindings are observed as local fields 0 and 1,
 * and a change in either one sets its dirty bit. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all forward to both children, so the nested layouts stay
 * in step with this one.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peldelia.iotplugin.BR;
import com.peldelia.iotplugin.R;

  public class XtPluginFragmentAlbumPlayerBindingImpl extends XtPluginFragmentAlbumPlayerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are eight slots in total. Slot 1, the operation container, includes the portrait
    // layout into slot 2 and the landscape layout into slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(1, 
        new String[] {"xt_plugin_view_album_video_port_operation", "xt_plugin_view_album_video_land_operation"},
        new int[] {2, 3},
        new int[] {R.layout.xt_plugin_view_album_video_port_operation, R.layout.xt_plugin_view_album_video_land_operation});
    // These views are found by resource id rather than by binding tag and go into slots 4 to 7.
    // Slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_player_layout, 4);
    sViewsWithIds.put(R.id.id_iot_player_view, 5);
    sViewsWithIds.put(R.id.id_iv, 6);
    sViewsWithIds.put(R.id.id_load_view, 7);
  }

  public XtPluginFragmentAlbumPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private XtPluginFragmentAlbumPlayerBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
    // 2 is the local field count, one for each included binding. Each cast must match the slot
    // numbers above, for example slot 5 is the drag layout and slot 1 is the operation
    // FrameLayout.
    super(bindingComponent, root, 2
        , (com.peldelia.iotplugin.ui.widget.WeltViewDragLayout) bindings[5]
        , (com.github.chrisbanes.photoview.PhotoView) bindings[6]
        , (com.peldelia.iotplugin.databinding.XtPluginViewAlbumVideoLandOperationBinding) bindings[3]
        , (com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout) bindings[7]
        , (android.widget.FrameLayout) bindings[1]
        , (com.peldelia.iotplugin.ui.widget.newwidget.CustomClickLayout) bindings[4]
        , (com.peldelia.iotplugin.databinding.XtPluginViewAlbumVideoPortOperationBinding) bindings[2]
        , (android.widget.FrameLayout) bindings[0]
        );
    // This makes this binding the container of the included one, so the child's rebind requests
    // are routed through here.
    setContainedBinding(this.idLandOpLayout);
    this.idOpLayout.setTag(null);
    setContainedBinding(this.idPortOpLayout);
    this.idRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the bit above the two child flags (0x1 landscape, 0x2 portrait) and stands for a
        // full refresh. It replaces whatever was set before, including the all-ones start value.
        mDirtyFlags = 0x4L;
    }
    idPortOpLayout.invalidateAll();
    idLandOpLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The children are checked outside the lock. A pending child counts even when this binding's
    // own flags are clear.
    if (idPortOpLayout.hasPendingBindings()) {
      return true;
    }
    if (idLandOpLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored, and true is returned for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    idPortOpLayout.setLifecycleOwner(lifecycleOwner);
    idLandOpLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0 and 1 are the local field ids of the landscape and portrait bindings, matching bits
    // 0x1 and 0x2. Any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeIdLandOpLayout((com.peldelia.iotplugin.databinding.XtPluginViewAlbumVideoLandOperationBinding) object, fieldId);
      case 1 :
        return onChangeIdPortOpLayout((com.peldelia.iotplugin.databinding.XtPluginViewAlbumVideoPortOperationBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIdLandOpLayout(XtPluginViewAlbumVideoLandOperationBinding IdLandOpLayout, int fieldId) {
    switch (fieldId) {
      // Only a notice that all properties changed (BR._all) marks the child dirty. Any other field
      // id returns false and requests no rebind.
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeIdPortOpLayout(XtPluginViewAlbumVideoPortOperationBinding IdPortOpLayout, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The flags are cleared before the children run. A change raised while they execute
      // therefore sets new bits instead of being wiped.
      mDirtyFlags = 0;
    }
    executeBindingsOn(idPortOpLayout);
    executeBindingsOn(idLandOpLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): idLandOpLayout
      flag 1 (0x2L): idPortOpLayout
    flag mapping end*/
}
