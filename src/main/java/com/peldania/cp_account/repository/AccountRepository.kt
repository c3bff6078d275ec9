/*
 * Passes login, logout and account closing to the GWIoT SDK. unregister sends the current SDK
 * user's ID, or an empty string when no user is present.
 */
package com.peldania.cp_account.repository

import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.components.cross_platform.impl.GWIotHttpServiceComponent
import com.gw.gwiotapi.entities.AccountType
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.User
import javax.inject.Inject

class AccountRepository @Inject constructor() {

    suspend fun login(account: AccountType, password: String): GWResult<User> = GWIoT.login(account, password)

    suspend fun logout(): GWResult<Unit> = GWIoT.logout()

    /** Closes the signed-in account at the cloud; the password is checked there. */
    suspend fun unregister(password: String, reasonType: Int, reasonDesc: String?): GWResult<Unit> =
        GWIotHttpServiceComponent.unregister(GWIoT.user.value?.userId ?: "", password, "", reasonType, reasonDesc)
}
