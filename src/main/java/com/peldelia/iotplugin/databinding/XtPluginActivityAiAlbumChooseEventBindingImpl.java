/*
 * Binds the views of the album choose-event screen layout. A static table maps seven view ids to
 * slots in the array that mapBindings fills from the inflated tree, and the constructors pass
 * those slots to the superclass fields. No data is bound, so the dirty-flag cycle only sets bit 0
 * in invalidateAll and clears it in executeBindings.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginActivityAiAlbumChooseEventBindingImpl extends XtPluginActivityAiAlbumChooseEventBinding  {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is not in this table because it is the root LinearLayout, which the private
        // constructor reads as bindings[0]. Slots 1 to 7 plus the root give the array size of 8
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_content_layout, 1);
        sViewsWithIds.put(R.id.id_rv, 2);
        sViewsWithIds.put(R.id.id_choose_iv, 3);
        sViewsWithIds.put(R.id.id_choose_tv, 4);
        sViewsWithIds.put(R.id.id_guideline, 5);
        sViewsWithIds.put(R.id.id_del_iv, 6);
        sViewsWithIds.put(R.id.id_del_tv, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public XtPluginActivityAiAlbumChooseEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 must stay one more than the highest slot in sViewsWithIds, or the casts in the
        // private constructor would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private XtPluginActivityAiAlbumChooseEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 0 tells the base class that this binding observes no local fields, so onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's own tag is cleared first, then setRootTag attaches this binding to root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so hasPendingBindings returns true from here until
                // executeBindings runs.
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing the bindings only resets the
            // flags to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
