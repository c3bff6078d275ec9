/*
 * Concrete binding for the permissions dialog. The public constructor runs mapBindings to fill an
 * 8-slot array, with slot 0 as the root LinearLayout and slots 1 to 7 as the views listed in
 * sViewsWithIds. The private constructor casts each slot into the parent's fields. With no
 * variables declared, a binding pass only clears the dirty flag that invalidateAll sets.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldelia.iotplugin.R;

public class XtPluginDialogPermissionsBindingImpl extends XtPluginDialogPermissionsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here must match the indices the private constructor casts. For example,
        // tx_title is slot 2 and arrives as txTitle.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_title_layout, 1);
        sViewsWithIds.put(R.id.tx_title, 2);
        sViewsWithIds.put(R.id.id_top_view, 3);
        sViewsWithIds.put(R.id.tx_content, 4);
        sViewsWithIds.put(R.id.tx_left, 5);
        sViewsWithIds.put(R.id.id_line_view, 6);
        sViewsWithIds.put(R.id.tx_right, 7);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public XtPluginDialogPermissionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are the root plus seven views with ids. There are no included layouts, so
        // sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private XtPluginDialogPermissionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing this tag and then calling setRootTag stores this binding as the root view's
        // tag, where later lookups on the view find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks a pending pass right after construction, so hasPendingBindings starts out true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because any non-zero value counts as pending.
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
            // The whole pass is clearing the flag under the lock, so hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
