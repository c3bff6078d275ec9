/*
 * Ties the views of the control-panel layout to typed references and keeps a dirty flag that
 * decides whether a rebind is pending. The public constructor has mapBindings walk the inflated
 * tree into a 23-slot array, using sViewsWithIds to put each view with an id into its fixed slot,
 * and the private constructor casts those slots into the superclass fields. The layout has no
 * variables or observable fields, so the only rebind work is running whatever binding the panel
 * view stub produces once it is inflated. invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags under the instance lock.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldelia.iotplugin.R;

public class XtPluginFragmentControlBindingImpl extends XtPluginFragmentControlBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.panel_layout, 1);
        sViewsWithIds.put(R.id.id_center_v_guideline, 2);
        sViewsWithIds.put(R.id.id_center_h_guideline, 3);
        sViewsWithIds.put(R.id.id_direction_control_view, 4);
        sViewsWithIds.put(R.id.space_control_view_top, 5);
        sViewsWithIds.put(R.id.id_center_guideline, 6);
        sViewsWithIds.put(R.id.id_open_speaker_layout, 7);
        sViewsWithIds.put(R.id.id_speaker_iv_layout, 8);
        sViewsWithIds.put(R.id.id_open_speaker_iv, 9);
        sViewsWithIds.put(R.id.id_speaking_tv, 10);
        sViewsWithIds.put(R.id.id_playback_layout, 11);
        sViewsWithIds.put(R.id.id_playback_iv_layout, 12);
        sViewsWithIds.put(R.id.id_record_video_layout, 13);
        sViewsWithIds.put(R.id.id_record_video_iv_layout, 14);
        sViewsWithIds.put(R.id.id_record_video_iv, 15);
        sViewsWithIds.put(R.id.id_record_video_tv, 16);
        sViewsWithIds.put(R.id.id_cloud_root_layout, 17);
        sViewsWithIds.put(R.id.id_cloud_layout, 18);
        sViewsWithIds.put(R.id.id_cloud_service_iv, 19);
        sViewsWithIds.put(R.id.id_cloud_service_tv, 20);
        sViewsWithIds.put(R.id.id_cloud_status_tv, 21);
        sViewsWithIds.put(R.id.panel_view_stub, 22);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public XtPluginFragmentControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one more than the highest slot in sViewsWithIds, so adding a view with an id means
        // raising it, or mapBindings has no slot for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private XtPluginFragmentControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by its number in sViewsWithIds; for example, id_cloud_service_iv
        // sits in slot 19 and is the sixth view passed. The argument order follows the superclass
        // constructor's parameters, not the slot order. The 0 tells the base class that no
        // observable fields are watched, and the stub in slot 22 is wrapped in a ViewStubProxy so
        // its later inflation can be tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (com.peldelia.iotplugin.ui.widget.controlview.DirectionControlView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[22])
            , (android.widget.Space) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag of the root view held in slot 0; setRootTag below then attaches
        // this binding to the root so it can be found from the view.
        this.mboundView0.setTag(null);
    // Links the stub to this binding so that a binding created when the stub inflates knows its
    // parent; executeBindings reaches that child through getBinding.
    this.panelViewStub.setContainingBinding(this);

        setRootTag(root);
        // Marks the binding dirty and schedules a first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because there are no variables to track bit by bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and reports true for any id, since the layout has no variables to
            // receive a value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with zero local fields there is no observable whose change could
        // need a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the child pass, so an invalidation that arrives during
            // the pass sets it again instead of being lost.
            mDirtyFlags = 0;
        }
    // getBinding stays null until the stub has been inflated with a layout that has its own
    // binding; only then are that binding's pending updates run as part of this pass.
    if (this.panelViewStub.getBinding() != null) {
        executeBindingsOn(panelViewStub.getBinding());
    }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
