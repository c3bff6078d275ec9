/*
 * Plays back recordings stored on a device's SD card. It picks the player layout from the device's
 * model info, then starts loading the selected day's recordings and the month's recording dates.
 * It turns player, SD card and recording-list states from VSdcardPlaybackVM into status panels,
 * dialogs and ruler marks. Most work runs through LiveData observers registered in initLiveData,
 * which update the status view, the bottom error layout, the event list and the time ruler. AOV
 * markers depend on shared fields: time updates are grouped per second, each query carries a
 * version number, and the last applied visibility is cached so the two AOV icons change only when
 * the answer changes. The reconnect button reads the last recorded player status to choose between
 * reloading the file and resuming.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev.sdcard

import android.app.Activity
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.gw.player.render.GwVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.api_monitor.constants.MonitorConstants.TErrorOption
import com.landalia.api_operation.promotion.float_window.api.IFloatWindowApi
import com.landalia.api_operation.promotion.float_window.entity.ListIconBean
import com.landalia.api_operation.promotion.float_window.entity.LocalOperationData
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.common.CommonDialog
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_impl_monitor_playback.databinding.FragmentVPlaybackBinding
import com.landalia.compo_impl_monitor_playback.entity.PlaybackVideoData
import com.landalia.compo_impl_monitor_playback.player.PlaybackPlayerStatus
import com.landalia.compo_impl_monitor_playback.ui.t_dev.VPlaybackFragment
import com.landalia.compo_impl_monitor_playback.ui.widget.BottomViewState
import com.landalia.compo_impl_monitor_playback.ui.widget.BtnType
import com.landalia.compo_impl_monitor_playback.ui.widget.PlaybackErrorData
import com.landalia.compo_impl_monitor_playback.ui.widget.PlaybackStatus
import com.landalia.compo_impl_monitor_playback.ui.widget.SDCardRes
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.global.constants.HelpIssueType
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.iotvideo.player.playback.entity.PlaybackFile
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.bit.BitUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R
import com.landalia.widget_cloud_player.PlayerLayoutType
import com.landalia.widget_common.date_recycle.DateBean
import com.landalia.widget_device_offline_prompt_dialog.DevOfflinePromptDialog
import com.prinodex.component_modules.api_plugin.IPluginApi
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * SD card variant of VPlaybackFragment, bound to VSdcardPlaybackVM through loadViewModel.
 */
class VSdcardPlaybackFragment : VPlaybackFragment<VSdcardPlaybackVM>() {
    /**
     * Parsed in onDevActive. Its title goes to the 4G page and its content to the no-flow error
     * panel. It stays null until non-empty operation data arrives.
     */
    private var devActiveInfo: ListIconBean? = null
    /**
     * Last AOV icon visibility applied. Null means nothing has been applied yet, so the next
     * answer always updates the icons.
     */
    private var lastAovVisible: Boolean? = null
    /**
     * Latest status seen by onPlayStatusChanged. The reconnect listener uses it to choose between
     * reloading and resuming.
     */
    private var lastPlayerStatus: PlaybackPlayerStatus? = null
    /**
     * Second (time / 1000) of the last AOV query. -1 means no query yet, which forces the next
     * update to query.
     */
    private var lastAovQueryTimeBucket = -1L
    /**
     * Incremented for every AOV query so that callbacks from superseded queries can be recognised
     * and ignored.
     */
    private var aovQueryVersion = 0L
    /**
     * Pending job that hides the AI definition pops. It is replaced on every playback-time update.
     */
    private var hideAIPopTimer: Job? = null

