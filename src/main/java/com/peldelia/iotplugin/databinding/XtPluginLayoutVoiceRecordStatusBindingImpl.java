/*
 * Concrete binding for the voice-record status layout. It maps the inflated tree into an array,
 * hands the typed views to the abstract parent, and keeps a dirty flag that marks pending work.
 * The layout declares no variables and no observed fields, so setVariable accepts any id,
 * onFieldChange never reports a change, and executeBindings only clears the flag. The constructor
 * calls invalidateAll, so a fresh binding reports pending work until executeBindings runs.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.RecordingButton;

public class XtPluginLayoutVoiceRecordStatusBindingImpl extends XtPluginLayoutVoiceRecordStatusBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Index 0 is reserved for the root view. Ids 1 to 7 give each named child its slot in the
        // array that mapBindings fills.
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.iv_cancel, 3);
        sViewsWithIds.put(R.id.btn_record, 4);
        sViewsWithIds.put(R.id.tv_time_count_down, 5);
        sViewsWithIds.put(R.id.tv_second_unit, 6);
        sViewsWithIds.put(R.id.group_count_down, 7);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts at -1, with all bits set. The constructor's invalidateAll narrows it to 1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public XtPluginLayoutVoiceRecordStatusBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array size of 8 covers the root at index 0 plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private XtPluginLayoutVoiceRecordStatusBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Each slot is cast back to the widget type the parent expects. If sViewsWithIds and these
        // indices disagree, a ClassCastException is thrown here.
        super(bindingComponent, root, 0, (RecordingButton) bindings[4], (Group) bindings[7], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[5]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag before setRootTag tags root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, so the rebind it requests sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        // Called outside the lock, so the scheduling work does not hold this object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (this.mDirtyFlags != 0)
                return true;
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is reported as handled and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag. No values are written to any view.
            this.mDirtyFlags = 0;
        }
    }
}
