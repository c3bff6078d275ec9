/*
 * Implements the app-shell API as a bridge between components. It maps route strings to activity
 * classes and starts web, download and main screens. It forwards UI requests to a process-wide
 * MainShellCallback held in the companion. Other calls go to SDK initialisers, ad and analytics
 * helpers, key-value storage, and components looked up through GwCompoMediator; a null lookup
 * turns into a no-op or a default value. The UI callback must be registered through
 * setApiImplInUIListener before tab, kick-off, permission and fragment requests have any effect.
 * Until then those calls do nothing, and permission queries return false.
 */
package com.landalia.api_impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.AdSdkInitor
import com.landalia.TSdkInitor
import com.landalia.GSdkInitor
import com.landalia.album.AlbumActivity
import com.landalia.api_operation.ad.sa.AdvSAEvent
import com.landalia.api_operation.coins.CoinsEntity
import com.landalia.api_operation.coins.ICoinsDialogApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.api_shell.api.IChoseDeviceHandler
import com.landalia.api_shell.constant.AppShellConstant
import com.landalia.base_appenv.AppEnv
import com.landalia.base_crash.CrashManager
import com.landalia.compo_api_account.api.login.LoginApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.database_shared.olddb.download_list.PlaybackDownload
import com.landalia.device_setting.MainControlActivity
import com.landalia.device_setting.ModifyNpcPasswordActivity
import com.landalia.device_setting.tdevice.IotVideoControlActivity
import com.landalia.impl_webview.ui.activity.WebViewActivity
import com.landalia.lib_ad.PrinodexAdMgr
import com.landalia.lib_base_architecture.view.PlaceHolderActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.monitor.multi_monitor.MultiViewActivity
import com.landalia.playback.cloud_smart_guard.PlayBackDownloadListActivity
import com.landalia.playback.cloud_smart_guard.PlaybackDownloadService
import com.landalia.playback.gdevice.PlayBackListActivity
import com.landalia.sharedevice.guest_list.ShareDeviceActivity
import com.landalia.smart_guard.KeyBoardFragment
import com.landalia.ui.MainActivity
import com.fenrano.api_splash.ISplashApi
import analytics.AdvSaUtil
import analytics.KeyValueShell
import analytics.MainShellCallback
import analytics.SaInitializer
import analytics.AppPrefs

class AppShellCompoImpl : IAppShellApi {

    companion object {
        private const val TAG = "AppShellCompoImpl"
        /**
         * Shared by every instance because it lives in the companion; a later set replaces the
         * earlier listener, and passing null detaches it.
         */
        private var apiImplInUIListener: MainShellCallback? = null

        fun setApiImplInUIListener(apiImplInUIListener: MainShellCallback?) {
            this.apiImplInUIListener = apiImplInUIListener
        }
    }

    override fun getActivityClass(targetUrl: String): Class<*> {
        // An unknown route string falls back to PlaceHolderActivity rather than failing, so
        // callers always get a class to start.
        return when (targetUrl) {
            "ACTIVITY_URL_SHARE_DEV" -> ShareDeviceActivity::class.java
            "ACTIVITY_URL_G_PLAY_BACK" -> PlayBackListActivity::class.java
            "ACTIVITY_URL_G_SETTING" -> MainControlActivity::class.java
            "ACTIVITY_URL_MULTI_MONITOR" -> MultiViewActivity::class.java
            "ACTIVITY_URL_IOT_SETTING" -> IotVideoControlActivity::class.java
            "ACTIVITY_URL_ALBUM" -> AlbumActivity::class.java
            "ACTIVITY_URL_MODIFY_NPC_PW" -> ModifyNpcPasswordActivity::class.java
            else -> PlaceHolderActivity::class.java
        }
    }

    override fun loadH5Page(loadUrl: String, fromPage: String) {
        RaltaraLogUtils.i(
            TAG,
            "loadH5Page: loadUrl = $loadUrl, fromPage = $fromPage"
        )
        // Uses the application context, unlike openWebPage, which takes the caller's context and
        // passes no fromPage.
        WebViewActivity.startWebViewActivity(
            AppEnv.APP,
            loadUrl,
            fromPage = fromPage
        )
    }

    override fun getKeyboardFragment(
        isOnlyOneDevice: Boolean,
        onDialogHandler: (IChoseDeviceHandler) -> Unit
    ): Fragment {
        // The handler runs synchronously on the new fragment, seen as its IChoseDeviceHandler,
        // before the fragment is returned, so callers can wire it up before attaching it.
        return KeyBoardFragment.newInstance(isOnlyOneDevice).apply {
            onDialogHandler(this)
        }
    }

