/*
 * Binds the voice choice row layout, which includes a divider layout with its own binding. The
 * constructor maps six slots, hands the views and the divider binding to the parent, and links the
 * divider as a contained binding. Each step of the dirty-flag cycle is passed on to the divider:
 * invalidateAll and setLifecycleOwner forward to it, hasPendingBindings also asks it, and
 * executeBindings clears this binding's flags and then runs the divider's pending bindings. Bit
 * 0x2 marks a full invalidation, and bit 0x1 marks a change reported for the divider.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peldelia.iotplugin.BR;
import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.DoorbellTextView;
import com.peldelia.iotplugin.ui.widget.PlayProgressButton;

public class XtPluginViewVoiceChooseBindingImpl extends XtPluginViewVoiceChooseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares one include: the divider layout is included under the root at index 0, and its
        // binding goes into slot 1 of the six-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"xt_plugin_view_divider_0_25_33000000"},
            new int[] {1},
            new int[] {R.layout.xt_plugin_view_divider_0_25_33000000});
        // Ids start at slot 2, after the root and the include, so btn_play is bindings[2] and
        // rb_check is bindings[5].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_play, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.rb_check, 5);
    }

    public XtPluginViewVoiceChooseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private XtPluginViewVoiceChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, which gives one observed slot, number 0, that
        // onFieldChange treats as the divider.
        super(bindingComponent, root, 1
            , (PlayProgressButton) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (XtPluginViewDivider02533000000Binding) bindings[1]
            , (RadioButton) bindings[5]
            , (DoorbellTextView) bindings[4]
            , (DoorbellTextView) bindings[3]
            );
        this.clContainer.setTag(null);
        // Links the divider to this binding as its container, so the divider is handled as part of
        // this binding.
        setContainedBinding(this.divider025);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating only this binding would leave the divider's flags untouched, so the divider
        // is invalidated too before the rebind is queued.
        divider025.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the divider alone is enough to return true, because this binding's
        // executeBindings is what runs it.
        if (divider025.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the divider so that both bindings follow one lifecycle.
        divider025.setLifecycleOwner(lifecycleOwner);
    }

    // Local field 0 is the included divider binding
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot other than 0 is ignored and reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeDivider025((XtPluginViewDivider02533000000Binding) object, fieldId);
    }

    private boolean onChangeDivider025(XtPluginViewDivider02533000000Binding binding, int fieldId) {
        // Only BR._all, which signals that every property changed, sets bit 0x1. Any other field
        // id returns false and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clears the flags first and then executes the divider's pending bindings through this
        // binding, so one call settles both.
        executeBindingsOn(divider025);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
