/*
 * Records PCM audio from an AudioRecord, optionally runs it through echo cancellation and gain
 * control, cuts it into fixed-size frames and hands each frame to every registered sender. start()
 * reads the audio format from the first sender's header, so a sender must be added before capture
 * can begin. A background thread runs the read loop until stop() clears isRecording and joins it.
 * The frame size and the carried-over partial frame (remainData, remainDataLength) are shared by
 * start, the loop and stop. Removing the last sender stops capture, and stop also drops every
 * sender.
 */
package com.landalia.p2p.videoplayer.capture;

import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.annotation.NonNull;

import com.landalia.p2p.utils.AVUtils;
import com.landalia.p2p.utils.LogUtils;
import com.landalia.p2p.videoplayer.codec.AVData;
import com.landalia.p2p.videoplayer.codec.AVHeader;
import com.landalia.p2p.videoplayer.render.AECManager;
import com.landalia.p2p.videoplayer.webrtc.WebRtcAgcControl;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudioCapture implements IAudioCapture {
    private static final String TAG = "AudioCapture";

    private byte[] remainData;

    private AVHeader mAVHeader;
    private  int mMinBufferSize;
    private static final boolean DEBUG_AUDIO_PCM_DATA = false;//restore mic pcm data
    private FileOutputStream debugOutputStream = null;
    private volatile boolean isRecording = false;
    private AudioRecord mAudioRecord = null;
    private AudioRecord mOemAudioRecord = null;
    private int mAudioSource = MediaRecorder.AudioSource.MIC;//默认为启动mic录音
    private Thread mAudioRecordThread = null;
    private List<IAVSender> mAVSenderList = new CopyOnWriteArrayList<>();//可能有多个发送对象
    private int remainDataLength = 0;
    private int oneFrameSize = 0;
    private WebRtcAgcControl mAgcControl = null;

    public AudioCapture() {
    }

    public AudioCapture(int audioSource) {
        mAudioSource = audioSource;
    }

    public AudioCapture(AudioRecord audioRecord) {
        mOemAudioRecord = audioRecord;
    }

    /**
     * 由于麦克会回调进来单裸的pcm数据，需要根据用户指定大小进行分帧
     */
    private byte[][] getSendAudioData(byte[] pcmData) {
        // Leftover bytes from the previous call are counted in. For example, with oneFrameSize
        // 640, 200 bytes carried over and 500 new bytes, the total of 700 yields one frame and 60
        // bytes kept for next time.
        int pcmLength = remainDataLength + pcmData.length;//remainDataLength 为上次剩下的
        int frameCount = pcmLength / oneFrameSize;
        int remainder = pcmLength % oneFrameSize;
        // With no complete frame, the bytes are appended to remainData and null is returned. The
        // sum stays below oneFrameSize, so it fits the buffer of twice that size.
        if (frameCount <= 0) {
            System.arraycopy(pcmData, 0, remainData, remainDataLength, pcmData.length);
            remainDataLength += pcmData.length;
            return null;
        }
        // With nothing carried over, the input array is framed directly and no merge copy is made.
        byte[] newPcmData = pcmData;
        if (remainDataLength > 0) {
            newPcmData = new byte[remainDataLength + pcmData.length];
            System.arraycopy(remainData, 0, newPcmData, 0, remainDataLength);
            System.arraycopy(pcmData, 0, newPcmData, remainDataLength, pcmData.length);
        }
        byte[][] shardData = new byte[frameCount][oneFrameSize];
        for (int i = 0; i < frameCount; i++) {
            System.arraycopy(newPcmData, i * oneFrameSize, shardData[i], 0, oneFrameSize);
        }

        if (remainder > 0) {
            // The tail is always shorter than one frame, so it fits at the start of remainData.
            System.arraycopy(newPcmData, frameCount * oneFrameSize, remainData, 0, remainder);
        }
        remainDataLength = remainder;
        return shardData;
    }

    @Override
    public void addAVSender(IAVSender avSender) {
        // Duplicate senders are ignored, so a sender never gets the same frame twice.
        if (!mAVSenderList.contains(avSender)) {
            mAVSenderList.add(avSender);
        }
        LogUtils.i(TAG, "there is " + mAVSenderList.size() + " device talking now");
    }

    @Override
    public int getAVSenderSize() {
        return mAVSenderList.size();
    }

    @Override
    public boolean isRecording(){
        return isRecording;
    }

    @Override
    public void release() {
        LogUtils.i(TAG, "release");
        // Stopping first joins the record thread before AEC is destroyed and the supplied recorder
        // is released.
        stop();
        AECManager.getInstance().destroyAEC();
        if (mOemAudioRecord != null) {
            mOemAudioRecord.release();
        }
        if (mAgcControl != null) {
            mAgcControl.freeAgcControl();
            mAgcControl = null;
        }
    }

    @Override
    public void removeAVSender(@NonNull IAVSender avSender) {
        mAVSenderList.remove(avSender);
        // Removing the last sender ends capture, since no one would receive the frames.
        if (mAVSenderList.size() == 0) {
            stop();
        }
        LogUtils.i(TAG, "there is " + mAVSenderList.size() + " device talking now");
    }

    @Override
    public void start() {
        // A non-null recorder means capture is already running. Failed starts reset it to null, so
        // start can be retried.
        if (mAudioRecord != null) {
            return;
        }
        if (mAVSenderList.isEmpty()) {
            LogUtils.e(TAG, "start failure:sender list is null");
            return;
        }
        // Only the first sender's header sets the format; every later sender receives frames in
        // that same format.
        mAVHeader = mAVSenderList.get(0).getCaptureAVHeader();
        int sampleRate = AVUtils.getSampleRateFromP2P(mAVHeader);
        int channelLayout = AVUtils.getChannelLayout(mAVHeader);
        int sampleFormat = AVUtils.getSampleFormat(mAVHeader);

        // Gain control is created once and kept across restarts until release() frees it.
        if (WebRtcAgcControl.isOpenAgc && mAgcControl == null) {
            mAgcControl = new WebRtcAgcControl();
            mAgcControl.initAgcControl(sampleRate, sampleFormat, 1);
            mAgcControl.setAgcControlConfig(true);
        }

        mMinBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelLayout, sampleFormat);
        switch (mAVHeader.getInteger("audio-type",4)){
            case 5:
                // Type 5 uses 20 ms frames, with 1000 / 20 = 50 frames per second. For example,
                // 16000 Hz, 1 channel and a sampleFormat of 2 give 16000 * 1 * 2 / 50 = 640 bytes.
                oneFrameSize = sampleRate * AVUtils.getChannelCounts(mAVHeader) * sampleFormat / (1000 / 20);//每次为20ms的数据
                break;
            default:
                // Other types use the header's samples per frame (1024 by default) times its
                // sample size.
                oneFrameSize = mAVHeader.getInteger("audio-sample-num-perframe", 1024) * AVUtils.getSampleSize(mAVHeader);
                break;
        }

        LogUtils.i(TAG, "sampleRate: " + sampleRate + ", channelLayout : " + channelLayout + ", sampleFormat : " + sampleFormat + "; mMinBufferSize:" + mMinBufferSize + "; oneFrameSize:" + oneFrameSize + "; mAudioSource:" + mAudioSource);
        // This 20 ms length becomes the loop's read size whenever AEC is in use.
        AECManager.getInstance().calculate20msAudioLength(sampleRate, AVUtils.getChannelCounts(mAVHeader), AVUtils.getSampleSize(mAVHeader));
        if (!AECManager.getInstance().hasInitAEC()) {
            AECManager.getInstance().initAEC(sampleRate, AVUtils.getChannelCounts(mAVHeader), AVUtils.getSampleSize(mAVHeader));
        }
        if (!AECManager.getInstance().isUsingAEC()) {
            AECManager.getInstance().startAEC();
        }
        //生成音频输入缓存，不会溢出
        remainData = new byte[oneFrameSize * 2];
        try {
            // A recorder passed to the constructor is used instead of building a new one from the
            // audio source.
            if(mOemAudioRecord!=null){
                mAudioRecord = mOemAudioRecord;
            }else {
                mAudioRecord = new AudioRecord(mAudioSource, sampleRate, channelLayout, sampleFormat, mMinBufferSize);
            }
            // Recording starts only if the recorder initialized. Otherwise it is released and
            // cleared so a later start can try again.
            if (mAudioRecord != null && mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                mAudioRecord.startRecording();
                isRecording = true;
                mAudioRecordThread = new Thread(mRecordRunnable);
                mAudioRecordThread.start();
            } else {
                if (mAudioRecord != null) {
                    mAudioRecord.release();
                }
                mAudioRecord = null;
                mMinBufferSize = 0;
                LogUtils.e(TAG, "new AudioRecord error");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "start error " + e.getMessage());
            if (mAudioRecord != null) {
                mAudioRecord.release();
            }
            mAudioRecord = null;
        }
    }

    private Runnable mRecordRunnable = new Runnable() {
        @Override
        public void run() {
            int readSize;
            // The read size is chosen once per thread start: a 20 ms chunk with AEC, otherwise one
            // frame.
            if (AECManager.getInstance().isUsingAEC()) {
                readSize = AECManager.getInstance().get20msAudioLength();
            } else {
                readSize = oneFrameSize;
            }
            byte[] captureData = new byte[readSize];
            // One direct buffer and one AVData object are reused for every frame and every sender.
            // A sender that keeps the object after sendAudioData returns will see it overwritten
            // by later frames.
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(oneFrameSize);
            AVData audioData = new AVData();
            audioData.setData(byteBuffer);
            audioData.setSize(oneFrameSize);
            long startRecordTime = System.currentTimeMillis(), currentTime;
            byte[][] sendAudioData;

            LogUtils.d(TAG, "start audio capture, readSize:" + readSize + "; use aec:" + AECManager.getInstance().isUsingAEC());
            long pts;
            // The loop rechecks isRecording after each read, so stop() ends it once the current
            // read returns.
            while (isRecording && mAudioRecord != null) {
                // The read is blocking. Negative results are skipped and the loop simply reads
                // again.
                int readLen = mAudioRecord.read(captureData, 0, readSize);
                if (readLen >= 0) {
                    if (AECManager.getInstance().isUsingAEC()) {
                        // With AEC on, the raw chunk is handed to AECManager and the same array is
                        // refilled through get20MsCaptureData before framing.
                        AECManager.getInstance().capture(captureData);
                        AECManager.getInstance().get20MsCaptureData(captureData);
                    }
                    if (mAgcControl != null) {
                        // Gain control may return a different array, and later reads then go into
                        // that array.
                        captureData = mAgcControl.agcAudioData(captureData);
                    }
                    // On a short read, only the readLen bytes actually read are framed.
                    sendAudioData = getSendAudioData(readLen == readSize ? captureData : Arrays.copyOf(captureData, readLen));
                    if (sendAudioData == null) {
                        continue;
                    }
                    for (byte[] pcmData : sendAudioData) {
                        for (IAVSender avSender : mAVSenderList) {
                            // The buffer is rewound before and after the copy so each sender reads
                            // the frame from its start.
                            audioData.getData().position(0);
                            audioData.getData().put(pcmData);
                            audioData.getData().position(0);
                            audioData.setSize(pcmData.length);
                            currentTime = System.currentTimeMillis();
                            // The timestamp is computed per sender: elapsed milliseconds minus
                            // readSize / 16. For example, a readSize of 640 subtracts 40.
                            pts = currentTime - startRecordTime - (readSize / 16);
                            audioData.setPts(pts);
                            avSender.sendAudioData(audioData);
                        }
                    }
                }
            }

            LogUtils.i(TAG, "stop audio capture");
        }
    };

    @Override
    public void stop() {
        // Without an active recorder and thread there is nothing to join. The sender list, AEC and
        // leftover bytes are still reset below.
        if (mAudioRecord != null && mAudioRecordThread != null) {
            // The flag is cleared before join, or the loop would never exit and join would block
            // forever.
            isRecording = false;
            try {
                mAudioRecordThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                mAudioRecord.stop();
                // A supplied recorder is only stopped, so the next start() records with it again;
                // release() frees it.
                if (mAudioRecord != mOemAudioRecord) {
                    mAudioRecord.release();
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "stopRecord error" + e.getMessage());
            }
            mAudioRecord = null;
            mAudioRecordThread = null;
        }
        // Every stop drops all senders, so they must be added again before the next start().
        mAVSenderList.clear();
        AECManager.getInstance().stopAEC();
        // Discards a partial frame so the next session does not begin with stale bytes.
        remainDataLength = 0;
    }
}
