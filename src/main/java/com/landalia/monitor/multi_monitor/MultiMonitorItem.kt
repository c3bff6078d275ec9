/*
 * Shows one device's live video as a tile in a multi-device monitor, using one of three render
 * surfaces chosen by device kind: a multi-camera IoT player, a P2P video view or a panorama view.
 * setDevice fills the lateinit contact and must run before onRefresh, hideLoadError or any tap
 * that reads it. It toggles the surfaces, then asks the ViewReadyListener to supply video; for IoT
 * devices it passes a callback that feeds the returned views back in. Taps, flings and camera
 * swaps are forwarded to the two listeners, and IoT layouts of two to four cameras are saved on
 * change and restored by hideLoadError.
 */
package com.landalia.monitor.multi_monitor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.gw.player.render.view.IGwVideoViewGesture
import com.raltara.loglibs.RaltaraLogUtils
import com.raltara.pano.PanoView
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.contact.Contact
import com.landalia.impl_monitor.entity.LayoutCamId
import com.landalia.impl_monitor.utils.MonitorKeyValueKit
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_saas.utils.IoTDeviceUtils
import com.landalia.monitor.monitor_load_error_view.MonitorLoadErrorView
import com.landalia.p2p.videoplayer.player.GwPanoramaVideoView
import com.landalia.p2p.videoplayer.player.GwVideoView
import com.landalia.p2p.videoplayer.player.IPauseVideoRenderCallback
import com.landalia.t_device_monitor.GwTDeviceMonitorView
import com.landalia.t_saas.bean.penetrate.PenetrateShakeHead
import com.landalia.widget_cloud_player.PlayerLayoutType
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.LayoutMultiMonitorBinding

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Serves as the refresh target of loadErrorView and forwards filling events from the device
 * monitor view to the ViewReadyListener.
 */
