/*
 * Registers the signed-in account with the P2P video SDK, tears that registration down, and does
 * the one-time SDK setup at app start. initSdk is expected to run before registerGSdk.
 * registerGSdk reads the active account and checks its numeric fields, throttles repeat calls,
 * then on an IO coroutine drops any earlier session, builds the init and software parameters and
 * registers. On success it attaches the holder's event listeners and the special listener, then
 * stamps lastRegisterTime. The single instance from getInstance holds lastRegisterTime and
 * registering, which together stop calls from overlapping or repeating too quickly.
 */
package com.landalia

import android.app.Application
import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.api.IDebugApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_gw_utils.version.VersionUtils
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.g_saas.event.GSpecialEventManager
import com.landalia.g_saas.event.GwEventListenerHolder
import com.landalia.impl_backstage_task.g_event.mmkv.MessageSPUtils
import com.landalia.impl_backstage_task.kits.SettingCallbackImpl
import com.landalia.kits.P2PListener
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.p2p.GwVideoSdk
import com.landalia.p2p.entity.P2PInitParam
import com.landalia.p2p.entity.SoftwareInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import privacy.PrivacyPolicyUrls
import sdkcore.CompanionHolder

class GSdkInitor {

    /**
     * Time of the last successful registration in ms. A value of 0 means there is none, so the
     * one-second throttle in registerGSdk is open. It is Volatile because the IO coroutine writes
     * it while callers on other threads read it.
     */
    @Volatile
    private var lastRegisterTime = 0L

    /**
     * Set while a background registration is running, so a second call cannot start another.
     */
    private val registering = AtomicBoolean(false)

    fun registerGSdk() {

        val mAccountApi =
            GwCompoMediator.getInstance().getCompoApi<AccountSPApi>(AccountSPApi::class.java)
        val activeUser = mAccountApi?.getActiveAccountInfo()

        RaltaraLogUtils.i(TAG, "activeUser:$activeUser")

        // Every id and code must pass isNumberEX before the strToInt conversions below. A missing
        // account or any non-numeric field skips registration without logging an error.
        if (activeUser == null || !GwStringUtils.isNumberEX(activeUser.three_number) || !GwStringUtils.isNumberEX(
                activeUser.sessionId
            ) || !GwStringUtils.isNumberEX(activeUser.SessionId2)
            || !GwStringUtils.isNumberEX(activeUser.rCode1) || !GwStringUtils.isNumberEX(activeUser.rCode2)
        ) {
            return
        }

        val userId = activeUser.three_number
        val sessionId1 = strToInt(activeUser.sessionId)
        val sessionId2 = strToInt(activeUser.SessionId2)
        val code1 = strToInt(activeUser.rCode1)
        val code2 = strToInt(activeUser.rCode2)

        // Refuses a call within 1000 ms of the last success, or while the link already reports
        // online. For example, a success at t=5000 blocks calls until t=6000. Failed attempts
        // never set the time, so a retry after a failure is not throttled.
        if (System.currentTimeMillis() - lastRegisterTime < 1000L || GwVideoSdk.isP2PLinkOK()) {
            RaltaraLogUtils.e(
                TAG,
                "repeat register g sdk or p2p is onLine now:${GwVideoSdk.isP2PLinkOK()}"
            )
            return
        }
        RaltaraLogUtils.i(
            TAG,
            "registerNewGSdk userId:$userId; sessionId1:$sessionId1; sessionId2:$sessionId2; code1:$code1; code2:$code2; softwareVersion:${
                VersionUtils.syncGetIntVersion(AppEnv.VERSION_NAME)
            }"
        )

