/*
 * Fills the open-guard widget binding's ten view fields from the inflated root and binds no data.
 * The constructor maps every listed id to a slot, casts each slot to the field's view type, passes
 * them up in order, ties the binding to the root and schedules one rebind. Because there are no
 * variables or observed fields, the rebind only clears the dirty flag. hasPendingBindings reports
 * true just until that happens.
 */
package com.fenrano.widget_gw_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R;

public class WidgetOpenGuardViewBindingImpl extends WidgetOpenGuardViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to a slot in the bindings array. Slot 0 is the root, so ids take slots
        // 1 to 10, and the order must match the casts in the private constructor or a view would
        // land in the wrong field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_open, 1);
        sViewsWithIds.put(R.id.btn_open_cloud, 2);
        sViewsWithIds.put(R.id.cl_no_message, 3);
        sViewsWithIds.put(R.id.cl_open_cloud_save, 4);
        sViewsWithIds.put(R.id.cl_open_guard, 5);
        sViewsWithIds.put(R.id.iv_guard, 6);
        sViewsWithIds.put(R.id.iv_no_message, 7);
        sViewsWithIds.put(R.id.tv_cloud_tip, 8);
        sViewsWithIds.put(R.id.tv_guard, 9);
        sViewsWithIds.put(R.id.tv_no_message, 10);
    }
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 1; executeBindings
     * clears it to zero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WidgetOpenGuardViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the length of the bindings array: the root plus the ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private WidgetOpenGuardViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must agree with the view classes in the layout: slots 3 to 5 are
        // ConstraintLayouts, and 7 and 10 are the AppCompat types.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        // The root's tag is cleared first, and then this binding is stored on the root view so
        // that it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables here, so every id is declined with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
