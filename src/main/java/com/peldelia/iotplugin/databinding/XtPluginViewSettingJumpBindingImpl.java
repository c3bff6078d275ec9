/*
 * Concrete binding for the jump layout: it maps the inflated tree into twelve slots, passes them
 * to the base constructor and queues an initial binding pass. Because no variable is stored, its
 * whole job is driving the included divider: a dirty-flag word under this object's lock records
 * pending work, invalidateAll and divider notices set it, and executeBindings resets it before
 * forwarding to the divider. hasPendingBindings reports work on either side.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peldelia.iotplugin.BR;
import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.DoorbellTextView;

public class XtPluginViewSettingJumpBindingImpl extends XtPluginViewSettingJumpBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots: the root is slot 0 and contains one include, the divider, stored in slot
        // 1; ids below fill slots 2 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"xt_plugin_view_divider_0_25_33000000"}, new int[] {1}, new int[] {R.layout.xt_plugin_view_divider_0_25_33000000});
        sViewsWithIds = new SparseIntArray();
        // For example, a view with id id_top_view is stored in slot 2 and reaches the base
        // constructor as idTopView.
        sViewsWithIds.put(R.id.id_top_view, 2);
        sViewsWithIds.put(R.id.tv_empty, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_tip, 5);
        sViewsWithIds.put(R.id.group_tip, 6);
        sViewsWithIds.put(R.id.iv_right, 7);
        sViewsWithIds.put(R.id.tv_content, 8);
        sViewsWithIds.put(R.id.barrier_content, 9);
        sViewsWithIds.put(R.id.iv_have_new_msg, 10);
        sViewsWithIds.put(R.id.id_bottom_view, 11);
    }

    /**
     * Bit 0x1 records a divider change and 0x2 a full invalidation; the initial -1 is overwritten
     * with 2 by invalidateAll during construction.
     */
    private long mDirtyFlags = -1L;

    public XtPluginViewSettingJumpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a twelve-entry array from root that the private constructor unpacks by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private XtPluginViewSettingJumpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in field-name order, not slot order: the first argument is bindings[9]
        // for barrierContent and the root bindings[0] is the fifth, as idRootLayout.
        super(bindingComponent, root, 1, (Barrier) bindings[9], (XtPluginViewDivider02533000000Binding) bindings[1], (Group) bindings[6], (View) bindings[11], (LinearLayout) bindings[0], (View) bindings[2], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[7], (DoorbellTextView) bindings[8], (TextView) bindings[3], (DoorbellTextView) bindings[5], (DoorbellTextView) bindings[4]);
        // Makes the divider a child of this binding so its rebind requests go through here.
        setContainedBinding(this.divider025);
        // The root's plain tag has been read during mapping and is cleared; setRootTag then ties
        // the root view to this binding.
        this.idRootLayout.setTag((Object)null);
        setRootTag(root);
        // Queues the first pass at construction time.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Written under the lock because onChangeDivider025 updates the same word.
            this.mDirtyFlags = 2L;
        }
        // The divider is invalidated as well so the forwarded pass rebinds it; requestRebind
        // defers executeBindings rather than running it now.
        divider025.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // A clean parent still reports pending work when only the divider is dirty.
        if (this.divider025.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is kept; any id gets true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the divider's observers on the same lifecycle as this binding.
        divider025.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0, the divider, is observed; other ids return false.
                return onChangeDivider025((XtPluginViewDivider02533000000Binding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDivider025(XtPluginViewDivider02533000000Binding Divider025, int fieldId) {
        // Only an all-fields change from the divider marks this binding dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Reset first, so a notice arriving while the divider executes sets the flags again
            // instead of being wiped.
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.divider025);
    }
}
