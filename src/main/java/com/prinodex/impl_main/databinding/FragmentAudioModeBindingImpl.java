/*
 * Builds the audio-mode binding from an inflated view tree and keeps the included title binding in
 * step with it. The constructor maps the views into an array by slot, passes slots 2 and 1 to the
 * base fields, links the title as a child binding and marks everything dirty. One dirty bitmask,
 * guarded by synchronizing on this, records pending work: title changes set bit 0x1, invalidateAll
 * sets 0x2, and executeBindings clears it and then runs the title's pending bindings.
 */
package com.prinodex.impl_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.nordarel.ConstantHolder;

public class FragmentAudioModeBindingImpl extends FragmentAudioModeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 is the included title (the include sits inside slot 0), and
        // slot 2 is the list view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.prinodex.impl_main.R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prinodex.impl_main.R.id.recycle_audio_mode, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentAudioModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree and fills an array of 3 entries, which the private
        // constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAudioModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the title binding observer slot 0, which onFieldChange
        // switches on.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.prinodex.impl_main.databinding.LayoutTitleBinding) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes title a child binding so that its changes reach onFieldChange.
        setContainedBinding(this.title);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones mask is replaced by 0x2 before the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 has no field behind it and only marks the whole binding for a pass.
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
        // Pending work in the included title counts even when this mask is zero.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, yet every id reports true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included title uses the same lifecycle.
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
        // Only a change whose fieldId equals ConstantHolder.value sets bit 0x1 and returns true;
        // any other id returns false and leaves the mask as it was.
        if (fieldId == ConstantHolder.value) {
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
            // Clearing the mask before the title runs means a change raised during that pass sets
            // a fresh bit instead of being wiped out.
            mDirtyFlags = 0;
        }
        // No value is set on this layout's own views; the only work is the title's pending
        // bindings.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
        flag mapping end*/
}
