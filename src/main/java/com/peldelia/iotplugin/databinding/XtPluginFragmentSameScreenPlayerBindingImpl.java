/*
 * Concrete binding for xt_plugin_fragment_same_screen_player. A static table gives nine view ids
 * slots 1 to 9. The public constructor asks the library for a ten-slot array filled from the
 * inflated tree, and the private one casts each slot to its field type before passing all nine to
 * the parent. The binding then registers on its root and schedules one bind, whose only work is to
 * clear mDirtyFlags under the instance lock.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginFragmentSameScreenPlayerBindingImpl extends XtPluginFragmentSameScreenPlayerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts exist, so no nested bindings are created.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must stay in step with the bindings indexes cast below; for example,
        // id_sound_iv at 6 arrives as bindings[6], typed DoorbellImageView. Slot 0 is kept for the
        // root.
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_talk_iv, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_talk_time_layout, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_play_load_anim_view, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_bg_layout, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_root_layout, 5);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_sound_iv, 6);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_operation_layout, 7);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.fl_video_container, 8);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_name_tv, 9);
    }

    public XtPluginFragmentSameScreenPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 is the root slot plus nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private XtPluginFragmentSameScreenPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException during construction if the view found at that id is
        // of an unrelated class.
        super(bindingComponent, root, 0
            , (com.peldelia.iotplugin.ui.widget.DoorbellImageView) bindings[1]
            , (com.peldelia.iotplugin.ui.widget.newwidget.TalkTimeLayout) bindings[2]
            , (com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout) bindings[3]
            , (android.view.ViewGroup) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (com.peldelia.iotplugin.ui.widget.DoorbellImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.ViewGroup) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        // The root's tag was cleared just before; this stores the binding on the root for later
        // lookups.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough when there are no variables.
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
        // There are no variables: this returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Marks the binding clean; hasPendingBindings is false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    /**
     * Begins as all ones, so the binding counts as dirty from construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
