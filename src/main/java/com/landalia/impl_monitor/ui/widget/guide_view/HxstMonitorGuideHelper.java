/*
 * Shows a three-step 3D-gesture guide overlay inside a caller's ConstraintLayout while the stored
 * first-use flag is still set. showGuideLayout inflates the guide, replaces the parent's
 * background with a tint and advances the tip and image on each click. The third click removes the
 * overlay, restores the background and clears the flag, so later calls return early. isShowing
 * stops a second overlay from being stacked while one is up, and dismissGuideView removes the
 * overlay from outside.
 */
package com.landalia.impl_monitor.ui.widget.guide_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.impl_monitor.R;
import com.landalia.impl_monitor.mmkv.MonitorSPUtils;
import com.landalia.widget_common.guide_relayout.GuideRelayout;

import org.jetbrains.annotations.NotNull;

public class HxstMonitorGuideHelper {

    /**
     * Set when an overlay is added and cleared only by the closing click, so repeated
     * showGuideLayout calls in between do nothing.
     */
    private boolean isShowing = false;
    private GuideRelayout mGuideView;
    /**
     * Counts clicks on the current overlay: 1 shows the zoom-in step, 2 the zoom-out step, 3 or
     * more closes it; reset to 0 for each new overlay.
     */
    private int mClickCount = 0;
    private ConstraintLayout mParent;

    private boolean hasShownGuide() {
        return MonitorSPUtils.getInstance().isFirstUseGesture();
    }

    private void setHasShownGuide() {
        MonitorSPUtils.getInstance().putIsFirstUseGesture(false);
    }

    /**
     * Removes the last overlay and hides its parent; does nothing before the first showGuideLayout
     * call, since both fields are still null then.
     */
    public void dismissGuideView() {
        if (mGuideView != null && mParent != null) {
            mParent.removeView(mGuideView);
            mParent.setVisibility(View.GONE);
        }
    }

    public void showGuideLayout(@NotNull Context context, ConstraintLayout parent) {
        // the guide is only shown while the first-use flag is still set
        if (!hasShownGuide()) return;
        if (isShowing) {
            return;
        }
        isShowing = true;
        this.mParent = parent;
        mGuideView = ((GuideRelayout) LayoutInflater.from(context).inflate(R.layout.view_guide_three_d_gesture_monitor, null));
        mClickCount = 0;
        TextView guideTip = mGuideView.findViewById(R.id.tx_tips);
        guideTip.setText(com.landalia.res_shared.R.string.three_d_gesture_focus_guide_tips);
        ImageView guideImage = mGuideView.findViewById(R.id.iv_raw);

        // Kept so the closing click can put the parent's own background back after the tint
        // replaces it.
        Drawable background = parent.getBackground();
        parent.setBackground(null);
        parent.setBackgroundColor(GwContextUtils.getColor(com.landalia.res_shared.R.color.guide_tip_bg));
        parent.setVisibility(View.VISIBLE);
        parent.addView(mGuideView);

        mGuideView.setOnClickListener(view -> {
            mClickCount++;
            if (1 == mClickCount) {
                guideTip.setText(com.landalia.res_shared.R.string.three_d_gesture_picture_zoom_in_guide_tips);
                guideImage.setImageResource(com.landalia.res_shared.R.drawable.zoom_direction_control_guide_move_to_bottomright);
            } else if (2 == mClickCount) {
                guideTip.setText(com.landalia.res_shared.R.string.three_d_gesture_picture_zoom_out_guide_tips);
                guideImage.setImageResource(com.landalia.res_shared.R.drawable.zoom_direction_control_guide_move_to_topleft);
            } else {
                view.setVisibility(View.GONE);
                parent.removeView(view);
                parent.setBackground(background);
                setHasShownGuide();
                isShowing = false;
            }
        });
    }
}
