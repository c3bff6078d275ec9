/*
 * Decides per device whether the AI super-resolution feature can be clicked or shown, and prepares
 * the VideoSR SDK for it. Preparation copies a bundled 7z archive into private storage, extracts
 * it, finds an .enc model file and a thirdparty directory, and passes their paths to VideoSR.
 * Entitlement answers come from the device record in the device-list component, compared against
 * the current clock. Other methods cache alarm images, make super-resolution image copies, report
 * free-trial use and slow runs over the account HTTP service, and open pay pages or toasts.
 * Several suspend methods wait on a Channel that a callback fills, and a Mutex serializes
 * model-file preparation.
 */
package com.landalia.impl_monitor.ai_model

import android.content.Context
import android.util.Log
import android.util.Size
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.gw.player.kits.VideoSR
import com.gw.player.record.ScreenCaptureConfig
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_debug.api.IToastApi
import com.landalia.api_debug.toast.entities.Benefit
import com.landalia.api_debug.web_url.InterestHomeType
import com.landalia.api_debug.web_url.PayInterestType
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.api.AIEntitlementInfo
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.api_monitor.entity.ToastAIOpenResult
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.base_utils.device.DeviceUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_utils.image.SaveImageToLocalUtils
import com.landalia.impl_monitor.R as R_2
import com.fenrevo.iotvideo.accountmgr.AccountMgr
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.sf.sevenzipjbinding.ArchiveFormat
import net.sf.sevenzipjbinding.SevenZip
import net.sf.sevenzipjbinding.impl.RandomAccessFileInStream

@Keep
class AIDefinitionApiImpl : IAIDefinitionApi, IBaseCompoApi {

    companion object {
        private val TAG = "AIDefinitionApiImpl"

        private val PRIVATE_AI_DIR_NAME = "AI_DEFINITION"
        /**
         * Only the name without its extension is used as the extraction directory name, so
         * "aisr_android_v1_18_8.7z" extracts under a directory named "aisr_android_v1_18_8".
         */
        private val AI_ASSETS_NAME = "aisr_android_v1_18_8.7z"
        private val MODEL_DIR_NAME = "model"
        private val THIRD_PART_DIR_NAME = "thirdparty"
        private val SR_IMAGE_DIR_NAME = "SR_IMAGE_DIR"

        /**
         * These two values go unchanged to VideoSR.setSRStatConfig on every successful initSRSdk
         * call, and their meaning is defined by that SDK.
         */
        private val DEFAULT_SR_STAT_SECONDS = 5
        private val DEFAULT_SR_SLOW_RATIO = 0.8
        /**
         * The scope lives in the companion, so all instances share it, and each launch here
         * switches to Dispatchers.IO.
         */
        private val mainScope by lazy { MainScope() }
    }

    /**
     * These fields cache the paths found by the last successful loadModelFileInfo. They are
     * written only while modelFileMutex is held and are reused on the fast path only if both still
     * exist on disk.
     */
    private var modelFile: File? = null
    private var thirdPartDir: File? = null
    private val modelFileMutex = Mutex()

    override fun onMount() {
        super<IBaseCompoApi>.onMount()
    }

    override fun onUnmount() {
        super<IBaseCompoApi>.onUnmount()
    }

    // Device display limit
    override suspend fun clickable(devId: String): Boolean {
        // A device that is not rate-limited is clickable without consulting the SDK resolution
        // check.
        if (!AIDefinitionConditions.isDeviceLimitRate(devId)) {
            return true
        }
        return AIDefinitionConditions.checkDeviceMinResolutionSupportFromSDK(devId)
    }

