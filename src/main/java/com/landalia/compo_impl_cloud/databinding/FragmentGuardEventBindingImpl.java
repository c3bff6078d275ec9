/*
 * Fills the guard-event binding's twenty-eight fields from an inflated view when there are no
 * variables to apply. A static table gives each view id a slot from 1 to 27, mapBindings fills a
 * twenty-eight-slot array whose slot 0 is the root, and the private constructor casts every slot
 * into the parent's constructor. A dirty-flag word under the instance lock tracks whether a rebind
 * is pending, and executeBindings only clears it, since no view value is computed here.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.compo_impl_cloud.R_2;
import com.landalia.image.scale_img.PhotoView;
import com.landalia.snap_anim.SnapAnimView;
import com.landalia.subsection_seekbar.SubsectionSeekBar;
import com.landalia.widget_cloud_player.CloudPlayerLayout;
import com.landalia.widget_common.widget.AIDefinitionPopupItemView;
import com.landalia.widget_common.widget.AIDefinitionProcessView;
import com.landalia.widget_common.widget.TouchWatchFrameLayout;

public class FragmentGuardEventBindingImpl extends FragmentGuardEventBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Entries run in layout order, not field order: ll_guide, the last entry, is slot 27 and
        // becomes the parent's llGuide.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R_2.id.view_parent, 1);
        sViewsWithIds.put(R_2.id.cl_player, 2);
        sViewsWithIds.put(R_2.id.ll_free_complete, 3);
        sViewsWithIds.put(R_2.id.tv_free_complete, 4);
        sViewsWithIds.put(R_2.id.tv_open_cloud, 5);
        sViewsWithIds.put(R_2.id.iv_event_image, 6);
        sViewsWithIds.put(R_2.id.ll_land_download, 7);
        sViewsWithIds.put(R_2.id.iv_download, 8);
        sViewsWithIds.put(R_2.id.ll_type_time, 9);
        sViewsWithIds.put(R_2.id.tv_event_time, 10);
        sViewsWithIds.put(R_2.id.iv_event_type, 11);
        sViewsWithIds.put(R_2.id.rv_alarm_types, 12);
        sViewsWithIds.put(R_2.id.ll_play_menu, 13);
        sViewsWithIds.put(R_2.id.ll_video_play_bar, 14);
        sViewsWithIds.put(R_2.id.iv_play_status, 15);
        sViewsWithIds.put(R_2.id.tv_play_duration, 16);
        sViewsWithIds.put(R_2.id.seek_duration, 17);
        sViewsWithIds.put(R_2.id.tv_total_duration_portrait, 18);
        sViewsWithIds.put(R_2.id.rv_play_bar, 19);
        sViewsWithIds.put(R_2.id.rv_function_menu, 20);
        sViewsWithIds.put(R_2.id.v_ai_definition_pop, 21);
        sViewsWithIds.put(R_2.id.ll_to_live, 22);
        sViewsWithIds.put(R_2.id.tv_event_summary, 23);
        sViewsWithIds.put(R_2.id.iv_loading, 24);
        sViewsWithIds.put(R_2.id.anim_snap, 25);
        sViewsWithIds.put(R_2.id.v_ai_definition_progress, 26);
        sViewsWithIds.put(R_2.id.ll_guide, 27);
    }

    public FragmentGuardEventBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 28 must be at least the largest slot plus one (27 + 1, with the root at slot 0) so
        // every slot in the table has a place in the array.
        this(component, root, ViewDataBinding.mapBindings(component, root, 28, sIncludes, sViewsWithIds));
    }

    private FragmentGuardEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is itself a public field here, twflFrameRoot from slot 0, so unlike the dialog
        // binding no separate root field is kept.
        super(bindingComponent, root, 0, (SnapAnimView) bindings[25], (CloudPlayerLayout) bindings[2], (LottieAnimationView) bindings[8], (PhotoView) bindings[6], (ImageView) bindings[11], (LottieAnimationView) bindings[24], (ImageView) bindings[15], (LinearLayout) bindings[3], (LinearLayout) bindings[27], (LinearLayout) bindings[7], (LinearLayout) bindings[13], (LinearLayout) bindings[22], (LinearLayout) bindings[9], (LinearLayout) bindings[14], (RecyclerView) bindings[12], (RecyclerView) bindings[20], (RecyclerView) bindings[19], (SubsectionSeekBar) bindings[17], (TextView) bindings[23], (TextView) bindings[10], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[16], (TextView) bindings[18], (TouchWatchFrameLayout) bindings[0], (AIDefinitionPopupItemView) bindings[21], (AIDefinitionProcessView) bindings[26], (ConstraintLayout) bindings[1]);
        mDirtyFlags = -1L;
        // Clears the root's tag, which mapBindings has already read, before setRootTag stores this
        // binding on the root view.
        this.twflFrameRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and value and stores nothing, so callers get true even though no
        // view changes.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the local field count given to the parent is 0, so no observable
        // is ever registered to report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