    companion object {
        private const val TAG = "VSdcardPlaybackFragment"
        private val ONE_SECONDS = 1.toDuration(DurationUnit.SECONDS)
        /**
         * Stores the device id under key_device_id and the start time under key_start_play_time.
         * playCustomTime treats a time of 0 as today.
         */
        fun newInstance(deviceId: String, playTime: Long): VSdcardPlaybackFragment {
            val args = Bundle()
            args.putString("key_device_id", deviceId)
            args.putLong("key_start_play_time", playTime)
            val fragment = VSdcardPlaybackFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override val fragmentType: FragmentType
        get() = FragmentType.V_SDCARD

    /**
     * A panoramic device always gets the panorama layout, whatever its video count. Otherwise
     * counts 1 to 4 map to their layouts and any other count falls back to normal. If the
     * model-info component is missing, the device counts as non-panoramic with one video.
     */
    override val layoutType: PlayerLayoutType
        get() {
            val isPanoramic =
                GwCompoMediator.getInstance()
                    .getCompoApi(IDevModelInfoApi::class.java)
                    ?.isPanoDev(deviceId) ?: false
            val videoCount =
                GwCompoMediator.getInstance()
                    .getCompoApi(IDevModelInfoApi::class.java)
                    ?.getDevVideoCount(deviceId)
                    ?: 1
            if (isPanoramic) {
                return PlayerLayoutType.TYPE_PANORAMA_PLAYER
            }
            return when (videoCount) {
                1 -> PlayerLayoutType.TYPE_NORMAL
                2 -> PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER
                3 -> PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER
                4 -> PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER
                else -> PlayerLayoutType.TYPE_NORMAL
            }
        }

    override val animFileName: String
        get() = "sdcard_monitor_loading.json"

    override fun initData() {
        super.initData()

        // initPlayer takes three callbacks. The first applies the saved mute setting, the second
        // configures and attaches each created video view, and the third is empty. Playback
        // loading is requested only after this call.
        mFgViewModel.initPlayer(
            activity,
            {
                initDefaultMuteStatus()
            },
            { videoView ->
                if (videoView is GwVideoView) {
                    RaltaraLogUtils.i(TAG, "videoView handle = ${videoView.viewHandle()}")
                    // Zoom is limited to between 1x and 8x. The render mode is set only for the
                    // panorama layout.
                    videoView.setScaleLimit(1.0f, 8.0f)
                    if (layoutType == PlayerLayoutType.TYPE_PANORAMA_PLAYER) {
                        videoView.setRenderMode(transformRenderMode())
                    }
                    videoViewClick(videoView)
                }
                // Views that are not GwVideoView are still added to the layout, just without any
                // configuration.
                mViewBinding.layoutPlayer.addVideoView(videoView)
            },
            { _, _ -> }
        )
        playCustomTime(startPlayTime)
    }

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        super.initView(rootView, savedInstanceState)
        mViewBinding.viewStatus.apply {
            // HELP, NO_FLOW, OPEN_CAMERA and DEV_OFFLINE buttons map to their handlers. Every
            // other button type does nothing.
            onEnterBtnClickListener = {
                RaltaraLogUtils.i(this@VSdcardPlaybackFragment.fragmentType.value, "onEnterBtnClickListener:$it")
                when (it) {
                    BtnType.HELP -> {
                        showNoRecordHelpDialog()
                    }
                    BtnType.NO_FLOW -> {
                        mFgViewModel.goTo4GHome(devActiveInfo?.title)
                    }
                    BtnType.OPEN_CAMERA -> {
                        // Subtracting timeZoneStamp turns the ruler position back into recording
                        // time before the camera is opened.
                        val time =
                            mViewBinding.viewRuler.getCurrentMillisTime() - timeZoneStamp
                        mFgViewModel.openCamera(time)
                    }
                    BtnType.DEV_OFFLINE -> {
                        showOfflineDialog()
                    }
                    else -> {}
                }
            }
        }
        // If the file failed to load, it is reloaded at the current ruler position. For any other
        // status, playback only resumes.
        mViewBinding.viewStatus.onReConnectClickListener = {
            if (lastPlayerStatus == PlaybackPlayerStatus.LOAD_FILE_ERROR) {
                val time =
                    mViewBinding.viewRuler.getCurrentMillisTime() - timeZoneStamp
                mFgViewModel.reloadCurrentPlayback(time)
            } else {
                mFgViewModel.resumePlay()
            }
        }
        // Image drawn by the ruler for AOV segments, which addAovData marks.
        val bitmap = BitmapFactory.decodeResource(resources, com.landalia.res_shared.R.drawable.ic_playback_aov_mode)
        mViewBinding.viewRuler.setAovImage(bitmap)
    }

    override fun onRecord(view: View) {
        // The auto-hide timer is stopped while recording and restarted when recording ends,
        // whether or not it succeeded.
        cancelVisibleTimer()
        // recordClick takes an end callback (success flag and file path) and a progress callback
        // (remaining time and mirror flag).
        mFgViewModel.recordClick({ success, filePath ->
            reStartVisibleTimer()
            if (success) {
                GwToast.showShort(R.string.recoder_stop)
                // The preview window appears only when a non-empty file path came back.
                if (!TextUtils.isEmpty(filePath)) {
                    showSnapAndRecordWindow(filePath!!, 1, true, view)
                }
            } else {
                GwToast.showShort(R.string.recoder_error)
            }
            // Both the portrait and landscape bars are reset whatever the outcome.
            mViewBinding.viewPortraitFun.setRecordStatus(false, "", isShowRecordText = false)
            mViewBinding.viewLandFun.setRecordStatus(false, "", isShowRecordText = false)
        }, { remainTime, isMirror ->
            cancelVisibleTimer()
            // remainTime is divided by 1,000,000 before formatting. For example, 65_000_000 is
            // passed on as 65.
            mViewBinding.viewPortraitFun
                .setRecordStatus(
                    true,
                    GwTimeUtils.remainTime2mmss(remainTime / 1000 / 1000),
                    isMirror
                )
            mViewBinding.viewLandFun
                .setRecordStatus(
                    true,
                    GwTimeUtils.remainTime2mmss(remainTime / 1000 / 1000),
                    isMirror
                )
        })
    }

    override fun onFirstVisibleItem(dateBean: DateBean?) {
        // A null item is ignored. Otherwise recording dates are loaded for that item's month in
        // yyyy-MM form.
        if (dateBean != null) {
            mFgViewModel.loadPlaybackDates(deviceId, GwTimeUtils.formatTime(dateBean.time, "yyyy-MM"))
        }
    }

    override fun onMonthChange(monthStartTime: Long) {
        super.onMonthChange(monthStartTime)
        mFgViewModel.loadPlaybackDates(deviceId, GwTimeUtils.formatTime(monthStartTime, "yyyy-MM"))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forgets the applied AOV visibility so the next answer is reapplied to the icon that
        // matches the new orientation.
        lastAovVisible = null
    }

    private fun initDefaultMuteStatus() {
        // Without the app-shell component, playback counts as muted, so false is passed on.
        val isMute =
            GwCompoMediator.getInstance()
                .getCompoApi(IAppShellApi::class.java)?.getUserMuteStatus(IAppShellApi.MuteModule.PLAYBACK) ?: true
        onPlaybackMute(!isMute)
    }

    override fun setTimeBarTime(timeMillis: Long) {
        // Each time bar change also checks whether the time lies in an AOV recording. Calls within
        // the same second are skipped in updateAovStatus.
        super.setTimeBarTime(timeMillis)
        updateAovStatus(timeMillis)
    }

    /**
     * Marks AOV recording segments (bit 0 of the file type) on the time ruler.
     */
    private fun addAovData(playbackTypeList: List<PlaybackFile>) {
        // An empty list leaves the ruler untouched. Files whose type is not numeric are skipped.
        if (playbackTypeList.isNotEmpty()) {
            val list = ArrayList<PlaybackVideoData>()
            for (file in playbackTypeList) {
                if (GwStringUtils.isNumeric(file.type)) {
                    val fileType = strToInt(file.type)
                    if (BitUtils.getBitValue(fileType, 0) == 1) {
                        // File times are shifted by timeZoneStamp onto the ruler's timeline,
                        // the reverse of the subtraction used when reading the ruler.
                        val startTime = timeZoneStamp + file.startTimeMS()
                        val endTime = timeZoneStamp + file.endTimeMS()
                        list.add(PlaybackVideoData(startTime, endTime, 12))
                    }
                }
            }
            mViewBinding.viewRuler.addAlarmPartList(list)
        }
    }

    private fun updateAovStatus(currentTime: Long) {
        // Example: 12_345 and 12_999 share bucket 12, so only the first one queries. 13_000
        // queries again.
        val timeBucket = currentTime / 1000L
        if (lastAovQueryTimeBucket == timeBucket) {
            return
        }
        lastAovQueryTimeBucket = timeBucket
        // Suppose queries 4 and 5 are both pending. If the answer to 4 arrives after 5 was issued,
        // it fails the version check and is dropped, so an older answer never overrides a newer
        // one.
        val queryVersion = ++aovQueryVersion
        mFgViewModel.isAovPlaybackFile(currentTime) { time, includeAov ->
            if (queryVersion != aovQueryVersion) return@isAovPlaybackFile
            applyAovStatus(time, includeAov)
        }
    }

    private fun applyAovStatus(currentTime: Long, includeAov: Boolean) {
        // The icons change only when the answer differs from the last applied one.
        val previousVisible = lastAovVisible
        if (previousVisible == includeAov) {
            return
        }
        RaltaraLogUtils.i(TAG, "applyAovStatus currentTime:$currentTime, visible:$includeAov")
        lastAovVisible = includeAov
        // At most one of the portrait and landscape AOV icons is visible, chosen by the current
        // orientation.
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val binding = mViewBinding as FragmentVPlaybackBinding
        binding.ivPorAov.visibility = if (includeAov && isPortrait) View.VISIBLE else View.GONE
        binding.ivLandAov.visibility = if (includeAov && !isPortrait) View.VISIBLE else View.GONE
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return VSdcardPlaybackVM::class.java as Class<T>
    }

    override fun initLiveData(viewModel: VSdcardPlaybackVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Status 1 clears the bottom error and reloads the selected day's recordings and the
        // month's dates. Any other status pauses playback, shows the card error and disables both
        // play icons.
        mFgViewModel.obtainSdCardStatusLD().observe(this) {
            if (it == 1) {
                val time = mViewBinding.viewDateScroll.getSelectDayMillis()
                mViewBinding.layoutEventErrorBottom.setBottomViewState(
                    BottomViewState.NONE,
                    SDCardRes("", null)
                )
                // The selected day is loaded from its start to its end.
                mFgViewModel.loadPlayback(
                    deviceId,
                    GwTimeUtils.getTodayStart(time),
                    GwTimeUtils.getTodayEnd(time),
                    true,
                    false
                )

                mFgViewModel.loadPlaybackDates(
                    deviceId,
                    GwTimeUtils.formatTime(time, "yyyy-MM")
                )
            } else {
                mFgViewModel.pausePlay()
                cardStatusErrorUI(it!!)
                mViewBinding.viewLandFun.setCanDisablePlayIcon(true)
                mViewBinding.viewPortraitFun.setCanDisablePlayIcon(true)
            }
        }
        // When the day has no files, the status view offers the help dialog, the bottom shows an
        // empty state and the play icons are disabled. The event list is hidden while the value is
        // true and shown again when it is false.
        mFgViewModel.obtainDayNotHaveFileLD().observe(this) {
            if (it) {
                mViewBinding.viewStatus.setPlaybackStatus(
                    PlaybackStatus.ERROR,
                    errorData = PlaybackErrorData(
                        title = getString(R.string.no_video),
                        buttonText = getString(R.string.open_help),
                        buttonTextColor = R.color.white_100,
                        btnType = BtnType.HELP,
                        btnBg = com.landalia.res_shared.R.drawable.shape_open_help_bg
                    )
                )
                mViewBinding.layoutEventErrorBottom.setBottomViewState(
                    BottomViewState.EMPTY_EVENT
                )
                mViewBinding.viewLandFun.setCanDisablePlayIcon(true)
                mViewBinding.viewPortraitFun.setCanDisablePlayIcon(true)
            }
            mViewBinding.eventScroll.visibility =
                if (it) View.GONE else View.VISIBLE
        }
        // New recording types mark AOV segments on the ruler. The bucket is then reset so the
        // current position is queried again, even if it falls in the same second as the last
        // query.
        mFgViewModel.obtainPlaybackTypeLD().observe(this) {
            it?.let { list -> addAovData(list) }
            lastAovQueryTimeBucket = -1L
            // Ruler times carry timeZoneStamp, which addAovData adds, so it is subtracted to
            // get back to the file timeline. For example, with a stamp of 3_600_000 a ruler time
            // of 3_601_000 queries 1_000.
            updateAovStatus(mViewBinding.viewRuler.getCurrentMillisTime() - timeZoneStamp)
        }
        // 2 shows the loading dialog and 1 dismisses it. Other values are ignored.
        viewModel.loadDialogState.observe(this) {
            if (it == 2) {
                showLoadingDialog()
            } else if (it == 1) {
                dismissLoadingDialog()
            }
        }
        // Every time update refreshes the AOV state. The AI pop handling runs only when the AI
        // definition component exists.
        viewModel.playbackTime.observe(this) {
            updateAovStatus(it!!)
            if (GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java) == null) {
                return@observe
            }
            // The pops are shown or hidden from the cached flag. A null flag leaves them as they
            // are.
            viewModel.cacheAIDisplayable?.let { show ->
                mViewBinding.viewPortraitFun.getVAIDefinitionPop()?.visibility =
                    if (show) View.VISIBLE else View.GONE
                mViewBinding.viewLandFun.vAIDefinitionPop?.visibility =
                    if (show) View.VISIBLE else View.GONE
            }
            // Because the previous job is cancelled, the pops hide only one second after the
            // latest update, and only if the player is still playing.
            hideAIPopTimer?.cancel()
            hideAIPopTimer = null
            hideAIPopTimer = lifecycleScope.launch {
                delay(ONE_SECONDS)
                if (viewModel.isPlaying()) {
                    mViewBinding.viewPortraitFun.getVAIDefinitionPop()?.visibility = View.GONE
                    mViewBinding.viewLandFun.vAIDefinitionPop?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Status 0 shows the insert-card state and 3 shows the card-error state. Any other value sets
     * no bottom state with empty text, but the status view still shows the error.
     */
    private fun cardStatusErrorUI(cardStatus: Int) {
        var state = BottomViewState.NONE
        var icon: Int? = null
        var text: CharSequence = ""
        when (cardStatus) {
            0 -> {
                text = getString(R.string.tf_card_tips1)
                icon = R.drawable.bg_insert_sdcard
                state = BottomViewState.SDCARD_NOT_INSERT
            }
            3 -> {
                text = getCardErrorStatusTxt()
                icon = R.drawable.icon_sdcard_error
                state = BottomViewState.SDCARD_ERROR
            }
            else -> {}
        }
        mViewBinding.layoutEventErrorBottom.setBottomViewState(
            state,
            SDCardRes(text, icon)
        )
        mViewBinding.viewStatus.setPlaybackStatus(
            PlaybackStatus.ERROR,
            errorData = PlaybackErrorData(getString(R.string.AA2675))
        )
    }

    /**
     * SD 卡异常时文案的展示
     */
    private fun getCardErrorStatusTxt(): CharSequence {
        // An unknown device gives empty text. The master user gets the clickable format link;
        // other users get only the damage text.
        val device = DeviceUtils.getDeviceById(deviceId)
        if (device != null) {
            return if (DevPermissionUtils.isMaster(device)) {
                masterFormatSDText()
            } else {
                getString(R.string.tf_damage_to_format)
            }
        }
        return ""
    }

    private fun masterFormatSDText(): SpannableStringBuilder {
        val format = getString(R.string.tf_damage_to_format)
        val spannableStringBuilder = SpannableStringBuilder(format)
        // formatStart is taken before the newline, so both spans cover the newline and the link
        // text. With EXCLUSIVE_INCLUSIVE, text later appended at the end would also fall inside
        // them.
        val formatStart = spannableStringBuilder.length
        spannableStringBuilder.append("\n")
        spannableStringBuilder.append(getString(R.string.AA2432))
        val clickableSpan: ClickableSpan =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showFormatDialog()
                }
            }
        spannableStringBuilder.setSpan(
            clickableSpan,
            formatStart,
            spannableStringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(
                resources.getColor(R.color.clickable_color)
            ),
            formatStart,
            spannableStringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return spannableStringBuilder
    }

    /**
     * SD 卡异常时显示格式化弹框
     */
    private fun showFormatDialog() {
        // No dialog is shown without an attached activity. Only the right button formats the card;
        // the left button's callback is empty.
        activity?.let {
            val commonDialog =
                CommonDialog.Builder(it)
                    .isNoTitle(true)
                    .msg(getString(R.string.delete_sd_remind))
                    .rightBtn(getString(R.string.format))
                    .leftBtn(getString(R.string.cancel_txt))
                    .build()
            commonDialog.setCommonDialogClickListener(
                object : CommonDialog.OnCommonDialogClickListener {
                    override fun onRightBtnClick() {
                        mFgViewModel.formatSDCard()
                    }

                    override fun onLeftBtnClick() {
                    }
                }
            )
            commonDialog.setRightBtnColor(resources.getColor(R.color.color_dialog_point_red))
            commonDialog.show()
        }
    }

    private fun showNoRecordHelpDialog() {
        // The dialog is built only while attached. It always lists four fixed hint lines, and help
        // feedback is offered only in AP mode.
        activity?.let { activity ->
            val isAP = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)
                ?.isApMode() ?: false
            val list = arrayListOf<String>().apply {
                add(getString(R.string.sdcard_device_offline_hint1))
                add(getString(R.string.sdcard_device_offline_hint2))
                add(getString(R.string.sdcard_device_offline_hint3))
                add(getString(R.string.not_event_now))
            }
            val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
            // If the plugin component is missing, the app is treated as Prinodex.
            val isPrinodex = pluginApi?.isPrinodexApp ?: true
            val dialog = DevOfflinePromptDialog(
                activity,
                isPrinodex,
                R.style.dialog_big_radius
            )
            dialog.setOfflineMsgList(list)
            dialog.setNeedOrderNum(false)
            dialog.setShowHelpFeedback(isAP)
            dialog.setDialogTitle(getString(R.string.no_video))
            // Only type 3 acts after dismissing. If isPrinodex is true, it opens the card-playback
            // issue page, whose URL carries the current time in seconds. Otherwise it opens the
            // plugin's helper page.
            dialog.setDevOffLineListener(object : DevOfflinePromptDialog.DevOffLineListener {
                override fun onReConnectClick(type: Int?) {
                    dialog.dismiss()
                    if (type == 3) {
                        if (isPrinodex) {
                            val url = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
                                ?.webServerUrl
                                ?.getIssueUrl(
                                    HelpIssueType.ISSUE_CARD_PLAYBACK.value,
                                    deviceId,
                                    System.currentTimeMillis() / 1000
                                )
                            // The web page opens only when the debug component returned a
                            // non-empty URL.
                            if (!TextUtils.isEmpty(url)) {
                                GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                                    ?.startWebActivity(activity, url!!, deviceId)
                            }
                        } else {
                            pluginApi?.openHelperPage()
                        }
                    }
                }
            })
            dialog.show()
        }
    }

    private fun showOfflineDialog() {
        // Needs an attached context and a non-empty deviceId; otherwise nothing is shown.
        val context = context ?: return
        if (deviceId.isEmpty()) {
            return
        }
        val isAP = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode() ?: false
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        val isPrinodex = pluginApi?.isPrinodexApp ?: true
        val dialog = DevOfflinePromptDialog(context, isPrinodex)
        // Offline hint lines come from the device-list component, or an empty list if it is
        // missing.
        val offlineText = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            ?.getCurDevOfflineText(deviceId)
            ?: emptyList()
        dialog.setOfflineMsgList(offlineText)
        dialog.setShowHelpFeedback(isAP)
        dialog.setDevOffLineListener(
            object : DevOfflinePromptDialog.DevOffLineListener {
                override fun onReConnectClick(type: Int?) {
                    // A null type keeps the dialog open. 1 opens the 4G page without an operation
                    // title, 2 starts network setup and 3 opens feedback. Any other type only
                    // dismisses the dialog.
                    when (type) {
                        null -> {}
                        // 移动数据
                        1 -> {
                            dialog.dismiss()
                            mFgViewModel.goTo4GHome(null)
                        }
                        // 配置设备网络
                        2 -> {
                            dialog.dismiss()
                            // When isPrinodex is false, the plugin scan page opens and, if the
                            // context is an Activity, that activity is finished.
                            val configDeviceApi = GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)
                            if (isPrinodex) {
                                configDeviceApi?.startScanQRCode(AppEnv.APP)
                            } else {
                                pluginApi?.openGwiotScanQRCodePage()
                                if (context is Activity) {
                                    context.finish()
                                }
                            }
                        }
                        // 问题反馈
                        3 -> {
                            dialog.dismiss()
                            if (!isPrinodex) {
                                pluginApi?.openHelperPage()
                                // Outside Prinodex, the plugin helper page is opened instead of the
                                // issue web page.
                                return
                            }
                            mFgViewModel.go2IssueWeb()
                        }
                        else -> {
                            dialog.dismiss()
                        }
                    }
                }
            }
        )
        dialog.show()
    }

    override fun onDevActive(gwOperationData: LocalOperationData) {
        // Without the float-window component, the previous devActiveInfo is kept.
        val floatWindowApi =
            GwCompoMediator.getInstance().getCompoApi(IFloatWindowApi::class.java)
                ?: return

        var beanName = gwOperationData.jsonBeanName
        // A missing bean name defaults to listIcon. Empty data leaves devActiveInfo unchanged.
        if (TextUtils.isEmpty(beanName)) {
            beanName = "listIcon"
        }
        val data = gwOperationData.data
        if (!TextUtils.isEmpty(data)) {
            devActiveInfo = floatWindowApi.getOperation(data, beanName!!) as ListIconBean?
        }
    }

    fun playCustomTime(playTime: Long) {
        // A playTime of 0 means now: 0 loads today from its start to its end. A time on an earlier
        // day loads that day and also selects it in the date scroll.
        val startTime =
            if (0L != playTime) GwTimeUtils.getTodayStart(playTime) else GwTimeUtils.getTodayStart(
                System.currentTimeMillis()
            )
        val endTime =
            if (0L != playTime) GwTimeUtils.getTodayEnd(playTime) else GwTimeUtils.getTodayEnd(
                System.currentTimeMillis()
            )
        mFgViewModel.loadPlayback(deviceId, startTime, endTime, true, true, playTime)
        if (0L != playTime) {
            mViewBinding.viewDateScroll.setSelectDay(GwTimeUtils.getTodayStart(playTime))
        }
        // Dates are loaded for the current month, whatever the playTime.
        mFgViewModel.loadPlaybackDates(
            deviceId,
            GwTimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM")
        )
    }

    override fun onPlayStatusChanged(playStatus: PlaybackPlayerStatus, playErrorCode: Int) {
        // Stored before the base class handles the status.
        lastPlayerStatus = playStatus
        super.onPlayStatusChanged(playStatus, playErrorCode)
        // The device info decides whether a generic error is treated as an online failure.
        val contact = GwCompoMediator.getInstance()
            .getCompoApi(IDevListApi::class.java)
            ?.obtainDevInfoWithDevId(deviceId)
        // For a file load error, the battery-drain code gets its own panel. Any other code gets a
        // reconnectable failure with the code in brackets; for example, code -3 shows the
        // conn_fail text followed by (-3).
        if (playStatus == PlaybackPlayerStatus.LOAD_FILE_ERROR) {
            val errorBean =
                if (playErrorCode == TErrorOption.ERROR_BATTERY_DRAIN_MODE.code) {
                    PlaybackErrorData(
                        title = getString(R.string.prinodex_txt_dev_battery_drain_need_charge),
                        reConnectRes = R.drawable.prinodex_ic_dev_battery_drain
                    )
                } else {
                    PlaybackErrorData(
                        title = getString(R.string.conn_fail) + "(" + playErrorCode + ")",
                        reConnectRes = com.landalia.res_shared.R.drawable.icon_common_refresh_connect,
                        canReConnect = true
                    )
                }
            mViewBinding.viewStatus.setPlaybackStatus(
                PlaybackStatus.ERROR,
                errorData = errorBean
            )
        } else if (playStatus == PlaybackPlayerStatus.ERROR) {
            // Errors the view model marks as restartable resume silently, without any panel.
            if (mFgViewModel.needRestartError(playErrorCode)) {
                mFgViewModel.resumePlay()
                return
            }
            // The no-flow panel's button opens the 4G page through BtnType.NO_FLOW.
            if (TErrorOption.NO_FLOWS.code == playErrorCode) {
                val title = getString(R.string.AA2234)
                val errorBtnText = getString(R.string.AA2210)
                mViewBinding.viewStatus.setPlaybackStatus(
                    PlaybackStatus.ERROR,
                    errorData = PlaybackErrorData(
                        title = title,
                        buttonText = errorBtnText,
                        btnBg = com.landalia.res_shared.R.drawable.shape_blue_bg,
                        buttonTextColor = R.color.white_100,
                        btnType = BtnType.NO_FLOW,
                        operationData = devActiveInfo?.content
                    )
                )
                return
            }
            // The online branch needs a code other than DEVICE_OFFLINE, known device info and
            // onLineState 1. Everything else gets the device-offline panel, whose button opens
            // showOfflineDialog.
            if (playErrorCode != TErrorOption.DEVICE_OFFLINE.code && contact != null && contact.onLineState == 1) {
                // When the camera is off, the panel offers an open-camera button. The buy button
                // appears only for the master user.
                if (playErrorCode == TErrorOption.ERROR_COMMON_CAMERA_STATUS_OFF.code) {
                    val title = getString(R.string.prinodex_text_camera_status_off)
                    val errorBtnText = getString(R.string.prinodex_tip_click_open_camera)
                    mViewBinding.viewStatus.setPlaybackStatus(
                        PlaybackStatus.ERROR,
                        errorData = PlaybackErrorData(
                            title = title,
                            buttonText = errorBtnText,
                            buttonTextColor = R.color.white_100,
                            btnType = BtnType.OPEN_CAMERA,
                            btnBg = com.landalia.res_shared.R.drawable.shape_blue_bg,
                            showBuyBtn = DevPermissionUtils.isMaster(contact)
                        )
                    )
                } else {
                    if (playErrorCode == TErrorOption.ERROR_BATTERY_DRAIN_MODE.code) {
                        mViewBinding.viewStatus.setPlaybackStatus(
                            PlaybackStatus.ERROR, errorData = PlaybackErrorData(
                                title = getString(R.string.prinodex_txt_dev_battery_drain_need_charge),
                                buttonText = getString(R.string.prinodex_tip_click_open_camera),
                                reConnectRes = R.drawable.prinodex_ic_dev_battery_drain
                            )
                        )
                    } else {
                        mViewBinding.viewStatus.setPlaybackStatus(
                            PlaybackStatus.ERROR,
                            errorData = PlaybackErrorData(
                                title = getString(R.string.conn_fail) + "(" + playErrorCode + ")",
                                reConnectRes = com.landalia.res_shared.R.drawable.icon_common_refresh_connect,
                                canReConnect = true
                            )
                        )
                    }
                }
            } else {
                mViewBinding.viewStatus.setPlaybackStatus(
                    PlaybackStatus.ERROR, errorData = PlaybackErrorData(
                        title = getString(R.string.device_offline),
                        buttonText = getString(R.string.open_help),
                        buttonTextColor = R.color.white_100,
                        btnBg = com.landalia.res_shared.R.drawable.shape_open_help_bg,
                        btnType = BtnType.DEV_OFFLINE
                    )
                )
            }
        }
    }

    override fun startPlay(playTime: Long) {
        // Starting playback at a given time is done as a seek in the player.
        mFgViewModel.seek(playTime)
    }

    override fun interceptPlayEvent(event: EventInfo): Boolean {
        // Always returns false.
        return false
    }
}
