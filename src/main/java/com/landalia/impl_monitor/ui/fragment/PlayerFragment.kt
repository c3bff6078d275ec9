/*
 * Hosts one monitor player for a device inside a fragment. It reads the device id, call type and a
 * create flag from its arguments, then builds or receives an IMonitorPlayer. It wires that
 * player's status, error, PTS, gesture and playback callbacks into the view model, the status view
 * and the outward listeners, then adds the player's view to the container. Callers hand over a
 * MonitorDataResource and call startPlay, and certain error options schedule a delayed retry on
 * mRetryScope. onDestroy detaches every listener, cancels pending retries and releases the player.
 */
package com.landalia.impl_monitor.ui.fragment

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_monitor.constants.MonitorConstants
import com.landalia.api_operation.promotion.float_window.api.IFloatWindowApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.databinding.FragmentPlayerBinding
import com.landalia.impl_monitor.player.IMonitorErrorListener
import com.landalia.impl_monitor.player.IMonitorPlayer
import com.landalia.impl_monitor.player.IMonitorStatusListener
import com.landalia.impl_monitor.player.IVideoPtsListener
import com.landalia.impl_monitor.player.IVideoViewListener
import com.landalia.impl_monitor.player.MonitorDataResource
import com.landalia.impl_monitor.player.PlayerErrorInfo
import com.landalia.impl_monitor.player.gplayer.GPlaybackPlayer
import com.landalia.impl_monitor.ui.widget.MonitorStatusView
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.impl_monitor.utils.PlayerUtils
import com.landalia.impl_monitor.vm.PlayerVm
import com.landalia.lib_ap_config_net.kits.ApUtils
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.loading.LoadingDialog
import com.landalia.p2p.videoplayer.player.GwVideoView
import com.landalia.p2p.videoplayer.player.IPlaybackListener
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The IPlayerFunction overrides below are the controls that outside code uses to drive playback,
 * PTZ, zoom, definition and the status view without touching the player directly.
 */
