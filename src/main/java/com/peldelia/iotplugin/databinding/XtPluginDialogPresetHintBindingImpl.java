/*
 * Binds the preset hint dialog layout. A static table gives each view with an id its own slot, and
 * the constructor fills a slot array from the inflated tree. It then hands those views to the
 * parent class in the order of the parent's parameters. A single dirty flag records whether a
 * rebind is pending. No variables or observable fields are bound, so a rebind does nothing but
 * clear that flag.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldelia.iotplugin.R;

public class XtPluginDialogPresetHintBindingImpl extends XtPluginDialogPresetHintBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root view, so six ids plus the root
        // give the array size of 7 passed to mapBindings below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_root_layout, 1);
        sViewsWithIds.put(R.id.id_content_layout, 2);
        sViewsWithIds.put(R.id.rl_top_title_layout, 3);
        sViewsWithIds.put(R.id.id_close_iv, 4);
        sViewsWithIds.put(R.id.id_address_img_iv, 5);
        sViewsWithIds.put(R.id.id_center_tv, 6);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public XtPluginDialogPresetHintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and stores each view in the slot given by
        // this table, so the count must be the highest slot, here 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private XtPluginDialogPresetHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the order of the parent constructor's parameters, not slot order, which
        // is why slot 5 comes first. If either side is reordered, a field gets the wrong view or a
        // cast fails. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView) bindings[5]
            , (com.peldelia.iotplugin.ui.widget.DoorbellTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag on the root element that mapBindings relied on, then setRootTag
        // marks the view as owned by this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means work is pending, and one bit is enough because nothing
                // else is bound.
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
            // Accepts every variable id and stores nothing, since this class holds no variable
            // fields.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never triggers a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply. Clearing the flag under the same lock as
            // invalidateAll makes hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
