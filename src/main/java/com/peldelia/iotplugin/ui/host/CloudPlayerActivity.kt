/*
 * Plays back one cloud-recorded alarm event in a landscape, full-screen activity, or shows the
 * event's snapshot image when it has no video. Launched through startActivity with a device id and
 * an alarm id, it asks CloudPlaybackModel for the event info, then for a playlist entity whose url
 * is handed to the player view. When the event lacks the video bit or the playlist request fails,
 * it downloads imgUrl into an image view instead. Player callbacks drive the time labels and seek
 * bar through changePlayTimeProgress, and isPlayCompletion stops position updates from overwriting
 * the finished state. Taps toggle the operation bar, a delayed message to CloudPlayerHandler hides
 * it again, and operationBarStatus tracks whether it is shown.
 */
package com.peldelia.iotplugin.ui.host

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.BasicActivity
import com.peldelia.iotplugin.basic.BasicObserver
import com.peldelia.iotplugin.basic.RxCompose
import com.peldelia.iotplugin.constants.IotConstants
import com.peldelia.iotplugin.databinding.XtPluginActivityAidlCloudPlayerBinding
import com.peldelia.iotplugin.entity.CloudPlayM3u8Entity
import com.peldelia.iotplugin.entity.PlaybackInfoSingleEntity
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.IotErrorTools
import com.peldelia.iotplugin.tools.StatusBarTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.playback.cloud.CloudPlaybackModel
import com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout
import com.peldelia.iotplugin.ui.widget.player.CloudPlayerListener
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import mediaplayer.VideoMediaPlayer
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class CloudPlayerActivity : BasicActivity<XtPluginActivityAidlCloudPlayerBinding>() {
    companion object {
        private const val TAG = "CloudPlayerActivity"
        private const val ALARM_ID = "ALARM_ID"
        private const val DEVICE_ID = "DEVICE_ID"

        /**
         * 定时隐藏操作栏的消息标识
         */
        const val UI_RESET_MESSAGE = 1;
        const val OPERATION_BAR_STATUS_HIDE = 0
        const val OPERATION_BAR_STATUS_SHOW = 1
        const val SHOW_BMP = 2


        /**
         * Stores both ids as string extras, which onCreate reads back. FLAG_ACTIVITY_NEW_TASK is
         * added because Android requires it when the context is not itself an activity.
         */
        fun startActivity(context: Context, deviceId: String, alarmId: String) {
            val cloudPlayer = Intent(context, CloudPlayerActivity::class.java)
            cloudPlayer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val bundle = Bundle()
            bundle.putString(ALARM_ID, alarmId)
            bundle.putString(DEVICE_ID, deviceId)
            cloudPlayer.putExtras(bundle)
            context.startActivity(cloudPlayer)
        }

        /**
         * Handles the delayed UI_RESET_MESSAGE by hiding the operation bar. The activity is held
         * through a WeakReference, so a pending message does not keep a destroyed activity
         * reachable; get() can then return null, hence the safe call.
         */
        class CloudPlayerHandler(cloudPlayerActivity: CloudPlayerActivity) : Handler() {
            var cloudPlayerActivity: WeakReference<CloudPlayerActivity>

            init {
                this@CloudPlayerHandler.cloudPlayerActivity = WeakReference(cloudPlayerActivity)
            }

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val activity = cloudPlayerActivity.get()
                when (msg.what) {
                    UI_RESET_MESSAGE -> {
                        activity?.hideOperationUI()
                    }
                }
            }
        }

    }

    /**
     * One shared instance, so removeMessages can cancel the hide that sendEmptyMessageDelayed
     * scheduled. The no-argument Handler constructor binds it to the looper of the thread that
     * first reads this lazy property.
     */
    private val handler by lazy { CloudPlayerHandler(this) }

    /**
     * 是否播放完成
     */
    private var isPlayCompletion = false
    /**
     * Tracks idOperationLayout visibility. Only hideOperationUI and showOperationUI write it, and
     * the player click listener reads it to choose between showing and hiding.
     */
    private var operationBarStatus = OPERATION_BAR_STATUS_HIDE
    private var cloudPlaybackModel: CloudPlaybackModel? = null
    /**
     * Set only when loadM3u8 succeeds. onRefresh treats null as meaning no playable stream yet,
     * and otherwise replays this entity.
     */
    private var playEntity: CloudPlayM3u8Entity? = null
    private var alarmId: String? = ""
    private var deviceId: String? = ""

    override fun changeStatusBarStatus() {
        setStatusBarColor(statusBarColor, false, false)
    }

    /**
     * Before super.finish(), the window and root backgrounds become transparent and all child
     * views are removed from the root layout.
     */
    override fun finish() {
        getWindowView()?.setBackgroundColor(Color.TRANSPARENT)
        viewBinding.idRootLayout.removeAllViews()
        viewBinding.idRootLayout.setBackgroundColor(Color.TRANSPARENT)
        super.finish()
    }

    override val statusBarColor: Int get() {
        return resources.getColor(R.color.dark_c_000000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must run before super.onCreate for the theme to take effect on the window, so
        // orientation and theme come first.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setTheme(R.style.TranslucentTheme)
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.xt_plugin_lcd_translucent_enter,
            R.anim.xt_plugin_lcd_translucent_exit
        )

        val bundleExtras = intent.extras
        alarmId = bundleExtras?.getString(ALARM_ID)
        deviceId = bundleExtras?.getString(DEVICE_ID)

        // queryEventInfo needs both ids. If either is null or empty, the activity shows a failure
        // toast, asks ActivityManager to remove it, and skips all view setup.
        if (TextUtils.isEmpty(alarmId) || TextUtils.isEmpty(deviceId)) {
            RaltaraLogUtils.i(TAG, "alarmId $alarmId deviceId ${BasicTools.getPrivateMsg(deviceId)}")
            ToastTools.showToastShort(R.string.tip_play_failed)
            ActivityManager.getInstance().removeActivity(this)
        } else {
            StatusBarTools.setStatusBarColor(this, Color.TRANSPARENT)
            // 沉浸式全屏，隐藏状态栏和导航栏
            window.decorView.systemUiVisibility = 4870

            // The model must exist before initData, which calls it through a safe call and would
            // otherwise do nothing.
            cloudPlaybackModel = ViewModelProvider(this).get(CloudPlaybackModel::class.java)

            // initEvent runs before initData, so the player listener is registered before any URL
            // can reach the player.
            initView()
            initEvent()
            initData()
        }
    }

    /**
     * Pauses, stops and releases the player before the base class tears down. This also runs on
     * the early-exit path, where initView, initEvent and initData never ran.
     */
    override fun onDestroy() {
        viewBinding.idIjkPlayer.pause()
        viewBinding.idIjkPlayer.stop()
        viewBinding.idIjkPlayer.release()
        super.onDestroy()
    }

    private fun initView() {
        // The cloud-open text is replaced by AP0005, formatted with string_AA0589, only when
        // PluginAppObj.hostJalvoVel() returns true; otherwise the layout's own text stays.
        if(PluginAppObj.hostJalvoVel()){
            val cloudSpaceContent = getString(R.string.string_AA0589)
            val tip = getString(R.string.AP0005, cloudSpaceContent)
            viewBinding.tvCloudOpen.text = tip
        }
    }

    private fun initData() {

        val size = DimensTools.getWindowSize(this)
        // The player gets a 16:9 box, because 0.5625 is 9/16, whose width is the longer window
        // side whichever axis that is. For a 2400 x 1080 window it becomes 2400 wide and 1350
        // high.
        val layoutHeight = (size.x.coerceAtLeast(size.y) * 0.5625f).toInt()
        viewBinding.idIjkPlayer.layoutParams.height = layoutHeight
        viewBinding.idIjkPlayer.layoutParams.width = size.x.coerceAtLeast(size.y)

        hideOperationUI()


        // Forcing mute first makes the following disposeSound toggle predictable. It sees a muted
        // player, unmutes it and marks idSoundIv unselected, so playback starts with sound on.
        viewBinding.idIjkPlayer.soundMute(true)
        disposeSound()
        // The loading view runs until onInfo, the non-video branch or the playlist failure path
        // stops it. On a query failure, IotErrorTools turns the error code into the status view's
        // text instead.
        viewBinding.idPlayStatusView.start()
        cloudPlaybackModel?.queryEventInfo(
            this,
            deviceId ?: "",
            alarmId ?: "",
            object : HttpResultObserver<PlaybackInfoSingleEntity>() {
                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    RaltaraLogUtils.i(
                        TAG,
                        "queryEventInfo errorCode $errorCode errorMsg $errorMsg"
                    )
                    // Posted to the handler so the status view is updated from the handler's
                    // looper, not directly from the callback.
                    handler.post {
                        IotErrorTools.errorToTv(errorCode, viewBinding.idPlayStatusView)
                    }
                }

                override fun onSuccessEntity(data: PlaybackInfoSingleEntity?) {
                    super.onSuccessEntity(data)
                    // 告警类型带 0x8000 位表示有录像
                    val isVideo =
                        ((data?.alarmType ?: 0L) and IotConstants.CLOUD_EVENT_TYPE_VIDEO) == IotConstants.CLOUD_EVENT_TYPE_VIDEO
                    RaltaraLogUtils.i(TAG, "isVideo $isVideo")
                    // Video events go on to fetch the playlist. All other events fall back to the
                    // snapshot image, the same fallback loadM3u8 uses when that fetch fails.
                    if (isVideo) {
                        loadM3u8(data)
                    } else {
                        viewBinding.idPlayStatusView.stop()
                        viewBinding.idIvLayout.visibility = View.VISIBLE

                        // The download runs inside the Observable, and
                        // RxCompose.observableTransformer decides its scheduling. Only a non-null
                        // bitmap is emitted, so a failed or undecodable download leaves idIv
                        // unchanged.
                        Observable.create(ObservableOnSubscribe<Bitmap> {
                            val url = data?.imgUrl ?: ""
                            val bitmap = showImage(url)
                            if (bitmap != null) {
                                it.onNext(bitmap)
                            }
                        }).compose(RxCompose.observableTransformer())
                            .subscribe(object : BasicObserver<Bitmap>() {
                                override fun onNext(t: Bitmap) {
                                    super.onNext(t)
                                    viewBinding.idIv.setImageBitmap(t)
                                }
                            })


                        // The operation bar is hidden, and the image layout gets a click listener
                        // that does nothing. Setting any click listener also makes the view
                        // clickable, so it consumes taps itself.
                        hideOperationUI()
                        viewBinding.idIvLayout.setOnClickListener { }
                    }

                }

            }
        )

    }

    private fun initEvent() {
        // Tapping the video toggles the operation bar. It is shown only when
        // getCurrentPlayStatus() is at least 3, and each show schedules an auto-hide after 5000
        // ms. Removing pending messages first keeps a single hide queued, so repeated taps restart
        // the five-second window.
        viewBinding.idIjkPlayer.setOnClickListener {
            RaltaraLogUtils.i(TAG, "click")
            handler.removeMessages(UI_RESET_MESSAGE)
            if (operationBarStatus == OPERATION_BAR_STATUS_HIDE) {
                if (viewBinding.idIjkPlayer.getCurrentPlayStatus() >= 3) {
                    showOperationUI()
                    handler.sendEmptyMessageDelayed(UI_RESET_MESSAGE, 5000)
                }
            } else {
                hideOperationUI()
            }
        }

        viewBinding.idSoundIv.setOnClickListener {
            // Each tap flips the mute state and the icon selection together.
            disposeSound()
        }


        viewBinding.idIvBack.setOnClickListener {
            ActivityManager.getInstance().removeActivity(this)
        }

        viewBinding.idVideoProgressSeek.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress shares the units of the duration that onPrepared assigned to max.
                // Dividing by 1000 gives the left label's value; for example, progress 75000
                // becomes 75.
                val realProgress = progress / 1000.toLong()
                viewBinding.idLeftTv.text = TimeTools.formatSecondToHHSSMM(realProgress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Dragging pauses playback and cancels any auto-hide, so the bar stays visible. It
                // also clears isPlayCompletion so that updateVideoPosition drives the bar again
                // after the seek.
                viewBinding.idIjkPlayer.pause()
                viewBinding.idPauseOrResumeIv.setImageResource(R.drawable.ic_cloud_all_time_play)
                handler.removeMessages(UI_RESET_MESSAGE)
                isPlayCompletion = false
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The raw progress goes to seekTo unchanged, in the units of max. The status view
                // restarts to cover loading, and the bar is shown without scheduling a new
                // auto-hide.
                val realProgress = seekBar?.progress ?: 0
                RaltaraLogUtils.i(TAG, "onStopTrackingTouch realProgress $realProgress")
                viewBinding.idPauseOrResumeIv.setImageResource(R.drawable.ic_cloud_all_time_stop)
                viewBinding.idIjkPlayer.seekTo(realProgress)
                viewBinding.idPlayStatusView.start(true)
                showOperationUI()
            }

        })

        viewBinding.idPlayStatusView.builderRefreshListener(object :
            PlayStatusLayout.OnRefreshListener {
            override fun showAddWhiteListDialog() {
            }

            override fun onCheckBoxCheck(isChecked: Boolean) {
            }

            override fun onOpenDevice() {
            }

            override fun onRefresh(errorCode: Int) {
                RaltaraLogUtils.i(TAG, "refresh")
                if (playEntity == null) {
                    /**
                     * 如果是还没有联网成功就进行刷新就发toast提醒用户
                     */
                    ToastTools.showToastShort(R.string.auth_fail_tip)
                    return
                }
                // Reuses the stored playlist entity rather than querying again, so a refresh
                // replays the last successfully loaded URL.
                onPlay(playEntity)
            }

        })


        viewBinding.idPauseOrResumeIv.setOnClickListener {
            // Each listed status code is its own case. 5 seeks to 0 before resuming, 3 pauses, and
            // the other listed codes resume. Any code not listed leaves both the player and the
            // icon untouched.
            val playStatus = viewBinding.idIjkPlayer.getCurrentPlayStatus()
            when (playStatus) {
                -1, 2 -> {
                    viewBinding.idIjkPlayer.resume()
                    viewBinding.idPauseOrResumeIv.setImageResource(R.drawable.ic_cloud_all_time_stop)

                }
                3 -> {
                    viewBinding.idIjkPlayer.pause()
                    viewBinding.idPauseOrResumeIv.setImageResource(R.drawable.ic_cloud_all_time_play)

                }
                5 -> {
                    viewBinding.idIjkPlayer.seekTo(0)
                    viewBinding.idIjkPlayer.resume()
                    viewBinding.idPauseOrResumeIv.setImageResource(R.drawable.ic_cloud_all_time_stop)

                }
                4, 6 -> {
                    viewBinding.idIjkPlayer.resume()
                    viewBinding.idPauseOrResumeIv.setImageResource(R.drawable.ic_cloud_all_time_stop)

                }
            }
        }
        viewBinding.idIjkPlayer.builderListener(object : CloudPlayerListener() {
            override fun onError(mp: VideoMediaPlayer?, what: Int, extra: Int): Boolean {
                RaltaraLogUtils.i(TAG, "onError what $what extra $extra")
                // Shows the what code in the status view, then leaves the return value to the base
                // listener.
                IotErrorTools.errorToTv(what,viewBinding.idPlayStatusView)
                return super.onError(mp, what, extra)
            }

            override fun onPrepared(mp: VideoMediaPlayer?) {
                super.onPrepared(mp)
                RaltaraLogUtils.i(TAG, "onPrepared")
                // changePlayTimeProgress runs before max is updated, which cannot matter here
                // because position 0 maps to progress 0 for any max. Max then becomes mp.duration,
                // so later seek values share the player's duration units.
                val durtaion = viewBinding.idIjkPlayer.getDuration()
                changePlayTimeProgress(0, durtaion / 1000L)
                isPlayCompletion = false
                viewBinding.idVideoProgressSeek.max =
                    mp?.duration?.toInt() ?: 0
            }

            override fun onCompletion(mp: VideoMediaPlayer?) {
                super.onCompletion(mp)
                // The bar is shown and kept, since the pending hide is removed. isPlayCompletion
                // is set before both labels and the bar are filled to the full duration, so later
                // updateVideoPosition calls cannot pull them back.
                viewBinding.idPauseOrResumeIv.setImageResource(R.drawable.ic_cloud_all_time_play)
                showOperationUI()
                handler.removeMessages(UI_RESET_MESSAGE)
                val duration = viewBinding.idIjkPlayer.getDuration()
                isPlayCompletion = true
                changePlayTimeProgress(duration / 1000L, duration / 1000L)
            }

            override fun onInfo(mp: VideoMediaPlayer?, what: Int, extra: Int): Boolean {
                RaltaraLogUtils.d("CloudPlaybackLayout", "onInfo what $what extra $extra")
                // Codes 3 and 10008 share the started-playing handling, and 702 stops the loading
                // view and resumes. Every code returns true, reporting the info as handled.
                when (what) {
                    3, 10008 -> {
                        viewBinding.idPlayStatusView.stop()
                        hideOperationUI()
                        viewBinding.idPauseOrResumeIv.setImageResource(R.drawable.ic_cloud_all_time_stop)
                        isPlayCompletion = false
                    }
                    702 -> {
                        viewBinding.idPlayStatusView.stop()
                        viewBinding.idIjkPlayer.resume()
                    }

                }
                return true
            }

            override fun onSeekComplete(mp: VideoMediaPlayer?) {
                super.onSeekComplete(mp)
                RaltaraLogUtils.i(TAG, "onSeekComplete")
            }

            override fun onBufferingUpdate(mp: VideoMediaPlayer?, percent: Int) {
                super.onBufferingUpdate(mp, percent)
            }

            override fun updateVideoPosition(
                currentPosition: Long,
                videoDuration: Long,
                framePts: Long,
                currentPositionFromPts: Long
            ) {
                super.updateVideoPosition(
                    currentPosition,
                    videoDuration,
                    framePts,
                    currentPositionFromPts
                )
                // Skipped after completion, so the full bar set by onCompletion stays until a drag
                // or a new prepare clears the flag. Otherwise both values are divided by 1000
                // before display; for example, 30500 and 61000 become 30 and 61.
                if (isPlayCompletion) {
                    return
                }
                changePlayTimeProgress(currentPosition / 1000, videoDuration / 1000)
            }
        })
    }


    /**
     * Requests the playlist using the event's startTime and endTime (0 when the entity is null)
     * plus deviceId. On success the result is kept in playEntity for refresh and played at once.
     * On failure the snapshot from the same event entity is shown, mirroring the non-video branch
     * in initData.
     */
    private fun loadM3u8(entity: PlaybackInfoSingleEntity?) {
        RaltaraLogUtils.i(TAG, "loadM3u8")
        cloudPlaybackModel?.loadCouldEventM3u8(
            this,
            object :
                HttpResultObserver<CloudPlayM3u8Entity>() {
                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    RaltaraLogUtils.i(
                        TAG, "loadM3u8 errorCode $errorCode errorMsg $errorMsg"
                    )
                    handler.post {
                        viewBinding.idPlayStatusView.stop()
                        viewBinding.idIvLayout.visibility = View.VISIBLE
                        RaltaraLogUtils.i(TAG, "url ${entity?.imgUrl}")
                        Observable.create(ObservableOnSubscribe<Bitmap> {
                            val url = entity?.imgUrl ?: ""
                            val bitmap = showImage(url)
                            if (bitmap != null) {
                                it.onNext(bitmap)
                            }
                        }).compose(RxCompose.observableTransformer())
                            .subscribe(object : BasicObserver<Bitmap>() {
                                override fun onNext(t: Bitmap) {
                                    super.onNext(t)
                                    viewBinding.idIv.setImageBitmap(t)
                                }
                            })
                        hideOperationUI()
                        viewBinding.idIvLayout.setOnClickListener { }
                    }

                }

                override fun onSuccessEntity(data: CloudPlayM3u8Entity?) {
                    super.onSuccessEntity(data)
                    RaltaraLogUtils.i(TAG, "loadM3u8 onSuccessEntity")

                    playEntity = data
                    onPlay(data)
                }

            }, entity?.startTime ?: 0L, entity?.endTime ?: 0L, deviceId ?: ""
        )
    }


    private fun onPlay(data: CloudPlayM3u8Entity?) {
        // Passes the entity's url, which may be null, to builderPlayerUrl and runs the build
        // chain. Both first playback and refresh go through here.
        viewBinding.idIjkPlayer.builderPlayerUrl(data?.url).builder()
    }

    private fun hideOperationUI() {
        viewBinding.idOperationLayout.visibility = View.GONE
        operationBarStatus = OPERATION_BAR_STATUS_HIDE
    }

    private fun showOperationUI() {
        operationBarStatus = OPERATION_BAR_STATUS_SHOW
        viewBinding.idOperationLayout.visibility = View.VISIBLE

    }


    private fun disposeSound() {
        // Reads the current mute state and flips it; idSoundIv ends up selected exactly when the
        // player ends up muted.
        if (viewBinding.idIjkPlayer.isSoundMute()) {
            viewBinding.idIjkPlayer.soundMute(false)
            changeSoundUI(false)
        } else {
            viewBinding.idIjkPlayer.soundMute(true)
            changeSoundUI(true)
        }
    }

    private fun changeSoundUI(isSelect: Boolean) {
        viewBinding.idSoundIv.isSelected = isSelect
    }


    private fun changePlayTimeProgress(timeLength: Long, videoDuration: Long) {
        viewBinding.idLeftTv.text = TimeTools.formatSecondToHHSSMM(timeLength)
        viewBinding.idRightTv.text = TimeTools.formatSecondToHHSSMM(videoDuration)
        val maxProgress = viewBinding.idVideoProgressSeek.max

        // Sets the bar to the same fraction of max as timeLength is of videoDuration. For max
        // 60000, timeLength 15 and videoDuration 60, progress is 60000 * 0.25 = 15000. The ratio
        // is a float division, so a zero videoDuration yields NaN or Infinity rather than an
        // exception, and toInt maps those to 0 or Int.MAX_VALUE.
        val progress = (maxProgress * (timeLength.toFloat() / videoDuration)).toInt()
        viewBinding.idVideoProgressSeek.progress = progress
    }

    /**
     * Blocking download: it parses the URL, opens an HttpURLConnection and decodes the response
     * body. It returns null when parsing fails, when an IOException occurs, or when BitmapFactory
     * cannot decode the data. The callers here invoke it inside an Observable, not directly from a
     * UI callback.
     */
    fun showImage(urlString: String?): Bitmap? {
        var image: Bitmap? = null
        val url: URL
        try {
            url = URL(urlString)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            return null
        }
        try {
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val `is` = connection.inputStream
            image = BitmapFactory.decodeStream(`is`)
            `is`.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return image
    }

}