    /**
     * Holds displayable results keyed by devId. Only displayable writes to it, and
     * displayableSyncCache reads it without suspending.
     */
    private val displayableResultCache = ConcurrentHashMap<String, Boolean>()
    /**
     * Serializes the background refreshes launched by displayableSyncCache, so repeated cache
     * misses queue up instead of initializing the SDK concurrently.
     */
    private val displayableSyncCacheMutex = Mutex()
    /**
     * On a cache hit it returns the stored value and launches nothing. On a miss it computes a
     * provisional answer from the locally stored support list and starts displayable in the
     * background, so later calls get the full result.
     */
    override fun displayableSyncCache(devId: String): Boolean {
        RaltaraLogUtils.i(TAG, "displayableSyncCache($devId)")
        // Function whether data content is shown. Returns true if display data content; otherwise
        // returns false;
        // - Check if device resolution is supported
        // - Check if data plan is supported
        var result = displayableResultCache[devId]
        if (result == null) {
            val iesSupportList = MonitorSPUtils.instance.getCacheIesSupportList()
            val maxResolution: Size? = AIDefinitionConditions.getDeviceMaxDefinitionSize(devId)
            if (iesSupportList != null && maxResolution != null) {
                // Size equality compares width and height. For example, a device whose maximum is
                // 1920x1080 matches only the list entry with that exact size.
                val deviceQuality = iesSupportList.list.find {
                    it.size == maxResolution
                }?.status
                // Only statuses 1 and 3 count as supported. For example, a matching entry with
                // status 2 leaves result null, and the call returns false.
                if (deviceQuality == 3 || deviceQuality == 1) {
                    result = true
                }
            }
            // This launch is not awaited, so this call's answer comes from the provisional path
            // above, even if the background check later caches a different value.
            mainScope.launch(Dispatchers.IO) {
                displayableSyncCacheMutex.withLock {
                    displayable(devId)
                }
            }
        }
        // The result is false when the list or size is missing, when no entry matches, or when the
        // status is neither 1 nor 3.
        return result ?: false
    }

    // Check package subscription status for current device
    override suspend fun hasEntitlement(devId: String): Boolean {
        // check is dev's package is subscribed
        RaltaraLogUtils.i(TAG, "hasEntitlement")
        // The rule that combines subscription and free-trial counts is inside
        // AIEntitlementInfo.hasEntitlement.
        val aiEntitlementInfo: AIEntitlementInfo = getAIEntitlementInfo(devId)
        return aiEntitlementInfo.hasEntitlement()
    }

    // Check whether the device's package is subscribed
    override suspend fun isPlanSubscribed(devId: String): Boolean {
        RaltaraLogUtils.i(TAG, "isPlanSubscribed")
        val aiEntitlementInfo: AIEntitlementInfo = getAIEntitlementInfo(devId)
        // Only the subscription flag is used here, so free-trial counts do not affect this answer.
        return aiEntitlementInfo.hasSubscribed
    }

    /**
     * The SDK must load first. All three checks then run, even if an earlier one is false, and
     * their conjunction is stored in displayableResultCache.
     */
    override suspend fun displayable(devId: String): Boolean {
        RaltaraLogUtils.i(TAG, "displayable")
        // - Check if SDK is loaded
        val sdkManager = initSRSdk()
        RaltaraLogUtils.i(TAG, "displayable.initSuccess: $sdkManager")
        // If the SDK fails to load, the method returns false without caching, so the next call
        // retries preparation.
        if (!sdkManager) {
            return false
        }
        // - Check if device resolution is supported
        val supportFromServer: Boolean = AIDefinitionConditions.checkDeviceMaxResolutionSupportFromServer(devId)
        RaltaraLogUtils.i(TAG, "displayable.supportFromServer: $supportFromServer")
        // - Check if data plan is supported
        val hasEntitlement: Boolean = isPlanPublished(devId)
        RaltaraLogUtils.i(TAG, "displayable.isPlanPublished: $hasEntitlement")
        val supportFromSDK: Boolean = AIDefinitionConditions.checkDeviceMaxResolutionSupportFromSDK(devId)
        RaltaraLogUtils.i(TAG, "displayable.supportFromSDK: $supportFromSDK")
        // For example, server true, published true and SDK false give false, and that value is
        // cached for the device.
        val result = supportFromServer && hasEntitlement && supportFromSDK
        displayableResultCache[devId] = result
        return result
    }

    // Check if the device's package is published
    override suspend fun isPlanPublished(devId: String): Boolean {
        RaltaraLogUtils.i(TAG, "isPlanPublished($devId)")
        val devApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        RaltaraLogUtils.i(TAG, "isPlanPublished.devApi=$devApi")
        // The answer is false when the device-list component is not registered or the device is
        // unknown. Otherwise it is the record's isIesSupport flag.
        devApi ?: return false
        val contact = devApi.getDevInfoWithDevId(devId)
        RaltaraLogUtils.i(TAG, "isPlanPublished.contact=$contact")
        contact ?: return false
        return contact.isIesSupport
    }

