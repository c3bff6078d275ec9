/*
 * Concrete binding for the face float popup item. It maps two child views by id plus the root
 * LinearLayout into a three-slot array and passes them to the parent constructor. It declares no
 * variables or expressions. The binding cycle therefore only moves mDirtyFlags from 0x1 after
 * invalidateAll to 0 after executeBindings, and hasPendingBindings reports which of the two states
 * it is in.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView;

public class XtPluginItemPopupWindowFaceFloatBindingImpl extends XtPluginItemPopupWindowFaceFloatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 hold the image and name views; slot 0 is the root, found without an entry
        // here.
        sViewsWithIds.put(R.id.id_face_iv, 1);
        sViewsWithIds.put(R.id.id_face_name_tv, 2);
    }

    public XtPluginItemPopupWindowFaceFloatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 3 covers slots 0 to 2. It must grow together with any new entry in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private XtPluginItemPopupWindowFaceFloatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes contentLayout. For example, id_face_name_tv was given slot 2,
        // so bindings[2] is passed as idFaceNameTv.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (GlideImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the root's tag once mapping is done. setRootTag then stores this binding on the
        // root, so bind on the same view finds it.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 and requests a rebind, so the first pass runs executeBindings
        // and clears it.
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
                // Returns true whenever any dirty bit is set, and false only after executeBindings
                // has reset the flags to 0.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables, so nothing is kept, and every id is reported as
            // set.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view values are computed from data, so this pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
