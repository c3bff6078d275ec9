/*
 * Discovers wired devices through a native call that runs on the IO dispatcher, capped by a
 * caller-given timeout, and delivers the result either as a one-shot Flow or through a callback on
 * the main thread. Both paths store their running job in curSearchJob, so a second query is
 * refused while one is active, and cancelQueryDevList clears it.
 */
package com.landalia.iotvideo.netconfig

import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.player.api.IIoTCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 有线设备网络配置类
 */
class WiredNetConfig : IWiredNetConfig {

    /**
     * SupervisorJob keeps one failed search from cancelling the scope and blocking later searches.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var curSearchJob: Job? = null

    /**
     * 发现有线设备，结果通过返回的Flow发出
     * @param timeout 发现设备的超时时间，单位ms
     * @return 正在发现设备时返回null
     */
    override fun queryDevList(timeout: Long): Flow<Array<DeviceInfo>>? {
        // The guard runs when this method is called, not when the returned cold Flow is collected.
        if (curSearchJob?.isActive == true) {
            RaltaraLogUtils.w(TAG, "finding device and ignore this time")
            return null
        }
        return flow {
            var found: Array<DeviceInfo>? = null
            val job = coroutineScope.launch(Dispatchers.IO) {
                val search = coroutineScope.async(Dispatchers.IO) { nativeGetDeviceList() }
                // A timeout makes withTimeoutOrNull return null, and so does a null native result
                // after mapping; e.g. timeout 3000 with a 5000 ms search gives an empty array.
                val arr = withTimeoutOrNull(timeout) { search.await() ?: emptyArray() }
                withContext(Dispatchers.Main) {
                    found = arr ?: emptyArray()
                }
            }
            curSearchJob = job
            // join waits until found has been set on the main thread before emitting.
            job.join()
            emit(found ?: emptyArray())
        }
    }

    /**
     * 发现有线设备
     * @param cb 发现回调，超时之后还未发现设备会回调成功且设备数组为空
     * @param timeout 发现设备的超时时间，逻辑处理参数，非底层sdk超时参数，单位ms
     */
    override fun queryDevList(cb: IIoTCallback<Array<DeviceInfo>>, timeout: Long) {
        if (curSearchJob?.isActive == true) {
            RaltaraLogUtils.e(TAG, "finding device and ignore this time")
            val errorInfo = ErrorInfo()
            errorInfo.errorCode = -1
            // A duplicate call is reported as errorCode -1 rather than queued.
            cb.onError(errorInfo)
            return
        }
        curSearchJob = coroutineScope.launch(Dispatchers.IO) {
            val search = coroutineScope.async(Dispatchers.IO) { nativeGetDeviceList() }
            val arr = withTimeoutOrNull(timeout) { search.await() ?: emptyArray() }
            withContext(Dispatchers.Main) {
                cb.onSuccess(arr ?: emptyArray())
            }
        }
    }

    override fun cancelQueryDevList() {
        curSearchJob?.cancel()
        // Clearing the field lets the next query pass the active-search guard at once.
        curSearchJob = null
    }

    private external fun nativeGetDeviceList(): Array<DeviceInfo>?

    private companion object {
        private const val TAG = "WiredNetConfig"
    }
}
