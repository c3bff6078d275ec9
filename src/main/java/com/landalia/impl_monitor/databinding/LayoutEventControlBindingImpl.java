/*
 * Concrete binding for the event control layout, whose only live part is the included title
 * binding. The constructor maps eleven slots, registers the title as a contained child and marks
 * everything dirty. Invalidation, pending checks, the lifecycle owner and each binding pass are
 * forwarded to that child. A whole-object change reported by the child sets a dirty bit here, so
 * the next pass runs the child again.
 */
package com.landalia.impl_monitor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.landalia.impl_monitor.BR;
import com.landalia.impl_monitor.R;

public class LayoutEventControlBindingImpl extends LayoutEventControlBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the included title (inside cl_full_title, slot 3), slots 2 to 10 the views by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The three arrays must stay in step, with one entry per included layout: the tag name,
        // the slot that receives the binding, and the layout id.
        sIncludes.setIncludes(3,
            new String[] {"layout_title_center"},
            new int[] {1},
            new int[] {R.layout.layout_title_center});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_change_event, 2);
        sViewsWithIds.put(R.id.cl_full_title, 3);
        sViewsWithIds.put(R.id.cl_pic_bottom_bg, 4);
        sViewsWithIds.put(R.id.iv_download_event, 5);
        sViewsWithIds.put(R.id.iv_full_pic_event, 6);
        sViewsWithIds.put(R.id.iv_next_event, 7);
        sViewsWithIds.put(R.id.iv_previous_event, 8);
        sViewsWithIds.put(R.id.iv_quit_full, 9);
        sViewsWithIds.put(R.id.tv_to_monitor, 10);
    }
    /**
     * Bit 0x1 marks a change reported by the title binding and bit 0x2 a full invalidation. The
     * value starts with every bit set and is only read and written under this object's monitor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutEventControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots hold the root, the include and nine id-mapped views. The count must be one
        // more than the highest index used in sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LayoutEventControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included title binding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.landalia.impl_monitor.databinding.LayoutTitleCenterBinding) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Makes the title binding send its rebind requests to this binding, so both bind in the
        // same pass rather than separately.
        setContainedBinding(this.viewTitleCenter);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also refreshes the included title.
        viewTitleCenter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because executeBindings runs the child
        // as well.
        if (viewTitleCenter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so that the included title observes data against the same lifecycle as this
        // binding.
        viewTitleCenter.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeViewTitleCenter(LayoutTitleCenterBinding viewTitleCenter, int fieldId) {
        // Only whole-object change notifications from the title are recorded. Any specific field
        // id returns false, so no rebind is requested for it. Example: flags at 0x0 plus a BR._all
        // change gives 0x1, and hasPendingBindings then returns true.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included title, the single field counted in the parent
            // constructor call.
            case 0 :
                return onChangeViewTitleCenter((LayoutTitleCenterBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared first. The title binding then runs its own pending bindings, if it
            // has any, within this pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTitleCenter);
    }
}
