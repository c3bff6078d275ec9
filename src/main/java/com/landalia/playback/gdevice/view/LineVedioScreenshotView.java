/*
 * Round image view that fills its clip bounds with paint after drawing the image, and can hide
 * itself when hideRunnable runs on its handler. paint must be assigned before the first draw. On
 * detach it releases mediaPlayer if one was set and removes any pending hideRunnable, so a delayed
 * hide can't run on a detached view. Size and margin fields are pixel values converted from dp
 * through the application context when the view is constructed.
 */
package com.landalia.playback.gdevice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;

import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.res_shared.R;
import com.landalia.widget_common.round_image_view.RoundImageView;

public class LineVedioScreenshotView extends RoundImageView {

    /**
     * The no-argument Handler binds to the looper of the constructing thread, normally the UI
     * thread when the view is inflated.
     */
    public Handler handler = new Handler();
    public float width = DensityUtil.dip2px(AppEnv.APP, 66.0f);
    public float height = DensityUtil.dip2px(AppEnv.APP, 38.5f);
    public Paint paint;
    public int leftMargin = DensityUtil.dip2px(AppEnv.APP, 16);
    public int bottomMargin = DensityUtil.dip2px(AppEnv.APP, 60);
    public int topMargin = DensityUtil.dip2px(AppEnv.APP, 5);
    /**
     * The dimension is resolved to pixels and truncated to an int.
     */
    public int titleHeight = (int) AppEnv.APP.getResources().getDimension(R.dimen.title_height);
    public MediaPlayer mediaPlayer;
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public LineVedioScreenshotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineVedioScreenshotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        handler.removeCallbacks(hideRunnable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(canvas.getClipBounds(), paint);
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

}
