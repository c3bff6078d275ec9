/*
 * Looks up the preset point page views and three included status layouts, and links the included
 * bindings to this one. Invalidation, pending-change checks, the lifecycle owner and execution all
 * pass through to them. Construction maps twelve slots, registers the included bindings as
 * contained, clears binding tags, sets bit 0x8 and asks for a rebind. A change in an included
 * binding sets that binding's own bit through onFieldChange, and executeBindings clears every bit
 * and then runs each included binding in turn.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelia.iotplugin.BR;
import com.peldelia.iotplugin.R;

public class XtPluginPagePresetPointBindingImpl extends XtPluginPagePresetPointBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the page root, 1 is the FrameLayout that holds the includes, 2 to 4
        // are the included bindings, and 5 to 11 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The includes sit inside the view at slot 1. Names, slot indexes and layout resources
        // line up by position, so the load status layout goes to slot 2, load fail to 3 and no
        // data to 4.
        sIncludes.setIncludes(1, 
            new String[] {"xt_plugin_view_load_status", "xt_plugin_view_load_fail_status", "xt_plugin_view_no_data_status"},
            new int[] {2, 3, 4},
            new int[] {R.layout.xt_plugin_view_load_status, R.layout.xt_plugin_view_load_fail_status, R.layout.xt_plugin_view_no_data_status});
        // Maps each view id to its slot in the bindings array. Changing an index here also
        // requires changing the matching cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_preset_layout, 5);
        sViewsWithIds.put(R.id.id_preset_point_rv, 6);
        sViewsWithIds.put(R.id.id_pp_hint_tv, 7);
        sViewsWithIds.put(R.id.id_add_first_preset_point_layout, 8);
        sViewsWithIds.put(R.id.id_add_first_preset_point_iv, 9);
        sViewsWithIds.put(R.id.id_title_tv, 10);
        sViewsWithIds.put(R.id.id_address_hint_tv, 11);
    }
    @NonNull
    private final FrameLayout boundView1;

    public XtPluginPagePresetPointBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private XtPluginPagePresetPointBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local field slots, one per included binding, matching localFieldId 0
        // to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (AppCompatImageView) bindings[9]
            , (LinearLayout) bindings[8]
            , (AppCompatTextView) bindings[11]
            , (XtPluginViewLoadFailStatusBinding) bindings[3]
            , (XtPluginViewLoadStatusBinding) bindings[2]
            , (XtPluginViewNoDataStatusBinding) bindings[4]
            , (AppCompatTextView) bindings[7]
            , (ConstraintLayout) bindings[5]
            , (RecyclerView) bindings[6]
            , (AppCompatTextView) bindings[10]
            , (NestedScrollView) bindings[0]
            );
        // Registering each included binding as contained makes it part of this binding's tree, so
        // it is rebound together with this one.
        setContainedBinding(this.idLoadFailLayout);
        setContainedBinding(this.idLoadLayout);
        setContainedBinding(this.idNoDataLayout);
        // Slot 1 has no public field. It is kept here so its tag can be cleared.
        this.boundView1 = (FrameLayout) bindings[1];
        this.boundView1.setTag(null);
        this.pageRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit, replacing any pending per-include bits. It
                // then invalidates each included binding as well, so all three rebind.
                mDirtyFlags = 0x8L;
        }
        idLoadLayout.invalidateAll();
        idLoadFailLayout.invalidateAll();
        idNoDataLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or any included one has some, checking load, then
        // load fail, then no data.
        if (idLoadLayout.hasPendingBindings()) {
            return true;
        }
        if (idLoadFailLayout.hasPendingBindings()) {
            return true;
        }
        if (idNoDataLayout.hasPendingBindings()) {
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
        // Each included binding gets the same owner, so every nested binding follows the same
        // lifecycle as this one.
        idLoadLayout.setLifecycleOwner(lifecycleOwner);
        idLoadFailLayout.setLifecycleOwner(lifecycleOwner);
        idNoDataLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the flag mapping: 0 is no data, 1 is load and 2 is load fail. Any
        // other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIdNoDataLayout((XtPluginViewNoDataStatusBinding) object, fieldId);
            case 1 :
                return onChangeIdLoadLayout((XtPluginViewLoadStatusBinding) object, fieldId);
            case 2 :
                return onChangeIdLoadFailLayout((XtPluginViewLoadFailStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdNoDataLayout(XtPluginViewNoDataStatusBinding IdNoDataLayout, int fieldId) {
        // Only a change reported for the whole included binding marks it dirty. Any other field id
        // returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdLoadLayout(XtPluginViewLoadStatusBinding IdLoadLayout, int fieldId) {
        // For example, starting from 0x8, a load layout change with BR._all ORs in 0x2 to give
        // 0xA. The bits already set stay as they were.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdLoadFailLayout(XtPluginViewLoadFailStatusBinding IdLoadFailLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change that arrives while they run
            // sets a new bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Each included binding runs its own pending work, in the order load, load fail, no data.
        executeBindingsOn(idLoadLayout);
        executeBindingsOn(idLoadFailLayout);
        executeBindingsOn(idNoDataLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idNoDataLayout
        flag 1 (0x2L): idLoadLayout
        flag 2 (0x4L): idLoadFailLayout
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
