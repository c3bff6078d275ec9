/*
 * Declares the stored-account API: the active Account, per-device PIN-code prompt flags, user IDs,
 * token and registration region, the alarm event interval, and the folding-screen file-center
 * entry switch. The PIN-code flag is saved, queried and cleared per device ID, so each device
 * keeps its own state.
 */
package com.landalia.compo_api_account.api.sp

import com.landalia.compo_api_account.entity.Account
import com.landalia.lib_compo_mediator.IBaseCompoApi

interface AccountSPApi: IBaseCompoApi {
    /**
     * 设置登录账户
     */
    fun setActiveAccount(account: Account?)

    /**
     * 获取登录账户
     */
    fun getActiveAccountInfo(): Account?

    /**
     * 记录设备绑定 deviceId
     */
    fun saveBindDeviceIdShouldShowPinCodeDialog(devId: String)

    /**
     * 返回 true 需要弹窗提示修改 pin 码
     */
    fun shouldShowPinCodeDialog(devId: String): Boolean

    /**
     * 清除对应 deviceId pin 码弹窗标识
     */
    fun clearShowPinCodeDialogDeviceId(devId: String)

    /**
     * 获取服务端用户 ID
     */
    fun getServerUserId(): Int?

    /**
     * 获取用户 ID
     */
    fun getUserId(): String?

    fun getRegRegion(): String?

    fun getToken(): String?

    fun refreshToken(token: String?, expireTime: Int)

    /**
     * Accepts a null region, matching the nullable String that getRegRegion returns.
     */
    fun refreshRegRegion(regRegion: String?)

    /**
     *
     * 获取布防事件时间间隔
     *
     */
    fun getAlarmEventMonitorDuration(): Int

    /**
     * 设置叠屏文件中心的入口开关
     */
    fun setFgVssEntrySwitcher(switchEnabled: Int?)

    /**
     * 获取叠屏文件中心的入口开关
     */
    fun getFgVssEntrySwitcher(): Int?

    /**
     * 获取登录方式
     *
     * @return [com.landalia.compo_api_account.entity.AccountInfoEntity.LoginType]
     */
    fun getLoginType(): String?

    /**
     * 叠屏文件中心入口开启
     */
    fun fgVssEntryEnable(): Boolean
}
