/*
 * Concrete binding for dialog_pin_code_setting. A static table assigns the camera image, device id
 * text and the two action texts slots 1 to 4, matching the parent's parameter order, in the array
 * mapBindings fills from the root; slot 0 is the root LinearLayout. The constructor casts each
 * slot into its field. The dirty flag only notes a pending rebind: invalidateAll sets it to 1 and
 * requests a rebind, and executeBindings sets it back to 0.
 */
package com.landalia.impl_monitor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public class DialogPinCodeSettingBindingImpl extends DialogPinCodeSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are mapBindings slots; the size 5 passed below must exceed the top slot, 4.
        sViewsWithIds.put(R.id.iv_camera, 1);
        sViewsWithIds.put(R.id.tv_dev_id, 2);
        sViewsWithIds.put(R.id.tv_later, 3);
        sViewsWithIds.put(R.id.tv_to_setting, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogPinCodeSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogPinCodeSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slots run 1 to 4 in the same order as the parent's parameters: ivCamera, tvDevId,
        // tvLater, tvToSetting.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can then tag the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Reports success for every variableId without keeping the value.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
