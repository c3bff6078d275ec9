/*
 * Concrete binding for the playback player layout. Seven slots are filled from the view tree, two
 * of them being bindings for the port and land operation layouts included inside the operation
 * frame. Both nested bindings are registered as contained, and invalidation, pending checks,
 * lifecycle owner and execution are forwarded to each of them. Change notices from the land and
 * port bindings set dirty bits 0 and 1, while bit 2 marks a full invalidation. executeBindings
 * only clears the flags and runs the nested bindings, since this layout sets no values of its own.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.github.chrisbanes.photoview.PhotoView;
import com.peldelia.iotplugin.BR;
import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.player.IjkPlayerLayout;

public class XtPluginFragmentPlaybackPlayerBindingImpl extends XtPluginFragmentPlaybackPlayerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots, the same count mapBindings receives below.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // Both includes sit inside the view in slot 1 (idOpLayout). The port layout is built into slot
    // 2 and the land layout into slot 3, each from its own layout id.
    sIncludes.setIncludes(1, 
      new String[] {"xt_plugin_view_album_video_port_operation", "xt_plugin_view_album_video_land_operation"},
      new int[] {2, 3},
      new int[] {R.layout.xt_plugin_view_album_video_port_operation, R.layout.xt_plugin_view_album_video_land_operation});
    // Only slots 4 to 6 are found by id. Slot 0 (root) and slot 1 (idOpLayout) are not listed here
    // and are picked up through the tags mapBindings reads.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_player_layout, 4);
    sViewsWithIds.put(R.id.id_iot_player_view, 5);
    sViewsWithIds.put(R.id.id_iv, 6);
  }

  public XtPluginFragmentPlaybackPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private XtPluginFragmentPlaybackPlayerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 2 lets the two nested bindings be tracked as local fields 0 and 1,
    // which onFieldChange tells apart.
    super(bindingComponent, root, 2
      , (IjkPlayerLayout) bindings[5]
      , (PhotoView) bindings[6]
      , (XtPluginViewAlbumVideoLandOperationBinding) bindings[3]
      , (FrameLayout) bindings[1]
      , (ConstraintLayout) bindings[4]
      , (XtPluginViewAlbumVideoPortOperationBinding) bindings[2]
      , (FrameLayout) bindings[0]
      );
    // Registers the nested binding with this one, so its changes report back here and its
    // execution is driven from executeBindings.
    setContainedBinding(this.idLandOpLayout);
    this.idOpLayout.setTag(null);
    setContainedBinding(this.idPortOpLayout);
    this.idRootLayout.setTag(null);
    setRootTag(root);
    // Must follow the field assignments, because invalidateAll calls into both nested bindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 2; bits 0 and 1 are kept for change notices from the land and port
        // bindings.
        mDirtyFlags = 0x4L;
    }
    // The nested bindings are invalidated as well, so the next executeBindings refreshes them
    // through executeBindingsOn.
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
    // Pending work in either nested binding counts as pending here, even when this binding's own
    // flags are zero.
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
    // Accepts any variable id, stores nothing and reports true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed down so the included layouts observe with the same lifecycle owner as this one.
    idPortOpLayout.setLifecycleOwner(lifecycleOwner);
    idLandOpLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 is the land binding and 1 the port binding, matching dirty bits 0x1 and 0x2;
    // any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeIdLandOpLayout((XtPluginViewAlbumVideoLandOperationBinding) object, fieldId);
      case 1 :
        return onChangeIdPortOpLayout((XtPluginViewAlbumVideoPortOperationBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIdLandOpLayout(XtPluginViewAlbumVideoLandOperationBinding IdLandOpLayout, int fieldId) {
    switch (fieldId) {
      // Only a whole-binding change (BR._all) sets bit 0 and returns true; any other fieldId
      // leaves the flags unchanged.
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
      // Same rule as the land handler, but it sets bit 1.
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
      // Flags are cleared before the nested bindings run, so a change raised while they execute
      // sets a fresh bit and is not lost.
      mDirtyFlags = 0;
    }
    // The port binding runs before the land binding; each call executes that binding's pending
    // work.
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
