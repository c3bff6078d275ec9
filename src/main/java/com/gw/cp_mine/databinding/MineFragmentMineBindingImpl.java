/*
 * Makes the fragment binding concrete. The constructor has mapBindings walk the view tree into an
 * 18-slot array, keeps slot 0 as the root ConstraintLayout and passes the other 17 views to the
 * base constructor in field order. The layout declares no variables and no observable fields.
 * mDirtyFlags is therefore the only state: invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it without changing any view.
 */
package com.gw.cp_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_mine.R;

public class MineFragmentMineBindingImpl extends MineFragmentMineBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow the order in which the views appear in the layout, numbered 1 to 17. Slot 0 is
    // kept for the root, which has no entry here.
    sViewsWithIds.put(R.id.immer_view, 1);
    sViewsWithIds.put(R.id.ll_operation_setting, 2);
    sViewsWithIds.put(R.id.ll_message, 3);
    sViewsWithIds.put(R.id.iv_message, 4);
    sViewsWithIds.put(R.id.view_red_point, 5);
    sViewsWithIds.put(R.id.iv_setting, 6);
    sViewsWithIds.put(R.id.cl_user_msg, 7);
    sViewsWithIds.put(R.id.iv_head, 8);
    sViewsWithIds.put(R.id.tv_user_name, 9);
    sViewsWithIds.put(R.id.cl_menu_card, 10);
    sViewsWithIds.put(R.id.btn_dev_upgrade, 11);
    sViewsWithIds.put(R.id.btn_album, 12);
    sViewsWithIds.put(R.id.btn_share, 13);
    sViewsWithIds.put(R.id.cl_equity_services, 14);
    sViewsWithIds.put(R.id.btn_cloud, 15);
    sViewsWithIds.put(R.id.btn_4g, 16);
    sViewsWithIds.put(R.id.rv_menu_list, 17);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public MineFragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 18 is the root plus the 17 ids mapped above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private MineFragmentMineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order and the parameter order differ. For example, btn4g is read from slot 16,
    // btnAlbum from slot 12 and immerView from slot 1. Editing the layout means checking both
    // sViewsWithIds and this argument list.
    super(bindingComponent, root, 0, (com.gw.cp_mine.widget.MineIconTextButton) bindings[16], (com.gw.cp_mine.widget.MineIconTextButton) bindings[12], (com.gw.cp_mine.widget.MineIconTextButton) bindings[15], (com.gw.cp_mine.widget.MineIconTextButton) bindings[11], (com.gw.cp_mine.widget.MineIconTextButton) bindings[13], (android.widget.LinearLayout) bindings[14], (android.widget.LinearLayout) bindings[10], (androidx.appcompat.widget.LinearLayoutCompat) bindings[7], (com.peldania.lib_widget.immersive.RooqooImmersiveView) bindings[1], (androidx.appcompat.widget.AppCompatImageView) bindings[8], (androidx.appcompat.widget.AppCompatImageView) bindings[4], (android.widget.ImageView) bindings[6], (android.widget.FrameLayout) bindings[3], (android.widget.LinearLayout) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[17], (androidx.appcompat.widget.AppCompatTextView) bindings[9], (android.view.View) bindings[5]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Runs after the root's old tag is cleared, so the root is now linked to this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value counts as pending, and requestRebind schedules the pass.
      mDirtyFlags = 1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id is accepted and nothing is stored, since the layout has no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The pass consists only of resetting the flag.
      mDirtyFlags = 0;
    }
  }
}
