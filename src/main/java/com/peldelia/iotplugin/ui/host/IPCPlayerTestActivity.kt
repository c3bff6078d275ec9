/*
 * Drives a remote media-plugin service from a screen of test buttons, sending it a JSON request
 * string together with the current drawing Surface for each action. The activity binds to
 * SecurityControlService and keeps the returned IPluginMediaInterface proxy. Most buttons then
 * build a request from a companion template (initSurfaceSize fills in the TextureView's width and
 * height where the template has placeholders) and pass it to mediaControl. Results come back on
 * mediaCallback or talkCallback: mediaCallback sends a subscription request after code 102 and a
 * privacy-sign request after a 400 failure. Requests go out only once onServiceConnected has run,
 * and onDestroy sends stop and surface-destroyed requests before unbinding.
 */
package com.peldelia.iotplugin.ui.host

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.raltara.loglibs.RaltaraLogUtils
import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaCallback
import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaInterface
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.aidlservice.SecurityControlService
import com.peldelia.iotplugin.basic.BasicActivity
import com.peldelia.iotplugin.databinding.XtPluginActivityIPCPlayerTestBinding
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.playback.cloud.CloudPlaybackModel
import com.peldelia.iotplugin.ui.widget.controlview.OnDirectionActionListener

/**
 * The function of IPCPlayerTestActivity is : 远程服务调试类
 */
