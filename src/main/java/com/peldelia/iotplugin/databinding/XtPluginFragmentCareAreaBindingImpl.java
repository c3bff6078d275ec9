/*
 * Connects the care-area fragment layout to its generated base binding, which has no variables or
 * expressions. A static id table tells mapBindings which views to collect into a twelve-slot
 * array, and the constructor casts those slots into the base class's fields. Rebinding is tracked
 * by one dirty-flag word under the object's lock: invalidateAll sets it, executeBindings only
 * clears it.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.setting.carearea.GridCareAreaView;
import com.peldelia.iotplugin.ui.widget.SettingSwitchView;
import com.peldelia.iotplugin.ui.widget.SwitchView;
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView;

public class XtPluginFragmentCareAreaBindingImpl extends XtPluginFragmentCareAreaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array; slot 0 is kept for the
        // root, so ids start at 1 and the array size passed below is 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_content_layout, 1);
        sViewsWithIds.put(R.id.id_region_layout, 2);
        sViewsWithIds.put(R.id.id_img_iv, 3);
        sViewsWithIds.put(R.id.id_grid_care_view, 4);
        sViewsWithIds.put(R.id.id_hint_layout, 5);
        sViewsWithIds.put(R.id.id_hint_iv, 6);
        sViewsWithIds.put(R.id.id_down_hint_layout, 7);
        sViewsWithIds.put(R.id.switch_view, 8);
        sViewsWithIds.put(R.id.id_down_hint_tv, 9);
        sViewsWithIds.put(R.id.linkage_trace, 10);
        sViewsWithIds.put(R.id.id_clear_tv, 11);
    }
    @NonNull
    private final ConstraintLayout boundRootLayout;

    public XtPluginFragmentCareAreaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once, filling slots 1 to 11 from the id table and slot 0
        // with the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private XtPluginFragmentCareAreaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observables are tracked, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[11]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[7]
            , (AppCompatTextView) bindings[9]
            , (GridCareAreaView) bindings[4]
            , (GlideImageView) bindings[6]
            , (FrameLayout) bindings[5]
            , (GlideImageView) bindings[3]
            , (FrameLayout) bindings[2]
            , (SettingSwitchView) bindings[10]
            , (SwitchView) bindings[8]
            );
        this.boundRootLayout = (ConstraintLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag tags the root with this binding.
        this.boundRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 1 replaces the all-ones start value, leaving one pending rebind after
                // construction.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, this only resets the flags, so hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
