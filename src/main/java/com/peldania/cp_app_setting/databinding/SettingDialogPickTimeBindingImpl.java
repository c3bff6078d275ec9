/*
 * Concrete binding for the pick-time dialog layout. sViewsWithIds maps each view id to a slot
 * index. The public constructor has mapBindings walk the root tree into an 11-slot array, and the
 * private constructor casts those slots into the superclass fields. No bound variables or
 * expressions are handled, so the dirty-flag cycle does no view updates. In that cycle
 * invalidateAll sets a flag and requests a rebind, and executeBindings clears the flag.
 */
package com.peldania.cp_app_setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldania.cp_app_setting.R;

public class SettingDialogPickTimeBindingImpl extends SettingDialogPickTimeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 10 hold the views that have ids, and slot 0 is left for the root view, so ten
        // entries plus the root give the array size of 11 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_title_with_close, 3);
        sViewsWithIds.put(R.id.iv_confirm, 4);
        sViewsWithIds.put(R.id.cl_hour, 5);
        sViewsWithIds.put(R.id.tv_hour, 6);
        sViewsWithIds.put(R.id.pick_hour, 7);
        sViewsWithIds.put(R.id.cl_min, 8);
        sViewsWithIds.put(R.id.pick_min, 9);
        sViewsWithIds.put(R.id.tv_min, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SettingDialogPickTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 must cover the highest slot index in sViewsWithIds, which is 10, plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SettingDialogPickTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot of the matching id, for example bindings[5] is cl_hour and
        // becomes clHour, and bindings[3] is tv_title_with_close and becomes tvTitleWithClose.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.aigestudio.wheelpicker.WheelPicker) bindings[7]
            , (com.aigestudio.wheelpicker.WheelPicker) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The root ConstraintLayout sits in slot 0 and its tag is cleared once mapping has read
        // it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that later lookups on the same view return this
        // object instead of creating a new one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variable or observable field has its own flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work only while a rebind requested by invalidateAll has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and ignores the value, since no variables are declared.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, because no view values depend on data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