class IPCPlayerTestActivity : BasicActivity<XtPluginActivityIPCPlayerTestBinding>(),
    View.OnClickListener {

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected, so each request method
     * copies it into a local val and null-checks that copy instead of the mutable field.
     */
    private var surfaceIpcService: IPluginMediaInterface? = null
    /**
     * Assigned only in onSurfaceTextureAvailable, so it holds the Surface of the most recently
     * available TextureView texture; every mediaControl call passes it.
     */
    private lateinit var mSurface: Surface
    /**
     * Reflects whether the binder is currently connected.
     */
    private var hasBindIpcService = false
    /**
     * True once bindService has accepted the binding; decides whether onDestroy calls unbindService.
     */
    private var isServiceBound = false
    /**
     * Read and flipped by createView; starting false means the first view (created from initView)
     * is 640x640, the second 1080x1920, the third 640x640 again.
     */
    private var isFirst: Boolean = false
    /**
     * Source of the width and height that initSurfaceSize writes into requests; a view not yet
     * laid out reports 0 for both.
     */
    private var tv: TextureView? = null

    /**
     * Updates the proxy and hasBindIpcService together, and every request method in this class
     * checks the proxy, most of them hasBindIpcService as well.
     */
    private val mIpcSurfaceConnect: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            hasBindIpcService = true
            // Stub.asInterface turns the raw binder into the interface type, and all later
            // mediaControl calls go through this object.
            surfaceIpcService = IPluginMediaInterface.Stub.asInterface(service)
            ToastTools.showToastLong("服务绑定成功")
            RaltaraLogUtils.i(TAG, "bindService success")
        }

        // The binding itself stays registered after a disconnect, so isServiceBound is left true
        // here and onDestroy still unbinds.
        override fun onServiceDisconnected(name: ComponentName) {
            hasBindIpcService = false
            surfaceIpcService = null
            ToastTools.showToastShort("远程服务已断开")
            RaltaraLogUtils.i(TAG, "bindService failed")
        }
    }

    /**
     * Sends nothing to the service; the connection arrives later through mIpcSurfaceConnect, so a
     * request made right after pressing the button can still find the proxy null and only show the
     * not-started toast.
     */
    private fun bindIPCService() {
        val serviceIntent = Intent(this, SecurityControlService::class.java)
        val bindServiceResult = bindService(serviceIntent, mIpcSurfaceConnect, Context.BIND_AUTO_CREATE)
        // A false result leaves isServiceBound unchanged, so a failed attempt never triggers
        // unbindService in onDestroy.
        if (bindServiceResult) {
            isServiceBound = true
        }
        RaltaraLogUtils.i(TAG, "bindService result:$bindServiceResult")
    }

    /**
     * Replaces the preview TextureView and reports, through listener, when its texture is ready.
     * The empty list passed to filterResultSuccess is only a signal that mSurface now points at
     * the new texture. A null listener means the Surface is swapped silently.
     */
    private fun createView(listener: CloudPlaybackModel.OnFilterResultListener?) {
        // Clears the container first so that only one preview exists at a time and its texture is
        // the one backing mSurface.
        viewBinding.idIpcPlay.removeAllViews()
        tv = TextureView(this)
        tv!!.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                RaltaraLogUtils.i(TAG, "onSurfaceTextureAvailable")
                // Reading an uninitialized lateinit property throws, so the old Surface is
                // released only when one was created before; the first texture skips this.
                if (this@IPCPlayerTestActivity::mSurface.isInitialized) {
                    mSurface.release()
                }
                // A new Surface is made per texture, and requests sent after this line carry it.
                mSurface = Surface(surface)
                listener?.filterResultSuccess(ArrayList<PlaybackInfoEntity>())
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

            }

            // Returning true lets TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

            }
        }
        // Alternate between a full-size and a small preview on each call
        if (isFirst) {
            val params = ViewGroup.LayoutParams(1080, 1920)
            viewBinding!!.idIpcPlay.addView(tv, params)
            isFirst = false
            return
        }
        isFirst = true
        val params = ViewGroup.LayoutParams(640, 640)
        viewBinding!!.idIpcPlay.addView(tv, params)
    }

    /**
     * Formats templateData with the current view width and height. For example, a 640x640 view
     * turns the placeholders in templateAvailableData into "viewWidth":640,"viewHeight":640.
     * Templates without placeholders come back unchanged because String.format ignores extra
     * arguments. An empty template returns an empty string without formatting.
     */
    private fun initSurfaceSize(templateData: String): String {
        if (TextUtils.isEmpty(templateData)) {
            return ""
        }
        // Falls back to 0 when no TextureView has been created yet.
        val width = if (tv != null) tv!!.width else 0
        val height = if (tv != null) tv!!.height else 0
        return String.format(templateData, width, height)
    }

    /**
     * Routes all buttons to onClick, creates the initial preview, and wires the direction pad to
     * ptzControl.
     */
    private fun initView() {
        viewBinding?.run {
            btnBindService.setOnClickListener(this@IPCPlayerTestActivity)
            btnCallStart.setOnClickListener(this@IPCPlayerTestActivity)
            btnPausePlay.setOnClickListener(this@IPCPlayerTestActivity)
            btnStartPlay.setOnClickListener(this@IPCPlayerTestActivity)
            btnStopPlay.setOnClickListener(this@IPCPlayerTestActivity)
            btnSurfaceAvailable.setOnClickListener(this@IPCPlayerTestActivity)
            btnSurfaceDestroy.setOnClickListener(this@IPCPlayerTestActivity)
            btnPerpare.setOnClickListener(this@IPCPlayerTestActivity)
            start.setOnClickListener(this@IPCPlayerTestActivity)
            btnCloudPlay.setOnClickListener(this@IPCPlayerTestActivity)
            btnAbout.setOnClickListener(this@IPCPlayerTestActivity)
            btnPrivacy.setOnClickListener(this@IPCPlayerTestActivity)
            btnStartTalk.setOnClickListener(this@IPCPlayerTestActivity)
            btnStopTalk.setOnClickListener(this@IPCPlayerTestActivity)
            btnPtzUp.setOnClickListener(this@IPCPlayerTestActivity)
            btnPtzDown.setOnClickListener(this@IPCPlayerTestActivity)
            btnPtzRight.setOnClickListener(this@IPCPlayerTestActivity)
            btnPtzLeft.setOnClickListener(this@IPCPlayerTestActivity)
            // Passing no listener makes the first texture only set mSurface, without sending a
            // surface-available request.
            createView(null);
            // Touch down sends handStatus 1 and touch up sends 0 for the same direction, so a
            // press and release send two PTZ requests. The PTZ buttons in onClick send 2 instead.
            viewBinding!!.viewDirectionControl.setOnActionListener(object : OnDirectionActionListener {
                override fun onTouchDown(direction: Int) {
                    ptzControl(1, direction)
                }

                override fun onTouchUp(direction: Int) {
                    ptzControl(0, direction)
                }

                // A cancelled touch sends no release request; only onTouchUp sends handStatus 0.
                override fun onTouchCancel() {

                }
            })
        }

    }

    /**
     * Shared result handler for every request except talk and PTZ. It logs the result code, and
     * two codes trigger a follow-up request.
     */
    private val mediaCallback: IPluginMediaCallback.Stub = object : IPluginMediaCallback.Stub() {

        override fun onSuccess(errcode: Int, errMsg: String, response: String) {
            RaltaraLogUtils.d(TAG, "errcode : $errcode response : $response")

            // Codes not listed here are only logged by the line above.
            when (errcode) {
                100 -> {
                    RaltaraLogUtils.i(TAG, "startPrepare successful")
                }
                101 -> {
                    RaltaraLogUtils.i(TAG, "playPluginYuv2 successful")
                }
                102 -> {
                    RaltaraLogUtils.i(TAG, "startPlay successful")
                    // Follows a 102 result with a subscription request, whose own result returns
                    // to this same callback.
                    subscribeDevStatus()
                }
                103 -> {
                    RaltaraLogUtils.i(TAG, "subscribe successful")
                }
                107 -> {
                    RaltaraLogUtils.i(TAG, "stop play successful")
                }
                0 -> {
                    RaltaraLogUtils.i(TAG, "getDevStatus successful")
                }
                400 -> {
                    RaltaraLogUtils.i(TAG, "disagree protocal")
                }
            }
        }

        // Status reports are only logged, at error level, whatever their value.
        override fun onStatus(status: Int, response: String) {
            RaltaraLogUtils.e(TAG, "onStatus status:$status")
        }

        override fun onFailure(errcode: Int, errMsg: String, response: String) {
            RaltaraLogUtils.e(TAG, "onFailure errcode:$errcode")
            // 400: the protocol has not been agreed to yet
            if (errcode == 400) {
                // The privacy-sign request is sent with this same callback, so its result is
                // handled here as well.
                skipUserAgreementDialog()
            }
        }


    }

    /**
     * Sends templatePrepareData, which has no size placeholders, so the request does not depend on
     * the view size. The whole block is inside the try, so a RemoteException only prints its stack
     * trace.
     */
    private fun startPrepare() {
        try {
            val service = surfaceIpcService
            if (service != null && hasBindIpcService) {
                val prepareRequest =
                    initSurfaceSize(templatePrepareData)
                service.mediaControl(mSurface, prepareRequest, mediaCallback)
            } else {
                RaltaraLogUtils.e(TAG, "playPluginYuv error: remote service is disconnected")
                ToastTools.showToastLong("远程服务还未启动")
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends templateGetStatusData, the same template the btn_callStart branch of onClick uses,
     * with the view size filled in. A success with code 102 then leads to subscribeDevStatus.
     */
    private fun startPlay() {
        val service = surfaceIpcService
        if (service != null && hasBindIpcService) {
            try {
                val startPlayRequest =
                    initSurfaceSize(templateGetStatusData)
                service.mediaControl(mSurface, startPlayRequest, mediaCallback)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

        } else {
            RaltaraLogUtils.e(TAG, "playPluginYuv error: remote service is disconnected")
            ToastTools.showToastLong("远程服务还未启动")
        }
    }

    /**
     * Not bound to any button; it runs only from mediaCallback after code 102.
     */
    private fun subscribeDevStatus() {
        try {
            val service = surfaceIpcService
            if (service != null && hasBindIpcService) {
                val subRequest =
                    initSurfaceSize(templateStatusData)
                service.mediaControl(mSurface, subRequest, mediaCallback)
            } else {
                RaltaraLogUtils.e(TAG, "playPluginYuv error: remote service is disconnected")
                ToastTools.showToastLong("远程服务还未启动")
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the surface-available request only after a new TextureView's texture exists, so the
     * request carries the new Surface and that view's size. Each call also flips the preview size
     * through createView.
     */
    private fun surfaceAvailable() {
        try {
            val service = surfaceIpcService
            if (service != null && hasBindIpcService) {
                createView(object : CloudPlaybackModel.OnFilterResultListener {
                    override fun filterResultSuccess(filterList: MutableList<PlaybackInfoEntity>) {
                        RaltaraLogUtils.i(TAG, "surfaceAvailable filterResultSuccess")
                        // Re-reads the proxy because the texture arrives asynchronously and the
                        // service may have disconnected in between; only null is checked here, not
                        // hasBindIpcService.
                        val ipmi = surfaceIpcService
                        if (ipmi != null) {
                            try {
                                ipmi.mediaControl(
                                    mSurface,
                                    initSurfaceSize(templateAvailableData),
                                    mediaCallback
                                )
                            } catch (e: RemoteException) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
            } else {
                ToastTools.showToastLong("远程服务还未启动")
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * Reports surface destruction with the current view size but leaves the TextureView and
     * mSurface in place.
     */
    private fun surfaceDestroy() {
        try {
            val service = surfaceIpcService
            if (service != null && hasBindIpcService) {
                service.mediaControl(
                    mSurface,
                    initSurfaceSize(
                        templateDestroyData
                    ), mediaCallback
                )
            } else {
                ToastTools.showToastLong("远程服务还未启动")
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * Also runs from onDestroy, where its not-started toast appears if the service was never
     * connected.
     */
    private fun stopPlay() {
        try {
            val service = surfaceIpcService
            if (service != null && hasBindIpcService) {
                val stopRequest =
                    initSurfaceSize(
                        templateStopPlayData
                    )
                service.mediaControl(mSurface, stopRequest, mediaCallback)
            } else {
                ToastTools.showToastLong("远程服务还未启动")
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * Same pattern as stopPlay, using the pause template; the template has no size placeholders.
     */
    private fun pausePlay() {
        try {
            val service = surfaceIpcService
            if (service != null && hasBindIpcService) {
                val pauseRequest =
                    initSurfaceSize(
                        templatePausePlayData
                    )
                service.mediaControl(mSurface, pauseRequest, mediaCallback)
            } else {
                ToastTools.showToastLong("远程服务还未启动")
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * Results go to talkCallback, so they are only logged. The template fixes width and height at
     * 0 and has no placeholders, so initSurfaceSize returns it unchanged.
     */
    private fun startTalk() {
        RaltaraLogUtils.i(TAG, "startTalk")
        val service = surfaceIpcService
        if (service != null && hasBindIpcService) {
            try {
                val intercomRequest =
                    initSurfaceSize(
                        templateStartTalkData
                    )
                service.mediaControl(mSurface, intercomRequest, talkCallback)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        } else {
            ToastTools.showToastLong("远程服务还未启动")
        }
    }

    /**
     * Used by talk and PTZ requests; every result is only logged, so these requests never trigger
     * the follow-ups that mediaCallback runs.
     */
    private val talkCallback: IPluginMediaCallback.Stub = object : IPluginMediaCallback.Stub() {

        override fun onSuccess(errcode: Int, errMsg: String?, response: String?) {
            RaltaraLogUtils.i(TAG, "talkCallback onSuccess errcode:$errcode")
        }

        override fun onStatus(status: Int, response: String?) {
            RaltaraLogUtils.i(TAG, "talkCallback onStatus status:$status")
        }

        override fun onFailure(errcode: Int, errMsg: String?, response: String?) {
            RaltaraLogUtils.e(TAG, "talkCallback onFailure errcode:$errcode")
        }
    }

    private fun stopTalk() {
        RaltaraLogUtils.i(TAG, "stopTalk")
        val service = surfaceIpcService
        if (service != null && hasBindIpcService) {
            try {
                val stopRequest =
                    initSurfaceSize(
                        templateStopTalkData
                    )
                service.mediaControl(mSurface, stopRequest, talkCallback)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        } else {
            ToastTools.showToastLong("远程服务还未启动")
        }
    }

    /**
     * Fills the template's two placeholders with handStatus and direction instead of view size.
     * For example, btn_ptz_left calls ptzControl(2, 3), giving "ptzControl":2,"orientation":3.
     */
    private fun ptzControl(handStatus: Int, direction: Int) {
        RaltaraLogUtils.i(TAG, "ptzControl direction:$direction")
        RaltaraLogUtils.i(TAG, "stopTalk")
        val service = surfaceIpcService
        if (service != null && hasBindIpcService) {
            try {
                val ptzRequest = String.format(
                    templatePTZControlData,
                    handStatus, direction
                )
                service.mediaControl(mSurface, ptzRequest, talkCallback)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        } else {
            ToastTools.showToastLong("远程服务还未启动")
        }
    }

    /**
     * Sends the privacy template with "unsign", while skipUserAgreementDialog sends the same
     * functionName with "sign".
     */
    private fun skipAbout() {
        RaltaraLogUtils.i(TAG, "skipAbout")
        val service = surfaceIpcService
        if (service != null && hasBindIpcService) {
            try {
                val aboutRequest = initSurfaceSize(templateAboutData)
                service.mediaControl(mSurface, aboutRequest, mediaCallback)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        } else {
            ToastTools.showToastLong("远程服务还未启动")
        }
    }

    /**
     * Sends templateCloudPlayData without formatting; it has no placeholders and so carries no
     * view size.
     */
    private fun skipAlarm() {
        RaltaraLogUtils.i(TAG, "skipAbout")
        val service = surfaceIpcService
        if (service != null && hasBindIpcService) {
            try {
                val alarmRequest = templateCloudPlayData
                service.mediaControl(mSurface, alarmRequest, mediaCallback)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        } else {
            ToastTools.showToastLong("远程服务还未启动")
        }
    }

    /**
     * Runs from the privacy button and automatically from mediaCallback.onFailure on code 400.
     */
    private fun skipUserAgreementDialog() {
        RaltaraLogUtils.i(TAG, "skipUserAgreementDialog")
        val service = surfaceIpcService
        if (service != null && hasBindIpcService) {
            try {
                val privacyRequest = initSurfaceSize(templatePrivacyData)
                service.mediaControl(mSurface, privacyRequest, mediaCallback)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        } else {
            ToastTools.showToastLong("远程服务还未启动")
        }
    }

    override fun changeStatusBarStatus() {
        setStatusBarColor(resources.getColor(ResourceIds.color.c_f1f3f5), false, true)
    }

    /**
     * A null view matches no branch. The btn_callStart and start branches check only the proxy,
     * not hasBindIpcService, and show no toast when it is null.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            ResourceIds.id.btn_bindService -> {
                bindIPCService()
            }
            // Sends the same getDeviceStatus request as startPlay, but without the
            // hasBindIpcService check or the not-started toast.
            ResourceIds.id.btn_callStart -> {
                val service = surfaceIpcService
                service?.run {
                    val statusRequest = initSurfaceSize(
                        templateGetStatusData
                    )
                    try {
                        this.mediaControl(mSurface, statusRequest, mediaCallback)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
            }
            ResourceIds.id.btn_start_play -> {
                startPlay()
            }
            ResourceIds.id.btn_pause_play -> {
                pausePlay()
            }
            ResourceIds.id.btn_stop_play -> {
                stopPlay()
            }
            ResourceIds.id.btn_about -> {
                skipAbout()
            }
            ResourceIds.id.btn_cloud_play -> {
                skipAlarm()
            }
            ResourceIds.id.btn_privacy -> {
                skipUserAgreementDialog()
            }
            ResourceIds.id.btn_start_talk -> {
                startTalk()
            }
            ResourceIds.id.btn_stop_talk -> {
                stopTalk()
            }
            // The fixed buttons send handStatus 2, with directions up 0, right 1, down 2 and left
            // 3.
            ResourceIds.id.btn_ptz_up -> {
                ptzControl(2, 0)
            }
            ResourceIds.id.btn_ptz_down -> {
                ptzControl(2, 2)
            }
            ResourceIds.id.btn_ptz_right -> {
                ptzControl(2, 1)
            }
            ResourceIds.id.btn_ptz_left -> {
                ptzControl(2, 3)
            }
            ResourceIds.id.btn_surface_available -> {
                surfaceAvailable()
            }
            ResourceIds.id.btn_surface_destroy -> {
                surfaceDestroy()
            }
            ResourceIds.id.btn_perpare -> {
               startPrepare()
            }
            // The only place templateStartPlayData is sent; it has no placeholders, so the request
            // does not depend on the view size.
            ResourceIds.id.start -> {
                val service = surfaceIpcService
                service?.run {
                    val startRequest =
                        initSurfaceSize(templateStartPlayData)
                    try {
                        this.mediaControl(mSurface, startRequest, mediaCallback)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }

    /**
     * Locks the screen to landscape and keeps it on before building the view, so createView runs
     * with the final window setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initView()
    }

    /**
     * The order matters: stop and surface-destroyed requests go out while the binding still
     * exists, and only then is the connection released. The proxy and hasBindIpcService are not
     * reset here.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopPlay()
        try {
            val service = surfaceIpcService
            if (service != null && hasBindIpcService) {
                service.mediaControl(
                    mSurface,
                    initSurfaceSize(
                        templateDestroyData
                    ), mediaCallback
                )
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        // unbindService throws IllegalArgumentException for a connection that is not bound, so it
        // is called only after bindService has accepted the binding.
        if (isServiceBound) {
            // Cleared before unbinding so the unbindService call cannot happen twice for this
            // connection.
            isServiceBound = false
            unbindService(mIpcSurfaceConnect)
        }
    }

    /**
     * Request templates are JSON strings. Those with viewWidth and viewHeight placeholders take
     * the TextureView size through initSurfaceSize, and the PTZ template's two placeholders take
     * handStatus and direction.
     */
    companion object {
        private const val TAG = "IPCPlayerTestActivity"

        //设备状态
        private const val templateStatusData =
            "{\"functionName\":\"subscribeDeviceStatus\",\"thirdPartyDeviceId\":\"C0002MW\",\"deviceId\":\"d394869b-3854-408d-bfb3-1c7b1b5cc322\",\"accessId\":\"YOUR_ACCESS_ID\",\"role\":\"family\", \"cloudSettingType\":\"commercial\"}"
        /**
         * The only template that startPlay and the btn_callStart branch send; its two placeholders
         * are the view width and height.
         */
        private const val templateGetStatusData =
            "{\"functionName\":\"getDeviceStatus\",\"thirdPartyDeviceId\":\"C0002MW\",\"deviceId\":\"d394869b-3854-408d-bfb3-1c7b1b5cc322\",\"accessId\":\"YOUR_ACCESS_ID\",\"role\":\"family\",\"viewIndex\":0,\"viewWidth\":%d,\"viewHeight\":%d, \"cloudSettingType\":\"commercial\", \"verifyId\":\"YOUR_VERIFY_ID\", \"productId\":\"25R1\", \"productSn\":\"B84D43179CF2\"}"
        //开启播放
        private const val templateStartPlayData =
            "{\"functionName\":\"startPlay\",\"thirdPartyDeviceId\":\"C0002MW\",\"deviceId\":\"d394869b-3854-408d-bfb3-1c7b1b5cc322\",\"accessId\":\"YOUR_ACCESS_ID\",\"role\":\"family\", \"cloudSettingType\":\"commercial\"}"
        //暂停播放
        private const val templatePausePlayData =
            "{\"functionName\":\"pausePlay\",\"thirdPartyDeviceId\":\"C0002MW\",\"deviceId\":\"d394869b-3854-408d-bfb3-1c7b1b5cc322\",\"accessId\":\"YOUR_ACCESS_ID\",\"role\":\"family\", \"cloudSettingType\":\"commercial\"}"
        //停止播放
        private const val templateStopPlayData =
            "{\"functionName\":\"stopPlay\",\"thirdPartyDeviceId\":\"C0002MW\",\"deviceId\":\"d394869b-3854-408d-bfb3-1c7b1b5cc322\",\"accessId\":\"YOUR_ACCESS_ID\",\"role\":\"family\", \"cloudSettingType\":\"commercial\"}"
        //开始通话
        private const val templateStartTalkData =
            "{\"functionName\":\"deviceControl\",\"thirdPartyDeviceId\":\"C0002MW\",\"deviceId\":\"d394869b-3854-408d-bfb3-1c7b1b5cc322\",\"accessId\":\"YOUR_ACCESS_ID\",\"role\":\"family\",\"viewIndex\":0,\"viewWidth\":0,\"viewHeight\":0, \"cloudSettingType\":\"commercial\",\"controlType\":\"intercom\",\"controlValue\":{\"intercom\":1}}"
        //结束通话
        private const val templateStopTalkData =
            "{\"functionName\":\"deviceControl\",\"thirdPartyDeviceId\":\"C0002MW\",\"deviceId\":\"d394869b-3854-408d-bfb3-1c7b1b5cc322\",\"accessId\":\"YOUR_ACCESS_ID\",\"role\":\"family\",\"viewIndex\":0,\"viewWidth\":0,\"viewHeight\":0, \"cloudSettingType\":\"commercial\",\"controlType\":\"intercom\",\"controlValue\":{\"intercom\":0}}"
        //显示关于页面
        private const val templateAboutData =
            "{\"functionName\":\"showPluginPrivacy\",\"thirdPartyDeviceId\":\"C0002MW\",\"pluginPrivacy\":\"unsign\",\"deviceId\":\"d394869b-3854-408d-bfb3-1c7b1b5cc322\",\"accessId\":\"YOUR_ACCESS_ID\",\"role\":\"family\",\"viewIndex\":0,\"viewWidth\":%d,\"viewHeight\":%d, \"cloudSettingType\":\"commercial\"}"
        //显示云端录像播放
        private const val templateCloudPlayData =
            "{\"functionName\":\"startPluginAlarmView\",\"uuid\":\"C0002MW\",\"alarmId\":\"128849046041663137038\",\"deviceId\":\"d394869b-3854-408d-bfb3-1c7b1b5cc322\",\"accessId\":\"YOUR_ACCESS_ID\",\"role\":\"family\", \"cloudSettingType\":\"commercial\"}"
        //同意隐私协议
        private const val templatePrivacyData =
            "{\"functionName\":\"showPluginPrivacy\",\"thirdPartyDeviceId\":\"C0002MW\",\"pluginPrivacy\":\"sign\",\"deviceId\":\"d394869b-3854-408d-bfb3-1c7b1b5cc322\",\"accessId\":\"YOUR_ACCESS_ID\",\"role\":\"family\",\"viewIndex\":0,\"viewWidth\":%d,\"viewHeight\":%d, \"cloudSettingType\":\"commercial\"}"
        //云台控制
        private const val templatePTZControlData =
            "{\"functionName\":\"deviceControl\",\"thirdPartyDeviceId\":\"C0002MW\",\"deviceId\":\"d394869b-3854-408d-bfb3-1c7b1b5cc322\",\"accessId\":\"YOUR_ACCESS_ID\",\"role\":\"family\",\"viewIndex\":0,\"viewWidth\":0,\"viewHeight\":0, \"cloudSettingType\":\"commercial\",\"controlType\":\"ptzControl\",\"controlValue\":{\"intercom\":0,\"ptzControl\":%d,\"orientation\":%d}}"
        //页面创建
        private const val templateAvailableData =
            "{\"functionName\":\"surfaceAvailable\",\"thirdPartyDeviceId\":\"C0002MW\",\"deviceId\":\"d394869b-3854-408d-bfb3-1c7b1b5cc322\",\"accessId\":\"YOUR_ACCESS_ID\",\"role\":\"family\",\"viewIndex\":0,\"viewWidth\":%d,\"viewHeight\":%d, \"cloudSettingType\":\"commercial\"}"
        //页面销毁
        private const val templateDestroyData =
            "{\"functionName\":\"surfaceDestroyed\",\"thirdPartyDeviceId\":\"C0002MW\",\"deviceId\":\"d394869b-3854-408d-bfb3-1c7b1b5cc322\",\"accessId\":\"YOUR_ACCESS_ID\",\"role\":\"family\",\"viewIndex\":0,\"viewWidth\":%d,\"viewHeight\":%d, \"cloudSettingType\":\"commercial\"}"
        //准备播放
        private const val templatePrepareData =
            "{\"functionName\":\"prepare\",\"thirdPartyDeviceId\":\"C0002MW\",\"deviceId\":\"d394869b-3854-408d-bfb3-1c7b1b5cc322\",\"accessId\":\"YOUR_ACCESS_ID\",\"role\":\"family\", \"cloudSettingType\":\"commercial\"}"
    }
}
