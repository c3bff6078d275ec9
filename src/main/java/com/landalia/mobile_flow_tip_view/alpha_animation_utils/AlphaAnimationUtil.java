/*
 * Plays view animations: addAnim starts the vas_right_in animation resource at once, while
 * hideAlphaAnim and showAlphaAnim attach short fades whose end listeners set the view GONE or
 * VISIBLE.
 */
package com.landalia.mobile_flow_tip_view.alpha_animation_utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.landalia.res_shared.R_2;

public  class AlphaAnimationUtil {

    //点开关闭的动画
    public static  void addAnim(View mobileFlowTipView){
       mobileFlowTipView.startAnimation(AnimationUtils.loadAnimation(mobileFlowTipView.getContext(), R_2.anim.vas_right_in));
    }
    //淡隐动画
    public static void hideAlphaAnim(View view){
        // Fades from fully opaque to transparent over 100 ms; GONE is applied only in
        // onAnimationEnd, so the view keeps its layout space until the fade finishes.
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(100L);
        view.setAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    public static void showAlphaAnim(View view){
        // Fades from 0.1 alpha up to fully opaque over 200 ms, twice the hide duration.
        AlphaAnimation anim = new AlphaAnimation(0.1f, 1.0f);
        anim.setDuration(200L);
        view.setAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // VISIBLE is applied only when the fade ends, mirroring the GONE set in
                // hideAlphaAnim.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
