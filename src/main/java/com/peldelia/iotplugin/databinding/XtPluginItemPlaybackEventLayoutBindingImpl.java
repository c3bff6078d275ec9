/*
 * Concrete binding for the playback event layout, with no variables and no expressions. A static
 * id table gives each of seven child views a slot, and mapBindings fills an eight-slot array with
 * them plus the root. The private constructor casts each slot to its view type and passes it to
 * the parent. mDirtyFlags is the only mutable state, and it is always read and written inside
 * synchronized(this).
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginItemPlaybackEventLayoutBindingImpl extends XtPluginItemPlaybackEventLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each child view gets a fixed slot from 1 to 7, and slot 0 belongs to the outer view of
        // the layout.
        sViewsWithIds.put(R.id.id_scroll_view, 1);
        sViewsWithIds.put(R.id.id_event_filter_rv, 2);
        sViewsWithIds.put(R.id.id_face_top_layout, 3);
        sViewsWithIds.put(R.id.id_face_manager_tv, 4);
        sViewsWithIds.put(R.id.id_face_filter_rv, 5);
        sViewsWithIds.put(R.id.no_face_tv, 6);
        // Slot 7 is the highest number used, which sets the array size of 8 passed to mapBindings
        // below.
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_local_playback_cl, 7);
    }

    public XtPluginItemPlaybackEventLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // If a new id were added to the table with slot 8, this count would have to become 9.
        // Otherwise the array would be too small for the new view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private XtPluginItemPlaybackEventLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not the slot order. For
        // example, bindings[2] is passed first as idEventFilterRv, and the root in bindings[0]
        // becomes idFilterLayout.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // idFilterLayout is the root taken from slot 0. Its tag is cleared here, and setRootTag
        // then tags the root with this binding.
        this.idFilterLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty with flag 0x1 and queues a rebind. The all-ones value from the
        // field initializer therefore never survives construction.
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
            // Any non-zero flag counts as pending. In practice the flag is 0x1 after invalidateAll
            // and 0 after executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing the value, because the layout declares no
            // variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered. The constructor passed a
        // local field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags under the lock, so hasPendingBindings on another thread sees either
            // the old or the cleared value, never a half-written long.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