    /**
     * Preparation runs without being awaited and its result is ignored. If it fails, the cached
     * fields stay unset, and a later displayable call tries again.
     */
    override fun init(context: Context?) {
        mainScope.launch(Dispatchers.IO) {
            initSRSdk(context)
        }
    }

    /**
     * Opens the archive read-only and extracts every item, because null indices means all and
     * false turns off test mode. ArchiveExtractCallback writes the items under outputDir. Any
     * Exception becomes false, and the archive and file are closed on both paths.
     */
    private fun decompress(sevenZipFile: File, outputDir: File): Boolean {
        RaltaraLogUtils.i(TAG, "decompress: $sevenZipFile -> $outputDir")
        Log.i(TAG, "decompress: $sevenZipFile -> $outputDir")
        return try {
            RandomAccessFile(sevenZipFile, "r").use { randomAccessFile ->
                val inArchive = SevenZip.openInArchive(
                    ArchiveFormat.SEVEN_ZIP, RandomAccessFileInStream(randomAccessFile)
                )
                try {
                    inArchive.extract(null, false, ArchiveExtractCallback(inArchive, outputDir))
                } finally {
                    inArchive.close()
                }
            }
            RaltaraLogUtils.e(TAG, "decompress Success")
            Log.e(TAG, "decompress Success")
            true
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "decompress error: ${e.message}")
            Log.e(TAG, "decompress error: ${e.message}")
            false
        }
    }

    /**
     * Returns false only when model files cannot be prepared. Every successful call initializes
     * the SDK and reapplies the stat config again.
     */
    private suspend fun initSRSdk(ctx: Context? = null): Boolean {
        val modelFileInfo = loadModelFileInfo(ctx) ?: return false
        val (modelFile, thirdPartDir) = modelFileInfo
        val compoApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
        // An empty access id is passed when the account component or the active account is
        // missing.
        val iotVideoAccessId = compoApi?.getActiveAccountInfo()?.iotVideoAccessId ?: ""
        VideoSR.initSRSDK(
            modelFile.absolutePath, thirdPartDir.absolutePath, iotVideoAccessId
        )
        VideoSR.setSRStatConfig(DEFAULT_SR_STAT_SECONDS, DEFAULT_SR_SLOW_RATIO)
        return true
    }

    private suspend fun loadModelFileInfo(ctx: Context? = null): ModelFileInfo? {
        // A null context falls back to the application context.
        val context = ctx ?: AppEnv.APP
        modelFileMutex.withLock {
            val seven = SevenZip.getSevenZipVersion()
            RaltaraLogUtils.i(TAG, "SevenZip.version=${seven.version}")
            Log.i(TAG, "SevenZip.version=${seven.version}")
            val privateAiDir = File(context.filesDir, PRIVATE_AI_DIR_NAME)
            if (!privateAiDir.exists()) {
                RaltaraLogUtils.i(TAG, "initWithScope. privateAiDir not exists, create it")
                privateAiDir.mkdirs()
            }
            RaltaraLogUtils.i(TAG, "initWithScope. privateAiDir: ${privateAiDir.absolutePath}")
            val assetFileName = File(AI_ASSETS_NAME).nameWithoutExtension
            val assetsFileDir = File(privateAiDir, assetFileName)
            if (assetsFileDir.exists().not()) {
                RaltaraLogUtils.i(TAG, "initWithScope. assetsFileDir not exists, create it")
                assetsFileDir.mkdirs()
            }
            RaltaraLogUtils.i(TAG, "initWithScope. assetsFileDir: ${assetsFileDir.absolutePath}")
            // This is the fast path. If either cached path has been deleted from disk, the method
            // falls through and checks the archive and extraction again.
            if (this.modelFile != null && this.modelFile!!.exists() && thirdPartDir != null && thirdPartDir!!.exists()) {
                RaltaraLogUtils.i(TAG, "initWithScope. modelFile and thirdPartDir exist, return true")
                return ModelFileInfo(this.modelFile!!, thirdPartDir!!)
            }
            // Check if AI module needs decompression
            val assetsFile =
                File(assetsFileDir, AI_ASSETS_NAME)
            RaltaraLogUtils.i(
                TAG,
                "initWithScope.assetsFile.exist: ${assetsFile.exists()} path: ${assetsFile.absolutePath}"
            )
            // The archive is copied only when it is absent, so an earlier copy is reused across
            // calls.
            if (!assetsFile.exists()) {
                RaltaraLogUtils.i(TAG, "initWithScope. assetsFile not exists, copy it")
                withContext(Dispatchers.IO) {
                    context.copyModelAsset(assetsFile)
                }
                RaltaraLogUtils.i(TAG, "initWithScope. assetsFile copy success")
            }
            // If the directory cannot be listed, listFiles returns null and extraction is skipped.
            // Extraction runs only when no subdirectory exists yet. A partial extraction that left
            // any directory is therefore not repeated here; instead it is caught by the existence
            // check below.
            val subDir = assetsFileDir.listFiles()
            subDir?.let {
                if (it.none { file -> file.isDirectory }) {
                    RaltaraLogUtils.i(TAG, "initWithScope. assetsFileDir no subDir, decompress it")
                    withContext(Dispatchers.IO) {
                        // The boolean result is only logged. Success is judged afterwards by
                        // looking for the extracted model and thirdparty entries.
                        val decompressResult = this@AIDefinitionApiImpl.decompress(
                            assetsFile, assetsFileDir
                        )
                        RaltaraLogUtils.i(TAG, "decompressResult: $decompressResult")
                    }
                }
            }
            RaltaraLogUtils.i(TAG, "initWithScope. assetsFileDir: ${assetsFileDir.absolutePath}")
            RaltaraLogUtils.i(
                TAG,
                "initWithScope.modelFile.exist: ${this.modelFile?.exists()} path: ${this.modelFile?.absolutePath}"
            )
            // Check if thirdparty and model directories exist, if not exit and return null
            val modelDir = File(assetsFileDir, MODEL_DIR_NAME)
            // Get file ending with .enc in modelDir
            val modelFile = modelDir.listFiles()?.find { it.extension == "enc" }
            val thirdPartDir = File(assetsFileDir, THIRD_PART_DIR_NAME)
            RaltaraLogUtils.i(
                TAG,
                "initWithScope.modelDir.exists: ${modelDir.exists()} path: ${modelDir.absolutePath}"
            )
            RaltaraLogUtils.i(
                TAG,
                "initWithScope.modelFile.exist: ${modelFile?.exists()} path: ${modelFile?.absolutePath}"
            )
            RaltaraLogUtils.i(
                TAG,
                "initWithScope.thirdPartDir.exists: ${thirdPartDir.exists()} path: ${thirdPartDir.absolutePath}"
            )
            // If validation fails, the whole extraction directory is deleted, including the copied
            // archive, so the next call copies and extracts from scratch.
            if (modelFile == null || !modelFile.exists() || !thirdPartDir.exists()) {
                RaltaraLogUtils.i(TAG, "initWithScope. modelFile: ${modelFile?.absolutePath}")
                RaltaraLogUtils.i(TAG, "initWithScope. thirdPartDir: ${thirdPartDir.absolutePath}")
                assetsFileDir.deleteRecursively()
                return null
            }
            // The paths are cached only after both have been validated.
            this.modelFile = modelFile
            this.thirdPartDir = thirdPartDir
            RaltaraLogUtils.i(TAG, "initWithScope. SDK init success")
            RaltaraLogUtils.i(TAG, "initWithScope.modelFile: ${modelFile.absolutePath}")
            RaltaraLogUtils.i(TAG, "initWithScope.thirdPartDir: ${thirdPartDir.absolutePath}")
            return ModelFileInfo(modelFile, thirdPartDir)
        }
    }

    override suspend fun reportEnableAIDefinitionSuccess(devId: String) {
        // A free use is reported only when the device has no active subscription.
        if (isPlanSubscribed(devId).not()) {
            reportUseFree(devId)
        }
    }

    // Report the use of a free trial for the device
    override suspend fun reportUseFree(devId: String) {
        // A devId that does not parse as a Long returns silently, because the trial request takes
        // a numeric id.
        val longValue = devId.toLongOrNull() ?: return
        val accountMgrApi =
            GwCompoMediator.getInstance().getCompoApi(com.landalia.compo_api_account.api.AccountMgrApi::class.java)
                ?: return
        val accountMgr = accountMgrApi.accountMgr ?: return
        // receive runs after collect finishes. With capacity 1, the first emission is kept and
        // later trySend calls fail. A null emission counts as the trial not being granted.
        val trialResult = Channel<Boolean>(1)
        accountMgr.getHttpService().iesTrial(longValue).collect {
            RaltaraLogUtils.i(TAG, "iesTrial.collect($it)")
            trialResult.trySend(it != null)
        }
        if (!trialResult.receive()) {
            return
        }

        // After a granted trial, the method refreshes the device record and waits for the
        // updateCurDevInfo callback, so it does not return until that callback has run.
        Channel<Boolean>(1).run {
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.updateCurDevInfo(devId) {
                trySendBlocking(false)
            }
            receive()
        }
    }

    // Return the cached event image, downloading it first if absent
    override suspend fun downloadEventImageIfCache(imgUrl: String, alarmId: String): File? {
        val context = AppEnv.APP
        val alarmImageDir = File(context.filesDir, "ALARM_IMAGES")
        if (!alarmImageDir.exists()) {
            alarmImageDir.mkdirs()
        }
        val alarmImageFile = File(alarmImageDir, "$alarmId.jpg")
        if (alarmImageFile.exists() && alarmImageFile.isFile) {
            RaltaraLogUtils.i(
                TAG, "downloadEventImageIfCache.fileExists ${alarmImageFile.absolutePath}"
            )
            return alarmImageFile
        }
        // DownloadEventImageCallback delivers the outcome through this channel. Unlimited capacity
        // means the callback's sends never block.
        val result = Channel<Boolean>(Channel.UNLIMITED)
        SaveImageToLocalUtils().downLoadIv(
            context, imgUrl, alarmImageFile.absolutePath, DownloadEventImageCallback(result)
        )
        val downloaded = result.receive()
        if (downloaded != true) {
            RaltaraLogUtils.e(TAG, "downloadEventImageIfCache.result != true")
            return null
        }
        // Even after a reported success, the file is checked again and null is returned if it is
        // not a regular file.
        return if (alarmImageFile.exists() && alarmImageFile.isFile) {
            RaltaraLogUtils.i(
                TAG, "downloadEventImageIfCache.fileExists ${alarmImageFile.absolutePath}"
            )
            alarmImageFile
        } else {
            null
        }
    }

    // Generate a super-resolution copy of the image, reusing an existing one
    override suspend fun imageAIDefinition(input: File): File? {
        RaltaraLogUtils.i(TAG, "imageAIDefinition:$input")
        val context: Context = AppEnv.APP ?: return null
        val srImageDir = File(context.filesDir, SR_IMAGE_DIR_NAME)
        if (!srImageDir.exists()) {
            srImageDir.mkdirs()
        }
        if (!input.exists()) {
            RaltaraLogUtils.e(TAG, "imageAIDefinition.originalFile.exists() = false")
            return null
        }
        val srImageFile = File(srImageDir, "${input.nameWithoutExtension}_SR.png")
        if (srImageFile.exists() && srImageFile.isFile) {
            return srImageFile
        }
        val config = ScreenCaptureConfig(srImageFile.absolutePath)
        val result = Channel<File?>(1)
        // ImageAIDefinitionListener sends the finished file or null into the channel, and this
        // call suspends until that happens.
        VideoSR.makeSRImage(input.absolutePath, config, ImageAIDefinitionListener(srImageFile, result))
        return result.receive()
    }

    /**
     * The method returns the default of not subscribed with zero free counts when the device-list
     * component or the device is missing. Free counts are copied from the device record as they
     * are.
     */
    override suspend fun getAIEntitlementInfo(devId: String): AIEntitlementInfo {
        RaltaraLogUtils.i(TAG, "getAIEntitlementInfo")
        val AI_ENTITLEMENT_INFO_DEF = AIEntitlementInfo(false, 0, 0)
        val devApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        RaltaraLogUtils.i(TAG, "getAIEntitlementInfo.devApi=$devApi")
        devApi ?: return AI_ENTITLEMENT_INFO_DEF
        val contact = devApi.getDevInfoWithDevId(devId)
        RaltaraLogUtils.i(TAG, "getAIEntitlementInfo.contact=$contact")
        contact ?: return AI_ENTITLEMENT_INFO_DEF
        val curStampMillis = System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS)
        val endStampSeconds = contact.iesEndTime.toDuration(DurationUnit.SECONDS)
        // Both times are converted to Duration, so seconds and milliseconds compare correctly. For
        // example, iesEndTime 100 against a clock of 99000 ms compares 100 s with 99 s, which
        // counts as subscribed if iesStatus is 2.
        val hasSubscribed = contact.iesStatus == 2 && endStampSeconds > curStampMillis
        return AIEntitlementInfo(
            hasSubscribed,
            contact.iesTotalFreeTimes,
            contact.iesLeftFreeTimes
        )
    }

    override fun toastAIResult(result: ToastAIOpenResult) {
        RaltaraLogUtils.i(TAG, "toastAIResult($result)")
        // Success shows the benefit toast. Fail shows a string resource through the same toast
        // component, and nothing is shown if that component is not registered.
        when (result) {
            ToastAIOpenResult.Success -> {
                val compoApi =
                    GwCompoMediator.getInstance().getCompoApi(IToastApi::class.java)
                compoApi?.show(Benefit.AI.Success)
            }

            is ToastAIOpenResult.Fail -> {
                val context = result.context ?: AppEnv.APP
                val compoApi =
                    GwCompoMediator.getInstance().getCompoApi(IToastApi::class.java)
                compoApi?.show(R_2.string.other_was_checking)
            }
        }
    }

    /**
     * The result is an empty string when the debug component or its web server URL is unavailable.
     * The same rule applies to the home URL below.
     */
    override fun getAIPrivilegeUrl(): String {
        return GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.getPayInterestsUrl(
            PayInterestType.AI_DEFINITION
        ).orEmpty()
    }

    override fun getAIDefinitionHomeUrl(): String {
        return GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.getPayInterestsHomeUrl(
            InterestHomeType.AI_DEFINITION
        ).orEmpty()
    }

    /**
     * The dialog opens only when the resumed activity is a FragmentActivity. Otherwise the call
     * does nothing, and the URL may be empty.
     */
    override fun gotoOpenPrivilege(devId: String) {
        RaltaraLogUtils.i(TAG, "gotoOpenPrivilege")
        val compoApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
        val aiDefinitionDialogUrl = compoApi?.webServerUrl?.aiDefinitionDialogUrl.orEmpty()
        var activity = ActivityLifecycleManager.getResumeActivity()
        if (activity is FragmentActivity) {
            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                ?.showFullScreenWebDialog(activity, aiDefinitionDialogUrl, devId)
        }
    }

    /**
     * A report is sent at most once per stored flag keyed by SDK version, devId, width and height.
     * The block key has the form "<brand>_<model>", and cost is passed as an Int.
     */
    override fun reportAIDefinitionSlow(devId: String, size: Size, cost: Long) {
        RaltaraLogUtils.i(TAG, "reportAIDefinitionSlow($devId,$size,$cost)")
        val phoneBrand = DeviceUtils.getDeviceBrand()
        RaltaraLogUtils.i(TAG, "reportAIDefinitionSlow.phoneBrand=$phoneBrand")
        val phoneModel = DeviceUtils.getDeviceModel()
        RaltaraLogUtils.i(TAG, "reportAIDefinitionSlow.phoneModel=$phoneModel")
        val sdkVersion = VideoSR.getSRVersion()
        RaltaraLogUtils.i(TAG, "reportAIDefinitionSlow.sdkVersion=$sdkVersion")
        val iesSupportBlock: String =
            String.format("%s_%s", phoneBrand, phoneModel)
        val hasReportAIDefinitionSlow =
            MonitorSPUtils.instance.hasReportAIDefinitionSlow(sdkVersion, devId, size.width, size.height)
        RaltaraLogUtils.i(TAG, "reportAIDefinitionSlow.hasReport=$hasReportAIDefinitionSlow")
        if (hasReportAIDefinitionSlow) {
            return
        }
        val accountMgr: AccountMgr =
            GwCompoMediator.getInstance()
                .getCompoApi(com.landalia.compo_api_account.api.AccountMgrApi::class.java)?.accountMgr
                ?: return
        val httpService = accountMgr.httpService
        // The listener receives the same sdkVersion, devId and size that formed the has-reported
        // key, and nothing is sent when the account manager is missing.
        httpService.iesSupportBlockReport(
            iesSupportBlock, size.width,
            size.height, cost.toInt(), ReportAIDefinitionSlowListener(
                sdkVersion, devId, size
            )
        )
    }

}
