/*
 * Fills the fragment_shopping_mall binding from an array of five slots. Slot 0 is the root, and
 * slots 1 to 4 are the views that the layout ids map to. The layout has no variables, so the dirty
 * flag is the only state it tracks. The constructor's invalidateAll sets the flag to 1 and
 * requests a rebind, hasPendingBindings reports whether it is set, and executeBindings clears it.
 * Each flag access happens inside synchronized(this).
 */
package com.landalia.impl_webview.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_webview.R;

public class FragmentShoppingMallBindingImpl extends FragmentShoppingMallBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids map to array indexes: iv_back 1, iv_refresh 2, mPtrFrame 3 and web_shopping_mall
        // 4. The private constructor casts the slots in this order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_refresh, 2);
        sViewsWithIds.put(R.id.mPtrFrame, 3);
        sViewsWithIds.put(R.id.web_shopping_mall, 4);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentShoppingMallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentShoppingMallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (in.srain.cube.views.ptr.PtrFrameLayout) bindings[3]
            , (com.web.library.groups.webviewsdk.core.WMWebView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        // Marks the root as belonging to this binding after its own tag was cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty, so the requested rebind runs executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag ends the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
}
