package com.gw.gwiotapi.components.cross_platform

import androidx.lifecycle.LiveData
import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.AccountEvent
import com.gw.gwiotapi.entities.AccountType
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IUserAccessInfo
import com.gw.gwiotapi.entities.User
import com.gw.gwiotapi.entities.UserC2CInfo
import com.gw.gwiotapi.livedata.MutableLiveEvent

/**
 * 跨平台通用组件
 */
interface IAccountManagerComponent : IComponent {
    /**
     * Account event stream. Unlike isLogin and user, it is exposed as the mutable MutableLiveEvent
     * type, so any holder of this interface gets the writable object, not a read-only view.
     */
    val accountEvent: MutableLiveEvent<AccountEvent>


    /**
     * 登录状态
     */
    val isLogin: LiveData<Boolean>

    /**
     * 当前用户信息
     */
    val user: LiveData<User>

    /**
     * C2C登录
     */
    fun login(c2c: UserC2CInfo)

    /**
     * C2C登录，返回登录结果
     */

    suspend fun login2(c2c: UserC2CInfo): GWResult<User>

    fun login(accessInfo: IUserAccessInfo)

    /**
     * 账号登录
     */
    suspend fun login(account: AccountType, password: String): GWResult<User>

    /**
     * 指定登录
     */
    suspend fun login(hostUserId: String): GWResult<User>


    /**
     * 获取登录用户信息
     */
    suspend fun getLoginUser(): GWResult<User>

    /**
     * 刷新登录用户信息
     */
    suspend fun refreshUserInfo(): GWResult<User>

    /**
     * 注销
     */
    suspend fun logout(): GWResult<Unit>

    /**
     * 修改登录用户信息
     */
    suspend fun modifyUserInfo(
        nick: String?,
        avatarUrl: String?,
    ): GWResult<User>

    /**
     * 修改密码
     */
    suspend fun modifyPassword(
        oldPassword: String,
        newPassword: String,
    ): GWResult<Unit>

    /**
     * 上传Push Token
     */
    suspend fun uploadPushToken(token: String): GWResult<Unit>
}
