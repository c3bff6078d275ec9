/*
 * Implements the backstage-task API mostly by forwarding to shared singletons:
 * BackstageTaskManager for background work and listeners, the window objects for floating UI,
 * BackstageKeyValueKit for stored values, and the message managers for pushes and device updates.
 * It also reacts to process and main-activity lifecycle. Background tasks start on login, on
 * manual request, or on foreground once the shell has loaded or AP mode is on, and they stop on
 * background. onMount and onUnmount register and remove the same set of event processors, so they
 * must be called as a pair. refreshToken requests a new token only while the current one is
 * unexpired and no successful refresh has been recorded for today's date.
 */
package com.landalia.impl_backstage_task.impl

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Message
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import app.http2.SubscriberCallback

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_backstage_task.IBGTaskEventListener
import com.landalia.api_backstage_task.INetworkCallback
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_backstage_task.listener.IDevVssFcsUpdateListener
import com.landalia.api_backstage_task.listener.OnPassthroughMsgListener
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.api.ISnapRecordDownloadUtilsApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.base_lifecycle.activity_lifecycle.listener.MainActivityLifecycleListener
import com.landalia.base_lifecycle.process_lifecycle.ProcessLifecycleManager
import com.landalia.base_lifecycle.process_lifecycle.listener.BaseProcessLifecycleListener
import com.landalia.base_statistics.sa.kits.SA
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.time.TimeZoneUtils
import com.landalia.compo_api_account.api.AccountInfoApi
import com.landalia.compo_api_account.api.district_code_list.DistrictCodeListApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_dev_setting.api.IDevIotReadApi
import com.landalia.g_saas.event.GwEventListenerHolder
import com.landalia.g_saas.event.account_kicked.AccountKickedManager
import com.landalia.g_saas.event.app_update.NotifyAppUpdateManager
import com.landalia.g_saas.event.auth_manager.NotifyAuthManagerMsgManager
import com.landalia.g_saas.event.system_msg.NotifySystemMsgManager
import com.landalia.global.constants.HelpIssueType
import com.landalia.impl_backstage_task.BackstageTaskManager
import com.landalia.impl_backstage_task.alarm_event.AlarmEventManager
import com.landalia.impl_backstage_task.g_event.AccountKickedEventProcessor
import com.landalia.impl_backstage_task.g_event.AppUpdateEventProcessor
import com.landalia.impl_backstage_task.g_event.SystemMsgEventProcessor
import com.landalia.impl_backstage_task.g_event.auth_manager.AuthManageEventOldLogicAdapter
import com.landalia.impl_backstage_task.g_event.auth_manager.DevShareProcessor
import com.landalia.impl_backstage_task.mmkv.BackstageKeyValueKit
import com.landalia.impl_backstage_task.t_message.GuestUnboundDialogKits
import com.landalia.impl_backstage_task.t_message.IoTVideoMgr
import com.landalia.impl_backstage_task.t_message.MessageEventUtils
import com.landalia.impl_backstage_task.t_message.UpdateCurDevInfoMgr
import com.landalia.impl_backstage_task.t_message.listener.PassthroughMsgManager
import com.landalia.impl_backstage_task.view.CustomServerWindow
import com.landalia.impl_backstage_task.view.ErrorIssueWindow
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.http.IoTAccountMgrHttp
import com.landalia.t_saas.bean.http.RefreshToken
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils
import com.fenrano.api_msg_center.notice.INoticeMgrApi
import com.prinodex.api_main.IMainApi
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import kotlin.system.exitProcess

/**
 * One instance serves as the process lifecycle listener, the main-activity listener and the API
 * entry point, so lifecycle callbacks and API calls all act on the same singletons.
 */
