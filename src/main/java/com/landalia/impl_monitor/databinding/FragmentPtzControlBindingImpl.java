/*
 * Connects fragment_ptz_control's views to the fields of FragmentPtzControlBinding. mapBindings
 * places the root in slot 0 and each id from the static table in its numbered slot of a
 * fourteen-entry array. The private constructor casts slots 1 to 13 into the superclass arguments
 * and keeps slot 0 as rootContainer. The single dirty bit is raised by invalidateAll and cleared
 * by executeBindings, with no view updates in between.
 */
package com.landalia.impl_monitor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public class FragmentPtzControlBindingImpl extends FragmentPtzControlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Thirteen ids fill slots 1 to 13; the order here sets each view's slot, which the
        // constructor's casts must match.
        sViewsWithIds.put(R.id.cl_ptz_normal, 1);
        sViewsWithIds.put(R.id.ll_disable_ptz_normal, 2);
        sViewsWithIds.put(R.id.ptz_view, 3);
        sViewsWithIds.put(R.id.tv_ptz_check, 4);
        sViewsWithIds.put(R.id.tv_preset, 5);
        sViewsWithIds.put(R.id.cl_gunball_ptz, 6);
        sViewsWithIds.put(R.id.cl_ptz_layout, 7);
        sViewsWithIds.put(R.id.ptz_gunball, 8);
        sViewsWithIds.put(R.id.tv_ptz_check_gunball, 9);
        sViewsWithIds.put(R.id.tv_preset_gunball, 10);
        sViewsWithIds.put(R.id.iv_ptz_close, 11);
        sViewsWithIds.put(R.id.ll_disable_ptz_gunball, 12);
        sViewsWithIds.put(R.id.view_guide, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;

    public FragmentPtzControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 14 is the root plus the thirteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentPtzControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the field order, so slots are taken out of sequence: cl_gunball_ptz is slot
        // 6 but the first argument, and ptz_gunball in slot 8 becomes ptzGunball.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (com.landalia.direction_control.IoTChangeFocusView) bindings[8]
            , (com.landalia.direction_control.IoTChangeFocusView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.view.View) bindings[13]
            );
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag from inflation; setRootTag then attaches this binding to root so
        // it can be recovered from the view.
        this.rootContainer.setTag(null);
        setRootTag(root);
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
            // Reports true between invalidateAll and the next executeBindings, the two methods
            // that write the flag after construction.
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
        // Returns false for every field, which fits the local field count of 0 passed to the
        // superclass.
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
}
