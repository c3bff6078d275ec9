/*
 * Binds the storage layout: a root FrameLayout holding a ConstraintLayout, which contains three
 * included card layouts and a scroll view. The static tables tell mapBindings to fill six slots
 * and to create a binding for each include. The three child bindings are treated as observable
 * local fields, with dirty bits 0 to 2, while bit 3 marks this binding itself. invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each act on this binding and then on
 * all three children, so the tree updates as one unit.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.BR;
import com.peldelia.iotplugin.R;

public class XtPluginFragmentStorageBindingImpl extends XtPluginFragmentStorageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    static {
        // The table is sized to the full six slots. setIncludes(1, ...) declares that the three
        // includes sit inside slot 1, the ConstraintLayout, and receive bindings for the listed
        // layouts in slots 2, 3 and 4. The three arrays must stay aligned index by index.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[] {"xt_plugin_view_tf_card_empty", "xt_plugin_view_tf_card_error", "xt_plugin_view_tf_card_info"},
                new int[] {2, 3, 4},
                new int[] {R.layout.xt_plugin_view_tf_card_empty, R.layout.xt_plugin_view_tf_card_error,
                R.layout.xt_plugin_view_tf_card_info});
        sViewsWithIds = new SparseIntArray();
        // The six slots are the root 0, the container 1, the includes 2 to 4 and id_content_layout
        // 5.
        sViewsWithIds.put(R.id.id_content_layout, 5);
    }

    public XtPluginFragmentStorageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private XtPluginFragmentStorageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 local fields because each included binding is observed under an id: 0 for
        // viewInfo, 1 for viewEmpty and 2 for viewError, as the flag mapping below records.
        super(bindingComponent, root, 3
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (com.peldelia.iotplugin.databinding.XtPluginViewTfCardEmptyBinding) bindings[2]
            , (com.peldelia.iotplugin.databinding.XtPluginViewTfCardErrorBinding) bindings[3]
            , (com.peldelia.iotplugin.databinding.XtPluginViewTfCardInfoBinding) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links each child to this parent, so a child's rebind requests run as part of this
        // binding's pass.
        setContainedBinding(this.viewEmpty);
        setContainedBinding(this.viewError);
        setContainedBinding(this.viewInfo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 3, this binding's own flag. Children are invalidated directly
                // below instead of through their bits.
                mDirtyFlags = 0x8L;
        }
        viewEmpty.invalidateAll();
        viewError.invalidateAll();
        viewInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero. Any child with pending work still
        // makes the whole binding pending.
        if (viewEmpty.hasPendingBindings()) {
            return true;
        }
        if (viewError.hasPendingBindings()) {
            return true;
        }
        if (viewInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags before running the children, so a change raised during their pass
            // sets bits again rather than being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewEmpty);
        executeBindingsOn(viewError);
        executeBindingsOn(viewInfo);
    }
    /**
     * Although declared below the methods, this initializer runs before the constructor body. The
     * flags are therefore all set until invalidateAll reduces them to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewInfo
        flag 1 (0x2L): viewEmpty
        flag 2 (0x4L): viewError
        flag 3 (0x8L): null
    flag mapping end*/
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to each child so that observers in the included layouts use the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        viewEmpty.setLifecycleOwner(lifecycleOwner);
        viewError.setLifecycleOwner(lifecycleOwner);
        viewInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the flag mapping: 0 is viewInfo, 1 is viewEmpty and 2 is viewError.
        // Any other id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewInfo((com.peldelia.iotplugin.databinding.XtPluginViewTfCardInfoBinding) object, fieldId);
            case 1 :
                return onChangeViewEmpty((com.peldelia.iotplugin.databinding.XtPluginViewTfCardEmptyBinding) object, fieldId);
            case 2 :
                return onChangeViewError((com.peldelia.iotplugin.databinding.XtPluginViewTfCardErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewInfo(XtPluginViewTfCardInfoBinding object, int fieldId) {
        // Only a whole-object change (BR._all) counts. For example, a change from viewEmpty sets
        // bit 0x2 and returns true to request a rebind, while any other fieldId returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewEmpty(XtPluginViewTfCardEmptyBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewError(XtPluginViewTfCardErrorBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
