/*
 * Concrete binding for the device-add layout. It finds each view once through mapBindings, passes
 * them to the abstract parent, and forwards rebind work to the one included save-QR-code layout.
 * It binds no variables of its own, so mDirtyFlags only records whether iCardBitmap reported a
 * change or a full invalidate is pending. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding and then on iCardBitmap, which keeps the two in step.
 */
package com.gw.cp_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_config_net.R;

import com.gw.cp_config_net.BR;

public class ConfigActivityDevAddBindingImpl extends ConfigActivityDevAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        // There are ten slots: 0 is the root ConstraintLayout, 1 is the included layout, and 2 to
        // 9 are the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The first argument is the slot of the view that holds the include, here the root at slot
        // 0, and the included binding fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"config_layout_save_qrcode"},
            new int[] {1},
            new int[] {R.layout.config_layout_save_qrcode});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 2);
        sViewsWithIds.put(R.id.img_dev_icon, 3);
        sViewsWithIds.put(R.id.ll_dev_name, 4);
        sViewsWithIds.put(R.id.tv_dev_name, 5);
        sViewsWithIds.put(R.id.tv_quick_name, 6);
        sViewsWithIds.put(R.id.layout_deviceName, 7);
        sViewsWithIds.put(R.id.cb_save_qrcode, 8);
        sViewsWithIds.put(R.id.btn_start_use, 9);
    }

    public ConfigActivityDevAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the ten-slot array that the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ConfigActivityDevAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[9]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[8]
            , (com.gw.cp_config_net.databinding.ConfigLayoutSaveQrcodeBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.peldania.lib_widget.title.WidgetCommonTitleView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Links iCardBitmap to this binding so that a rebind it requests is handed up to this one.
        setContainedBinding(this.iCardBitmap);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by the single invalidate bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1, the catch-all bit from the mapping at the end; flag 0 stays free
                // for changes reported by iCardBitmap.
                mDirtyFlags = 0x2L;
        }
        iCardBitmap.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, and pending work in the included layout also counts. So a
        // clean parent with a dirty child still returns true.
        if (iCardBitmap.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and returns true for any id.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        iCardBitmap.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered field, and it stands for iCardBitmap.
        switch (localFieldId) {
            case 0 :
                return onChangeICardBitmap((com.gw.cp_config_net.databinding.ConfigLayoutSaveQrcodeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeICardBitmap(com.gw.cp_config_net.databinding.ConfigLayoutSaveQrcodeBinding ICardBitmap, int fieldId) {
        // Only BR._all marks flag 0. Other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared without being read, since none of this binding's own views takes a
            // bound value. The only work left is running the included layout's bindings.
            mDirtyFlags = 0;
        }
        // batch executeBindings
        executeBindingsOn(iCardBitmap);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iCardBitmap
        flag 1 (0x2L): null
    flag mapping end*/
}
