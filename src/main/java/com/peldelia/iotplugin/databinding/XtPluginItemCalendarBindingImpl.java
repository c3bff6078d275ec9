/*
 * Finds the calendar item's views in an inflated tree and passes them to the base class.
 * mapBindings fills a four-slot array, with the root at slot 0 and the three views that have ids
 * at the slots given by sViewsWithIds. The layout has no variables and no observed fields, so
 * binding reduces to setting and clearing a dirty flag.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldelia.iotplugin.R;

public class XtPluginItemCalendarBindingImpl extends XtPluginItemCalendarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so these ids take slots 1 to 3 and the array size passed to
        // mapBindings is 4.
        sViewsWithIds.put(R.id.id_month_widget_top, 1);
        sViewsWithIds.put(R.id.id_month_text_view, 2);
        sViewsWithIds.put(R.id.id_month_widget_down, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public XtPluginItemCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private XtPluginItemCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.peldelia.iotplugin.ui.widget.calendar.MonthWidgetView) bindings[3]
            , (com.peldelia.iotplugin.ui.widget.calendar.MonthWidgetView) bindings[1]
            );
        // The root LinearLayout has no entry in the id map, so it is reached only through slot 0
        // and kept here rather than in a public field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears its View tag. setRootTag then records this binding on the root, and invalidateAll
        // schedules the first pass.
        this.mboundView0.setTag(null);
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
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at first, meaning a pass is pending before any has run. invalidateAll
     * narrows the value to 1 and executeBindings clears it, both under the instance lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
