/*
 * Declares local storage access for UserInfo: LiveData watches for all users or one user ID, a
 * suspend query and update, clearing, and the area as LiveData.
 */
package com.peldania.cp_account.api.kapi

import androidx.lifecycle.LiveData
import com.peldania.lib_room.user.UserInfo

interface ILocalUserDataSource {
    fun watchUserInfo(userId:String): LiveData<UserInfo?>
    fun watchUserInfo(): LiveData<UserInfo?>
    suspend fun queryAccount():UserInfo?
    suspend fun updateAccount(userInfo: UserInfo)
    fun cleanAccount()
    fun getUserArea():LiveData<String>
}
