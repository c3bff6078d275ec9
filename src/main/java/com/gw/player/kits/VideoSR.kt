/*
 * Exposes native super-resolution functions from the gwplayer library, which the object loads the
 * first time it is accessed. Every public entry first calls isSRSupported. On unsupported devices
 * each one logs an error and then does nothing, returns an empty string, or reports failure
 * through its callback. The asynchronous calls run native work on Dispatchers.IO and deliver
 * results on the main thread.
 */
package com.gw.player.kits

import android.os.Build
import android.os.Handler
import android.os.Looper
import com.gw.player.entity.ErrorInfo
import com.gw.player.record.ScreenCaptureConfig
import com.gw.player.record.ScreenCaptureTarget
import com.gw.player.screenshot.IScreenShotListener
import com.raltara.loglibs.RaltaraLogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 视频超分变换场景
 *
 * 1. 单张图片超分
 * 2. 视频流超分
 */
object VideoSR {

    private const val TAG = "VideoSR"

    /**
     * Runs once, on first access to VideoSR; if the library cannot be loaded, System.loadLibrary
     * throws UnsatisfiedLinkError here.
     */
    init {
        System.loadLibrary("gwplayer")
    }

    /**
     * 单张图片超分
     *
     * 异步操作，回调返回前注意界面逻辑
     * @param inputPath
     * @param config
     * @param listener
     */
    @JvmStatic
    fun makeSRImage(inputPath: String, config: ScreenCaptureConfig, listener: IScreenShotListener) {
        // A new scope is created for each call and not kept, so nothing here can cancel the job;
        // the listener is called even if the caller's screen is gone.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            if (isSRSupported()) {
                val screenCaptureTarget = ScreenCaptureTarget(config)
                // The native side may call back on a thread of its own, so the wrapper reposts
                // each result to the main thread before reaching the caller's listener.
                nMakeSRImage(inputPath, screenCaptureTarget, object : IScreenShotListener {
                    override fun onResult(errorInfo: ErrorInfo?, map: HashMap<Int, String>) {
                        val mainHandler = Handler(Looper.getMainLooper())
                        mainHandler.post {
                            listener.onResult(errorInfo, map)
                        }
                    }
                })
            } else {
                // The unsupported case reports errorCode -1 with an empty map, also delivered on
                // the main thread.
                RaltaraLogUtils.e(TAG, "makeSRImageAsync: sr not supported")
                val errorInfo = ErrorInfo()
                errorInfo.apply {
                    errorCode = -1
                    errorMsg = "sr not supported"
                }
                // 切换到主线程
                withContext(Dispatchers.Main) {
                    listener.onResult(errorInfo, HashMap())
                }
            }
        }
    }

    /**
     * 获取超分版本信息
     *
     */
    fun getSRVersion(): String {
        return if (isSRSupported()) {
            nGetSRVersion()
        } else {
            RaltaraLogUtils.e(TAG, "getSRVersion: sr not supported")
            ""
        }
    }


    /**
     * 初始化超分SDK
     *
     * @param modelPath
     * @param thirdPartyPath
     * @param userId
     */
    fun initSRSDK(modelPath: String, thirdPartyPath: String, userId: String) {
        if (isSRSupported()) {
            nInitSRSDK(modelPath, thirdPartyPath, userId)
        } else {
            RaltaraLogUtils.e(TAG, "initSRSDK: sr not supported")
        }
    }

    /**
     * 设备是否支持超分
     *
     * @return true 支持
     */
    fun isSRSupported(): Boolean {
        // Only the primary ABI counts. For example, a device listing ["armeabi-v7a", "arm64-v8a"]
        // returns false, even though it can run 64-bit arm code.
        val abis = Build.SUPPORTED_ABIS
        return abis.isNotEmpty() && abis[0] == "arm64-v8a"
    }

    /**
     * 是否支持视频超分
     * @param videoWidth
     * @param videoHeight
     * @param targetFps
     * @param callback
     */
    fun isVideoSRSupported(videoWidth: Int, videoHeight: Int, targetFps: Int, callback: (Boolean) -> Unit) {
        // Timing differs by case: when SR is supported, callback runs later on the main thread.
        // Otherwise it runs synchronously on the caller's thread before this method returns.
        if (isSRSupported()) {
            CoroutineScope(Dispatchers.IO).launch {
                val result = nIsVideoSRSupported(videoWidth, videoHeight, targetFps)
                withContext(Dispatchers.Main) {
                    callback(result)
                }
            }
        } else {
            RaltaraLogUtils.e(TAG, "isVideoSRSupported: sr not supported")
            callback(false)
        }
    }


    /**
     * 开启超分统计信息
     * @param statSeconds
     * @param slowRatio
     */
    fun setSRStatConfig(statSeconds: Int, slowRatio: Double) {
        if (isSRSupported()) {
            nSetSRStatConfig(statSeconds, slowRatio)
        } else {
            RaltaraLogUtils.e(TAG, "setSRStatConfig: sr not supported")
        }
    }

    @JvmStatic
    internal external fun nIsVideoSRSupported(videoWidth: Int, videoHeight: Int, targetFps: Int): Boolean

    @JvmStatic
    private external fun nMakeSRImage(
        inputPath: String,
        target: ScreenCaptureTarget,
        listener: IScreenShotListener
    )

    @JvmStatic
    private external fun nGetSRVersion(): String

    @JvmStatic
    private external fun nSetSRStatConfig(
        statSeconds: Int,
        slowRatio: Double
    )

    @JvmStatic
    private external fun nInitSRSDK(modelPath: String, thirdPartyPath: String, userId: String)


}
