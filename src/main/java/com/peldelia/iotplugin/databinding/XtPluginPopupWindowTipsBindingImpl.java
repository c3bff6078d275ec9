/*
 * Builds the tips binding from an inflated tree. mapBindings fills seven slots: the root
 * FrameLayout goes in slot 0 and six id-mapped views in slots 1 to 6. The private constructor
 * casts them into the base fields. Unlike the face-float and nps-hint bindings, it keeps no
 * separate root field, because the root is the idTipContentLayout field itself. The dirty mask
 * only marks a pending rebind: invalidateAll sets it and schedules one, hasPendingBindings tests
 * it, and executeBindings clears it, each under the lock on this.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginPopupWindowTipsBindingImpl extends XtPluginPopupWindowTipsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Entry order sets the slot numbers from 1 up, since slot 0 is the root; the root plus six
        // ids give the 7 slots passed to mapBindings.
        sViewsWithIds.put(R.id.id_root_layout, 1);
        sViewsWithIds.put(R.id.id_top_left_iv, 2);
        sViewsWithIds.put(R.id.id_top_right_iv, 3);
        sViewsWithIds.put(R.id.id_hint_tv, 4);
        sViewsWithIds.put(R.id.id_bottom_left_iv, 5);
        sViewsWithIds.put(R.id.id_bottom_right_iv, 6);
    }

    private long mDirtyFlags = -1L;

    public XtPluginPopupWindowTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private XtPluginPopupWindowTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into field order. idBottomLeftIv, the first parameter, takes slot 5
        // from id_bottom_left_iv, and the root in slot 0 becomes idTipContentLayout.
        super(bindingComponent, root, 0
            , (com.peldelia.iotplugin.ui.widget.ArrowsTipView) bindings[5]
            , (com.peldelia.iotplugin.ui.widget.ArrowsTipView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.peldelia.iotplugin.ui.widget.newwidget.ShadowLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (com.peldelia.iotplugin.ui.widget.ArrowsTipView) bindings[2]
            , (com.peldelia.iotplugin.ui.widget.ArrowsTipView) bindings[3]
            );
        // Clears the tag the root view had after inflation before setRootTag records this binding
        // there.
        this.idTipContentLayout.setTag(null);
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
        // Ignores both arguments and reports success for any id.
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
}
