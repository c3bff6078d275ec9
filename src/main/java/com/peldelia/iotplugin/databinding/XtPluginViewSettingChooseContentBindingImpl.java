/*
 * Concrete binding for the choose-content layout: its constructor maps the view tree into a slot
 * array, passes the slots to the base constructor and schedules a first binding pass. No variable
 * is stored, so the only work is keeping the included divider binding in step with this one. A
 * single dirty-flag word records pending work; invalidateAll and divider change notices set it,
 * and executeBindings clears it and forwards the pass to the divider.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peldelia.iotplugin.BR;
import com.peldelia.iotplugin.R;

public class XtPluginViewSettingChooseContentBindingImpl extends XtPluginViewSettingChooseContentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots in all; setIncludes says the root in slot 0 holds one include, kept in slot
        // 1 and inflated from the divider layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"xt_plugin_view_divider_0_25_33000000"}, new int[] {1}, new int[] {R.layout.xt_plugin_view_divider_0_25_33000000});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot: a view with id tv_title lands in slot 3, and the constructor
        // then passes slot 3 as tvTitle.
        sViewsWithIds.put(R.id.placeholder, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
        sViewsWithIds.put(R.id.group_tip, 5);
        sViewsWithIds.put(R.id.rb_check, 6);
    }

    /**
     * Bit 0x1 marks a change reported by the divider and bit 0x2 a full invalidation; -1 sets
     * every bit, and the constructor's invalidateAll replaces it with 2 straight away.
     */
    private long mDirtyFlags = -1L;

    public XtPluginViewSettingChooseContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the seven-entry array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private XtPluginViewSettingChooseContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the divider; tvTitle comes from bindings[3]
        // and tvTip from bindings[4], although the parameter list names tvTip first.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (XtPluginViewDivider02533000000Binding) bindings[1], (Group) bindings[5], (ImageView) bindings[2], (RadioButton) bindings[6], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        // The root's plain tag is no longer needed once mapping has read it; setRootTag then links
        // the root back to this binding so bind on the same view finds it.
        clContainer.setTag((Object)null);
        // Registers the divider as a child so its rebind requests are routed through this binding.
        setContainedBinding(this.divider025);
        setRootTag(root);
        // Schedules the first pass so the views are bound without the caller asking.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }
        // The divider is invalidated too, so the forwarded pass has work to do; requestRebind
        // schedules executeBindings instead of running it now.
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
        // This binding can be clean while the divider still has pending work, so both are checked.
        if (this.divider025.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; every id is reported as handled.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the divider's observers follow the same lifecycle.
        divider025.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field; any other id falls through to false.
                return onChangeDivider025((XtPluginViewDivider02533000000Binding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDivider025(XtPluginViewDivider02533000000Binding Divider025, int fieldId) {
        // Only a change to all of the divider's fields marks this binding dirty; a single-field
        // change returns false and leaves the flags alone.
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
            // Flags are cleared before forwarding, so a change reported during the divider's pass
            // sets them again and is not lost.
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.divider025);
    }
}
