/*
 * Shows a just-taken screenshot as a bordered thumbnail. loading fetches the image through
 * ImageLoaderUtils while the view stays invisible. Once the drawable is ready, setAnimation
 * centres the view over the container, plays a shutter sound, and scales and slides it toward the
 * bottom-left over one second. When the animation ends, the layout params shrink the view to the
 * corner size. A runnable posted on the handler hides the view five seconds after the latest
 * screenshot, and the MediaPlayer is released on detach.
 */
package com.landalia.image.screenshot;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.lib_utils.image.ImageLoaderUtils;
import com.landalia.res_shared.R;
import com.landalia.widget_common.round_image_view.RoundImageView;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public class ScreenshotView extends RoundImageView {
    private static final String TAG = "ScreenshotView";
    private Context context;
    Handler handler = new Handler();
    /**
     * setAnimation posts this with a 5000 ms delay; it is removed on detach and before each new
     * post.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };
    Paint paint;
    MediaPlayer mPlayer;
    AnimationSet animatorSet;
    /**
     * Final thumbnail size and margins, in pixels converted from dp. setAnimation recomputes
     * height from the window ratio or the container shape.
     */
    float width = DensityUtil.dip2px(AppEnv.APP, 66.0f);
    float height = DensityUtil.dip2px(AppEnv.APP, 38.5f);
    int leftMargin = DensityUtil.dip2px(AppEnv.APP, 16);
    int bottomMargin = DensityUtil.dip2px(AppEnv.APP, 60);
    int borderwidth = DensityUtil.dip2px(AppEnv.APP, 5);
    int titleHeight = (int) AppEnv.APP.getResources().getDimension(R.dimen.title_height);

    /**
     * Only this constructor stores context and runs init. With the other two, context, paint and
     * mPlayer stay null, and onAttachedToWindow creates no player because it needs context.
     */
    public ScreenshotView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ScreenshotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenshotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        mPlayer = MediaPlayer.create(context, R.raw.photoshutter);
        mPlayer.setVolume(0.3f, 0.3f);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderwidth);


    }

    /**
     * Portrait uses FIT_XY to stretch the whole frame, landscape uses CENTER_CROP. The container's
     * width and height are read when the callback fires, not at this call.
     */
    public void loading(String path, int screenOrientation, float windowRatio, RelativeLayout rlScreenShot) {
        RaltaraLogUtils.i(TAG, "loading path:" + path);
        setVisibility(INVISIBLE);
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            setScaleType(ScaleType.FIT_XY);
        } else {
            setScaleType(ScaleType.CENTER_CROP);
        }
        RequestListener<Drawable> imageLoadListener = new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                setAnimation(screenOrientation, windowRatio, rlScreenShot.getWidth(), rlScreenShot.getHeight());
                // Returning false lets Glide still set the drawable on this view. After a failure
                // the view stays invisible.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }
        };
        ImageLoaderUtils.getInstance().loadMonitorScreenShot(
                path,
                this,
                imageLoadListener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recreates the player released by an earlier detach, so a view attached again can play
        // the sound.
        if (mPlayer == null && context != null) {
            mPlayer = MediaPlayer.create(context, R.raw.photoshutter);
            if (mPlayer != null) {
                mPlayer.setVolume(0.3f, 0.3f);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Strokes a white border around the clip bounds. The stroke is centred on the edge, so its
        // outer half is clipped.
        Rect rect = canvas.getClipBounds();
        canvas.drawRect(rect, paint);
    }

    public void setAnimation(int screenOriation, float windonRatio, int playwindowWidth, int playwindowHeight) {
        setVisibility(VISIBLE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Portrait: the view spans the container width at height playwindowWidth / windonRatio,
        // and the thumbnail keeps that ratio, e.g. 198 px wide at 16/9 gives 111.4 px high.
        // Landscape: the view fills the container, and the thumbnail takes the container's aspect.
        if (screenOriation == Configuration.ORIENTATION_PORTRAIT) {
            height = (int) width / windonRatio;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = (int) (playwindowWidth / windonRatio);
        } else {
            height = width * playwindowHeight / playwindowWidth;
            lp.width = playwindowWidth;
            lp.height = playwindowHeight;
        }
        setLayoutParams(lp);

        // Scale pivots on the view's top-left corner (relative 0,0) and shrinks its width to the
        // thumbnail width.
        float scale = width / playwindowWidth;
        float transleX = leftMargin;
        // This is the distance from the centred top, (playwindowHeight - lp.height) / 2, to the
        // target top, playwindowHeight - bottomMargin - height. E.g. container height 1920,
        // lp.height 607, bottomMargin 180, height 111.4: 960 + 303 - 180 - 111.4 = 971.6, and 656
        // + 971.6 ≈ 1920 - 180 - 111.4.
        float transleY = playwindowHeight / 2
                + lp.height / 2
                - bottomMargin - height;

        animatorSet = new AnimationSet(false);
        ScaleAnimation scaleanim = new ScaleAnimation(1.0f, scale, 1.0f, scale, ScaleAnimation.RELATIVE_TO_SELF, 0, ScaleAnimation.RELATIVE_TO_SELF, 0);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, transleX, 0, transleY);
        animatorSet.addAnimation(scaleanim);
        animatorSet.addAnimation(translateAnimation);

        animatorSet.setDuration(1000);

        animatorSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A view animation changes only drawing, so here the real layout moves to the
                // bottom-left at thumbnail size. Without it the view would snap back to its
                // centred full size.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.width = (int) width;
                lp.height = (int) height;
                lp.leftMargin = leftMargin;
                lp.bottomMargin = bottomMargin;
                setLayoutParams(lp);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(animatorSet);
        try {
            // mPlayer is null after a detach or for views built from XML; the catch lets the
            // animation and the hide timer go on anyway.
            mPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removing first restarts the five-second hide for each new screenshot instead of stacking
        // callbacks.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5000);

    }


}
