/*
 * Binds the cloud-playback fragment layout to typed view fields and passes each binding lifecycle
 * step on to its nine included child bindings. Static tables, built once, tell mapBindings which
 * slot of a 34-entry array each included layout and each view with an id lands in. The private
 * constructor casts those slots into the superclass fields. The layout has no expressions of its
 * own, so invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each touch the
 * mDirtyFlags word and then call the same method on every child. onFieldChange turns a
 * whole-object change on a child into one dirty bit.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldelia.iotplugin.BR;
import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.playback.cloud.CloudPlaybackLayout;
import com.peldelia.iotplugin.ui.widget.TimeRuleView;
import com.peldelia.iotplugin.ui.widget.newwidget.GuideLayout;

public class XtPluginFragmentCloudPlaybackBindingImpl extends XtPluginFragmentCloudPlaybackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 34 must equal the count passed to mapBindings and covers slots 0 to 33: three
        // plain views in slots 0 to 2, nine included bindings in slots 3 to 11, and 22 views with
        // ids in slots 12 to 33.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        // The view in slot 1 hosts one included layout, whose binding goes in slot 11; the three
        // arrays must stay the same length and in matching order.
        sIncludes.setIncludes(1, 
            new String[] {"xt_plugin_item_playback_event_layout"},
            new int[] {11},
            new int[] {R.layout.xt_plugin_item_playback_event_layout});
        // The view in slot 2 hosts eight included status layouts, stored in slots 3 to 10 in the
        // order listed, so reordering one array without the others would put a binding under the
        // wrong layout.
        sIncludes.setIncludes(2, 
            new String[] {"xt_plugin_view_load_status", "xt_plugin_view_load_fail_status", "xt_plugin_view_no_data_status", "xt_plugin_view_filter_no_data_status", "xt_plugin_view_not_open_cloud_free", "xt_plugin_view_watch_home_status", "xt_plugin_view_seven_day_hint", "xt_plugin_view_open_cloud_status"},
            new int[] {3, 4, 5, 6, 7, 8, 9, 10},
            new int[] {R.layout.xt_plugin_view_load_status, R.layout.xt_plugin_view_load_fail_status, R.layout.xt_plugin_view_no_data_status, R.layout.xt_plugin_view_filter_no_data_status, R.layout.xt_plugin_view_not_open_cloud_free, R.layout.xt_plugin_view_watch_home_status, R.layout.xt_plugin_view_seven_day_hint, R.layout.xt_plugin_view_open_cloud_status});
        // Maps each view id to its slot, 12 through 33; the constructor reads the same slot
        // numbers, for example id_time_rule_view lands in slot 26 and is cast to TimeRuleView
        // there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_cloud_playback_layout, 12);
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
        sViewsWithIds.put(R.id.id_event_content_down_layout, 24);
        sViewsWithIds.put(R.id.id_selected_time_tv, 25);
        sViewsWithIds.put(R.id.id_time_rule_view, 26);
        sViewsWithIds.put(R.id.cv_event_content, 27);
        sViewsWithIds.put(R.id.ll_cloud_banner, 28);
        sViewsWithIds.put(R.id.iv_close_banner, 29);
        sViewsWithIds.put(R.id.tv_open_banner, 30);
        sViewsWithIds.put(R.id.id_refresh_layout, 31);
        sViewsWithIds.put(R.id.id_event_rv, 32);
        sViewsWithIds.put(R.id.id_guide_layout, 33);
    }

    /**
     * Walks the inflated view tree once through mapBindings, filling the 34-slot array from the
     * static tables, then hands the array to the private constructor.
     */
    public XtPluginFragmentCloudPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private XtPluginFragmentCloudPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the count of local fields, one per included child binding, matching flags 0 to
        // 8 in mDirtyFlags; each argument's slot index must agree with the static tables, or the
        // cast fails or yields the wrong view.
        super(bindingComponent, root, 9
            , (androidx.cardview.widget.CardView) bindings[27]
            , (com.peldelia.iotplugin.ui.playback.cloud.CloudPlaybackLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (com.peldelia.iotplugin.databinding.XtPluginItemPlaybackEventLayoutBinding) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (android.widget.FrameLayout) bindings[19]
            , (com.peldelia.iotplugin.databinding.XtPluginViewFilterNoDataStatusBinding) bindings[6]
            , (com.peldelia.iotplugin.ui.widget.newwidget.GuideLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[2]
            , (com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding) bindings[4]
            , (com.peldelia.iotplugin.databinding.XtPluginViewLoadStatusBinding) bindings[3]
            , (com.peldelia.iotplugin.databinding.XtPluginViewNoDataStatusBinding) bindings[5]
            , (com.peldelia.iotplugin.databinding.XtPluginViewNotOpenCloudFreeBinding) bindings[7]
            , (com.peldelia.iotplugin.databinding.XtPluginViewOpenCloudStatusBinding) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (com.peldelia.iotplugin.databinding.XtPluginViewSevenDayHintBinding) bindings[9]
            , (com.peldelia.iotplugin.ui.widget.TimeRuleView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (com.peldelia.iotplugin.databinding.XtPluginViewWatchHomeStatusBinding) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[23]
            , (android.widget.RadioGroup) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            );
        // Slots 0, 1 and 2 are reached without a view id; once mapping is done their tags are
        // reset to null here.
        this.idEventContentLayout.setTag(null);
        // Each included binding is registered as contained in this one, so it is treated as part
        // of this binding rather than standing alone.
        setContainedBinding(this.idFilterEventContentLayout);
        setContainedBinding(this.idFilterNoDataLayout);
        this.idListLayout.setTag(null);
        setContainedBinding(this.idLoadFailLayout);
        setContainedBinding(this.idLoadLayout);
        setContainedBinding(this.idNoDataLayout);
        setContainedBinding(this.idNotOpenFreeLayout);
        setContainedBinding(this.idOpenCloudLayout);
        this.idRootLayout.setTag(null);
        setContainedBinding(this.idSevenDayLayout);
        setContainedBinding(this.idWatchLayout);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass, so the children bind even
        // though no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 9 (0x200), which maps to no child; a nonzero value is enough for
        // hasPendingBindings to report work, and the children are invalidated separately below.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        idLoadLayout.invalidateAll();
        idLoadFailLayout.invalidateAll();
        idNoDataLayout.invalidateAll();
        idFilterNoDataLayout.invalidateAll();
        idNotOpenFreeLayout.invalidateAll();
        idWatchLayout.invalidateAll();
        idSevenDayLayout.invalidateAll();
        idOpenCloudLayout.invalidateAll();
        idFilterEventContentLayout.invalidateAll();
        // requestRebind runs after the children are invalidated, so the scheduled pass finds them
        // dirty as well.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags under the same lock the writers use, then asks each
        // child in turn and stops at the first one with pending work; returns false only when all
        // nine children are clean.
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
        if (idNoDataLayout.hasPendingBindings()) {
            return true;
        }
        if (idFilterNoDataLayout.hasPendingBindings()) {
            return true;
        }
        if (idNotOpenFreeLayout.hasPendingBindings()) {
            return true;
        }
        if (idWatchLayout.hasPendingBindings()) {
            return true;
        }
        if (idSevenDayLayout.hasPendingBindings()) {
            return true;
        }
        if (idOpenCloudLayout.hasPendingBindings()) {
            return true;
        }
        if (idFilterEventContentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout defines no variables, so nothing is stored; any variableId yields true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to all nine children as well, so the included layouts observe with
        // the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        idLoadLayout.setLifecycleOwner(lifecycleOwner);
        idLoadFailLayout.setLifecycleOwner(lifecycleOwner);
        idNoDataLayout.setLifecycleOwner(lifecycleOwner);
        idFilterNoDataLayout.setLifecycleOwner(lifecycleOwner);
        idNotOpenFreeLayout.setLifecycleOwner(lifecycleOwner);
        idWatchLayout.setLifecycleOwner(lifecycleOwner);
        idSevenDayLayout.setLifecycleOwner(lifecycleOwner);
        idOpenCloudLayout.setLifecycleOwner(lifecycleOwner);
        idFilterEventContentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects which child changed: ids 0 to 8 each route to one handler, and any
        // other id returns false, meaning no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeIdFilterNoDataLayout((com.peldelia.iotplugin.databinding.XtPluginViewFilterNoDataStatusBinding) object, fieldId);
            case 1 :
                return onChangeIdOpenCloudLayout((com.peldelia.iotplugin.databinding.XtPluginViewOpenCloudStatusBinding) object, fieldId);
            case 2 :
                return onChangeIdSevenDayLayout((com.peldelia.iotplugin.databinding.XtPluginViewSevenDayHintBinding) object, fieldId);
            case 3 :
                return onChangeIdWatchLayout((com.peldelia.iotplugin.databinding.XtPluginViewWatchHomeStatusBinding) object, fieldId);
            case 4 :
                return onChangeIdNotOpenFreeLayout((com.peldelia.iotplugin.databinding.XtPluginViewNotOpenCloudFreeBinding) object, fieldId);
            case 5 :
                return onChangeIdNoDataLayout((com.peldelia.iotplugin.databinding.XtPluginViewNoDataStatusBinding) object, fieldId);
            case 6 :
                return onChangeIdFilterEventContentLayout((com.peldelia.iotplugin.databinding.XtPluginItemPlaybackEventLayoutBinding) object, fieldId);
            case 7 :
                return onChangeIdLoadLayout((com.peldelia.iotplugin.databinding.XtPluginViewLoadStatusBinding) object, fieldId);
            case 8 :
                return onChangeIdLoadFailLayout((com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only when the child reports a change to all its fields (BR._all), setting bit 0 and
     * returning true so a rebind is requested; a change to any single field id is ignored and
     * returns false. The eight handlers below follow the same pattern, each with its own bit.
     */
    private boolean onChangeIdFilterNoDataLayout(com.peldelia.iotplugin.databinding.XtPluginViewFilterNoDataStatusBinding IdFilterNoDataLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdOpenCloudLayout(com.peldelia.iotplugin.databinding.XtPluginViewOpenCloudStatusBinding IdOpenCloudLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdSevenDayLayout(com.peldelia.iotplugin.databinding.XtPluginViewSevenDayHintBinding IdSevenDayLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdWatchLayout(com.peldelia.iotplugin.databinding.XtPluginViewWatchHomeStatusBinding IdWatchLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdNotOpenFreeLayout(com.peldelia.iotplugin.databinding.XtPluginViewNotOpenCloudFreeBinding IdNotOpenFreeLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdNoDataLayout(com.peldelia.iotplugin.databinding.XtPluginViewNoDataStatusBinding IdNoDataLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdFilterEventContentLayout(com.peldelia.iotplugin.databinding.XtPluginItemPlaybackEventLayoutBinding IdFilterEventContentLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdLoadLayout(com.peldelia.iotplugin.databinding.XtPluginViewLoadStatusBinding IdLoadLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) is the highest child bit; bit 9 is used only by invalidateAll.
     */
    private boolean onChangeIdLoadFailLayout(com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding IdLoadFailLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared before the children run, so a change reported while they execute sets
        // a fresh bit and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding sets no view values itself; its pass consists of running each child's
        // pending bindings in this fixed order.
        executeBindingsOn(idLoadLayout);
        executeBindingsOn(idLoadFailLayout);
        executeBindingsOn(idNoDataLayout);
        executeBindingsOn(idFilterNoDataLayout);
        executeBindingsOn(idNotOpenFreeLayout);
        executeBindingsOn(idWatchLayout);
        executeBindingsOn(idSevenDayLayout);
        executeBindingsOn(idOpenCloudLayout);
        executeBindingsOn(idFilterEventContentLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): id_filter_no_data_layout
        flag 1 (0x2L): id_open_cloud_layout
        flag 2 (0x4L): id_seven_day_layout
        flag 3 (0x8L): id_watch_layout
        flag 4 (0x10L): id_not_open_free_layout
        flag 5 (0x20L): id_no_data_layout
        flag 6 (0x40L): id_filter_event_content_layout
        flag 7 (0x80L): id_load_layout
        flag 8 (0x100L): id_load_fail_layout
        flag 9 (0x200L): null
    flag mapping end*/
}
