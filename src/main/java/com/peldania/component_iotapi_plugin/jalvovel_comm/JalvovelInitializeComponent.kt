/*
 * Bridges a host IoT framework's initialization and login callbacks into services obtained through
 * a Hilt entry point on the application. initialize does the synchronous setup. initializeAsync
 * stores the options, suspends until an agreement signal arrives, then configures hosts and starts
 * the SDK service. onChangePlatformConfig overrides the app name and cid. userLogin runs each
 * login or logout in turn under a mutex on a main-thread scope, keeping curUser as shared state,
 * logging out a previous account on a user switch, and then persisting the new user and
 * registering it with the SDK, account manager, push and config services.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import android.app.Application
import android.app.NotificationManager
import android.content.res.Configuration
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.gw.component_push.api.interfaces.IPushApi
import com.gw.cp_config.api.IAppConfigApi
import com.gw.cp_mine.api.kapi.ILocaleApi
import com.gw.gwiotapi.components.sub.IInitializeComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.InitOptions
import com.gw.gwiotapi.entities.PlatformConfig
import com.gw.gwiotapi.entities.User
import com.peldania.component_iotapi_plugin.BoolConstants
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit.PluginProviderEntryPoint
import com.peldania.component_iotapi_plugin.kits.PushNotifyConsumer
import com.peldania.cp_account.api.kapi.IAccountMgrApi
import com.peldania.cp_account.api.kapi.ILocalUserDataSource
import com.peldania.lib_iotvideo.IoTSdkInitMgr
import com.peldania.lib_room.user.UserInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_lifecycle.LifecycleInitializer
import com.jalvovel.component_iotapi_plugin_opt.api.AppConfig
import com.fenrevo.iotvideo.accountmgr.AccountMgr
import dagger.hilt.android.EntryPointAccessors
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object JalvovelInitializeComponent : IInitializeComponent {

    private const val TAG = "JalvovelInitializeCompone"

    /**
     * Assigned only by initializeAsync, so it stays null until that call has started.
     */
    var opts: InitOptions? = null
    /**
     * Last user applied by userLogin, or null after a logout; it is read and written only while
     * userInfoMutex is held.
     */
    private var curUser: User? = null
    var lastPlatformConfig: PlatformConfig? = null

    /**
     * MainScope runs on the main dispatcher with a SupervisorJob and is never cancelled here, so
     * work launched in it can outlive the userLogin call that started it.
     */
    private val scope by lazy {
        MainScope()
    }
    /**
     * Makes overlapping userLogin calls run their blocks one at a time; a coroutine's lock is not
     * reentrant, so nothing inside the block may take it again.
     */
    private val userInfoMutex = Mutex()


    override fun initialize(opts: InitOptions): GWResult<Unit> {
        RaltaraLogUtils.i(TAG, "initialize jalvovelKitVer\uff1a\$oem-release-01.09.05")
        RaltaraLogUtils.i(TAG, "initialize")

        val point = EntryPointAccessors.fromApplication(
            opts.app,
            PluginProviderEntryPoint::class.java
        )
        val jalvovelSdkService = point.sdkService()
        val appParamApi = point.appParamApi()
        jalvovelSdkService.initSync()
        LifecycleInitializer.init(opts.app, opts.mainActvityKlass as Class<out FragmentActivity>)

        appParamApi.appID = opts.appConfig.appId
        appParamApi.appToken = opts.appConfig.appToken
        // Fixed app name and cid that onChangePlatformConfig later overwrites from the platform
        // config.
        appParamApi.appName = "OemDemo"
        appParamApi.cid = "08.03"
        // 反馈信息收集邮箱
        appParamApi.feedbackEmail = opts.feedbackEmail

        Log.i(TAG, "initialize-end")
        RaltaraLogUtils.i(TAG, "initialize-end opts.appConfig=${opts.appConfig} opts.cid=${opts.versionCode} opts.versionName=${opts.versionName}")
        // Success is returned unconditionally; an exception from any call above propagates to the
        // caller instead.
        return GWResult.Success()
    }

    override suspend fun initializeAsync(opts: InitOptions): GWResult<Unit> {
        this.opts = opts
        RaltaraLogUtils.i(TAG, "initializeAsync-start")
        val point = EntryPointAccessors.fromApplication(opts.app, PluginProviderEntryPoint::class.java)
        val jalvovelSdkService = point.sdkService()
        val appParamApi = point.appParamApi()
        val localeApi = point.localApi()
        val websiteApi = point.websiteApi()
        val iotSdkMgr = point.iotSdkMgr()
        val gwiotOpt = point.pluginApi()
        // With unlimited capacity trySendBlocking never waits or fails for space, even if true is
        // observed several times; only one element is ever received and the rest are left unread.
        val channel = Channel<Unit>(Channel.UNLIMITED)
        // Only true sends a signal; false is ignored, so initializeAsync keeps waiting.
        val agreeObserver = Observer<Boolean> {
            Log.i(TAG, "isAgreeLiveData: $it")
            if (it){
                channel.trySendBlocking(Unit)
            }
        }
        // observeForever must be called on the main thread; the observer is removed once the
        // single receive below completes.
        withContext(Dispatchers.Main) {
            // With the flag set, the signal is sent at once and no observer is added; the later
            // removeObserver then simply finds nothing to remove.
            if (BoolConstants.enabledFlag){
                channel.trySendBlocking(Unit)
            } else {
                // observeForever delivers the current value immediately if one is set, so an
                // agreement that is already true unblocks the wait without a new change.
                gwiotOpt.isAgreeLiveData().observeForever(agreeObserver)
            }
        }
        // 等待本地协议确认
        try {
            // Suspends until the first signal; if the caller is cancelled first, receive throws
            // and the finally block still runs.
            channel.receive()
        } finally {
            // NonCancellable lets the removal run even inside a cancelled coroutine, and Main is
            // needed because LiveData observer calls must happen on the main thread.
            withContext(NonCancellable + Dispatchers.Main) {
                gwiotOpt.isAgreeLiveData().removeObserver(agreeObserver)
            }
        }

        RaltaraLogUtils.i(TAG, "initializeAsync opts.appConfig=${opts.appConfig} opts.versionCode=${opts.versionCode} opts.versionName=${opts.versionName}")
        websiteApi.setHostBaseUrl(opts.hostConfig.curHost.base)
        websiteApi.setPluginHost(opts.hostConfig.curHost.plugin)
        websiteApi.setH5Url(opts.hostConfig.curHost.h5)
        iotSdkMgr.setIotVideoUrl(opts.hostConfig.curHost.iot)
        // Replaces the shared AppConfig with this call's version name and code and an empty third
        // argument.
        AppConfig.instance = AppConfig(opts.versionName, opts.versionCode, "")
        // Started only after the hosts, IoT video URL and AppConfig above have been set.
        jalvovelSdkService.initService()

        RaltaraLogUtils.i(TAG, "initializeAsync-end")
        return GWResult.Success()
    }

    override fun onChangePlatformConfig(cfg: PlatformConfig): GWResult<Unit> {
        RaltaraLogUtils.i(TAG, "onChangePlatformConfig($cfg)")
        Log.i(TAG, "onChangePlatformConfig($cfg)")
        // Stored before the app check, so the config is kept even when Failure is returned.
        lastPlatformConfig = cfg
        val app = JalvovelIotApiInit.app
            ?: return GWResult.Failure("JalvovelIotApiInit.app is not inited")
        val appParamApi = EntryPointAccessors.fromApplication(
            app,
            PluginProviderEntryPoint::class.java
        ).appParamApi()
        appParamApi.appName = cfg.androidApiAppName
        appParamApi.cid = cfg.appVersionPrefix
        return GWResult.Success()
    }


    override suspend fun userLogin(user: User?): GWResult<Unit> {
        RaltaraLogUtils.i(TAG, "userLogin start")
        val app = JalvovelIotApiInit.app
        if (app == null) {
            RaltaraLogUtils.e(TAG, "userLogin failure:app cxt is null")
            return GWResult.Failure()
        }

        val point = EntryPointAccessors.fromApplication(app, PluginProviderEntryPoint::class.java)
        val localeApi = point.localApi()
        val userDataSource = point.localUserDataSource()
        val accountMgr = point.accountMgr()
        val iPushApi = point.iPushApi()
        val accountMgrApi = point.accountMgrApi()
        val appConfigApi = point.appConfigApi()
        val iotSdkInitMgr = point.iotSdkMgr()

        // The block runs in scope, not in the caller's job; join waits for it, but cancelling the
        // caller ends only the wait, not the launched block.
        val job = scope.launch {
            // 短时间内触发太多userLogin回调，防止其互相覆盖
            userInfoMutex.withLock {
                if (user != null) {
                    // Compared with equals; an equal user returns early and leaves the stored
                    // state unchanged.
                    if (curUser != user) {
                        // 如果accountMgr.accessId != user!!.accessId则表示切换了用户，需要销毁;
                        RaltaraLogUtils.i(TAG, "GWIoT.user changed,user=$user accountMgr.accessId=${accountMgr.accessId}")
                        // Example: accountMgr.accessId is "5" and the new user has "7", so the old
                        // account is logged out first; when accountMgr.accessId is "0" or already
                        // equals the new one, no logout happens.
                        if (user.accessId != accountMgr.accessId && ("0" != accountMgr.accessId)) {
                            logoutSuspend(false, accountMgrApi)
                            RaltaraLogUtils.i(TAG,"accountMgr logout success")
                        }
                    } else {
                        RaltaraLogUtils.w(TAG, "userLogin:repeat login with same user info")
                        // Leaves only the launched block, releasing the mutex; userLogin still
                        // adds the notification server and returns Success.
                        return@launch
                    }
                    // Set before updateUserInfo runs, so any later call with an equal user is
                    // treated as a repeat.
                    curUser = user
                    updateUserInfo(user, userDataSource, iotSdkInitMgr, accountMgr, localeApi, iPushApi, appConfigApi)
                } else {
                    RaltaraLogUtils.i(TAG, "userLogin:execute logout")
                    curUser = null
                    // Unlike the user-switch path, this logout is not awaited, and no
                    // notifications are cleared here.
                    accountMgrApi.logoutWithoutService()
                    RaltaraLogUtils.i(TAG,"userLogin:logout finish")
                }
            }
        }
        job.join()
        // Runs after every call, including logouts and repeated logins.
        iPushApi.addNotificationServer(PushNotifyConsumer)
        RaltaraLogUtils.i(TAG, "userLogin success, user:$user")
        return GWResult.Success()
    }



    private suspend fun updateUserInfo(
        user: User,
        userDataSource: ILocalUserDataSource,
        iotSdkInitMgr: IoTSdkInitMgr,
        accountMgr: AccountMgr,
        localeApi: ILocaleApi,
        iPushApi: IPushApi,
        appConfigApi: IAppConfigApi
    ) {
        // The two empty strings fill the constructor positions between avatarUrl and accessId.
        val userInfo = UserInfo(
            user.userId,    // uid,long
            user.terminalId,    // terminalID,string
            user.email,
            user.mobile,
            user.mobileArea,
            user.nick,
            user.avatarUrl,
            "",
            "",
            user.accessId,
            user.accessToken,
            user.expireTime,    // _expireTime
            user.firstLogin,
            user.hasBindAccount,
            user.showId,// _showId
            user.area,// _area
            user.regRegion
        )
        // 使用 Room 更新当前用户
        userDataSource.updateAccount(userInfo)
        iotSdkInitMgr.registerSdk(user.accessId, user.accessToken)
        // The plugin is registered with the SDK, as the user-info observer does for a new account
        // (that observer sees this accessId already set and skips it).
        JalvovelIotApiInit.app?.let {
            EntryPointAccessors.fromApplication(it, PluginProviderEntryPoint::class.java).pluginManager()
                .register(it.applicationContext as Application)
        }
        RaltaraLogUtils.i(TAG, "setAccessInfo(user=$user)")
        // Access id and token go to the account manager after the SDK and the plugin have been
        // registered with them.
        accountMgr.setAccessInfo(user.accessId, user.accessToken)
        accountMgr.setRegRegion(user.regRegion)
        accountMgr.setUserArea(user.area)
        // Region comes from the locale service's current country, not from the user object.
        accountMgr.setRegion(localeApi.getCurrentCountry())

        RaltaraLogUtils.i(TAG, "GWIoT.user.observeForever.initPushServer")
        // 初始化推送服务
        scope.launch(Dispatchers.IO) {
            iPushApi.initPushServer()
        }
        scope.launch(Dispatchers.IO) {
            appConfigApi.updateConfigSync()
        }
    }



    /**
     * Turns the callback-based logout into a suspend call that always resumes with true once the
     * callback fires.
     */
    private suspend fun logoutSuspend(restart: Boolean, accountMgrApi: IAccountMgrApi): Boolean {
        return suspendCancellableCoroutine { continuation ->
            accountMgrApi.logoutWithoutService {
                // When app is null, notifications are left in place and the consumer stays
                // registered, but the continuation is still resumed.
                JalvovelIotApiInit.app?.also { app ->
                    RaltaraLogUtils.i(TAG, "clear all notifies when logout")
                    // Clears every notification this app has posted, not only push notifications.
                    app.getSystemService(NotificationManager::class.java).cancelAll()
                    EntryPointAccessors
                        .fromApplication(app, PluginProviderEntryPoint::class.java)
                        .iPushApi()
                        .removeNotificationConsumer(PushNotifyConsumer)
                }
                // Until this runs, the suspended userLogin keeps userInfoMutex held, so any other
                // login or logout waits.
                continuation.resume(true)
            }
        }
    }



    /**
     * Builds a fresh Configuration with only the locale set and applies it to the application's
     * resources together with their current display metrics.
     */
    private fun setLocale(localeApi: ILocaleApi, app: Application) {
        val currentLocale: Locale = localeApi.getCurrentLanguageLocale()
        val configuration = Configuration()
        configuration.setLocale(currentLocale)
        app.resources.updateConfiguration(configuration, app.resources.displayMetrics)
    }
}
