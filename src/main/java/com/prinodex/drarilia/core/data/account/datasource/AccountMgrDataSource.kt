/*
 * Defines the single remote login call the auth repository depends on, returning the backend's raw
 * ApiResult.
 */
package com.prinodex.drarilia.core.data.account.datasource

import com.prinodex.kmpsaas.accountmgr.api.ApiResult
import com.prinodex.drarilia.core.data.account.model.LoginRequest

/**
 * AccountMgr 远程能力入口
 */
interface AccountMgrDataSource {
    suspend fun mobileLogin(request: LoginRequest): ApiResult
}
