/*
 * Plays decoded PCM through a streaming AudioTrack whose sample rate, channel layout and encoding
 * are read from the stream header. onInit replaces any previous track, onFrameUpdate copies each
 * frame out of its buffer, passes it to echo cancellation while that is in use and writes it out,
 * and onRelease stops and frees the track. All entry points share the object lock, so no frame is
 * written while the track is being swapped.
 */
package com.landalia.p2p.videoplayer.render;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.landalia.p2p.utils.AVUtils;
import com.landalia.p2p.utils.LogUtils;
import com.landalia.p2p.videoplayer.codec.AVData;
import com.landalia.p2p.videoplayer.codec.AVHeader;

import java.nio.ByteBuffer;

/**
 * 以AudioTrack播放解码后的PCM数据，播放的数据同时送入回声消除作为参考
 */
public class AudioRender implements IAudioRender {
    private static final String TAG = "AudioRender";
    private AudioTrack mAudioTrack;
    /**
     * Kept across track rebuilds and applied again to each new track in onInit.
     */
    private float mVolume = 1.0f;

    @Override
    public synchronized void onInit(AVHeader header) {
        releaseTrack();
        int sampleRate = AVUtils.getSampleRate(header);
        // Only a count of exactly 2 gives stereo; any other value plays as mono.
        int channelConfig = AVUtils.getChannelCounts(header) == 2
                ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        int encoding = AVUtils.getSampleFormat(header);
        int minSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, encoding);
        try {
            mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, encoding,
                    Math.max(minSize, 2048), AudioTrack.MODE_STREAM);
            mAudioTrack.setStereoVolume(mVolume, mVolume);
            mAudioTrack.play();
        } catch (Exception e) {
            LogUtils.e(TAG, "init audio track failure:" + e.getMessage());
            if (mAudioTrack != null) {
                mAudioTrack.release();
            }
            // A null track makes onFrameUpdate drop every frame until the next successful onInit.
            mAudioTrack = null;
        }
        LogUtils.i(TAG, "onInit sampleRate:" + sampleRate + " channel:" + channelConfig + " encoding:" + encoding);
    }

    @Override
    public synchronized void onFrameUpdate(AVData data) {
        if (mAudioTrack == null || data == null || data.getData() == null || data.getSize() <= 0) {
            return;
        }
        ByteBuffer buffer = data.getData();
        // Reads no more than the buffer holds: a size of 4096 with 3000 bytes remaining copies
        // 3000 and moves the position to the end.
        byte[] pcm = new byte[Math.min(data.getSize(), buffer.remaining())];
        buffer.get(pcm);
        // The echo reference gets the exact bytes that are about to be played.
        if (AECManager.getInstance().isUsingAEC()) {
            AECManager.getInstance().render(pcm);
        }
        mAudioTrack.write(pcm, 0, pcm.length);
    }

    @Override
    public synchronized void onRelease() {
        releaseTrack();
    }

    @Override
    public synchronized void setPlayerVolume(float volume) {
        mVolume = volume;
        if (mAudioTrack != null) {
            mAudioTrack.setStereoVolume(volume, volume);
        }
    }

    private void releaseTrack() {
        if (mAudioTrack != null) {
            try {
                // stop throws for a track that never initialised; catching it lets release still
                // run.
                mAudioTrack.stop();
            } catch (IllegalStateException e) {
                LogUtils.e(TAG, "stop audio track failure:" + e.getMessage());
            }
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }
}
