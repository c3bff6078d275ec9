/*
 * Concrete binding for activity_about_app. Its constructor maps the inflated view tree into an
 * array once, hands the slots to the parent constructor, and then links the included title binding
 * to this one. A dirty-flag word guarded by synchronized(this) records what needs refreshing:
 * invalidateAll sets it, onFieldChange adds to it, and executeBindings clears it. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also pass through to title, so
 * the child moves in step with this binding.
 */
package com.prinodex.impl_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.prinodex.impl_main.R;
import com.prinodex.impl_main.R;

import databinding.BR;

public class ActivityAboutAppBindingImpl extends ActivityAboutAppBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  /**
   * Bit 0x1 marks a change to the title's value field, and bit 0x2 marks a full invalidation.
   * Starting at all ones keeps the binding dirty until the constructor's invalidateAll narrows it
   * to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  @NonNull
  private final LinearLayout      mboundView0;
  @NonNull
  private final ConstraintLayout  mboundView1;

  static {
    // Twenty-five slots, matching the count given to mapBindings. The view in slot 1 contains the
    // include tagged layout_title, whose binding lands in slot 2 and uses layout_title.
    sIncludes = new ViewDataBinding.IncludedLayouts(25);
    sIncludes.setIncludes(1,
        new String[]{"layout_title"},
        new int[]{2},
        new int[]{R.layout.layout_title});
    // Maps each view id to its slot in the bindings array. Slots 0 to 2 are absent because they
    // hold the root LinearLayout, the ConstraintLayout and the included title.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_about, 3);
    sViewsWithIds.put(R.id.tx_version, 4);
    sViewsWithIds.put(R.id.rl_score, 5);
    sViewsWithIds.put(R.id.line, 6);
    sViewsWithIds.put(R.id.check_update, 7);
    sViewsWithIds.put(R.id.tx_appversion, 8);
    sViewsWithIds.put(R.id.iv_new_version_right_arrow, 9);
    sViewsWithIds.put(R.id.iv_new_version, 10);
    sViewsWithIds.put(R.id.tx_update, 11);
    sViewsWithIds.put(R.id.view_line, 12);
    sViewsWithIds.put(R.id.ll_follow, 13);
    sViewsWithIds.put(R.id.tv_vas_buy, 14);
    sViewsWithIds.put(R.id.tv_explanation, 15);
    sViewsWithIds.put(R.id.tv_follow, 16);
    sViewsWithIds.put(R.id.ll_no_wechat_follow, 17);
    sViewsWithIds.put(R.id.iv_wechat_qrcode, 18);
    sViewsWithIds.put(R.id.tv_save_qrcode, 19);
    sViewsWithIds.put(R.id.ll_privacy, 20);
    sViewsWithIds.put(R.id.tv_user_agreement, 21);
    sViewsWithIds.put(R.id.tv_privacy, 22);
    sViewsWithIds.put(R.id.tv_icp_hint, 23);
    sViewsWithIds.put(R.id.tv_copyright, 24);
  }

  public ActivityAboutAppBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root view tree once and returns 25 entries, indexed as set up in
    // sIncludes and sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private ActivityAboutAppBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 1 is the single observable slot that onFieldChange handles as case
    // 0 for the title. Each cast relies on the slot numbers above matching the layout's views.
    super(bindingComponent, root, 1
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[18]
        , (android.view.View) bindings[6]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.RelativeLayout) bindings[5]
        , (com.prinodex.impl_main.databinding.LayoutTitleBinding) bindings[2]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[12]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapping used to locate this view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Registers title as a child binding so it rebinds along with this one.
    setContainedBinding(this.title);
    // Stores this binding on the root view so a later bind on the same root finds this instance.
    setRootTag(root);
    // Runs last because invalidateAll touches title, which is only set by the super call.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-invalidation bit, dropping any title-change bit, then invalidates
        // title so both refresh on the next pass.
        mDirtyFlags = 0x2L;
    }
    title.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending change in the included title counts as pending here too.
    if (title.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist for this layout, so the id and value are ignored and every call returns
    // true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the included title observes the same lifecycle.
    title.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((com.prinodex.impl_main.databinding.LayoutTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(LayoutTitleBinding TitleObj, int fieldId) {
      // Only a change to BR.value marks this binding dirty. Any other field id returns false and
      // leaves the flags alone.
      if (fieldId == BR.value) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clears all flags first. No expressions of its own are evaluated, so the only remaining
      // work is rebinding the title.
      this.mDirtyFlags = 0;
    }
    executeBindingsOn(title);
  }
}
