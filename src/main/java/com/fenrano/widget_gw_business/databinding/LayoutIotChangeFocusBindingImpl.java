/*
 * Fills the abstract binding for layout_iot_change_focus. The static table maps each view id to a
 * slot, and mapBindings walks the inflated tree into a 14-slot array. The private constructor then
 * casts slots 1 to 13 into the parent's fields. The layout declares no variables or observed
 * fields, so the rebind cycle only tracks a dirty flag: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it, all under the instance
 * lock.
 */
package com.fenrano.widget_gw_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R;

public class LayoutIotChangeFocusBindingImpl extends LayoutIotChangeFocusBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.direction_view, 1);
        sViewsWithIds.put(R.id.iv_add_focus, 2);
        sViewsWithIds.put(R.id.iv_add_zoom, 3);
        sViewsWithIds.put(R.id.iv_focus_add_bg, 4);
        sViewsWithIds.put(R.id.iv_focus_left_bg, 5);
        sViewsWithIds.put(R.id.iv_focus_reduce_bg, 6);
        sViewsWithIds.put(R.id.iv_focus_right_bg, 7);
        sViewsWithIds.put(R.id.iv_reduce_focus, 8);
        sViewsWithIds.put(R.id.iv_reduce_zoom, 9);
        sViewsWithIds.put(R.id.iv_zoom_add_bg, 10);
        sViewsWithIds.put(R.id.iv_zoom_reduce_bg, 11);
        sViewsWithIds.put(R.id.tv_focus, 12);
        sViewsWithIds.put(R.id.tv_zoom, 13);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll narrows the
     * flags to a single bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutIotChangeFocusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 14 slots: the root in slot 0 plus the 13 ids listed in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private LayoutIotChangeFocusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since nothing in this layout is observed. Each cast must
        // match the view type declared in the layout for that id, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.landalia.direction_control.DirectionControlView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        ((View) bindings[0]).setTag(null);
        // Clears the layout tag on slot 0, the root, and stores this binding on it instead, so
        // DataBindingUtil.getBinding on the root returns this instance.
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough here, because there are no variables that need separate
            // flags.
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind was requested and has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The whole rebind is clearing the flag, because there are no expressions to apply to
            // the views.
            mDirtyFlags = 0;
        }
    }
}
