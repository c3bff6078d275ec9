/*
 * Builds the nps-hint binding from an inflated tree. mapBindings fills seven slots: the root
 * LinearLayout goes in slot 0 and the six id-mapped views in slots 1 to 6. The private constructor
 * then casts each slot into its field. Nothing is written to the views, so the dirty mask only
 * marks a pending rebind. invalidateAll sets the mask and schedules a rebind, hasPendingBindings
 * tests it, and executeBindings clears it, each under the lock on this.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginPopupWindowNpsHintBindingImpl extends XtPluginPopupWindowNpsHintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow these entries starting at 1, because slot 0 is the root; six entries plus
        // the root give the 7 passed to mapBindings.
        sViewsWithIds.put(R.id.id_root_layout, 1);
        sViewsWithIds.put(R.id.id_nps_tip_layout, 2);
        sViewsWithIds.put(R.id.id_top_right_iv, 3);
        sViewsWithIds.put(R.id.id_tx_tip, 4);
        sViewsWithIds.put(R.id.id_nps_later_take, 5);
        sViewsWithIds.put(R.id.id_nps_take_tv, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public XtPluginPopupWindowNpsHintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private XtPluginPopupWindowNpsHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments come in field order, so the slots are reordered. For example, idNpsLaterTake
        // takes slot 5, the view mapped from id_nps_later_take above.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.peldelia.iotplugin.ui.widget.newwidget.ShadowLayout) bindings[1]
            , (com.peldelia.iotplugin.ui.widget.ArrowsTipView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root had after inflation before setRootTag records this binding on
        // it.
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
