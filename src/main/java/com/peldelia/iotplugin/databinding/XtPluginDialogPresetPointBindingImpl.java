/*
 * Binds the preset point dialog layout. A static table assigns each view with an id a slot from 1
 * to 10, mapBindings fills an 11-element array from the inflated tree, and the constructor passes
 * those views to the abstract parent in its parameter order. A single dirty flag under the
 * instance lock tracks whether a rebind is pending. No variables or observable fields exist, so
 * executeBindings only clears that flag.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldelia.iotplugin.R;

public class XtPluginDialogPresetPointBindingImpl extends XtPluginDialogPresetPointBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root element, so ten ids take slots 1 to 10 and give the array
        // size 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_root_layout, 1);
        sViewsWithIds.put(R.id.rl_top_title_layout, 2);
        sViewsWithIds.put(R.id.id_close_iv, 3);
        sViewsWithIds.put(R.id.dual_title_layout, 4);
        sViewsWithIds.put(R.id.center_v_guideline, 5);
        sViewsWithIds.put(R.id.ptz_tv, 6);
        sViewsWithIds.put(R.id.ptz_line_view, 7);
        sViewsWithIds.put(R.id.pp_tv, 8);
        sViewsWithIds.put(R.id.pp_line_view, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public XtPluginDialogPresetPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size must be the highest slot plus one. If a new id were mapped to 11 without
        // raising this count, its view would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private XtPluginDialogPresetPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the alphabetical parameter order of the parent constructor. For
        // example, centerVGuideline is passed first and comes from slot 5, because
        // R.id.center_v_guideline is mapped to 5 above. The 0 tells ViewDataBinding that no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag left on the root element after mapBindings has used it, and
        // setRootTag then tags the view with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and queues the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the only pending state is whether a pass has run since
                // the last invalidation.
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
            // Reports every variable id as accepted without storing anything, since this class
            // keeps no variable fields.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no change in an observed field requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate. The reset is done under the same monitor as
            // invalidateAll so that the two cannot interleave on the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
