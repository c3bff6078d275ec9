/*
 * Shows an incoming-call screen for a device contact and lets the user answer by audio, answer by
 * video or refuse. The companion functions pack the contact, the image path and a config int into
 * a Bundle. They then either post a full-screen notification that targets this activity or start
 * it directly. onCreate and onNewIntent read those extras, show the header, start the ringtone and
 * arm a 30-second timeout through the WeakHandler. Refusing, answering and timing out each record
 * an analytics event and then finish. onStop and onDestroy tear down the handler messages and the
 * MediaPlayer.
 */
package com.landalia.compo_impl_push.ui

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.base_appenv.AppEnv
import com.landalia.base_statistics.sa.kits.SA
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.compo_api_push.api.INotificationManagerApi
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.compo_impl_push.databinding.ActivityReceiveCallBinding
import com.landalia.contact.Contact
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.res_shared.R
import com.landalia.t_saas.message.OnPenetrateListener

class ReceiveCallActivity : FragmentActivity(), WeakHandler.IHandler {

    companion object {

        private const val TAG = "ReceiverCallActivity"

        private const val KEY_IMG_PATH = "imgPath"

        private const val KEY_DEVICE = "device"

        private const val KEY_SUPPORT_VIDEO_CALL = "videoCall"

        /**
         * 支持视频通话
         */
        private const val DEV_CFG_SUPPORT_VIDEO_CALL = 1

        // 30s没有操作，自动挂断
        private const val MSG_REFUSE_CALL = 10001

        // 循环播放铃声
        private const val MSG_PLAY_MUSIC = 10002

        // 30s重置挂断
        private const val TIME_REFUSE_CALL = 30 * 1000L

        // sensor
        private const val SENSOR_RECEIVE_CALL = "TouchCall_AnswerResult"
        /**
         * Keys for the analytics event; fail_reason is added only when the call was not answered.
         */
        private const val KEY_STATISTICS_ANSWER = "is_success"
        private const val KEY_STATISTICS_REFUSE_REASON = "fail_reason"
        private const val REASON_TIME_OUT = "超时等待"
        private const val REASON_USER_REFUSE = "拒绝接听"

        /**
         * Builds the same extras as startReceiveCallActivity, but hands them to the notification
         * component, which shows the contact name as the title.
         */
        @JvmStatic
        fun showReceiveCallNotification(device: Contact, imgPath: String, devCfg: Int = 0) {
            val bundle = Bundle()
            bundle.putString(KEY_IMG_PATH, imgPath)
            bundle.putSerializable(KEY_DEVICE, device)
            bundle.putInt(KEY_SUPPORT_VIDEO_CALL, devCfg)
            val notificationManagerApi =
                GwCompoMediator.getInstance().getCompoApi(INotificationManagerApi::class.java)
            notificationManagerApi?.sendNotificationFullScreen(
                ReceiveCallActivity::class.java,
                device.contactName,
                AppEnv.APP.getString(R.string.AA2409),
                R.drawable.icon_login_logo, bundle
            )
        }

        @JvmStatic
        fun startReceiveCallActivity(
            context: Context,
            device: Contact,
            imgPath: String,
            devCfg: Int = 0
        ) {
            val intent = Intent(context, ReceiveCallActivity::class.java)
            val bundle = Bundle()
            bundle.putString(KEY_IMG_PATH, imgPath)
            bundle.putSerializable(KEY_DEVICE, device)
            bundle.putInt(KEY_SUPPORT_VIDEO_CALL, devCfg)
            intent.putExtras(bundle)
            // NEW_TASK is required when the caller passes a non-activity Context, such as the
            // application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityReceiveCallBinding

    /**
     * Created in onCreate before initHeader runs, so the timeout and ringtone-repeat messages
     * always have a handler to go to.
     */
    private var handler: WeakHandler? = null

    /**
     *  是否支持视频通话，默认没有
     */
    private var supportVideoCall = false

    private var contact: Contact? = null

    private var imgPath: String? = null

    /**
     * 播放铃声
     */
    private var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, com.landalia.compo_impl_push.R.layout.activity_receive_call)
        handler = WeakHandler(this)
        val bundle = intent.extras
        // A missing extra gives a null contact; initHeader then logs and finishes.
        contact = bundle?.getSerializable(KEY_DEVICE) as Contact?
        imgPath = bundle?.getString(KEY_IMG_PATH)
        bundle?.let {
            // getInt returns 0 when the key is absent, so a missing config means audio only.
            supportVideoCall = it.getInt(KEY_SUPPORT_VIDEO_CALL) == DEV_CFG_SUPPORT_VIDEO_CALL
        }
        // initView still runs after initHeader calls finish, because finish only requests closing;
        // its contact-based steps are null-guarded.
        initHeader()
        initView()
    }

