/*
 * Finds the six id-tagged views of the layout plus its ConstraintLayout root and hands them to the
 * typed fields. There are no variables or included layouts, so the dirty state is a single bit
 * that construction sets and executeBindings clears.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.controlview.DirectionControlView;

public class XtPluginPagePtzBindingImpl extends XtPluginPagePtzBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts. The seven slots are slot 0 for the root and slots 1 to 6 for the
        // views listed by id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes cast in the private constructor; for example,
        // barrier_control_start at 2 becomes the barrierControlStart argument.
        sViewsWithIds.put(R.id.id_direction_control_view, 1);
        sViewsWithIds.put(R.id.barrier_control_start, 2);
        sViewsWithIds.put(R.id.barrier_control_end, 3);
        sViewsWithIds.put(R.id.check_ptz, 4);
        sViewsWithIds.put(R.id.id_speaker_iv_layout, 5);
        sViewsWithIds.put(R.id.cbx_onekey_check, 6);
    }
    @NonNull
    private final ConstraintLayout boundView0;

    public XtPluginPagePtzBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private XtPluginPagePtzBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots means nothing observable is tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (Barrier) bindings[3]
            , (Barrier) bindings[2]
            , (AppCompatCheckBox) bindings[6]
            , (LinearLayout) bindings[4]
            , (DirectionControlView) bindings[1]
            , (FrameLayout) bindings[5]
            );
        // The root is kept as boundView0 only so its marker tag can be cleared before setRootTag
        // stores this binding on it.
        this.boundView0 = (ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the single flag. hasPendingBindings stays true until executeBindings
                // sets the flags back to zero.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
