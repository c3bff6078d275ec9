/*
 * Binds the smart album screen's view tree to typed fields and keeps four included status layouts,
 * for page load, load failure, no record and no data, in step with it. The public constructor runs
 * mapBindings over 18 slots using the include and id tables, and the private one casts each slot
 * to its field. One dirty-flag word, guarded by this object's lock, records which included binding
 * changed. onFieldChange sets bits, hasPendingBindings reads them, and executeBindings clears them
 * before running each included binding.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peldelia.iotplugin.BR;
import com.peldelia.iotplugin.R;

public class XtPluginActivitySmartAlbumBindingImpl extends XtPluginActivitySmartAlbumBinding  {

    /**
     * Places the four includes inside slot 1, the inner FrameLayout, in slots 2 to 5 in array
     * order, so slot 2 holds the page-load status and slot 5 the no-data status.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1,
            new String[] {"xt_plugin_view_page_load_status", "xt_plugin_view_load_fail_status", "xt_plugin_view_page_no_record_status", "xt_plugin_view_page_no_data_status"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.xt_plugin_view_page_load_status, R.layout.xt_plugin_view_load_fail_status,
                R.layout.xt_plugin_view_page_no_record_status, R.layout.xt_plugin_view_page_no_data_status});
        // Maps view ids to slots 6 to 17, leaving 0 and 1 to the two frames and 2 to 5 to the
        // includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 6);
        sViewsWithIds.put(R.id.smart_trust_iv, 7);
        sViewsWithIds.put(R.id.analysis_video_tv, 8);
        sViewsWithIds.put(R.id.analyzable_count, 9);
        sViewsWithIds.put(R.id.analysis_video_unit, 10);
        sViewsWithIds.put(R.id.analysis_tv, 11);
        sViewsWithIds.put(R.id.model_rv, 12);
        sViewsWithIds.put(R.id.id_face_event_rv, 13);
        sViewsWithIds.put(R.id.filter_layout, 14);
        sViewsWithIds.put(R.id.year, 15);
        sViewsWithIds.put(R.id.month, 16);
        sViewsWithIds.put(R.id.day, 17);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;

    /**
     * The 18 slots must cover the highest index used, 17.
     */
    public XtPluginActivitySmartAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private XtPluginActivitySmartAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is one local field per included binding, matching cases 0 to 3 in onFieldChange.
        // The casts follow the parent's parameter order, so bindings[11], the analysis_tv slot,
        // comes first.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding) bindings[3]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding) bindings[2]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageNoRecordStatusBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageNoDataStatusBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[15]
            );
        // Marks each included binding as contained here, so its rebind requests go through this
        // binding.
        setContainedBinding(this.idLoadFailLayout);
        setContainedBinding(this.idPageLoadLayout);
        setContainedBinding(this.idPageNoRecordLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.noDataLayout);
        // Stores this binding on the root view, then invalidateAll marks everything dirty and
        // schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, the bit with no included layout. It overwrites the whole word,
                // replacing the all-ones start value set by the field initializer.
                mDirtyFlags = 0x10L;
        }
        // Children are invalidated too, since executeBindings here only forwards to them.
        idPageLoadLayout.invalidateAll();
        idLoadFailLayout.invalidateAll();
        idPageNoRecordLayout.invalidateAll();
        noDataLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own word is zero. Each child is asked in turn, and the
        // first with work returns true.
        if (idPageLoadLayout.hasPendingBindings()) {
            return true;
        }
        if (idLoadFailLayout.hasPendingBindings()) {
            return true;
        }
        if (idPageNoRecordLayout.hasPendingBindings()) {
            return true;
        }
        if (noDataLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no layout variables, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner goes to all four included bindings so their observed data follows one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        idPageLoadLayout.setLifecycleOwner(lifecycleOwner);
        idLoadFailLayout.setLifecycleOwner(lifecycleOwner);
        idPageNoRecordLayout.setLifecycleOwner(lifecycleOwner);
        noDataLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId names the sender: 0 is no data, 1 is no record, 2 is page load and 3 is
        // load fail. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNoDataLayout((com.peldelia.iotplugin.databinding.XtPluginViewPageNoDataStatusBinding) object, fieldId);
            case 1 :
                return onChangeIdPageNoRecordLayout((com.peldelia.iotplugin.databinding.XtPluginViewPageNoRecordStatusBinding) object, fieldId);
            case 2 :
                return onChangeIdPageLoadLayout((com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding) object, fieldId);
            case 3 :
                return onChangeIdLoadFailLayout((com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoDataLayout(com.peldelia.iotplugin.databinding.XtPluginViewPageNoDataStatusBinding NoDataLayout, int fieldId) {
        // Only BR._all marks the bit. A no-data notification sets 0x1, so hasPendingBindings turns
        // true, while other field ids return false and mark nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdPageNoRecordLayout(com.peldelia.iotplugin.databinding.XtPluginViewPageNoRecordStatusBinding IdPageNoRecordLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdPageLoadLayout(com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding IdPageLoadLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdLoadFailLayout(com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding IdLoadFailLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags clear before the children run, so a change arriving during their pass sets its bit
        // again and is handled next time.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(idPageLoadLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(idLoadFailLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(idPageNoRecordLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(noDataLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noDataLayout
        flag 1 (0x2L): idPageNoRecordLayout
        flag 2 (0x4L): idPageLoadLayout
        flag 3 (0x8L): idLoadFailLayout
        flag 4 (0x10L): null
    flag mapping end*/
}
