package com.landalia.impl_monitor.ui.fragment.monitor_view

import android.Manifest
import android.os.Bundle
import android.view.MotionEvent
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.gw.player.render.GwVideoView
import com.gw.player.render.view.IGwVideoViewGesture
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.global.constants.HelpIssueType
import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.databinding.FragmentMonitorViewBinding
import com.landalia.impl_monitor.entity.ChildVMManagerVM
import com.landalia.impl_monitor.entity.LayoutCamId
import com.landalia.impl_monitor.entity.VideoViewInfo
import com.landalia.impl_monitor.ui.fragment.ABaseMonitorFragment
import com.landalia.impl_monitor.ui.widget.string_window.ClarityItem
import com.landalia.impl_monitor.ui.widget.string_window.ListPopupWindow
import com.landalia.impl_monitor.ui.widget.string_window.WindowBaseStringItem
import com.landalia.impl_monitor.utils.MonitorKeyValueKit
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_permission.PermissionUtils
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.landalia.t_saas.bean.penetrate.PenetrateShakeHead
import com.prinodex.component_modules.api_plugin.inPrinodexApp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The live picture of one device: it starts the monitor player of MonitorViewVM and puts the
 * player's video views into the CloudPlayerLayout.
 */
class MonitorViewFragment : ABaseMonitorFragment<FragmentMonitorViewBinding, MonitorViewVM>() {
    companion object {
        private const val TAG = "MonitorViewFragment"
        private const val REQUEST_CODE_RECORD_AUDIO = 0x101

        @JvmStatic
        fun newInstance(monitorConfig: MonitorLaunchConfig): MonitorViewFragment {
            val args = Bundle()
            args.putSerializable(KEY_MONITOR_CONFIG, monitorConfig)
            val fragment = MonitorViewFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val managerChildVM: ChildVMManagerVM by viewModels({ requireActivity() })
    private var monitorConfig: MonitorLaunchConfig? = null
    private var onVideoViewDoubleClickListener: ((List<VideoViewInfo>) -> Unit)? = null

    /**
     * Asked on each double click; while the vertical full screen shows the views, a double click
     * there is handled by that screen, not here.
     */
    private var isVerticalFullScreenBlock: (() -> Boolean)? = null

    /**
     * Talk waits here for the microphone permission; true opens talk once it is granted.
     */
    private var pendingTalkAutoOpen: Boolean? = null

    override fun getCurrentDeviceId(): String {
        return monitorConfig?.deviceId ?: ""
    }

    override fun getLayoutId(): Int {
        return R_2.layout.fragment_monitor_view
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return MonitorViewVM::class.java as Class<T>
    }

    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        monitorConfig = arguments?.getSerializable(KEY_MONITOR_CONFIG) as MonitorLaunchConfig?
    }

    override fun initLiveData(viewModel: MonitorViewVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        managerChildVM.register(viewModel, this)
        viewModel.setStartTalkWithPermission { needAlbum -> startTalk(needAlbum) }
        viewModel.setShowClarityChangeWindow { showClarityChangeWindow() }
    }

    override fun initData() {
        super.initData()
        val deviceId = getCurrentDeviceId()
        if (deviceId.isEmpty()) return
        mFgViewModel.initMonitorViewData(deviceId)
        mFgViewModel.startMonitor(
            deviceId,
            videoViewCallback = { videoViews ->
                mViewBinding.videoView.removeAllVideoView()
                videoViews.forEach { videoView ->
                    bindVideoView(videoView)
                    mViewBinding.videoView.addVideoView(videoView)
                }
                mFgViewModel.setVideoView(videoViews)
                lifecycleScope.launch { swapViewAndAddSeekBar(deviceId) }
            },
            videoViewCreator = { GwVideoView(requireContext()) },
            devCancelVideoCallback = { cancelDeviceId ->
                RaltaraLogUtils.i(TAG, "devCancelVideo:$cancelDeviceId")
                mFgViewModel.stopPreview(cancelDeviceId)
            }
        )
    }

    /**
     * A double click on any video view hands the current views, in the order they were added,
     * to the listener.
     */
    private fun bindVideoView(videoView: GwVideoView) {
        videoView.setOnClickListener(object : IGwVideoViewGesture.OnClickListener {
            override fun onDoubleClick(e: MotionEvent?) {
                if (isVerticalFullScreenBlock?.invoke() == true) return
                onVideoViewDoubleClickListener?.invoke(buildVideoViewInfos(videoView))
            }
        })
        videoView.setOnFlingListener(IotVideoViewFlingListener(videoView, this))
    }

    private fun buildVideoViewInfos(clickedView: GwVideoView): List<VideoViewInfo> {
        val deviceId = getCurrentDeviceId()
        val devModelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
        val supportPtz = devModelInfoApi?.isSupportPtz(deviceId) ?: false
        val supportZoom = devModelInfoApi?.isSupportZoom(deviceId) ?: false
        return mFgViewModel.videoViewList.mapIndexed { index, view ->
            VideoViewInfo(
                camId = view.tag as? Int ?: index,
                viewIndex = index,
                streamIndex = view.streamId(),
                useInCenter = view == clickedView,
                supportPtz = supportPtz,
                ptzInFocus = false,
                supportZoom = supportZoom,
                originalView = view
            )
        }
    }

    fun setOnVideoViewDoubleClickListener(listener: (List<VideoViewInfo>) -> Unit) {
        onVideoViewDoubleClickListener = listener
    }

    fun isVerticalFullScreen(block: () -> Boolean) {
        isVerticalFullScreenBlock = block
    }

    /**
     * Starts talk once the microphone may be used; without the permission it is requested and
     * talk opens from the result when autoOpen.
     */
    fun startTalk(autoOpen: Boolean) {
        if (PermissionUtils.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            if (autoOpen) mFgViewModel.startTalk(getCurrentDeviceId())
        } else {
            pendingTalkAutoOpen = autoOpen
            @Suppress("DEPRECATION")
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE_RECORD_AUDIO)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE_RECORD_AUDIO) return
        val autoOpen = pendingTalkAutoOpen ?: return
        pendingTalkAutoOpen = null
        if (autoOpen && PermissionUtils.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            mFgViewModel.startTalk(getCurrentDeviceId())
        }
    }

