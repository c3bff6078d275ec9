/*
 * Connects a ConstraintLayout-rooted view tree to its generated binding. The public constructor
 * has the data binding library walk the tree once, collecting the root and twenty id-mapped views
 * into an array. The private constructor then passes those views to the superclass by index. The
 * binding declares no variables or observable fields, so its dirty flag only records whether a
 * rebind was requested: invalidateAll sets it and schedules a rebind, executeBindings clears it,
 * and hasPendingBindings reports it.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class XtPluginViewTfCardInfoBindingImpl extends XtPluginViewTfCardInfoBinding {

    /**
     * Null, so mapBindings builds no nested bindings for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // slots run from 1 to 20, and each slot must match the cast used for it in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.view_circle, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.llt_capacity, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_capacity, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_capacity_unit, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_used, 5);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.ssv_local_record, 6);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.sd_card_time_tv_title, 7);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.sc_card_record_time, 8);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.sd_card_setting_tv_title, 9);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_record_model, 10);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_record_way_tv, 11);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_record_way_iv, 12);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_record_line, 13);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_definition_record_model, 14);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_definition_record_way_tv, 15);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_definition_record_way_iv, 16);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_definition_record_line, 17);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.data_encrypt, 18);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.sacn_auth, 19);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.sjv_format, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public XtPluginViewTfCardInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 21 sizes the array: one root slot plus the twenty mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private XtPluginViewTfCardInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. Each cast reads the slot given in the
        // static map: view_circle was put at 1, so bindings[1] becomes the CircleCapacityView
        // argument. Changing the map or this argument order without the other throws a
        // ClassCastException or stores the wrong view in a field.
        super(bindingComponent, root, 0
            , (com.peldelia.iotplugin.ui.widget.SettingSwitchView) bindings[18]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[19]
            , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[20]
            , (com.peldelia.iotplugin.ui.widget.SettingSwitchView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.peldelia.iotplugin.ui.widget.CircleCapacityView) bindings[1]
            );
        // Slot 0 holds the root view, which has no entry in the id map.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout marker tag on the root so that setRootTag can store this binding there
        // instead.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every flag bit, and leaves a single pending bit
        // plus a scheduled first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds this lock, including those in
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value that is present before
            // the constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are handled: the value is ignored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so a rebind only clears the flags.
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
