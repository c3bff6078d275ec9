/*
 * Concrete binding for the logo layout. The public constructor collects the layout's views with
 * mapBindings, hands the image view to the parent class and keeps the root linear layout.
 * setVariable accepts only BR.logoVM and returns false for any other id. The setter only stores
 * the model, and executeBindings only clears the dirty flags, so no view is updated from the
 * model.
 */
package com.jalvovel.main.databinding;

import com.jalvovel.main.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalvovel.main.R;

public class AppActivityLogoBindingImpl extends AppActivityLogoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 1 holds the logo image and slot 0 the root, which is why mapBindings below is asked for
    // 2 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_app_logo, 1);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public AppActivityLogoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private AppActivityLogoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared once the views have been collected, and setRootTag then ties the
    // root view to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only bit 0x2, which keeps hasPendingBindings true until executeBindings resets the
      // flags to 0.
      mDirtyFlags = 0x2L;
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
    // Any id other than BR.logoVM leaves the binding untouched and reports false.
    if (BR.logoVM == variableId) {
      setLogoVM((com.gw.jalvovel.ui.logo.LogoVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLogoVM(@Nullable com.gw.jalvovel.ui.logo.LogoVM LogoVM) {
    // Only stores the reference; no dirty bit is set and no rebind is requested here.
    this.mLogoVM = LogoVM;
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
  private long mDirtyFlags = 0xffffffffffffffffL;
}
