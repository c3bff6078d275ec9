/*
 * Concrete binding for R.layout.xt_plugin_activity_analysis_album: it finds the layout's views by
 * id in one pass over the inflated tree and passes them to the abstract class constructor. The
 * static table maps each view id to a slot in the array that mapBindings fills, and slot 0 holds
 * the root ConstraintLayout. The layout declares no variables or expressions, so the rebind cycle
 * of invalidateAll, requestRebind and executeBindings only sets and clears a dirty flag.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginActivityAnalysisAlbumBindingImpl extends XtPluginActivityAnalysisAlbumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 27 are unique and, with slot 0 for the root, fill the array size of 28 passed to
     * mapBindings; adding a view id here means raising that size too.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no other binding layouts are included.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.root_layout, 2);
        sViewsWithIds.put(R.id.view_circle, 3);
        sViewsWithIds.put(R.id.loading_iv, 4);
        sViewsWithIds.put(R.id.llt_capacity, 5);
        sViewsWithIds.put(R.id.tv_capacity, 6);
        sViewsWithIds.put(R.id.tv_capacity_unit, 7);
        sViewsWithIds.put(R.id.analysis_status_tv, 8);
        sViewsWithIds.put(R.id.analysis_count_layout, 9);
        sViewsWithIds.put(R.id.analysis_count_left_tv, 10);
        sViewsWithIds.put(R.id.surplus_count, 11);
        sViewsWithIds.put(R.id.ai_face_layout, 12);
        sViewsWithIds.put(R.id.face_anim_iv, 13);
        sViewsWithIds.put(R.id.ai_face_complete_layout, 14);
        sViewsWithIds.put(R.id.face_complete_count, 15);
        sViewsWithIds.put(R.id.face_iv_two, 16);
        sViewsWithIds.put(R.id.face_iv_one, 17);
        sViewsWithIds.put(R.id.face_right_iv, 18);
        sViewsWithIds.put(R.id.ai_car_layout, 19);
        sViewsWithIds.put(R.id.car_anim_iv, 20);
        sViewsWithIds.put(R.id.ai_car_complete_layout, 21);
        sViewsWithIds.put(R.id.car_complete_count, 22);
        sViewsWithIds.put(R.id.car_complete_layout, 23);
        sViewsWithIds.put(R.id.car_right_iv, 24);
        sViewsWithIds.put(R.id.smart_trust, 25);
        sViewsWithIds.put(R.id.smart_trust_iv, 26);
        sViewsWithIds.put(R.id.tips, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public XtPluginActivityAnalysisAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns 28 entries, each view placed at
        // the slot given for its id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private XtPluginActivityAnalysisAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Arguments follow the abstract constructor's alphabetical
        // order, so the indices jump around: for example, aiCarCompleteLayout reads slot 21
        // because R.id.ai_car_complete_layout was put at 21 above.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (com.peldelia.iotplugin.ui.widget.newwidget.WidgetContainerLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView) bindings[17]
            , (com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.peldelia.iotplugin.ui.widget.CircleCapacityView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's plain tag; setRootTag then records this binding on root so it can
        // be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The dirty flag starts at all ones from its initializer, which runs after super returns.
        // This call sets the flag to 1 and asks for a rebind, so hasPendingBindings stays true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards the dirty flag, which invalidateAll, hasPendingBindings and
        // executeBindings can reach from different threads.
        synchronized(this) {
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

    /**
     * Stores nothing, since the layout declares no variables, and returns true whatever id is
     * passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observed fields are registered, because the local field count is 0, so there is no change
     * to map; returning false requests no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a rebind only resets the dirty flag to 0, after which
     * hasPendingBindings returns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
