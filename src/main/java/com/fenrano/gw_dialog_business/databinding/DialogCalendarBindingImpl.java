/*
 * Concrete calendar dialog binding that locates each view by id once, at construction, and keeps a
 * single dirty flag for the rebind cycle. No variables are accepted and no field changes are
 * observed, so a rebind only clears the flag and never writes to the views.
 */
package com.fenrano.gw_dialog_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrano.gw_dialog_business.R;

public class DialogCalendarBindingImpl extends DialogCalendarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array built by mapBindings; slot 0 is left for the
        // root, so cl_calendar goes to 1 and tv_title_with_close to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_calendar, 1);
        sViewsWithIds.put(R.id.cl_select_time, 2);
        sViewsWithIds.put(R.id.iv_arrow, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.iv_confirm, 5);
        sViewsWithIds.put(R.id.iv_next_month, 6);
        sViewsWithIds.put(R.id.iv_previous_month, 7);
        sViewsWithIds.put(R.id.rv_week, 8);
        sViewsWithIds.put(R.id.tv_select_time, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.tv_title_with_close, 11);
    }
    /**
     * All bits set until the constructor's invalidateAll narrows it to 1; each later access
     * happens under the object's lock.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogCalendarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 plus the eleven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DialogCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the field type the base class declares; a view of another class would
        // throw ClassCastException here.
        super(bindingComponent, root, 0
            , (com.fenrano.widget_calendar_view.CalendarView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        // Slot 0 is the root; its tag is cleared before setRootTag records this binding on it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing is bound that needs its own flag; requestRebind
            // then asks for executeBindings to run.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag, so hasPendingBindings turns false after a pass.
            mDirtyFlags = 0;
        }
    }
}
