/*
 * Connects the local playback screen's views to a binding object. Static tables tell mapBindings
 * which of 25 slots hold the six included sub-layouts and which hold views found by id, and the
 * private constructor passes those slots to the superclass. A long of dirty bits records pending
 * work: 0x1–0x20 come from the six included bindings through onFieldChange, 0x40 from setView, and
 * 0x80 from invalidateAll. executeBindings takes and clears the bits under the lock, then sets the
 * date-filter click listener when the view variable or a full refresh is pending. It then runs
 * every included binding. Lifecycle owner and invalidation are passed down to all six included
 * bindings so they stay in step with this one.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.landalia.compo_impl_monitor_playback.BR;

public class FragmentLocalPlaybackBindingImpl extends FragmentLocalPlaybackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 25 is the total slot count, also passed to mapBindings. Slot 0 is the root, slot 1 the
        // date filter text view, slots 2–7 the includes and slots 8–24 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // Every include hangs off slot 0, the root. The three arrays are parallel, so the nth
        // layout name fills the nth slot with the nth layout resource; for example layout_no_video
        // fills slot 5.
        sIncludes.setIncludes(0, 
            new String[] {"item_playback_common_right_function", "item_playback_port_bottom_function", "item_playback_land_function", "layout_no_video", "layout_no_sdcard", "layout_gesture_view"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {com.landalia.compo_impl_monitor_playback.R_2.layout.item_playback_common_right_function, com.landalia.compo_impl_monitor_playback.R_2.layout.item_playback_port_bottom_function, com.landalia.compo_impl_monitor_playback.R_2.layout.item_playback_land_function, com.landalia.compo_impl_monitor_playback.R_2.layout.layout_no_video, com.landalia.compo_impl_monitor_playback.R_2.layout.layout_no_sdcard, com.landalia.compo_impl_monitor_playback.R_2.layout.layout_gesture_view});
        // Maps view ids to slot indices so mapBindings can place plain views. Each index must
        // match the slot the private constructor casts for that view. Slots 0 and 1 are absent
        // because those views are found by their tags, which the constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.landalia.compo_impl_monitor_playback.R_2.id.fl_player_container, 8);
        sViewsWithIds.put(com.landalia.compo_impl_monitor_playback.R_2.id.play_back_fast_layout, 9);
        sViewsWithIds.put(com.landalia.compo_impl_monitor_playback.R_2.id.cl_time_scroll, 10);
        sViewsWithIds.put(com.landalia.compo_impl_monitor_playback.R_2.id.rl_down, 11);
        sViewsWithIds.put(com.landalia.compo_impl_monitor_playback.R_2.id.rl_playback_timefilterbar, 12);
        sViewsWithIds.put(com.landalia.compo_impl_monitor_playback.R_2.id.dateRv, 13);
        sViewsWithIds.put(com.landalia.compo_impl_monitor_playback.R_2.id.tv_curtime, 14);
        sViewsWithIds.put(com.landalia.compo_impl_monitor_playback.R_2.id.fl_por_time_ruler_container, 15);
        sViewsWithIds.put(com.landalia.compo_impl_monitor_playback.R_2.id.event_scroll, 16);
        sViewsWithIds.put(com.landalia.compo_impl_monitor_playback.R_2.id.ev_alarm_type, 17);
        sViewsWithIds.put(com.landalia.compo_impl_monitor_playback.R_2.id.fl_landscape_time_ruler_container, 18);
        sViewsWithIds.put(com.landalia.compo_impl_monitor_playback.R_2.id.rl_screen_shot, 19);
        sViewsWithIds.put(com.landalia.compo_impl_monitor_playback.R_2.id.view_video_status, 20);
        sViewsWithIds.put(com.landalia.compo_impl_monitor_playback.R_2.id.cl_bottom, 21);
        sViewsWithIds.put(com.landalia.compo_impl_monitor_playback.R_2.id.rv_event, 22);
        sViewsWithIds.put(com.landalia.compo_impl_monitor_playback.R_2.id.sl_tip, 23);
        sViewsWithIds.put(com.landalia.compo_impl_monitor_playback.R_2.id.tv_insert_sdcard, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewShowCalenderDialogAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Resolves the inflated view tree into the 25-slot array once, using the static tables, and
     * then hands that array to the private constructor.
     */
    public FragmentLocalPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentLocalPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local fields the superclass tracks, one per included binding,
        // matching cases 0–5 in onFieldChange. The casts must follow the superclass constructor's
        // parameter order, not slot order; a mismatch fails with a ClassCastException here.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.landalia.widget_common.date_recycle.DateScrollView) bindings[13]
            , (com.landalia.widget_event_type_view.EventTypeView) bindings[17]
            , (com.landalia.widget_common.horizontal_scroll.GwHorizontalScrollview) bindings[16]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[15]
            , (com.landalia.compo_impl_monitor_playback.databinding.LayoutGestureViewBinding) bindings[7]
            , (com.landalia.compo_impl_monitor_playback.databinding.ItemPlaybackLandFunctionBinding) bindings[4]
            , (com.landalia.compo_impl_monitor_playback.databinding.LayoutNoSdcardBinding) bindings[6]
            , (com.landalia.compo_impl_monitor_playback.databinding.LayoutNoVideoBinding) bindings[5]
            , (com.landalia.compo_impl_monitor_playback.databinding.ItemPlaybackPortBottomFunctionBinding) bindings[3]
            , (com.landalia.compo_impl_monitor_playback.databinding.ItemPlaybackCommonRightFunctionBinding) bindings[2]
            , (com.landalia.compo_impl_monitor_playback.ui.widget.PlayBackFastLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.core.widget.NestedScrollView) bindings[23]
            , (com.landalia.compo_impl_monitor_playback.ui.widget.VideoProTextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (com.landalia.impl_monitor.ui.widget.VideoStatusView) bindings[20]
            );
        // Registers each included binding as contained, so a change in it is reported back to this
        // binding through onFieldChange.
        setContainedBinding(this.layoutGestureView);
        setContainedBinding(this.layoutLandscapeFunctionBar);
        setContainedBinding(this.layoutNoSdcard);
        setContainedBinding(this.layoutNoVideo);
        setContainedBinding(this.layoutPortraitFunctionBar);
        setContainedBinding(this.layoutRightFunction);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root and the date filter view carried tags only so they could be located during
        // mapping, so the tags are cleared.
        this.mboundView0.setTag(null);
        this.tvFilterDate.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass attaches the date click listener even before
        // setView is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the full-refresh bit covers every narrower bit.
                // Any nonzero value here passes the 0xc0 test in executeBindings.
                mDirtyFlags = 0x80L;
        }
        // Included bindings keep their own dirty state, so each must be invalidated separately to
        // rebind in full.
        layoutRightFunction.invalidateAll();
        layoutPortraitFunctionBar.invalidateAll();
        layoutLandscapeFunctionBar.invalidateAll();
        layoutNoVideo.invalidateAll();
        layoutNoSdcard.invalidateAll();
        layoutGestureView.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own bits under the lock first, then asks each included binding. It
     * returns true as soon as any of them has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutRightFunction.hasPendingBindings()) {
            return true;
        }
        if (layoutPortraitFunctionBar.hasPendingBindings()) {
            return true;
        }
        if (layoutLandscapeFunctionBar.hasPendingBindings()) {
            return true;
        }
        if (layoutNoVideo.hasPendingBindings()) {
            return true;
        }
        if (layoutNoSdcard.hasPendingBindings()) {
            return true;
        }
        if (layoutGestureView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view variable is accepted. Any other id returns false so the caller knows
        // nothing was set. A value that is not a LocalPlaybackFragment throws ClassCastException
        // at the cast.
        if (BR.view == variableId) {
            setView((com.landalia.compo_impl_monitor_playback.ui.fragment.LocalPlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.landalia.compo_impl_monitor_playback.ui.fragment.LocalPlaybackFragment View) {
        this.mView = View;
        synchronized(this) {
            // 0x40 is the view-variable bit. Together with the full-refresh bit 0x80 it forms the
            // 0xc0 mask that executeBindings checks.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.view);
        // Schedules executeBindings, which reads mView and reattaches the listener.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the same owner down keeps the included bindings' lifecycle-aware observation in
        // line with this one.
        super.setLifecycleOwner(lifecycleOwner);
        layoutRightFunction.setLifecycleOwner(lifecycleOwner);
        layoutPortraitFunctionBar.setLifecycleOwner(lifecycleOwner);
        layoutLandscapeFunctionBar.setLifecycleOwner(lifecycleOwner);
        layoutNoVideo.setLifecycleOwner(lifecycleOwner);
        layoutNoSdcard.setLifecycleOwner(lifecycleOwner);
        layoutGestureView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration index, and its order differs from the include slot
        // order. For example, case 0 is the portrait bar, which sets bit 0x1, although that bar
        // sits in slot 3.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPortraitFunctionBar((com.landalia.compo_impl_monitor_playback.databinding.ItemPlaybackPortBottomFunctionBinding) object, fieldId);
            case 1 :
                return onChangeLayoutGestureView((com.landalia.compo_impl_monitor_playback.databinding.LayoutGestureViewBinding) object, fieldId);
            case 2 :
                return onChangeLayoutNoVideo((com.landalia.compo_impl_monitor_playback.databinding.LayoutNoVideoBinding) object, fieldId);
            case 3 :
                return onChangeLayoutRightFunction((com.landalia.compo_impl_monitor_playback.databinding.ItemPlaybackCommonRightFunctionBinding) object, fieldId);
            case 4 :
                return onChangeLayoutNoSdcard((com.landalia.compo_impl_monitor_playback.databinding.LayoutNoSdcardBinding) object, fieldId);
            case 5 :
                return onChangeLayoutLandscapeFunctionBar((com.landalia.compo_impl_monitor_playback.databinding.ItemPlaybackLandFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPortraitFunctionBar(com.landalia.compo_impl_monitor_playback.databinding.ItemPlaybackPortBottomFunctionBinding LayoutPortraitFunctionBar, int fieldId) {
        // Only a whole-binding change (BR._all) sets the bit and returns true. Any specific field
        // id is ignored and returns false. The bit is not read in executeBindings, which runs all
        // included bindings on every pass anyway.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutGestureView(com.landalia.compo_impl_monitor_playback.databinding.LayoutGestureViewBinding LayoutGestureView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutNoVideo(com.landalia.compo_impl_monitor_playback.databinding.LayoutNoVideoBinding LayoutNoVideo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutRightFunction(com.landalia.compo_impl_monitor_playback.databinding.ItemPlaybackCommonRightFunctionBinding LayoutRightFunction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutNoSdcard(com.landalia.compo_impl_monitor_playback.databinding.LayoutNoSdcardBinding LayoutNoSdcard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutLandscapeFunctionBar(com.landalia.compo_impl_monitor_playback.databinding.ItemPlaybackLandFunctionBinding LayoutLandscapeFunctionBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed inside one lock. Changes that arrive while binding runs
        // then set fresh bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.landalia.compo_impl_monitor_playback.ui.fragment.LocalPlaybackFragment view = mView;
        OnClickListenerImpl viewShowCalenderDialogAndroidViewViewOnClickListener = null;

        // 0xc0 is 0x40 | 0x80. After setView alone the flags are 0x40, 0x40 & 0xc0 = 0x40, which
        // is nonzero, so the listener is refreshed. A pass triggered only by an include bit, such
        // as 0x4, skips this block.
        if ((dirtyFlags & 0xc0L) != 0) {
                if (view != null) {
                    // read view.showCalenderDialog(android.view.View)
                    viewShowCalenderDialogAndroidViewViewOnClickListener = mViewShowCalenderDialogAndroidViewViewOnClickListener;
                    // The listener object is created on first use and reused afterwards. setValue
                    // only retargets it to the current fragment.
                    if (viewShowCalenderDialogAndroidViewViewOnClickListener == null) {
                        viewShowCalenderDialogAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        mViewShowCalenderDialogAndroidViewViewOnClickListener = viewShowCalenderDialogAndroidViewViewOnClickListener;
                    }
                    // setValue returns null for a null fragment, so this local becomes null and
                    // the click listener is removed below.
                    viewShowCalenderDialogAndroidViewViewOnClickListener = viewShowCalenderDialogAndroidViewViewOnClickListener.setValue(view);
                }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Runs under the same mask as the block above. A null fragment therefore sets a null
            // listener rather than keeping a stale one.
            this.tvFilterDate.setOnClickListener(viewShowCalenderDialogAndroidViewViewOnClickListener);
        }
        // Included bindings are executed on every pass regardless of this binding's flags; each
        // one decides from its own dirty state.
        executeBindingsOn(layoutRightFunction);
        executeBindingsOn(layoutPortraitFunctionBar);
        executeBindingsOn(layoutLandscapeFunctionBar);
        executeBindingsOn(layoutNoVideo);
        executeBindingsOn(layoutNoSdcard);
        executeBindingsOn(layoutGestureView);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The fragment that clicks are forwarded to. It is replaced on each setValue call.
         */
        private com.landalia.compo_impl_monitor_playback.ui.fragment.LocalPlaybackFragment value;
        public OnClickListenerImpl setValue(com.landalia.compo_impl_monitor_playback.ui.fragment.LocalPlaybackFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller clear the view's listener instead
            // of attaching one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The view only receives this listener when setValue returned it, that is, with a
            // non-null fragment, so value is set whenever onClick can run.
            this.value.showCalenderDialog(arg0); 
        }
    }
}
