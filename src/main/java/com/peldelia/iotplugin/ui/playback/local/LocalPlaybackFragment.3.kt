package com.peldelia.iotplugin.ui.playback.local

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.bi.HwBIEventManager
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginFragmentLocalPlaybackBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.entity.FaceInfoEntity
import com.peldelia.iotplugin.entity.PlaybackNode
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.PermissionTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.OnHandleListener
import com.peldelia.iotplugin.ui.aialbum.AiFaceAdapter
import com.peldelia.iotplugin.ui.playback.PlaybackActivity
import com.peldelia.iotplugin.ui.playback.service.CloudServiceSetActivity
import com.peldelia.iotplugin.ui.setting.SettingActivity
import com.peldelia.iotplugin.ui.widget.TimeRuleView
import com.peldelia.iotplugin.ui.widget.TouchProcessor
import com.peldelia.iotplugin.ui.widget.decoration.SpaceDecoration
import com.peldelia.iotplugin.ui.widget.newwidget.AutoLineManager
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class LocalPlaybackFragment : BasicFragment<XtPluginFragmentLocalPlaybackBinding>() {

    private val TAG: String = LocalPlaybackFragment::class.java.simpleName
    private var maxDiffDay: Long = 0

    private lateinit var filterEventSpaceDecoration: SpaceDecoration
    private lateinit var faceSpaceDecoration: SpaceDecoration

    private var clickAlarmID: String? = null
    private var forceRefresh = false

    var currentEventTimeIndex: Int = 0
    var realRequestTime: Long = 0
    private lateinit var timeRuleChangedListener: TimeRuleChangedListener

    private var lastPlaybackNode: PlaybackNode? = null

    private var faceId: Long = 0
    private lateinit var almTypeMasks: MutableList<Int>

    var onScrollStart = false

    private fun initData() {
        if (DeviceInfoCache.isOwner()) {
            viewBinding.idFilterEventContentLayout.idFaceManagerTv.visibility = View.VISIBLE
        } else {
            viewBinding.idFilterEventContentLayout.idFaceManagerTv.visibility = View.GONE
        }
        clickAlarmID = arguments?.getString("ALARM_ID")
        // If there are no arguments or no flag, this defaults to false.
        forceRefresh = arguments?.getBoolean("FORCE_REFRESH", false) ?: false
        initPlaybackEventData()
        initFilterEventData()
        viewBinding.idFilterEventContentLayout.idEventFilterRv.layoutManager = AutoLineManager()
        // The decoration is removed before it is added, so running initData again does not stack
        // the spacing twice.
        context?.let {
            viewBinding.idFilterEventContentLayout.idEventFilterRv.removeItemDecoration(
                filterEventSpaceDecoration
            )
            viewBinding.idFilterEventContentLayout.idEventFilterRv.addItemDecoration(
                filterEventSpaceDecoration
            )
        }
        viewBinding.idFilterEventContentLayout.idEventFilterRv.adapter = filterEventAdapter
        viewBinding.idFilterEventContentLayout.idFaceFilterRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        context?.let {
            viewBinding.idFilterEventContentLayout.idFaceFilterRv.removeItemDecoration(faceSpaceDecoration)
            viewBinding.idFilterEventContentLayout.idFaceFilterRv.addItemDecoration(faceSpaceDecoration)
        }
        viewBinding.idFilterEventContentLayout.idFaceFilterRv.adapter = faceAdapter

        val onlineValue = DeviceManager.modelInfo?.readOnly?.online?.value
        RaltaraLogUtils.i(logTag, "initData onlineValue ${onlineValue}}")
        // An online value of exactly 0 shows the lost-connection layout and skips initUIData. A
        // null value counts as online. loadTFData still runs in both cases.
        if (onlineValue == 0) {
            viewBinding.idLocalPlaybackLayout.appLostConnect()
            resetPlayUISize(BasicTools.screenOrientation)
            viewBinding.idSwipeRefreshLayout.setColorSchemeResources(R.color.c_0c77f2)
        } else {
            initUIData()
        }
        loadTFData()
        if (DeviceInfoCache.isOpenCloudService()) {
            HwBIEventManager.pluginBIEvent("local_record_payment", 0)
        } else {
            HwBIEventManager.pluginBIEvent("local_record_free", 0)
        }

        BasicCls.getPadContentWidth()
        changeVideoTimeText(System.currentTimeMillis())
        viewBinding.ivCloseBanner.setOnClickListener {
            viewBinding.llCloudBanner.visibility = View.GONE
            // The close time is stored so the banner's visibility can be decided from it later.
            SPManager.saveCloudRecordBannerCloseTime(System.currentTimeMillis())
        }
        viewBinding.tvOpenBanner.setOnClickListener {
            CloudServiceSetActivity.startActivity(context)
        }
    }

    private fun initEvent() {
        // Number of days between now and the start of the same day one year ago
        maxDiffDay = TimeTools.timeToTimeDiffDay(
            System.currentTimeMillis(),
            GregorianCalendar().apply {
                time = Date(System.currentTimeMillis())
                set(get(Calendar.YEAR) - 1, get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 0, 0, 0)
            }.time.time
        )

        RaltaraLogUtils.i(logTag, "maxDiffDay $maxDiffDay")
        viewBinding.idLeftLayout.setOnClickListener {
            // The index counts days back from today. The left button moves further into the past,
            // up to maxDiffDay (about one year). The right button stops at 0, which is today.
            if (currentEventTimeIndex >= maxDiffDay) {
                return@setOnClickListener
            }
            skipTimeEvent(true)
        }

        viewBinding.idRightLayout.setOnClickListener {
            if (currentEventTimeIndex <= 0) {
                return@setOnClickListener
            }
            skipTimeEvent(false)
        }


        viewBinding.idVideoTimeTv.setOnClickListener {

        }
        filterEventAdapter.setOnItemClickListener { adapter, view, position ->
            disposeFilterItemUI(adapter.data, position)
        }

        faceAdapter.setOnFaceClickListener(object : AiFaceAdapter.OnFaceClickListener {
            override fun onClickFace(faceInfoEntity: FaceInfoEntity?) {
                // Choosing a face clears the alarm-type masks and resets the event filter to its
                // first item, so face and event-type filters are never combined.
                almTypeMasks.clear()
                disposeFilterItemUI(filterEventAdapter.data, 0)
                // A null face falls back to -2, not 0.
                faceId = faceInfoEntity?.faceId ?: -2
                loadData(
                    realRequestTime, false, false, true, false,
                    false, true, false, false
                )
            }

            override fun onLongClickFace(faceInfoEntity: FaceInfoEntity?, view: View) {}

        })
        viewBinding.idStorageRecordNoLayout.idGoOpen.setOnClickListener {
            if (BasicCls.getPadContentWidth() <= 0) {
                viewBinding.idTimeRuleView.setCurrentMillisTime(System.currentTimeMillis())
            }
        }
        viewBinding.idWatchLayout.idOpenKeepHouseTv.setOnClickListener {

        }
        viewBinding.idTimeRuleView.setOnTimeChangedListener(timeRuleChangedListener)
        viewBinding.idTimeRuleView.setRulerViewClickListener(object : TouchProcessor.TouchProcessorListener {
            override fun onDoubleClick(onClickView: View?, extraData: Any?) {
                RaltaraLogUtils.i(logTag, "initEvent : onDoubleClick")
            }

            override fun onSingleClick(onClickView: View?, extraData: Any?) {
                RaltaraLogUtils.i(logTag, "initEvent : onSingleClick")
                // While a recording is running, a single tap on the ruler only shows a hint.
                if (viewBinding.idLocalPlaybackLayout.recordStatus) {
                    ToastTools.showToastLong(R.string.video_record_hint)
                    return
                }
            }
        })

        val limitMaxTimeStrategy = TimeRuleView.LimitMaxTimeStrategy.LIMIT_TODAY_END_TIME
        viewBinding.idTimeRuleView.setLimitMaxTimeStrategy(limitMaxTimeStrategy)
        viewBinding.idTimeRuleView.setCurrentMillisTime(TimeTools.todayTimeLength13)

        viewBinding.idLoadFailLayout.idReloadTv.setOnClickListener {
            loadData(
                realRequestTime, true, true,
                true, false, false,
                false, false
            )
        }

        viewBinding.idFilterEventContentLayout.idFaceManagerTv.setOnClickListener {
            FaceManagerActivity.startActivity(context)
        }

        viewBinding.idLocalPlaybackLayout.builderITimeListener(object :
            LocalPlaybackLayout.ITimeListener {
            override fun onTime(pts: Long) {
                // While the user is dragging the ruler, player times are ignored so the ruler does
                // not jump back under the finger.
                if (onScrollStart) {
                    return
                }

                // A timestamp whose year is 1970 means the player reported a time at or near the
                // epoch, not a real recording time. Playback is stopped and the empty state shown,
                // rather than moving the ruler back to 1970.
                if (TimeTools.getTimeYear(pts) == 1970) {
                    RaltaraLogUtils.e(logTag, "pts error $pts")
                    viewBinding.idLocalPlaybackLayout.pause()
                    viewBinding.idLocalPlaybackLayout.onStop()
                    viewBinding.idLocalPlaybackLayout.showEmptyUI()
                    return
                }
                viewBinding.idTimeRuleView.setCurrentMillisTime(pts)
                viewBinding.idLocalPlaybackLayout.landTimeRule.setCurrentMillisTime(pts)
                lastPlaybackNode?.let { entity ->
                    if (entity.endTime - pts < 1000) {
                        if (TimeTools.getTimeYYYYMMDD(pts) == TimeTools.getTimeYYYYMMDD(
                                entity.endTime
                            )
                        ) {
                            RaltaraLogUtils.i(
                                logTag,
                                "no more data pts:$pts entity endTime:${entity.endTime}"
                            )
                            viewBinding.idLocalPlaybackLayout.pause()
                            viewBinding.idLocalPlaybackLayout.onStop()
                            viewBinding.idLocalPlaybackLayout.showEmptyUI()
                        }
                    }
                }
            }
        }).builderPlayerWidgetClickListener(object :
            LocalPlaybackLayout.PlayerWidgetClickListener {
            override fun startRecord() {
            }

            override fun fullScreen() {
                val currentActivity: Activity? = ActivityManager.Companion.getInstance().getTopActivity()
                RaltaraLogUtils.i(TAG,"fullScreen : topActivity is $currentActivity")
                // If there is no top activity, fullScreen does nothing.
                if (currentActivity == null) return
                currentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            override fun record() {
                // On the JalvoVel host, recording is handed to native code. Otherwise
                // external-storage permission must be held first; if it is missing, only the
                // permission dialog is shown.
                if (PluginAppObj.hostJalvoVel()) {
                    viewBinding.idLocalPlaybackLayout.startToNative()
                } else {
                    context?.let {
                        if (!PermissionTools.hasExternalPermission(it)) {
                            showExternalDialog()
                            return
                        }
                        startRecordWithPermissionCheck()
                    }
                }
            }

            override fun skipFormat() {
                SettingActivity.startActivity(activity, "WATCH_TF_TAG")
            }

        }).builderTimeChangedListener(timeRuleChangedListener).builderOnHandleListener(object : OnHandleListener() {

            override fun onBegin(isVideo: Boolean) {
                super.onBegin(isVideo)
                if (isVideo) {
                    val message = getString(R.string.save_ing)
                    // The loading dialog appears only for video saves, matching the video-only
                    // dismiss in onEnd.
                    showLoadingDialog(40, message)
                }
            }

            override fun onEnd(resultCode: Int, resultMsg: String?, isVideo: Boolean) {
                super.onEnd(resultCode, resultMsg, isVideo)
                if (isVideo) {
                    dismissLoadingDialog()
                }
            }
        })
        changeDeviceServiceInfo()
        viewBinding.idAllHintLayout.idBuyCloudTv.setOnClickListener {
            CloudServiceSetActivity.startActivity(context)
        }
        viewBinding.idFilterEventLayout.setOnClickListener {
            // The filter panel does not toggle when getPadContentWidth() returns 0 or less.
            if (BasicCls.getPadContentWidth() <= 0) {
                return@setOnClickListener
            }
            if (viewBinding.idFilterEventContentLayout.idLocalPlaybackCl.visibility == View.GONE) {
                viewBinding.idFilterEventContentLayout.idLocalPlaybackCl.visibility = View.VISIBLE
                viewBinding.idFilterLayout.isSelected = true
            } else {
                viewBinding.idFilterEventContentLayout.idLocalPlaybackCl.visibility = View.GONE
                viewBinding.idFilterLayout.isSelected = false
            }
        }
        viewBinding.idFilterEventContentLayout.idFilterLayout.setOnClickListener {
            // Tapping the panel content can only close the panel; it never opens it.
            if (viewBinding.idFilterEventContentLayout.idLocalPlaybackCl.visibility == View.GONE) return@setOnClickListener
            viewBinding.idFilterEventContentLayout.idLocalPlaybackCl.visibility = View.GONE
            viewBinding.idFilterLayout.isSelected = false
        }

        if (BasicCls.isDualDevice()) {
            val layoutParams = viewBinding.idLocalPlaybackLayout.layoutParams
            // Only on dual devices: unscaled video keeps a fixed 192 dp height and shows the
            // detail time, while any scaled state fills the parent and hides it. The same
            // layoutParams object is changed each time.
            viewBinding.idLocalPlaybackLayout.setScaleListener { scale, state ->
                if (state == ScalableType.NONE) {
                    layoutParams.height = DPUtil.dpToPx(context,192)
                    viewBinding.videoDetailTime.visibility = View.VISIBLE
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    viewBinding.videoDetailTime.visibility = View.GONE
                }
            }
        }

        (activity as? PlaybackActivity)?.selectPlaybackType?.observe(viewLifecycleOwner) {
            when (it) {
                PlaybackActivity.PlaybackType.CLOUD -> viewBinding.rdgPlaybackTab.check(R.id.rb_cloud_playback)
                PlaybackActivity.PlaybackType.LOCAL -> viewBinding.rdgPlaybackTab.check(R.id.rb_local_playback)
                else -> {}
            }
        }
        // This listener only posts LOCAL. A LOCAL value observed above calls check() on the button
        // that is already checked. RadioGroup does not fire again for that, so the observer and
        // this listener do not loop.
        viewBinding.rdgPlaybackTab.setOnCheckedChangeListener { group, checkedId ->
            controlCL?.let { it ->
                if (it.visibility != View.VISIBLE && group.checkedRadioButtonId == it.id) {
                    controlCL?.visibility = View.VISIBLE
                    viewBinding.tvPlaybackBanner.visibility = View.GONE
                }
                if (group.checkedRadioButtonId != it.id) {
                    controlCL?.visibility = View.GONE
                    viewBinding.tvPlaybackBanner.visibility = View.VISIBLE
                }
            }
            if (group.checkedRadioButtonId == R.id.rb_local_playback) {
                (activity as? PlaybackActivity)?.selectPlaybackType?.postValue(PlaybackActivity.PlaybackType.LOCAL)
            }
        }
    }

    companion object
}