    /**
     * Callers pass exactly one flag as true; the monitor screen is opened with the application
     * context because this activity finishes right after.
     */
    private fun gotoSeeMonitor(
        videoCall: Boolean = false,
        audioCall: Boolean = false
    ) {
        contact?.let {
            GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                ?.setDevMonitorVoiceState(it.contactId, true)
        }

        RaltaraLogUtils.i(TAG, "gotoSeeMonitor:${contact?.contactId}, videoCall:$videoCall, audioCall:$audioCall")

        contact?.let {
            val monitorLaunchConfig = MonitorLaunchConfig.Builder()
                .withDeviceId(it.contactId)
                .withAudioCall(audioCall)
                .withReceiveVideoCall(videoCall)
                .build()
            GwCompoMediator.getInstance()
                .getCompoApi(IMonitorCompoApi::class.java)
                ?.startMonitorActivity(AppEnv.APP, monitorLaunchConfig)
        }

        // Drops the pending timeout and ringtone repeat so neither fires after the call was
        // answered.
        handler?.removeCallbacksAndMessages(null)
        finish()
    }

    private fun initHeader() {
        contact?.run {
            RaltaraLogUtils.i(TAG, "contactName:$contactName,contactid:$contactId,imagePath:$imgPath")
            Glide.with(this@ReceiveCallActivity).asBitmap()
                .load(imgPath)
                .placeholder(R.drawable.icon_call_placeholder)
                .error(R.drawable.icon_call_placeholder)
                .into(binding.ivHeader)
            binding.tvDeviceName.text = contactName
            playMusic()
            // Removing first means a second intent restarts the 30-second window instead of
            // stacking two timeouts.
            handler?.removeMessages(MSG_REFUSE_CALL)
            handler?.sendEmptyMessageDelayed(MSG_REFUSE_CALL, TIME_REFUSE_CALL)
        } ?: run {
            RaltaraLogUtils.e(TAG, "contact is null")
            finish()
        }
    }

    private fun initView() {
        binding.llRefuseCall.setOnClickListener {
            RaltaraLogUtils.i(TAG, "user refuse call:${contact?.contactId}")
            statisticsCall(false, REASON_USER_REFUSE)
            rejectCall()
            finish()
        }

        // This is false only for a known contact that has neither the category-2 permission nor
        // the old permission mode; with no contact it stays true.
        var isDevSupportPenetrate = true
        contact?.let {
            if (
                !DevPermissionUtils.hasTPermissionCategory2(it)
                && !DevPermissionUtils.isTOldPermissionMode(it)
            ) {
                isDevSupportPenetrate = false
            }
        }
        // The click lambdas read the contact field at click time, so they act on whatever contact
        // onNewIntent last stored.
        binding.llAnswerAudioCall.setOnClickListener {
            RaltaraLogUtils.i(TAG, "answer call:${contact?.contactId}")
            statisticsCall(true, null)
            gotoSeeMonitor(audioCall = true)
        }
        // When a video button is also shown, the audio button is relabelled as an explicit audio
        // answer; otherwise it is a plain accept.
        if (supportVideoCall && isDevSupportPenetrate) {
            binding.tvAnswerCall.setText(R.string.answer_audio_call)
            binding.ivAnswerCall.setImageResource(R.drawable.prinodex_icon_common_support_v_use_audio_answer_call)
        } else {
            binding.tvAnswerCall.setText(R.string.accept)
            binding.ivAnswerCall.setImageResource(R.drawable.prinodex_icon_common_answer_audio_call)
        }
        binding.llAnswerVideoCall.visibility = if (supportVideoCall && isDevSupportPenetrate) View.VISIBLE else View.GONE
        binding.llAnswerVideoCall.setOnClickListener {
            statisticsCall(true, null)
            gotoSeeMonitor(videoCall = true)
        }

        // Asks the monitor component to destroy its monitor activity for this contact id.
        contact?.contactId?.let {
            GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                ?.destroyMonitorActivity(it)
        }
    }

