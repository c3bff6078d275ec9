/*
 * Binds the local playback fragment's view tree. mapBindings fills 37 view slots: the root in slot
 * 0, two include containers in slots 1 and 2, eight included layouts in slots 3 to 10, and 26
 * id-bearing views in slots 11 to 36. These slots are handed to the superclass constructor. No
 * variables are held here, so invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner each fan out to the same eight included bindings. Each of those bindings owns
 * one bit of mDirtyFlags, and bit 8 stands for this binding as a whole.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peldelia.iotplugin.BR;
import com.peldelia.iotplugin.R;

public class XtPluginFragmentLocalPlaybackBindingImpl extends XtPluginFragmentLocalPlaybackBinding  {

    /**
     * Says which slots hold included layouts. The container in slot 1 gets one include, bound to
     * slot 10. The container in slot 2 gets seven includes, bound to slots 3 to 9.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 37 slots that mapBindings fills and that the constructor passes on.
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        // The tag name, slot index and layout resource at each position of the three arrays belong
        // together, so the arrays must stay parallel.
        sIncludes.setIncludes(1, 
            new String[] {"xt_plugin_item_playback_event_layout"},
            new int[] {10},
            new int[] {R.layout.xt_plugin_item_playback_event_layout});
        // Seven entries in matching order: the first tag name and layout go to slot 3, the last to
        // slot 9. Reordering one array without the others would bind a layout to the wrong slot.
        sIncludes.setIncludes(2, 
            new String[] {"xt_plugin_view_load_status", "xt_plugin_view_load_fail_status", "xt_plugin_view_no_open_storage_record_hint", "xt_plugin_view_watch_home_status", "xt_plugin_view_no_data_status", "xt_plugin_view_filter_no_data_status", "xt_plugin_view_local_hint_layout"},
            new int[] {3, 4, 5, 6, 7, 8, 9},
            new int[] {R.layout.xt_plugin_view_load_status, R.layout.xt_plugin_view_load_fail_status, R.layout.xt_plugin_view_no_open_storage_record_hint, R.layout.xt_plugin_view_watch_home_status, R.layout.xt_plugin_view_no_data_status, R.layout.xt_plugin_view_filter_no_data_status, R.layout.xt_plugin_view_local_hint_layout});
        // Maps view ids to slots 11 to 36. mapBindings stores each view found with one of these
        // ids at the mapped index of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_local_playback_layout, 11);
        sViewsWithIds.put(R.id.id_event_content_layout, 12);
        sViewsWithIds.put(R.id.id_date_layout, 13);
        sViewsWithIds.put(R.id.id_date_view, 14);
        sViewsWithIds.put(R.id.layout_video_time, 15);
        sViewsWithIds.put(R.id.id_left_layout, 16);
        sViewsWithIds.put(R.id.id_video_time_tv, 17);
        sViewsWithIds.put(R.id.id_right_layout, 18);
        sViewsWithIds.put(R.id.id_filter_event_layout, 19);
        sViewsWithIds.put(R.id.id_filter_event_iv, 20);
        sViewsWithIds.put(R.id.rdg_playback_tab, 21);
        sViewsWithIds.put(R.id.rb_cloud_playback, 22);
        sViewsWithIds.put(R.id.rb_local_playback, 23);
        sViewsWithIds.put(R.id.id_selected_time_tv, 24);
        sViewsWithIds.put(R.id.id_time_rule_view, 25);
        sViewsWithIds.put(R.id.cv_event_content, 26);
        sViewsWithIds.put(R.id.ll_cloud_banner, 27);
        sViewsWithIds.put(R.id.iv_close_banner, 28);
        sViewsWithIds.put(R.id.tv_open_banner, 29);
        sViewsWithIds.put(R.id.id_swipe_refresh_layout, 30);
        sViewsWithIds.put(R.id.id_event_rv, 31);
        sViewsWithIds.put(R.id.id_ui_load_layout, 32);
        sViewsWithIds.put(R.id.id_ui_load_iv, 33);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_filter_layout, 34);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.video_detail_time, 35);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_playback_banner, 36);
    }
    // views
    @NonNull
    private final RelativeLayout boundView1;

    /**
     * Builds the 37-slot array from root using both static tables, which the static block has
     * already filled when the class loaded, then delegates to the private constructor.
     */
    public XtPluginFragmentLocalPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private XtPluginFragmentLocalPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of observed local fields, one per included binding, matching the
        // eight cases of onFieldChange and bits 0 to 7 of mDirtyFlags. Each cast takes one slot.
        // Argument order must match the superclass constructor's parameters exactly, or a view
        // lands in the wrong field or fails its cast.
        super(bindingComponent, root, 8
            , (androidx.cardview.widget.CardView) bindings[26]
            , (com.peldelia.iotplugin.databinding.XtPluginViewLocalHintLayoutBinding) bindings[9]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (com.peldelia.iotplugin.databinding.XtPluginItemPlaybackEventLayoutBinding) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (android.widget.FrameLayout) bindings[19]
            , (com.peldelia.iotplugin.databinding.XtPluginViewFilterNoDataStatusBinding) bindings[8]
            , (android.widget.FrameLayout) bindings[16]
            , (com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding) bindings[4]
            , (com.peldelia.iotplugin.databinding.XtPluginViewLoadStatusBinding) bindings[3]
            , (com.peldelia.iotplugin.ui.playback.local.LocalPlaybackLayout) bindings[11]
            , (com.peldelia.iotplugin.databinding.XtPluginViewNoDataStatusBinding) bindings[7]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (com.peldelia.iotplugin.databinding.XtPluginViewNoOpenStorageRecordHintBinding) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[30]
            , (com.peldelia.iotplugin.ui.widget.TimeRuleView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (com.peldelia.iotplugin.databinding.XtPluginViewWatchHomeStatusBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[27]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[23]
            , (android.widget.RadioGroup) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (android.view.View) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            );
        // Marks each included binding as contained by this one, so a rebind requested by an
        // include is routed through this binding's own scheduling.
        setContainedBinding(this.idAllHintLayout);
        // The tags on these views were only needed by mapBindings to place them in their slots.
        // They are cleared once the slots are filled.
        this.idContentLayout.setTag(null);
        setContainedBinding(this.idFilterEventContentLayout);
        setContainedBinding(this.idFilterNoDataLayout);
        setContainedBinding(this.idLoadFailLayout);
        setContainedBinding(this.idLoadLayout);
        setContainedBinding(this.idNoDataLayout);
        this.idRootLayout.setTag(null);
        setContainedBinding(this.idStorageRecordNoLayout);
        setContainedBinding(this.idWatchLayout);
        // Slot 1, the container of the slot-10 include, is held in this class's own field.
        this.boundView1 = (android.widget.RelativeLayout) bindings[1];
        this.boundView1.setTag(null);
        // Stores this binding on the root view so the bind methods can find it later.
        setRootTag(root);
        // Must run last, after every field above is assigned, because invalidateAll dereferences
        // all eight includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 8 marks this binding as a whole, and bits 0 to 7
                // are dropped because each include is invalidated directly below.
                mDirtyFlags = 0x100L;
        }
        idLoadLayout.invalidateAll();
        idLoadFailLayout.invalidateAll();
        idStorageRecordNoLayout.invalidateAll();
        idWatchLayout.invalidateAll();
        idNoDataLayout.invalidateAll();
        idFilterNoDataLayout.invalidateAll();
        idAllHintLayout.invalidateAll();
        idFilterEventContentLayout.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame end in a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only the flag read. The children are queried outside it, in a fixed
        // order, and the first one with pending work ends the search.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (idLoadLayout.hasPendingBindings()) {
            return true;
        }
        if (idLoadFailLayout.hasPendingBindings()) {
            return true;
        }
        if (idStorageRecordNoLayout.hasPendingBindings()) {
            return true;
        }
        if (idWatchLayout.hasPendingBindings()) {
            return true;
        }
        if (idNoDataLayout.hasPendingBindings()) {
            return true;
        }
        if (idFilterNoDataLayout.hasPendingBindings()) {
            return true;
        }
        if (idAllHintLayout.hasPendingBindings()) {
            return true;
        }
        if (idFilterEventContentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Flags are cleared before the children run, so a change that arrives during the
                // pass sets its bit again and is not lost.
                mDirtyFlags = 0;
        }
        // Runs each include's own bindings in this fixed order. This class has no expressions of
        // its own to evaluate.
        executeBindingsOn(idLoadLayout);
        executeBindingsOn(idLoadFailLayout);
        executeBindingsOn(idStorageRecordNoLayout);
        executeBindingsOn(idWatchLayout);
        executeBindingsOn(idNoDataLayout);
        executeBindingsOn(idFilterNoDataLayout);
        executeBindingsOn(idAllHintLayout);
        executeBindingsOn(idFilterEventContentLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every id and value, including null, yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the same owner to every include lets their lifecycle-aware bindings follow the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        idLoadLayout.setLifecycleOwner(lifecycleOwner);
        idLoadFailLayout.setLifecycleOwner(lifecycleOwner);
        idStorageRecordNoLayout.setLifecycleOwner(lifecycleOwner);
        idWatchLayout.setLifecycleOwner(lifecycleOwner);
        idNoDataLayout.setLifecycleOwner(lifecycleOwner);
        idFilterNoDataLayout.setLifecycleOwner(lifecycleOwner);
        idAllHintLayout.setLifecycleOwner(lifecycleOwner);
        idFilterEventContentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the include by its observed-field index, which is also its bit
        // position in mDirtyFlags. For example, 0 is idFilterNoDataLayout (0x1), 2 is
        // idWatchLayout (0x4) and 7 is idLoadFailLayout (0x80). Any id outside 0 to 7 falls
        // through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIdFilterNoDataLayout((com.peldelia.iotplugin.databinding.XtPluginViewFilterNoDataStatusBinding) object, fieldId);
            case 1 :
                return onChangeIdStorageRecordNoLayout((com.peldelia.iotplugin.databinding.XtPluginViewNoOpenStorageRecordHintBinding) object, fieldId);
            case 2 :
                return onChangeIdWatchLayout((com.peldelia.iotplugin.databinding.XtPluginViewWatchHomeStatusBinding) object, fieldId);
            case 3 :
                return onChangeIdNoDataLayout((com.peldelia.iotplugin.databinding.XtPluginViewNoDataStatusBinding) object, fieldId);
            case 4 :
                return onChangeIdAllHintLayout((com.peldelia.iotplugin.databinding.XtPluginViewLocalHintLayoutBinding) object, fieldId);
            case 5 :
                return onChangeIdFilterEventContentLayout((com.peldelia.iotplugin.databinding.XtPluginItemPlaybackEventLayoutBinding) object, fieldId);
            case 6 :
                return onChangeIdLoadLayout((com.peldelia.iotplugin.databinding.XtPluginViewLoadStatusBinding) object, fieldId);
            case 7 :
                return onChangeIdLoadFailLayout((com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdFilterNoDataLayout(com.peldelia.iotplugin.databinding.XtPluginViewFilterNoDataStatusBinding IdFilterNoDataLayout, int fieldId) {
        // Only a whole-binding change (BR._all) sets the bit and returns true, which asks for a
        // rebind. A change to any single field of the include returns false and leaves the flags
        // alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Synchronized like every other access to mDirtyFlags, so this OR cannot
                    // interleave with the reset in executeBindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdStorageRecordNoLayout(com.peldelia.iotplugin.databinding.XtPluginViewNoOpenStorageRecordHintBinding IdStorageRecordNoLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdWatchLayout(com.peldelia.iotplugin.databinding.XtPluginViewWatchHomeStatusBinding IdWatchLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Example: with an invalidateAll pending, the flags are 0x100. A whole change
                    // here makes them 0x104, and the next executeBindings resets them to 0.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdNoDataLayout(com.peldelia.iotplugin.databinding.XtPluginViewNoDataStatusBinding IdNoDataLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdAllHintLayout(com.peldelia.iotplugin.databinding.XtPluginViewLocalHintLayoutBinding IdAllHintLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdFilterEventContentLayout(com.peldelia.iotplugin.databinding.XtPluginItemPlaybackEventLayoutBinding IdFilterEventContentLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdLoadLayout(com.peldelia.iotplugin.databinding.XtPluginViewLoadStatusBinding IdLoadLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdLoadFailLayout(com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding IdLoadFailLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Highest per-include bit. Bit 8 above it is set only by invalidateAll, which
                    // replaces the all-ones starting value during construction.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idFilterNoDataLayout
        flag 1 (0x2L): idStorageRecordNoLayout
        flag 2 (0x4L): idWatchLayout
        flag 3 (0x8L): idNoDataLayout
        flag 4 (0x10L): idAllHintLayout
        flag 5 (0x20L): idFilterEventContentLayout
        flag 6 (0x40L): idLoadLayout
        flag 7 (0x80L): idLoadFailLayout
        flag 8 (0x100L): null
    flag mapping end*/
}
