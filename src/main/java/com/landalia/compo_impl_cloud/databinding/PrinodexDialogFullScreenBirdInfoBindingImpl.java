/*
 * Builds the full-screen bird info binding, including nested bindings for the dialog_bird_detail
 * and dialog_bird_list includes, and keeps them in step with the outer binding. Static tables tell
 * mapBindings which slots hold included layouts (1 and 2) and which hold id'd views (3 to 6). The
 * constructor registers both nested bindings, after which invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to both. The outer binding evaluates nothing
 * itself, so its flag word only marks a pending pass.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.landalia.compo_impl_cloud.R;

public class PrinodexDialogFullScreenBirdInfoBindingImpl extends PrinodexDialogFullScreenBirdInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 7 slots: the root plus six entries. The includes sit directly under slot 0, and the
        // names, slots and layout ids are parallel arrays, so dialog_bird_detail goes to slot 1
        // and dialog_bird_list to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"dialog_bird_detail", "dialog_bird_list"},
            new int[] {1, 2},
            new int[] {R.layout.dialog_bird_detail, R.layout.dialog_bird_list});
        sViewsWithIds = new SparseIntArray();
        // The plain id'd views continue after the includes, in slots 3 to 6.
        sViewsWithIds.put(R.id.cl_root, 3);
        sViewsWithIds.put(R.id.fl_bird_detail, 4);
        sViewsWithIds.put(R.id.fl_bird_list, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
    }
    /**
     * All ones at first; the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PrinodexDialogFullScreenBirdInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // This count must match the 7 given to IncludedLayouts, or the include slots would not
        // fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PrinodexDialogFullScreenBirdInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 2, where the other bindings in this package pass 0. Slots
        // 1 and 2 hold binding objects rather than views.
        super(bindingComponent, root, 2
            , (com.landalia.compo_impl_cloud.databinding.DialogBirdDetailBinding) bindings[1]
            , (com.landalia.compo_impl_cloud.databinding.DialogBirdListBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Links each nested binding to this one, so a rebind requested on either is routed through
        // this outer binding. This has to precede invalidateAll below.
        setContainedBinding(this.birdDetail);
        setContainedBinding(this.birdList);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is bit index 2, just past bits 0 and 1.
            mDirtyFlags = 0x4L;
        }
        // Both nested bindings are marked dirty, so the next outer pass has work to run in each.
        birdDetail.invalidateAll();
        birdList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if the outer word is nonzero or either nested binding has work; the check stops
        // at the first true.
        return birdDetail.hasPendingBindings() || birdList.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is handed to both nested bindings, so they follow the outer binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        birdDetail.setLifecycleOwner(lifecycleOwner);
        birdList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The outer flags are cleared before the nested passes run.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each nested binding's pending pass, detail first and then list.
        executeBindingsOn(birdDetail);
        executeBindingsOn(birdList);
    }
}
