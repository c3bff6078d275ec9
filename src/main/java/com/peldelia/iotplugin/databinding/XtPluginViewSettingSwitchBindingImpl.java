/*
 * Concrete binding for the switch layout: the constructor maps the tree into ten slots, unpacks
 * them into the base fields and queues a first binding pass. It stores no variable, so it only has
 * to keep the included divider in step. One dirty-flag word, guarded by this object's lock, is set
 * by invalidateAll and divider notices and cleared by executeBindings, which then runs the
 * divider's own pass.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peldelia.iotplugin.BR;
import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.DoorbellTextView;
import com.peldelia.iotplugin.ui.widget.SwitchView;

public class XtPluginViewSettingSwitchBindingImpl extends XtPluginViewSettingSwitchBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots: root in slot 0 holds one include, the divider, in slot 1, and the listed ids
        // take slots 2 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"xt_plugin_view_divider_0_25_33000000"}, new int[] {1}, new int[] {R.layout.xt_plugin_view_divider_0_25_33000000});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_top_view, 2);
        // For example, the view with id sv_switch is stored in slot 3 and passed to the base
        // constructor as svSwitch.
        sViewsWithIds.put(R.id.sv_switch, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
        sViewsWithIds.put(R.id.tv_switch_title, 5);
        sViewsWithIds.put(R.id.tv_tip, 6);
        sViewsWithIds.put(R.id.group_tip, 7);
        sViewsWithIds.put(R.id.tv_content_introduce, 8);
        sViewsWithIds.put(R.id.id_bottom_view, 9);
    }

    /**
     * Bit 0x1 flags a divider change and 0x2 a full invalidation; -1 is replaced by 2 as soon as
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public XtPluginViewSettingSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the ten-entry array from root for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private XtPluginViewSettingSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in field-name order: bindings[1] is the divider, and the root bindings[0] comes
        // fourth as idRootLayout.
        super(bindingComponent, root, 1, (XtPluginViewDivider02533000000Binding) bindings[1], (Group) bindings[7], (View) bindings[9], (LinearLayout) bindings[0], (View) bindings[2], (SwitchView) bindings[3], (DoorbellTextView) bindings[8], (TextView) bindings[4], (DoorbellTextView) bindings[5], (DoorbellTextView) bindings[6]);
        // Registers the divider as a child so its rebind requests are routed through this binding.
        setContainedBinding(divider025);
        // The plain tag on the root is cleared after mapping; setRootTag then points the root back
        // at this binding.
        idRootLayout.setTag((Object)null);
        setRootTag(root);
        // First pass is queued here so the views are bound without any caller request.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }
        // The divider is invalidated too so the forwarded pass rebinds it; requestRebind schedules
        // executeBindings for later.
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
        // Pending work may sit only in the divider, so it is checked after this binding's own
        // flags.
        if (this.divider025.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is held; true is returned for any id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The divider observes the same lifecycle owner as this binding.
        divider025.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field; anything else returns false.
                return onChangeDivider025((XtPluginViewDivider02533000000Binding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDivider025(XtPluginViewDivider02533000000Binding Divider025, int fieldId) {
        // A single-field change in the divider is ignored; only an all-fields change sets bit 0x1.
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
            // Cleared before the divider runs, so a notice raised during its pass is kept for the
            // next one.
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.divider025);
    }
}
