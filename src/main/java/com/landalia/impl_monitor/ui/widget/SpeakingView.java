/*
 * Shows an animated row of thirteen image views from item_speaking, each spun by its own repeating
 * Rotate3dAnimation. startLoading gives every view a random start angle and duration so they turn
 * out of step, and stopLoading clears all thirteen.
 */
package com.landalia.impl_monitor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.impl_monitor.R;

import java.util.Random;

public class SpeakingView extends LinearLayout {

    private final static String TAG = "SpeakingView";

    private ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, iv10, iv11, iv12, iv13;

    public SpeakingView(Context context) {
        this(context, null);
    }

    public SpeakingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the layout is inflated whichever constructor the
     * inflater or code calls.
     */
    public SpeakingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void clearAnim(ImageView mImageView) {
        mImageView.clearAnimation();
    }

    private void initView(Context context) {
        // Inflates item_speaking into this layout itself; the ids below must exist there or
        // findViewById returns null.
        LayoutInflater.from(context).inflate(R.layout.item_speaking, this);
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        iv3 = findViewById(R.id.iv3);
        iv4 = findViewById(R.id.iv4);
        iv5 = findViewById(R.id.iv5);
        iv6 = findViewById(R.id.iv6);
        iv7 = findViewById(R.id.iv7);
        iv8 = findViewById(R.id.iv8);
        iv9 = findViewById(R.id.iv9);
        iv10 = findViewById(R.id.iv10);
        iv11 = findViewById(R.id.iv11);
        iv12 = findViewById(R.id.iv12);
        iv13 = findViewById(R.id.iv13);
    }

    private void loadAnim(ImageView mImageView, int startDegree, int durationTime) {
        // Sweeps a full 360 degrees from startDegree, for example 90 to 450; the two centre values
        // are the DensityUtil.dip2px_2 results for 2 and 16, each halved.
        Animation mRotate3dAnimation = new Rotate3dAnimation(startDegree, 360 + startDegree, DensityUtil.dip2px_2(AppEnv.APP, 2.0f) / 2.0f, DensityUtil.dip2px_2(AppEnv.APP, 16.0f) / 2.0f, 0.0f, Rotate3dAnimation.ROTATE_X_AXIS, true);
        mRotate3dAnimation.setDuration(durationTime);
        mRotate3dAnimation.setFillAfter(true);
        // A repeat count of -1 is Animation.INFINITE, and fill-after keeps the last frame, so the
        // view turns until stopLoading clears it.
        mRotate3dAnimation.setRepeatCount(-1);
        mImageView.startAnimation(mRotate3dAnimation);
    }


    private int startDegree() {
        // nextDouble lies in [0, 1), so the cast gives a whole angle from 0 to 359.
        double random = (new Random().nextDouble()) * 360;
        return (int) random;
    }

    private int startDuration() {
        // Gives a duration of 400 to 999 ms; a random value of 0.5 yields 700.
        return (int) ((new Random().nextDouble()) * 600 + 400);
    }

    /**
     * Each call restarts all thirteen animations with fresh random values.
     */
    public void startLoading() {

        loadAnim(iv1, startDegree(), startDuration());
        loadAnim(iv2, startDegree(), startDuration());
        loadAnim(iv3, startDegree(), startDuration());
        loadAnim(iv4, startDegree(), startDuration());
        loadAnim(iv5, startDegree(), startDuration());
        loadAnim(iv6, startDegree(), startDuration());
        loadAnim(iv7, startDegree(), startDuration());
        loadAnim(iv8, startDegree(), startDuration());
        loadAnim(iv9, startDegree(), startDuration());
        loadAnim(iv10, startDegree(), startDuration());
        loadAnim(iv11, startDegree(), startDuration());
        loadAnim(iv12, startDegree(), startDuration());
        loadAnim(iv13, startDegree(), startDuration());
    }

    public void stopLoading() {

        clearAnim(iv1);
        clearAnim(iv2);
        clearAnim(iv3);
        clearAnim(iv4);
        clearAnim(iv5);
        clearAnim(iv6);
        clearAnim(iv7);
        clearAnim(iv8);
        clearAnim(iv9);
        clearAnim(iv10);
        clearAnim(iv11);
        clearAnim(iv12);
        clearAnim(iv13);
    }
}
