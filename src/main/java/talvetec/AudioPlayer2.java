/*
 * Plays a byte payload as 16 kHz mono 16-bit PCM. playWaveform pads the payload with 50 ms of
 * silence on both sides and starts a thread that creates a streaming track and stores it in
 * audioTrack. That thread writes the data through writeAudio, waits while the static playing flag
 * is set, then releases the track after 500 ms. stopPlayback acts on whichever track audioTrack
 * holds. The other methods build byte arrays for TalvetecManager.
 */
package talvetec;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.UnsupportedEncodingException;

public class AudioPlayer2 {

    public static AudioPlayer2 instance;
    public AudioTrack audioTrack = null;
    public static boolean playing;

    /**
     * Lazy singleton with an unsynchronized null check; all callers share its one audioTrack
     * field.
     */
    public static AudioPlayer2 getInstance() {
        if (instance == null) {
            instance = new AudioPlayer2();
        }

        return instance;
    }

    public void writeAudio(int buffsize, byte[] audiodata) {
        try {
            if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                audioTrack.stop();
                audioTrack.release();
            }
            audioTrack.pause();
            audioTrack.flush();
            audioTrack.play();
            // In streaming mode write blocks until the bytes are queued, so playing is cleared
            // only after all data reaches the track.
            int bufferReadResult = audioTrack.write(audiodata, 0, buffsize);
            playing = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 播放音频
     */
    public void playWaveform(final Context context, byte[] finalWave_data, byte[] result) {
        String gma = "";
        for (int i = 0; i < finalWave_data.length; i++) {
            gma += finalWave_data[i];
        }
        gma.getBytes();
        byte[] silence = createSilence(50);
        byte[] asas = concat(result, silence);
        // The final layout is silence, result, silence: a 4000-byte result with 1600 silent bytes
        // on each side gives 7200 bytes.
        final byte[] data = concat(silence, asas);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                playing = true;
                AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 16000,
                        AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                        10240,
                        AudioTrack.MODE_STREAM);
                audioTrack = track;

                writeAudio(data.length, data);
                while (playing) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // Gives the track time to play audio still queued before it is released.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                track.release();

            }
        });
        thread.start();
    }

    public byte[] concat(byte[] a, byte[] b) {
        byte[] res = new byte[a.length + b.length];
        // Copies a, then b. For a of 2 bytes and b of 3 bytes, the result has 5 bytes, with b at
        // indices 2 to 4.
        for (int j = 0; j < a.length + b.length; j++) {
            if (j < a.length) {
                res[j] = a[j];
            } else {
                res[j] = b[j - a.length];
            }
        }
        return res;
    }

    public byte[] encodeAndRepeat(String data, int repeat) {
        byte[] bytes = null;
        try {
            bytes = data.getBytes("utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //重复
        byte[] wavedata = repeat(bytes, repeat);
        long endTime = System.currentTimeMillis();

        return wavedata;
    }

    public byte[] repeat(byte[] data, int times) {
        // Copy i goes at offset i times the data length, so 4 bytes repeated 3 times fill 12
        // bytes.
        byte[] wavedata = new byte[data.length * times];
        for (int i = 0; i < times; i++) {
            for (int j = 0; j < data.length; j++) {
                wavedata[i * data.length + j] = data[j];
            }
        }
        return wavedata;
    }

    public void stopPlayback() {
        if (audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.stop();
            audioTrack.release();
        }

    }

    public byte[] createSilence(int ms) {
        // At 16 kHz there are 16 samples per millisecond, each 2 bytes, so 50 ms gives 1600 zero
        // bytes.
        int length = 16 * ms * 2;
        byte[] buff = new byte[length];

        return buff;
    }
}
