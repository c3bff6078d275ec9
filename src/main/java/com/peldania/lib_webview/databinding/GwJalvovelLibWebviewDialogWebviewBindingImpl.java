/*
 * Concrete binding for the web view dialog layout. The constructor collects the views of an
 * inflated hierarchy into an array, hands the web view and close icon to the parent and keeps the
 * root `ConstraintLayout` itself. The layout declares no variables, so a binding pass does nothing
 * except reset the dirty flag.
 */
package com.peldania.lib_webview.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_webview.R;
import com.peldania.widget_webview.webview.CommonWebView;

public class GwJalvovelLibWebviewDialogWebviewBindingImpl extends GwJalvovelLibWebviewDialogWebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The stored values are array slots: slot 0 is the root, 1 the web view and 2 the close
        // image, which is why `mapBindings` is asked for 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_webview, 1);
        sViewsWithIds.put(R.id.iv_close_dialog, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public GwJalvovelLibWebviewDialogWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GwJalvovelLibWebviewDialogWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CommonWebView) bindings[1]
            , (AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping has read it, then `setRootTag` records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind right after construction.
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
            // True until `executeBindings` clears the mask; a new instance starts with every bit
            // set, so it reports pending.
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
            // With nothing to bind, clearing the flags is the whole pass; it is done under the
            // same lock as `invalidateAll`.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
