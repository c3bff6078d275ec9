/*
 * Concrete binding for setting_dialog_calendar. The static table gives each view id a slot in the
 * array that mapBindings fills, with the root in slot 0, and the private constructor casts the
 * slots in field order for the parent. The layout has no variables or observed fields, so
 * rebinding only clears the dirty flag.
 */
package com.peldania.cp_app_setting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldania.cp_app_setting.R;

public class SettingDialogCalendarBindingImpl extends SettingDialogCalendarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each number must equal the index cast for that view below, bindings[1] to bindings[14].
        // Otherwise a field receives the wrong view or the cast fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_calendar, 1);
        sViewsWithIds.put(R.id.cl_select_time, 2);
        sViewsWithIds.put(R.id.day, 3);
        sViewsWithIds.put(R.id.iv_arrow, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.iv_confirm, 6);
        sViewsWithIds.put(R.id.iv_next_month, 7);
        sViewsWithIds.put(R.id.iv_previous_month, 8);
        sViewsWithIds.put(R.id.rv_week, 9);
        sViewsWithIds.put(R.id.selected, 10);
        sViewsWithIds.put(R.id.start, 11);
        sViewsWithIds.put(R.id.tv_select_time, 12);
        sViewsWithIds.put(R.id.tv_time, 13);
        sViewsWithIds.put(R.id.tv_title_with_close, 14);
    }
    /**
     * Nonzero from the start and set to 1 by invalidateAll in the constructor. A new binding
     * therefore reports pending bindings until executeBindings runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SettingDialogCalendarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 15 slots: the root at 0 plus the 14 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SettingDialogCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.peldania.lib_widget.calendar.SettingCalendarView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root so that a later lookup from that view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock before requestRebind, so both the scheduled pass and
            // hasPendingBindings see it.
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
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind. Clearing the flag makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
