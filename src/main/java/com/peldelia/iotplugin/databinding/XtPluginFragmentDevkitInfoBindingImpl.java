/*
 * Turns the devkit info layout's tree into binding fields and keeps a one-bit pending flag, since
 * the layout binds no expressions. mapBindings is asked for six slots: 0 is the ScrollView root,
 * and 1 to 5 are the ids in sViewsWithIds. The private constructor casts each slot to its field
 * type. Because the parent takes the views alphabetically, slot order and argument order differ.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.DevkitIndicatorView;
import com.peldelia.iotplugin.ui.widget.FillViewPager;
import com.peldelia.iotplugin.ui.widget.SettingSwitchView;

public class XtPluginFragmentDevkitInfoBindingImpl extends XtPluginFragmentDevkitInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_root_layout, 1);
        sViewsWithIds.put(R.id.vp_devkit, 2);
        sViewsWithIds.put(R.id.indicator_layout, 3);
        sViewsWithIds.put(R.id.indicator, 4);
        sViewsWithIds.put(R.id.ssv_devkit, 5);
    }
    @NonNull
    private final ScrollView mboundView0;

    public XtPluginFragmentDevkitInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six must stay equal to one more than the number of entries put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private XtPluginFragmentDevkitInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (DevkitIndicatorView) bindings[4]
            , (FrameLayout) bindings[3]
            , (SettingSwitchView) bindings[5]
            , (FillViewPager) bindings[2]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the tag on the ScrollView root before setRootTag records this binding on it.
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
        // Reads under the same lock that invalidateAll and executeBindings use to write, so a
        // reset made on another thread is seen.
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
        // Nothing is written to views here; clearing the flag is the whole binding pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