    /**
     * Lists the definitions of the live view over the video; a pick changes the player's
     * definition. Without enabled nothing shows while the definition may not be changed.
     */
    suspend fun showClarityChangeWindow(enabled: Boolean = false) {
        RaltaraLogUtils.i(TAG, "showClarityChangeWindow enabled:$enabled")
        if (!enabled && !mFgViewModel.canChangeDefinition_2) return
        val context = context ?: return
        val items: List<WindowBaseStringItem> = mFgViewModel.clarityItemList.filter { it.enable }
        if (items.isEmpty()) return
        ListPopupWindow(context, items) { item ->
            val definition = (item as? ClarityItem)?.definition ?: return@ListPopupWindow
            mFgViewModel.setChangingByUser(true)
            mFgViewModel.changeDefinition(definition.definition) { isChangeSuccess ->
                RaltaraLogUtils.i(TAG, "changeDefinition ${definition.definition}:$isChangeSuccess")
            }
        }.showAsDropDown(mViewBinding.videoView)
    }

    /**
     * Outside the Prinodex app the plugin's helper page opens; inside it the monitor issue page.
     */
    fun go2IssueWeb() {
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        val deviceId = getCurrentDeviceId()
        if (!inPrinodexApp(pluginApi)) {
            pluginApi?.openHelperPage()
        } else if (deviceId.isNotEmpty()) {
            val webServerUrl = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl
            val url = webServerUrl?.getIssueUrl(
                HelpIssueType.ISSUE_MONITOR.value, deviceId, System.currentTimeMillis() / 1000
            )
            if (url != null) {
                GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                    ?.startWebActivity(AppEnv.APP, url, deviceId, errorIssue = true)
            }
        }
    }

    /**
     * A fling over a video view presses the PTZ of its camera in the platform direction for
     * 300 ms, then releases it.
     */
    fun onVideoViewFilling(camId: Int, direction: Int) {
        val deviceId = getCurrentDeviceId()
        lifecycleScope.launch {
            mFgViewModel.shakeHead(deviceId, direction, camId, PenetrateShakeHead.TouchType.DOWN.type, true)
            delay(300)
            mFgViewModel.shakeHead(deviceId, -1, camId, PenetrateShakeHead.TouchType.UP.type, true)
        }
    }

    /**
     * A fling turns the PTZ only toward a border the camera can still move to: direction 0 the
     * right, 1 the left, 2 the top and 3 the bottom border (a border value of 1).
     */
    internal fun filterCanScrollPtz(videoView: GwVideoView, direction: Int): Boolean {
        val border = videoView.getMoveBorder()
        return when (direction) {
            0 -> border?.right == 1
            1 -> border?.left == 1
            2 -> border?.top == 1
            3 -> border?.bottom == 1
            else -> false
        }
    }

    /**
     * Puts the cameras back in the order saved for the device: the saved window order of three
     * or four views, else the saved top camera of two views.
     */
    internal suspend fun swapViewWithLocalTopCamId() {
        val deviceId = getCurrentDeviceId()
        val layoutCamIds = MonitorKeyValueKit.getMonitorLayoutCamList(deviceId)
            ?.let { GsonKit.jsonToEntity(it, LayoutCamId::class.java)?.layoutCamIdList }
        val topCamId = MonitorKeyValueKit.getMonitorTopCamId(deviceId)
        if (layoutCamIds != null && layoutCamIds.size > 2) {
            mViewBinding.videoView.setDefaultCamWithView(
                layoutCamIds[0], layoutCamIds[1], layoutCamIds[2], layoutCamIds.getOrNull(3)
            )
        } else if (topCamId != null && topCamId != mViewBinding.videoView.getTopCamId()) {
            mViewBinding.videoView.topBottomChange(true)
        }
    }

    fun addSeekBar(deviceId: String) {
        mViewBinding.videoView.addSeekbarViewCamIds(mFgViewModel.getSeekBarCamIds(deviceId))
    }

    override fun onDestroyView() {
        mFgViewModel.onViewDestroy()
        super.onDestroyView()
    }
}