    override fun setCrashUserId() {
        val loginApi = GwCompoMediator.getInstance().getCompoApi(LoginApi::class.java)
        // The user id is set only for a logged-in user; if AccountSPApi is not registered, null is
        // passed to CrashManager.
        if (loginApi != null && loginApi.isLogin() == true) {
            val appEnvApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
            CrashManager.setUserId(appEnvApi?.getUserId())
        }
    }

    override fun getLastCrashTime(): Long {
        // Yields 0 when the key-value service is unavailable or the key was never written;
        // saveLastCrashTime writes the same key.
        return KeyValueShell.getService()?.getLong(
            "key_value_last_crash_more_than_max_time",
            0L
        ) ?: 0L
    }

    // Stores the current time; the passed value is not used.
    override fun saveLastCrashTime(time: Long) {
        KeyValueShell.getService()
            ?.writeData("key_value_last_crash_more_than_max_time", System.currentTimeMillis())
    }

    override fun getUserMuteStatus(module: IAppShellApi.MuteModule): Boolean {
        return AppPrefs.INSTANCE.getUserMuteStatus(module.moduleName)
    }

    override fun setUserMuteStatus(module: IAppShellApi.MuteModule, isMute: Boolean) {
        AppPrefs.INSTANCE.setUserMuteStatus(module.moduleName, isMute)
    }

    override fun initPlayStatics() {
        AdSdkInitor.initPlayStatics()
    }

    override fun staticsPlayError(userInfo: String?, url: String?) {
        RaltaraLogUtils.i(TAG, "staticsPlayError: userInfo = $userInfo, url = $url")
        // Nothing is reported for a null or empty userInfo, though url may still be null.
        if (!userInfo.isNullOrEmpty()) {
            AdSdkInitor.reportPlayError(userInfo, url)
        }
    }

    override fun showMainTabMenu(show: Boolean) {
        apiImplInUIListener?.showMainTabMenu(show)
    }

    override fun onKickOff() {
        RaltaraLogUtils.i(TAG, "onKickOff")
        apiImplInUIListener?.onKickOff()
    }

    override fun onMount() {
        super<IAppShellApi>.onMount()
    }

    override fun onUnmount() {
        super<IAppShellApi>.onUnmount()
    }

    override fun getLastShowSmartGuardTime(): Long {
        // Returns 0 when the key-value service is unavailable.
        return KeyValueShell.getService()
            ?.getLong("MAIN_FRAGMENT_LAST_SHOW_TIME_INDEX_1") ?: 0L
    }

    override fun isLoadFinishedShell(): Boolean {
        val login =
            GwCompoMediator.getInstance().getCompoApi(LoginApi::class.java)?.isLogin() ?: false
        val isLogoResume =
            GwCompoMediator.getInstance()?.getCompoApi(ISplashApi::class.java)?.isLogoResume
                ?: false
        // True only when logged in and the splash logo is not resuming. A missing LoginApi counts
        // as logged out and a missing ISplashApi as not resuming, so being logged in with no
        // splash component gives true.
        return !isLogoResume && login
    }

    override fun registerGSDK() {
        GSdkInitor.getInstance().registerGSdk()
    }

    override fun unRegisterGSDK() {
        GSdkInitor.getInstance().unRegisterGSdk()
    }

    override fun registerTSDK() {
        TSdkInitor.TPlatformSdkHolder.getInstance().registerSdk()
    }

    override fun updateToken() {
        TSdkInitor.TPlatformSdkHolder.getInstance().updateToken()
    }

    override fun registerTPlatformWithApMode() {
        TSdkInitor.TPlatformSdkHolder.getInstance().registerWithApMode()
    }

    override fun initSensorSA() {
        SaInitializer.initAnalytics()
    }

    override fun thirdSdkInit(application: Application) {
        AdSdkInitor.initThirdSdk(application)
    }

    override fun initAdSdk() {
        AdSdkInitor.initAdSdk(AppEnv.APP)
    }

    override fun adSystemDetailTrack(adEventType: String, adShowType: Int, adUrl: String) {
        AdvSaUtil.logAdUrl(adEventType, adShowType, adUrl)
    }

    override fun adThirdDetailTrack(
        adEventType: String,
        isHotReboot: Boolean,
        adShowType: Int,
        adPlatform: String
    ) {
        AdvSaUtil.trackAdEvent(adEventType, isHotReboot, adShowType, adPlatform)
    }

    override fun requestLocationPermission() {
        apiImplInUIListener?.requestLocationPermission()
    }

    override fun isUserRefuseLocationPermission(): Boolean {
        // Returns false while no UI callback is registered.
        return apiImplInUIListener?.isUserRefuseLocationPermission() ?: false
    }

