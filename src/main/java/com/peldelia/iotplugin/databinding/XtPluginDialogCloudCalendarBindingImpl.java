/*
 * Concrete binding for the cloud calendar layout that maps seven views by id into the base-class
 * fields and keeps a single dirty-flag word. The constructor walks the hierarchy with mapBindings,
 * clears the root tag, attaches itself to the root and calls invalidateAll, in that order. No
 * variables or observed fields exist, so executeBindings only clears mDirtyFlags and leaves every
 * view as inflated.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginDialogCloudCalendarBindingImpl extends XtPluginDialogCloudCalendarBinding {

    /**
     * Null because no include entries are mapped for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 1 to 7 in field order, from id_month_view at 1 to tx_right at 7, and
        // slot 0 is the root.
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_month_view, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_video_time_tv, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_today_tv, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_left_layout, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_right_layout, 5);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tx_left, 6);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tx_right, 7);
    }

    public XtPluginDialogCloudCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root plus seven mapped ids; adding an id to the map means raising this
        // count and adding a matching cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private XtPluginDialogCloudCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its field type; a view of another type under a mapped id throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.peldelia.iotplugin.ui.widget.calendar.MonthWidgetView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding after its earlier tag was cleared, so the view can lead
        // back to the binding.
        setRootTag(root);
        // Comes last, after all seven fields are set, and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value; 1 still reads as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, e.g. 0x1 right after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No declared variables: nothing is stored, and true is returned whatever the id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 local fields, so no observed change exists to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole rebind, since no expression writes to a view.
            mDirtyFlags = 0;
        }
    }
    /**
     * Runs after super() and before the constructor body, so invalidateAll sees a fully set word
     * it then overwrites.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
