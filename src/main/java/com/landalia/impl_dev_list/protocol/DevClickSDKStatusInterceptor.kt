/*
 * Wraps calls to an IDevListItemClickListener, as the handler of a java.lang.reflect.Proxy, and
 * can delay them until the IoTVideo SDK is online. If a call returns void and has a Contact
 * argument, it polls the SDK state on the IO dispatcher and reports progress through
 * checkListener. It then forwards the call on the main thread, whether or not the check succeeded.
 * All other calls go straight to clickImpl.
 */
package com.landalia.impl_dev_list.protocol

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.contact.Contact
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.landalia.iotvideo.init.IoTVideoInitializerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class DevClickSDKStatusInterceptor(
    private val clickImpl: IDevListItemClickListener,
    private val lifecycleScope: CoroutineScope,
    private val checkListener: ((status: Int) -> Unit)? = null
) : InvocationHandler {

    companion object {
        /**
         * 检测开始，当点击回调进来开始检测时回调一次
         */
        const val CHECK_SDK_STATUS_START = 0

        /**
         * 检测中，状态检测是异步切换的，当检测中的时候回调，UI可以渲染loading状态
         */
        const val CHECK_SDK_STATUS_CHECKING = 1

        /**
         * 检测成功，只有sdk状态为在线时才回调
         */
        const val CHECK_SDK_STATUS_SUCCESS = 2


        /**
         * 检测失败，sdk不为在线状态，并且超过了约8秒
         */
        const val CHECK_SDK_STATUS_FAILURE = 3

        private const val TAG = "DevClickSDKStatusInterceptor"
    }

    /**
     * Returns at once for checked calls, so the proxy's caller never waits for the SDK check.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any {
        // Uses the first Contact among the arguments; if args is null, contact is null and the
        // call is forwarded directly.
        val contact = args?.firstOrNull { it is Contact } as? Contact
        //前置检查，入参有Contact并且返回值为vaid
        return if (contact != null && method?.returnType == Void.TYPE) {
            lifecycleScope.launch(Dispatchers.IO) {
                RaltaraLogUtils.d(TAG, "check start")
                var success = false
                notifyCheckStatus(CHECK_SDK_STATUS_START)
                // Makes 41 passes (0, 200, ..., 8000) and sleeps 200 ms after each failed check,
                // so failure is reported after about 8.2 s.
                for (index in 0..8000 step 200) {
                    // Sent on every pass, so the listener receives CHECKING up to 41 times.
                    notifyCheckStatus(CHECK_SDK_STATUS_CHECKING)
                    success =
                        IoTVideoInitializer.getInitializerState() == IoTVideoInitializerState.ONLINE
                    //检测成功
                    if (success) {
                        break
                    }
                    //检测不成功，等待下次循环继续检测
                    Thread.sleep(200)
                }
                RaltaraLogUtils.d(TAG, "check ret:${success}")
                //通知检测结果
                notifyCheckStatus(if (success) CHECK_SDK_STATUS_SUCCESS else CHECK_SDK_STATUS_FAILURE)
                //主线程回调点击接口
                withContext(Dispatchers.Main) {
                    // Runs even when the check failed, so clickImpl must handle an offline SDK
                    // itself.
                    method?.invoke(clickImpl, *(args ?: arrayOf()))
                }
            }
            Unit
        } else {
            //无需检测，直接回调
            method?.invoke(clickImpl, *(args ?: arrayOf()))?: Unit
        }
    }

    /**
     * Launches on Main so that checkListener always runs on the main thread, even when called from
     * the IO loop.
     */
    private fun notifyCheckStatus(status: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            checkListener?.invoke(status)
        }
    }
}