class PlayerFragment : ABaseMVVMDBFragment<FragmentPlayerBinding, PlayerVm>(),
    IPlayerFunction {

    /**
     * These are the Bundle keys that newInstance writes and onParseParams reads back, so the two
     * must stay in step.
     */
    object Arguments {
        const val DEVICE_ID = "deviceId"
        const val NEED_CREATE_PLAYER = "needCreatePlayer"
        const val CALL_TYPE = "callType"
    }

    companion object {
        private const val TAG = "PlayerFragment"

        /**
         * When needCreatePlayer is true, initData builds its own player. When it is false, the
         * caller must supply one through setPlayer, or the fragment has nothing to play.
         */
        fun newInstance(
            deviceId: String,
            needCreatePlayer: Boolean = true,
            callType: Int = 1,
        ): PlayerFragment {
            RaltaraLogUtils.i(
                TAG,
                "newInstance(deviceId = $deviceId, needCreatePlayer = $needCreatePlayer, callType = $callType)"
            )
            return PlayerFragment().apply {
                arguments = Bundle().apply {
                    putString(Arguments.DEVICE_ID, deviceId)
                    putBoolean(Arguments.NEED_CREATE_PLAYER, needCreatePlayer)
                    putInt(Arguments.CALL_TYPE, callType)
                }
            }
        }
    }

    /**
     * An empty deviceId or a callType of -1 means the argument was missing, and onParseParams
     * finishes the activity in that case.
     */
    private var deviceId = ""

    private var callType = -1

    private var needCreatePlayer = true

    private var mMonitorPlayer: IMonitorPlayer? = null

    private var mMonitorDataResource: MonitorDataResource? = null

    /**
     * This is true from the end of initData until onDestroyView. setPlayer reads it to decide
     * whether to wire a new player at once or leave that to initData.
     */
    private var mInitedData = false

    private var mPlayerCallback: IPlayerCallback? = null

    private var mVideoClickListener: IVideoViewListener? = null

    private var mLoadingDialog: LoadingDialog? = null

    /**
     * A copy-on-write list lets onError iterate while listeners are added or removed from other
     * code paths.
     */
    private val mIMonitorErrorListenerList = CopyOnWriteArrayList<IMonitorErrorListener>()

    private var mPlaybackListener: IPlaybackListener? = null

    /**
     * Holds the delayed retry jobs. onDestroy cancels the scope so that no queued startPlay runs
     * after the player has been released.
     */
    private val mRetryScope = MainScope()

    @MainThread
    private fun initPlayer(monitorPlayer: IMonitorPlayer) {
        // Without a context there is nothing to attach the views to, so the host activity is
        // closed and the player is left unwired.
        val context = context ?: run {
            activity?.finish()
            return
        }
        monitorPlayer.setVideoPtsListener(object : IVideoPtsListener {
            override fun onPtsChange(pts: Long) {
                mPlayerCallback?.onVideoPTSChange(pts)
            }
        })
        monitorPlayer.setStatusListener(object : IMonitorStatusListener {
            override fun onStatusChange(status: MonitorConstants.MonitorStatus) {
                RaltaraLogUtils.i(TAG, "onStatusChange status:$status")
                mFgViewModel.onConnectStatusChange(status)
                mViewBinding.viewStatus.onStatusChange(status)
                mPlayerCallback?.onPlayerStatusChange(status)
                //第一次播放上次留存帧隐藏
                if (MonitorConstants.MonitorStatus.PLAYING == status) {
                    if (mViewBinding.ivLastFrame.visibility == View.VISIBLE) {
                        mViewBinding.ivLastFrame.visibility = View.GONE
                    }
                }
            }
        })
        monitorPlayer.setErrorListener(object : IMonitorErrorListener {
            override fun onError(errorInfo: PlayerErrorInfo) {
                RaltaraLogUtils.e(TAG, "monitorPlayer onError: errorInfo:$errorInfo")
                mFgViewModel.onConnectError(
                    errorInfo.errorOption,
                    errorInfo.errorCode
                )
                // Each listener receives a new PlayerErrorInfo carrying the same code and option,
                // but with its last two fields set to 0 instead of the original values.
                mIMonitorErrorListenerList.forEach {
                    it.onError(
                        PlayerErrorInfo(
                            errorInfo.errorCode,
                            errorInfo.errorOption,
                            0,
                            0
                        )
                    )
                }
                mViewBinding.viewStatus.onStatusChange(
                    MonitorConstants.MonitorStatus.STOP, errorInfo.errorOption,
                    PlayerUtils.getErrorMsg(
                        context, errorInfo.errorOption, errorInfo.errorCode
                    )
                )
                // Retry on the main thread after a short delay
                if (MonitorConstants.GErrorOption.CAN_NOT_FIND_CHANNEL.code == errorInfo.errorOption) {
                    // The delay runs on IO and startPlay is launched on Main as a child job, so
                    // cancelling mRetryScope stops both. The return keeps this error out of the
                    // timeout branch below.
                    mRetryScope.launch(Dispatchers.IO) {
                        delay(500)
                        launch(Dispatchers.Main) {
                            startPlay()
                        }
                    }
                    return
                }
                // Retry without the local IP when the device has a known address
                if (MonitorConstants.GErrorOption.CONNECTION_TIMEOUT.code == errorInfo.errorOption) {
                    // A timeout is retried only when the device record has an address. Setting
                    // devLocalNetIp to 0 before startPlay makes startPlay look the AP address up
                    // again in AP mode; outside AP mode the value stays 0.
                    val contact = DeviceUtils.getDeviceById(deviceId)
                    if (contact?.ipadressAddress != null) {
                        mRetryScope.launch(Dispatchers.IO) {
                            delay(500)
                            launch(Dispatchers.Main) {
                                mMonitorDataResource?.devLocalNetIp = 0
                                startPlay()
                            }
                        }
                    }
                }
            }

        })
        monitorPlayer.setVideoViewListener(object : IVideoViewListener {
            override fun onDoubleClick(e: MotionEvent?) {
                mVideoClickListener?.onDoubleClick(e)
            }

            override fun onFling(direction: Int) {
                RaltaraLogUtils.i(TAG, "direction = $direction")
                mVideoClickListener?.onFling(direction)
            }

            override fun onSingleClick(e: MotionEvent?) {
                mVideoClickListener?.onSingleClick(e)
            }

            override fun onSingleMoveClick(downEvent: MotionEvent, upEvent: MotionEvent) {
                mVideoClickListener?.onSingleMoveClick(downEvent, upEvent)
            }
        })
        // Only a GPlaybackPlayer switches the status view to multi mode and relays its status and
        // position updates to mPlaybackListener.
        if (monitorPlayer is GPlaybackPlayer) {
            mViewBinding.viewStatus.setMulti(true)
            monitorPlayer.setPlaybackListener(object : IPlaybackListener {
                override fun onStatusChange(status: Int) {
                    RaltaraLogUtils.i(TAG, "IPlaybackListener.onStatusChange(status = $status)")
                    mPlaybackListener?.onStatusChange(status)
                }

                override fun onPositionUpdate(position: Int, maxTime: Int) {
                    mPlaybackListener?.onPositionUpdate(position, maxTime)
                }

            })
        }
        // The saved frame is shown before the live view is added. The status listener above hides
        // it once PLAYING arrives.
        showLastFrame(context)
        mViewBinding.clPlayerContainer.addView(monitorPlayer.getMonitorView())
    }

    /**
     * Missing arguments keep the defaults "" and -1, which closes the activity. The method still
     * returns normally afterwards.
     */
    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        arguments?.let {
            callType = it.getInt(Arguments.CALL_TYPE, -1)
            deviceId = it.getString(Arguments.DEVICE_ID, "") ?: ""
            needCreatePlayer = it.getBoolean(Arguments.NEED_CREATE_PLAYER, true)
        }
        if (deviceId == "" || callType == -1) {
            activity?.finish()
        }
    }

    /**
     * When the create flag is set, a newly created player replaces any player passed earlier
     * through setPlayer. A null result closes the activity. If the context is null, creation is
     * skipped and mMonitorPlayer may stay null.
     */
    override fun initData() {
        super.initData()
        if (needCreatePlayer) {
            context?.let {
                mMonitorPlayer =
                    PlayerUtils.createPlayer(it, deviceId, callType, null)
                if (mMonitorPlayer == null) {
                    activity?.finish()
                    return
                }
            }
        }
        mMonitorPlayer?.let { initPlayer(it) }
        mInitedData = true
        mFgViewModel.initData(deviceId)
        setOperationData()
    }

    /**
     * Passes cached float-window data for this device to the status view. If the component is not
     * registered, the safe call yields null and null is passed through.
     */
    private fun setOperationData() {
        val compoApi = GwCompoMediator.getInstance().getCompoApi(IFloatWindowApi::class.java)
        mViewBinding.viewStatus.setFlowOperationData(
            compoApi?.getFloatWindByCache(
                deviceId,
                null
            )
        )
        mViewBinding.viewStatus.setDeviceId(deviceId)
    }

    /**
     * Glide loads the frame with both disk and memory caching off, so a new image written to the
     * same path is read fresh each time. The parent directory is created so that it exists for the
     * path handed to the player.
     */
    @MainThread
    private fun showLastFrame(context: Context) {
        val lastFramePath: String = PlayerUtils.getHeadPath(deviceId)
        val file = File(lastFramePath)
        if (file.exists()) {
            mViewBinding.ivLastFrame.visibility = View.VISIBLE
            Glide.with(context).load(file).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .into(mViewBinding.ivLastFrame)
        }
        RaltaraLogUtils.i(TAG, "lastFramePath : $lastFramePath")
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        mMonitorPlayer?.setLastFramePath(lastFramePath)
    }

    /**
     * Of the status view's buttons, only refresh (which restarts playback) and enter-info (which
     * goes to the view model) do anything. The rest are left empty.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        RaltaraLogUtils.i(TAG, "initView")
        mViewBinding.viewStatus.setButtonClickListener(object : MonitorStatusView.OnButtonClickListener {
            override fun onViewShow(isShow: Boolean) {

            }

            override fun onDevUpdateClick() {

            }

            override fun onRefresh() {
                startPlay()
            }

            override fun onDevMonitorError() {
            }

            override fun onEnterInfoClick(promotionName: String?) {
                mFgViewModel.onEnterInfoClick(promotionName)
            }

            override fun onDeviceOfflineClick() {

            }

            override fun onSwitchOperatorClick() {

            }

            override fun on4GWhiteListClick() {

            }

            override fun switchCameraOn() {
                super.switchCameraOn()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R_2.layout.fragment_player
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return PlayerVm::class.java as Class<T>
    }

    /**
     * Reports true only when a player exists and its own status is PLAYING. The status view's
     * state is not consulted.
     */
    override fun isPlaying(): Boolean {
        return mMonitorPlayer != null && MonitorConstants.MonitorStatus.PLAYING == mMonitorPlayer?.getPlayerStatus()
    }

    override fun getStatusViewVisibility(): Int {
        return this.mViewBinding.viewStatus.visibility
    }

    /**
     * All listeners are cleared before releasePlayer, so callbacks raised during release no longer
     * reach this fragment's bindings or callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        mFgViewModel.onViewDestroy()
        RaltaraLogUtils.i(TAG, "onDestroy")
        mMonitorPlayer?.setErrorListener(null)
        mMonitorPlayer?.setPlaybackListener(null)
        mMonitorPlayer?.setStatusListener(null)
        mMonitorPlayer?.setVideoPtsListener(null)
        mMonitorPlayer?.setVideoViewListener(null)
        mRetryScope.cancel()
        hideLoadingDialog()
        mMonitorPlayer?.releasePlayer()
        mPlayerCallback = null
    }

    /**
     * Clearing the flag means a setPlayer call made after the view is gone only stores the player.
     * The next initData then wires it to the new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mInitedData = false
    }

    override fun onPTZControl(control: Int, data: ByteArray?) {
        mMonitorPlayer?.ptzControl(control, data)
    }

    /**
     * Wires the player immediately only once initData has run. Before that, initData picks it up
     * from mMonitorPlayer.
     */
    override fun setPlayer(player: IMonitorPlayer) {
        mMonitorPlayer = player
        if (mInitedData) {
            initPlayer(player)
        }
    }

    override fun getPlayer(): IMonitorPlayer? {
        return mMonitorPlayer
    }

    fun setPlayerCallback(callback: IPlayerCallback) {
        mPlayerCallback = callback
    }

    override fun setDataResource(dataResource: MonitorDataResource) {
        RaltaraLogUtils.i(TAG, "setDataResource dataResource:$dataResource")
        mMonitorDataResource = dataResource
    }

    /**
     * In AP mode, a devLocalNetIp of 0 is filled from the AP device's IP converted to an int, and
     * the resource is pushed to the player before every start. Without a resource, the player
     * starts with whatever source it already holds. The view model is told about the connect
     * attempt before the player starts.
     */
    override fun startPlay() {
        RaltaraLogUtils.i(TAG, "startPlay()")
        if (mMonitorPlayer == null) {
            RaltaraLogUtils.e(TAG, "mMonitorPlayer is null")
            return
        }

        if (mMonitorDataResource != null) {
            mMonitorDataResource?.let { mdr ->
                val iApMode =
                    GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)
                if (iApMode?.isApMode() == true && mdr.devLocalNetIp == 0) {
                    val ipAdress: String = ApUtils.getApDeviceIpAdress(AppEnv.APP)
                    mdr.devLocalNetIp = NetAddressUtils.ipToIntValue(ipAdress)
                }
            }
            mMonitorPlayer?.setPlayerDataResource(mMonitorDataResource!!)
        } else {
            RaltaraLogUtils.e(TAG, "mMonitorDataResource is null")
        }
        mFgViewModel.onStartConnectDev()
        mMonitorPlayer?.startPlay()
    }

    override fun stopPlay() {
        RaltaraLogUtils.i(TAG, "stopPlay")
        if (mMonitorPlayer == null) {
            RaltaraLogUtils.e(TAG, "mMonitorPlayer is null")
            return
        }
        mMonitorPlayer?.stopPlay()
    }

    override fun setVideoViewClickListener(listener: IVideoViewListener) {
        mVideoClickListener = listener
    }

    /**
     * Refuses duplicates, returning false so the same listener never receives an error twice.
     */
    override fun addPlayerErrorListener(listener: IMonitorErrorListener): Boolean {
        if (mIMonitorErrorListenerList.contains(listener)) {
            return false
        }
        return mIMonitorErrorListenerList.add(listener)
    }

    override fun removePlayerErrorListener(listener: IMonitorErrorListener): Boolean {
        return mIMonitorErrorListenerList.remove(listener)
    }

    override fun setPlaybackListener(listener: IPlaybackListener) {
        mPlaybackListener = listener
    }

    /**
     * The loading LiveData shows or hides the dialog. A connect timeout puts the status view into
     * STOP with CONNECTION_FAILED and the connecting-timeout code, then stops the player.
     */
    override fun initLiveData(viewModel: PlayerVm, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        mFgViewModel.mShowLoadingDialogLd.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        }
        mFgViewModel.mConnectDevTimeOut.observe(this) {
            RaltaraLogUtils.i(TAG, "connect dev time out:$it")
            if (it) {
                mViewBinding.viewStatus.onStatusChange(
                    MonitorConstants.MonitorStatus.STOP,
                    MonitorConstants.GErrorOption.CONNECTION_FAILED.code,
                    PlayerUtils.getErrorMsg(
                        AppEnv.APP,
                        MonitorConstants.GErrorOption.CONNECTION_FAILED.code,
                        MonitorConstants.GSaasErrorCode.ERROR_CODE_CONNECTING_TIME_OUT.code
                    )
                )
                stopPlay()
            }
        }
    }

    /**
     * Every resume resets the status view to LOADING with error code 0 and an empty message,
     * whatever state it showed before.
     */
    override fun onResume() {
        super.onResume()
        setMonitorStatusViewStatus(MonitorConstants.MonitorStatus.LOADING, 0, "")
    }

    /**
     * The player gets the new definition only while connected, but the resource always stores it,
     * so the next startPlay carries it.
     */
    override fun setDefinition(definition: Int) {
        if (null != mMonitorPlayer && mMonitorPlayer!!.isConnected()) {
            mMonitorPlayer?.setDefinition(definition)
        }
        mMonitorDataResource?.monitorDefinition = definition
    }

    override fun setMonitorStatusViewStatus(
        status: MonitorConstants.MonitorStatus,
        errorCode: Int,
        errorMsg: String,
    ) {
        mViewBinding.viewStatus.onStatusChange(status, errorCode, errorMsg)
    }

    override fun setStatusViewVisibility(visibility: Int) {
        mViewBinding.viewStatus.visibility = visibility
    }

    /**
     * Each call scales by 1.01 about the view's centre. For a 1080×1920 view, that centre is (540,
     * 960).
     */
    override fun onZoomAdd() {
        val surface: View? = mMonitorPlayer?.getMonitorView()
        if(surface is GwVideoView){
            surface.scaleVideo(surface.width / 2.0f, surface.height / 2.0f, 1.01f)
        }
    }

    /**
     * Scaling by 1/1.01 exactly undoes one onZoomAdd. Players whose view is not a GwVideoView
     * ignore zoom.
     */
    override fun onZoomReduce() {
        val surface: View? = mMonitorPlayer?.getMonitorView()
        if (surface == null || surface !is GwVideoView) {
            return
        }
        surface.scaleVideo(surface.width / 2.0f, surface.height / 2.0f, 1.0f / 1.01f)
    }

    /**
     * Any dialog already showing is dismissed first, so at most one is visible. No new dialog is
     * made when the activity is unusable. When the 10000 timeout passes, the view model is
     * notified.
     */
    private fun showLoadingDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog != null) {
                mLoadingDialog!!.dismiss()
            }
        }
        if (!ActivityUtils.isActivityUsable(activity)) {
            return
        }
        mLoadingDialog = LoadingDialog(activity)
        mLoadingDialog?.visibleLoadTxt(false)
        mLoadingDialog?.setCanceledOnTouchOutside(false)
        mLoadingDialog?.showWithTimeout(10000) {
            mFgViewModel.onLoadingDialogTimeout()
        }
    }

    /**
     * Dropping the reference after dismissing makes repeated calls, including the one in
     * onDestroy, do nothing.
     */
    private fun hideLoadingDialog() {
        if (mLoadingDialog!= null) {
            if (mLoadingDialog != null) {
                mLoadingDialog!!.dismiss()
            }
            mLoadingDialog = null
        }
    }
}
