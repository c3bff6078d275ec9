package com.peldania.cp_account.repository

import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.AccountType
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.User
import javax.inject.Inject

class AccountRepository @Inject constructor() {

    suspend fun login(account: AccountType, password: String): GWResult<User> = GWIoT.login(account, password)

    suspend fun logout(): GWResult<Unit> = GWIoT.logout()
}