class BackstageTaskImpl : BaseProcessLifecycleListener(), IBackstageTaskApi,
    MainActivityLifecycleListener, WeakHandler.IHandler {

    /**
     * Starts true and is held only in memory, so a new instance shows the float banner again until
     * setFloatBannerState changes it.
     */
    private var mShowFloatBanner = true

    /**
     * Runs once per instance, before onMount, so the watermark cache is checked even if the
     * component is never mounted.
     */
    init {
        ActivityLifecycleManager.addMainActivityLifecycleListener(this)
        val prinodexBrandUpdate = BackstageKeyValueKit.getPrinodexBrandUpdate()
        RaltaraLogUtils.i(
            TAG, "init,brandUpdate:$prinodexBrandUpdate," +
                    "updateWaterLogo:${BackstageKeyValueKit.getUpdatePrinodexWaterLogo()}"
        )
        //清除logo水印缓存
        if (prinodexBrandUpdate) {
            // The brand flag is cleared only after the delete call, so the cached overlay image is
            // dropped once each time the flag is set to true.
            GwCompoMediator.getInstance()
                .getCompoApi(ISnapRecordDownloadUtilsApi::class.java)?.deleteWaterOverlayImg()
            BackstageKeyValueKit.savePrinodexBrandUpdate(false)
        }
        // Checks the current configuration at startup as well as on later changes, so a language
        // switch made while the process was not running still clears the stale image.
        refreshWaterOverlayImg(AppEnv.APP.resources.configuration)
        // Registered on the application context, so the callback lasts as long as the process and
        // is not tied to any activity.
        AppEnv.APP.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(configuration: Configuration) {
                refreshWaterOverlayImg(configuration)
            }

            // Only logs, and the class's own onLowMemory override logs separately.
            override fun onLowMemory() {
                RaltaraLogUtils.i(TAG, "onLowMemory")
            }

        })
    }

    /**
     * Finishes every tracked activity before exitProcess(0), so activities are closed through the
     * lifecycle manager rather than left open when the process dies.
     */
    private fun killApp() {
        RaltaraLogUtils.i(TAG, "killApp")
        ActivityLifecycleManager.finishAllActivity()
        exitProcess(0)
    }

    /**
     * Compares only the language part of the first locale, so switching from en-US to en-GB keeps
     * "en" and deletes nothing, while switching to fr-FR deletes the image and saves "fr".
     */
    private fun refreshWaterOverlayImg(configuration: Configuration) {
        val language = configuration.locales[0].language
        val lastLanguage = BackstageKeyValueKit.getLastLanguage()
        RaltaraLogUtils.i(TAG, "onConfigurationChanged,language:$language,lastLanguage:$lastLanguage")
        // The new language is saved only after deletion is requested, so later calls with the same
        // language do nothing.
        if (lastLanguage != language) {
            GwCompoMediator.getInstance()
                .getCompoApi(ISnapRecordDownloadUtilsApi::class.java)?.deleteWaterOverlayImg()
            BackstageKeyValueKit.saveLastLanguage(language)
        }
    }


    override fun addEventListener(listener: IBGTaskEventListener) {
        BackstageTaskManager.addEventListener(listener)
    }

    override fun addNetChangeCallback(callback: INetworkCallback) {
        BackstageTaskManager.addNetChangeCallback(callback)
    }

    override fun addPassthroughMsgListener(listener: OnPassthroughMsgListener) {
        PassthroughMsgManager.addListener(listener)
    }

    override fun addVasOrFcsUpdateListener(
        vasOrFcsUpdateListener: IDevVssFcsUpdateListener,
        owner: LifecycleOwner?
    ) {
        UpdateCurDevInfoMgr.addVasOrFcsUpdateListener(vasOrFcsUpdateListener, owner)
    }

    /**
     * isCreate does not change the outcome here, because the window is shown in either case.
     */
    override fun createOrShowErrorIssueWindow(
        activity: Activity,
        issueType: HelpIssueType,
        deviceId: String?,
        isCreate: Boolean,
        clickListener: (() -> Unit)?
    ) {
        // Runs on the main dispatcher, so callers on any thread can ask for the window and the
        // view work still happens on the UI thread.
        MainScope().launch(Dispatchers.Main) {
            ErrorIssueWindow.showErrorWindow(activity, issueType, deviceId, clickListener)
        }
    }

    override fun customWindowShowing(): Boolean {
        return CustomServerWindow.customWindowShowing()
    }

    override fun dismissCustomServerWindow() {
        CustomServerWindow.destroyCustomServerWindow()
    }

    /**
     * isHide is not passed on, so both choices go through the same dismiss call.
     */
    override fun dismissOrHideErrorIssueWindow(isHide: Boolean) {
        ErrorIssueWindow.dismissOrHideErrorWindow()
    }

    override fun errorIssueWindowShowing(): Boolean {
        return ErrorIssueWindow.isErrorWindowShow()
    }

    override fun getBuglyCrashInfo(): String {
        return BackstageKeyValueKit.getBuglyCrashInfo()
    }

    /**
     * Delegates the building of the tag to ErrorIssueWindow from the same three inputs used to
     * show the window.
     */
    override fun getErrorIssueWindowTag(
        activity: Activity,
        issueType: HelpIssueType,
        deviceId: String?
    ): String? {
        return ErrorIssueWindow.getRealTag(activity, issueType, deviceId)
    }

    override fun getFloatBannerState(): Boolean {
        return mShowFloatBanner
    }

    override fun getLastBuglyCrashInfo(): String {
        return BackstageKeyValueKit.getLastBuglyCrashInfo()
    }

    override fun getLastEventAlarmId(deviceId: String): String? {
        return MessageEventUtils.getLastEventAlarmId(deviceId)
    }


    /**
     * Returns whatever is stored for the device, and removeUpdateInfo below overwrites that stored
     * value.
     */
    override fun getUpdateDevInfo(deviceId: String): String {
        return BackstageKeyValueKit.getUpdateDevInfo(deviceId)
    }


    override fun hideCustomServerWindow() {
        CustomServerWindow.hideCustomServerWindow()
    }

    /**
     * Starts the tasks with no shell-load or AP-mode check, unlike onForeground.
     */
    override fun manualStartBackStateTask() {
        RaltaraLogUtils.i(TAG, "manualStartBackStateTask()")
        BackstageTaskManager.startTask()
    }

    /**
     * The device list is told about the background state after the background tasks are finished.
     */
    override fun onBackground() {
        RaltaraLogUtils.i(TAG, "onBackground")
        BackstageTaskManager.finishTask()
        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.onBackground()
    }

    override fun onForeground() {
        RaltaraLogUtils.i(TAG, "onForeground")
        //没有加载完，不立即触发任务
        val isLoadFinished = GwCompoMediator.getInstance()
            .getCompoApi(IAppShellApi::class.java)?.isLoadFinishedShell() ?: false
        val isApMode =
            GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode() ?: false
        // Example: with AP mode on and the shell not loaded, the tasks start, and with both false
        // nothing starts until a manual start, a login or the next foreground.
        if (isApMode || isLoadFinished) {
            BackstageTaskManager.startTask()
        }
    }

    /**
     * Starts the tasks whatever the shell-load state is, then requests messages and push settings.
     */
    override fun onLoginSuccess() {
        RaltaraLogUtils.i(TAG, "onLoginSuccess()")
        BackstageTaskManager.startTask()
        GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi::class.java)?.requestMsg(false)
        //请求批量获取推送信息状态，用于判断消息中心页面是否展示小红点
        GwCompoMediator.getInstance().getCompoApi(IMainApi::class.java)?.loadPushMsgSetting()
    }

    override fun onLowMemory() {
        // The explicit supertype calls BaseProcessLifecycleListener's version before logging.
        super<BaseProcessLifecycleListener>.onLowMemory()
        RaltaraLogUtils.i(TAG, "onLowMemory")
    }

    override fun onMainActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}


    override fun onMainActivityResumed(activity: Activity) {
        RaltaraLogUtils.i(TAG, "onMainActivityResumed")
        // Loads the last alarm event only inside the Prinodex app, as reported by the plugin API.
        if (inPrinodexApp(GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java))) {
            AlarmEventManager.loadLastAlarmEvent()
        }
    }

    override fun onMainActivityDestroyed(activity: Activity) {}

    /**
     * Registers this object for process foreground and background callbacks, then the
     * account-kicked, system-message, app-update and device-share processors, the older event
     * adapter and the IoT status listener.
     */
    override fun onMount() {
        RaltaraLogUtils.i(TAG, "onMount")
        ProcessLifecycleManager.registerProcessLifecycleListener(this)
        AccountKickedManager.addAccountKickedListener(AccountKickedEventProcessor)
        NotifySystemMsgManager.addSystemMsgListener(SystemMsgEventProcessor)
        NotifyAppUpdateManager.addAppUpdateListener(
            AppUpdateEventProcessor
        )
        NotifyAuthManagerMsgManager.addDevShareListener(DevShareProcessor)
        GwEventListenerHolder.registerGwEventListener(AuthManageEventOldLogicAdapter)
        GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi::class.java)
            ?.addStatusListener(IoTVideoMgr.mStatusListener)
    }

    override fun onTrimMemory(level: Int) {
        super<BaseProcessLifecycleListener>.onTrimMemory(level)
        RaltaraLogUtils.i(TAG, "onTrimMemory level = $level")
    }

    /**
     * Undoes each registration made in onMount, and also passes null to addStatusListener.
     */
    override fun onUnmount() {
        RaltaraLogUtils.i(TAG, "onUnmount")
        NotifyAppUpdateManager.removeAppUpdateListener(AppUpdateEventProcessor)
        NotifySystemMsgManager.removeSystemMsgListener(SystemMsgEventProcessor)
        AccountKickedManager.removeAccountKickedListener(AccountKickedEventProcessor)
        GwEventListenerHolder.unregisterGwEventListener(AuthManageEventOldLogicAdapter)
        NotifyAuthManagerMsgManager.removeDevShareListener(DevShareProcessor)
        ProcessLifecycleManager.unregisterProcessLifecycleListener(this)
        //移除设备状态
        GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi::class.java)?.addStatusListener(null)
    }


    override fun refreshLocalNetSearch() {
        BackstageTaskManager.manualSearchLocalNet()
    }

    /**
     * Runs in order: analytics login, an optional token refresh, then account-info and
     * district-code requests.
     */
    override fun refreshToken() {
        val activeAccount =
            GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getActiveAccountInfo()
        // Passes an empty id to SA.login when there is no active account or its three_number is
        // null.
        SA.login(activeAccount?.three_number?:"")
        activeAccount?.apply {
            //token过期时间，10位时间戳，秒级别，转换成13位
            val expireTime = expireTime * 1000L
            val currentTime = System.currentTimeMillis()
            val refreshTokenTime = BackstageKeyValueKit.getLastRefreshTokenTime()
            // True when no refresh date is stored or the stored date string differs from today's,
            // so at most one successful refresh is recorded per day.
            val needRefreshToken =
                TextUtils.isEmpty(refreshTokenTime) || refreshTokenTime != (GwTimeUtils.getTodayDate())
            RaltaraLogUtils.i(
                TAG, GwStringUtils.formatStr(
                    "expireTime:%s,currentTime:%s,todayDate:%s,refreshTokenTime:%s," +
                            "needRefreshToken:%s", expireTime, currentTime
                    , GwTimeUtils.getTodayDate(),
                    refreshTokenTime, needRefreshToken
                )
            )
            //需要再判断一天之内没有刷新过，没刷新情况下刷新
            if (expireTime > currentTime && needRefreshToken){
                // The request is asynchronous, so this method returns before onNext or onError
                // runs.
                IoTAccountMgrHttp.refreshToken(object : SubscriberCallback<RefreshToken> {
                    // A failed request only logs and saves no date, so the next refreshToken call
                    // on the same day tries again.
                    override fun onError(error_code: String?, t: Throwable?) {
                        RaltaraLogUtils.e(
                            TAG,
                            "RefreshToken error, error_code = $error_code" +
                                    ", throwable = ${t?.message}"
                        )
                    }

                    override fun onNext(t: RefreshToken?) {
                        // A null response or null data also saves no date, so the refresh is
                        // retried on the next call.
                        val refreshToken = t?.data
                        if (refreshToken == null) {
                            RaltaraLogUtils.e(
                                TAG, "RefreshToken failed, refresh token is " +
                                        "$t"
                            )
                        } else {
                            // The new token and its expiry are stored first, so the date saved on
                            // the next line marks a refresh that has completed.
                            GwCompoMediator.getInstance()
                                .getCompoApi(AccountSPApi::class.java)?.refreshToken(
                                    refreshToken.accessToken,
                                    refreshToken.expireTime
                                )
                            // Writes today's date through the mediator rather than this instance,
                            // and that date is what needRefreshToken is compared against.
                            GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
                                ?.saveRefreshTokenTime(GwTimeUtils.getTodayDate())
                            // The elvis branch logs when the shell API is missing or updateToken
                            // returns null.
                            GwCompoMediator.getInstance()
                                .getCompoApi(IAppShellApi::class.java)?.updateToken()
                                ?: RaltaraLogUtils.e(
                                    TAG, "RefreshToken failed, refresh token is " +
                                            "$t"
                                )
                        }
                    }

                    override fun onStart() {

                    }
                })
            }
        }
        // These two requests run on every call, whether or not a token refresh was started, and
        // they do not wait for it.
        GwCompoMediator.getInstance().getCompoApi(AccountInfoApi::class.java)?.refreshAccountInfo()
        GwCompoMediator.getInstance()
            .getCompoApi(DistrictCodeListApi::class.java)?.requestDistrictCodeListFromServer()
    }

    /**
     * Delegates offline push registration to IoTVideoMgr.
     */
    override fun registerPush() {
        IoTVideoMgr.registerOffLinePush()
    }

    override fun registerTNotify() {
        IoTVideoMgr.registerNotify()
    }

    override fun removeEventListener(listener: IBGTaskEventListener) {
        BackstageTaskManager.removeEventListener(listener)
    }

    override fun removeNetChangeCallback(callback: INetworkCallback) {
        BackstageTaskManager.removeNetChangeCallback(callback)
    }

    override fun removePassthroughMsgListener(listener: OnPassthroughMsgListener) {
        PassthroughMsgManager.removeListener(listener)
    }

    override fun removeUpdateInfo(deviceId: String) {
        // Overwrites the stored update info with an empty string, which then becomes what
        // getUpdateDevInfo returns.
        BackstageKeyValueKit.saveUpdateDevInfo(deviceId, "")
    }

    /**
     * Returns UpdateCurDevInfoMgr's own result for whether the listener was removed.
     */
    override fun removeVasOrFcsUpdateListener(vasOrFcsUpdateListener: IDevVssFcsUpdateListener): Boolean {
        return UpdateCurDevInfoMgr.removeVasOrFcsUpdateListener(vasOrFcsUpdateListener)
    }

    override fun saveBuglyCrashInfo(crashInfo: String) {
        BackstageKeyValueKit.saveBuglyCrashInfo(crashInfo)
    }

    override fun saveLastBuglyCrashInfo(crashInfo: String) {
        BackstageKeyValueKit.saveLastBuglyCrashInfo(crashInfo)
    }

    override fun saveRefreshTokenTime(time: String) {
        BackstageKeyValueKit.saveLastRefreshTokenTime(time)
    }

    override fun setDefaultTimeZone(deviceId: String) {
        // Uses the phone's current time zone, turned into a string with toString, as the value
        // written to the device.
        val timeZone = TimeZoneUtils.getCurrentTimeZone()
        RaltaraLogUtils.i(TAG, "setDefaultTimeZone deviceId:$deviceId,timeZone:$timeZone}")
        IotDeviceWriteUtils.getInstance().writeTimeZone(deviceId, false, timeZone.toString(),
            object : IotDeviceWriteUtils.OnDeviceWriteListener {
                // A failure is only logged, with no retry or result sent back to the caller.
                override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
                    RaltaraLogUtils.e(
                        TAG,
                        "setDefaultTimeZone failed, deviceId:$deviceId,errorCode:$errorCode,errorMsg:$errorMsg"
                    )
                }

                override fun onWriteSuccess() {
                }
            })
    }

    override fun setFloatBannerState(isShow: Boolean) {
        // The this@ label points at the outer instance's field.
        this@BackstageTaskImpl.mShowFloatBanner = isShow
        RaltaraLogUtils.i(TAG, "set mShowFloatBanner:$isShow")
    }

    /**
     * Counts and animation come from the caller, while the overload taking fromWeb leaves window
     * details to CustomServerWindow.
     */
    override fun showCustomServerWindow(
        activity: FragmentActivity,
        msgCount: Int,
        isAnimator: Boolean
    ) {
        CustomServerWindow.showCustomServerWindow(activity, msgCount, isAnimator)
    }

    override fun showErrorIssueWindow() {
        ErrorIssueWindow.showErrorWindow()
    }

    /**
     * Needs a Context that can host a dialog, which is passed straight to GuestUnboundDialogKits.
     */
    override fun showGuestUnboundDialog(context: Context) {
        GuestUnboundDialogKits.showGuestUnboundDialog(context)
    }

    override fun showCustomServerWindow(fromWeb: Boolean) {
        CustomServerWindow.showCustomServerWindow(fromWeb)
    }

    override fun loadDevsInfo() {

    }

    override fun handleMsg(msg: Message?) {

    }

    /**
     * TAG names every log line written from this class.
     */
    companion object {
        const val TAG = "BackstageTaskImpl"

        /**
         * 15天的毫秒值
         */
        const val MIN_REFRESH_DATA_TIME = 15 * 24 * 60 * 60 * 1000L
    }
}
