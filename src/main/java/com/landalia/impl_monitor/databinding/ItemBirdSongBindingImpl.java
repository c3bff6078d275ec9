/*
 * Fills the five fields of ItemBirdSongBinding from an item_bird_song view tree and keeps the root
 * LinearLayout privately. mapBindings places the root in slot 0 and the listed ids in slots 1 to 5
 * of a six-entry array, which the private constructor casts into the superclass arguments.
 * invalidateAll sets the only dirty bit, and executeBindings clears it without touching any view.
 */
package com.landalia.impl_monitor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public class ItemBirdSongBindingImpl extends ItemBirdSongBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bird, 1);
        sViewsWithIds.put(R.id.tv_bird_name, 2);
        sViewsWithIds.put(R.id.lottie_audition, 3);
        sViewsWithIds.put(R.id.tv_bird_song_duration, 4);
        sViewsWithIds.put(R.id.iv_song_state, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootContainer;

    public ItemBirdSongBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 is the root plus five ids; iv_song_state in slot 5 is passed as
        // ivSongState, and slot 3 as lottieAudition.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemBirdSongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.rootContainer = (android.widget.LinearLayout) bindings[0];
        // Removes the inflation tag from the root, then setRootTag stores this binding on root for
        // later lookup.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit this class uses before scheduling a rebind through the base
                // class.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since there are no variables or observed
            // fields to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
