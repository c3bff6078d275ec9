/*
 * Sets up crash reporting, counts early crashes and stores the latest Bugly crash as a capped JSON
 * string. initCrash runs only when the document storage path is usable. It hands this object to
 * CrashManager as the app-info callback, whose overrides read their values from AppEnv. It then
 * registers two listeners: one reports any crash within 20 seconds of setup to the log-system API.
 * The other passes Bugly crash details to saveCrashInfo, which skips a crash judged the same as
 * the last stored one through isSameCrash and verifyCrash.
 */
package com.landalia.impl_backstage_task.crash

import channel.ChannelProvider
import android.app.Application
import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_backstage_task.entity.BuglyCrashLogEntity
import com.landalia.base_appenv.AppEnv
import com.landalia.base_crash.CrashManager
import com.landalia.base_crash.IAppInfoCallback
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.compo_api_log_system.api.ILogSystemApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_json_kit.GsonUtils

object CrashInitor : IAppInfoCallback {
    private const val TAG = "CrashInitor"

    const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"

    fun initCrash() {
        // When the path is unavailable, nothing is set up and no crash listener is registered.
        if (StorageManager.isDocPathAvailable()) {
            RaltaraLogUtils.i(TAG, "initCrash()")
            // Passing this object as the callback means the CrashManager gets app details from the
            // AppEnv overrides at the end of this object.
            CrashManager.init(
                StorageManager.LOG_PATH.CRASH,
                BUGLY_APP_ID,
                ChannelProvider.get().channel(),
                this
            )
            // 初始化后 20s 之内的 crash 记录崩溃次数
            val startTime = System.currentTimeMillis()
            CrashManager.addCrashListener {
                val currentTime = System.currentTimeMillis()
                val delta = currentTime - startTime
                RaltaraLogUtils.i(
                    TAG,
                    "onCrashStart xCrashInit startTime:$startTime currentTime:$currentTime delta:$delta"
                )
                // Example: a crash at 15,000 ms after setup is counted, but one at 20,000 ms or
                // later is not.
                if (delta < 20000) {
                    val iLogSystemApi =
                        GwCompoMediator.getInstance().getCompoApi(ILogSystemApi::class.java)
                    if (iLogSystemApi != null) {
                        iLogSystemApi.recordCrashTimes()
                    } else {
                        RaltaraLogUtils.i(TAG, "ILogSystemApi 为 空")
                    }
                }
            }
            // Every argument except crashType is asserted non-null before it reaches
            // saveCrashInfo.
            CrashManager.addBuglyCrashListener {
                    uuid, crashType, errorType, errorMessage, errorStack ->
                saveCrashInfo(
                    uuid!!, crashType, errorType!!,
                    errorMessage!!, errorStack!!
                )
            }
        }
    }

    private fun saveCrashInfo(
        uuid: String,
        crashType: Int,
        errorType: String,
        errorMessage: String,
        errorStack: String
    ) {
        val iBackstageTaskApi =
            GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
        // If either the API or the stored value is missing, this becomes empty, the duplicate
        // check is skipped and the crash is saved.
        val lastBuglyCrashInfo = iBackstageTaskApi?.getLastBuglyCrashInfo() ?: ""
        if (!TextUtils.isEmpty(lastBuglyCrashInfo) && isSameCrash(
                lastBuglyCrashInfo,
                crashType,
                errorStack
            )
        ) {
            // 相同 crash 不再记录
            return
        }
        val buglyCrashLogEntity = BuglyCrashLogEntity().apply {
            this.aUuid = uuid
            this.crashType = crashType
            this.errorType = errorType
            this.errorMsg = errorMessage
            this.errorStack = errorStack
        }
        var json = GsonUtils.entity2Json(buglyCrashLogEntity)
        // 不超过1K
        if (json.length > 1024) {
            json = json.substring(0, 1020)
            if (json.endsWith("\\")) {
                json = json.removeSuffix("\\")
            }
            if (!json.endsWith("\"}")) {
                json += "\"}"
            }
        }
        RaltaraLogUtils.i(TAG, "json:$json")

        val api =
            GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
        // If the API is missing, the crash is only logged and not stored.
        api?.saveBuglyCrashInfo(json)
    }

    /**
     * If the stored JSON cannot be parsed, or the crash types differ, the new crash is treated as
     * different.
     */
    private fun isSameCrash(crashInfo: String, crashType: Int, errorStack: String): Boolean {
        val buglyCrashLogEntity =
            GsonKit.jsonToEntity(crashInfo, BuglyCrashLogEntity::class.java)
        return if (buglyCrashLogEntity != null && crashType == buglyCrashLogEntity.crashType) {
            // 只有两个 crash 类型一致, 才去比较它们的 errorStack
            verifyCrash(crashType, errorStack, buglyCrashLogEntity.errorStack)
        } else {
            false
        }
    }

    /**
     * Only crashType 0 can count as a duplicate; any other type returns false and is always
     * stored.
     */
    private fun verifyCrash(crashType: Int, errorStack: String, saveStack: String): Boolean {
        val currentStackInfo = errorStack.split("\n")
        val saveStackInfo = saveStack.split("\n")
        return if (crashType == 0 && saveStackInfo.isNotEmpty() && currentStackInfo.isNotEmpty()) {
            // 按照栈的前两行来区分
            val saveStackCrashIndex = saveStackInfo[0]
            val currentStackCrashIndex = currentStackInfo[0]
            // Example: stacks "A\nB\nC" and "A\nB\nD" match on their first two lines and count as
            // the same crash. If either stack has one line, only the first lines are compared.
            if (saveStackInfo.size >= 2 && currentStackInfo.size >= 2) {
                val saveStackCrashIndex2 = saveStackInfo[1]
                val currentStackCrashIndex2 = currentStackInfo[1]
                saveStackCrashIndex == currentStackCrashIndex && saveStackCrashIndex2 == currentStackCrashIndex2
            } else saveStackCrashIndex == currentStackCrashIndex
        } else {
            false
        }
    }

    /**
     * These overrides give CrashManager the app identity and build details taken from AppEnv.
     */
    override fun appContext(): Application = AppEnv.APP

    override fun packageName(): String? = AppEnv.APPLICATION_ID

    override fun flavorName(): String? = AppEnv.FLAVOR_NAME

    override fun appBuildNum(): String? = AppEnv.BUILD_NUMBER

    override fun appJenkinsBuild(): Boolean? = AppEnv.IS_JENKINS_ENV

    override fun appVersionCode(): String? = AppEnv.VERSION_CODE.toString()

    override fun appSubVersion(): String? = AppEnv.SUB_VERSION

    override fun isRelease(): Boolean = AppEnv.IS_RELEASE_APK

    override fun appBuildType(): String = AppEnv.BUILD_TYPE

    override fun appBuildTime(): String? = AppEnv.BUILD_TIME

    override fun appVersionName(): String = AppEnv.MARKET_VERSION_NAME
}
