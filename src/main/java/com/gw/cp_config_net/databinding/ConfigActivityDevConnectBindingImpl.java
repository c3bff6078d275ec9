/*
 * Resolves the sixteen views of the device-connect layout in one pass and hands them to the
 * abstract parent, after which there is nothing left to bind. There are no included layouts and no
 * observed fields. So mDirtyFlags only ever holds the single invalidate bit, executeBindings just
 * clears it, and onFieldChange reports no change.
 */
package com.gw.cp_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_config_net.R;

public class ConfigActivityDevConnectBindingImpl extends ConfigActivityDevConnectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    static {
        // This layout has no include tags, so mapBindings gets null here and only the id table.
        sIncludes = null;
        // Slot 0 is the root LinearLayout, and ids map to slots 1 to 15. These slots must stay in
        // step with the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.layout_connect_anim, 2);
        sViewsWithIds.put(R.id.img_phone, 3);
        sViewsWithIds.put(R.id.lottie_connecting, 4);
        sViewsWithIds.put(R.id.img_connect_fail, 5);
        sViewsWithIds.put(R.id.img_dev, 6);
        sViewsWithIds.put(R.id.tv_process, 7);
        sViewsWithIds.put(R.id.layout_notice, 8);
        sViewsWithIds.put(R.id.tv_state, 9);
        sViewsWithIds.put(R.id.tv_notice, 10);
        sViewsWithIds.put(R.id.layout_bind_fail, 11);
        sViewsWithIds.put(R.id.tv_err_string, 12);
        sViewsWithIds.put(R.id.tv_err_code, 13);
        sViewsWithIds.put(R.id.tv_notice_fix, 14);
        sViewsWithIds.put(R.id.btn_scan_again, 15);
    }

    public ConfigActivityDevConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count: the root plus fifteen id-bearing views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ConfigActivityDevConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0: nothing is registered for change callbacks, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (com.peldania.lib_widget.title.WidgetCommonTitleView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so that a later bind on the same view can find it.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1L and schedules a rebind, and that rebind
        // only clears them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag and means that everything needs rebinding.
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
        // No local fields exist, so every id falls through to false and no rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
