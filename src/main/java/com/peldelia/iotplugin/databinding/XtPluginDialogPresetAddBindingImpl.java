/*
 * Concrete binding for the preset-add dialog. The public constructor runs mapBindings to fill a
 * 13-slot array: slot 0 is the root, and slots 1 to 12 are the views listed in sViewsWithIds. The
 * private constructor casts each slot into the parent's fields. Unlike the other dialogs'
 * bindings, this one keeps no separate root field, because the root is exposed as idTopLayout.
 * With no variables, a binding pass only clears the dirty flag.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldelia.iotplugin.R;

public class XtPluginDialogPresetAddBindingImpl extends XtPluginDialogPresetAddBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the indices cast below. For example, id_input_et is slot 6 and
        // becomes idInputEt.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_root_layout, 1);
        sViewsWithIds.put(R.id.id_content_layout, 2);
        sViewsWithIds.put(R.id.rl_top_title_layout, 3);
        sViewsWithIds.put(R.id.id_close_iv, 4);
        sViewsWithIds.put(R.id.id_address_img_iv, 5);
        sViewsWithIds.put(R.id.id_input_et, 6);
        sViewsWithIds.put(R.id.view_line, 7);
        sViewsWithIds.put(R.id.tx_error, 8);
        sViewsWithIds.put(R.id.id_left_tv, 9);
        sViewsWithIds.put(R.id.id_line_view, 10);
        sViewsWithIds.put(R.id.id_right_tv, 11);
        sViewsWithIds.put(R.id.id_scroll_view, 12);
    }

    public XtPluginDialogPresetAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots are the root plus twelve views with ids. sIncludes is null because no
        // layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private XtPluginDialogPresetAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.peldelia.iotplugin.ui.widget.FilterEditText) bindings[6]
            , (com.peldelia.iotplugin.ui.widget.DoorbellTextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.peldelia.iotplugin.ui.widget.DoorbellTextView) bindings[11]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[12]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[7]
            );
        // idTopLayout is slot 0, the root, so clearing its tag and then calling setRootTag leaves
        // this binding as the root's tag.
        this.idTopLayout.setTag(null);
        setRootTag(root);
        // Starts with a pending pass, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means pending, so one bit stands for the whole binding.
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
            // Clearing the flag is the entire pass here. hasPendingBindings then stays false until
            // invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
