/*
 * Decides whether the AI definition feature can be used for a device, using three sources: the
 * device's min/max definition sizes from the model-info component, a VideoSR SDK probe at a given
 * size, and a server support list with a whitelist. The SDK probe goes through
 * MonitorSPUtils.sdkSupportAIDefinition, keyed by SDK version and size, and reports its result to
 * the server. The server list is read from MonitorSPUtils first and fetched over HTTP only when
 * nothing is stored. Components come from GwCompoMediator, and a missing one makes a check return
 * early. isDeviceLimitRate separately reads stored 4G state for rate limiting.
 */
package com.landalia.impl_monitor.ai_model

import android.util.Size
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.gw.player.kits.VideoSR
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.entity.FourGPlayState
import com.landalia.base_utils.device.DeviceUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.flow2Bean
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.impl_monitor.entity.IesSupportListBean
import com.landalia.impl_monitor.entity.IesSupportListBeanResp
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object AIDefinitionConditions {
    /**
     * Frame rate passed to the VideoSR probe; it is not part of the values handed to
     * sdkSupportAIDefinition, so a change here does not separate existing results by fps.
     */
    private const val AI_DEFAULT_TARGET_FPS = 20
    private const val TAG = "AIDefinitionConditions"

    /**
     * 检测SDK是否支持
     */
    private suspend fun checkSupportFromSDK(
        width: Int,
        height: Int,
    ): Boolean {
        RaltaraLogUtils.i(TAG, "checkSupportFromSDK(width=$width,height=$height)")
        val sdkVersion = VideoSR.getSRVersion()
        RaltaraLogUtils.i(TAG, "checkSupportFromSDK.sdkVersion: $sdkVersion")
        // The lambda runs the probe, uploads the outcome and returns it as its last expression;
        // whether it runs on every call depends on MonitorSPUtils.
        val support = MonitorSPUtils.instance.sdkSupportAIDefinition(sdkVersion, width, height) {
            // The unlimited channel turns the callback into a suspend result: trySendBlocking
            // never has to wait on an unlimited buffer, and receive suspends until the callback
            // fires. If the SDK never calls back, this coroutine stays suspended.
            val channel = Channel<Boolean>(Channel.UNLIMITED)
            VideoSR.isVideoSRSupported(
                width,
                height,
                AI_DEFAULT_TARGET_FPS
            ) { result ->
                val switch = "sdkTestResult: $result "
                val size = "width=$width "
                val fps = "height=$height "
                RaltaraLogUtils.i(TAG, "checkSupportFromSDK.$switch$size$fps")
                channel.trySendBlocking(result)
            }
            val sdkTestResult = channel.receive()
            // 上传检测结果
            val mgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
            RaltaraLogUtils.i(TAG, "checkSupportFromSDK.mgrApi=$mgrApi")
            val accountMgr = mgrApi?.accountMgr
            val httpService = accountMgr?.getHttpService()
            // Fire-and-forget report. It is skipped silently if the account component, manager or
            // HTTP service is null, and the empty listener drops success and failure, so upload
            // errors never change the returned result.
            httpService?.iesSupportReport(
                getPhoneModelInfo(),
                width,
                height,
                if (sdkTestResult) 1 else 2, // support as integer 1, false is 2
                object : SubscriberListener {
                    override fun onStart() {

                    }

                    override fun onSuccess(response: JsonObject) {

                    }

                    override fun onFail(e: Throwable) {

                    }
                }
            )
            sdkTestResult
        }
        RaltaraLogUtils.i(TAG, "checkSupportFromSDK.support: $support")
        return support
    }

    /**
     * 检测SDK是否支持
     */
    suspend fun checkDeviceMinResolutionSupportFromSDK(
        devId: String
    ): Boolean {
        RaltaraLogUtils.i(TAG, "checkDeviceMinResolutionSupportFromSDK($devId)")
        val devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        // devListApi is only checked for presence here; a missing device-list component makes the
        // check fail before any probe runs.
        if (devListApi == null) {
            RaltaraLogUtils.e(TAG, "checkDeviceMinResolutionSupportFromSDK.devListApi == null")
            return false
        }
        val minSize = getDeviceMinDefinitionSize(devId)
        RaltaraLogUtils.i(TAG, "checkDeviceMinResolutionSupportFromSDK.minSize=$minSize")
        // A missing size or a zero dimension counts as unknown and gives false without calling the
        // SDK.
        if (minSize == null || minSize.width == 0 || minSize.height == 0) {
            return false
        }
        val width = minSize.width
        val height = minSize.height
        return checkSupportFromSDK(width, height)
    }

    /**
     * 检测SDK是否支持设备最大分辨率，并结合白名单判断
     */
    suspend fun checkDeviceMaxResolutionSupportFromSDK(
        devId: String
    ): Boolean {
        RaltaraLogUtils.i(TAG, "checkDeviceMaxResolutionSupportFromSDK($devId)")
        val devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        if (devListApi == null) {
            RaltaraLogUtils.e(TAG, "checkDeviceMaxResolutionSupportFromSDK.devListApi == null")
            return false
        }
        val maxSize = getDeviceMaxDefinitionSize(devId)
        RaltaraLogUtils.i(TAG, "checkDeviceMaxResolutionSupportFromSDK.maxSize=$maxSize")
        if (maxSize == null || maxSize.width == 0 || maxSize.height == 0) {
            return false
        }
        // The probe, and its upload, run before the whitelist check, so they happen even when the
        // whitelist later rejects the size.
        val support = checkSupportFromSDK(maxSize.width, maxSize.height)
        RaltaraLogUtils.i(TAG, "checkDeviceMaxResolutionSupportFromSDK.checkSupportFromSDK=$support")
        val listBean = cacheIesSupportList()
        RaltaraLogUtils.i(TAG, "checkDeviceMaxResolutionSupportFromSDK.listBean=$listBean")
        if (listBean == null) {
            return false
        }
        // 白名单判断
        val whiteList = listBean.whiteList ?: emptyList()
        RaltaraLogUtils.i(TAG, "checkDeviceMaxResolutionSupportFromSDK.whiteList=$whiteList")
        // Size equality compares width and height, so a max size of 1920x1080 matches only a
        // whitelist entry of exactly 1920x1080. A size not in the whitelist gives false whatever
        // the probe said.
        val whiteItem = whiteList.firstOrNull { it.size == maxSize }
        if (whiteItem == null) {
            RaltaraLogUtils.e(TAG, "checkDeviceMaxResolutionSupportFromSDK.whiteList none ${maxSize}")
            return false
        }
        val item = listBean.list.firstOrNull { it.size == maxSize }
        // Status 3 in the server list forces true even if the probe failed. Any other status, or
        // no entry, falls back to the probe result.
        if (item != null && item.status == 3) {
            return true
        }
        return support
    }

    /**
     * 根据手机型号请求接口判断是否支持
     */
    suspend fun checkDeviceMaxResolutionSupportFromServer(devId: String): Boolean {
        RaltaraLogUtils.i(TAG, "checkDeviceMaxResolutionSupportFromServer($devId)")
        val devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        if (devListApi == null) {
            RaltaraLogUtils.e(TAG, "checkDeviceMaxResolutionSupportFromServer.devListApi == null")
            return false
        }
        val listBean = cacheIesSupportList()
        RaltaraLogUtils.i(TAG, "checkDeviceMaxResolutionSupportFromServer.listBean=$listBean")
        // Unlike the SDK check, a missing server list allows the feature here, as does a missing
        // max size below.
        if (listBean == null) {
            return true
        }
        val deviceMaxSize = getDeviceMaxDefinitionSize(devId)
        RaltaraLogUtils.i(TAG, "checkDeviceMaxResolutionSupportFromServer.deviceMaxSize=$deviceMaxSize")
        // A max size of 0x0 is not rejected here; it simply has to match the whitelist.
        if (deviceMaxSize == null) {
            return true
        }
        // 白名单判断
        val whiteList = listBean.whiteList ?: emptyList()
        RaltaraLogUtils.i(TAG, "checkDeviceMaxResolutionSupportFromServer.whiteList=$whiteList")
        val whiteItem = whiteList.firstOrNull { it.size == deviceMaxSize }
        if (whiteItem == null) {
            RaltaraLogUtils.e(TAG, "checkDeviceMaxResolutionSupportFromServer.whiteList none ${deviceMaxSize}")
            return false
        }
        val list = listBean.list
        val item = list.firstOrNull { it.size == deviceMaxSize }
        // Only an explicit status 4 blocks. A missing entry gives null != 4, which is true, so a
        // whitelisted size without a list entry is allowed.
        return item?.status != 4
    }

    /**
     * 缓存支持大小列表
     */
    private suspend fun cacheIesSupportList(): IesSupportListBean? {
        val mgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
        RaltaraLogUtils.i(TAG, "cacheIesSupportList.mgrApi=$mgrApi")
        // Without the account component neither the cache nor the network is tried, and callers
        // treat null according to their own rules.
        if (mgrApi == null) {
            return null
        }
        val accountMgr = mgrApi.accountMgr
        val httpService = accountMgr.getHttpService()
        // Cached data wins, so a server-side change is seen only once this store no longer returns
        // a value.
        var listBean = MonitorSPUtils.instance.getCacheIesSupportList()
        RaltaraLogUtils.i(TAG, "cacheIesSupportList.cacheBean=$listBean")
        if (listBean == null) {
            val result = httpService
                .iesSupportList(getPhoneModelInfo())
                .flow2Bean(object : TypeToken<IesSupportListBeanResp>() {})
            RaltaraLogUtils.i(TAG, "cacheIesSupportList.action=$result")
            // Any non-Success action leaves listBean null. Nothing is cached then, and the next
            // call tries the network again.
            if (result is HttpAction.Success<IesSupportListBeanResp>) {
                val data = result.data
                RaltaraLogUtils.i(TAG, "cacheIesSupportList.resp=$data")
                listBean = data?.data
            }
        }
        RaltaraLogUtils.i(TAG, "cacheIesSupportList.listBean=$listBean")
        // This also runs on a cache hit, writing the same bean back.
        if (listBean != null) {
            MonitorSPUtils.instance.setCacheIesSupportList(listBean)
        }
        return listBean
    }

    /**
     * Walks model-info component, then read-only data, then devInfo; a null at any step returns
     * null. The result may still be 0x0, which callers check.
     */
    private fun getDeviceMinDefinitionSize(devId: String): Size? {
        RaltaraLogUtils.i(TAG, "getDeviceMinDefinitionSize($devId)")
        val modelInfoApi =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
        if (modelInfoApi == null) {
            RaltaraLogUtils.e(TAG, "getDeviceMinDefinitionSize modelInfoApi is null")
            return null
        }
        val readOnly = modelInfoApi.getDevReadOnly(devId)
        if (readOnly == null) {
            RaltaraLogUtils.e(TAG, "getDeviceMinDefinitionSize readOnly is null")
            return null
        }
        val devInfo = readOnly.devInfo
        if (devInfo == null) {
            RaltaraLogUtils.e(TAG, "getDeviceMinDefinitionSize devInfo is null")
            return null
        }
        val minDefinitionSize = devInfo.minDefinitionSize
        RaltaraLogUtils.i(TAG, "getDeviceMinDefinitionSize minDefinitionSize: $minDefinitionSize")
        return minDefinitionSize
    }

    /**
     * Same path as the min-size lookup, but returns maxDefinitionSize. It is public and is also
     * used by both max-resolution checks.
     */
    fun getDeviceMaxDefinitionSize(devId: String): Size? {
        RaltaraLogUtils.i(TAG, "getDeviceMaxDefinitionSize($devId)")
        val modelInfoApi =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
        if (modelInfoApi == null) {
            RaltaraLogUtils.e(TAG, "getDeviceMaxDefinitionSize modelInfoApi is null")
            return null
        }
        val readOnly = modelInfoApi.getDevReadOnly(devId)
        if (readOnly == null) {
            RaltaraLogUtils.e(TAG, "getDeviceMaxDefinitionSize readOnly is null")
            return null
        }
        val devInfo = readOnly.devInfo
        if (devInfo == null) {
            RaltaraLogUtils.e(TAG, "getDeviceMaxDefinitionSize devInfo is null")
            return null
        }
        val maxDefinitionSize = devInfo.maxDefinitionSize
        RaltaraLogUtils.i(TAG, "getDeviceMaxDefinitionSize maxDefinitionSize: $maxDefinitionSize")
        return maxDefinitionSize
    }

    /**
     * 获取手机的型号
     */
    fun getPhoneModelInfo(): String {
        // Brand and model joined by a dash, for example "BrandA-X1". This string is used both to
        // request the support list and in the probe report.
        return java.lang.String.format("%s-%s", DeviceUtils.getDeviceBrand(), DeviceUtils.getDeviceModel())
    }

    // 4G限速
    suspend fun isDeviceLimitRate(devId: String): Boolean {
        // True only when the stored 4G play state equals Prohibit and the stored opening time, in
        // seconds, is later than now. Both values become Durations so seconds and milliseconds
        // compare correctly. Example: a stored 1000 s against a current time of 999000 ms compares
        // 1000s > 999s, which gives true.
        RaltaraLogUtils.i(TAG, "isDeviceLimitRate($devId)")
        val fourGPlayState = MonitorSPUtils.instance.getFourGPlayState(devId)
        val timeSeconds = MonitorSPUtils.instance.getFourGOpeningTime(devId)
        RaltaraLogUtils.i(TAG, "isDeviceLimitRate.fourGPlayState=$fourGPlayState")
        RaltaraLogUtils.i(TAG, "isDeviceLimitRate.timeSeconds=$timeSeconds")
        if (fourGPlayState == FourGPlayState.Prohibit.state) {
            return timeSeconds.toDuration(DurationUnit.SECONDS) >
                System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS)
        }
        return false
    }

}
