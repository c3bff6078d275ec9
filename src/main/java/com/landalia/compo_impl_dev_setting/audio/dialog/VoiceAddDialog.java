/*
 * Shows a bottom-anchored dialog in which the user holds a button to record up to ten seconds of
 * mono 16-bit PCM at 8000 Hz, can play the take back, and then keeps or discards it. A press calls
 * startRecord, and the recorder's onStartRecording callback switches the view to the recording
 * state and starts a countdown. Releasing the button, or the countdown ending, calls stopRecord.
 * That shows the finished state or, when a release comes under one second, deletes the file and
 * returns to the ready state. Recorder and player come from the companion getINSTANCE() accessors,
 * so the dialog sets its own listeners on them and releases the recorder in dismiss. Confirming
 * renames the file to a .pcm name and passes its path and length in seconds to
 * OnVoiceAddResultListener.
 */
package com.landalia.compo_impl_dev_setting.audio.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.file.GwFileUtils;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.compo_impl_dev_setting.audio.recorder.AudioPlayer;
import com.landalia.compo_impl_dev_setting.audio.recorder.AudioRecorder;
import com.landalia.compo_impl_dev_setting.audio.recorder.AudioRecorderStatusListener;
import com.landalia.compo_impl_dev_setting.audio.recorder.RecordConfig;
import com.landalia.compo_impl_dev_setting.audio.utils.StorageTools;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.res_shared.R_2;

import java.io.File;

public class VoiceAddDialog extends Dialog {

    private final String TAG = "VoiceAddDialog";
    /**
     * View states passed to updateDialogStatus: ready to record, recording, and recorded and
     * waiting for playback or confirmation.
     */
    private final int RECORD_READY = 1;
    private final int RECORD_RECORDING = 2;
    private final int RECORD_FINISH = 3;
    /**
     * 录制音频相关
     */
    private ImageButton btnRecorder;
    private LinearLayout layoutReady;
    private LinearLayout layoutRecording;
    private LinearLayout layoutFinish;
    private TextView tvRecordTime;
    private TextView tvTimeRemaining;
    /** 音频波 */
    private LottieAnimationView audioPlayAnim;
    /** 录音配置 */
    private RecordConfig mRecordConfig;
    /** 录音对象 */
    private AudioRecorder mRecorder;

    /**
     * True from startRecord until stopRecord. It gates the release handler, so a take already
     * ended by the countdown is not stopped twice, and it tells dismiss whether the recorder is
     * still running.
     */
    private boolean mIsRecording = false;
    /**
     * Elapsed whole seconds since the press, from integer division: 1999 ms gives 1 and 999 ms
     * gives 0.
     */
    private long mRecordTime = 0;
    /**
     * Used as a count of seconds: the countdown runs 10 * 1000 = 10000 ms, and the remaining-time
     * text starts at 10.
     */
    private final long MAX_RECORD_TIME_MILLIS = 10;
    /**
     * Replaced by each onStartRecording. stopRecord cancels the current one, so no tick or finish
     * fires after a stop.
     */
    private CountDownTimer timer;

    /** 录音文件存储位置 */
    private String mFilePath  = "";

    private final Context context;
    /**
     * Time of the latest ACTION_DOWN. Both the release handler and the countdown measure elapsed
     * time from it, not from when the recorder reports that it started.
     */
    private long startTime = 0;
    /**
     * Set only by the two-argument constructor, and only after initView has run. It is first read
     * when recording starts or when the take is confirmed.
     */
    private String deviceId;

    /**
     * 录音结果回调
     */
    private OnVoiceAddResultListener listener;

    public VoiceAddDialog(Context context, String deviceId) {
        this(context, R_2.style.VoiceAddDialog);
        this.deviceId = deviceId;
    }

