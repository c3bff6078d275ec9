/*
 * Binds the main fragment layout to typed view fields and seven included status sub-layouts. The
 * constructor has mapBindings walk the inflated tree into 25 slots, passes the cast slots to the
 * superclass, links each included binding back to this one and then forces a first rebind. Local
 * field ids 0 to 6 stand for the seven included bindings, and a whole-object change on one of them
 * sets its bit in mDirtyFlags. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each fan out to the same seven children. The layout declares no variables, so a
 * rebind only clears the flags and runs the children.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.BR;
import com.peldelia.iotplugin.R;

/**
 * Concrete binding that supplies the view lookup tables and the dirty-flag bookkeeping for its
 * abstract parent's fields.
 */
public class XtPluginFragmentMainBindingImpl extends XtPluginFragmentMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 25, the same slot count mapBindings fills below, so the include tables can
        // address any slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        String[] includeNames = new String[] {"xt_plugin_view_load_status", "xt_plugin_view_monitoring_no_data_status", "xt_plugin_view_load_fail_status", "xt_plugin_view_share_user_status", "xt_plugin_view_monitoring_watch_home_status", "xt_plugin_view_main_open_cloud_status", "xt_plugin_view_not_open_free"};
        int[] includeLayouts = new int[] {2, 3, 4, 5, 6, 7, 8};
        int[] includeIds = new int[] {R.layout.xt_plugin_view_load_status, R.layout.xt_plugin_view_monitoring_no_data_status, R.layout.xt_plugin_view_load_fail_status, R.layout.xt_plugin_view_share_user_status, R.layout.xt_plugin_view_monitoring_watch_home_status, R.layout.xt_plugin_view_main_open_cloud_status, R.layout.xt_plugin_view_not_open_free};
        // All seven includes sit inside the view in slot 1, and the three arrays match by
        // position: the third entry, for example, puts xt_plugin_view_load_fail_status into slot 4
        // with that layout resource.
        sIncludes.setIncludes(1, includeNames, includeLayouts, includeIds);
        // Views reached only by their resource id go in slots 9 to 24. Slot 0 is the root and slot
        // 1 the include container, and mapBindings finds both through their binding tags, not
        // through this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_app_bar_layout, 9);
        sViewsWithIds.put(R.id.id_card_content_layout, 10);
        sViewsWithIds.put(R.id.panel_layout, 11);
        sViewsWithIds.put(R.id.id_view_pager, 12);
        sViewsWithIds.put(R.id.id_indicator_view, 13);
        sViewsWithIds.put(R.id.id_content_layout, 14);
        sViewsWithIds.put(R.id.layout_event_header, 15);
        sViewsWithIds.put(R.id.id_today_tv, 16);
        sViewsWithIds.put(R.id.id_video_duration_tv, 17);
        sViewsWithIds.put(R.id.ll_cloud_banner, 18);
        sViewsWithIds.put(R.id.iv_close_banner, 19);
        sViewsWithIds.put(R.id.tv_open_banner, 20);
        sViewsWithIds.put(R.id.id_swipe_refresh_layout, 21);
        sViewsWithIds.put(R.id.id_recycle_view, 22);
        sViewsWithIds.put(R.id.cloud_layout, 23);
        sViewsWithIds.put(R.id.cloud_service, 24);
    }

    public XtPluginFragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 25-element array from the view tree using the tags, the include
        // table and the id table, and the private constructor takes its views from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private XtPluginFragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 7 as the local field count, one per included binding, to match the seven cases in
        // onFieldChange. Each slot is cast to the type at that argument position, so the index
        // list must change whenever the static tables change, or a view is cast to the wrong
        // class.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (android.widget.FrameLayout) bindings[1]
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (com.peldelia.iotplugin.ui.widget.newwidget.IndicatorView) bindings[13]
            , (com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding) bindings[4]
            , (com.peldelia.iotplugin.databinding.XtPluginViewLoadStatusBinding) bindings[2]
            , (com.peldelia.iotplugin.databinding.XtPluginViewMonitoringNoDataStatusBinding) bindings[3]
            , (com.peldelia.iotplugin.databinding.XtPluginViewNotOpenFreeBinding) bindings[8]
            , (com.peldelia.iotplugin.databinding.XtPluginViewMainOpenCloudStatusBinding) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.LinearLayout) bindings[0]
            , (com.peldelia.iotplugin.databinding.XtPluginViewShareUserStatusBinding) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (com.peldelia.iotplugin.ui.widget.newwidget.TouchInterceptViewPager) bindings[12]
            , (com.peldelia.iotplugin.databinding.XtPluginViewMonitoringWatchHomeStatusBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            );
        // Clears the binding tag that mapBindings used to find this view, so the view no longer
        // carries it.
        this.container.setTag(null);
        // Marks each included binding as contained by this one, so their rebind requests go
        // through this parent.
        setContainedBinding(this.idLoadFailLayout);
        setContainedBinding(this.idLoadLayout);
        setContainedBinding(this.idNoDataLayout);
        setContainedBinding(this.idNotOpenFreeLayout);
        setContainedBinding(this.idOpenCloudLayout);
        this.idRootLayout.setTag(null);
        setContainedBinding(this.idShareUserLayout);
        setContainedBinding(this.idWatchLayout);
        // Stores this binding on the root view, so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Marks everything dirty so the first frame runs a full bind on this binding and on all
        // seven children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x80, listed as flag 7 in the mapping below, which belongs to no
                // included binding. Plain assignment drops any child bits that were already set.
                mDirtyFlags = 0x80L;
        }
        // Children are invalidated as well, because their own dirty state is separate from this
        // binding's flags.
        idLoadLayout.invalidateAll();
        idNoDataLayout.invalidateAll();
        idLoadFailLayout.invalidateAll();
        idShareUserLayout.invalidateAll();
        idWatchLayout.invalidateAll();
        idOpenCloudLayout.invalidateAll();
        idNotOpenFreeLayout.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the flag read is locked. The child checks below run outside this lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true on the first child with pending work, so one dirty child is enough to
        // report pending bindings.
        if (idLoadLayout.hasPendingBindings()) {
            return true;
        }
        if (idNoDataLayout.hasPendingBindings()) {
            return true;
        }
        if (idLoadFailLayout.hasPendingBindings()) {
            return true;
        }
        if (idShareUserLayout.hasPendingBindings()) {
            return true;
        }
        if (idWatchLayout.hasPendingBindings()) {
            return true;
        }
        if (idOpenCloudLayout.hasPendingBindings()) {
            return true;
        }
        if (idNotOpenFreeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing, since this layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is handed to every child, so observers inside the included layouts share
        // this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        idLoadLayout.setLifecycleOwner(lifecycleOwner);
        idNoDataLayout.setLifecycleOwner(lifecycleOwner);
        idLoadFailLayout.setLifecycleOwner(lifecycleOwner);
        idShareUserLayout.setLifecycleOwner(lifecycleOwner);
        idWatchLayout.setLifecycleOwner(lifecycleOwner);
        idOpenCloudLayout.setLifecycleOwner(lifecycleOwner);
        idNotOpenFreeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends each local field id to its child's handler. Ids outside 0 to 6 return false, which
        // asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIdOpenCloudLayout((com.peldelia.iotplugin.databinding.XtPluginViewMainOpenCloudStatusBinding) object, fieldId);
            case 1 :
                return onChangeIdShareUserLayout((com.peldelia.iotplugin.databinding.XtPluginViewShareUserStatusBinding) object, fieldId);
            case 2 :
                return onChangeIdWatchLayout((com.peldelia.iotplugin.databinding.XtPluginViewMonitoringWatchHomeStatusBinding) object, fieldId);
            case 3 :
                return onChangeIdNotOpenFreeLayout((com.peldelia.iotplugin.databinding.XtPluginViewNotOpenFreeBinding) object, fieldId);
            case 4 :
                return onChangeIdNoDataLayout((com.peldelia.iotplugin.databinding.XtPluginViewMonitoringNoDataStatusBinding) object, fieldId);
            case 5 :
                return onChangeIdLoadLayout((com.peldelia.iotplugin.databinding.XtPluginViewLoadStatusBinding) object, fieldId);
            case 6 :
                return onChangeIdLoadFailLayout((com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdOpenCloudLayout(com.peldelia.iotplugin.databinding.XtPluginViewMainOpenCloudStatusBinding IdOpenCloudLayout, int fieldId) {
        // Reacts only to BR._all, a change of the whole included binding. For example, id 3
        // reaching this kind of handler ORs in 0x8, while a change to a single property returns
        // false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdShareUserLayout(com.peldelia.iotplugin.databinding.XtPluginViewShareUserStatusBinding IdShareUserLayout, int fieldId) {
        // Same rule as the other handlers: only BR._all sets this child's bit, here 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdWatchLayout(com.peldelia.iotplugin.databinding.XtPluginViewMonitoringWatchHomeStatusBinding IdWatchLayout, int fieldId) {
        // Only BR._all sets bit 0x4 for this child; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdNotOpenFreeLayout(com.peldelia.iotplugin.databinding.XtPluginViewNotOpenFreeBinding IdNotOpenFreeLayout, int fieldId) {
        // Only BR._all sets bit 0x8 for this child.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdNoDataLayout(com.peldelia.iotplugin.databinding.XtPluginViewMonitoringNoDataStatusBinding IdNoDataLayout, int fieldId) {
        // Only BR._all sets bit 0x10 for this child.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdLoadLayout(com.peldelia.iotplugin.databinding.XtPluginViewLoadStatusBinding IdLoadLayout, int fieldId) {
        // Only BR._all sets bit 0x20 for this child.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdLoadFailLayout(com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding IdLoadFailLayout, int fieldId) {
        // Only BR._all sets bit 0x40 for this child, the highest of the seven child bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared before the children run, so a change raised while they bind sets a new
        // bit and triggers another pass instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the children in a fixed order. This binding owns no bound views itself, so the
        // children are all there is to update.
        executeBindingsOn(idLoadLayout);
        executeBindingsOn(idNoDataLayout);
        executeBindingsOn(idLoadFailLayout);
        executeBindingsOn(idShareUserLayout);
        executeBindingsOn(idWatchLayout);
        executeBindingsOn(idOpenCloudLayout);
        executeBindingsOn(idNotOpenFreeLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idOpenCloudLayout
        flag 1 (0x2L): idShareUserLayout
        flag 2 (0x4L): idWatchLayout
        flag 3 (0x8L): idNotOpenFreeLayout
        flag 4 (0x10L): idNoDataLayout
        flag 5 (0x20L): idLoadLayout
        flag 6 (0x40L): idLoadFailLayout
        flag 7 (0x80L): null
    flag mapping end*/
}
