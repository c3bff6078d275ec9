/*
 * Concrete binding for the manual AP layout. mapBindings finds the root and six views by id, the
 * constructor passes the six to the parent, and the root is kept privately as a LinearLayout. A
 * dirty flag drives the rebind cycle. No variables or observed fields exist, so executeBindings
 * just clears that flag.
 */
package com.gw.cp_config_net.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_config_net.R;

public class ConfigActivityManualApBindingImpl extends ConfigActivityManualApBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each id its slot in the bindings array, starting at 1 because slot 0 is the root.
        // For example R.id.btn_connect maps to 5, so bindings[5] becomes the btnConnect argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.img_manual_ap, 2);
        sViewsWithIds.put(R.id.tv_config_step_one, 3);
        sViewsWithIds.put(R.id.tv_config_step_two, 4);
        sViewsWithIds.put(R.id.btn_connect, 5);
        sViewsWithIds.put(R.id.tv_no_find, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;
    
    public ConfigActivityManualApBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 7 is the root slot plus six ids. It must exceed the largest index in
        // sViewsWithIds, which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ConfigActivityManualApBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow parameter order, while slots follow the map, so btnConnect is taken
        // from slot 5 and layoutTitle from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.peldania.lib_widget.title.WidgetCommonTitleView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings stays true from here until executeBindings resets the flag to
                // 0.
                mDirtyFlags = 1L;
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
        // No variables exist, so the value is ignored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the shared monitor is the whole rebind, since no view
            // depends on data.
            mDirtyFlags = 0;
        }
    }
}
