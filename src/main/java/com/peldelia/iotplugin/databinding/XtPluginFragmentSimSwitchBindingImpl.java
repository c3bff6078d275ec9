/*
 * Builds the concrete binding for the sim switch layout. Two static tables tell mapBindings where
 * each view goes in its result array: index 0 is the root, the eight id views take 1 to 8, and the
 * included divider takes 9. The private constructor casts those slots into the superclass fields,
 * links the divider as a child binding, tags the root and marks the binding dirty. The layout has
 * no variables or expressions, so the dirty-flag methods only set and clear one pending-bind bit.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginFragmentSimSwitchBindingImpl extends XtPluginFragmentSimSwitchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all: root 0, id views 1 to 8, divider 9. setIncludes(0, ...) records that
        // the include sits under the view in slot 0 and lands in slot 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"xt_plugin_view_divider_0_25_33000000"},
            new int[] {9},
            new int[] {com.peldelia.iotplugin.R.layout.xt_plugin_view_divider_0_25_33000000});
        // Only views whose ids are in this table get a slot of their own; each id is paired with
        // its array index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_ka1_label, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_ka2_label, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.ka2_radio, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.ka1_radio, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_ka1_layout, 5);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_ka2_layout, 6);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_ka1_tv, 7);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_ka2_tv, 8);
    }

    public XtPluginFragmentSimSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run inside the this(...) call, because nothing may come before it in a
        // constructor; the private constructor then receives the filled array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private XtPluginFragmentSimSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array order differs from parameter order: ka2Radio is slot 3, ka1Radio is slot 4, and
        // the divider from slot 9 is the sixth argument. Editing the id table without these casts
        // would give fields the wrong views.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.view.ViewGroup) bindings[5]
            , (com.peldelia.iotplugin.databinding.XtPluginViewDivider02533000000Binding) bindings[9]
            , (android.view.ViewGroup) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Registers the included divider binding as a child, so its pending work runs together
        // with this binding's.
        setContainedBinding(this.divider025);
        ((View) bindings[0]).setTag(null);
        // Slot 0's tag is cleared on the line above, and then the root is tagged with this
        // binding, so a later bind on the same view can find it.
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this guards mDirtyFlags between callers of invalidateAll and the rebind pass
        // that clears it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means a rebind is still pending. Here that is either the starting
            // all-ones value or the 0x1 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the id and value are ignored and true comes back
        // for any call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change notification never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only clears the flags, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending from the moment it exists until
     * executeBindings sets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
