/*
 * Concrete binding for the playback screen, which has 28 id-bearing views plus two included
 * layouts. The constructor collects them all in one pass over the tree into a 31-slot array and
 * hands them to the parent. It then links the two included bindings as children: invalidation,
 * pending checks, lifecycle owner and binding passes are each forwarded to them. The screen's own
 * state is just a dirty flag, because no variables are declared and field changes are ignored.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.landalia.compo_impl_monitor_playback.R;

public class FragmentVPlaybackBindingImpl extends FragmentVPlaybackBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 31 slots: the root at 0, two includes at 11 and 12, and 28 views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // Declares the two layouts included directly under the root (slot 0), with their bindings
        // stored in slots 11 and 12. The names, slots and layout ids are matched by position in
        // the three arrays.
        sIncludes.setIncludes(0, new String[] {"layout_confirm_down_load", "layout_event"},
            new int[] {11, 12},
            new int[] {R.layout.layout_confirm_down_load, R.layout.layout_event});
        // Slots 11 and 12 are skipped here because the includes fill them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anim_snap, 1);
        sViewsWithIds.put(R.id.ev_alarm_type, 2);
        sViewsWithIds.put(R.id.event_scroll, 3);
        sViewsWithIds.put(R.id.fl_land_time_parent, 4);
        sViewsWithIds.put(R.id.fl_por_time_parent, 5);
        sViewsWithIds.put(R.id.iv_land_aov, 6);
        sViewsWithIds.put(R.id.iv_por_aov, 7);
        sViewsWithIds.put(R.id.iv_show_more, 8);
        sViewsWithIds.put(R.id.iv_vertical_full_title, 9);
        sViewsWithIds.put(R.id.layout_bottom, 10);
        // Numbering resumes at 13 after the two include slots.
        sViewsWithIds.put(R.id.layout_event_error_bottom, 13);
        sViewsWithIds.put(R.id.layout_player, 14);
        sViewsWithIds.put(R.id.ll_date_parent, 15);
        sViewsWithIds.put(R.id.ll_vertical_full_title, 16);
        sViewsWithIds.put(R.id.rl_player_parent, 17);
        sViewsWithIds.put(R.id.tv_filter_date, 18);
        sViewsWithIds.put(R.id.tv_vertical_full_title, 19);
        sViewsWithIds.put(R.id.tv_video_pro, 20);
        sViewsWithIds.put(R.id.v_ai_progress, 21);
        sViewsWithIds.put(R.id.video_scroll, 22);
        sViewsWithIds.put(R.id.view_container, 23);
        sViewsWithIds.put(R.id.view_date_scroll, 24);
        sViewsWithIds.put(R.id.view_land_fun, 25);
        sViewsWithIds.put(R.id.view_land_rate, 26);
        sViewsWithIds.put(R.id.view_line_f5f5f5, 27);
        sViewsWithIds.put(R.id.view_portrait_fun, 28);
        sViewsWithIds.put(R.id.view_ruler, 29);
        sViewsWithIds.put(R.id.view_status, 30);
    }
    /**
     * Starts fully set, so the binding counts as pending before invalidateAll narrows it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentVPlaybackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has to be as large as the highest slot plus one; here that is 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private FragmentVPlaybackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, one more than the single slot the other bindings here
        // use. The cast order must match the slot numbers above; for example, slot 29 becomes the
        // TimeRuleView.
        super(bindingComponent, root, 2
            , (com.landalia.snap_anim.SnapAnimView) bindings[1]
            , (com.landalia.widget_event_type_view.EventTypeView) bindings[2]
            , (com.landalia.widget_common.horizontal_scroll.GwHorizontalScrollview) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.landalia.compo_impl_monitor_playback.databinding.LayoutConfirmDownLoadBinding) bindings[11]
            , (com.landalia.compo_impl_monitor_playback.databinding.LayoutEventBinding) bindings[12]
            , (com.landalia.compo_impl_monitor_playback.ui.widget.PlaybackBottomView) bindings[13]
            , (com.landalia.widget_cloud_player.CloudPlayerLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.landalia.compo_impl_monitor_playback.ui.widget.VideoProTextView) bindings[20]
            , (com.landalia.widget_common.widget.AIDefinitionProcessView) bindings[21]
            , (com.landalia.widget_common.scroll.GwScrollView) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (com.landalia.widget_common.date_recycle.DateScrollView) bindings[24]
            , (com.landalia.compo_impl_monitor_playback.ui.widget.function_view.PlaybackLandFunView) bindings[25]
            , (com.landalia.compo_impl_monitor_playback.ui.widget.rate_view.PlaybackLandRateView) bindings[26]
            , (android.view.View) bindings[27]
            , (com.landalia.compo_impl_monitor_playback.ui.widget.function_view.PlaybackPortraitFunView) bindings[28]
            , (com.landalia.compo_impl_monitor_playback.ui.widget.ruleview.TimeRuleView) bindings[29]
            , (com.landalia.compo_impl_monitor_playback.ui.widget.PlaybackStatusView) bindings[30]
            );
        ((View) bindings[0]).setTag(null);
        // Links each included binding to this one so that its rebinds run through this binding.
        setContainedBinding(this.layoutConfirmDownload);
        setContainedBinding(this.layoutEvent);
        // Stores this binding on the root view so the library can find it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks bit 0x4; any nonzero value makes hasPendingBindings report true.
            mDirtyFlags = 0x4L;
        }
        // Invalidates both includes too, so a full refresh also refreshes them.
        layoutConfirmDownload.invalidateAll();
        layoutEvent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only an included binding is dirty, even though this binding's
        // own flag is clear.
        return layoutConfirmDownload.hasPendingBindings() || layoutEvent.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables of its own, so every id is rejected.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included bindings follow the same lifecycle as this screen.
        layoutConfirmDownload.setLifecycleOwner(lifecycleOwner);
        layoutEvent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes to the tracked fields never cause a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears this binding's flag first; the includes are handled next.
            mDirtyFlags = 0;
        }
        // Runs any pending pass on each included binding, in the same order they were invalidated.
        executeBindingsOn(layoutConfirmDownload);
        executeBindingsOn(layoutEvent);
    }
}
