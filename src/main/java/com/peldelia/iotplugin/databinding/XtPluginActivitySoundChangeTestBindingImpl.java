/*
 * Fills the sound change test binding from an inflated view tree with no variables, includes or
 * expressions. mapBindings collects 15 slots: the root ConstraintLayout at slot 0 and fourteen
 * id-mapped views at 1 to 14. The private constructor hands them to the parent in its parameter
 * order. The dirty flag holds one bit, so binding passes do nothing beyond clearing it.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginActivitySoundChangeTestBindingImpl extends XtPluginActivitySoundChangeTestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, so null tells mapBindings there is nothing to expand.
        sIncludes = null;
        // Slot numbers decide where each view lands in the array. For example, btn_pitch_add goes
        // to 13, and bindings[13] becomes the first parent argument, btnPitchAdd.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_record_start, 1);
        sViewsWithIds.put(R.id.btn_record_stop, 2);
        sViewsWithIds.put(R.id.btn_play, 3);
        sViewsWithIds.put(R.id.btn_stop, 4);
        sViewsWithIds.put(R.id.et_tempo, 5);
        sViewsWithIds.put(R.id.btn_tempo_confirm, 6);
        sViewsWithIds.put(R.id.tv_tempo, 7);
        sViewsWithIds.put(R.id.btn_tempo_add, 8);
        sViewsWithIds.put(R.id.btn_tempo_subtract, 9);
        sViewsWithIds.put(R.id.et_pitch, 10);
        sViewsWithIds.put(R.id.btn_pitch_confirm, 11);
        sViewsWithIds.put(R.id.tv_pitch, 12);
        sViewsWithIds.put(R.id.btn_pitch_add, 13);
        sViewsWithIds.put(R.id.btn_pitch_subtract, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public XtPluginActivitySoundChangeTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 equals the root slot plus the fourteen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private XtPluginActivitySoundChangeTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing here is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[5]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 is the only flag, and it marks the binding as needing one
                // pass.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the bit under the lock, since there are no expressions to evaluate against
        // the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
