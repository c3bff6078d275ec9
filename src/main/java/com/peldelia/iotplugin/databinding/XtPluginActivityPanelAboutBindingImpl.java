/*
 * Builds the about-panel binding by scanning the inflated tree once, placing each view into a
 * fixed slot of an array, and handing the slots to the abstract constructor in the order it
 * expects. The layout declares no variables or observed fields, so the binding cycle only moves
 * the dirty flag. invalidateAll sets the flag and requests a rebind, and executeBindings clears
 * it. hasPendingBindings reports whether that clear has happened yet.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.SettingJumpView;

public class XtPluginActivityPanelAboutBindingImpl extends XtPluginActivityPanelAboutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array. Slot 0 is kept for the root, which is why the
   * numbering starts at 1.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // For example, the view with id iv_company_logo lands in bindings[1], which the constructor
    // casts to ImageView and passes as ivCompanyLogo.
    sViewsWithIds.put(R.id.iv_company_logo, 1);
    sViewsWithIds.put(R.id.tv_company_name, 2);
    sViewsWithIds.put(R.id.tv_plugin_version, 3);
    sViewsWithIds.put(R.id.tv_company_introduce, 4);
    sViewsWithIds.put(R.id.rl_terms_of_service, 5);
    sViewsWithIds.put(R.id.line_terms_of_service, 6);
    sViewsWithIds.put(R.id.rl_privacy_policy, 7);
    sViewsWithIds.put(R.id.line_privacy, 8);
    sViewsWithIds.put(R.id.rl_refuse_terms_service, 9);
    sViewsWithIds.put(R.id.group_refuse_terms_service, 10);
  }

  // Main constructor to map root variables.
  public XtPluginActivityPanelAboutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven slots: the root at 0 plus the ten ids mapped above. A smaller count would leave no
    // room for the highest slot, 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private XtPluginActivityPanelAboutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the view type in the layout, because a mismatch throws
    // ClassCastException during construction. The root layout comes from slot 0.
    super(bindingComponent, root, 0, (Group)bindings[10], (ConstraintLayout)bindings[0], (ImageView)bindings[1], (View)bindings[8], (View)bindings[6], (SettingJumpView)bindings[7], (SettingJumpView)bindings[9], (SettingJumpView)bindings[5], (TextView)bindings[4], (TextView)bindings[2], (TextView)bindings[3]
        );
    // Clears the plain tag on the root layout. setRootTag then attaches this binding to the root,
    // so a later bind on the same view can find it.
    this.idRootLayout.setTag(null);
    setRootTag(root);
    // Field initializers have already set the flag to all ones by this point. This call narrows it
    // to 0x1 and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because the layout has no variables whose changes need separate
        // tracking.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The flag stays nonzero from construction until executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id is accepted, nothing is stored, and true is always returned.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields registered, no observed change can require a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There are no binding expressions to evaluate, so clearing the flag under the lock is the
      // whole bind step.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
