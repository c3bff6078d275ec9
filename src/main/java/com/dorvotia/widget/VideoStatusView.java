/*
 * A linear status badge that shows an image and a label for one of three integer states. setState
 * only stores the state; updateState stops any running frame or fade animation and redraws for it.
 * State 2 shows both views with a frame animation over a rounded background, state 1 hides both,
 * and state 0 shows only the image with a repeating fade on a transparent background. On attach it
 * sets portrait spacing and runs updateState, so imageView and textView must be assigned before
 * the view is attached.
 */
package com.dorvotia.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.res_shared.R_2;

public class VideoStatusView extends LinearLayout {
    public ImageView imageView;
    public TextView textView;
    public int state = 0;
    public Context context;
    public AlphaAnimation alphaAnimation;
    public AnimationDrawable frameAnimation;

    /**
     * Casts to RelativeLayout.LayoutParams, so the parent must be a RelativeLayout. In state 0
     * padding stays at 20 raw pixels and the bottom margin is 10dp in portrait or 55dp otherwise;
     * in other states padding is the conversion of 0dp and the margin is left as it was.
     */
    private void setSelfPadding(int orientation) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        int padding = 20;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (state == 0) {
                params.bottomMargin = DensityUtil.dip2px(context, 10f);
            } else {
                padding = DensityUtil.dip2px(context, 0f);
            }
        } else {
            if (state == 0) {
                params.bottomMargin = DensityUtil.dip2px(context, 55f);
            } else {
                padding = DensityUtil.dip2px(context, 0f);
            }
        }
        setLayoutParams(params);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Always applies the portrait values here, whatever the current orientation.
        setSelfPadding(Configuration.ORIENTATION_PORTRAIT);
        updateState();
    }

    public void updateState() {
        // Stopping both animations first keeps an earlier state's animation from running on after
        // a switch; the null checks cover calls made before either exists.
        if (frameAnimation != null) {
            frameAnimation.stop();
        }
        if (alphaAnimation != null) {
            alphaAnimation.cancel();
        }
        // Any state other than 0, 1 or 2 only stops the animations and changes nothing else.
        switch (state) {
            case 2:
                setBackgroundResource(R_2.drawable.bg_corners_black30);
                imageView.clearAnimation();
                imageView.setBackgroundResource(R_2.drawable.rec_anim);
                imageView.setVisibility(VISIBLE);
                textView.setVisibility(VISIBLE);
                // The cast relies on rec_anim, just set as the background, being a frame animation
                // drawable.
                frameAnimation = (AnimationDrawable) imageView.getBackground();
                frameAnimation.start();
                invalidate();
                break;
            case 1:
                // Only hides the two children; the view's own background and the image background
                // stay as the previous state left them.
                imageView.setVisibility(GONE);
                textView.setVisibility(GONE);
                invalidate();
                break;
            case 0:
                setBackgroundColor(0);
                imageView.clearAnimation();
                imageView.setBackgroundResource(R_2.drawable.no_tf);
                textView.setVisibility(GONE);
                imageView.setVisibility(VISIBLE);
                // Fades from full to 10% alpha over 750 ms and back, repeating without end because
                // a repeat count of -1 means infinite.
                alphaAnimation = new AlphaAnimation(1.0F, 0.1F);
                alphaAnimation.setDuration(750L);
                alphaAnimation.setRepeatCount(-1);
                alphaAnimation.setRepeatMode(Animation.REVERSE);
                imageView.startAnimation(alphaAnimation);
                invalidate();
        }
    }

    public int getState() {
        return this.state;
    }

    /**
     * Nothing changes on screen until updateState runs.
     */
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    protected VideoStatusView() {
        super(null);
    }
}
