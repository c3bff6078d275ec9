/*
 * Declares the background task component. It covers the login hook, listener registries for
 * events, network changes and passthrough messages, and token refresh. It also covers the customer
 * service and error issue floating windows, stored crash info, push registration, and update
 * listeners for device services. Each registry pairs an add with a remove that takes the same
 * listener type, so a caller keeps the instance it added in order to remove it later.
 */
package com.landalia.api_backstage_task.api

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.landalia.api_backstage_task.IBGTaskEventListener
import com.landalia.api_backstage_task.INetworkCallback
import com.landalia.api_backstage_task.listener.IDevVssFcsUpdateListener
import com.landalia.api_backstage_task.listener.OnPassthroughMsgListener
import com.landalia.global.constants.HelpIssueType
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.impl_backstage_task.impl.BackstageTaskImpl")
interface IBackstageTaskApi : IBaseCompoApi {
    /**
     * Entry point to call once login succeeds.
     */
    fun onLoginSuccess()
    fun addEventListener(listener: IBGTaskEventListener)
    fun removeEventListener(listener: IBGTaskEventListener)
    fun addNetChangeCallback(callback: INetworkCallback)
    fun removeNetChangeCallback(callback: INetworkCallback)
    // 刷新token
    fun refreshToken()
    fun saveRefreshTokenTime(time: String)
    fun getUpdateDevInfo(deviceId: String): String
    fun addPassthroughMsgListener(listener: OnPassthroughMsgListener)
    fun removePassthroughMsgListener(listener: OnPassthroughMsgListener)
    // 创建或显示客服页面
    fun showCustomServerWindow(fromWeb: Boolean = false)
    /**
     * An explicit FragmentActivity overload that takes a message count and an animation flag. A
     * call with no arguments resolves to the overload above, whose fromWeb defaults to false.
     */
    fun showCustomServerWindow(
        activity: FragmentActivity,
        msgCount: Int,
        isAnimator: Boolean
    )

    fun dismissCustomServerWindow()

    fun hideCustomServerWindow()
    /**
     * Getter paired with setFloatBannerState below.
     */
    fun getFloatBannerState(): Boolean
    fun setFloatBannerState(isShow: Boolean)
    fun customWindowShowing(): Boolean
    fun loadDevsInfo()
    fun manualStartBackStateTask()
    fun showErrorIssueWindow()

    fun setDefaultTimeZone(deviceId: String)

    fun showGuestUnboundDialog(context: Context)

    fun refreshLocalNetSearch()

    /**
     * The last and current crash info strings are stored under separate get and save pairs.
     */
    fun getLastBuglyCrashInfo(): String

    fun saveLastBuglyCrashInfo(crashInfo: String)
    fun getBuglyCrashInfo(): String
    fun saveBuglyCrashInfo(crashInfo: String)

    /**
     * 删除升级内容
     */
    fun removeUpdateInfo(deviceId: String)

    fun registerPush()

    fun registerTNotify()

    /**
     * owner is nullable, so a listener can be registered without a LifecycleOwner.
     */
    fun addVasOrFcsUpdateListener(vasOrFcsUpdateListener: IDevVssFcsUpdateListener, owner: LifecycleOwner?)

    /**
     * Unlike the other remove methods, this one returns a Boolean result.
     */
    fun removeVasOrFcsUpdateListener(vasOrFcsUpdateListener: IDevVssFcsUpdateListener): Boolean
    /**
     * The result is nullable, so callers must handle a missing alarm id.
     */
    fun getLastEventAlarmId(deviceId: String): String?

    fun dismissOrHideErrorIssueWindow(isHide: Boolean = false)

    /**
     * isCreate defaults to true and clickListener to null, so the shortest call passes only an
     * activity, an issue type and a nullable device id.
     */
    fun createOrShowErrorIssueWindow(
        activity: Activity,
        issueType: HelpIssueType,
        deviceId: String?,
        isCreate: Boolean = true,
        clickListener: (() -> Unit)? = null
    )
    /**
     * Paired with the show and dismiss calls for the error issue window.
     */
    fun errorIssueWindowShowing(): Boolean
    /**
     * Takes the same activity, issue type and device id as createOrShowErrorIssueWindow, and
     * returns a nullable tag.
     */
    fun getErrorIssueWindowTag(activity: Activity, issueType: HelpIssueType, deviceId: String?): String?
}
