/*
 * Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player), which is not served.
 * Called members only (including the short-named ones the code calls); it plays through
 * android.media.MediaPlayer and ignores ijk options.
 */
package tv.danmaku.ijk.media.player;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

import mediaplayer.VideoMediaPlayer;
import vsei.VseiData;

public class IjkMediaPlayer implements VideoMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int SDL_FCC_RV32 = 0x32335652;

    private final MediaPlayer player = new MediaPlayer();
    private boolean recording;

    public interface OnSeiListener {
        void onSei(byte[] sei, VseiData data);
    }

    /**
     * Does nothing in this stub, unlike ijkplayer, where it sets the log level of its native
     * player.
     */
    public static void native_setLogLevel(int level) {
    }

    /**
     * Options are dropped in this stub, unlike ijkplayer, which passes each one to its native
     * ffmpeg player; the long overload below drops them too.
     */
    public void setOption(int category, String name, String value) {
    }

    public void setOption(int category, String name, long value) {
    }

    public void setOnSeiListener(OnSeiListener listener) {
    }

    /**
     * Current video frame pts in seconds.
     */
    public double M() {
        return player.getCurrentPosition() / 1000.0;
    }

    /**
     * Whether a recording is running.
     */
    public boolean P() {
        return recording;
    }

    /**
     * Playback speed.
     */
    public void T(float speed) {
        try {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
        } catch (Exception ignored) {
        }
    }

    /**
     * Copies the current frame into the bitmap; frames are not readable here.
     */
    public boolean U(Bitmap bitmap) {
        return false;
    }

    /**
     * Starts recording to directPath/fileName; recording is not available here.
     */
    public boolean V(String directPath, String fileName) {
        return false;
    }

    /**
     * Stops the running recording.
     */
    public void X() {
        recording = false;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    @Override
    public void prepareAsync() {
        player.prepareAsync();
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void seekTo(long msec) {
        player.seekTo((int) msec);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public int getVideoSarNum() {
        // A fixed 1:1 sample aspect ratio in this stub, where ijkplayer reports the video stream's
        // own numerator and denominator.
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    @Override
    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        player.setOnPreparedListener(mp -> listener.onPrepared(this));
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        player.setOnCompletionListener(mp -> listener.onCompletion(this));
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener((mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(mp -> listener.onSeekComplete(this));
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        // The sample aspect ratio is always passed as 1 and 1 here, unlike ijkplayer, which passes
        // the stream's.
        player.setOnVideoSizeChangedListener((mp, width, height) -> listener.onVideoSizeChanged(this, width, height, 1, 1));
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        player.setOnErrorListener((mp, what, extra) -> listener.onError(this, what, extra));
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        player.setOnInfoListener((mp, what, extra) -> listener.onInfo(this, what, extra));
    }

    @Override
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        player.setOnTimedTextListener((mp, text) -> listener.onTimedText(this, text == null ? null : text.getText()));
    }
}
