/*
 * Concrete binding for fragment_downloaded_bird_songs. It gathers the views into a nine-slot
 * array, hands them to the parent constructor by slot, and keeps a single dirty flag. There are no
 * variables or expressions, so executeBindings has nothing to push into views. Construction ends
 * in invalidateAll, which marks the binding dirty and calls requestRebind.
 */
package com.landalia.impl_monitor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public class FragmentDownloadedBirdSongsBindingImpl extends FragmentDownloadedBirdSongsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_mask, 1);
        sViewsWithIds.put(R.id.iv_show_more, 2);
        sViewsWithIds.put(R.id.ll_download_list, 3);
        sViewsWithIds.put(R.id.rv_downloaded_bird_songs, 4);
        sViewsWithIds.put(R.id.tv_download_more, 5);
        sViewsWithIds.put(R.id.ll_empty_download, 6);
        sViewsWithIds.put(R.id.tv_download_song, 7);
        sViewsWithIds.put(R.id.view_pay_interests, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentDownloadedBirdSongsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentDownloadedBirdSongsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow sViewsWithIds. For example, view_pay_interests sits at slot 8 and
        // becomes viewPayInterests, while view_mask at slot 1 becomes viewMask. The 0 means no
        // observed fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[1]
            , (com.landalia.pay_interests.PayInterestsView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag mapBindings read, since the root is now held directly.
        this.mboundView0.setTag(null);
        // Attaches this binding to root so lookups from the view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is used; nonzero means work is pending.
                mDirtyFlags = 1L;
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
        // No variables exist, so nothing is kept and every id yields true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all a rebind does here.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
