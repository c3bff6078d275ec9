/*
 * Stand-in for PLDroidPlayer (com.pili.pldroid.player), which is not served. Called members only.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnImageCapturedListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PlayerState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A TextureView that plays through PLMediaPlayer.
 */
public class PLVideoTextureView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private final TextureView textureView;
    private final PLMediaPlayer player;
    private PLOnErrorListener errorListener;
    private PLOnImageCapturedListener imageCapturedListener;
    private String videoPath;
    private Surface surface;
    private boolean startWhenPrepared;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player = new PLMediaPlayer(context);
    }

    /**
     * Empty in this stub, so the options are dropped, whereas PLDroidPlayer applies them to
     * playback.
     */
    public void setAVOptions(AVOptions options) {
    }

    public void setVideoPath(String path) {
        videoPath = path;
        try {
            player.reset();
            player.setDataSource(path);
            if (surface != null) {
                player.setSurface(surface);
            }
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            if (errorListener != null) {
                errorListener.onError(-1, e.getMessage());
            }
        }
    }

    public void start() {
        if (player.getPlayerState() == PlayerState.PREPARING) {
            startWhenPrepared = true;
        } else {
            player.start();
        }
    }

    public void pause() {
        startWhenPrepared = false;
        player.pause();
    }

    public void stopPlayback() {
        player.release();
    }

    public void seekTo(long position) {
        player.seekTo(position);
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public PlayerState getPlayerState() {
        return player.getPlayerState();
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public boolean setPlaySpeed(float speed) {
        return player.setPlaySpeed(speed);
    }

    /**
     * Empty in this stub, whereas PLDroidPlayer lays the picture out by the given aspect ratio.
     */
    public void setDisplayAspectRatio(int aspectRatio) {
    }

    /**
     * Delivers the current frame as JPEG bytes to the image captured listener.
     */
    public void captureImage(long delayMs) {
        // The delay argument is ignored here and the frame is taken at once.
        Bitmap bitmap = textureView.getBitmap();
        if (bitmap == null || imageCapturedListener == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        imageCapturedListener.onImageCaptured(out.toByteArray());
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        player.setOnPreparedListener(preparedTime -> {
            if (startWhenPrepared) {
                startWhenPrepared = false;
                player.start();
            }
            if (listener != null) {
                listener.onPrepared(preparedTime);
            }
        });
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        errorListener = listener;
        player.setOnErrorListener(listener);
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        player.setOnInfoListener(listener);
    }

    public void setOnSeekCompleteListener(PLOnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener);
    }

    /**
     * Empty in this stub, so no frames are ever delivered, unlike PLDroidPlayer, which hands
     * decoded frames to this listener.
     */
    public void setOnVideoFrameListener(PLOnVideoFrameListener listener) {
    }

    public void setOnImageCapturedListener(PLOnImageCapturedListener listener) {
        imageCapturedListener = listener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        player.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
