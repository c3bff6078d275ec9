/*
 * Declares the shell component's contract, which other modules call through the component
 * mediator. The @CompoApiClass annotation names the implementation class by its qualified path.
 * The contract covers screen routing by string key, SDK and ad setup, per-module mute flags,
 * crash-time records, session events and main-tab switching. Routing keys come from
 * AppShellApiUrl, and tab tags come from AppShellConstant.MainFgTag.
 */
package com.landalia.api_shell.api

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.landalia.api_shell.constant.AppShellConstant
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

/**
 * shell 分支的功能接口
 */
@CompoApiClass(apiImplPath = "com.landalia.api_impl.AppShellCompoImpl")
interface IAppShellApi : IBaseCompoApi {

    /**
     * 免费试用按钮点击上报
     */
    fun freeButtonTrack(event:Int)
    /**
     * Maps an AppShellApiUrl key to the Activity class it names; startActivity takes the same
     * keys.
     */
    fun getActivityClass(targetUrl: String): Class<*>
    fun initSensorSA()

    fun initPlayStatics()
    fun showCoinsDialog(
        context: Activity,
        gainedCoins: Int,
        totalCoins: Int,
        minRewardCoins: Int,
        maxRewardCoins: Int
    )
    fun isUserRefuseLocationPermission(): Boolean
    fun requestLocationPermission()

    fun sendDownloadBroadcast(activity:Activity,deviceId: String,downloadUrl: String,downloadTime:String)
    /**
     * Flags are keyed by MuteModule, whose moduleName gives each module a string name.
     */
    fun setUserMuteStatus(module: MuteModule, isMute: Boolean)
    fun getUserMuteStatus(module: MuteModule): Boolean
    fun startDownloadService(activity: Activity)
    fun startDownloadActivity()


    //H5相关
    fun openWebPage(context: Context, pageUrl: String)

    fun loadH5Page(loadUrl:String,fromPage:String)

    fun isLoadFinishedShell(): Boolean

    //记录异常退出时间
    fun saveLastCrashTime(time: Long)

    /**
     * Returns the time last passed to saveLastCrashTime, as a Long.
     */
    fun getLastCrashTime(): Long

    fun getLastShowSmartGuardTime(): Long

    fun onGHttpSessionError()

    //设置userId
    fun setCrashUserId()

    fun startMainActivity(context: Context)

    fun updateToken()

    fun onKickOff()

    fun registerGSDK()
    fun unRegisterGSDK()
    fun registerTSDK()
    fun registerTPlatformWithApMode()
    fun thirdSdkInit(application: Application)
    fun restartAppWhenSwitchMode()
    fun onMallInfoQueryFinish(block: () -> Unit)
    fun clearAdConfig(clearAllAD: Boolean)
    fun refreshAdConfig()
    fun initAdSdk()
    fun showMainTabMenu(show: Boolean)
    fun adSystemDetailTrack(adEventType:String, adShowType:Int, adUrl:String)
    /**
     * isHotReboot has a default but comes before required parameters, so a Kotlin caller who skips
     * it must pass the later arguments by name.
     */
    fun adThirdDetailTrack(adEventType:String, isHotReboot:Boolean = false, adShowType:Int, adPlatform:String)



    /**
     * bundle defaults to null, so a caller with no extras can pass only the context and the key.
     */
    fun startActivity(context: Context, targetUrl: String, bundle: Bundle? = null)

    fun switchFragment(fragmentTag: AppShellConstant.MainFgTag)
    /**
     * Returns a Fragment and hands the caller an IChoseDeviceHandler through the callback, which
     * the caller can use to show a device-choice dialog.
     */
    fun getKeyboardFragment(isOnlyOneDevice: Boolean, onDialogHandler: (IChoseDeviceHandler) -> Unit): Fragment

    fun staticsPlayError(userInfo: String?, url: String?)


    enum class MuteModule(val moduleName: String) {
        SMART_GUARD("smart_guard"),
        PLAYBACK("playback"),
        MONITOR_EVENT("monitor_event")
    }
}
