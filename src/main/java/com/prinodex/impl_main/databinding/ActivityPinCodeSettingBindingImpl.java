/*
 * Finds every view of the pin code setting layout once and hands the views to the parent
 * constructor. It keeps a dirty-flag word that says whether a binding pass is pending. No
 * variables are stored and executeBindings sets no view values, so a pass only clears the flags
 * and lets the included title binding run its own work. Invalidation, pending checks and the
 * lifecycle owner are also forwarded to title. A change reported for local field 0, the title,
 * sets flag 0x1, while invalidateAll sets flag 0x2.
 */
package com.prinodex.impl_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;
import com.prinodex.impl_main.R;

import app.nordarel.ConstantHolder;

public class ActivityPinCodeSettingBindingImpl extends ActivityPinCodeSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots match the array built by mapBindings. The include entry says that inside
        // the view in slot 0, the root, the layout tagged layout_title is bound with
        // R.layout.layout_title and its binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {R.layout.layout_title});
        // Views with ids take slots 2 to 15, so ll_old_passwd ends up in bindings[2] and ll_tip in
        // bindings[15].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_old_passwd, 2);
        sViewsWithIds.put(R.id.pil_old_passwd, 3);
        sViewsWithIds.put(R.id.tv_forget_pwd, 4);
        sViewsWithIds.put(R.id.pil_new_passwd, 5);
        sViewsWithIds.put(R.id.ll_pwd_level, 6);
        sViewsWithIds.put(R.id.ll_v_level, 7);
        sViewsWithIds.put(R.id.v_low, 8);
        sViewsWithIds.put(R.id.v_middle, 9);
        sViewsWithIds.put(R.id.v_high, 10);
        sViewsWithIds.put(R.id.tv_pwd_level, 11);
        sViewsWithIds.put(R.id.pil_confirm_new_passwd, 12);
        sViewsWithIds.put(R.id.tv_new_pwd_not_same, 13);
        sViewsWithIds.put(R.id.tv_submit, 14);
        sViewsWithIds.put(R.id.ll_tip, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityPinCodeSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 covers slot 0 for the root, slot 1 for title and the fourteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityPinCodeSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observed local field 0 for title. Arguments are picked by slot, not in
        // slot order: for example, pilConfirmNewPasswd takes bindings[12] because
        // pil_confirm_new_passwd was mapped to 12.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (com.landalia.account.widget.PasswordInputLayout) bindings[12]
            , (com.landalia.account.widget.PasswordInputLayout) bindings[5]
            , (com.landalia.account.widget.PasswordInputLayout) bindings[3]
            , (com.prinodex.impl_main.databinding.LayoutTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root layout carried from inflation, which mapBindings has already
        // consumed.
        this.rootLayout.setTag(null);
        // Registers title as a child of this binding, so its rebinds are handled through this
        // binding.
        setContainedBinding(this.title);
        // Tags the root with this binding, so a later bind on the same view finds this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x2 rather than OR-ing it in, which drops a pending 0x1 title flag. Title is
        // invalidated directly instead, and requestRebind schedules the pass.
        synchronized(this) {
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
        // Pending work is reported if this binding's flags are nonzero or if title still has
        // bindings of its own to run.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports success for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, which holds title, is handled; any other id returns false, meaning
        // no change was recorded.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.prinodex.impl_main.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.prinodex.impl_main.databinding.LayoutTitleBinding TitleObj, int fieldId) {
        // Only a fieldId equal to ConstantHolder.value sets flag 0x1 and returns true; any other
        // field id is ignored.
        if (fieldId == ConstantHolder.value) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // Flags are cleared under the lock before title runs, so a change reported during that run
        // sets a fresh flag instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
