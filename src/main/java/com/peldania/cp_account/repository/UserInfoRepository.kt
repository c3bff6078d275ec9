/*
 * Reads the SDK's live user and forwards the user refresh and the password change to GWIoT; user
 * is fetched from GWIoT on each access.
 */
package com.peldania.cp_account.repository

import androidx.lifecycle.LiveData
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.User
import javax.inject.Inject

class UserInfoRepository @Inject constructor() {

    val user: LiveData<User> get() = GWIoT.user

    suspend fun refreshUserInfo(): GWResult<User> = GWIoT.refreshUserInfo()

    suspend fun modifyPassword(oldPassword: String, newPassword: String): GWResult<Unit> =
        GWIoT.modifyPassword(oldPassword, newPassword)
}
