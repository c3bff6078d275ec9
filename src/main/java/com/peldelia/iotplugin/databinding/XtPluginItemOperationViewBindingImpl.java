/*
 * Builds the concrete binding for the operation item layout. A static table names the four child
 * views by id, mapBindings collects them with the root into a five-slot array, and the private
 * constructor hands each slot to the matching field of the abstract parent. The layout declares no
 * variables, so the only state is mDirtyFlags: invalidateAll sets it, executeBindings clears it,
 * and hasPendingBindings reads it under the same lock.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView;

public class XtPluginItemOperationViewBindingImpl extends XtPluginItemOperationViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The number stored with each id is the array slot that mapBindings fills with that view.
        // Slot 0 is kept for the root, which is why numbering starts at 1.
        sViewsWithIds.put(R.id.id_btn_layout, 1);
        sViewsWithIds.put(R.id.id_operation_iv, 2);
        sViewsWithIds.put(R.id.id_time_tv, 3);
        sViewsWithIds.put(R.id.id_operation_name_tv, 4);
    }

    public XtPluginItemOperationViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must be one more than the highest slot in sViewsWithIds, otherwise slot 4
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private XtPluginItemOperationViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots must match the table above: for example, id_time_tv was given 3, so
        // bindings[3] is passed as idTimeTv. The root in slot 0 becomes idRootLayout.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (GlideImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.idRootLayout.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // The field initializer set every bit of mDirtyFlags before this body ran. invalidateAll
        // narrows the flags to 0x1 and queues a rebind, so hasPendingBindings reports true until
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // No variables are declared, so nothing is stored, and true is returned for every id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass, because no expressions push values
            // into these views. Afterwards hasPendingBindings returns false until invalidateAll
            // runs again.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
