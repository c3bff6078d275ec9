/*
 * Shows the monitor novice guide overlay, with one overload for a RelativeLayout container and one
 * for a ConstraintLayout. Both return at once when the stored novice-guide flag is true, inflate
 * the same layout, centre its tip and image block, tint the container outside tablet mode and add
 * the overlay at full size. A click moves from the magnify tip to a drag tip only when the contact
 * supports shake-head; otherwise, or on the following click, the overlay is hidden and the flag is
 * set, so the guide never shows again. In tablet mode the container's background and child list
 * are left as they are.
 */
package com.landalia.impl_monitor.ui.widget.guide_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.contact.Contact;
import com.landalia.impl_monitor.R;
import com.landalia.impl_monitor.mmkv.MonitorSPUtils;
import com.landalia.widget_common.guide_relayout.GuideRelayout;

public class MonitorGuideHelper {

    private static final String TAG = "MonitorGuideHelper";

    public static void showGuideLayout(Context context, Contact contact, RelativeLayout container, boolean isTabletMode) {
        // A true flag means the user has already finished the guide once.
        if (MonitorSPUtils.getInstance().getMonitorNoviceGuide()) return;
        GuideRelayout guideRelayout = (GuideRelayout) LayoutInflater.from(context).inflate(R.layout.layout_guide_monitor,
                null);
        TextView guideTip = guideRelayout.findViewById(R.id.tx_tips);
        guideTip.setText(com.landalia.res_shared.R.string.magnify_screen_tip);

        ImageView ivGuide = guideRelayout.findViewById(R.id.iv_raw);
        LinearLayout llGuide = guideRelayout.findViewById(R.id.ll_guide);
        // These params centre the tip-and-image block within the full-size overlay.
        RelativeLayout.LayoutParams guideLayoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        guideLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivGuide.setImageResource(com.landalia.res_shared.R.drawable.iot_scale_video);
        llGuide.setLayoutParams(guideLayoutParams);

        // In tablet mode the container keeps its own background and visibility and the overlay is
        // simply layered on top.
        if(!isTabletMode) {
            container.setBackground(null);
            container.setBackgroundColor(context.getResources().getColor(com.landalia.res_shared.R.color.guide_tip_bg));
            container.setVisibility(View.VISIBLE);
        }
        container.addView(guideRelayout);
        // Set after addView so the overlay fills the container and stays centred in it.
        RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        guideRelayout.setLayoutParams(rootLayoutParams);
        guideRelayout.setOnClickListener(v -> {
            // The current step is read back from the tip text. While it still shows the magnify
            // tip and the contact supports shake-head, the click switches to the drag step. Any
            // other case closes the guide, so a contact without shake-head support closes on the
            // first click and one with it on the second.
            if (guideTip.getText().toString().equals(context.getResources().getString(com.landalia.res_shared.R.string.magnify_screen_tip)) &&
                    contact.isSupportShakeHead()) {
                guideTip.setText(context.getResources().getString(com.landalia.res_shared.R.string.drag_screen_tip));
                ivGuide.setImageResource(com.landalia.res_shared.R.drawable.iot_drag_guide);
            } else {
                v.setVisibility(View.GONE);
                // Stored before the view is removed, so every later call returns at the first
                // check.
                MonitorSPUtils.getInstance().setMonitorNoviceGuide(true);
                if(!isTabletMode) {
                    container.removeView(v);
                    // This overload hides the container on close; the ConstraintLayout overload
                    // keeps it visible and restores its saved background instead.
                    container.setVisibility(View.GONE);
                }
            }
        });
    }

    public static void showGuideLayout(Context context, Contact contact, ConstraintLayout container, boolean isTabletMode) {
        if (MonitorSPUtils.getInstance().getMonitorNoviceGuide()) return;
        // The inflated layout contains ll_guide, so finding that id in the container means an
        // overlay from an earlier call is still attached and a second one is not added.
        if(container.findViewById(R.id.ll_guide) != null) {
            RaltaraLogUtils.i(TAG,  "showGuideLayout: GuideLayout is show");
            return;
        }
        GuideRelayout guideRelayout = (GuideRelayout) LayoutInflater.from(context).inflate(R.layout.layout_guide_monitor,
                null);
        TextView guideTip = guideRelayout.findViewById(R.id.tx_tips);
        guideTip.setText(com.landalia.res_shared.R.string.magnify_screen_tip);

        ImageView ivGuide = guideRelayout.findViewById(R.id.iv_raw);
        LinearLayout llGuide = guideRelayout.findViewById(R.id.ll_guide);
        RelativeLayout.LayoutParams guideLayoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        guideLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivGuide.setImageResource(com.landalia.res_shared.R.drawable.iot_scale_video);
        llGuide.setLayoutParams(guideLayoutParams);

        // Saved before the tint so the closing click outside tablet mode can restore it.
        Drawable background = container.getBackground();
        if(!isTabletMode) {
            container.setBackground(null);
            container.setBackgroundColor(context.getResources().getColor(com.landalia.res_shared.R.color.guide_tip_bg));
            container.setVisibility(View.VISIBLE);
        }
        container.addView(guideRelayout);
        ConstraintLayout.LayoutParams rootLayoutParams = new ConstraintLayout.LayoutParams( ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT together with all four edges constrained to the parent makes the overlay
        // cover the whole container.
        rootLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        rootLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        rootLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        rootLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        guideRelayout.setLayoutParams(rootLayoutParams);
        guideRelayout.setOnClickListener(v -> {
            if (guideTip.getText().toString().equals(context.getResources().getString(com.landalia.res_shared.R.string.magnify_screen_tip)) &&
                    contact.isSupportShakeHead()) {
                guideTip.setText(context.getResources().getString(com.landalia.res_shared.R.string.drag_screen_tip));
                ivGuide.setImageResource(com.landalia.res_shared.R.drawable.iot_drag_guide);
            } else {
                v.setVisibility(View.GONE);
                MonitorSPUtils.getInstance().setMonitorNoviceGuide(true);
                if(!isTabletMode) {
                    container.removeView(v);
                    container.setBackground(background);
                }
            }
        });
    }

}
