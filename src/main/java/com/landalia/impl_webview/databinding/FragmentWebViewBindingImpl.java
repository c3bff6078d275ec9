/*
 * Binds a layout whose root is a FrameLayout holding a CommonWebView, a video FrameLayout, a back
 * RelativeLayout and a banner ad container, with no variables or observables. The public
 * constructor has mapBindings walk the root into a five-slot array, with slot 0 for the root and
 * slots 1 to 4 for the ids in sViewsWithIds. The private constructor casts those slots into the
 * parent's fields. The dirty flags are only set and cleared, so a rebind updates no view.
 */
package com.landalia.impl_webview.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_webview.R;

public class FragmentWebViewBindingImpl extends FragmentWebViewBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the bindings array. For example, R.id.fl_video lands in slot
        // 2, which the private constructor casts to FrameLayout.
        sViewsWithIds.put(R.id.cwv_webview, 1);
        sViewsWithIds.put(R.id.fl_video, 2);
        sViewsWithIds.put(R.id.rl_land_back, 3);
        sViewsWithIds.put(R.id.banner_ad_container, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (com.landalia.widget_webview.webview.CommonWebView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, the single bit 0x1 is the only flag; executeBindings sets it
                // back to 0.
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
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set at first; the constructor's invalidateAll narrows this to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
