/*
 * Concrete binding for the multi-function layout. Its public constructor asks mapBindings for
 * sixteen slots, slot 0 for the root FrameLayout and slots 1 to 15 for the ids listed in
 * sViewsWithIds, and the private constructor then casts each slot into the matching parent field.
 * The layout has no variables or observable fields, so the only state is a dirty flag,
 * synchronized on this, that invalidateAll sets and schedules, hasPendingBindings reads, and
 * executeBindings clears without touching any view.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginActivityMultiFunctionBindingImpl extends XtPluginActivityMultiFunctionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each entry pairs a view id with its array slot; the slot count passed to mapBindings
        // must cover the highest slot, here 15 + 1 = 16.
        sViewsWithIds.put(R.id.id_root_layout, 1);
        sViewsWithIds.put(R.id.iv_function, 2);
        sViewsWithIds.put(R.id.tv_function_name, 3);
        sViewsWithIds.put(R.id.tv_function_desc, 4);
        sViewsWithIds.put(R.id.cl_call, 5);
        sViewsWithIds.put(R.id.iv_call, 6);
        sViewsWithIds.put(R.id.tv_call, 7);
        sViewsWithIds.put(R.id.iv_call_select, 8);
        sViewsWithIds.put(R.id.cl_close_over, 9);
        sViewsWithIds.put(R.id.iv_close_over, 10);
        sViewsWithIds.put(R.id.tv_close_over, 11);
        sViewsWithIds.put(R.id.iv_close_over_select, 12);
        sViewsWithIds.put(R.id.id_title_layout, 13);
        sViewsWithIds.put(R.id.iv_back, 14);
        sViewsWithIds.put(R.id.iv_confirm, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public XtPluginActivityMultiFunctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private XtPluginActivityMultiFunctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order: clCall comes
        // first and reads slot 5, the slot cl_call received above. Each cast must match the view
        // type in the layout or it throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The root FrameLayout is kept only in this private field; clearing its tag lets
        // setRootTag record this binding on the view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value, so a new binding reports pending work
                // until executeBindings has run once.
                mDirtyFlags = 1L;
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
