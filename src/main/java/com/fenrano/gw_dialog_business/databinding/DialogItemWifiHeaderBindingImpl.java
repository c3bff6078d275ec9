/*
 * Maps the LinearLayout root and its one id-tagged title view into the abstract binding's field,
 * then tracks only whether a rebind is pending. Construction fills a two-slot array (slot 0 the
 * root, slot 1 the title) and hands the title to the superclass. It then tags the root and calls
 * invalidateAll, which schedules executeBindings. The class holds no variables or expressions, so
 * executeBindings only clears the dirty flag.
 */
package com.fenrano.gw_dialog_business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrano.gw_dialog_business.R_2;

public class DialogItemWifiHeaderBindingImpl extends DialogItemWifiHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The value 1 is the array slot that mapBindings fills with this view, and it must match
        // the bindings[1] cast below.
        sViewsWithIds.put(R_2.id.tv_header_title, 1);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public DialogItemWifiHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 covers the root in slot 0 plus the one entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogItemWifiHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from the root. setRootTag then records this binding
        // on the root view so it can be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, because it leads to executeBindings being
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough to mark a pending rebind, since any nonzero value makes
                // hasPendingBindings return true.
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
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so a rebind just resets the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as handled while discarding the value, because nothing here
        // stores variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are watched and a change never
        // requests a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
