/*
 * Declares the account operations offered to other modules, such as login state, user ID, area,
 * token, protocol agreement and IoT SDK state. User info comes in three forms: observable
 * LiveData, direct synchronous reads, and suspend functions for coroutine callers.
 */
package com.peldania.cp_account.api.kapi

import androidx.lifecycle.LiveData
import com.peldania.lib_room.user.UserInfo
import com.landalia.iotvideo.init.IoTVideoInitializerState

interface IAccountApi {
    fun initAccount()
    fun watchUserInfo():LiveData<IUserInfo>
    fun getSyncUserInfo():IUserInfo?
    fun getSyncUserId():String?
    suspend fun getAsyncUserId():String?
    suspend fun isAsyncLogin():Boolean?
    suspend fun getAsyncUserInfo():IUserInfo?
    suspend fun getRemoteUserInfo()
    fun watchUserArea():LiveData<String>
    fun isSyncLogin():Boolean
    fun getUserArea():String?
    fun setUserInfo(userInfo:UserInfo)
    fun getAgreeProtocol():Boolean
    /**
     * Java callers must handle InterruptedException here; Kotlin callers are not forced to catch
     * it.
     */
    @Throws(InterruptedException::class)
    fun getUserToken(): String?
    fun startUserInfoPage()
    fun getIotSdkState(): LiveData<IoTVideoInitializerState>?
}
