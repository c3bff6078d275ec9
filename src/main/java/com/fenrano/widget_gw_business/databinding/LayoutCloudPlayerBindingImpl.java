/*
 * Concrete binding for the cloud player layout that also drives two included guide layouts.
 * mapBindings fills a 21-slot array: the root at slot 0, the two includes at slots 16 and 17 from
 * sIncludes, and the id-bearing views at the remaining slots from sViewsWithIds. The constructor
 * casts each slot into the superclass field order. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on both included bindings, so the nested
 * layouts rebind and follow the lifecycle together with this one.
 */
package com.fenrano.widget_gw_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenrano.widget_gw_business.R;

public class LayoutCloudPlayerBindingImpl extends LayoutCloudPlayerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 slots, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Index 0 is the root layout that holds the two includes. They fill slots 16 and 17, so
        // the id map skips those numbers.
        sIncludes.setIncludes(0, new String[] {"layout_land_four_guide", "layout_land_guide"},
            new int[] {16, 17},
            new int[] {R.layout.layout_land_four_guide, R.layout.layout_land_guide});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_first_view, 1);
        sViewsWithIds.put(R.id.cl_fourth_view, 2);
        sViewsWithIds.put(R.id.cl_line, 3);
        sViewsWithIds.put(R.id.cl_second_view, 4);
        sViewsWithIds.put(R.id.cl_third_view, 5);
        sViewsWithIds.put(R.id.container1, 6);
        sViewsWithIds.put(R.id.container2, 7);
        sViewsWithIds.put(R.id.container3, 8);
        sViewsWithIds.put(R.id.container4, 9);
        sViewsWithIds.put(R.id.fl_parent, 10);
        sViewsWithIds.put(R.id.ib_land0_layout_back, 11);
        sViewsWithIds.put(R.id.iv_top_bottom_change, 12);
        sViewsWithIds.put(R.id.iv_top_bottom_change_left, 13);
        sViewsWithIds.put(R.id.iv_top_center_change, 14);
        sViewsWithIds.put(R.id.land_video_parent, 15);
        // Numbering resumes at 18 after the include slots.
        sViewsWithIds.put(R.id.line_view, 18);
        sViewsWithIds.put(R.id.tv_device_pts, 19);
        sViewsWithIds.put(R.id.video_parent, 20);
    }
    /**
     * All bits are set at first, so the binding counts as pending before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutCloudPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private LayoutCloudPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2, against 0 in the other bindings here, yet onFieldChange
        // still reports no change for any field.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[15]
            , (com.fenrano.widget_gw_business.databinding.LayoutLandFourGuideBinding) bindings[16]
            , (com.fenrano.widget_gw_business.databinding.LayoutLandGuideBinding) bindings[17]
            , (android.view.View) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.FrameLayout) bindings[20]
            );
        ((View) bindings[0]).setTag(null);
        // Registers each included binding as a child of this one.
        setContainedBinding(this.layoutLandFourVideoGuide);
        setContainedBinding(this.layoutLandVideoGuide);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks this binding as pending, and the included bindings are
            // invalidated too so they rebind in the same pass.
            mDirtyFlags = 0x4L;
        }
        layoutLandFourVideoGuide.invalidateAll();
        layoutLandVideoGuide.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or either include still has work.
        return layoutLandFourVideoGuide.hasPendingBindings() || layoutLandVideoGuide.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layouts get the same owner, so anything they observe follows this
        // lifecycle.
        layoutLandFourVideoGuide.setLifecycleOwner(lifecycleOwner);
        layoutLandVideoGuide.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the pending work of each included binding within this pass, after clearing this
        // binding's flags.
        executeBindingsOn(layoutLandFourVideoGuide);
        executeBindingsOn(layoutLandVideoGuide);
    }
}
