/*
 * Shows a panoramic photo or video inside a PanoView child, playing video through PLMediaPlayer.
 * The caller sets the source and calls load. Photos load directly into the PanoView. Video relies
 * on onPanoReady having created the player and captured the PanoView texture, which startPlayback
 * wraps in a Surface before preparing asynchronously. Once prepared, playback starts and a
 * one-second timer reports progress in seconds to the PlayStateListener. release frees the player
 * and surface, while detaching only stops the timer.
 */
package com.landalia.album.view;

import common.PrivacyPolicyUrls;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;

import com.raltara.loglibs.RaltaraLogUtils;
import com.raltara.pano.PanoListener;
import com.raltara.pano.PanoView;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnPreparedListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class LocalPanoPlayView extends RelativeLayout implements View.OnClickListener {
    public Context context;
    public PanoView panoView;

    /**
     * load treats any non-zero value as video, while onPanoReady prepares a player only for
     * exactly 1.
     */
    public int sourceType = 0; // 0:image, 1:video
    public PLMediaPlayer mediaPlayer;
    public PlayStateListener stateListener;
    public Disposable progressDisposable;
    public String filePath = "";
    /**
     * setDefaultPanoMode maps this value to PanoView show mode 6 or 5.
     */
    public int panoMode = 0x21;
    /**
     * Null until onPanoReady takes it from the PanoView, so video must not load before that
     * callback.
     */
    public SurfaceTexture surfaceTexture;
    /**
     * This view owns the Surface handed to the player; it is released when replaced or in
     * releasePlayer.
     */
    private Surface playbackSurface;
    /**
     * Set through setPlayerParams and applied to the PanoView in onPanoReady, so it must be set
     * before that callback.
     */
    public int textureWidth;
    public int textureHeight;

    public LocalPanoPlayView(Context context) {
        this(context, null);
    }

    public LocalPanoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initView(Context context) {
        panoView = new PanoView(context);
        this.addView(panoView);
        panoView.setPanoListener(panoListener);
        this.setOnClickListener(this);
    }

    /**
     * Both shorter constructors lead here, so the PanoView child and click listener are always
     * present.
     */
    public LocalPanoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    public void setSource(String filePath, int sourceType, int panoMode) {
        this.filePath = filePath;
        this.sourceType = sourceType;
        this.panoMode = panoMode;
    }

    /**
     * For video the result is startPlayback's, which is false when no player exists yet or the
     * data source fails; photos always return true.
     */
    public boolean load() {
        setDefaultPanoMode(panoMode);
        boolean isPlaying = true;
        if (sourceType == 0) {// photo
            panoView.loadImage(filePath);
        } else {// video
            isPlaying = startPlayback(filePath, surfaceTexture);
        }
        return isPlaying;
    }

    public PanoListener panoListener = new PanoListener() {
        @Override
        public void onPanoReady() {
            setDefaultPanoMode(panoMode);
            // The check is the same as sourceType == 1. The player is created only if absent, so
            // one instance is reused across repeated ready callbacks.
            if (sourceType != 0 && sourceType == 1) {
                if(mediaPlayer == null)
                mediaPlayer = new PLMediaPlayer(context);
                surfaceTexture = panoView.getSurfaceTexture();
                //设置texture的尺寸
                panoView.setTextureSize(textureWidth, textureHeight);
            }
            // The listener is notified after the player and texture are ready, so it can call load
            // from here.
            if (stateListener != null) {
                stateListener.onPanoReady3(LocalPanoPlayView.this, sourceType);
            }
        }

        @Override
        public void onFrameReady() {
        }

        @Override
        public void onImageLoaded(int duration, String uri) {
            if (stateListener != null) {
                stateListener.onImageLoaded(duration, uri);
            }
        }

        @Override
        public void onImageSaved(int code, String uri) {

        }
    };

    /**
     * start reports the play state and starts the timer before onPrepared3 is delivered.
     */
    public PLOnPreparedListener preparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int i) {
            start();
            if (stateListener != null) {
                stateListener.onPrepared3(mediaPlayer);
            }
        }
    };

    /**
     * Stopping the timer ends progress reports; the player is kept until release.
     */
    public PLOnCompletionListener completionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            stopProgressTimer();
            if (stateListener != null) {
                stateListener.onCompletion3(mediaPlayer);
            }
        }
    };

    public PanoView getPanoView() {
        return panoView;
    }

    /**
     * The play state is reported only when a player exists.
     */
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        notifyPlayStateChanged();
    }

    /**
     * set default play mode
     */
    public void setDefaultPanoMode(int mPanoMode) {
        // The predicate on the mode alone chooses show mode 6 or 5.
        if (PrivacyPolicyUrls.usesShowModeSix(mPanoMode)) {
            panoView.setShowMode(6);
        } else {
            panoView.setShowMode(5);
        }
    }


    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        notifyPlayStateChanged();
        startProgressTimer();
    }

    public void setLocalPanoStateListener(PlayStateListener playStateListener) {
        stateListener = playStateListener;
    }

    /**
     * Any earlier subscription is disposed first so only one timer runs. Ticks are observed on the
     * main thread and report the position in whole seconds.
     */
    public final void startProgressTimer() {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        progressDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (stateListener != null) {
                            stateListener.onProgress(LocalPanoPlayView.this, sourceType, getCurrentPosition());
                        }
                    }
                });
    }

    /**
     * The value is divided by 1000 before the cast to int, so for example 90500 ms becomes 90.
     */
    public int getDuration() {
        return mediaPlayer != null ? (int)(mediaPlayer.getDuration() / 1000) : 0;
    }

    public int getCurrentPosition() {
        return mediaPlayer != null ? (int)(mediaPlayer.getCurrentPosition() / 1000) : 0;
    }

    /**
     * Seconds become milliseconds, and playback is started afterwards, so seeking while paused
     * resumes play.
     */
    public void seekTo(int secons) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(secons * 1000);
            mediaPlayer.start();
        }
    }

    /**
     * Disposing twice does nothing, so repeated calls are harmless.
     */
    public final void stopProgressTimer() {
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
    }

    public final void notifyPlayStateChanged() {
        if (mediaPlayer != null && stateListener != null) {
            stateListener.onPlayingChanged(mediaPlayer.isPlaying());
        }
    }

    public void release() {
        releasePlayer();
    }

    /**
     * The field is cleared so onPanoReady builds a new player next time; the Surface is freed
     * after the player that used it.
     */
    public final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playbackSurface != null) {
            playbackSurface.release();
            playbackSurface = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (stateListener != null) {
            stateListener.onViewClicked(this, sourceType);
        }
    }

    /**
     * Expects at least two entries, width then height.
     */
    public void setPlayerParams(int[] videoWH) {
        this.textureWidth = videoWH[0];//视频纹理的宽
        this.textureHeight = videoWH[1];//视频纹理的高
    }

    /**
     * reset lets a reused player take a new data source. The new Surface is attached before the
     * previous one is released and replaced, so the player never points at a freed Surface.
     * Returns true once preparation has started; IOException or a missing player returns false.
     */
    public final boolean startPlayback(String url, SurfaceTexture surface) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                Surface newSurface = new Surface(surface);
                mediaPlayer.setSurface(newSurface);
                if (playbackSurface != null) {
                    playbackSurface.release();
                }
                playbackSurface = newSurface;
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(preparedListener);
                mediaPlayer.setOnCompletionListener(completionListener);
                return true;
            } catch (IOException e) {
                RaltaraLogUtils.e("LocalPanoPlayView", "initMediaPlayer(..), initMediaPlayer failed, IOException", e);
                e.printStackTrace();
            }
        } else {
            RaltaraLogUtils.e("LocalPanoPlayView", "initMediaPlayer(..), plMediaPlayer is null");
        }
        return false;
    }

    /**
     * Only the progress timer stops here; the player stays allocated until release is called.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopProgressTimer();
    }

    /**
     * Every event also goes to this layout's own onTouchEvent, which drives the click listener,
     * while super decides interception so the PanoView keeps getting touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }


    /**
     * Progress values reported through these callbacks are whole seconds.
     */
    public interface PlayStateListener {
        void onPlayingChanged(boolean isPlaying);

        void onProgress(LocalPanoPlayView view, int sourceType, int progress);

        void onViewClicked(LocalPanoPlayView view, int sourceType);

        void onPanoReady3(LocalPanoPlayView view, int sourceType);

        void onPrepared3(PLMediaPlayer localMediaPlayer);

        void onCompletion3(PLMediaPlayer localMediaPlayer);

        void onImageLoaded(int duration, String uri);
    }
}
