/*
 * Binds the event player layout, which includes four other layouts: the free-port operation panel
 * inside slot 1 and three status layouts inside slot 2. A static table gives mapBindings the
 * include and id positions for 28 slots. The private constructor casts each slot to the field the
 * superclass expects, then registers the four nested bindings. No variables are bound, so the
 * dirty-flag cycle mostly forwards work: invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also reach the nested bindings. onFieldChange sets one bit per nested
 * binding when that binding reports a change to all its fields.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peldelia.iotplugin.BR;
import com.peldelia.iotplugin.R;

public class XtPluginActivityAiAlbumEventPlayerBindingImpl extends XtPluginActivityAiAlbumEventPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 28 is the slot count and matches the 28 passed to mapBindings; every slot from 0 to 27
        // is used.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // Index 1 is the FrameLayout later stored as operationLayout. The layout included inside
        // it fills slot 3, which the constructor casts to cloudFreePortLayout.
        sIncludes.setIncludes(1, 
            new String[] {"xt_plugin_view_video_free_port_operation"},
            new int[] {3},
            new int[] { R.layout.xt_plugin_view_video_free_port_operation});
        // Index 2 is the FrameLayout kept as mboundView2. Its three includes fill slots 4, 5 and 6
        // in the order of the names: 4 is page-load status, 5 is load-fail status, 6 is no-data
        // status.
        sIncludes.setIncludes(2, 
            new String[] {"xt_plugin_view_page_load_status", "xt_plugin_view_load_fail_status", "xt_plugin_view_no_data_status"},
            new int[] {4, 5, 6},
            new int[] { R.layout.xt_plugin_view_page_load_status,
                R.layout.xt_plugin_view_load_fail_status,
                R.layout.xt_plugin_view_no_data_status});
        // Slots 7 to 27 are plain views found by id. Slots 0 to 6 are absent here because they are
        // the root, the two include parents and the three status bindings placed by sIncludes,
        // plus slot 3 from the first include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.id_player_root_layout, 8);
        sViewsWithIds.put(R.id.zoom_layout, 9);
        sViewsWithIds.put(R.id.id_player_layout, 10);
        sViewsWithIds.put(R.id.id_open_cloud_layout, 11);
        sViewsWithIds.put(R.id.id_free_hint_tv, 12);
        sViewsWithIds.put(R.id.id_free_hint_time_tv, 13);
        sViewsWithIds.put(R.id.id_open_tv, 14);
        sViewsWithIds.put(R.id.id_replay_tv, 15);
        sViewsWithIds.put(R.id.id_back_layout, 16);
        sViewsWithIds.put(R.id.id_back_iv, 17);
        sViewsWithIds.put(R.id.title_tv, 18);
        sViewsWithIds.put(R.id.id_player_status_tv, 19);
        sViewsWithIds.put(R.id.play_load_anim_view, 20);
        sViewsWithIds.put(R.id.scroll_view, 21);
        sViewsWithIds.put(R.id.id_content_layout, 22);
        sViewsWithIds.put(R.id.id_face_list_layout, 23);
        sViewsWithIds.put(R.id.know_face_tv, 24);
        sViewsWithIds.put(R.id.go_play_back, 25);
        sViewsWithIds.put(R.id.id_face_rv, 26);
        sViewsWithIds.put(R.id.id_face_event_rv, 27);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public XtPluginActivityAiAlbumEventPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private XtPluginActivityAiAlbumEventPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 4 is the number of observed local fields, one per included binding; it matches ids 0
        // to 3 in onFieldChange and the first four dirty bits. The casts follow the superclass
        // parameter order, not slot order; for example, the second argument is slot 7,
        // contentLayout.
        super(bindingComponent, root, 4
            , (com.peldelia.iotplugin.databinding.XtPluginViewVideoFreePortOperationBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding) bindings[4]
            , (com.peldelia.iotplugin.ui.widget.WeltViewDragLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (com.peldelia.iotplugin.databinding.XtPluginViewNoDataStatusBinding) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout) bindings[20]
            , (com.peldelia.iotplugin.ui.widget.TouchNestedScrollView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (com.peldelia.iotplugin.ui.widget.ZoomLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Registering each nested binding as contained makes it report to this binding, so its
        // rebinds are driven from here.
        setContainedBinding(this.cloudFreePortLayout);
        setContainedBinding(this.idLoadFailLayout);
        setContainedBinding(this.idPageLoadLayout);
        setContainedBinding(this.noDataLayout);
        // operationLayout is slot 1, an include parent like mboundView2, so its tag is cleared the
        // same way.
        this.operationLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, this binding's own bit, kept apart from the four bits that track
                // the nested bindings.
                mDirtyFlags = 0x10L;
        }
        // Each nested binding is invalidated too, so a full rebind also refreshes the included
        // layouts.
        cloudFreePortLayout.invalidateAll();
        idPageLoadLayout.invalidateAll();
        idLoadFailLayout.invalidateAll();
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
        // The own flags are checked first, then pending work in any included layout also counts as
        // pending here.
        if (cloudFreePortLayout.hasPendingBindings()) {
            return true;
        }
        if (idPageLoadLayout.hasPendingBindings()) {
            return true;
        }
        if (idLoadFailLayout.hasPendingBindings()) {
            return true;
        }
        if (noDataLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; no id is stored and the method still returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on so the included layouts observe with the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        cloudFreePortLayout.setLifecycleOwner(lifecycleOwner);
        idPageLoadLayout.setLifecycleOwner(lifecycleOwner);
        idLoadFailLayout.setLifecycleOwner(lifecycleOwner);
        noDataLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the flag mapping at the end of the class: 0 noDataLayout, 1
        // cloudFreePortLayout, 2 idPageLoadLayout, 3 idLoadFailLayout. Any other id returns false
        // and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeNoDataLayout((com.peldelia.iotplugin.databinding.XtPluginViewNoDataStatusBinding) object, fieldId);
            case 1 :
                return onChangeCloudFreePortLayout((com.peldelia.iotplugin.databinding.XtPluginViewVideoFreePortOperationBinding) object, fieldId);
            case 2 :
                return onChangeIdPageLoadLayout((com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding) object, fieldId);
            case 3 :
                return onChangeIdLoadFailLayout((com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoDataLayout(com.peldelia.iotplugin.databinding.XtPluginViewNoDataStatusBinding NoDataLayout, int fieldId) {
        // Only BR._all, meaning every field of the nested binding changed, sets the bit and
        // returns true. For example, flags 0x10 become 0x11. Any other fieldId leaves the flags as
        // they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCloudFreePortLayout(com.peldelia.iotplugin.databinding.XtPluginViewVideoFreePortOperationBinding CloudFreePortLayout, int fieldId) {
        // Same rule as onChangeNoDataLayout, but sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdPageLoadLayout(com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding IdPageLoadLayout, int fieldId) {
        // Same rule, but sets bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdLoadFailLayout(com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding IdLoadFailLayout, int fieldId) {
        // Same rule, but sets bit 0x8, the last of the four nested-binding bits.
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
        synchronized(this) {
            // Flags are cleared before the nested bindings run, so a change they report while
            // executing sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs any pending work in each included binding, in the same order used
        // by invalidateAll.
        executeBindingsOn(cloudFreePortLayout);
        executeBindingsOn(idPageLoadLayout);
        executeBindingsOn(idLoadFailLayout);
        executeBindingsOn(noDataLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noDataLayout
        flag 1 (0x2L): cloudFreePortLayout
        flag 2 (0x4L): idPageLoadLayout
        flag 3 (0x8L): idLoadFailLayout
        flag 4 (0x10L): null
    flag mapping end*/
}