        // user ids with a leading zero carry the high bit
        val index = try {
            // For example, if strToInt turns "0123" into 123, OR-ing Integer.MIN_VALUE gives
            // -2147483525. Ids without a leading zero pass through unchanged.
            if (!userId.isNullOrEmpty() && userId.startsWith("0")) {
                strToInt(userId) or Integer.MIN_VALUE
            } else {
                strToInt(userId)
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "format user id exception:${e.message}")
            return
        }
        // The compare-and-set comes after every early return, so no path can leave the flag stuck
        // at true. invokeOnCompletion clears it whether the coroutine finishes normally or throws.
        if (!registering.compareAndSet(false, true)) {
            RaltaraLogUtils.e(TAG, "register g sdk already in progress")
            return
        }
        MainScope().launch(Dispatchers.IO) {
            // Drops any earlier session first so registerP2P starts from a clean state.
            GwVideoSdk.unRegisterP2P()

            val debugApi =
                GwCompoMediator.getInstance().getCompoApi<IDebugApi>(IDebugApi::class.java)

            // default P2P server list when no debug host is configured
            val host: String =
                debugApi?.hostUrl?.gP2PUrl ?: "|p2p1.relay.example|p2p3.relay-net.example|p2p2.relay.example|p2p4.relay-net.example|p2p5.relay.example|p2p6.relay.example|p2p7.relay.example|p2p8.relay.example|p2p9.relay.example|p2p10.relay.example"

            RaltaraLogUtils.i(TAG, "registerNewGSdk userIdValue:$index,p2p host:$host")

            val p2P = P2PInitParam.Builder()
                .setUserId(index)
                .setCustomerID(intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0))
                .setPassword(886976412)
                .setSessionId1(sessionId1)
                .setSessionId2(sessionId2)
                .setCode1(code1)
                .setCode2(code2)
                .setHostName(host.toByteArray())
                .build()

            val softwareVersion = VersionUtils.syncGetIntVersion(AppEnv.VERSION_NAME)
            // A missing or unparsable stored id falls back to 0 instead of aborting the
            // registration.
            val msgId: Long = try {
                MessageSPUtils.getInstance().getMessageCenterMsgID(userId).strToLong()
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "registerGSdk exception:${e.message}")
                0
            }

            val messageListId = if (!TextUtils.isEmpty(userId)) {
                MessageSPUtils.getInstance().getMsgID(userId)
            } else {
                0L
            }
            val mSoftInfo = SoftwareInfo.Builder().setSystemLanguage(
                LanguageUtils.getLanguageCode(
                    AppEnv.APP
                )
            )
                .setLastSystemNotifyMsgID(msgId)
                .setAuthManageMsgID(messageListId)
                .setSoftwareCfgInfo(byteArrayOf(0x00, 0x00, 0x00))
                .setSoftwareCfgInfoLen(0).setSoftwareCfgInfoActive(0.toByte())
                .setSoftVersion(softwareVersion)
                .build()
            val isRegisterSuccess = GwVideoSdk.registerP2P(p2P, mSoftInfo)
            // Listeners are attached only after a successful register, and lastRegisterTime moves
            // only here.
            if (isRegisterSuccess) {
                GwEventListenerHolder.getGwEventListenerSet().forEach {
                    GwVideoSdk.gwMessageApi().addEventListener(it)
                }
                GwVideoSdk.gwMessageApi().addEventListener(GSpecialEventManager.mSpecialListener)
                lastRegisterTime = System.currentTimeMillis()
            }
            RaltaraLogUtils.i(TAG, "registerP2P:$isRegisterSuccess")
        }.invokeOnCompletion { registering.set(false) }
    }

    fun unRegisterGSdk() {
        // Resetting the time lets the next registerGSdk pass the throttle at once. The unregister
        // itself runs later, on IO, so it may finish after this method returns.
        lastRegisterTime = 0L
        MainScope().launch(Dispatchers.IO) {
            GwVideoSdk.unRegisterP2P()
        }
    }

    fun initSdk(application: Application) {
        // When skipSdkInit is set, nothing here runs, including the callback and listener wiring.
        if (!CompanionHolder.skipSdkInit) {
            GwVideoSdk.init(application)
            val gP2pSaveInfoPath = StorageManager.getGP2pSaveInfoPath()
            GwVideoSdk.initP2PInfoSavePath(gP2pSaveInfoPath)
            CompanionHolder.setPrivacyPolicyUrls(PrivacyPolicyUrls.getUrls())
            CompanionHolder.getInstance().setSettingCallback(SettingCallbackImpl())
            CompanionHolder.getInstance().setP2PListener(P2PListener())
        }
    }

    companion object {
        private const val TAG = "GSdkInitor"

        /**
         * lazy uses synchronized initialization by default, so concurrent getInstance calls share
         * one instance.
         */
        private val instanceLazy = lazy { newInstance() }

        fun getInstance(): GSdkInitor {
            return instanceLazy.value
        }

        private fun newInstance(): GSdkInitor {
            return GSdkInitor()
        }
    }

}
