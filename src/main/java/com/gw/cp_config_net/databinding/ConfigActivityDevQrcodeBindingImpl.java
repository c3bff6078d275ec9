/*
 * Concrete binding for the QR-code layout that locates its views once and wires up two included
 * layouts, a save-QR-code layout and a card layout. It keeps no bound variables, so its work is
 * propagation. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass
 * through to both included bindings, and a change reported by either one sets that binding's bit
 * in mDirtyFlags. Every read and write of those flags happens while holding this object's lock.
 */
package com.gw.cp_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_config_net.R;

import com.gw.cp_config_net.BR;

public class ConfigActivityDevQrcodeBindingImpl extends ConfigActivityDevQrcodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.FrameLayout frameRoot;
    @NonNull
    private final android.widget.LinearLayout innerLayout;

    static {
        // There are six slots: 0 is the FrameLayout root, 1 the inner LinearLayout, 2 and 3 the
        // two includes, and 4 and 5 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The first argument names the parent slot: the save-QR-code layout sits directly in the
        // root at slot 0 and fills slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"config_layout_save_qrcode"},
            new int[] {2},
            new int[] {R.layout.config_layout_save_qrcode});
        // The card layout sits inside the inner LinearLayout at slot 1 and fills slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"config_card_save_qrcode"},
            new int[] {3},
            new int[] {R.layout.config_card_save_qrcode});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_title, 4);
        sViewsWithIds.put(R.id.tv_save, 5);
    }

    public ConfigActivityDevQrcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ConfigActivityDevQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local fields. Id 0 is configCard and id 1 is iCardBitmap, which is what
        // onFieldChange and the flag mapping below both assume.
        super(bindingComponent, root, 2
            , (com.peldania.lib_widget.title.AppTitle) bindings[4]
            , (com.gw.cp_config_net.databinding.ConfigCardSaveQrcodeBinding) bindings[3]
            , (com.gw.cp_config_net.databinding.ConfigLayoutSaveQrcodeBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        setContainedBinding(this.configCard);
        setContainedBinding(this.iCardBitmap);
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        // innerLayout has no entry in sViewsWithIds; it gets slot 1 as the parent of the card
        // include.
        this.innerLayout = (android.widget.LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is flag 2, the invalidate-all bit; bits 0 and 1 stay free for changes from
                // configCard and iCardBitmap.
                mDirtyFlags = 0x4L;
        }
        iCardBitmap.invalidateAll();
        configCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding makes this binding count as pending, even when
        // its own flags are clear.
        if (iCardBitmap.hasPendingBindings()) {
            return true;
        }
        if (configCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        iCardBitmap.setLifecycleOwner(lifecycleOwner);
        configCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConfigCard((com.gw.cp_config_net.databinding.ConfigCardSaveQrcodeBinding) object, fieldId);
            case 1 :
                return onChangeICardBitmap((com.gw.cp_config_net.databinding.ConfigLayoutSaveQrcodeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConfigCard(com.gw.cp_config_net.databinding.ConfigCardSaveQrcodeBinding ConfigCard, int fieldId) {
        // Only BR._all marks a flag. Other ids request no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeICardBitmap(com.gw.cp_config_net.databinding.ConfigLayoutSaveQrcodeBinding ICardBitmap, int fieldId) {
        // Same rule as for configCard, but it sets bit 0x2L.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared without being read, since none of this binding's own views takes a
            // value. The bits only drive hasPendingBindings and the scheduling of rebinds.
            mDirtyFlags = 0;
        }
        // batch executeBindings
        executeBindingsOn(iCardBitmap);
        executeBindingsOn(configCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): configCard
        flag 1 (0x2L): iCardBitmap
        flag 2 (0x4L): null
    flag mapping end*/
}
