/*
 * Binds the recycler layout: the constructor gathers the root ConstraintLayout, the RecyclerView
 * and an included title binding into a three-slot array and registers the title as a child.
 * invalidateAll sets bit 0x2 and invalidates the title. onChangeTitle ORs in 0x1 when the title
 * reports BR.value. executeBindings clears the mask before running the title's pending bindings.
 */
package com.prinodex.impl_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import binding.BR;

import com.prinodex.impl_main.R;

public class LayoutRecyclerBindingImpl extends LayoutRecyclerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // The size 3 matches the mapBindings array; slot 0, the root, includes layout_title, and
        // its binding lands in slot 1.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {R.layout.layout_title});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.rv_recycler, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutRecyclerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private LayoutRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the title binding is the only observed field, with local id 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.prinodex.impl_main.databinding.LayoutTitleBinding) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Marks this binding as the title's container, so rebind requests from the title are
        // handled by this binding.
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is separate from the 0x1 bit that onChangeTitle sets; either nonzero value
                // makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the included title is dirty.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                // Returns true for every id, though nothing is stored.
                return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.prinodex.impl_main.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.prinodex.impl_main.databinding.LayoutTitleBinding Title, int fieldId) {
        // Only a BR.value change sets bit 0x1; any other field id returns false and leaves the
        // mask unchanged.
        if (fieldId == BR.value) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the title runs, so a BR.value change raised during it marks
        // this binding dirty again.
        androidx.databinding.ViewDataBinding.executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
