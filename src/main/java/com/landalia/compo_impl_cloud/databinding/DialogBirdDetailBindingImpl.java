/*
 * Concrete binding for dialog_bird_detail. The constructor walks the inflated tree into a
 * fourteen-slot array, casts slots 1 to 13 to the parent's field types, records the binding on the
 * root and requests a first rebind. The layout has no variables and no observed fields, so the
 * rebind machinery only flips one dirty bit. invalidateAll sets that bit and executeBindings
 * clears it, both under the instance lock.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_cloud.R;

public class DialogBirdDetailBindingImpl extends DialogBirdDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers decide where mapBindings stores each view, and the cast list in the
        // private constructor reads the same numbers. For example, tv_bird_name at slot 9 becomes
        // the tvBirdName argument, so the two lists must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_bird_logo, 2);
        sViewsWithIds.put(R.id.iv_land_bird_img, 3);
        sViewsWithIds.put(R.id.ll_land_bird_img_name, 4);
        sViewsWithIds.put(R.id.ll_parent, 5);
        sViewsWithIds.put(R.id.ll_por_bird_img_name, 6);
        sViewsWithIds.put(R.id.tv_bird_important_detail, 7);
        sViewsWithIds.put(R.id.tv_bird_land_similarity, 8);
        sViewsWithIds.put(R.id.tv_bird_name, 9);
        sViewsWithIds.put(R.id.tv_bird_similarity, 10);
        sViewsWithIds.put(R.id.tv_bird_unimportant_detail, 11);
        sViewsWithIds.put(R.id.tv_land_bird_name, 12);
        sViewsWithIds.put(R.id.tv_to_wiki_detail, 13);
    }
    /**
     * Having all bits set at the start means pending bindings are reported even before
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogBirdDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 covers the root in slot 0 plus the 13 ids mapped above. It must stay one
        // more than the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DialogBirdDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.landalia.widget_common.round_image_view.RoundImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        ((View) bindings[0]).setTag(null);
        // The root's tag was cleared on the line above; this stores the binding on the root so
        // later lookups find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending, and 1 is the only bit this class ever sets.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings write
            // under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller that no variable with that id exists here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so resetting the flags to 0 completes the
            // rebind.
            mDirtyFlags = 0;
        }
    }
}
