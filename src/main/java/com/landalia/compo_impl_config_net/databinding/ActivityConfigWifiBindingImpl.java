/*
 * Binds the Wi-Fi configuration screen's layout to typed view fields, with no bound variables or
 * expressions. The constructor finds nineteen identified views by slot number and passes them to
 * the superclass fields. It then tags the root and asks for a first rebind. After that, the only
 * state is a dirty-flag word: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under this object's lock.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;

public class ActivityConfigWifiBindingImpl extends ActivityConfigWifiBinding {
    /**
     * No included layouts, so mapBindings has no nested bindings to create for this screen.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * fill slots 1 through 19 and the array needs 20 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_next, 1);
        sViewsWithIds.put(R.id.cb_show, 2);
        sViewsWithIds.put(R.id.cl_wifi_name, 3);
        sViewsWithIds.put(R.id.et_pwd, 4);
        sViewsWithIds.put(R.id.et_wifi, 5);
        sViewsWithIds.put(R.id.iv_clear, 6);
        sViewsWithIds.put(R.id.iv_drop_down, 7);
        sViewsWithIds.put(R.id.iv_location_hint, 8);
        sViewsWithIds.put(R.id.iv_wifi_clear, 9);
        sViewsWithIds.put(R.id.ll_config_wifi_pwd, 10);
        sViewsWithIds.put(R.id.ll_confirm_5g, 11);
        sViewsWithIds.put(R.id.tl_title, 12);
        sViewsWithIds.put(R.id.tv_connect_wifi_tip, 13);
        sViewsWithIds.put(R.id.tv_location_hint, 14);
        sViewsWithIds.put(R.id.tv_setting, 15);
        sViewsWithIds.put(R.id.tx_wifi_require, 16);
        sViewsWithIds.put(R.id.view_line, 17);
        sViewsWithIds.put(R.id.view_mask, 18);
        sViewsWithIds.put(R.id.view_pwd_line, 19);
    }
    /**
     * Any nonzero value means a rebind is pending. The all-ones start value is replaced by 0x1
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityConfigWifiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 is root slot 0 plus the 19 id slots listed above, so it must grow if an id is
        // added to the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityConfigWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed. Each cast must match the view type found
        // at that slot, so renumbering the ids above without reordering these casts fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.landalia.widget_common.clear_edittext.ClearEditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding, so a later lookup on the same view can return this
        // instance instead of creating another.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this object's lock, which hasPendingBindings and
        // executeBindings also take, so calls from different threads see a consistent value.
        synchronized (this) {
            // 0x1 is the one flag bit this layout uses; it stands for a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no variables or child bindings, the flag word alone decides the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused and the caller learns that
        // nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no reported field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind, because there are no expressions to push into
        // the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
