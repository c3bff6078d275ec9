/*
 * Shows a panoramic photo or video inside a PanoView child, playing video through the platform
 * MediaPlayer. Callers call setSource, then load. A photo goes straight to panoView.loadImage.
 * Video needs onPanoReady to have run first, because that callback creates the player and captures
 * the PanoView texture that startPlayback wraps in a Surface. Once preparation finishes, playback
 * starts and a one-second timer reports the position in seconds to the PlayStateListener. release
 * frees the player and surface, while detaching only stops the timer.
 */
package com.landalia.album.view;

import common.PrivacyPolicyUrls;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.raltara.pano.PanoListener;
import com.raltara.pano.PanoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

@RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class LocalCloudPanoPlayView extends RelativeLayout implements View.OnClickListener {
    public Context context;
    public PanoView panoView;

    /**
     * load treats any non-zero value as video, but onPanoReady sets up the player only for exactly
     * 1.
     */
    public int sourceType = 0; // 0:image, 1:video
    public MediaPlayer mediaPlayer;
    public PlayStateListener stateListener;
    public Disposable progressDisposable;
    public String filePath = "";
    /**
     * Passed to setDefaultPanoMode, which maps it to PanoView show mode 6 or 5.
     */
    public int panoMode = 0x21;
    /**
     * Stays null until onPanoReady copies it from the PanoView; startPlayback wraps it in a new
     * Surface.
     */
    public SurfaceTexture surfaceTexture;
    /**
     * Filled by setPlayerParems and handed to the PanoView in onPanoReady, so it must be set
     * before that callback fires.
     */
    public int textureWidth;
    public int textureHeight;
    /**
     * This view owns the Surface the player currently draws into; it is released when replaced or
     * in releasePlayer.
     */
    private Surface playerSurface;

    public LocalCloudPanoPlayView(Context context) {
        this(context, null);
    }

    public LocalCloudPanoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initView(Context context) {
        panoView = new PanoView(context);
        this.addView(panoView);
        panoView.setPanoListener(panoListener);
        this.setOnClickListener(this);
    }

    /**
     * Both shorter constructors funnel here, so the PanoView child and click listener are always
     * installed.
     */
    public LocalCloudPanoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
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
     * Returns false only when a video source fails with IOException. A photo, or a video with no
     * player yet, still returns true.
     */
    public boolean load() {
        setDefaultPanoMode(panoMode);
        if (sourceType == 0) {// photo
            panoView.loadImage(filePath);
        } else {// video
            try {
                // surfaceTexture is the one captured in onPanoReady, so a video load before that
                // callback has nothing to draw on.
                startPlayback(filePath, surfaceTexture);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    private void refreshSurfaceTexture() {
        surfaceTexture = panoView.getSurfaceTexture();
    }

    /**
     * reset returns a reused player to its idle state so setDataSource can be called again. The
     * player is switched to the new Surface before the old one is released, so it never holds a
     * released surface.
     */
    public void startPlayback(String url, SurfaceTexture surface) throws IOException {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            Surface oldSurface = playerSurface;
            playerSurface = new Surface(surface);
            mediaPlayer.setSurface(playerSurface);
            if (oldSurface != null) {
                oldSurface.release();
            }

            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
        } else {
            // No exception is raised here, so load still reports success.
            Log.e("LocalPanoPlayView", "mediaplayer's instence may be null,please check it!");
        }
    }

    /**
     * onPanoReady re-applies the show mode and, for video, creates the player and grabs the
     * texture. Only then does it notify the listener, which can therefore call load with
     * everything in place.
     */
    public PanoListener panoListener = new PanoListener() {
        @Override
        public void onPanoReady() {
            setDefaultPanoMode(panoMode);
            if (sourceType != 0 && sourceType == 1) {
                getMediaplayer();
                refreshSurfaceTexture();
                //设置texture的尺寸
                panoView.setTextureSize(textureWidth, textureHeight);
            }
            if (stateListener != null) {
                stateListener.onPanoReady2(LocalCloudPanoPlayView.this, sourceType);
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
     * start also reports the play state and begins the progress timer, so onPrepared2 arrives with
     * playback already running.
     */
    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            start();
            if (stateListener != null) {
                stateListener.onPrepared2(mediaPlayer);
            }
        }
    };

    /**
     * Stopping the timer ends progress reports at the end of playback; the player itself stays
     * allocated.
     */
    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            stopProgressTimer();
            if (stateListener != null) {
                stateListener.onCompletion2(mediaPlayer);
            }
        }
    };

    /**
     * Creates the player lazily and reuses it until releasePlayer clears the field.
     */
    public MediaPlayer getMediaplayer(){
        if(mediaPlayer == null)mediaPlayer = new MediaPlayer();
        return mediaPlayer;
    }


    public PanoView getPanoView() {
        return panoView;
    }

    /**
     * notifyPlayStateChanged reports only when a player exists, so with no player this call has no
     * effect.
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
        // The predicate on the mode alone picks between show modes 6 and 5.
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


    public boolean isPlaying() {
        return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
    }

    public void setLocalPanoStateListner(PlayStateListener playStateListener) {
        stateListener = playStateListener;
    }

    /**
     * Disposes any running subscription first so only one timer reports at a time. Ticks are
     * delivered on the main thread, and each reports the current position in whole seconds.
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
                            stateListener.onProgress(LocalCloudPanoPlayView.this, sourceType, getCurrentPosition());
                        }
                    }
                });
    }

    public int getDuration() {
        // Milliseconds divided by 1000 truncate; for example 59999 ms gives 59.
        return mediaPlayer != null ? mediaPlayer.getDuration() / 1000 : 0;
    }

    public int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() / 1000 : 0;
    }

    /**
     * Converts seconds to milliseconds, for example 12 becomes 12000, and then starts playback, so
     * seeking while paused resumes play.
     */
    public void seekTo(int secons) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(secons * 1000);
            mediaPlayer.start();
        }
    }

    /**
     * Disposing an already-disposed subscription does nothing, so repeated calls are harmless.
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

    public void onPlaybackIdle() {
    }

    public void release() {
        releasePlayer();
    }

    /**
     * The player is reset and released before its Surface, and the field is cleared so
     * getMediaplayer builds a fresh one next time.
     */
    public final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playerSurface != null) {
            playerSurface.release();
            playerSurface = null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        if (stateListener != null) {
            stateListener.onViewClicked(this, sourceType);
        }
    }

    /**
     * Stops progress callbacks once the view leaves the window; the player stays allocated until
     * release is called.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopProgressTimer();
    }

    /**
     * Feeds every event to this layout's own onTouchEvent, which drives the click listener set in
     * initView. super still decides interception, so the PanoView child keeps receiving touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Expects at least two entries, width then height.
     */
    public void setPlayerParems(int[] videoWH) {
        this.textureWidth = videoWH[0];//视频纹理的宽
        this.textureHeight = videoWH[1];//视频纹理的高
    }

    /**
     * Positions and durations reported through these callbacks are in whole seconds.
     */
    public interface PlayStateListener {
        void onPlayingChanged(boolean isPlaying);

        void onProgress(LocalCloudPanoPlayView view, int sourceType, int progress);

        void onViewClicked(LocalCloudPanoPlayView view, int sourceType);

        void onPanoReady2(LocalCloudPanoPlayView view, int sourceType);

        void onPrepared2(MediaPlayer localMediaPlayer);

        void onCompletion2(MediaPlayer localMediaPlayer);

        void onImageLoaded(int duration, String uri);
    }
}