    override fun restartAppWhenSwitchMode() {
        apiImplInUIListener?.onRestartAppWhenSwitchMode()
    }

    override fun openWebPage(context: Context, pageUrl: String) {
        WebViewActivity.startWebViewActivity(
            context,
            pageUrl
        )
    }

    override fun refreshAdConfig() {
        PrinodexAdMgr.refreshAdConfig()
    }

    override fun clearAdConfig(clearAllAD: Boolean) {
        PrinodexAdMgr.clearAdConfig(0, clearAllAD)
    }

    override fun freeButtonTrack(event: Int) {
        val freeButtonEventEntity =
            AdvSAEvent.FreeButtonEvent.values().get(event)
        AdvSaUtil.trackFreeButtonEvent(freeButtonEventEntity)
    }

    override fun switchFragment(fragmentTag: AppShellConstant.MainFgTag) {
        apiImplInUIListener?.switchFragment(fragmentTag)
    }

    override fun onGHttpSessionError() {
        // A session error is handled like a kick-off, through the same UI callback but without the
        // log line.
        apiImplInUIListener?.onKickOff()
    }

    override fun onMallInfoQueryFinish(block: () -> Unit) {
        RaltaraLogUtils.i(TAG, "onMallInfoQueryFinish->$apiImplInUIListener")
        // With no UI callback registered, block is never passed on.
        apiImplInUIListener?.onMallInfoQueryFinish(block)
    }

    override fun sendDownloadBroadcast(
        activity: Activity,
        deviceId: String,
        downloadUrl: String,
        downloadTime: String
    ) {
        val appEnvApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
        val activeUser = appEnvApi?.getUserId() ?: ""
        val playbackDownloads = mutableListOf<PlaybackDownload>()
        val playbackDownload =
            PlaybackDownload().apply {
                this.activeUser = activeUser
                this.deviceId = deviceId
                this.downloadTime = downloadTime
                this.url = downloadUrl
                camId = 0
            }
        playbackDownloads.add(playbackDownload)
        // The task travels as a one-element list of type NEW_TASK, addressed by the action string
        // to this app's own receiver only.
        val intent = Intent("com.prinodex.DOWNLOAD_CLOUD_PLAYBACK_VIDEO_TASK").apply {
            setPackage(activity.packageName)
            putExtra("downloadType", "NEW_TASK")
            // The cast is needed because putExtra has no overload for a MutableList but accepts an
            // ArrayList as Serializable; mutableListOf yields an ArrayList on the JVM, so the cast
            // succeeds.
            putExtra(
                "playbackDownload",
                playbackDownloads as ArrayList<PlaybackDownload>?
            )
        }
        activity.sendBroadcast(intent)
    }

    override fun startDownloadService(activity: Activity) {
        activity.startService(Intent(activity, PlaybackDownloadService::class.java))
    }

    override fun startDownloadActivity() {
        val intent = Intent()
        intent.setClass(AppEnv.APP, PlayBackDownloadListActivity::class.java)
        // The flag is required because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppEnv.APP.startActivity(intent)
    }

    override fun startMainActivity(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        // Adding the flag lets any context, including a non-activity one, start MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun startActivity(context: Context, targetUrl: String, bundle: Bundle?) {
        // Only the password-change route is handled here, and any other targetUrl starts nothing;
        // without a bundle, the activity starts with no extras.
        if (targetUrl == "ACTIVITY_URL_MODIFY_NPC_PW") {
            val intent = Intent(context, ModifyNpcPasswordActivity::class.java)
            if (bundle != null) {
                intent.putExtra("contact", bundle.getSerializable("contact"))
                // getBoolean yields false when the bundle lacks isWeakPwd.
                intent.putExtra("isWeakPwd", bundle.getBoolean("isWeakPwd"))
            }
            context.startActivity(intent)
        }
    }

    // Shows the passed coin counts.
    override fun showCoinsDialog(
        context: Activity,
        gainedCoins: Int,
        totalCoins: Int,
        minRewardCoins: Int,
        maxRewardCoins: Int
    ) {
        val coinsApi = GwCompoMediator.getInstance().getCompoApi(ICoinsDialogApi::class.java)
        // Without a registered coins component no dialog is shown; each dialog that is shown gets
        // a new CoinsEventListener.
        if (coinsApi != null) {
            val coinsEntity =
                CoinsEntity(gainedCoins, totalCoins, minRewardCoins, maxRewardCoins)
            coinsApi.showCoinsDialog(context, coinsEntity, CoinsEventListener())
        }
    }
}
