/*
 * Concrete binding for the smart trust layout that has no variables or expressions, so its bind
 * cycle only tracks one dirty flag. The constructor maps the view tree into a four-slot array and
 * passes slots 1 to 3 to the parent fields. It also clears the root LinearLayout's tag and marks
 * the binding dirty. executeBindings then only clears the flag, because there is nothing to apply.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginFragmentSmartTrustBindingImpl extends XtPluginFragmentSmartTrustBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set so the binding counts as pending even before invalidateAll narrows
     * the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the ids take slots 1 to 3 and the count passed below is 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smart_trust, 1);
        sViewsWithIds.put(R.id.line_terms_of_service, 2);
        sViewsWithIds.put(R.id.event_view, 3);
    }

    public XtPluginFragmentSmartTrustBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private XtPluginFragmentSmartTrustBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 for the local field count, which matches onFieldChange never reacting to
        // anything.
        super(bindingComponent, root, 0
            , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[3]
            , (android.view.View) bindings[2]
            , (com.peldelia.iotplugin.ui.widget.SettingSwitchView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root so that a later bind call on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used. Any nonzero value makes hasPendingBindings return
                // true until executeBindings resets it.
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
        // Returns true for any variable id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