    public VoiceAddDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        // Layout and view ids come from this module's R_2, written out in full; the unqualified
        // R_2 is the shared-resources class used for the theme, strings, colours and drawables.
        View view = LayoutInflater.from(context).inflate(com.landalia.compo_impl_dev_setting.R_2.layout.dialog_voice_add, null);
        Window window = getWindow();
        window.setContentView(view);
        // Full width, wrapped height, bottom gravity and a transparent window background together
        // make the dialog sit as a sheet at the bottom of the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        findViewById(com.landalia.compo_impl_dev_setting.R_2.id.btn_cancel).setOnClickListener(view1 -> {
            // Cancelling discards the last take before closing; dismiss then also releases the
            // recorder.
            GwFileUtils.deleteFile(new File(mFilePath));
            stopPlay();
            dismiss();
        });
        findViewById(com.landalia.compo_impl_dev_setting.R_2.id.btn_sure).setOnClickListener(v -> {
            stopPlay();
            File file = new File(mFilePath);
            // Without a listener or an existing file nothing happens, and the dialog stays open.
            if(listener != null && file.exists()){
                // 存储真实音频文件名
                long now = System.currentTimeMillis();
                // The final name is this device's recording directory plus the current
                // milliseconds and ".pcm", so a new take never reuses the working file's name.
                String realAudioPath = StorageTools.Companion.getRealRecordPath(deviceId) + now + ".pcm";
                boolean successed = file.renameTo(new File(realAudioPath));
                RaltaraLogUtils.i(TAG, "file.renameTo is " + successed);
                mRecorder.setRecordFilePath(null);
                // mRecordTime holds whole seconds and is widened to float for the callback.
                listener.onSuccess(realAudioPath, mRecordTime);
                dismiss();
            }
        });
        layoutReady = findViewById(com.landalia.compo_impl_dev_setting.R_2.id.dialog_voice_add_ready);
        layoutRecording = findViewById(com.landalia.compo_impl_dev_setting.R_2.id.dialog_voice_add_recording);
        tvTimeRemaining = findViewById(com.landalia.compo_impl_dev_setting.R_2.id.tv_time_remaining);
        layoutFinish = findViewById(com.landalia.compo_impl_dev_setting.R_2.id.dialog_voice_add_finish);
        // 音频波
        audioPlayAnim = findViewById(com.landalia.compo_impl_dev_setting.R_2.id.lottie_audio_play);
        // 音频播放
        LinearLayout playAudio = findViewById(com.landalia.compo_impl_dev_setting.R_2.id.dialog_record_play);
        playAudio.setOnClickListener(v -> {
            AudioPlayer.Companion companion = AudioPlayer.Companion;
            // The same view toggles playback: a tap while playing stops it, otherwise it plays the
            // file at mFilePath.
            if(companion.getINSTANCE().isPlaying()){
                companion.getINSTANCE().stop();
            }else{
                companion.getINSTANCE().startPlay(mFilePath);
            }

        });
        // 音频时间
        tvRecordTime = findViewById(com.landalia.compo_impl_dev_setting.R_2.id.dialog_record_time);

        btnRecorder = findViewById(com.landalia.compo_impl_dev_setting.R_2.id.btn_recorder);

        btnRecorder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // The press time is taken before startRecord, so the countdown and the
                        // release both measure from the press.
                        startTime = System.currentTimeMillis();
                        startRecord();
                        break;
                    case MotionEvent.ACTION_UP:
                        long now = System.currentTimeMillis();
                        // For example, a release 1.4 s after the press gives 1400 / 1000 = 1 and
                        // is kept. A release after 0.8 s gives 0, so the file is deleted and a
                        // toast shows.
                        mRecordTime = ((now - startTime) / 1000);
                        // When the countdown has already ended the take, mIsRecording is false and
                        // the release does nothing.
                        if(mIsRecording){
                            // 录音不足 1 秒视为失败
                            stopRecord(startTime == 0 ?false: mRecordTime >= 1);
                        }
                        break;
                }
                // Returning true consumes ACTION_DOWN, which keeps the rest of the gesture,
                // including ACTION_UP, coming to this listener.
                return true;
            }
        });

        // Must run after the findViewById calls above, since it sets visibility and text on those
        // views.
        updateDialogStatus(RECORD_READY);
        initRecord();
        // The player is assigned only here, and stopPlay, dismiss and the click handlers all read
        // it, so initView has to finish before any of them can run.
        player = AudioPlayer.Companion.getINSTANCE();
        player.setPlayerStatusListener(new AudioPlayer.OnPlayListener() {
            @Override
            public void onStart() {
                // Posting to the main looper keeps animation calls on the UI thread, whichever
                // thread the player calls back on.
                new Handler(context.getMainLooper()).post(() -> audioPlayAnim.playAnimation());
            }

            @Override
            public void onStop() {
                new Handler(context.getMainLooper()).post(() -> audioPlayAnim.cancelAnimation());
            }

            @Override
            public void onPositionChange(int currentPosition, int duration) {

            }
        });

    }
    private AudioPlayer player;
    private void initRecord() {
        mRecorder = AudioRecorder.Companion.getINSTANCE();
        // Each new dialog initialises the recorder and replaces its status listener; dismiss
        // releases it again.
        mRecorder.init(context);
        mRecorder.setStatusListener(new RecorderListener());
        // Microphone, 8000 Hz, mono, 16-bit PCM: one second of samples is 8000 * 2 = 16000 bytes,
        // so the ten-second limit comes to about 160000 bytes.
        mRecordConfig = new RecordConfig(MediaRecorder.AudioSource.MIC,
                8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    }

    private void startRecord(){
        // Playback stops first, so the previous take is not playing while a new one is written.
        stopPlay();
        mRecorder.setRecordConfig(mRecordConfig);
        // The working file has no extension; the confirm button later renames it to a .pcm name.
        mFilePath = StorageTools.Companion.getRealRecordPath(deviceId) + System.currentTimeMillis();
        RaltaraLogUtils.i(TAG, "audio save path : " + mFilePath);
        mRecorder.setRecordFilePath(mFilePath);
        mRecorder.start();
        // The UI does not switch to recording here; that waits for the recorder's onStartRecording
        // callback.
        mIsRecording = true;
    }

    private void stopPlay() {
        if(player.isPlaying()){
            player.stop();
        }
    }

    private void stopRecord(boolean endSuccess){
        // Cancelling the timer first keeps later ticks from rewriting the remaining-time text
        // after the stop.
        if(timer != null){
            timer.cancel();
        }
        if(mRecorder != null){
            mRecorder.stop();
        }
        mIsRecording = false;
        if(endSuccess){
            updateDialogStatus(RECORD_FINISH);
        }else{
            // A take that fails or is too short is deleted, and a long toast tells the user.
            GwFileUtils.deleteFile(new File(mFilePath));
            updateDialogStatus(RECORD_READY);
            GwToast.showLong(R_2.string.AA2535);
        }
    }

    /**
     * Shows exactly one of the three layouts for the given state and sets the record button's
     * background; any other value changes nothing.
     */
    @SuppressLint("StringFormatMatches")
    private void updateDialogStatus(int recordStatus) {
        RaltaraLogUtils.i(TAG, "updateDialogStatus = " + recordStatus);
        switch (recordStatus){
            case RECORD_READY:
                layoutReady.setVisibility(View.VISIBLE);
                layoutRecording.setVisibility(View.GONE);
                layoutFinish.setVisibility(View.GONE);
                btnRecorder.setBackgroundResource(R_2.drawable.dialog_record_normal);
                tvRecordTime.setText("");
                // The ready state resets the remaining-time text to the full limit, with the
                // format filled with "10".
                tvTimeRemaining.setText(styleTimeLeft(context.getString(R_2.string.AA2487, String.valueOf(MAX_RECORD_TIME_MILLIS))));
                break;
            case RECORD_RECORDING:
                layoutReady.setVisibility(View.GONE);
                layoutRecording.setVisibility(View.VISIBLE);
                layoutFinish.setVisibility(View.GONE);
                btnRecorder.setBackgroundResource(R_2.drawable.dialog_record_press);
                break;
            case RECORD_FINISH:
                layoutReady.setVisibility(View.GONE);
                layoutRecording.setVisibility(View.GONE);
                layoutFinish.setVisibility(View.VISIBLE);
                btnRecorder.setBackgroundResource(R_2.drawable.dialog_record_normal);
                RaltaraLogUtils.i(TAG, "mRecordTime = " + mRecordTime);
                // For example, a take of 4 seconds shows as 4 followed by two backticks.
                tvRecordTime.setText(GwStringUtils.formatStr("%d``", mRecordTime));
                break;
            default:
                break;
        }
    }


    /**
     * Runs on every close, including cancel and confirm. It stops playback, stops the recorder
     * only if it is still recording, and then always releases it.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(player.isPlaying()){
            player.stop();
        }
        if(mRecorder != null && mIsRecording){
            mRecorder.stop();
        }
        mRecorder.release();
    }

    public void setListener(OnVoiceAddResultListener listener) {
        this.listener = listener;
    }

    /**
     * Receives recorder events for the dialog. onRecordError logs, onStartRecording drives the UI
     * and timer, and onRecordData passes the samples through; the rest are empty.
     */
    @SuppressLint("StringFormatMatches")
    public class RecorderListener implements AudioRecorderStatusListener {
        @Nullable
        @Override
        public short[] onRecordData(@Nullable short[] data, int size) {
            // Samples are returned unchanged.
            return data;
        }

        @Override
        public void onVoiceVolume(int volume) {

        }

        @Override
        public void onRecordedAllData(@Nullable byte[] data) {

        }

        @Override
        public void onFileSaveFailed(@Nullable String error) {

        }

        @Override
        public void onFileSaveSuccess(@Nullable String filePath) {

        }

        @Override
        public void onRecordError(int code, @Nullable String errorMsg) {
            RaltaraLogUtils.i(TAG, "onRecordError: " + " code = " + code+ ", errorMsg = " + errorMsg);
        }

        @Override
        public void onStartRecording() {
            // This callback, not startRecord, moves the UI into the recording state and starts the
            // ten-second countdown that ticks once a second.
            mRecordTime = 0;
            updateDialogStatus(RECORD_RECORDING);
            // 录制 MAX_RECORD_TIME_MILLIS 秒
            timer = new CountDownTimer(MAX_RECORD_TIME_MILLIS * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long now = System.currentTimeMillis();
                    // For example, 3.4 s after the press the elapsed time is 3, so the text shows
                    // 10 - 3 = 7.
                    mRecordTime = ((now - startTime) / 1000);
                    String timeLeftFormat = context.getString(R_2.string.AA2487);
                    String timeLeft =  GwStringUtils.formatStr(timeLeftFormat, (MAX_RECORD_TIME_MILLIS - mRecordTime));
                    tvTimeRemaining.setText(styleTimeLeft(timeLeft));
                }

                @Override
                public void onFinish() {
                    // The countdown ending always counts as success, since roughly ten seconds
                    // have passed by then.
                    long now = System.currentTimeMillis();
                    mRecordTime = ((now - startTime) / 1000);
                    RaltaraLogUtils.i(TAG,"onFinish");
                    stopRecord(true);
                }
            };
            timer.start();
        }

        @Override
        public void onStopRecording() {

        }
    }

    /**
     * Each digit gets its own colour span and 1.5x size span: "10" gets two spans at index 0 and
     * two at index 1, while other characters keep their style.
     */
    private SpannableStringBuilder styleTimeLeft(String text) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only the ASCII digits 0 to 9 are matched.
            if(c >= '0' && c <= '9'){
                stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R_2.color.color_2976FF)), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(new RelativeSizeSpan(1.5f), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return stringBuilder;
    }

    /**
     * 相应数据结果回调
     */
    public interface OnVoiceAddResultListener {
        /**
         * time is the recording length in whole seconds.
         */
        void onSuccess(String audioPath, float time);
        void onFailed(String failInfo);
    }
}