    /**
     * Reuses an existing player on repeat calls. Each completion posts MSG_PLAY_MUSIC one second
     * later and handleMsg restarts playback, so the tone loops with a one-second gap until
     * releasePlayer.
     */
    private fun playMusic() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, com.landalia.compo_impl_push.R.raw.receive_call)
        }
        mediaPlayer?.setVolume(0.5f, 0.5f)
        mediaPlayer?.start()
        mediaPlayer?.setOnCompletionListener {
            handler?.sendEmptyMessageDelayed(MSG_PLAY_MUSIC, 1000L)
        }
    }

    /**
     * 拒绝接听
     */
    private fun rejectCall() {
        // The request is fire-and-forget: the caller finishes immediately, and the outcome is only
        // logged.
        contact?.let {
            GwCompoMediator.getInstance()
                .getCompoApi(IDevIotPenetrateApi::class.java)
                ?.rejectDevCall(it.contactId, object : OnPenetrateListener<String> {
                    override fun onPenetrateError(errorCode: Int) {
                        RaltaraLogUtils.i(TAG, "reject call error:$errorCode")
                    }

                    override fun onPenetrateSuccess(response: String) {
                        RaltaraLogUtils.i(TAG, "reject call success")
                    }
                })
        }
    }

    private fun releasePlayer() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        // Nulling the field makes a later playMusic create a fresh player and turns a late
        // MSG_PLAY_MUSIC into a no-op; it also lets onStop and onDestroy both call this.
        mediaPlayer = null
    }

    private fun statisticsCall(answer: Boolean, reason: String?) {
        val map = HashMap<String, Any?>()
        // For example, a timeout tracks {is_success: 0, fail_reason: REASON_TIME_OUT}, while an
        // answer tracks only {is_success: 1}.
        map[KEY_STATISTICS_ANSWER] = if (answer) 1 else 0
        if (!answer) {
            map[KEY_STATISTICS_REFUSE_REASON] = reason
        }
        SA.track(SENSOR_RECEIVE_CALL, map)
    }

    override fun handleMsg(msg: Message?) {
        when {
            // Only the timeout path finishes without sending a reject request to the device.
            msg != null && MSG_REFUSE_CALL == msg.what -> {
                RaltaraLogUtils.i(TAG, "over 30s refuse call:${contact?.contactId}")
                statisticsCall(false, REASON_TIME_OUT)
                finish()
            }

            msg != null && MSG_PLAY_MUSIC == msg.what -> {
                // Skips restarting the tone once finish has been requested.
                if (!isFinishing) {
                    mediaPlayer?.start()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        RaltaraLogUtils.i(TAG, "onStop")
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        RaltaraLogUtils.i(TAG, "onPause")
    }

    override fun onDestroy() {
        // Clears messages before releasing, so no timeout or restart reaches a destroyed activity.
        handler?.removeCallbacksAndMessages(null)
        releasePlayer()
        super.onDestroy()
        RaltaraLogUtils.i(TAG, "onDestroy")
    }

    /**
     * Only the contact and image are refreshed. supportVideoCall and the button setup from the
     * first intent stay as they were, while initHeader restarts the ringtone and the timeout.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val bundle = intent.extras
        contact = bundle?.getSerializable(KEY_DEVICE) as Contact?
        imgPath = bundle?.getString(KEY_IMG_PATH)
        initHeader()
    }
}
