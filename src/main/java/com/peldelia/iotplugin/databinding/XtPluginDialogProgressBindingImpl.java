/*
 * Binds the progress dialog layout, whose root is a LinearLayout. Eight views with ids take slots
 * 1 to 8 of a 9-element array that mapBindings fills. The constructor passes those slots to the
 * parent in its parameter order. A one-bit dirty flag guarded by the instance lock marks a pending
 * rebind, and executeBindings has nothing to apply beyond clearing it.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldelia.iotplugin.R;

public class XtPluginDialogProgressBindingImpl extends XtPluginDialogProgressBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root element. Here the first id mapped is the title view, not a layout
        // container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_title_tv, 1);
        sViewsWithIds.put(R.id.id_current_progress_tv, 2);
        sViewsWithIds.put(R.id.seek_bar_white_light, 3);
        sViewsWithIds.put(R.id.id_left_tv, 4);
        sViewsWithIds.put(R.id.id_right_tv, 5);
        sViewsWithIds.put(R.id.tv_cancel, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.tv_ok, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public XtPluginDialogProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 9 is the eight id slots plus the root slot. The array must cover the
        // highest mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private XtPluginDialogProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts match the parent's alphabetical parameter order. divider comes first from slot
        // 7, because R.id.divider is mapped to 7, while idTitleTv takes slot 1.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.SeekBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // The root is cast to LinearLayout, which holds only if the layout's top element is a
        // LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // After the root's layout tag is cleared, setRootTag attaches this binding to the view.
        setRootTag(root);
        // Sets the flag and schedules the first bind pass.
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
        boolean variableSet = true;
            // Returns true for any id and keeps nothing, since this class has no variable fields.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means observed field changes never schedule a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the same lock as invalidateAll and hasPendingBindings keeps
            // the three consistent.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