class MultiMonitorItem : RelativeLayout, IGwVideoViewGesture.OnFlingListener,
    MonitorLoadErrorView.refreshClickListener, GwTDeviceMonitorView.OnFillingListener {
    /**
     * Set only by setDevice; because it is lateinit, any read before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contact: Contact
    private lateinit var binding: LayoutMultiMonitorBinding
    private var itemClickListener: ItemClickListener? = null
    private var viewReadyListener: ViewReadyListener? = null
    private var needsRefresh: Boolean = false
    private var dataSize: Int? = null
    private var penetrateShakeHead: PenetrateShakeHead = PenetrateShakeHead(2)

    constructor(context: Context) : this(context, null)

    /**
     * Both constructors end here, so the layout is inflated exactly once per instance, whether the
     * item is built in code or from XML.
     */
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false and the root is added by hand on the next line, so binding.root is
        // the single child this method adds.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_multi_monitor,
            this,
            false
        )
        addView(binding.root)
        needsRefresh = false
        binding.loadErrorView.setIsMultiMonitor(true)
        // With this registered, a tap on the error view's refresh control calls onRefresh.
        binding.loadErrorView.setRefreshClickListener(this)
        initContactNameClick()
    }

    /**
     * The IoT check takes priority over the panorama flag, so for any contact exactly one of IoT,
     * isP2pDevice and isPanoramaDevice is true.
     */
    private fun isP2pDevice(): Boolean {
        return !IoTDeviceUtils.isIoTDevice(contact) && !contact.isPanorama()
    }

    private fun isPanoramaDevice(): Boolean {
        return !IoTDeviceUtils.isIoTDevice(contact) && contact.isPanorama()
    }

    private fun initContactNameClick() {
        binding.tvContactName.setOnClickListener {
            itemClickListener?.onContactNameClick(contact)
        }
    }

    /**
     * Shows both the error view and its background; hideLoadError hides the same pair.
     */
    fun setError(error: String) {
        binding.loadErrorView.visibility = View.VISIBLE
        binding.ivLoadBackground.visibility = View.VISIBLE
        binding.loadErrorView.setError(error)
    }

    fun hideLoadError() {
        binding.loadErrorView.visibility = View.GONE
        binding.ivLoadBackground.visibility = View.GONE
        // Hiding the error also restores the saved camera order, so each call may reorder the IoT
        // views.
        swapViewWithLocalTopCamId()
    }

    fun markNeedsRefresh() {
        needsRefresh = true
    }

    fun setDataSize(size: Int) {
        dataSize = size
    }

    /**
     * Uses the same three-way device choice as setDevice but only asks for video again;
     * visibilities and the P2P and panorama tap listeners are left as setDevice set them.
     */
    override fun onRefresh() {
        binding.loadErrorView.setLoading()
        if (IoTDeviceUtils.isIoTDevice(contact)) {
            // On refresh, IoT views go through bindIoTVideoViews, which attaches the same
            // per-view click and fling listeners that setDevice attaches.
            viewReadyListener?.onIoTVideoViewReady(contact, {
                bindIoTVideoViews(contact, it)
            })
        } else {
            if (contact.isPanorama()) {
                viewReadyListener?.onPanoViewReady(contact, binding.panoView)
            } else {
                viewReadyListener?.onP2PViewReady(contact, binding.p2pView)
            }
        }
    }

    override fun onFling(direction: Int) {

    }

    /**
     * Passes camId and dir through unchanged, unlike notifyFilling, which always reports camera 0.
     */
    override fun onVideoViewFilling(camId: Int, dir: Int) {
        viewReadyListener?.onFilling(contact, camId, dir)
    }

    private fun bindVideoViews(_ioTVideoViews: List<com.gw.player.render.GwVideoView>) {
        RaltaraLogUtils.i("MultiMonitorItem", "ioTVideoViews:$_ioTVideoViews")
        binding.iotVideoView.removeAllVideoView()
        for (ioTVideoView in _ioTVideoViews) {
            binding.iotVideoView.addVideoView(ioTVideoView)
        }
    }

    /**
     * The gesture and layout listeners on p2pView, iotVideoView and panoView are attached whatever
     * the device kind; only visibility limits which surface the user can touch.
     */
    fun setDevice(device: Contact) {
        contact = device
        if (IoTDeviceUtils.isIoTDevice(device)) {
            binding.iotVideoView.visibility = View.VISIBLE
        } else {
            binding.iotVideoView.visibility = View.GONE
        }
        if (isP2pDevice()) {
            binding.p2pView.visibility = View.VISIBLE
        } else {
            binding.p2pView.visibility = View.GONE
        }
        if (isPanoramaDevice()) {
            binding.panoView.visibility = View.VISIBLE
        } else {
            binding.panoView.visibility = View.GONE
        }
        binding.loadErrorView.setLoading()
        binding.tvContactName.visibility = VISIBLE
        binding.tvContactName.text = device.contactName

        // The P2P and panorama views are handed over directly, while IoT views arrive later
        // through the callback, which rebuilds iotVideoView's children.
        if (isP2pDevice()) {
            viewReadyListener?.onP2PViewReady(device, binding.p2pView)
        }
        binding.p2pView.setOnFlingListener {
            notifyFilling(device, it)
        }

        if (isPanoramaDevice()) {
            viewReadyListener?.onPanoViewReady(device, binding.panoView)
        }

        if (IoTDeviceUtils.isIoTDevice(device)) {
            viewReadyListener?.onIoTVideoViewReady(device, {
                bindIoTVideoViews(device, it)
            })
        }
        binding.iotVideoView.addChangedVideoRenderListener { firstIndex, secondIndex ->
            notifySwapVideoView(device, firstIndex, secondIndex)
        }
        // The type is computed once here and captured by the top/bottom listener, so
        // saveLayoutConfig sees a changed video view count only after setDevice runs again; for
        // example, a count of 3 gives TYPE_THREE_VIDEO_MULTI_PLAYER.
        val type = getPlayerLayoutType(device.contactId)
        binding.iotVideoView.addOnTopBottomChangeListener {
            saveLayoutConfig(type, device)
        }
        binding.iotVideoView.setPlayerLayoutType(type)
        binding.iotVideoView.canChangeRenderView(true)
        binding.p2pView.setSingleTapUpListener {
            notifySingleClick(device, it)
        }
        binding.panoView.setClickListenerCallback(object : PanoView.ClickListenerCallback {
            override fun oneClick(event: MotionEvent) {
                itemClickListener?.onSingleClick(device)
            }

            override fun doubleClick(event: MotionEvent) {

            }
        })
    }

    /**
     * removeAllVideoView runs before any view is added, so the list from each callback replaces
     * the previous set rather than adding to it.
     */
    private fun bindIoTVideoViews(contact: Contact, _ioTVideoViews: List<com.gw.player.render.GwVideoView>) {
        RaltaraLogUtils.i(
            "MultiMonitorItem",
            "hashCode:${hashCode()} ioTVideoViews:${_ioTVideoViews.size}"
        )
        binding.iotVideoView.removeAllVideoView()
        for (ioTVideoView in _ioTVideoViews) {
            bindVideoViewGestures(ioTVideoView, contact)
            binding.iotVideoView.addVideoView(ioTVideoView)
        }
    }

    /**
     * Each view's tag is expected to hold its camera id as an Int; if it does not, single taps
     * still reach onSingleClick, but double-click, camera selection and fling are dropped.
     */
    private fun bindVideoViewGestures(videoView: com.gw.player.render.GwVideoView, contact: Contact) {
        videoView.setOnClickListener(object : IGwVideoViewGesture.OnClickListener {
            override fun onDoubleClick(event: MotionEvent) {

                val camId = videoView.tag
                if (camId is Int) {
                    binding.iotVideoView.doubleClickView(camId)
                }
            }

            // One tap does two things: it selects that camera inside the player and reports a
            // single tap for the whole device.
            override fun onUp(event: MotionEvent) {
                val camId = videoView.tag
                if (camId is Int) {
                    binding.iotVideoView.clickVideoView(camId)
                }
                itemClickListener?.onSingleClick(contact)
            }
        })

        videoView.setOnFlingListener(object : IGwVideoViewGesture.OnFlingListener {
            override fun onFling(direction: Int) {
                val camId = videoView.tag
                if (camId is Int) {
                    viewReadyListener?.onFilling(contact, camId, direction)
                }
            }
        })
    }

    /**
     * With two cameras, only the current top camera id is stored. With three or four, the full
     * order is read from the view tags, so views tagged 2, 0, 1 save [2, 0, 1]. TYPE_NORMAL saves
     * nothing, and nothing is saved if the mediator returns no IMonitorCompoApi.
     */
    private fun saveLayoutConfig(
        type: PlayerLayoutType,
        contact: Contact
    ) {
        when (type) {
            PlayerLayoutType.TYPE_TWO_VIDEO_MULTI_PLAYER -> {
                val device = contact.contactId
                RaltaraLogUtils.i(
                    "MultiMonitorItem",
                    "TYPE_TWO_VIDEO_MULTI_PLAYER device:$device, topCamId:${binding.iotVideoView.topCamId}"
                )
                val api = GwCompoMediator.getInstance()
                    .getCompoApi(IMonitorCompoApi::class.java)
                api?.setMonitorTopCamId(contact.contactId, binding.iotVideoView.topCamId)
            }

            PlayerLayoutType.TYPE_THREE_VIDEO_MULTI_PLAYER,
            PlayerLayoutType.TYPE_FOUR_VIDEO_SPLIT_PORTRAIT -> {
                val videoViewList = binding.iotVideoView.getVideoViewList()
                val layoutCamIdList = mutableListOf<Int>()
                videoViewList.forEach {
                    val camId = it.tag as Int
                    layoutCamIdList.add(camId)
                }

                val api = GwCompoMediator.getInstance()
                    .getCompoApi(IMonitorCompoApi::class.java)
                api?.setMonitorLayoutCamList(contact.contactId, layoutCamIdList)
            }

            else -> {}
        }
    }

    // Restores the camera layout saved locally for this device.
    private fun swapViewWithLocalTopCamId() {
        // getPlayerLayoutType takes a non-null String, so a contact without an id skips the
        // restore entirely.
        val device = contact.contactId ?: return
        // With two cameras, one topBottomChange is expected to bring the saved camera to the top.
        // For example, if 1 is saved and 0 is on top, the views swap once; if 1 is already on top,
        // nothing changes.
        if (PlayerLayoutType.TYPE_TWO_VIDEO_MULTI_PLAYER == getPlayerLayoutType(device)) {
            val localSaveTopCamId = MonitorKeyValueKit.getMonitorTopCamId(device) ?: return
            val topCamId = binding.iotVideoView.topCamId
            RaltaraLogUtils.i(
                "MultiMonitorItem",
                "deviceId:$device, topCamId:$topCamId, _saveTopCamId:${localSaveTopCamId}"
            )
            if (topCamId != localSaveTopCamId) {
                binding.iotVideoView.topBottomChange(true)
            }
            return
        }
        if (PlayerLayoutType.TYPE_THREE_VIDEO_MULTI_PLAYER == getPlayerLayoutType(device)
            || PlayerLayoutType.TYPE_FOUR_VIDEO_SPLIT_PORTRAIT == getPlayerLayoutType(device)
        ) {
            // A missing saved entry returns early, so a device that was never rearranged keeps the
            // player's default order.
            val localSaveLayoutCamIdListJson =
                MonitorKeyValueKit.getMonitorLayoutCamList(device)
            RaltaraLogUtils.i(
                "MultiMonitorItem",
                "TYPE_THREE_VIDEO_PLAYER layoutCamIdList:$localSaveLayoutCamIdListJson"
            )
            if (localSaveLayoutCamIdListJson == null) {
                return
            }
            val layoutCamIdList: LayoutCamId? =
                GsonKit.jsonToEntity(localSaveLayoutCamIdListJson, LayoutCamId::class.java)
            val localSaveLayoutCamIdList = layoutCamIdList?.layoutCamIdList
            // At least three saved ids are required, and a fourth is optional; [3, 1, 2] gives
            // first 3, second 1, third 2 and fourth null. A list of two or fewer ids is ignored.
            if (localSaveLayoutCamIdList != null && localSaveLayoutCamIdList.size > 2) {
                val firstCamId = localSaveLayoutCamIdList[0]
                val secondCamId = localSaveLayoutCamIdList[1]
                val thirdCamId = localSaveLayoutCamIdList[2]
                val fourthCamId =
                    if (localSaveLayoutCamIdList.size > 3) localSaveLayoutCamIdList[3] else null

                // MainScope dispatches on the main thread, so the player is reordered on the UI
                // thread whichever thread calls this.
                MainScope().launch {
                    binding.iotVideoView.setDefaultCamWithView(
                        firstCamId,
                        secondCamId,
                        thirdCamId,
                        fourthCamId
                    )
                }
            }
            return
        }
        // Reached only for TYPE_NORMAL, where there is no layout to restore.
        RaltaraLogUtils.i("MultiMonitorItem", "not support")
    }

    /**
     * Any view count other than 2, 3 or 4, including 0, 1 or 5, maps to TYPE_NORMAL.
     */
    private fun getPlayerLayoutType(deviceId: String): PlayerLayoutType {
        return when (DeviceInfoUtils.getInstance().getVideoViewCount(deviceId)) {
            2 -> PlayerLayoutType.TYPE_TWO_VIDEO_MULTI_PLAYER
            3 -> PlayerLayoutType.TYPE_THREE_VIDEO_MULTI_PLAYER
            4 -> PlayerLayoutType.TYPE_FOUR_VIDEO_SPLIT_PORTRAIT
            else -> PlayerLayoutType.TYPE_NORMAL
        }
    }

    private fun notifySingleClick(device: Contact, event: MotionEvent) {
        itemClickListener?.onSingleClick(device)
    }

    private fun notifySwapVideoView(
        contact: Contact,
        firstIndex: Int?,
        secondIndex: Int?
    ) {
        // A swap in which either index is null is dropped; otherwise both values go unchanged into
        // the listener's camId1 and camId2.
        if (firstIndex == null || secondIndex == null) {
            return
        }
        viewReadyListener?.swapVideoView(contact, firstIndex, secondIndex)
    }

    /**
     * Only the panorama surface is resumed here; the P2P and IoT views are not touched.
     */
    fun resumeRender() {
        RaltaraLogUtils.i("MultiMonitorItem", "resumeRender, panoView.visible = ${binding.panoView.visibility}")
        if (binding.panoView.visibility == View.VISIBLE) {
            binding.panoView.resumeView()
        }
    }

    /**
     * pauseCallback is handed on only when panoView is visible; otherwise the method returns
     * without using it.
     */
    fun pauseRender(pauseCallback: IPauseVideoRenderCallback) {
        RaltaraLogUtils.i("MultiMonitorItem", "pauseRender, panoView.visible = ${binding.panoView.visibility}")
        if (binding.panoView.visibility == View.VISIBLE) {
            binding.panoView.onPause(pauseCallback)
        }
    }

    /**
     * Every fling from the P2P view is reported with camera id 0.
     */
    private fun notifyFilling(contact: Contact, direction: Int) {
        viewReadyListener?.onFilling(contact, 0, direction)
    }

    /**
     * Set this before setDevice: the click lambdas read the field when a tap occurs, and while it
     * is null, taps are skipped silently.
     */
    fun setOnItemClickListener(onItemClickListener: ItemClickListener) {
        itemClickListener = onItemClickListener
    }

    /**
     * Must be set before setDevice, which calls the ready methods immediately; if it is null, no
     * video is ever requested for the tile.
     */
    fun setOnViewReadyListener(onViewReayListener: ViewReadyListener) {
        viewReadyListener = onViewReayListener
    }

    /**
     * Changes only the IoT player's height; the P2P and panorama views keep their layout size.
     */
    fun setVideoVIewHeight(height: Int) {
        binding.iotVideoView.setViewHeight(height)
    }

    interface ItemClickListener {
        fun onSingleClick(contact: Contact)
        fun onContactNameClick(contact: Contact)
    }

    /**
     * The host supplies video through these methods; for IoT devices it must call the callback
     * with views tagged with Int camera ids, or gestures and layout saving will not work for them.
     */
    interface ViewReadyListener {
        fun onP2PViewReady(contact: Contact, gwVideoView: GwVideoView)
        fun onIoTVideoViewReady(
            contact: Contact,
            videoViewCallback: (List<com.gw.player.render.GwVideoView>) -> Unit
        )
        fun onFilling(contact: Contact, camId: Int, direction: Int)
        fun swapVideoView(contact: Contact, camId1: Int, camId2: Int)
        fun onPanoViewReady(contact: Contact, gwPanoramaVideoView: GwPanoramaVideoView)
    }

    companion object

}
