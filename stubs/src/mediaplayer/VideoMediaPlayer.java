/*
 * Stand-in for the ijkplayer media player interface (IMediaPlayer under the name the code uses),
 * which is not served. Called members only.
 */
package mediaplayer;

import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

public interface VideoMediaPlayer {
    void setDisplay(SurfaceHolder holder);

    void setSurface(Surface surface);

    void setDataSource(String path) throws IOException;

    void prepareAsync();

    void start();

    void stop();

    void pause();

    void reset();

    void release();

    void seekTo(long msec);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    int getVideoWidth();

    int getVideoHeight();

    int getVideoSarNum();

    int getVideoSarDen();

    void setVolume(float left, float right);

    void setLooping(boolean looping);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnTimedTextListener(OnTimedTextListener listener);

    interface OnPreparedListener {
        void onPrepared(VideoMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(VideoMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(VideoMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(VideoMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(VideoMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        boolean onError(VideoMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(VideoMediaPlayer mp, int what, int extra);
    }

    interface OnTimedTextListener {
        void onTimedText(VideoMediaPlayer mp, String text);
    }
}
