/*
 * Concrete binding for fragment_keyboard_new: it locates seventeen views by id and four included
 * layouts, each with a child binding, then stores itself on the root. The four children are kept
 * in step by forwarding invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner
 * to each one, always in the order layoutBuyCloud, layoutFunction, layoutSearchLoading, title.
 * There are no variables or observed fields, so a rebind only clears this binding's flag and runs
 * the children's pending bindings.
 */
package com.prinodex.impl_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.prinodex.impl_main.R;

public class FragmentKeyboardNewBindingImpl extends FragmentKeyboardNewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 22 slots; the four includes sit under the root (slot 0) and take slots 6,
        // 7, 8 and 14, which is why those slot numbers are missing from sViewsWithIds below.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, new String[] {"bar_keyboard_buy_cloud", "layout_keyboard_function", "layout_search_loading", "layout_title"},
            new int[] {6, 7, 8, 14},
            new int[] {R.layout.bar_keyboard_buy_cloud, R.layout.layout_keyboard_function, R.layout.layout_search_loading, R.layout.layout_title});
        // Plain views found by id; together with the includes and the root they fill slots 0 to 21
        // with no gaps.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anim_snap, 1);
        sViewsWithIds.put(R.id.cl_delete, 2);
        sViewsWithIds.put(R.id.cl_select_all, 3);
        sViewsWithIds.put(R.id.iv_delete, 4);
        sViewsWithIds.put(R.id.iv_select_all, 5);
        sViewsWithIds.put(R.id.list_allarm, 9);
        sViewsWithIds.put(R.id.ll_select, 10);
        sViewsWithIds.put(R.id.mPtrFrame, 11);
        sViewsWithIds.put(R.id.ptr_frame_guard, 12);
        sViewsWithIds.put(R.id.refresh, 13);
        sViewsWithIds.put(R.id.title_view, 15);
        sViewsWithIds.put(R.id.tv_delete, 16);
        sViewsWithIds.put(R.id.tv_download, 17);
        sViewsWithIds.put(R.id.tv_iis_generate, 18);
        sViewsWithIds.put(R.id.tv_iis_search_size, 19);
        sViewsWithIds.put(R.id.view_img_video, 20);
        sViewsWithIds.put(R.id.view_open_guard, 21);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the single
     * 0x10 bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentKeyboardNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root, 17 views found by id and 4 included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentKeyboardNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4, one per included binding; each cast below must match the type of
        // the view in its slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 4
            , (com.landalia.snap_anim.SnapAnimView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.prinodex.impl_main.databinding.BarKeyboardBuyCloudBinding) bindings[6]
            , (com.prinodex.impl_main.databinding.LayoutKeyboardFunctionBinding) bindings[7]
            , (com.prinodex.impl_main.databinding.LayoutSearchLoadingBinding) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (in.srain.cube.views.ptr.PtrFrameLayout) bindings[11]
            , (in.srain.cube.views.ptr.PtrFrameLayout) bindings[12]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
            , (com.prinodex.impl_main.databinding.LayoutTitleBinding) bindings[14]
            , (com.landalia.smart_guard.view.KeyboardTitleView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.landalia.smart_guard.view.KeyBoardImageOrVideoView) bindings[20]
            , (com.landalia.widget_open_guard_view.KeyBoardOpenGuardView) bindings[21]
            );
        ((View) bindings[0]).setTag(null);
        // Each child is registered so its rebind requests go through this binding instead of being
        // scheduled on their own.
        setContainedBinding(this.layoutBuyCloud);
        setContainedBinding(this.layoutFunction);
        setContainedBinding(this.layoutSearchLoading);
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 sits one place past the four local field bits, 0x1 to 0x8.
            mDirtyFlags = 0x10L;
        }
        // Every child is invalidated before the rebind is requested, so the coming pass finds all
        // of them dirty.
        layoutBuyCloud.invalidateAll();
        layoutFunction.invalidateAll();
        layoutSearchLoading.invalidateAll();
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Stops at the first child that reports pending work; later children are not queried.
        return layoutBuyCloud.hasPendingBindings() || layoutFunction.hasPendingBindings() || layoutSearchLoading.hasPendingBindings() || title.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Super first records the owner on this binding, then each child gets the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        layoutBuyCloud.setLifecycleOwner(lifecycleOwner);
        layoutFunction.setLifecycleOwner(lifecycleOwner);
        layoutSearchLoading.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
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
        // Children execute in the order they were registered, after this binding's flag is
        // cleared.
        executeBindingsOn(layoutBuyCloud);
        executeBindingsOn(layoutFunction);
        executeBindingsOn(layoutSearchLoading);
        executeBindingsOn(title);
    }
}
