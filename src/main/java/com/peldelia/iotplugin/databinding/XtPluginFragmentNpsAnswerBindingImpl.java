/*
 * Supplies the concrete binding for the xt_plugin_fragment_nps_answer layout. A static table gives
 * each view id a slot number. The public constructor has the library walk the inflated tree and
 * fill an array by that table, then the private one passes the typed slots to the parent
 * constructor. The layout has no variables and no observed fields, so a rebind only clears
 * mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings share under the
 * instance lock.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginFragmentNpsAnswerBindingImpl extends XtPluginFragmentNpsAnswerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no include tags are resolved into nested bindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root. Each slot must match the index
        // the private constructor reads; for example, id_next_tv is put at 6 and read back as
        // bindings[6] into idNextTv.
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_recycle_view, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_title_tv, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_content_layout, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_rating_bar_layout, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_input_et_layout, 5);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_next_tv, 6);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.qut_progress, 7);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.qut_progress_all, 8);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.seek_bar, 9);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_input_et, 10);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_scroll_view, 11);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_input_et_count_tv, 12);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_rating_bar, 13);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_ratingbar_progress_tv, 14);
    }

    public XtPluginFragmentNpsAnswerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 15 is the root's slot 0 plus the fourteen ids in slots 1 to 14; it must
        // cover the highest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private XtPluginFragmentNpsAnswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the parent that no observable local fields exist, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.ViewGroup) bindings[4]
            , (android.view.ViewGroup) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (com.peldelia.iotplugin.ui.widget.FilterEditText) bindings[10]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RatingBar) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        ((View) bindings[0]).setTag(null);
        // The root's tag is cleared on the line above, then this stores the binding on the root so
        // later lookups through the library find this instance.
        setRootTag(root);
        // Schedules the first bind. mDirtyFlags already holds its all-ones initial value here,
        // because field initializers run right after the parent constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since there are no variables to track separately; any
                // non-zero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and schedules executePendingBindings rather than running it at
        // once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the flag is checked, because this binding has no child bindings that could also
            // be pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any variableId and any value, including null.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No binding expressions exist, so executing only marks the binding clean;
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones, so the binding reads as dirty even before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
